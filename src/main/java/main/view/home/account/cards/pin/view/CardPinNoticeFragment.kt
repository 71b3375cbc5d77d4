/*
 * Shows a PIN notice screen for one card and sends the user onward once the PinRequestViewModel
 * reports what kind of PIN request applies. The card id from the navigation arguments is passed to
 * the view model when it is created and again to each navigation target. The layout binding holds
 * the view model, so bound views read its state directly. The view is inflated first, then insets
 * and back handling are set up, and only then are the view model's events observed.
 */
package main.view.home.account.cards.pin.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.cardpin.CardPinNoticeFragmentArgs
import app.cardpin.PinNoticeDirections
import app.cardpin.PinRequestViewModel
import app.viewmodel3.ViewModelResolver
import com.ixvaza.mpossdk.databinding.CardPinNoticeFragmentLayoutBinding
import com.ixvaza.view.extensions.updatePadding
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.android.ext.android.getKoinScope
import values.ValueFactory

class CardPinNoticeFragment : Fragment() {

    /**
     * Assigned in onCreateView, so setupUi and observeViewModel must not run before it.
     */
    private lateinit var viewBinding: CardPinNoticeFragmentLayoutBinding
    private val args: CardPinNoticeFragmentArgs by navArgs()

    // View model resolved from the fragment's scope, created with the card id as parameter
    private val viewModel: PinRequestViewModel by run {
        val ownerProducer = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            PinRequestViewModel::class,
            { ownerProducer().viewModelStore },
            {
                ViewModelResolver.createFactory(
                    ownerProducer(),
                    PinRequestViewModel::class,
                    null,
                    { ValueFactory.of(args.cardId) },
                    null,
                    scope
                )
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = CardPinNoticeFragmentLayoutBinding.inflate(inflater, container, false)
        viewBinding.viewModel = viewModel
        // Lets LiveData expressions in the binding update while this fragment is alive.
        viewBinding.lifecycleOwner = this
        return viewBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupUi()
        observeViewModel()
    }


    private fun setupUi() {
        // Asks for a fresh insets pass so the listener below gets applied values.
        ViewCompat.requestApplyInsets(viewBinding.root)
        requireActivity().setStatusBarColor()
        // Registering an empty callback consumes back presses, so the user cannot leave this
        // screen with back.
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            // Back press is ignored on this screen
        }
        // Pads the root by the system bar heights so content clears the status and navigation
        // bars.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { v, insets ->
            v.updatePadding(top = insets.systemWindowInsetTop, bottom = insets.systemWindowInsetBottom)
            insets
        }

    }

    fun observeViewModel() {

        // A new PIN request leads to the card details screen for the same card.
        viewModel.newPinRequests.observeAsEvent(this) { card ->
            val action = PinNoticeDirections.pinNoticeToCardDetails(args.cardId)
            findNavController().navigate(action)
        }

        viewModel.oldPinRequests.observeAsEvent(this) {
            // An old PIN request opens PIN generation with the second argument true and the
            // onboarding flag set.
            findNavController().navigate(PinNoticeDirections.pinNoticeToPinGeneration(args.cardId,true).also {
                it.setIsFromOnboarding(true)
            })
        }


    }


}
