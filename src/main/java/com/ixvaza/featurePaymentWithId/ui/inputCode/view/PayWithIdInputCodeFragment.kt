/*
 * Hosts a data-bound payment screen whose view model is built from the document and reference
 * numbers passed as navigation arguments. onCreateView binds the layout to the view model, then
 * onViewCreated sets up the toolbar, loading overlay and back handling before subscribing to view
 * model streams. Errors open a warning dialog, the loading flag toggles an overlay, success starts
 * the payment success screen and finishes this activity, and back requests pop the navigation
 * stack.
 */
package com.ixvaza.featurePaymentWithId.ui.inputCode.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.ixvaza.featurePaymentSuccessPublic.PaymentSuccessNavigation
import com.ixvaza.featurePaymentWithId.R
import com.ixvaza.featurePaymentWithId.databinding.PayWithIdInputCodeFragmentBinding
import com.ixvaza.featurePaymentWithId.ui.inputCode.model.PaymentWithIdError
import com.ixvaza.featurePaymentWithId.ui.inputCode.viewModel.PayWithIdInputCodeViewModel
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PayWithIdInputCodeFragment : Fragment() {

    private val args: PayWithIdInputCodeFragmentArgs by navArgs()

    /**
     * Arguments go to Koin in positional order, documentNumber then referenceNumber, so that order
     * must match the view model's definition.
     */
    private val viewModel: PayWithIdInputCodeViewModel by viewModel {
        parametersOf(
            args.documentNumber,
            args.referenceNumber
        )
    }

    private lateinit var binding: PayWithIdInputCodeFragmentBinding

    private val paymentSuccessNavigation: PaymentSuccessNavigation by inject()

    private lateinit var loadingView: LoadingViewInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = PayWithIdInputCodeFragmentBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle lets the layout's LiveData expressions stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        initViews()
        observeViewModel()
    }

    private fun configureToolbar() {
        // The cast throws if the host activity is not an AppCompatActivity.
        val actividadPrincipal = activity as AppCompatActivity
        with(actividadPrincipal) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                // With documentNumber 12345678 the title reads "DNI 12345678".
                title = "DNI ${args.documentNumber}"
            }
        }
    }

    private fun setupToolbar() {
        configureToolbar()
    }

    /**
     * This must run before observeViewModel, because the loading observer uses the lateinit
     * loadingView.
     */
    private fun initViews() {
        loadingView = OverlayLoadingViewHelper(
            binding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        // Back presses are routed to the view model instead of the default handling, and the
        // answer returns through navigateBack; the callback is removed when the view lifecycle
        // ends.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
    }

    private fun observeViewModel() {
        viewModel.error.observeAsData(viewLifecycleOwner) {
            when (it.type) {
                // No dialog is shown for this type.
                PaymentWithIdError.None -> {
                }

                PaymentWithIdError.Other -> GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .apply {
                        setContentText(it.message ?: getString(R.string.error_inesperado))
                        addButton(
                            R.string.understood,
                            GenericAlertDialog.ButtonStyle.DISMISS
                        ) {
                            // On dismiss, the same error object is handed back to the view model.
                            viewModel.onErrorResolved(it)
                        }
                    }.build(requireContext()).show()

                null -> Unit
            }
        }

        viewModel.loading.observeAsData(viewLifecycleOwner) { show ->
            if (show) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            // FLAG_ACTIVITY_FORWARD_RESULT makes the success activity return its result to whoever
            // started this activity, which then finishes.
            val intent = paymentSuccessNavigation.getPaymentSuccessIntent(
                it.loginData,
                it.operation
            ).build(requireContext()).apply { addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT) }
            startActivity(intent)
            requireActivity().finish()
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // popBackStack returns false when there is nothing to pop, for example when this is
            // the start destination, so the activity is closed instead.
            if (!NavHostFragment.findNavController(this).popBackStack()) {
                requireActivity().finish()
            }
        }
    }
}
