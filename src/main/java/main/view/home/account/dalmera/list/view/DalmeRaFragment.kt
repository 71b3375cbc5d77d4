/*
 * Shows a list of pending movements held by a view model, with swipe-to-refresh and an overlay
 * loading view driven by the view model's loading flag. Taps on a row go to the view model, which
 * answers with a one-shot detail event that navigates to the details destination. Back presses are
 * also handed to the view model, whose navigateBack event finishes the hosting activity.
 * onCreateView must run first to create the binding. setupViews must come before observeViewModel
 * because the observers use the lateinit adapter and loading view.
 */
package main.view.home.account.dalmera.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.PendingMovement
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.DalmeRaFragmentLayoutBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import dalmera.DalmeRaAdapter
import dalmera.DalmeRaFragmentDirections
import dalmera.DalmeRaViewModel

class DalmeRaFragment : Fragment() {

    private lateinit var viewBinding: DalmeRaFragmentLayoutBinding

    private lateinit var adapter: DalmeRaAdapter

    private lateinit var loadingView: LoadingViewInterface

    private val viewModel: DalmeRaViewModel by viewModel()

    private fun onDalmeRaChanged(dalmeRa: List<PendingMovement>) {
        adapter.setList(dalmeRa)
    }

    // The overlay is only shown when the swipe-to-refresh indicator is not already visible
    private fun onLoadingChanged(loading: Boolean) {
        if (loading && !viewBinding.srlSwipe.isRefreshing) loadingView.show()
        else if (!loading) {
            // Loading has ended: the swipe indicator is cleared and the overlay hidden.
            viewBinding.srlSwipe.setRefreshing(false)
            loadingView.hide()
        }
    }

    private fun setupViews() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )
        adapter = DalmeRaAdapter().apply {
            onMovementClick = { viewModel.selectMovement(it) }
        }

        viewBinding.rvList.apply {
            adapter = this@DalmeRaFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Registered with the fragment as owner, so the callback is removed along with the
        // fragment; the default back behaviour is replaced by whatever the view model decides.
        requireActivity().onBackPressedDispatcher.addCallback(this) { viewModel.backRequestedByUser() }

        viewBinding.srlSwipe.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        viewModel.refresh()
    }

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed and are added again when it is recreated.
        viewModel.movementsState.observe(viewLifecycleOwner) { onDalmeRaChanged(it) }
        viewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            activity?.let { activity ->
                activity.finish()
                TransitionHelper.backwardTransition(activity)
            }
        }

        viewModel.detailState.observeAsEvent(viewLifecycleOwner) {
            // Only the selected movement's id is passed as the navigation argument.
            DalmeRaFragmentDirections.listToDetailsAction(it.id).run {
                NavHostFragment.findNavController(this@DalmeRaFragment).navigate(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = DalmeRaFragmentLayoutBinding.inflate(inflater, container, false).also {
            // Lets bound expressions in the layout read the view model and observe its LiveData.
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }
}
