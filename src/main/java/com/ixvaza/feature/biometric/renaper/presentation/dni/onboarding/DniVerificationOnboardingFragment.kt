/*
 * Shows the DNI onboarding screen and turns its view model's one-shot events into navigation. The
 * events lead to the photo step, to closing the activity, or to opening the Renaper terms page.
 * onCreateView must run first, because it creates the binding that onViewCreated later uses.
 * onViewCreated then sets up insets, status bar color, back handling and the colored terms notice
 * before it starts observing. Each onStart asks the activity-scoped rotation view model for
 * portrait, and each onResume logs a screen view, so coming back to this screen logs again.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvaza.feature.biometric.R
import com.ixvaza.feature.biometric.databinding.DniVerificationOnboardingFragmentLayoutBinding
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.general.ScreenOrientation
import com.model.ixvaza.config.AppConfiguration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the onboarding step of the DNI verification flow: leads the user
 * to taking the DNI photo and opens the Renaper terms on request.
 */
class DniVerificationOnboardingFragment : Fragment() {
    /**
     * Assigned only in onCreateView; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding : DniVerificationOnboardingFragmentLayoutBinding
    private val viewModel : DniVerificationOnboardingViewModel by viewModel()

    // Scoped to the host activity
    private val activityRotationViewModel: ActivityRotationViewModel by sharedViewModel()

    private val appConfiguration : AppConfiguration by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = DniVerificationOnboardingFragmentLayoutBinding.inflate(inflater, container, false)
        // Uses the view lifecycle rather than the fragment's, so bound LiveData stops updating
        // once the view is destroyed.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel
        // Read once at inflation; a later configuration change is not reflected until the view is
        // recreated.
        viewBinding.hasSuccessScreen = appConfiguration.biometricConfiguration.hasSuccessScreen
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the photo step or the browser logs another
        // screen view.
        viewModel.logScreen()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so portrait is requested again whenever the screen becomes visible.
        activityRotationViewModel.setNewOrientation(ScreenOrientation.SelectedPortraitState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewCallbacks()
        observeViewModel()
    }

    /**
     * Shows the terms notice and colors it with [R.color.colorBeta] from
     * where the Renaper notice starts to the end of the text.
     */
    private fun applyTermsNoticeSpan() {
        val notice = getString(R.string.identification_terms_notice_renaper)
        val fullText = getString(R.string.identification_terms_notice, notice)
        val spannable = SpannableString.valueOf(SpannableStringBuilder().append(fullText))
        // The formatted notice must contain the Renaper part: indexOf would otherwise return -1,
        // which setSpan rejects. For example, with the notice at index 20 of a 60-character text,
        // the color spans 20 to 60.
        val start = fullText.indexOf(notice)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorBeta)),
            start,
            fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.tvTyc.text = spannable
    }


    private fun setupViewCallbacks() {
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
        requireActivity().apply {
            setStatusBarColor()
        }

        requireActivity().onBackPressedDispatcher.apply {
            // Tied to the view lifecycle, so the callback is removed with the view; while
            // registered it replaces default back handling and sends back presses through the view
            // model.
            addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }
        // Must come after the binding exists, since it writes into tvTyc.
        applyTermsNoticeSpan()
    }

    private fun observeViewModel() {
        // Fires for each back event, whether it came from the system back callback or from the
        // layout.
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            val navController = findNavController()
            if (!navController.popBackStack()) {
                // Nothing left to pop: close the activity instead.
                activity?.apply {
                    finish()
                    // Runs the downward exit transition right after finish so the closing activity
                    // animates out.
                    TransitionHelper.outToDownTransition(this)
                }
            }
        }

        viewModel.navigateToTakePicture.observeAsEvent(viewLifecycleOwner){
            val action = DniVerificationOnboardingFragmentDirections.actionToDniPhoto()
            findNavController().navigate(action)
        }

        viewModel.navigateToTermsAndConditions.observeAsEvent(viewLifecycleOwner){
            // Opens the URL from string resources; the four animation resources are handed to
            // WebLinkUtil, which decides how they are used.
            WebLinkUtil.openWebSite(getString(R.string.renaper_terms_url), context,
                R.anim.layout_in_left,
                R.anim.layout_out_to_left_middle,
                R.anim.layout_in_from_left_middle,
                R.anim.layout_out_right)
        }
    }
}
