/*
 * Shows a payment voucher whose view model is built from the invoice navigation argument, and
 * turns that view model's events into activity actions. onCreateView inflates the binding and
 * attaches the view model. onViewCreated then runs setupViews, for insets, back handling and the
 * reveal animation, followed by observeViewModel. The observed events finish the activity with
 * RESULT_OK, open a website, start the JalvoNo screen, or share a link as plain text.
 */
package com.ixvaza.featureServicespayment.presentation.voucher

import android.animation.Animator
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.app.ShareCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ixvaza.feature.jalvoNoPublic.JalvoNoNavigation
import com.ixvaza.featureServicespayment.databinding.FragmentPayServiceVoucherBinding
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.transitionFade
import com.ixvaza.viewutils.extensions.transitionForward
import com.ixvaza.featureServicespayment.R
import kotlin.math.hypot
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PayServiceVoucherFragment : Fragment() {

    /**
     * Assigned in onCreateView, so setupViews and observeViewModel must run only after it.
     */
    private lateinit var binding : FragmentPayServiceVoucherBinding

    private val navArgs by navArgs<PayServiceVoucherFragmentArgs>()

    private val jalvoNoNavigation : JalvoNoNavigation by inject()

    /**
     * Created lazily on first access, passing the invoice from navArgs, so the navigation
     * arguments must carry an invoice.
     */
    private val viewModel : PayServicesVoucherViewModel by viewModel {
        parametersOf(navArgs.invoice)
    }

    private lateinit var loadingView : LoadingViewInterface

    private fun setupViews(){
        // The loading overlay is inflated from dialog_loading into clRoot.
        loadingView = OverlayLoadingViewHelper(binding.clRoot , R.layout.dialog_loading , LayoutInflater.from(context))

        ViewCompat.requestApplyInsets(binding.root)
        requireActivity().setStatusBarColor()
        // Registered enabled, so back presses are intercepted and closeVoucher is called
        // instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner ,true) {
            viewModel.closeVoucher()
        }

        binding.updateRootTopAndBottomPaddingAccordingInsets()

        // Circular reveal of the voucher from its top-left corner once laid out
        binding.root.runOnceOnGlobalLayout {
            val x = binding.clRoot.left
            val y = binding.clRoot.top
            // The radius is the view's diagonal, so a circle grown from a corner covers all of it;
            // for a 300 by 400 view it is 500.
            val finalRadius = hypot(binding.clRoot.width.toDouble(), binding.clRoot.height.toDouble()).toInt()

            val anim: Animator = ViewAnimationUtils.createCircularReveal(binding.clRoot, x, y, 0f, finalRadius.toFloat())

            // The view is made visible just before the animation starts, so it appears through the
            // growing circle.
            binding.clRoot.visibility = View.VISIBLE

            anim.start()
        }

    }


    /**
     * Opens the system chooser with the link as plain text, titled by the share string.
     */
    private fun shareText(link: String) {
        ShareCompat.IntentBuilder(requireActivity())
            .setType("text/plain")
            .setChooserTitle(resources.getString(R.string.share))
            .setText(link)
            .startChooser()
    }


    private fun observeViewModel(){

        viewModel.finishDirection.observeAsEvent(viewLifecycleOwner) {
            requireActivity().apply {
                // The result is set before finish so the calling activity receives RESULT_OK, and
                // the fade transition is applied after finish.
                setResult(RESULT_OK)
                finish()
                transitionFade()
            }
        }

        viewModel.moreInfoDirection.observeAsEvent(viewLifecycleOwner) {
            // Only the host of the event's URL is passed, together with four enter and exit
            // animations.
            WebLinkUtil.openWebSite(
                it.url.host ,
                context ,
                R.anim.layout_in_left ,
                R.anim.layout_out_to_left_middle ,
                R.anim.layout_in_from_left_middle ,
                R.anim.layout_out_right)
        }

        viewModel.navigationToJalvoNoDirection.observeAsEvent(viewLifecycleOwner) {
            // The intent is built from the event's movementId and started with a forward
            // transition.
            val intent = jalvoNoNavigation.getJalvoNoIntent(it.movementId).build(requireContext())
            startActivity(intent)
            requireActivity().transitionForward()
        }

        viewModel.shareLink.observeAsEvent(viewLifecycleOwner) {link ->
            link?.let { shareText(it) }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentPayServiceVoucherBinding.inflate(inflater, container , false)
        // Binds data binding observers to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls use binding, which onCreateView has already assigned.
        setupViews()
        observeViewModel()
    }

}
