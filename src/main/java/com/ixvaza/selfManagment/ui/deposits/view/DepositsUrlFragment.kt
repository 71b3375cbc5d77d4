/*
 * Shows a deposits web page and drives its loading overlay, back navigation and error dialogs from
 * a view model, observed against the view lifecycle. The binding is inflated in onCreateView and
 * must exist before onViewCreated builds the overlay, sets the toolbar title, registers the
 * JavaScript interface and starts observing. While resumed, the screen is locked to portrait. The
 * hosting activity can step back through the page history through the WebViewFragment methods.
 */
package com.ixvaza.selfManagment.ui.deposits.view

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import app.callbacks.ClickListener

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.featureAnalyticsWebviewEventsFirebasePublic.AnalyticsWebViewInterface
import com.ixvaza.selfManagment.R
import com.ixvaza.selfManagment.databinding.DepositsUrlFragmentBinding
import com.ixvaza.selfManagment.ui.deposits.viewModel.DepositsUrlViewModel
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.showWarningAlertDialog

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.state.ViewModelState

import webview.WebViewFragment

class DepositsUrlFragment : Fragment(), WebViewFragment {

    private val analyticsLogger: AnalyticsLogger by inject()
    private val analyticsWebViewInterface: AnalyticsWebViewInterface by inject()
    private val viewModel: DepositsUrlViewModel by viewModel()

    private lateinit var mLoadingView: LoadingViewInterface
    private lateinit var mBinding: DepositsUrlFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = DepositsUrlFragmentBinding.inflate(inflater, container, false).apply {
            // Binding to the view lifecycle stops layout expressions from updating after the view
            // is destroyed, even if the fragment instance survives.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DepositsUrlFragment.viewModel
        }
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Pausing hands rotation back to the device sensor, and onResume locks portrait again, so
        // the lock applies only while this screen is in front.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, not just on first
        // display.
        viewModel.onViewIsOnForeground()
        analyticsLogger.logEvent(ScreenViewEvent("Deposits", "DepositsUrlFragment"))
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarAndLoading()
        observeViewModel()
    }

    private fun setupToolbarAndLoading() {
        // mLoadingView is lateinit, so the loading observer must be registered after this line or
        // it would touch an uninitialised field.
        mLoadingView = OverlayLoadingViewHelper(mBinding.clRoot, R.layout.dialog_loading, LayoutInflater.from(requireContext()))
        (activity as? AppCompatActivity)?.supportActionBar?.title = this.getString(R.string.menu_deposits_webview)
        registerJavascriptInterface()
    }

    private fun registerJavascriptInterface() {
        val analyticsInterface = analyticsWebViewInterface.getAnalyticsInterface()
        // Page scripts reach this object under whatever name its own tag returns.
        mBinding.webview.addJavascriptInterface(analyticsInterface, analyticsInterface.tag)
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                mLoadingView.show()
            } else {
                mLoadingView.hide()
            }
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            (activity as ClickListener).onTriggered()
        }

        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            if (error.type is ViewModelState.Initial) {
                showWarningAlertDialog(
                    error.description ?: getString(R.string.error_inesperado), error.message
                ) {
                    viewModel.onErrorResolved(error)
                }
            }
        }
    }

    override fun canGoBackWebView(): Boolean {
        return mBinding
            .webview
            .canGoBack()
    }

    override fun goBackWebView() {
        // Checking canGoBack first makes this a no-op when the web view has no earlier page.
        if (mBinding
                .webview
                .canGoBack()
        ) {
            mBinding
                .webview
                .goBack()
        }
    }

    companion object {
        fun newInstance(): DepositsUrlFragment = DepositsUrlFragment()
    }
}
