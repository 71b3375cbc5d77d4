/*
 * Runs a card start screen that only shows a loading overlay and follows navigation events from
 * CardsViewModel. The layout is inflated as a FrameLayout and then wrapped by an overlay helper
 * that shows or hides a loading dialog. Back presses go to the view model rather than the system.
 * The view model's events decide whether to pop the back stack, close the activity, or open card
 * details, delivery or onboarding. setupViews must run before observeViewModel, because the
 * loading observer uses the lateinit loadingView.
 */
package main.view.home.account.cards.staring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.cards.viewmodel.CardStartingDirections
import app.cards.viewmodel.CardsViewModel
import app.viewmodel3.ViewModelResolver
import com.ixvaza.mpossdk.R
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import org.koin.android.ext.android.getKoinScope

class CardStartingFragment : Fragment() {

    /**
     * Created in setupViews; the loading observer calls it, so it must exist before observation
     * starts.
     */
    private lateinit var loadingView: LoadingViewInterface

    // View model resolved from the fragment's scope
    private val viewModel: CardsViewModel by run {
        val ownerProducer = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            CardsViewModel::class,
            { ownerProducer().viewModelStore },
            {
                ViewModelResolver.createFactory(
                    ownerProducer(),
                    CardsViewModel::class,
                    null,
                    null,
                    null,
                    scope
                )
            }
        )
    }
    private lateinit var frameLayout: FrameLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The cast requires the root of card_starting_fragment_layout to be a FrameLayout, or it
        // throws ClassCastException.
        frameLayout = inflater.inflate(
            R.layout.card_starting_fragment_layout,
            container,
            false
        ) as FrameLayout
        return frameLayout
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupViews()
        observeViewModel()
    }


    private fun setupViews() {

        // The overlay draws R.layout.dialog_loading inside frameLayout.
        loadingView = OverlayLoadingViewHelper(
            frameLayout,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        // Back presses reach the view model, which reports any resulting navigation through its
        // events.
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            viewModel.backRequestedByUser()
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (loading) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }


        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // popBackStack returns false when nothing is left to pop, for example when this is the
            // graph's start screen. In that case the activity is finished and plays a slide-down
            // transition.
            val result = findNavController().popBackStack()
            if (!result) {
                activity?.apply {
                    finish()
                    TransitionHelper.outToDownTransition(this)
                }
            }
        }

        viewModel.navigateBackToCardStatus.observeAsEvent(viewLifecycleOwner) { startingStatus ->
            val action =
                CardStartingDirections.startingToDetails(startingStatus.cardId)
            findNavController().navigate(action)

        }

        // When content is true the flow goes to delivery; when false it goes to onboarding.
        viewModel.navigateBackToCardPending.observeAsEvent(viewLifecycleOwner) { isPending ->
            val action = if (isPending.content) CardStartingDirections.startingToDeliveryDirection()
            else
                CardStartingDirections.startingToOnBoarding()
            findNavController().navigate(action)

        }


    }

}
