/*
 * Ends or hands off a payment screen. Each finishing exit first stores a result intent carrying
 * the login data through setActivityResult, then finishes the activity and plays a backward
 * transition. The sale-checkout exit also starts a checkout intent built by
 * MaterialPaymentFlowManager and forwards the result to it. The receipt path instead starts
 * SuccessPagerActivity for a result with a fade transition and leaves the current activity open.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent
import android.util.Pair
import checkout.sendReceipt.SuccessPagerActivity
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager
import com.ixvaza.utils.TransitionHelper
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart

class PaymentNavigator {
    companion object Navigator {
        fun finishWithResult(activity: Activity, loginData: MaterialLoginData) {
            // The result is stored before finish(), because Android only delivers a result that is
            // set before the activity finishes.
            setActivityResult(activity, Activity.RESULT_CANCELED, loginData)
            activity.finish()
            TransitionHelper.backwardTransition(activity)
        }

        fun finishAndOpenSaleCheckout(
            activity: Activity,
            loginData: MaterialLoginData,
            saleCart: MaterialSaleCart,
            facturator: Facturator
        ) {
            // Only the Intent in first is used here; the second element of the pair is ignored.
            val saleScreenCheckoutIntent: Pair<Intent, *> =
                MaterialPaymentFlowManager.getSaleScreenCheckoutIntent(
                    loginData,
                    saleCart,
                    facturator,
                    activity
                )

            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the checkout, so
            // the checkout replies to the original caller even though this activity finishes right
            // after starting it.
            saleScreenCheckoutIntent.first.addFlags(
                Intent.FLAG_ACTIVITY_FORWARD_RESULT
            )

            setActivityResult(activity, Activity.RESULT_CANCELED, loginData)
            activity.startActivity(saleScreenCheckoutIntent.first)
            activity.finish()
            TransitionHelper.backwardTransition(activity)
        }

        fun finishWithFailure(activity: Activity, loginData: MaterialLoginData) {
            // This exit reports RESULT_OK while finishWithResult reports RESULT_CANCELED, both
            // with the same login data extra, so callers can tell the two exits apart only by the
            // result code.
            setActivityResult(activity, Activity.RESULT_OK, loginData)
            activity.finish()
            TransitionHelper.backwardTransition(activity)
        }

        fun openSuccessReceipt(
            activity: Activity,
            loginData: MaterialLoginData,
            operationId: String?
        ) {
            val intent =
                Intent(activity, SuccessPagerActivity::class.java)
            intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            // SuccessPagerActivity reads the operation id as an int.
            intent.putExtra(IxvazaConstants.KEY_OPERATION_ID, operationId?.toIntOrNull() ?: 0)
            // A literal key, not a IxvazaConstants entry, so the receiver must read this exact
            // string.
            intent.putExtra("KEY_ONLY_SEND_RECEIPT", true)

            // Request code 1 identifies the receipt screen's reply in this activity's
            // onActivityResult; this activity is not finished here.
            activity.startActivityForResult(
                intent,
                1
            )
            TransitionHelper.fadeInFadeOut(activity)
        }

        /**
         * Every exit uses this helper: it puts loginData under KEY_MATERIAL_LOGIN_DATA in a new,
         * empty intent and sets that intent as the result with the given code.
         */
        fun setActivityResult(activity: Activity, resultCode: Int, loginData: MaterialLoginData) {
            val returnIntent = Intent()
            returnIntent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            activity.setResult(resultCode, returnIntent)
        }
    }
}
