/*
 * Shows the debit-account additional-data screen. It inflates a data-bound layout, attaches a view
 * model built through Koin, and passes the selected account type to whichever host implements the
 * listener. The view model publishes the selection. The fragment observes it on the view lifecycle
 * and hands it, with the fragment's own arguments, to the listener. Build the fragment through
 * newInstance so that requireArguments succeeds when a selection arrives.
 */
package debitaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.ixvaza.mpossdk.databinding.FragmentPaymentAdditionalDataDebitAccountBinding
import org.koin.android.ext.android.getKoinScope
import app.viewmodel3.ViewModelResolver

class DebitAccountAdditionalDataFragment: Fragment() {


    companion object {
        /**
         * The bundle is stored as given and returned unchanged to the listener with every
         * selection. Without arguments, requireArguments throws as soon as a type is selected.
         */
        fun newInstance(args: Bundle): DebitAccountAdditionalDataFragment {
            return DebitAccountAdditionalDataFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var binding: FragmentPaymentAdditionalDataDebitAccountBinding

    // The view model lives in this fragment's store and is built by a factory bound to its Koin scope.
    private val viewModel: DebitAccountAdditionalDataViewModel by run {
        // The Koin scope is read when the fragment is constructed. The store and factory lambdas
        // run only on the first access of viewModel.
        val ownerProducer: () -> Fragment = { this }
        val koinScope = this.getKoinScope()
        createViewModelLazy(
            DebitAccountAdditionalDataViewModel::class,
            { ownerProducer().viewModelStore },
            {
                ViewModelResolver.createFactory(
                    ownerProducer(),
                    DebitAccountAdditionalDataViewModel::class,
                    null,
                    null,
                    null,
                    koinScope
                )
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaymentAdditionalDataDebitAccountBinding.inflate(
            inflater,container,false)
        // Using the view lifecycle lets LiveData expressions in the layout refresh while the view
        // exists and stop once it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
    private fun observeViewModel() {
        // Registered against the view lifecycle, so each recreated view adds its own observer. If
        // no listener is found, the selection is dropped silently.
        viewModel.cardAccountType.observeAsEvent(viewLifecycleOwner){
            findListener()?.onAdditionalData(it, requireArguments())
        }
    }


    interface AdditionalDataListener {
        fun onAdditionalData(accountType: String, args: Bundle)
    }

    /**
     * Checks the parent fragment, then the target fragment, then the activity. The first one that
     * implements the listener wins, and null means nobody receives the selection.
     */
    private fun findListener(): AdditionalDataListener? = when {
        parentFragment is AdditionalDataListener -> parentFragment as AdditionalDataListener
        targetFragment is AdditionalDataListener -> targetFragment as AdditionalDataListener
        activity is AdditionalDataListener -> activity as AdditionalDataListener
        else -> null
    }
}
