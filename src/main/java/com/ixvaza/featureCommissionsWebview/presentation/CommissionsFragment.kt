/*
 * Shows commissions in a WebView driven by CommissionsViewModel. Once the view exists, the
 * fragment applies insets and the status bar color and configures the WebView. It then observes
 * the view model. Loading state toggles the host activity's loading pop-up, errors open a warning
 * dialog, back events trigger the activity's back press, and each URL value is loaded into the
 * WebView. A screen view is logged to analytics on every resume.
 */
package com.ixvaza.featureCommissionsWebview.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.featureCommissionsWebview.R
import com.ixvaza.featureCommissionsWebview.databinding.FragmentComissionsBinding
import com.ixvaza.featureCommissionsWebview.presentation.model.CommissionsUIError
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommissionsFragment : Fragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentComissionsBinding
    private val analyticsLogger: AnalyticsLogger by inject()

    private val viewModel: CommissionsViewModel by viewModel()

    /**
     * JavaScript, DOM storage and wide-viewport overview scaling are enabled. Zoom ends up off:
     * setSupportZoom(false) disables it and the zoom controls are hidden, even though
     * builtInZoomControls is true.
     */
    private fun configureWebView() {
        binding.commissionsWebView.let {
            with(it.settings) {
                javaScriptEnabled = true
                builtInZoomControls = true
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                allowContentAccess = true
                defaultTextEncodingName = "utf-8"
                loadsImagesAutomatically = true
                javaScriptCanOpenWindowsAutomatically = true
                displayZoomControls = false
                setSupportZoom(false)
            }
        }
    }

    private fun setupLayout() {
        // Requests an insets dispatch on the root before the padding extension below runs.
        ViewCompat.requestApplyInsets(binding.root)
        requireActivity().setStatusBarColor()
        binding.updateRootTopAndBottomPaddingAccordingInsets()

        configureWebView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentComissionsBinding.inflate(inflater, container, false)
        // Binds the data binding to the view's lifecycle rather than the fragment's, since the
        // fragment can outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logEvent(ScreenViewEvent("Commissions", "CommissionsFragment"))
    }

    /**
     * setupLayout must run before observeViewModel so the WebView settings are in place before any
     * URL is loaded into it.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupLayout()
        observeViewModel()
    }

    private fun observeViewModel() {
        // The `as` casts in these observers require the host to be CommissionsActivity; any other
        // host throws ClassCastException.
        viewModel.loading.observeAsData(viewLifecycleOwner) {
            if (it) {
                (activity as CommissionsActivity).showLoadingPopUp()
            } else {
                (activity as CommissionsActivity).hideLoadingPopUp()
            }
        }

        // Only CommissionsUIError.Other opens a dialog, with an empty body when it has no
        // description; a null type shows nothing. Dismissing the dialog calls onErrorNotResolved,
        // so the error is ignored rather than handled and no back navigation follows.
        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            when (val errorType = error.type) {
                is CommissionsUIError.Other -> GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .setTitle(getString(R.string.generic_dialog_error_title))
                    .setContentText(errorType.description.orEmpty())
                    .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                        viewModel.onErrorNotResolved(error)
                    }
                    .build(requireContext()).show()
                null -> Unit
            }
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            (activity as CommissionsActivity).onBackPressed()
        }

        // Every emitted model reloads the WebView with its URL.
        viewModel.webViewURL.observeAsData(viewLifecycleOwner) {
            binding.commissionsWebView.loadUrl(it.url)
        }
    }

    companion object
}
