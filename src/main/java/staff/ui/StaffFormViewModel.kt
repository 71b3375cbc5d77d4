/*
 * Backs a staff form that either creates a user (no id) or edits one (id given). For an edit, the
 * form is built from getUserById and then filled by loadStaff once the staff map, roles and
 * subsidiaries arrive. For a new user, it gets all subsidiaries and the first role. save validates
 * the form and then creates or updates the user, and deleteStaff removes it. Each request's
 * success, loading and errors feed into successSource, the loading aggregator and _error through
 * observeResult.
 */
package staff.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.account3.UserManagementViewModel
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.combineThreeLatest
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.ItemDescriptor
import com.model.ixvaza.model.User2 as User
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import talneza.OperationResult
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import models.EmailAddress
import results.ResourceError

/**
 * The private constructor makes create the way to build this class, and loading state is delegated
 * to the LoadingAggregator passed in.
 */
class StaffFormViewModel private constructor(
    private val staffUserId: Int?,
    private val staffService: UserManagementViewModel,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), LoadingState by loadingBehavior {
    /**
     * Emits the created user's email when a create succeeds, and an empty EmailAddress when an
     * update or delete succeeds.
     */
    private val successSource: MediatorLiveData<EmailAddress> = MediatorLiveData()
    val successEvent: ObservableValue<EmailAddress> = ObservableValue(successSource)
    private val _staffData = MediatorLiveData<User>()
    val staffData: LiveData<User> = _staffData
    private val _error = MediatorLiveData<ErrorInfo>()
    val error: LiveData<ErrorInfo> = _error
    val form: MediatorLiveData<StaffFormState>

    private val _subsidiariesEvent: MutableLiveEvent<List<IdentifiedName>> = MutableLiveEvent()
    val subsidiariesEvent: LiveEvent<List<IdentifiedName>> = _subsidiariesEvent
    private val _roleEvent: MutableLiveEvent<Int> = MutableLiveEvent()
    val roleEvent: LiveEvent<Int> = _roleEvent

    init {

        form = MediatorLiveData<StaffFormState>().apply {
            if (staffUserId == null)
                value = createForm(null)
            else
                addSource(staffService.getUserById(staffUserId)) { staff ->
                    if (staff != null && staff.isPresent) {
                        value = createForm(staff.data)
                    }
                }
        }
        // Starts at NoError so that error observers see a defined state before any request runs.
        _error.value = ErrorInfo(ErrorInfo.ErrorType.NoError)
        _staffData.combineThreeLatest(
            staffService.staffMap.unwrapPresent(),
            staffService.roles.unwrapPresent(),
            staffService.subsidiaries.unwrapPresent()
        ) { map, roles, subsidiaries ->
            if (staffUserId != null) {
                // Posts null when the id is not in the map.
                _staffData.postValue(map[staffUserId])
                map[staffUserId]?.let {
                    // This needs form.value to be set already by the getUserById source; if it is
                    // not, !! throws.
                    form.value!!.loadStaff(it)
                }
            } else {
                form.value!!.fields.subsidiaries = subsidiaries
                // Roles must be non-empty, because first() throws on an empty list.
                form.value!!.initRole(roles.first())
                // Re-posts the same mutated instance so that form observers are notified of the
                // changed fields.
                form.postValue(form.value!!)
            }
        }
    }

    // The form field is still unset while the constructor builds the initial form
    private fun createForm(staff: User?): StaffFormState = if (staff != null) {
        StaffFormState().apply {
            fields.email = staff.email
            fields.names = staff.firstName
            fields.lastNames = staff.lastName
            fields.role = ItemDescriptor(staff.roleLevel, staff.displayName, "")
            fields.subsidiaries = staff.subsidiaries
            fields.enabled = staff.isEnabled
        }
    } else {
        StaffFormState()
    }.also { form?.setValue(it) }

    private fun isNewStaff() = staffUserId == null

    private fun submitUpdate() {
        // Does nothing until staffData has been loaded.
        _staffData.value?.let { staff ->
            val form = form.value!!
            staffService.updateUser(
                staff.id,
                form.fields
            ).observeResult { successSource.setValue(EmailAddress()) }
        }
    }

    private fun submitCreate() {
        val form = form.value!!
        staffService.createUser(
            form.fields
        ).observeResult { successSource.setValue(EmailAddress(this.form.value!!.fields.email)) }
    }

    /**
     * Every call adds new sources for this request, so results from several requests all reach the
     * same outputs.
     */
    private fun LiveData<OperationResult<ResourceError, Unit>>.observeResult(onSuccess: () -> Unit) {
        // merge the different sources with request result
        successSource.addSource(this.getSuccessValues()) { onSuccess() }
        loadingBehavior.addSource(this.isLoading())
        _error.addSource(this.getErrors()) { it.setOtherError() }
    }

    private fun ResourceError.setOtherError() {
        // Wraps the resource error's details as an Other error.
        _error.value = ErrorInfo(ErrorInfo.ErrorType.Other, details)
    }

    fun save() {
        with(form.value!!) {
            // An invalid form submits nothing and posts no error from here.
            if (isValid()) {
                if (isNewStaff())
                    submitCreate()
                else
                    submitUpdate()
            }
        }
    }

    fun selectRoleById(id: Int) {
        // Leaves the role unchanged when roles have no data yet or no role has this id.
        staffService.roles.value?.data?.find { it.id == id }?.let {
            form.value!!.setRole(it)
        }
    }

    fun setSubsidiaries(selectedSubsidiaries: List<IdentifiedName>) {
        // Changes the fields in place without setting form's value, so form observers are not
        // notified.
        form.value!!.fields.subsidiaries = selectedSubsidiaries
    }

    fun deleteStaff() {
        // Does nothing until staffData has been loaded; on success an empty EmailAddress is
        // emitted.
        _staffData.value?.let { staff ->
            staffService.deleteUser(staff.id)
                .observeResult { successSource.setValue(EmailAddress()) }
        }
    }

    fun emitRoleId() {
        // Posts a one-shot event with the current role id, and posts nothing when no role is set.
        form.value!!.fields.role?.let {
            _roleEvent.postValue(it.id)
        }
    }

    fun emitSubsidiaries() {
        form.value!!.fields.subsidiaries?.let {
            _subsidiariesEvent.postValue(it)
        }
    }

    fun clearError(error: ErrorInfo) {
        // Resets the error to NoError with postValue, which can be called from any thread.
        _error.postValue(ErrorInfo(ErrorInfo.ErrorType.NoError))
    }

    companion object {
        fun create(staffUserId: Int?, staffService: UserManagementViewModel): StaffFormViewModel {
            return StaffFormViewModel(
                staffUserId = staffUserId,
                staffService = staffService,
                loadingBehavior = LoadingAggregator(
                    setOf(
                        staffService.staffMap.mapToIsLoading(),
                        staffService.roles.mapToIsLoading(),
                        staffService.subsidiaries.mapToIsLoading()
                    )
                )
            )
        }
    }
}
