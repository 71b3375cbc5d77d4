/*
 * Runs a swipeable onboarding slider for a pending card, driven by a Koin-provided view model.
 * onCreateView inflates the data-binding layout and binds the view model; onViewCreated then calls
 * setupViews before observeViewModel, because the loading observer uses the overlay created in
 * setupViews. Slider page and data-set changes flow into the view model, and its events advance
 * the slider, pop the back stack or navigate home.
 */
package main.view.home.account.cards.pending.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.FragmentPendingCardOnboardingBinding
import com.ixvaza.view.extensions.updatePadding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.registerBackPressCallback
import com.ixvaza.viewutils.extensions.setStatusBarColor
import app.onboarding2.OnboardingViewModel2
import app.onboarding2.PendingOnboardingDirections
import org.koin.androidx.viewmodel.ext.android.viewModel

class PendingOnboardingFragment : Fragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentPendingCardOnboardingBinding
    private val viewModel: OnboardingViewModel2 by viewModel()

    private lateinit var mLoadingView: LoadingViewInterface

    private fun setupViews() {
        ViewCompat.requestApplyInsets(mViewBinding.root)
        requireActivity().setStatusBarColor()
        // Back presses go to the view model; this fragment pops the back stack only when
        // navigateBack fires.
        registerBackPressCallback { viewModel.backRequested() }

        // Pads the root by the system bar insets so content stays clear of the status and
        // navigation bars; returning the insets unchanged lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(mViewBinding.root) { view, insets ->
            view.updatePadding(
                top = insets.systemWindowInsetTop,
                bottom = insets.systemWindowInsetBottom
            )
            insets
        }

        // Must exist before observeViewModel runs, since the loading observer calls show and hide
        // on it.
        mLoadingView = OverlayLoadingViewHelper(
            mViewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        with (mViewBinding) {
            simpleSlider.setupTabLayout(tabLayout)
            simpleSlider.onPageSelectedListener { lastPosition, currentPosition ->
                this@PendingOnboardingFragment.viewModel.onPageChanged(currentPosition)
            }
            // The view model receives the slider's item count here, not a page index.
            simpleSlider.onDataSetChangedListener { itemCount ->
                this@PendingOnboardingFragment.viewModel.setCurrentSlide(itemCount)
            }
        }

    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if(loading)  mLoadingView.show()
            else mLoadingView.hide()
        }

        viewModel.navigateBack.observeAsEvent (this){ popBackStackOrFinish() }
        viewModel.getBackNavigation().observeAsEvent (viewLifecycleOwner){ mViewBinding.simpleSlider.moveForward() }
        viewModel.getLastSlideNavigation().observeAsEvent (viewLifecycleOwner){
            findNavController().navigate(PendingOnboardingDirections.toHome())
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentPendingCardOnboardingBinding.inflate(inflater, container, false)
        mViewBinding.viewModel = viewModel
        // Lets LiveData expressions in the layout refresh while the fragment's view is alive.
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }
}
