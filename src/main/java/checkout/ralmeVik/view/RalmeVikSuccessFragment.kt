/*
 * Shows the result screen after a QR payment. The view model is built with the QR data from the
 * navigation arguments and drives the layout through data binding and LiveData. Observers show or
 * hide the client rows, open the receipt when the success dialog flag turns true, and leave
 * through the payment navigator on a dismiss event. A back press instead returns to sale checkout
 * with the cart and facturator from the arguments.
 */
package checkout.ralmeVik.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import checkout.ralmeVik.model.QrSuccessData
import com.ixvaza.mpossdk.databinding.SuccessFragmentBinding
import navigation.BackPressListener
import app.navigation2.PaymentNavigator
import app.navigation2.RalmeVikSuccessFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ralmevik.QrSuccessViewModel

internal class RalmeVikSuccessFragment :
    Fragment(),
    BackPressListener {

    private lateinit var binding: SuccessFragmentBinding
    /**
     * Created lazily on first access, so qrData and the navigation arguments are read only once
     * the fragment has its arguments. The first access is in onCreateView, through the binding.
     */
    private val viewModel: QrSuccessViewModel by viewModel { parametersOf(qrData) }
    private val args: RalmeVikSuccessFragmentArgs by navArgs()
    private val qrData: QrSuccessData by lazy {
        args.qrData
    }

    internal fun openPaymentScreen() {
        PaymentNavigator.finishWithFailure(
            activity = checkNotNull(activity),
            loginData = args.loginData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled. Any other result goes to the superclass and is otherwise
        // ignored.
        if (requestCode == 1) {
            viewModel.hideSuccessDialog()
        }
    }

    override fun onBackPressed() {
        PaymentNavigator.finishAndOpenSaleCheckout(checkNotNull(activity),
            loginData = args.loginData,
            saleCart = args.saleCart,
            facturator = args.facturator)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SuccessFragmentBinding.inflate(inflater, container, false)
        // Lets the binding observe LiveData exposed by the view model, so bound views update while
        // the fragment is active.
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True shows both the prefix label and the client name. False removes both from the layout
        // with GONE, so the two rows always change together.
        viewModel.hasSubsidiary.observe(this) { mustShow ->
            if (mustShow) {
                binding.tvPaymentClientPrefixText.setVisibility(View.VISIBLE)
                binding.tvPaymentClient.setVisibility(View.VISIBLE)
            } else {
                binding.tvPaymentClientPrefixText.setVisibility(View.GONE)
                binding.tvPaymentClient.setVisibility(View.GONE)
            }
        }
        viewModel.subsidiaryName.observe(this) {
            binding.tvPaymentClient.text = it
        }

        viewModel.successDialogVisible.observe(this) {
            if (it) {
                PaymentNavigator.openSuccessReceipt(activity = checkNotNull(activity),
                    loginData = args.loginData,
                    operationId = qrData.operationId)
            }
        }

        // The emitted value is ignored, so every event leaves through openPaymentScreen.
        viewModel.dismissEvent.observe(this) {
            openPaymentScreen()
        }
    }
}
