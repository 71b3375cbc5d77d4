/*
 * Backs a staff member edit form through data binding. Field values live in a StaffFields object,
 * and per-field error codes live in ErrorMessages. Each validator sets or clears one error code
 * and notifies valid. isValid runs the validators and then notifies every error property so the
 * layout reads them again. The role and subsidiary getters format the form data for display, and
 * loadStaff and initRole fill the form from existing data.
 */
package staff.ui

import android.util.Patterns
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ixvaza.mpossdk.BR
import com.ixvaza.mpossdk.R
import com.model.ixvaza.model.ItemDescriptor
import com.model.ixvaza.model.User2 as StaffMember
import staff.StaffFields

class StaffFormState : BaseObservable() {

    val form = StaffFields()

    /**
     * Refers to the same mutable object as form; only the reference is read-only.
     */
    val fields: StaffFields
        get() = form

    private val errors = ErrorMessages()

    private fun validateEmail(): Boolean {
        val emailCurrent = form.email
        if (emailCurrent == null || emailCurrent.isEmpty()) {
            errors.setEmailError(R.string.error)
            notifyPropertyChanged(BR.valid)
            return false
        }

        // An address that is present but does not match the platform email pattern gets the same
        // error code as an empty one.
        if (!Patterns.EMAIL_ADDRESS.matcher(emailCurrent).matches()) {
            errors.setEmailError(R.string.error)
            notifyPropertyChanged(BR.valid)
            return false
        }

        errors.setEmailError(null)
        notifyPropertyChanged(BR.valid)

        return true
    }

    private fun validateNames(): Boolean {
        val namesCurrent = form.names
        // isBlank also rejects names made only of whitespace, unlike the isEmpty check used for
        // email.
        if (namesCurrent == null || namesCurrent.isBlank()) {
            errors.setNamesError(R.string.error)
            notifyPropertyChanged(BR.valid)
            return false
        }

        errors.setNamesError(null)
        notifyPropertyChanged(BR.valid)

        return true
    }

    private fun validateLastNames(): Boolean {
        val lastNamesCurrent = form.lastNames
        if (lastNamesCurrent == null || lastNamesCurrent.isBlank()) {
            errors.setLastNamesError(R.string.error)
            notifyPropertyChanged(BR.valid)
            return false
        }

        errors.setLastNamesError(null)
        notifyPropertyChanged(BR.valid)

        return true
    }

    fun setRole(newRole: ItemDescriptor) {
        form.role = newRole;
        notifyPropertyChanged(BR.roleName)
        notifyPropertyChanged(BR.roleDescription)
    }

    @Bindable
    fun getErrorEmail(): Int? {
        return errors.getEmailError()
    }

    @Bindable
    fun getErrorIdNumber(): Int? {
        return errors.getIdNumberError()
    }

    @Bindable
    fun getErrorNames(): Int? {
        return errors.getNamesError()
    }

    @Bindable
    fun getErrorLastNames(): Int? {
        return errors.getLastNamesError()
    }

    @Bindable
    fun getRoleName(): String? {
        return form.role?.description ?: ""
    }

    @Bindable
    fun getRoleDescription(): String? {
        return form.role?.name ?: ""
    }

    /**
     * Shows a name only when exactly one subsidiary is assigned; zero subsidiaries, several, or a
     * null list all give null.
     */
    @Bindable
    fun getSubsidiaryName(): String? {
        return if (form.subsidiaries?.size == 1) {
            form.subsidiaries?.get(0)?.name
        } else null
    }

    @Bindable
    fun isValid(): Boolean {
        // && stops at the first failure: with an invalid email, neither name validator runs, so
        // their error codes keep whatever values they held before.
        val last = validateEmail() && validateLastNames() && validateNames()

        notifyPropertyChanged(BR.errorEmail)
        notifyPropertyChanged(BR.errorNames)
        notifyPropertyChanged(BR.errorLastNames)
        notifyPropertyChanged(BR.errorIdNumber)

        return last
    }

    fun initRole(defRole: ItemDescriptor) {
        this.form.role = defRole;
        notifyPropertyChanged(BR.roleName)
        notifyPropertyChanged(BR.roleDescription)
    }

    /**
     * Rebuilds the role from roleLevel and displayName with an empty third value; this method
     * notifies no property change.
     */
    fun loadStaff(staff: StaffMember) {
        form.email = staff.email
        form.names = staff.firstName
        form.lastNames = staff.lastName
        form.role = ItemDescriptor(staff.roleLevel, staff.displayName, "")
        form.subsidiaries = staff.subsidiaries
        form.enabled = staff.isEnabled
    }
}
