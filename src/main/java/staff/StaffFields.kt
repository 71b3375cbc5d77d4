package staff

import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.ItemDescriptor

/**
 * The editable fields of a staff member: the staff form fills them and the create and update
 * requests serialize them. A null field is not sent.
 */
class StaffFields {
    var email: String? = null
    var names: String? = null
    var lastNames: String? = null
    var idNumber: String? = null
    var role: ItemDescriptor? = null
    var subsidiaries: List<IdentifiedName>? = null
    var enabled: Boolean = true

    /**
     * The form's switch binds this name; it is the same flag as enabled.
     */
    var active: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }
}
