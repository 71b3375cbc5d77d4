/*
 * Hosts a WebView recharge and service-payment screen that RechargesServicesViewModel drives. The
 * view model emits the URL to load, a loading flag, error events and a back-navigation event, and
 * the fragment renders each of them. Messages from the page reach three WebViewMessageImpl
 * callbacks, which send an SMS, open a file URL in another app, or close the host activity. Errors
 * that need terms acceptance or activation launch other activities with startActivityForResult,
 * and onActivityResult reports the outcome back to the view model. The host activity does the
 * closing and must implement ClickListener.
 */
package com.ixvaza.featureRechargesPaymentWebview.presentation.webView

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.callbacks.ClickListener
import app.sms.SmsLauncher
import app.state.ViewModelError
import com.ixvaza.featureFeatureRechargesPaymentWebview.R
import com.ixvaza.featureFeatureRechargesPaymentWebview.databinding.RechargesServicesFragmentBinding
import com.ixvaza.featureRechargesPaymentWebview.presentation.model.RechargesServicesUIError
import com.ixvaza.featureRechargesPaymentWebview.presentation.model.RechargesServicesUIError.RechargesAndSelreRenActivationRequired
import com.ixvaza.featureRechargesPaymentWebview.presentation.model.RechargesServicesUIError.TermsAndConditionsRequired
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionNavigation
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import mitaVan.view.AskRechargesAndSelreRenActivationActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RechargesServicesFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    private lateinit var binding: RechargesServicesFragmentBinding

    private lateinit var loadingView: LoadingViewInterface

    private val viewModel: RechargesServicesViewModel by viewModel()

    private val termsAndConditionNavigation: TermsAndConditionNavigation by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RechargesServicesFragmentBinding.inflate(inflater, container, false)
        // Ties data-binding observation to the view's lifecycle, not the fragment's, so updates
        // stop once the view is destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run before observeViewModel, because the observers use the lateinit
        // loadingView and the web view that setupViews prepares.
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // The overlay sits on clRoot and is only shown or hidden by the loading observer.
        loadingView = OverlayLoadingViewHelper(
            binding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context),
        )

        ViewCompat.requestApplyInsets(binding.root)
        requireActivity().setStatusBarColor()

        (requireActivity() as AppCompatActivity).supportActionBar?.title =
            getString(R.string.recharge_and_service_payment)

        // Back presses do not pop anything here: the view model decides, and its navigateBack
        // event closes the activity. The callback is removed along with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }

        binding.updateRootTopAndBottomPaddingAccordingInsets()
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The lambdas are, in order, send SMS, open a file URL and close. The SMS has no
        // recipient, only the body the page supplied. Closing is posted to the UI thread so it can
        // be requested from another thread.
        val webViewMessage = WebViewMessageImpl(
            { smsContent ->
                SmsLauncher.sendSmsFromFragment(
                    fragment = this,
                    address = null,
                    body = smsContent,
                )
            },
            { urlFile ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlFile)))
            },
            {
                requireActivity().runOnUiThread {
                    closeActivity()
                }
            })
        val rechargesServicesWebClient = RechargesServicesWebClient(webViewMessage)
        binding.rechargesServicesWebView.apply {
            settings.apply {
                javaScriptEnabled = true
                builtInZoomControls = true
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                allowContentAccess = true
                defaultTextEncodingName = "utf-8"
                loadsImagesAutomatically = true
                cacheMode = WebSettings.LOAD_DEFAULT
                javaScriptCanOpenWindowsAutomatically = true
                displayZoomControls = false
                setSupportZoom(false)
            }
            // The same client object is both the WebViewClient and the owner of the JavaScript
            // interface, which page scripts reach under the name RechargesServicesWebClient.TAG.
            addJavascriptInterface(
                rechargesServicesWebClient.JavaScriptInterface(),
                RechargesServicesWebClient.TAG
            )
            webViewClient = rechargesServicesWebClient
        }
    }

    override fun onResume() {
        super.onResume()

        // Portrait is forced only while this fragment is resumed.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onPause() {
        super.onPause()

        // On pause, full-sensor rotation is restored so the rest of the host activity can rotate.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading: Boolean ->
            if (isLoading) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        // A null message shows empty text. Other closes the activity after reporting not-resolved.
        // TermsAndConditionsRequired waits for the button before opening terms. Activation opens
        // at once with no dialog. A null type is ignored.
        viewModel.error.observeAsEvent(viewLifecycleOwner) { viewModelError ->

            when (val errorType = viewModelError.type) {
                is RechargesServicesUIError.Other -> {
                    GenericAlertDialog
                        .Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(getString(R.string.generic_dialog_error_title))
                        .setContentText(errorType.message ?: "")
                        .addButton(
                            R.string.understood,
                            GenericAlertDialog.ButtonStyle.DISMISS,
                            listener = {
                                viewModel.onErrorNotResolved(viewModelError)
                                closeActivity()
                            },
                        )
                        .build(requireContext())
                        .show()
                }

                is TermsAndConditionsRequired -> {
                    GenericAlertDialog
                        .Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(getString(R.string.generic_dialog_error_title))
                        .setContentText(errorType.message ?: "")
                        .addButton(
                            R.string.understood,
                            GenericAlertDialog.ButtonStyle.DISMISS,
                            listener = {
                                openTermsAndConditions(errorType.termsId)
                            },
                        )
                        .build(requireContext())
                        .show()
                }

                is RechargesAndSelreRenActivationRequired -> {
                    openPayActivation()
                }
                null -> {}
            }
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            closeActivity()
        }

        // Every new URL value reloads the web view.
        viewModel.webViewURL.observeAsData(viewLifecycleOwner) { rechargeModel ->
            binding.rechargesServicesWebView.loadUrl(rechargeModel.url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with request codes not listed here go to the default handling.
        when (requestCode) {
            OPEN_TERMS_AND_CONDITION_REQUEST_CODE -> handleTermsResult(resultCode)
            OPEN_AUTOMATIC_PAY_ACTIVATION_REQUEST_CODE -> {
                // Both outcomes go through onErrorResolved, with resultCodeOk true only for
                // RESULT_OK. For example, a cancelled activation arrives as RESULT_CANCELED and is
                // reported with resultCodeOk = false. Terms results differ, because they split
                // into resolved and not-resolved.
                viewModel.onErrorResolved(
                    ViewModelError(
                        type = RechargesAndSelreRenActivationRequired(
                            resultCodeOk = resultCode == Activity.RESULT_OK
                        )
                    )
                )
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Any result other than RESULT_OK, including a cancel, is reported as not resolved and closes
     * the screen. The rebuilt error carries termsId -1.
     */
    private fun handleTermsResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            viewModel.onErrorResolved(
                ViewModelError(type = TermsAndConditionsRequired(-1, resultCodeOk = true))
            )
        } else {
            viewModel.onErrorNotResolved(
                ViewModelError(type = TermsAndConditionsRequired(-1, resultCodeOk = false))
            )
            closeActivity()
        }
    }

    private fun openTermsAndConditions(termsId: Int) {
        val intent = termsAndConditionNavigation.getTermsAndConditionIntent(
            termsAndConditionType = TermsAndConditionType.Feature(termsId)
        ).build(requireContext())
        startActivityForResult(intent, OPEN_TERMS_AND_CONDITION_REQUEST_CODE)
        // The transition is applied right after the launch so that it animates the new activity.
        TransitionHelper.inToUpTransition(requireActivity())
    }

    private fun openPayActivation() {
        startActivityForResult(
            Intent(context, AskRechargesAndSelreRenActivationActivity::class.java),
            OPEN_AUTOMATIC_PAY_ACTIVATION_REQUEST_CODE
        )
        TransitionHelper.inToUpTransition(requireActivity())
    }

    /**
     * Throws ClassCastException if the host activity does not implement ClickListener.
     */
    private fun closeActivity() {
        (requireActivity() as ClickListener).onTriggered()
    }

    companion object {

        /**
         * These request codes must stay distinct, because onActivityResult routes on them.
         */
        private const val OPEN_TERMS_AND_CONDITION_REQUEST_CODE = 1
        private const val OPEN_AUTOMATIC_PAY_ACTIVATION_REQUEST_CODE = 2

        /**
         * The fragment is created with no arguments, since the view model supplies all state.
         */
        fun newInstance(): RechargesServicesFragment {
            return RechargesServicesFragment()
        }
    }
}
