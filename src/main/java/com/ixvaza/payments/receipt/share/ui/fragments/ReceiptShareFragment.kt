package com.ixvaza.payments.receipt.share.ui.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.ixvaza.commonresources.R as CommonResources
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent
import com.ixvaza.payments.receipt.share.R
import com.ixvaza.payments.receipt.share.databinding.ReceiptShareFragmentBinding
import com.ixvaza.payments.receipt.share.model.ReceiptShareRequest
import com.ixvaza.payments.receipt.share.viewmodel.ReceiptShareViewModel
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.inject
import results.ApiFailure

class ReceiptShareFragment : Fragment() {

    /**
     * The view model is created lazily by Koin, which receives the request read from the host
     * activity's intent as its constructor parameter.
     */
    private val viewModel: ReceiptShareViewModel by viewModel {
        parametersOf(getReceiptShareRequest(activity?.intent))
    }
    private lateinit var viewBinding: ReceiptShareFragmentBinding
    private lateinit var receiptShareRequest: ReceiptShareRequest
    /**
     * Resolved lazily through Koin's Java component, so the logger is looked up on first use
     * rather than at construction.
     */
    private val analyticsLogger by inject<AnalyticsLogger>(AnalyticsLogger::class.java)
    private lateinit var loadingView: LoadingViewInterface

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started. Only RESULT_CANCELED finishes the screen; any other result code leaves
     * it open.
     */
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { data ->
        if (data.resultCode == Activity.RESULT_CANCELED) {
            finishWithSuccess()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = ReceiptShareFragmentBinding.inflate(inflater, container, false)
        // Lets LiveData expressions in the layout stay in step with the view's lifecycle.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel
        // Keeps its own copy of the request so the analytics events can read its operationId.
        receiptShareRequest = getReceiptShareRequest(activity?.intent)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from WhatsApp logs the screen again.
        viewModel.logScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first because it initializes loadingView, which the loading observer
        // in observeViewModel uses.
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        viewModel.onContinueRequested.observeAsEvent(viewLifecycleOwner) { direction ->
            analyticsLogger.logEvent(
                CustomEvent(
                    "select_button_whatsapp_receipt",
                    Bundle().apply { "operation_id" to receiptShareRequest.operationId }
                )
            )
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.Builder().apply {
                scheme("whatsapp")
                authority("send")
                appendQueryParameter("phone", direction.phoneNumber)
                appendQueryParameter("text", direction.shareableReceipt.message)
            }.build()
            intent.setData(uri)

            try {
                // Throws ActivityNotFoundException when no installed app handles the intent.
                shareLauncher.launch(intent)
            } catch (exception: ActivityNotFoundException) {
                analyticsLogger.logEvent(
                    CustomEvent(
                        "transaction_not_found", Bundle()
                    )
                )
                // Mostramos un toast indicando que no hay app que pueda abrir whatsapp
                context?.let {
                    val appName = it.getString(R.string.receipt_share_action_share_via_whatsapp)
                    // The WhatsApp label is passed as the format argument of the shared "no app
                    // found" message.
                    val text = it.getString(CommonResources.string.no_app_found_for, appName)
                    Toast.makeText(it, text, Toast.LENGTH_LONG).show()
                }
            }
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            analyticsLogger.logEvent(
                CustomEvent(
                    "select_button_back_whatsapp_receipt",
                    Bundle().apply { "operation_id" to receiptShareRequest.operationId }
                )
            )
            activity?.let {
                // The fade transition is applied after finish(), so it covers the closing of the
                // activity.
                it.finish()
                TransitionHelper.fadeInFadeOut(it)
            }
        }

        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            if (error.type is ApiFailure.IOFailure) {
                analyticsLogger.logEvent(
                    CustomEvent("internal_services_error", Bundle())
                )
                GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING).setTitle(
                    error.message ?: getString(
                        CommonResources.string.generic_dialog_error_title
                    )
                ).setContentText(error.description ?: "").addButton(
                    CommonResources.string.understood, GenericAlertDialog.ButtonStyle.DISMISS
                ) {
                    // Dismissing the dialog reports the error as unresolved to the view model.
                    viewModel.onErrorNotResolved(error)
                }.build(requireContext()).show()
            }
        }
    }

    private fun finishWithSuccess() {
        // The host activity returns RESULT_OK to its caller before it closes.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
        TransitionHelper.fadeInFadeOut(requireActivity())
    }

    private fun setupViews() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            com.ixvaza.view.loading.R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed. The
        // back press is handed to the view model, which answers through navigateBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            viewModel.backRequested()
        }

    }

    companion object {
        const val RECEIPT_SHARE_REQUEST = "com.ixvaza.receipt.share.receipt_share_request"

        /**
         * Requires a non-null intent whose extra under RECEIPT_SHARE_REQUEST is a
         * ReceiptShareRequest. Otherwise the !! or the cast throws.
         */
        fun getReceiptShareRequest(intent: Intent?): ReceiptShareRequest =
            intent!!.getSerializableExtra(
                RECEIPT_SHARE_REQUEST
            ) as ReceiptShareRequest
    }

}
