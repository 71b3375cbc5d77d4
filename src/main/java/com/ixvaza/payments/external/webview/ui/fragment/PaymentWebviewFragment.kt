/*
 * Shows the external payment page in a WebView and turns view-model events into the hosting
 * activity's result. The view model is built with the ExternalPaymentRequest read from the
 * activity's intent. The fragment observes the URL to load, errors to show, and back and
 * completion events. Back ends with RESULT_CANCELED carrying GoBack and completion ends with
 * RESULT_OK carrying Finish, each closing the activity. Back presses and the toolbar close button
 * are handed to the view model and do not close anything directly.
 */
package com.ixvaza.payments.external.webview.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.ixvaza.payments.external.model.ExternalPaymentRequest
import com.ixvaza.payments.external.model.ExternalPaymentResult
import com.ixvaza.payments.external.webview.R
import com.ixvaza.payments.external.webview.databinding.PaymentExternalWebviewFragmentBinding
import com.ixvaza.payments.external.webview.viewmodel.PaymentWebviewViewModel
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.showWarningDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.payment2.PaymentResult
import app.ui.theme.TypefaceProvider
import java.util.Locale

internal class PaymentWebviewFragment : Fragment() {

    private lateinit var viewBinding: PaymentExternalWebviewFragmentBinding

    /**
     * The lambda runs only when the view model is first created, after the fragment is attached,
     * so the activity's intent is reachable at that point.
     */
    private val viewModel: PaymentWebviewViewModel by viewModel {
        parametersOf(getExternalPaymentRequest(activity?.intent))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, and the close button does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The inflated button becomes the item's action view, so clicks reach its own listener and
        // never onOptionsItemSelected; the send_receipt title only shows if the item moves to the
        // overflow.
        layoutInflater.inflate(R.layout.actionbar_button, null).apply {
            val button = findViewById<Button>(R.id.action_bar_button)
            button.typeface = TypefaceProvider.getTypeface(requireContext(), 4)
            button.text = getString(R.string.close).uppercase(Locale.getDefault())
            // The view model decides what happens next; the activity only finishes in the
            // observers below.
            button.setOnClickListener { viewModel.onFinishClicked() }

            menu.add(
                Menu.NONE,
                R.id.action_done,
                Menu.NONE,
                R.string.send_receipt
            ).apply {
                actionView = button
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = PaymentExternalWebviewFragmentBinding.inflate(inflater, container, false)
        // Giving data binding the view lifecycle stops bound LiveData from updating a view that
        // has been destroyed.
        viewBinding.lifecycleOwner = viewLifecycleOwner

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViewLayout()
        observeViewModel()
    }

    private fun setUpViewLayout() {
        // Requests a new insets pass for the root, because the padding update below depends on
        // window insets.
        ViewCompat.requestApplyInsets(viewBinding.root)

        requireActivity().apply {
            setStatusBarColor()
            this.onBackPressedDispatcher.apply {
                // Because the callback is tied to viewLifecycleOwner, it is removed with the view;
                // while it exists, back presses go to backRequested instead of finishing the
                // activity.
                addCallback(viewLifecycleOwner) {
                    viewModel.backRequested()
                }
            }
        }

        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()

        setUpWebView()
    }

    private fun setUpWebView() {
        viewBinding.paymentWebView.apply {
            // JavaScript, DOM storage and script-opened windows are enabled for the payment page;
            // wide viewport with overview mode fits the page to the screen width.
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            settings.defaultTextEncodingName = "utf-8"
            settings.loadsImagesAutomatically = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.displayZoomControls = false
            // With zoom support off, pinch zoom stays disabled regardless of builtInZoomControls,
            // and the on-screen controls are hidden as well.
            settings.setSupportZoom(false)
        }
    }

    private fun observeViewModel() {
        // A user-driven exit is reported as RESULT_CANCELED with GoBack, so the caller can tell it
        // apart from a completed flow.
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            val intent = Intent().apply {
                putExtra(KEY_EXTERNAL_PAYMENT_RESULT, ExternalPaymentResult.GoBack)
            }

            activity?.apply {
                setResult(
                    Activity.RESULT_CANCELED,
                    intent
                )
                finish()

                TransitionHelper.slideOverOutRightTransition(this)
            }
        }

        // Each emitted payment button replaces the WebView's current page with its url.
        viewModel.requestedPaymentUrl.observeAsData(viewLifecycleOwner) { paymentButton ->
            viewBinding.paymentWebView.loadUrl(paymentButton.url)
        }

        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            if (error.type is PaymentResult.Message) {
                val message = error.message ?: getString(R.string.error_inesperado)

                showWarningDialog(
                    message = message
                ) { viewModel.onErrorNotResolved(error) }
            }
        }

        // Completion sets RESULT_OK with Finish; the slide transition is applied after finish so
        // that it animates the activity's exit.
        viewModel.completeNavigation.observeAsEvent(viewLifecycleOwner) {
            val intent = Intent().apply {
                putExtra(KEY_EXTERNAL_PAYMENT_RESULT, ExternalPaymentResult.Finish)
            }

            activity?.apply {
                setResult(
                    Activity.RESULT_OK,
                    intent
                )
                finish()

                TransitionHelper.slideOverOutRightTransition(this)
            }
        }
    }


    companion object {

        const val KEY_EXTERNAL_PAYMENT_REQUEST = "com.ixvaza.payments.external.webview.external_payment_request"
        const val KEY_EXTERNAL_PAYMENT_RESULT = "com.ixvaza.payments.external.webview.external_payment_result"

        /**
         * The non-null cast throws if the intent or the extra is missing, so this only works for
         * hosts launched through PaymentWebviewActivity.getIntentBuilder.
         */
        fun getExternalPaymentRequest(intent: Intent?): ExternalPaymentRequest {
            return intent?.getSerializableExtra(KEY_EXTERNAL_PAYMENT_REQUEST) as ExternalPaymentRequest
        }
    }
}
