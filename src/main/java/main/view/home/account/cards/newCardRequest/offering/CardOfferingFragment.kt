/*
 * Shows card offering slides in a slider linked to a tab layout. It passes page changes, slide-set
 * changes and back presses to an onboarding view model. The view model replies with one-shot
 * events: move the slider forward, finish the activity, swap this activity for the biometric
 * identity check, or navigate to the next card step. onCreateView must assign the binding before
 * onViewCreated runs setupViews and observeViewModel, which both read it.
 */
package main.view.home.account.cards.newCardRequest.offering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.feature.biometricPublic.BiometricNavigation
import com.ixvaza.mpossdk.databinding.CardOfferingFragmentLayoutBinding
import com.ixvaza.view.extensions.updatePadding
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.registerBackPressCallback
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.onboarding.CardOfferingArgs
import app.onboarding.CardOfferingDirections
import app.onboarding.OnboardingViewModel2

class CardOfferingFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any read before that throws.
     */
    private lateinit var viewBinding: CardOfferingFragmentLayoutBinding
    private val args: CardOfferingArgs by navArgs()

    /**
     * The skipOnboarding navigation argument is read once, when the view model is first created.
     */
    private val viewModel by viewModel<OnboardingViewModel2> {
        parametersOf(args.skipOnboarding)
    }
    private val biometricNavigation by inject<BiometricNavigation>()

    private fun setupViews() {
        ViewCompat.requestApplyInsets(viewBinding.root)
        requireActivity().setStatusBarColor()

        // Only the left and bottom padding follow the window insets here. Returning the insets
        // unconsumed lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            view.updatePadding(left = insets.systemWindowInsetLeft, bottom = insets.systemWindowInsetBottom)
            insets
        }

        registerBackPressCallback {
            viewModel.backRequested()
        }

        // Links the tab indicators to the slider's pages, so each swipe or tab tap moves both.
        viewBinding.simpleSlider.setupTabLayout(viewBinding.tabLayout)

        viewBinding.simpleSlider.onPageSelectedListener { _, value ->
            viewModel.onPageChanged(value)
        }

        viewBinding.simpleSlider.onDataSetChangedListener {
            viewModel.setSlideIndex(it)
        }

        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    fun observeViewModel() {
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) { activity?.finish() }
        viewModel.nextSlideEvents.observeAsEvent(viewLifecycleOwner) { viewBinding.simpleSlider.moveForward() }
        viewModel.identityCheckEvents.observeAsEvent(viewLifecycleOwner) {
            // Finishing before starting the biometric activity means pressing back from the
            // identity check does not return to this screen.
            activity?.finish()
            val intent = biometricNavigation.getBiometricIntent().build(requireContext())
            startActivity(intent)
        }
        viewModel.prepaidCardEvents.observeAsEvent(viewLifecycleOwner) {
            findNavController()
                .navigate(CardOfferingDirections.toNextStep())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = CardOfferingFragmentLayoutBinding.inflate(inflater, container, false)
        // Lets layout expressions observe LiveData exposed by the view model that is bound on the
        // next line.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }
}
