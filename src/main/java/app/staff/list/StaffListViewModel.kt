package app.staff.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.UserManagementViewModel
import com.model.ixvaza.model.User2
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import models.ErrorResult
import results.Resource

/**
 * The staff list screen (StaffListFragment): the merchant's staff from the staff service, the text
 * that filters it, the member shown in the detail, and the request to create a member.
 */
class StaffListViewModel(private val staffService: UserManagementViewModel) : ViewModel() {

    private val shownLoading = MutableLiveData(false)
    private val _loading = MediatorLiveData<Boolean>()

    /** True while the staff loads or the screen says it is busy (setLoading). */
    val loading: LiveData<Boolean> = _loading

    private val _errors = MediatorLiveData<ErrorResult>()
    val errors: LiveData<ErrorResult> = _errors

    private val _staffMap = MediatorLiveData<Map<Int, User2>?>()

    /** The staff by user id; null until it has loaded. */
    val staffMap: LiveData<Map<Int, User2>?> = _staffMap

    private val _selectedStaff = MutableLiveData<User2>()
    val selectedStaff: LiveData<User2> = _selectedStaff

    private val _staffUpdated = MutableLiveData<User2>()

    /** The selected member as the reloaded staff has it, once it changed. */
    val staffUpdated: LiveData<User2> = _staffUpdated

    private val _filterText = MutableLiveData<String>()
    val filterText: LiveData<String> = _filterText

    private val createStaffRequests = MutableLiveEvent<Unit>()
    val onCreateStaffRequested: LiveEvent<Unit> = createStaffRequests

    init {
        _loading.addSource(shownLoading) { updateLoading() }
        _loading.addSource(staffService.staffMap) { updateLoading() }
        _staffMap.addSource(staffService.staffMap) { onStaff(it) }
    }

    private fun updateLoading() {
        _loading.value = shownLoading.value == true || staffService.staffMap.value?.isLoading == true
    }

    private fun onStaff(staff: Resource<Map<Int, User2>>) {
        when {
            staff.isPresent -> {
                _staffMap.value = staff.data
                // The member on the detail follows its edits.
                _selectedStaff.value?.let { selected ->
                    staff.data[selected.id]?.let { _staffUpdated.value = it }
                }
            }
            staff.isError -> _errors.value = ErrorResult(ErrorResult.ErrorType.Other, staff.error.message ?: staff.error.details)
        }
    }

    fun setLoading(loading: Boolean) {
        shownLoading.value = loading
    }

    fun dismissError(error: ErrorResult) {
        _errors.value = ErrorResult(ErrorResult.ErrorType.NoError)
    }

    fun search(text: String) {
        _filterText.value = text
    }

    fun clearSearch() {
        _filterText.value = ""
    }

    fun select(staff: User2) {
        _selectedStaff.value = staff
    }

    fun onAddStaffClicked() {
        createStaffRequests.postValue(Unit)
    }
}
