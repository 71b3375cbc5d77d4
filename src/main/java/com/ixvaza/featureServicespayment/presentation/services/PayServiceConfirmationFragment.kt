/*
 * Shows the confirmation step of a service payment and turns view-model events into UI actions.
 * The view model is built lazily from the navigation arguments plus a dispatcher tied to a
 * biometrics context, and it is bound into the data-bound layout. Loading state toggles an
 * overlay, and error events open a warning dialog. Other events pop back, finish the activity,
 * move to the voucher screen, or launch a biometrics activity whose result goes back through
 * authenticated. onCreateView must create the binding before onViewCreated, and setupViews must
 * create loadingView before observeViewModel subscribes to loading.
 */
package com.ixvaza.featureServicespayment.presentation.services

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.featureServicespayment.databinding.FragmentPayServiceConfirmationBinding
import com.ixvaza.featureServicespayment.presentation.categories.model.ServiceUIError
import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import com.ixvaza.security.level.presentation.ContextDispatcherBuilder
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.featureServicespayment.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PayServiceConfirmationFragment : Fragment() {

    private val navArgs: PayServiceConfirmationFragmentArgs by navArgs()
    private lateinit var binding: FragmentPayServiceConfirmationBinding
    private lateinit var loadingView: LoadingViewInterface

    private val contextDispatcherBuilder: ContextDispatcherBuilder by inject()

    /**
     * Created on first access, which is binding.viewModel in onCreateView, so the context
     * dispatcher is built at that point too. Koin hands these parameters over by position, so
     * their order has to match what the view model's definition expects.
     */
    private val viewModel: PayServiceConfirmationViewModel by viewModel {
        parametersOf(
            createContextDispatcher(),
            navArgs.agreementId,
            navArgs.service,
            navArgs.serviceDetail
        )
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. Only RESULT_OK counts as authenticated. A
     * cancelled or failed activity passes false.
     */
    private val biometricsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> viewModel.authenticated(result.resultCode == Activity.RESULT_OK) }

    /**
     * Wraps the fragment itself, so the dispatcher works against this fragment's lifecycle and
     * activity.
     */
    private fun createContextDispatcher() = contextDispatcherBuilder.create(
        BiometricsContext(this)
    )

    private fun setupViews() = with(binding) {
        // Has to exist before observeViewModel runs, because the loading observer calls show or
        // hide on it right away.
        loadingView = OverlayLoadingViewHelper(
            clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        ViewCompat.requestApplyInsets(root)
        requireActivity().setStatusBarColor()

        // The back press goes to the view model instead of the default pop. Binding the callback
        // to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressed = {
                this@PayServiceConfirmationFragment.viewModel.backRequested()
            })

        updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) loadingView.show() else loadingView.hide()
        }
        // Errors that are not valid are ignored. An Other error shows its own message, or empty
        // text when that message is null. Any other type shows the generic unexpected-error text.
        // With either dialog, pressing the button reports the error as unresolved and then
        // requests back navigation.
        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            if (error.isValid) {
                if (error.type is ServiceUIError.Other) {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(getString(R.string.generic_dialog_error_title))
                        .setContentText(error.message ?:"")
                        .addButton(
                            R.string.understood,
                            GenericAlertDialog.ButtonStyle.DISMISS,
                        ) {
                            viewModel.onErrorNotResolved(error)
                            viewModel.backRequested()
                        }
                        .build(requireContext())
                        .show()
                } else {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(getString(R.string.generic_dialog_error_title))
                        .setContentText(getString(R.string.error_inesperado))
                        .addButton(
                            R.string.understood,
                            GenericAlertDialog.ButtonStyle.DISMISS,
                        ) {
                            viewModel.onErrorNotResolved(error)
                            viewModel.backRequested()
                        }
                        .build(requireContext())
                        .show()

                }

            }
        }
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            popBackStackOrFinish()
        }

        viewModel.cancelPayment.observeAsEvent(viewLifecycleOwner) {
            requireActivity().finish()
        }

        // Navigation runs inside the continue button's completeProgress callback, not immediately.
        // It passes the invoice from the event to the voucher destination.
        viewModel.navigateToVoucher.observeAsEvent(viewLifecycleOwner) { action ->
            binding.continueButton.completeProgress {
                findNavController().navigate(
                    PayServiceConfirmationFragmentDirections.tovoucherFragment(
                        action.invoice
                    )
                )
            }
        }

        viewModel.biometricsNavigation.observeAsEvent(viewLifecycleOwner) {
            biometricsLauncher.launch(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPayServiceConfirmationBinding.inflate(inflater, container, false)
        // Gives the layout's bindings a lifecycle so that LiveData expressions in the XML update
        // while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.agreementId = navArgs.agreementId
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before observeViewModel because the observers depend on loadingView, which
        // setupViews initialises.
        setupViews()
        observeViewModel()
    }
}
