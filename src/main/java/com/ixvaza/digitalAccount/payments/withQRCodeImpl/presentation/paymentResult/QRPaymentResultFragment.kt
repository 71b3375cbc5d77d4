/*
 * Shows the outcome of a QR payment and turns the view model's navigation events into screen
 * changes. Koin builds the view model from the two navigation arguments, and the data binding
 * reads its state through the view lifecycle. Once the view exists, the screen goes fullscreen,
 * back presses go to the view model, and the scroll view is revealed with a circular animation
 * after the first layout. Each navigation event then pops, retries, opens payment details in
 * another activity, or closes the activity.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentQrPaymentResultBinding
import com.ixvaza.feature.jalvoNoPublic.JalvoNoNavigation
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.transitionForward
import kotlin.math.hypot
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QRPaymentResultFragment : Fragment() {

    private val navArgs: QRPaymentResultFragmentArgs by navArgs()

    private lateinit var viewBinding: FragmentQrPaymentResultBinding

    private val jalvoNoNavigation: JalvoNoNavigation by inject()

    private val viewModel: QRPaymentResultViewModel by viewModel {
        // The payment data and response from the navigation arguments are passed to Koin as the
        // view model's construction parameters.
        parametersOf(navArgs.qrPaymentData, navArgs.qrPaymentResponse)
    }

    private fun setupView() {
        ViewCompat.requestApplyInsets(viewBinding.root)

        requireActivity().apply {
            setFullscreen()
            setStatusBarColor()
            // Back presses go to the view model instead of the default pop, and tying the callback
            // to the view lifecycle removes it when the view is destroyed.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }

        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()

        // Sizes are zero before layout, so the reveal waits for the first layout pass to read the
        // scroll view's real bounds.
        viewBinding.root.doOnLayout { startRevealAnimation() }
    }

    private fun startRevealAnimation() {

        // The circle grows from half the scroll view's right edge on its top edge to the diagonal:
        // a 300 by 400 view gives a final radius of 500, reached in 500 ms.
        val cx = (viewBinding.scrollview.right) / 2
        val cy = viewBinding.scrollview.top

        val dx = viewBinding.scrollview.width.toDouble()
        val dy = viewBinding.scrollview.height.toDouble()

        val finalRadius = hypot(dx, dy).toInt()

        val anim = ViewAnimationUtils.createCircularReveal(viewBinding.scrollview, cx, cy, 0f, finalRadius.toFloat())
        anim.duration = 500
        viewBinding.scrollview.setVisibility(View.VISIBLE)
        anim.start()
    }

    private fun observeViewModel() {
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            popBackStackOrFinish()
        }
        viewModel.toShowPaymentDetailsNavigationDirection.observeAsEvent(viewLifecycleOwner) {
            val jalvoNoIntentBuilder =
                jalvoNoNavigation.getJalvoNoIntent(it.content)
            // The details screen opens in a new activity and this one finishes, so back does not
            // return to the result.
            startActivity(jalvoNoIntentBuilder.build(requireContext()))
            requireActivity().apply {
                transitionForward()
                finish()
            }
        }

        viewModel.toRetryPaymentNavigationDirection.observeAsEvent(viewLifecycleOwner) {
            findNavController().navigate(QRPaymentResultFragmentDirections.toConfirmPaymentFragment(it.content))
        }

        viewModel.toHomeNavigationDirection.observeAsEvent(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentQrPaymentResultBinding.inflate(inflater, container, false)
        viewBinding.viewModel = viewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set in onCreateView, which runs before this, so the lateinit field is
        // ready for setup and the observers.
        setupView()
        observeViewModel()
    }
}
