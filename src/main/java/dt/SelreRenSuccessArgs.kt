package dt

import android.os.Bundle
import androidx.navigation.NavArgs
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment

/**
 * The arguments of the services payment success screen (selreRenSuccessFragment in
 * wallet_services_pay_graph): the paid operation, under the key "operation" that
 * SuccessServicePayDirections.ToSuccessServicePay writes.
 */
class SelreRenSuccessArgs(val operation: SuccessfulServiceOperationPayment) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelreRenSuccessArgs {
            bundle.classLoader = SelreRenSuccessArgs::class.java.classLoader
            require(bundle.containsKey("operation")) {
                "Required argument \"operation\" is missing and does not have an android:defaultValue"
            }
            @Suppress("DEPRECATION")
            val operation = bundle.getSerializable("operation") as SuccessfulServiceOperationPayment?
                ?: throw IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value.")
            return SelreRenSuccessArgs(operation)
        }
    }
}
