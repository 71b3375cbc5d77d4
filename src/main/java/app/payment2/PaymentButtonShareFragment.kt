/*
 * Shows the share screen for a payment button. It builds its view model from a sale cart and a
 * facturator passed as serializable arguments, binds it to the layout and reacts to the view
 * model's streams. Loading toggles an overlay. Errors either open terms and conditions or show a
 * warning dialog. Share data opens a text-sharing chooser, and navigation closes the host
 * activity, setting RESULT_OK first on completion. Back presses and the terms screen result are
 * passed to the view model, which decides what happens next.
 */
package app.payment2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionNavigation
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.PaymentButtonShareFragmentBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialSaleCart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaymentButtonShareFragment : Fragment() {

    /**
     * The arguments are read lazily when the view model is first created, so they must have been
     * set, as newInstance does. requireArguments throws when there are none, and the casts in
     * parseArguments fail if a key is missing or holds another type.
     */
    private val viewModel: PaymentButtonViewModel by viewModel {
        parseArguments(requireArguments())
            .let { (saleCart, facturator) -> parametersOf(saleCart, facturator) }
    }

    private val termsNavigation: TermsAndConditionNavigation by inject()
    private val appConfiguration: AppConfiguration by inject()

    private lateinit var binding: PaymentButtonShareFragmentBinding
    private lateinit var loadingView: LoadingViewInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets onOptionsItemSelected receive the toolbar home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentButtonShareFragmentBinding.inflate(inflater, container, false)
        // Ties the bindings to the view's lifecycle, so they stop updating when the view is
        // destroyed even though the fragment may live on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewmodel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the terms screen or the share chooser.
        viewModel.onViewIsOnForeground()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The super result is still returned, so home is not marked as consumed here; the view
            // model decides whether to navigate back.
            viewModel.onBackRequestedByUser()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initViews() {
        // Needs the inflated binding. It must also be set before observeViewModel registers the
        // loading observer that calls show and hide.
        loadingView = OverlayLoadingViewHelper(binding.successLayout, R.layout.dialog_loading, LayoutInflater.from(context))
        // Bound to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view does not add a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackRequestedByUser()
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (loading) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }
        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            with(error) {
                // A null type does nothing. A Message with no text falls back to a generic string,
                // and closing the dialog passes the same error back as unresolved.
                when (val errorType = type) {
                    is PaymentResult.Terms -> openTermsAndConditions(errorType.termsID)
                    is PaymentResult.Message -> showWarningDialog(
                        error.message ?: getString(R.string.error_inesperado)
                    ) {
                        viewModel.onErrorNotResolved(this)
                    }
                    null -> Unit
                }
            }
        }
        viewModel.shareLink.observeAsEvent(viewLifecycleOwner) { msg ->
            shareLink(msg.name, msg.amount, msg.url, msg.shareableMessage)
        }
        viewModel.backNavigation.observeAsEvent(viewLifecycleOwner) {
            goBack()
        }
        viewModel.completeNavigation.observeAsEvent(viewLifecycleOwner) {
            finishWithSuccess()
        }
        // The title changes only when the configuration enables it. The cast requires the host to
        // be an AppCompatActivity.
        viewModel.totalAmount.observeAsData(viewLifecycleOwner) { totalAmount ->
            if (appConfiguration.showAmountInTitleShareLink) {
                (activity as AppCompatActivity).supportActionBar?.title =
                    getString(R.string.payment_amount_title, totalAmount)
            }
        }
    }

    private fun goBack() {
        finishActivity()
    }

    private fun openTermsAndConditions(termsId: Int) {
        val intent =
            termsNavigation.getTermsAndConditionIntent(TermsAndConditionType.Feature(termsId))
        startActivityForResult(intent.build(requireContext()), REQUEST_CODE_TERMS)
        TransitionHelper.inToUpTransition(requireActivity())
    }

    private fun buildShareMessage(
        shareableMessage: String,
        name: String,
        amount: String,
        url: String
    ) = if (shareableMessage.isEmpty()) {
        // An empty custom message is replaced by the template filled with name, amount and url.
        // Any non-empty message is used unchanged, so "" gives the template and "Pay here" stays
        // "Pay here".
        getString(R.string.share_payment_link_message, name, amount, url)
    } else shareableMessage

    private fun shareLink(
        name: String,
        amount: String,
        url: String,
        shareableMessage: String?
    ) {
        // A null message is first turned into the same template, so null and empty give the same
        // text.
        val shareIntent = ShareCompat.IntentBuilder.from(requireActivity())
            .setType("text/plain")
            .setSubject(resources.getString(R.string.compartir_boton_de_pago))
            .setText(
                buildShareMessage(
                    shareableMessage ?: getString(R.string.share_payment_link_message, name, amount, url),
                    name,
                    amount,
                    url
                )
            )
        shareIntent.startChooser()
    }

    private fun finishWithSuccess() {
        // Set before finish so the caller receives RESULT_OK with an empty intent.
        requireActivity().setResult(Activity.RESULT_OK, Intent())
        finishActivity()
    }

    private fun finishActivity() {
        requireActivity().finish()
        TransitionHelper.doTransitionWith(activity, TransitionHelper.TRANSITION.BACKWARD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_TERMS) {
            // Any result other than RESULT_OK, including a cancel, passes false.
            viewModel.onReturnedFromTermsAndCondition(resultCode == Activity.RESULT_OK)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {

        /**
         * Lets onActivityResult tell the terms screen result apart from other requests.
         */
        private const val REQUEST_CODE_TERMS = 2

        fun newInstance(saleCart: MaterialSaleCart, facturator: Facturator): PaymentButtonShareFragment {
            val args = Bundle()

            // Stored under the same keys that parseArguments reads back, so both must change
            // together.
            args.putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart)
            args.putSerializable(IxvazaConstants.KEY_FACTURATOR, facturator)

            val fragment = PaymentButtonShareFragment()
            fragment.arguments = args
            return fragment
        }

        fun parseArguments(arguments: Bundle): Pair<MaterialSaleCart, Facturator> {
            val saleCart = arguments.getSerializable(IxvazaConstants.SALE_CART_KEY) as MaterialSaleCart
            val facturator = arguments.getSerializable(IxvazaConstants.KEY_FACTURATOR) as Facturator

            return Pair(saleCart, facturator)
        }
    }
}
