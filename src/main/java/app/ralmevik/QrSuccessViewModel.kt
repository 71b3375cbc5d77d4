/*
 * Holds what the QR payment success screen shows, filled once from QrSuccessData at construction:
 * the amount, whether a customer name exists and that name, and whether the success dialog starts
 * visible. dismiss and hideSuccessDialog post the events the screen reacts to.
 */
package app.ralmevik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.postUnit
import checkout.ralmeVik.model.QrSuccessData
import com.model.ixvaza.model.MaterialMoney
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent

class QrSuccessViewModel(qrData: QrSuccessData) : ViewModel() {

    private val _materialMoney = MutableLiveData<MaterialMoney>()
    private val _hasSubsidiary = MutableLiveData<Boolean>()
    private val _subsidiaryName = MutableLiveData<String>()
    private val _dismissEvent = MutableLiveEvent<Unit>()
    private val _successDialogVisible = MutableLiveEvent<Boolean>()

    init {
        _materialMoney.postValue(qrData.ammount)
        // A null customerName sets hasSubsidiary to false and leaves subsidiaryName without a
        // value. Any non-null name, even a blank one, counts as a subsidiary.
        if (qrData.customerName == null) {
            _hasSubsidiary.postValue(false)
        } else {
            _hasSubsidiary.postValue(true)
            _subsidiaryName.postValue(qrData.customerName)
        }
        // The dialog starts visible only when sendReceipt is true.
        _successDialogVisible.postValue(qrData.sendReceipt)
    }

    val materialMoney: LiveData<MaterialMoney> = _materialMoney
    val hasSubsidiary: LiveData<Boolean> = _hasSubsidiary
    val subsidiaryName: LiveData<String> = _subsidiaryName
    val dismissEvent: LiveEvent<Unit> = _dismissEvent
    val successDialogVisible: LiveEvent<Boolean> = _successDialogVisible

    fun dismiss() {
        _dismissEvent.postUnit()
    }

    fun hideSuccessDialog() {
        _successDialogVisible.postValue(false)
    }
}
