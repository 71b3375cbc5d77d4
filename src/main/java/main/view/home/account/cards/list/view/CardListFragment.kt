/*
 * Shows the card list screen, bound to a Koin-provided CardsViewModel. onCreateView inflates the
 * layout and hands it the view model. onViewCreated then builds the overlay loading view, sends
 * the system back press to the view model, and starts observing. The view model answers through
 * loading, which shows or hides the overlay, and navigateBack, which pops the navigation stack or
 * closes the activity.
 */
package main.view.home.account.cards.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.cards.CardsViewModel
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.CardListFragmentLayoutBinding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardListFragment : Fragment() {

    private lateinit var viewBinding: CardListFragmentLayoutBinding
    private lateinit var loadingView: LoadingViewInterface
    private val viewModel: CardsViewModel by viewModel()


    private fun setupLoadingAndBack() {
        loadingView = OverlayLoadingViewHelper(viewBinding.clRoot, R.layout.dialog_loading, LayoutInflater.from(context))

        // The callback is tied to this fragment's lifecycle, so while the fragment is active a
        // back press goes to the view model instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.backRequestedByUser()
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(this) {
            if (it) loadingView.show() else loadingView.hide()
        }
        viewModel.navigateBack.observeAsEvent(this) {
            val navController = findNavController()
            // popBackStack returns false when there is nothing to pop, for example when this is
            // the only screen, so the whole activity is finished instead.
            if (!navController.popBackStack())
                requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding = CardListFragmentLayoutBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@CardListFragment
            viewModel = this@CardListFragment.viewModel
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModel, because the loading observer calls the lateinit
        // loadingView and would throw if it were not yet assigned.
        setupLoadingAndBack()
        observeViewModel()
    }
}
