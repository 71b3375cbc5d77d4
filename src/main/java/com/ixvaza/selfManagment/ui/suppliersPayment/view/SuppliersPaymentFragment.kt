/*
 * Shows the suppliers-payment web page in a fragment bound to SuppliersPaymentViewModel, which
 * Koin supplies and data binding receives. After the view is created it builds an overlay loading
 * view and observes loading, back navigation and errors. It locks portrait orientation while
 * resumed, tells the view model when it returns to the foreground, and lets the host activity
 * drive web-view back navigation.
 */
package com.ixvaza.selfManagment.ui.suppliersPayment.view

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.callbacks.ClickListener
import app.state.ViewModelState
import com.ixvaza.selfManagment.R
import com.ixvaza.selfManagment.databinding.SuppliersPaymentUrlFragmentBinding
import com.ixvaza.selfManagment.ui.suppliersPayment.viewModel.SuppliersPaymentViewModel
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.showWarningAlertDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import webview.WebViewFragment

internal class SuppliersPaymentFragment: Fragment(), WebViewFragment {

    companion object {
        fun newInstance() = SuppliersPaymentFragment()
    }

    private lateinit var mBinding: SuppliersPaymentUrlFragmentBinding

    internal val viewModel: SuppliersPaymentViewModel by viewModel()

    private lateinit var mLoadingView: LoadingViewInterface

    private fun updateLoading(loading: Boolean?) {
        // Null counts as not loading, so the overlay is hidden.
        if (loading == true) {
            mLoadingView.show()
        } else {
            mLoadingView.hide()
        }
    }

    private fun setupViews() {
        mLoadingView = OverlayLoadingViewHelper(
            root = mBinding.clRoot,
            viewId = R.layout.dialog_loading,
            inflater = LayoutInflater.from(requireContext())
        )
        (activity as? AppCompatActivity)?.supportActionBar?.title =
            getString(R.string.menu_suppliers_payment_webview)
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            updateLoading(loading)
        }

        // The host activity must implement ClickListener, or this cast throws.
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            (activity as ClickListener).onTriggered()
        }

        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            if (error.type is ViewModelState.Initial) {
                this.showWarningAlertDialog(
                    message = error.description ?: getString(R.string.error_inesperado),
                    title = error.message
                ){
                    viewModel.onErrorResolved(error)
                }
            }
        }
    }

    override fun canGoBackWebView() = mBinding.webview.canGoBack()

    override fun goBackWebView() {
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = SuppliersPaymentUrlFragmentBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.viewmodel = viewModel
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen restores full sensor rotation for whatever is shown next.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onResume() {
        super.onResume()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        viewModel.onViewIsOnForeground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first because the loading observer calls mLoadingView, a lateinit
        // property that is only assigned there.
        setupViews()
        observeViewModel()
    }
}
