/*
 * Tracks which role the user has picked from the roles list of the user management view model,
 * starting from the role id it was created with. The init block preselects that role once the list
 * arrives. onDoneClicked then either reports a changed role id or just signals finish.
 */
package staff.ui

import app.account3.UserManagementViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.model.ixvaza.model.ItemDescriptor
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import app.resources3.unwrapPresent
import app.state.postUnit

class RolesViewModel(staffService: UserManagementViewModel, private val roleId: Int) : ViewModel() {
    val subsidiaries: LiveData<List<ItemDescriptor>> = staffService.roles.unwrapPresent()
    private val finishEventSource = MutableLiveEvent<Unit>()
    val finishEvent: LiveEvent<Unit>
        get() = finishEventSource
    private val errorCodeEventSource = MutableLiveEvent<Int>()
    val errorCodeEvent: LiveEvent<Int>
        get() = errorCodeEventSource

    private val selectedRoleSource = MediatorLiveData<ItemDescriptor>()
    val selectedRole: LiveData<ItemDescriptor>
        get() = selectedRoleSource

    init {
        // Preselect the role matching the initial role id once the roles are loaded
        selectedRoleSource.addSource(subsidiaries) { rolesList ->
            val role = rolesList.firstOrNull { it.id == roleId }
            role?.let {
                selectedRoleSource.postValue(it)
            }
        }
    }

    fun onDoneClicked() {
        // Example: created with roleId 3 and the user picks role 5, so 5 is posted. If nothing is
        // selected, or role 3 is still selected, only the finish event fires.
        if ((selectedRole.value != null) && (selectedRole.value?.id != roleId)) {
            errorCodeEventSource.postValue(selectedRole.value!!.id)
        } else {
            finishEventSource.postUnit()
        }
    }

    fun selectRole(role: ItemDescriptor) {
        // postValue delivers later on the main thread, so reading selectedRole.value right after
        // this call may still return the previous role.
        selectedRoleSource.postValue(role)
    }

    /**
     * Leaving never reports a role, even if the user changed the selection.
     */
    fun onBackRequestedByUser() {
        finishEventSource.postUnit()
    }

}
