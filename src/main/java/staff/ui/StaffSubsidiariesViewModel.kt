/*
 * Holds the state of a subsidiary selection screen: the full list from the staff service, the
 * current selection, an error state and two one-off events. The selection starts as the list given
 * at construction and is replaced by a new list on each toggle. Confirming either emits that list
 * as a result or, when it is empty, sets an EmptySelection error.
 */
package staff.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.UserManagementViewModel
import app.resources3.unwrapPresent
import app.state.postUnit
import com.model.ixvaza.model.IdentifiedName as SubsidiaryIdentification
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent

class StaffSubsidiariesViewModel(
    staffService: UserManagementViewModel,
    private val selectedSubs: List<SubsidiaryIdentification>
) : ViewModel() {
    private val _subsidiaries: LiveData<List<SubsidiaryIdentification>> = staffService.subsidiaries.unwrapPresent()
    private val _selectionResult = MutableLiveEvent<List<SubsidiaryIdentification>>()
    private val _finishEvent = MutableLiveEvent<Unit>()

    private val selectedState = MutableLiveData<List<SubsidiaryIdentification>>()
    private val errorState = MutableLiveData<SelectionErrorInfo>()

    init {
        // errorState is set at once, but the starting selection is posted, so selected holds no
        // value until the main thread runs the posted update.
        errorState.value = SelectionErrorInfo(SelectionErrorInfo.SelectionErrorType.NoError)
        selectedState.postValue(selectedSubs)
    }

    val subsidiaries: LiveData<List<SubsidiaryIdentification>>
        get() = _subsidiaries

    val selectionResult: LiveEvent<List<SubsidiaryIdentification>>
        get() = _selectionResult

    val finishEvent: LiveEvent<Unit>
        get() = _finishEvent

    val selected: LiveData<List<SubsidiaryIdentification>>
        get() = selectedState

    val error: LiveData<SelectionErrorInfo>
        get() = errorState

    /**
     * Does nothing while selected has no value yet. A new list is set each time rather than
     * mutating the current one.
     */
    fun toggleSubsidiary(subs: SubsidiaryIdentification) {
        selected.value?.let { checkedState ->
            if (checkedState.contains(subs)) {
                selectedState.value = checkedState.toMutableList().apply { remove(subs) }
            } else {
                selectedState.value = checkedState.toMutableList().apply { add(subs) }
            }
        }
    }

    fun clearError(error: SelectionErrorInfo) {
        errorState.postValue(SelectionErrorInfo(SelectionErrorInfo.SelectionErrorType.NoError))
    }

    /**
     * A null or empty selection sets EmptySelection instead of emitting a result.
     */
    fun confirmSelection() {
        val checked = selected.value
        if (checked.isNullOrEmpty()) {
            errorState.postValue(SelectionErrorInfo(SelectionErrorInfo.SelectionErrorType.EmptySelection))
            return
        }
        _selectionResult.postValue(checked)
    }

    /**
     * The fragment closes the screen when this event arrives.
     */
    fun onBackRequestedByUser() {
        _finishEvent.postUnit()
    }
}
