/*
 * Fragment that collects a card CVV and passes it on. Its own CvvInputViewModel comes from a
 * Koin-scoped factory seeded with the cvvLength navigation argument. A
 * PaymentAdditionalDataViewModel is taken from the grandparent fragment's store, so the screens
 * under that fragment share one instance. When the CVV view model signals continue, the keyboard
 * is hidden. The CVV then either goes straight to the shared view model, or, when dniRequired is
 * set, travels as an argument to the DNI screen. onCreateView must run before onViewCreated,
 * because onViewCreated reads binding.
 */
package checkout.paymentAdditionalData.inputCvv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.payment.additionaldata.PaymentAdditionalDataViewModel
import app.state.ValidatedField

import cvv.CvvInputViewModel
import cvv.PaymentAdditionalDataCvvFragmentArgs
import cvv.PaymentAdditionalDataDirections

import values.ValueFactory
import app.viewmodel3.ViewModelResolver
import org.koin.android.ext.android.getKoinScope

import com.ixvaza.mpossdk.databinding.FragmentPaymentAdditionalDataCvvBinding
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.ixvaza.viewutils.general.SoftKeyboardUtils

class PaymentAdditionalDataCvvFragment : Fragment() {

    private lateinit var binding: FragmentPaymentAdditionalDataCvvBinding

    private val navArgs: PaymentAdditionalDataCvvFragmentArgs by navArgs()

    // Owned by this fragment and created with the expected CVV length
    private val viewModel: CvvInputViewModel by getKoinScope().let { scope ->
        createViewModelLazy(CvvInputViewModel::class, { viewModelStore }) {
            // cvvLength is wrapped as the single supplied value, and the other factory slots stay
            // null.
            ViewModelResolver.createFactory(
                this,
                CvvInputViewModel::class,
                null,
                { ValueFactory.of(navArgs.cvvLength) },
                null,
                scope
            )
        }
    }

    // Shared with the fragment two levels up in the hierarchy
    private val parentViewModel: PaymentAdditionalDataViewModel by getKoinScope().let { scope ->
        val ownerProducer = { requireParentFragment().requireParentFragment() }
        // The owner is resolved when the lazy is first read, so that read throws unless the
        // fragment sits two levels below another fragment.
        createViewModelLazy(PaymentAdditionalDataViewModel::class, { ownerProducer().viewModelStore }) {
            ViewModelResolver.createFactory(
                ownerProducer(),
                PaymentAdditionalDataViewModel::class,
                null,
                null,
                null,
                scope
            )
        }
    }

    /**
     * Clears any CVV left in the state, so the field starts empty. The safe call skips this when
     * the state holds no value.
     */
    private fun observeViewModel() {
        (viewModel.cvvState.value as ValidatedField<String>?)?.clear()

        // Tied to viewLifecycleOwner, so delivery stops once this view is destroyed.
        viewModel.onContinueRequested.observeAsEvent(viewLifecycleOwner) {
            requireActivity().hideSoftKeyboard()
            if (!navArgs.dniRequired) {
                // The first argument is null because no DNI is collected on this path.
                parentViewModel.submitInput(null, it.data)
            } else {
                findNavController().navigate(PaymentAdditionalDataDirections.toPaymentAdditionDataDni().setCvvNumber(it.data))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaymentAdditionalDataCvvBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.cvvLength = navArgs.cvvLength
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewIsOnForeground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set binding, so etCvv exists and observation starts only
        // once the view does.
        SoftKeyboardUtils.showSoftKeyboard(requireActivity(), this, binding.etCvv)
        observeViewModel()
    }
}
