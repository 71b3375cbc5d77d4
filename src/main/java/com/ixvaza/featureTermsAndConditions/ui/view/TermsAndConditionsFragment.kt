/*
 * Shows a terms-and-conditions page in a WebView, driven by a TermsAndConditionsViewModel that
 * Koin builds from the type stored in the fragment arguments. onCreateView inflates the
 * data-binding layout first. It then sets up back-press blocking, a loading overlay and the web
 * client, and finally subscribes to the view model. The view model supplies the URL to load, a
 * loading flag, errors, completion directions and a request for an explanation dialog. On
 * completion the fragment either finishes its host activity with OK or CANCELED, or asks the view
 * model to log out.
 */
package com.ixvaza.featureTermsAndConditions.ui.view

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.state.ViewModelError
import com.ixvaza.featureTermsAndConditions.R
import com.ixvaza.featureTermsAndConditions.databinding.TermsAndConditionLayoutBinding
import com.ixvaza.featureTermsAndConditions.ui.viewmodel.CompleteTyCNavigationDirection
import com.ixvaza.featureTermsAndConditions.ui.viewmodel.TermsAndConditionsViewModel
import com.ixvaza.featureTermsAndConditions.ui.viewmodel.TyCError
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper

class TermsAndConditionsFragment : Fragment() {
    private lateinit var binding: TermsAndConditionLayoutBinding
    private lateinit var loadingView: LoadingViewInterface
    /**
     * The view model is built lazily on first use, and its parameter is the type that newInstance
     * stored in the arguments; it is null when the fragment has no arguments.
     */
    private val viewModel by viewModel<TermsAndConditionsViewModel> {
        parametersOf(arguments?.get(TERMS_AND_CONDITIONS_TYPE_KEY))
    }

    /**
     * Keeps every link navigation inside this WebView, and shows the loading bar while a page
     * loads and hides it when the page finishes.
     */
    private val webViewClient =
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String,
            ): Boolean {
                // Loading the URL in the same view and returning true means link taps never hand
                // off to another app.
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?,
            ) {
                super.onPageFinished(view, url)
                binding.webViewLoadingBar.visibility = View.GONE
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?,
            ) {
                super.onPageStarted(view, url, favicon)
                binding.webViewLoadingBar.visibility = View.VISIBLE
            }
        }

    /**
     * When the fragment is no longer attached, activity is null and nothing is set or finished.
     */
    private fun closeWithResult(resultCode: Int) {
        activity?.run {
            setResult(resultCode)
            finish()
        }
    }

    private fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) {
        binding = TermsAndConditionLayoutBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
    }

    private fun showAlertDialog(
        title: String,
        contentText: String,
        buttonText: String,
    ) {
        GenericAlertDialog
            .Builder(GenericAlertDialog.DialogType.WARNING)
            .setTitle(title)
            .setContentText(contentText)
            .addButton(name = buttonText, style = GenericAlertDialog.ButtonStyle.NORMAL)
            .build(requireContext())
            .show()
    }

    /**
     * A rejected mandatory term is passed straight back to the view model, with no dialog.
     */
    private fun showNotResolvedError(error: ViewModelError<TyCError>) {
        viewModel.onErrorNotResolved(error)
    }

    private fun showErrorDialog(error: ViewModelError<TyCError>) {
        GenericAlertDialog
            .Builder(GenericAlertDialog.DialogType.WARNING)
            .setTitle(error.message ?: getString(R.string.error))
            .setContentText(error.description ?: getString(R.string.error_inesperado))
            .addButton(R.string.ok, GenericAlertDialog.ButtonStyle.DISMISS) {
                // The error is reported as not resolved only when the user presses the button.
                viewModel.onErrorNotResolved(error)
            }.build(requireContext())
            .show()
    }

    private fun loadTermsUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    fun initViews() {
        // An enabled no-op callback keeps back presses from leaving this screen
        activity?.onBackPressedDispatcher?.addCallback(this) {}
        // The overlay is attached to mainFrame, so binding must already be inflated.
        loadingView =
            OverlayLoadingViewHelper(
                binding.mainFrame,
                R.layout.dialog_loading,
                LayoutInflater.from(requireContext()),
            )
        binding.webView.webViewClient = webViewClient
    }

    fun observeViewModel() {
        // State streams use observeAsData, and one-time actions such as completion and the
        // explanation dialog use observeAsEvent.
        viewModel.loading.observeAsData(this) { isLoading ->
            if (isLoading) loadingView.show() else loadingView.hide()
        }
        viewModel.currentTermsAncConditions.observeAsData(this) {
            loadTermsUrl(it.url)
        }
        viewModel.error.observeAsData(this) { error ->
            when (error.type) {
                TyCError.MandatoryRejected -> showNotResolvedError(error)
                TyCError.IsNotLegalManager -> showErrorDialog(error)
                TyCError.Other -> showErrorDialog(error)
                else -> {}
            }
        }

        viewModel.completeNavigation.observeAsEvent(this) { direction: CompleteTyCNavigationDirection ->
            binding.clContent.visibility = View.GONE
            // Success is checked first, so success=true with shouldLogout=true closes with
            // RESULT_OK. success=false with shouldLogout=true calls logout and leaves the activity
            // open.
            when {
                direction.success -> closeWithResult(Activity.RESULT_OK)
                direction.shouldLogout -> viewModel.logout()
                else -> closeWithResult(Activity.RESULT_CANCELED)
            }
        }

        viewModel.showExplanationDialog.observeAsEvent(this) {
            showAlertDialog(
                getString(R.string.terms_and_conditions_explanation_dialog_title),
                getString(R.string.terms_and_conditions_explanation_dialog_content),
                getString(R.string.see),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must exist before initViews and observeViewModel, since both use it.
        initBinding(inflater, container)
        initViews()
        observeViewModel()
        return binding.root
    }

    companion object {
        const val TAG = "TermsAndconditionsFragment"
        /**
         * The activity uses this same key to write the type into the intent and read it back.
         */
        const val TERMS_AND_CONDITIONS_TYPE_KEY = "com.ixvaza.featureTermsAndConditions.ui.view.TermsAndconditionsFragment.TERMS_AND_CONDITIONS_TYPE_KEY"

        fun newInstance(tycFeature: TermsAndConditionType) =
            TermsAndConditionsFragment().apply {
                arguments = Bundle().apply {
                    // The type is stored serializable under the shared key, which the viewModel
                    // delegate reads as its Koin parameter.
                    putSerializable(TERMS_AND_CONDITIONS_TYPE_KEY, tycFeature)
                }
            }
    }
}
