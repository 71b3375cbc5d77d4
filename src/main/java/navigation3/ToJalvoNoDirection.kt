/*
 * Navigation direction identified by an operation id and compared by value.
 */
package navigation3

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

internal class ToJalvoNoDirection(val opId: Int) : NavigationDirection() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToJalvoNoDirection) return false

        // Equality rests on opId alone, and hashCode returns that id, so equal directions always
        // hash alike.
        if (opId != other.opId) return false

        return true
    }

    override fun hashCode(): Int {
        return opId
    }

    override fun toString(): String {
        return "ToJalvoNoDirection(opId=$opId)"
    }

}
