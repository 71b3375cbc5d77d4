/*
 * Hosts the screen where the user enters an ID for payment, backed by a view model built from the
 * sale cart passed in the navigation arguments. The layout binds straight to the view model. The
 * fragment observes the view model's error, loading and navigation streams: it shows a warning
 * dialog, toggles a loading overlay, or moves to the code-input screen or back. Back presses go to
 * the view model, which then decides when to emit the navigate-back event.
 */
package com.ixvaza.featurePaymentWithId.ui.inputId.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.featurePaymentWithId.R
import com.ixvaza.featurePaymentWithId.databinding.PayWithIdInputIdFragmentBinding
import com.ixvaza.featurePaymentWithId.ui.inputId.model.RequestOTPError
import com.ixvaza.featurePaymentWithId.ui.inputId.viewModel.PayWithIdInputIdViewModel
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PayWithIdInputIdFragment : Fragment() {

    private lateinit var binding: PayWithIdInputIdFragmentBinding
    private val args: PayWithIdInputIdFragmentArgs by navArgs()
    /**
     * Created lazily on first access, which is in onCreateView when it is assigned to the binding.
     * By then the fragment's arguments are readable, so args.saleCart resolves.
     */
    private val viewModel: PayWithIdInputIdViewModel by viewModel {
        parametersOf(args.saleCart)
    }
    private lateinit var loadingView: LoadingViewInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PayWithIdInputIdFragmentBinding.inflate(inflater, container, false)
        // Using the view lifecycle lets the layout's bindings update while the view exists and
        // stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar()

        initViews()

        observeViewModel()
    }

    private fun setupActionBar() {
        configureToolbar()
    }

    private fun configureToolbar() {
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        val activity = (activity as AppCompatActivity)
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.payment_with_id_input_id_title)
        }
    }

    private fun initViews() {
        loadingView = OverlayLoadingViewHelper(
            binding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(context)
        )

        // The callback is removed when the view lifecycle ends. While it is active it consumes the
        // back press, so nothing is popped until the view model emits navigateBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
    }

    private fun observeViewModel() {
        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            when (error.type) {
                // A null message falls back to the generic unexpected-error text. Dismissing the
                // dialog reports the error back to the view model as resolved.
                RequestOTPError.Other -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING).apply {
                        setContentText(error.message ?: getString(R.string.error_inesperado))
                        addButton(
                            R.string.understood,
                            GenericAlertDialog.ButtonStyle.DISMISS
                        ) {
                            viewModel.onErrorResolved(error)
                        }
                    }
                        .build(requireContext())
                        .show()
                }

                RequestOTPError.None -> {
                    // Nothing to do
                }

                null -> Unit
            }
        }

        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) loadingView.show() else loadingView.hide()
        }

        // The document and reference numbers from the event become the arguments of the code-input
        // destination.
        viewModel.navigateToInputCode.observeAsEvent(viewLifecycleOwner) { direction ->
            val nextDirection = PayWithIdInputIdFragmentDirections.toInputCode(
                direction.documentNumber,
                direction.referenceNumber
            )
            findNavController().navigate(nextDirection)
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // popBackStack returns false when there is no entry to pop, such as at the graph's
            // start destination, so the activity is closed instead.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
    }
}
