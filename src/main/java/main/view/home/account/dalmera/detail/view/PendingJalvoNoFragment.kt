/*
 * Shows one pending movement, taking its id from navigation arguments and passing it to a
 * Koin-provided view model. onCreateView binds the layout to that view model. onViewCreated then
 * builds the loading overlay, hands over the id and registers the observers, in that order,
 * because the loading observer uses the lateinit loadingView. Loading state toggles the overlay,
 * and a back event pops the back stack. Fetch errors open alert dialogs whose buttons report the
 * choice back to the view model.
 */
package main.view.home.account.dalmera.detail.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.PendingJalvoNoFragmentLayoutBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import app.movement.PendingJalvoNoFragmentArgs
import app.movement.PendingMovementViewModel
import errors.FetchError
import org.koin.androidx.viewmodel.ext.android.viewModel

class PendingJalvoNoFragment : Fragment() {


    private lateinit var viewBinding: PendingJalvoNoFragmentLayoutBinding
    private lateinit var loadingView: LoadingViewInterface

    private val args: PendingJalvoNoFragmentArgs by navArgs()
    private val viewModel: PendingMovementViewModel by viewModel()

    private fun setupViews() {

        // The overlay is drawn over clRoot, using the dialog_loading layout inflated from this
        // fragment's context.
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        val movementId = args.pendingMovementId
        viewModel.setMovementId(movementId)

        // Pulling to refresh asks the view model to retry the load rather than setting the id
        // again.
        viewBinding.srlSwipe.setOnRefreshListener {
            viewModel.retryLoad()
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(this) {
            if (it) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        viewModel.navigateBack.observeAsEvent(this) {
            findNavController().popBackStack()
        }

        // The loaded movement is only written to the log here, and nothing else in this fragment
        // uses it.
        viewModel.getMovement().observeAsData(this) {
            Log.i("PendingMovement", it.toString())
        }

        viewModel.error.observeAsData(this){ state ->
            when (state.type){

                // A missing movement gets one dismiss button, which hands the same error state
                // back to handleError.
                FetchError.ErrorType.DetailsNotFound -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setContentText(R.string.movement_details_not_found_error)
                        .addButton(R.string.ok, GenericAlertDialog.ButtonStyle.DISMISS){
                            viewModel.handleError(state)
                        }
                        .build(requireContext())
                        .show()
                }

                // A failed fetch offers two choices: Retry passes the state to handleError, and
                // Exit calls onErrorNotResolved. What each choice leads to is left to the view
                // model.
                FetchError.ErrorType.CouldNotGetDetails -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setContentText(R.string.movement_details_get_error)
                        .addButton(R.string.retry, GenericAlertDialog.ButtonStyle.NORMAL){
                            viewModel.handleError(state)
                        }
                        .addButton(R.string.exit, GenericAlertDialog.ButtonStyle.DISMISS){
                            viewModel.onErrorNotResolved()
                        }
                        .build(requireContext())
                        .show()
                }

                else -> Unit
            }

        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View{
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = PendingJalvoNoFragmentLayoutBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // the views as its values change.
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }
}
