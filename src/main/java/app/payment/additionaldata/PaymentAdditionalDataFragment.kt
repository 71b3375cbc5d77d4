/*
 * Collects the card holder's identification and CVV through a nested navigation graph and reports
 * them to whichever host implements PaymentAdditionalDataListener. The creation arguments set the
 * CVV length, whether the CVV step is shown and whether identification is required, and they are
 * passed into the child graph. The view model emits submitted credentials, back requests and a
 * loading flag. The fragment turns these into listener calls, child back-stack pops and an overlay
 * spinner.
 */
package app.payment.additionaldata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import navigation.BackPressListener
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.FragmentPaymentAdditionalDataBinding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import cvv.PaymentAdditionalDataDirections
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentAdditionalDataFragment : Fragment(), BackPressListener {

    /**
     * onDataReady also receives the fragment's own arguments bundle, so the host can read back the
     * configuration it passed in. onClose has an empty default, so only hosts that react to
     * dismissal need to override it.
     */
    fun interface PaymentAdditionalDataListener {
        fun onDataReady(
            personalIdentification: String?, cvvNumber: String?, resultBunde: Bundle
        )

        fun onClose() {
        }
    }

    private val viewModel by viewModel<PaymentAdditionalDataViewModel>()

    private lateinit var viewBinding: FragmentPaymentAdditionalDataBinding

    /**
     * Lazy so the arguments are read after newInstance has set them. requireArguments throws if
     * the fragment was created without a bundle.
     */
    private val cvvLength by lazy {
        getCvvLength(requireArguments())
    }

    private val isCvvRequired by lazy {
        isCvvRequired(requireArguments())
    }

    private val isDniRequired by lazy {
        isDniRequired(requireArguments())
    }

    /**
     * Resolved on every access, checking the parent fragment first, then the target fragment, then
     * the activity. If none of them implements the interface this is null, and the listener calls
     * below are skipped.
     */
    private val listener
        get() = parentFragment as? PaymentAdditionalDataListener ?: targetFragment as? PaymentAdditionalDataListener ?: activity as? PaymentAdditionalDataListener

    private lateinit var navHostFragment: NavHostFragment

    private lateinit var loadingView: LoadingViewInterface

    private fun initView() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot, R.layout.dialog_loading, LayoutInflater.from(context)
        )

        // Without CVV the flow jumps straight to the DNI step
        if (!isCvvRequired) {
            // The CVV argument is set to null explicitly, so the DNI step starts without a CVV
            // value.
            val action =
                PaymentAdditionalDataDirections.popUpToPaymentAdditionDataDni().setCvvNumber(null)
            navHostFragment.findNavController().navigate(action)
        }
    }

    /**
     * Observa el viewModel
     */
    private fun observeViewModel() {
        viewModel.result.observeAsEvent(viewLifecycleOwner) {
            // Passes the original arguments bundle, not a new one, along with the submitted
            // values.
            listener?.onDataReady(
                it.data.personalIdentification, it.data.cvvNumber, requireArguments()
            )
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // popBackStack returns false when the child graph has nothing left to pop, so a back
            // press on the first step closes the whole flow through the listener.
            if (!navHostFragment.findNavController().popBackStack()) {
                listener?.onClose()
            }
        }

        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (loading) loadingView.show() else loadingView.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPaymentAdditionalDataBinding.inflate(inflater, container, false)
        viewBinding.lifecycleOwner = this

        // Must be assigned here, because initView and the observers, which onViewCreated calls
        // later, use this lateinit field.
        navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // Re-applies the controller's current graph with start arguments, so the first destination
        // receives the CVV length and the DNI flag.
        navHostFragment.navController.run {
            setGraph(
                graph, bundleOf("cvvLength" to cvvLength, "dniRequired" to isDniRequired)
            )
        }


        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
    }

    /**
     * The back press goes through the view model instead of navigating directly, and the outcome
     * arrives on navigateBack.
     */
    override fun onBackPressed() {
        viewModel.backRequested()
    }

    companion object FragmentFactory {
        private const val CVV_LENGTH = "PaymentAdditionalDataFragment.CVV_LENGTH"
        private const val IS_CVV_REQUIRED = "PaymentAdditionalDataFragment.IS_CVV_REQUIRED"
        private const val IS_DNI_REQUIRED = "PaymentAdditionalDataFragment.IS_DNI_REQUIRED"

        fun newInstance(args: Bundle): PaymentAdditionalDataFragment {
            return PaymentAdditionalDataFragment().apply {
                arguments = args
            }
        }

        /**
         * Defaults when a key is absent: CVV length 3, CVV not required, DNI required.
         */
        fun getCvvLength(args: Bundle): Int {
            return args.getInt(CVV_LENGTH, 3)
        }

        fun isCvvRequired(args: Bundle): Boolean {
            return args.getBoolean(IS_CVV_REQUIRED)
        }

        fun isDniRequired(args: Bundle): Boolean {
            return args.getBoolean(IS_DNI_REQUIRED, true)
        }
    }
}
