package app.tracking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.tracking.model.TrackingCode
import app.tracking.model.TrackingError
import app.viewmodel3.ViewModelResolver.createFactory as getViewModelFactory
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.TrackingDetailsBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import org.koin.android.ext.android.getKoinScope
import tracking.TrackingCodeViewModel
import values.ValueFactory

/**
 * Presents detailed tracking information for a tracking code.
 */
internal class TrackingDetailsFragment : Fragment() {

    // The view model factory receives the tracking code read from the arguments.
    private val viewModel : TrackingCodeViewModel by run {
        // This is a lambda, so the arguments are read when the view model is first created, after
        // newInstance has set them.
        val parameters = { ValueFactory.of(Arguments.extractTrackingCode(arguments)) }
        // The fragment owns the view model store, so the view model is scoped to this fragment
        // rather than its activity.
        val ownerProducer = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            TrackingCodeViewModel::class,
            { ownerProducer().viewModelStore },
            { getViewModelFactory(ownerProducer(), TrackingCodeViewModel::class, null, parameters, null, scope) }
        )
    }
    private val trackingAdapter = TrackingStepAdapter()
    private lateinit var binding : TrackingDetailsBinding
    private lateinit var loadingView: LoadingViewInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the toolbar home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before onViewCreated, which sets up the list, observers and
        // overlay on it.
        bindLayout(inflater, container)
        return binding.root
    }

    // Sets up the recycler view that lists the tracking steps.
    private fun setupStatusList() {
        binding.trackingStatusList.apply {
            adapter = trackingAdapter
            layoutManager = LinearLayoutManager(this@TrackingDetailsFragment.context)
        }
    }

    // Connects the fragment to every stream emitted by the view model.
    private fun observeViewModel() {
        // Observers use viewLifecycleOwner, so they stop with the view and are not doubled when
        // the view is recreated.
        viewModel.getNavigateBack().observeAsEvent(viewLifecycleOwner) {
            // The screen closes only on this event, so the view model decides when a back request
            // actually leaves.
            closeScreen()
        }

        viewModel.getTrackingInfo().observeAsData(viewLifecycleOwner) {
            trackingAdapter.setSteps(it.steps)
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            applyLoadingState(isLoading = loading)
        }

        viewModel.getError().observeAsData(viewLifecycleOwner) {
            when(it.type) {
                // Only TrackingError.None hides the error view, and every other type shows it.
                TrackingError.None -> {
                    binding.trackingError.visibility = View.GONE
                }
                else -> {
                    binding.trackingError.visibility = View.VISIBLE
                }
            }
        }
    }

    // Toggles the loading overlay according to the current view model state.
    private fun applyLoadingState(isLoading: Boolean) {
        if(isLoading) {
            loadingView.show()
        } else {
            loadingView.hide()
        }
    }

    // Finishes the hosting activity once the back action is processed.
    private fun closeScreen() {
        activity?.finish()
        TransitionHelper.backwardTransition(requireActivity())
    }

    // Creates the fragment and reads the tracking code back from its arguments.
    companion object Arguments {
        private const val KEY_TRACKING_CODE = "tracking.view.trackingDetailsFragment.KEY_TRACKING_CODE"

        /**
         * Creates the fragment with the target tracking code in its arguments.
         */
        fun newInstance(trackingCode: TrackingCode) = TrackingDetailsFragment().apply {
            arguments = Bundle().apply {
                // TrackingCode is stored as Serializable, so it survives the fragment being
                // recreated.
                putSerializable(KEY_TRACKING_CODE, trackingCode)
            }
        }

        private fun extractTrackingCode(arguments: Bundle?): TrackingCode? {
            // Returns null when there are no arguments or nothing is stored under the key.
            return arguments?.get(KEY_TRACKING_CODE) as TrackingCode?
        }
    }

    private fun bindLayout(inflater: LayoutInflater, container: ViewGroup?) {
        binding = TrackingDetailsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // With a lifecycle owner, LiveData bound in the layout updates only while the view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun initView() {
        setupStatusList()
        observeViewModel()
    }

    /**
     * Routes the toolbar back arrow to the view model.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home item and the physical back button both end here.
                viewModel.onBackRequestedByUser()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Initializes the views, the overlay loading view and the back button handling.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        loadingView = OverlayLoadingViewHelper(
            root = binding.clRoot,
            viewId = R.layout.dialog_loading,
            inflater = LayoutInflater.from(context)
        )

        // Intercept the physical back button here so it follows the same flow as the ActionBar button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // This callback is removed with the view lifecycle, so back presses after the view is
            // destroyed are not routed here.
            viewModel.onBackRequestedByUser()
        }
    }

}
