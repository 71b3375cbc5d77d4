/*
 * Collects a DNI entry and forwards it to a shared parent flow. The layout is bound to
 * dniViewModel, the keyboard is opened on etDni once the view exists, and the view model is
 * notified on every resume. When dniViewModel emits a continue event, the fragment hides the
 * keyboard and passes the event content to parentViewModel, together with cvvNumber taken from the
 * navigation arguments.
 */
package checkout.paymentAdditionalData.inputDni

import app.payment.additionaldata.PaymentAdditionalDataViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.databinding.FragmentPaymentAdditionalDataDniBinding
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.ixvaza.viewutils.general.SoftKeyboardUtils
import dni.CardDataViewModel
import app.payment.dni.PaymentAdditionalDataDniViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentAdditionalDataDniFragment : Fragment() {
    private lateinit var binding: FragmentPaymentAdditionalDataDniBinding

    private val cardDataViewModel: CardDataViewModel by navArgs()
    /**
     * The owner is the grandparent fragment, so sibling screens under it share this instance. The
     * fragment must be nested two levels deep, or requireParentFragment throws
     * IllegalStateException.
     */
    private val parentViewModel: PaymentAdditionalDataViewModel by viewModel(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    private val dniViewModel: PaymentAdditionalDataDniViewModel by viewModel()

    private fun observeViewModel() {
        // This uses the view lifecycle, so the observer is dropped when the view is destroyed.
        dniViewModel.onContinueRequested.observeAsEvent(viewLifecycleOwner) {
            requireActivity().hideSoftKeyboard()
            parentViewModel.submitInput(
                it.content,
                cardDataViewModel.cvvNumber
            )
        }
    }

    /**
     * Inflate the layout for this fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPaymentAdditionalDataDniBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.viewModel = dniViewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        dniViewModel.onViewIsOnForeground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding was set in onCreateView, which runs first, so the lateinit access is valid here.
        SoftKeyboardUtils.showSoftKeyboard(requireActivity(), this, binding.etDni)
        observeViewModel()
    }

}
