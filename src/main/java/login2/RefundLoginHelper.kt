/*
 * Extends the base login presenter for refund requests. It keeps the incoming intent and, when
 * that intent carries the refund action, looks up the referenced history operation before letting
 * the base class continue with the login data. The operation found, or its absence, then decides
 * which intent createLoginIntent builds.
 */
package login2

import android.content.Intent
import com.telvavel.ixvaza.ApiClientModule
import com.ixvaza.api.LegacyApiCallback
import com.ixvaza.model.Constants
import com.ixvaza.model.HistoryOperation
import com.ixvaza.utils.httpClient.interfaces.HistoryApi
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import invocation.AskRefundAmountActivity

class RefundLoginHelper(showHelpInLogin: Boolean,
                        loginHelpActivityClass: Class<*>?,
                        appVersion: String?) : BaseLoginPresenter(showHelpInLogin, loginHelpActivityClass, appVersion) {

    private var intent: Intent? = null
    private var historyOperation: HistoryOperation? = null

    override fun handleIntent(intent: Intent?) {
        this.intent = intent
    }

    override fun onLoginDataReady(loginData: MaterialLoginData?) {
        // handleIntent must be called before this, or the non-null assertion throws.
        if ("openpay.intent.REFUND" == intent!!.action) {
            // A missing extra gives reference 0, which is still sent in the lookup.
            val referenceNumber = intent!!.getIntExtra("openpay.intent.reference_number", 0)
            val api = ApiClientModule.serviceGenerator.createService(HistoryApi::class.java)
            api.getOperation(loginData?.user?.userId, referenceNumber).enqueue(object : LegacyApiCallback<LinkedHashMap<String, HistoryOperation>>(context?.resources) {
                override fun onSuccess(data: LinkedHashMap<String, HistoryOperation>) {
                    // The response map is keyed by the reference number as text; for reference 42
                    // the key is "42", and a missing key leaves historyOperation null.
                    historyOperation = data[referenceNumber.toString()]
                    super@RefundLoginHelper.onLoginDataReady(loginData)
                }

                override fun onError(message: String) {
                    // Failures clear any operation left from an earlier call and still continue
                    // the login, so createLoginIntent returns the cancel intent.
                    historyOperation = null
                    super@RefundLoginHelper.onLoginDataReady(loginData)
                }

                override fun onExpiredSession(message: String) {
                    historyOperation = null
                    super@RefundLoginHelper.onLoginDataReady(loginData)
                }
            })
        } else {
            // Any other action skips the lookup; historyOperation keeps its previous value, which
            // is null unless an earlier refund lookup set it.
            super.onLoginDataReady(loginData)
        }
    }

    /**
     * The refund amount screen of the operation found; it forwards the refund's result to the app
     * that asked. With none found, the cancel action, which the login screen answers as canceled.
     */
    override fun createLoginIntent(loginData: MaterialLoginData?): Intent {
        val operation = historyOperation ?: return Intent(Constants.CANCEL_ACTION)
        return Intent(context, AskRefundAmountActivity::class.java)
            .putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            .putExtra(IxvazaConstants.KEY_HISTORY_OPERATION, operation)
            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
    }

}
