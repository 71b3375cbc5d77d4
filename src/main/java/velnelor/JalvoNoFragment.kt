/*
 * Shows the details of one movement, identified by an Int id stored in the fragment arguments,
 * with pull-to-refresh, a fee list that can be toggled, and error dialogs. onCreateView inflates
 * the binding and attaches the view model, then onViewCreated runs setupViews before
 * observeViewModel, and both need the binding to exist. From then on the view model drives the
 * screen: its streams switch between the overlay and the swipe spinner and open deposit, JalvoNo
 * or history-operation screens. The overlay shown while a history operation loads is hidden on
 * error, on session expiry, or when the opened screen returns with request code 1.
 */
package velnelor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.ixvaza.history.HistoryOperationActivity
import com.ixvaza.history.modernHistory.MaterialModernHistoryDetailActivity
import com.ixvaza.model.HistoryOperation
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.JalvoNoFragmentLayoutBinding
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.setIsVisible
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.removeAllItemDecorators
import com.model.ixvaza.model.IxvazaConstants.Companion.KEY_HISTORY
import com.model.ixvaza.model.IxvazaConstants.Companion.KEY_HISTORY_OPERATION
import com.model.ixvaza.model.IxvazaConstants.Companion.KEY_HISTORY_OPERATION_ID
import com.model.ixvaza.model.IxvazaConstants.Companion.KEY_MATERIAL_LOGIN_DATA
import com.model.ixvaza.model.IxvazaConstants.Companion.KEY_TWO_PANE
import deposits.view.DepositDetailActivity
import main.view.home.account.jalvono.view.JalvoNoActivity
import app.navigation3.DetailsError.DetailsErrorType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import repositories.HistoryRepository

class JalvoNoFragment : Fragment() {

    private val viewModel: VelneLorViewModel by viewModel()
    /**
     * Lazy because requireContext only works once the fragment is attached, so building this when
     * the field is initialised would throw.
     */
    private val historyRepository: HistoryRepository by lazy { HistoryRepository(requireContext()) }
    private val authService: AuthService by inject()

    /**
     * Created with the fragment rather than the view, so it outlives a view recreation and is
     * refilled by the movement observer.
     */
    private val taxDetailsAdapter = FeesAdapter()

    /**
     * Assigned in onCreateView, and reading it before then throws, which is why setup waits for
     * onViewCreated.
     */
    private lateinit var viewBinding: JalvoNoFragmentLayoutBinding
    private lateinit var loadingView: LoadingViewInterface

    private fun setupViews() {
        // The overlay is attached to clRoot, so the binding must already be inflated here.
        this.loadingView = OverlayLoadingViewHelper(viewBinding.clRoot, R.layout.dialog_loading, LayoutInflater.from(context))
        // The id comes from the arguments written by newInstance, and if the key is missing,
        // Bundle.getInt yields 0.
        viewModel.setMovementId(getMovementId(requireArguments()))

        // The callback is bound to viewLifecycleOwner, so it is dropped with the view, and back
        // presses go to the view model, which later answers through navigateBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequestedByUser()
        }

        viewBinding.srlSwipe.setOnRefreshListener {
            viewModel.reloadMovement()
        }

        viewBinding.rvTaxDetails.apply {
            adapter = taxDetailsAdapter
            removeAllItemDecorators()
        }

        // The fee list stays visible only while the toggle is checked, whatever items it holds.
        viewBinding.tbShowTaxDetails.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.rvTaxDetails.setIsVisible(isChecked)
        }

    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (loading && !viewBinding.srlSwipe.isRefreshing) {
                loadingView.show()
            } else if (!loading) {
                viewBinding.srlSwipe.isRefreshing = false
                loadingView.hide()
            }
        }
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // The activity may be null if the fragment has been detached, in which case nothing
            // happens.
            activity?.apply {
                finish()
                TransitionHelper.backwardTransition(this)
            }
        }
        viewModel.movement.observeAsData(viewLifecycleOwner) { movement ->
            if (movement.taxDetails.isNotEmpty()) {
                taxDetailsAdapter.setItems(movement.taxDetails)
            }
        }
        viewModel.feesState.observeAsEvent(viewLifecycleOwner) { direction ->
            startActivity(Intent(context, DepositDetailActivity::class.java).apply {
                putExtra(KEY_MATERIAL_LOGIN_DATA, direction.loginData)
                putExtra("key_deposit_to_show", direction.id)
            })

            activity?.let { TransitionHelper.forwardTransition(it) }
        }
        viewModel.successState.observeAsEvent(viewLifecycleOwner) { direction ->
            startActivity(Intent(context, JalvoNoActivity::class.java).apply {
                // buildArguments takes an Int, so the id is converted with toInt first.
                putExtras(JalvoNoActivity.buildArguments(direction.id.toInt()))
            })
            TransitionHelper.forwardTransition(requireActivity())
        }
        viewModel.detailState.observeAsEvent(viewLifecycleOwner) { direction ->
            loadingView.show()
            historyRepository.getOperation(direction.id, object : HistoryRepository.GetOperationCallback {
                override fun onError(message: String?) {
                    loadingView.hide()
                    // If the fragment has been detached, context is null and the dialog is
                    // skipped.
                    context?.let { context ->
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                                .setContentText(R.string.error_inesperado)
                                .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS)
                            .build(context).show()
                    }
                }

                override fun onSessionExpired(message: String?) {
                    loadingView.hide()
                    // Expiry is handed to authService, and this screen does nothing more.
                    authService.expireSession()
                }

                override fun onSuccess(operation: HistoryOperation) {
                    // If the fragment has been detached, it returns without navigating.
                    val context = context ?: return
                    // The apply block binds only to the MaterialModernHistoryDetailActivity
                    // intent, so adjust operations receive just the two extras added below.
                    val intent =
                            if (operation.isAdjustOperation()) Intent(
                                context,
                                HistoryOperationActivity::class.java
                            ) else Intent(context, MaterialModernHistoryDetailActivity::class.java)
                                .apply {
                                    putExtra("LOAD_OPERATION_ON_START", false)
                                    putExtra(KEY_HISTORY_OPERATION_ID, operation.id)
                                    putExtra(KEY_HISTORY, LinkedHashMap<String, MutableList<HistoryOperation?>>())
                                    putExtra(KEY_TWO_PANE, false)
                                }
                    // Both branches carry the operation itself and the login data from the view
                    // model event.
                    intent.putExtra(KEY_HISTORY_OPERATION, operation)
                    intent.putExtra(KEY_MATERIAL_LOGIN_DATA, direction.loginData)

                    // Request code 1 must match the check in onActivityResult, which hides the
                    // overlay.
                    startActivityForResult(intent, 1)
                    TransitionHelper.forwardTransition(requireActivity())
                }
            }
            )
        }

        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            when (error.type) {
                // A missing-details error offers one OK button, which passes the error back to
                // handleError.
                DetailsErrorType.DetailsNotFound -> GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .setContentText(R.string.movement_details_not_found_error)
                    .addButton(R.string.ok, GenericAlertDialog.ButtonStyle.DISMISS) {
                        viewModel.handleError(error)
                    }
                    .build(requireContext()).show()
                // A failed fetch offers Retry, which goes to handleError, or Exit, which goes to
                // onErrorNotResolved.
                DetailsErrorType.CouldNotGetDetails -> GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .setContentText(R.string.movement_details_get_error)
                    .addButton(R.string.retry, GenericAlertDialog.ButtonStyle.NORMAL) {
                        viewModel.handleError(error)
                    }
                    .addButton(R.string.exit, GenericAlertDialog.ButtonStyle.DISMISS) {
                        viewModel.onErrorNotResolved()
                    }
                    .build(requireContext()).show()
                // Uses the error's own message, or a generic text if it is null, and only offers
                // Exit.
                DetailsErrorType.Other -> GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .setContentText(error.message ?: getString(R.string.error_inesperado))
                    .addButton(R.string.exit, GenericAlertDialog.ButtonStyle.DISMISS) {
                        viewModel.onErrorNotResolved()
                    }
                    .build(requireContext()).show()
                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is used when opening the operation detail screen
        if (requestCode == 1) {
            // Hides the overlay shown when the operation fetch started, since onSuccess leaves it
            // visible.
            loadingView.hide()
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = JalvoNoFragmentLayoutBinding.inflate(inflater, container, false)
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
        // The fragment is set as lifecycle owner so that binding expressions reading viewModel
        // follow its lifecycle.
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    companion object Factory {

        /**
         * Writes the id under KEY_MOVEMENT_ID, and setupViews reads it back through getMovementId.
         */
        fun newInstance(movementId: Int): JalvoNoFragment {
            val fragment = JalvoNoFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_MOVEMENT_ID, movementId)
            }
            return fragment
        }

        /**
         * The one key shared by newInstance and getMovementId, so the id is written and read under
         * the same name.
         */
        private const val KEY_MOVEMENT_ID = "MOVEMENT_ID_EXTRA"
        fun getMovementId(args: Bundle): Int = args.getInt(KEY_MOVEMENT_ID)
    }

}
