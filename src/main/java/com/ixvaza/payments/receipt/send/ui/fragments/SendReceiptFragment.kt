/*
 * Shows the send-receipt screen and binds its layout to a SendReceiptViewModel that Koin creates
 * with the reference number from the hosting activity's intent. Once the view exists, the fragment
 * subscribes to the view model. Loading changes hide the keyboard and toggle an overlay, and a
 * service error opens a warning dialog with cancel and retry buttons. A back event finishes the
 * activity, while success logs the email send and finishes with RESULT_OK.
 */
package com.ixvaza.payments.receipt.send.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.ixvaza.payments.receipt.send.R
import com.ixvaza.payments.receipt.send.databinding.SendReceiptFragmentBinding
import com.ixvaza.payments.receipt.send.viewmodel.SendReceiptViewModel
import com.ixvaza.payments.receipt.send.viewmodel.utils.SendReceiptError
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.state.ViewModelError

class SendReceiptFragment : Fragment() {

    /**
     * The lambda runs only when the view model is first created; with no activity or no extra, the
     * reference number passed is null.
     */
    private val viewModel: SendReceiptViewModel by viewModel {
        parametersOf(getRefNumber(activity?.intent))
    }

    private lateinit var viewBinding: SendReceiptFragmentBinding
    private lateinit var loadingView: LoadingViewInterface

    private fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(viewBinding.root.windowToken, 0)
    }

    /**
     * Neither button retries anything itself; each only tells the view model how the error was
     * handled.
     */
    private fun showErrorDialog(error: ViewModelError<SendReceiptError>) {
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
            .setTitle(R.string.send_receipt_error_title)
            .setContentText(R.string.send_receipt_error_message)
            .setButtonsOrientation(GenericAlertDialog.ButtonsOrientation.HORIZONTAL)
            .addButton(R.string.cancelar, GenericAlertDialog.ButtonStyle.DISMISS) {
                viewModel.onErrorNotResolved(error)
            }
            .addButton(R.string.retry, GenericAlertDialog.ButtonStyle.NORMAL) {
                viewModel.onErrorResolved(error)
            }
            .build(requireContext())
            .show()
    }

    private fun setupViews() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext())
        )

        // Asks the framework to dispatch window insets to the root view again.
        ViewCompat.requestApplyInsets(viewBinding.root)
        activity?.setStatusBarColor()
    }

    private fun observeViewModel() {
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            activity?.finish()
        }

        viewModel.error.observeAsData(viewLifecycleOwner) {
            // Only ServiceError opens a dialog; every other error type is ignored here.
            when (it.type) {
                SendReceiptError.ServiceError -> showErrorDialog(it)
                else -> return@observeAsData
            }
        }

        viewModel.loading.observeAsData(viewLifecycleOwner) {
            // The keyboard is hidden on every loading change, whether the value is true or false.
            hideKeyboard()

            if (it) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            // Logging happens before the activity finishes; the result Intent carries no extras.
            viewModel.logSendEmail()
            activity?.apply {
                val data = Intent()
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Initialize the view binding
        viewBinding = SendReceiptFragmentBinding.inflate(inflater, container, false).apply {
            // Setting the lifecycle owner makes the layout's bound expressions follow the view
            // lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SendReceiptFragment.viewModel
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupViews()
    }

    companion object {

        const val KEY_REF_NUMBER = "com.ixvaza.receipt.send.ref_number"

        /**
         * Returns null when the intent is null or has no string under KEY_REF_NUMBER.
         */
        fun getRefNumber(intent: Intent?): String? =
            intent?.getStringExtra(KEY_REF_NUMBER)
    }
}
