/*
 * Shows the lendings screen, binds its layout to LendingsViewModel and reacts to the view model's
 * loading, back and error streams. Loading toggles an overlay on the root layout, and a back event
 * goes to the activity. A terms-required error opens the terms screen for a result, which comes
 * back through onReturnedFromTermsAndCondition. Other errors show a warning dialog that reports
 * resolution to the view model. Portrait is locked only while resumed, and the host can step the
 * embedded webview back through WebViewFragment.
 */
package com.ixvaza.selfManagment.ui.lendings.view

import android.app.Activity
import android.content.Intent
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
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionNavigation
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import com.ixvaza.selfManagment.R
import com.ixvaza.selfManagment.databinding.LendingsFragmentBinding
import com.ixvaza.selfManagment.ui.lendings.model.LendingsUiError
import com.ixvaza.selfManagment.ui.lendings.viewmodel.LendingsViewModel
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.showWarningAlertDialog

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import webview.WebViewFragment

internal class LendingsFragment : Fragment(), WebViewFragment {

    private val viewModel: LendingsViewModel by viewModel()
    private val termsAndConditionNavigation: TermsAndConditionNavigation by inject()
    private val analyticsLogger: AnalyticsLogger by inject()

    /**
     * Set in onCreateView, so every later use, including the webview back calls, needs the view to
     * exist first.
     */
    private lateinit var mBinding: LendingsFragmentBinding
    private lateinit var mLoadingView: LoadingViewInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logged on every view creation, so a view rebuilt from the back stack logs the screen
        // again.
        analyticsLogger.logEvent(
            ScreenViewEvent(
                "Lendings",
                "LendingsFragment"
            )
        )
        mBinding = LendingsFragmentBinding.inflate(inflater, container, false).apply {
            // Tying bindings to the view lifecycle stops layout observers when the view is
            // destroyed while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            viewmodel = viewModel
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews goes first because the loading observer calls mLoadingView, which setupViews
        // initializes.
        setupViews()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Portrait is forced only while resumed, and releasing it here lets other screens rotate.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onResume() {
        super.onResume()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun setupViews() {
        mLoadingView = OverlayLoadingViewHelper(
            mBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext())
        )

        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            // If the activity has no action bar, the title is skipped.
            title = getString(R.string.menu_lendings_webview)
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) mLoadingView.show() else mLoadingView.hide()
        }

        // Activities that don't implement ClickListener get no back signal.
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            (requireActivity() as? ClickListener)?.onTriggered()
        }

        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            when (val e = error.type) {
                is LendingsUiError.TermsAndConditionRequired -> {
                    openTermsAndConditions(e.termsID)
                }

                is LendingsUiError.Other -> {
                    // A null description falls back to the generic unexpected-error text.
                    showWarningAlertDialog(
                        error.description ?: getString(R.string.error_inesperado),
                        error.message,
                        {
                            viewModel.onErrorResolved(error)
                        }
                    )
                }

                // An error without a type shows nothing.
                null -> Unit
            }
        }
    }

    private fun openTermsAndConditions(termsAndConditionID: Int) {
        termsAndConditionNavigation
            .getTermsAndConditionIntent(TermsAndConditionType.Feature(termsAndConditionID))
            .apply { startActivityForResult(build(requireContext()), TERMS_AND_CONDITION) }
        TransitionHelper.inToUpTransition(requireActivity())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            TERMS_AND_CONDITION -> {
                // Any code other than RESULT_OK, such as a cancel from pressing back, counts as
                // declined.
                val isAccepted = resultCode == Activity.RESULT_OK
                viewModel.onReturnedFromTermsAndCondition(isAccepted)
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun canGoBackWebView(): Boolean {
        return mBinding.webview.canGoBack()
    }

    override fun goBackWebView() {
        // Checked again, so a call with no webview history does nothing.
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack()
        }
    }

    companion object {
        /**
         * Only request code this fragment starts activities with.
         */
        private const val TERMS_AND_CONDITION = 1

        fun newInstance() = LendingsFragment()
    }
}
