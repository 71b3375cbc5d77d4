/*
 * Runs the transport card activation screen: the view model is built from the company and card
 * data in the navigation arguments. The layout binding holds it and reads the user's input.
 * onCreateView must run before onActivityCreated, because the binding created there is what
 * observeViewModel and setupToolbar act on. The observers show progress while loading and report
 * errors as alerts. When the card is activated, the button's finishing animation plays, and then
 * the fragment moves to the success summary with the card data the view model returned.
 */
package mitaVan.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.alerts.showMessageAlert
import app.navigation.GarlaNorActivationDirections
import app.navigation.GarlaNorActivationFragmentArgs
import app.payments.GarlaNorActivationViewModel
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.FragmentGarlaNorActivationBinding
import org.koin.android.ext.android.getKoinScope
import values.ValueFactory
import app.viewmodel3.ViewModelResolver

class GarlaNorActivationFragment: Fragment() {

    private val args: GarlaNorActivationFragmentArgs by navArgs()

    // View model scoped to this fragment, created with the company and card data as its parameters
    private val viewModel: GarlaNorActivationViewModel by run {
        // Wrapped in a lambda so the navigation arguments are not read while this property is
        // being initialised.
        val parameters = { ValueFactory.of(args.company, args.cardData) }
        val ownerProducer: () -> Fragment = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            GarlaNorActivationViewModel::class,
            { ownerProducer().viewModelStore },
            { ViewModelResolver.createFactory(ownerProducer(), GarlaNorActivationViewModel::class, null, parameters, null, scope) }
        )
    }
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentGarlaNorActivationBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and added again for a new view.
        observeViewModel()
        setupToolbar()
    }

    private fun setupToolbar() {
        val toolbar = activity as AppCompatActivity
        toolbar.setSupportActionBar(binding.toolbar)
        toolbar.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = getString(R.string.transport_card_activation_title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGarlaNorActivationBinding.inflate(inflater, container, false)
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.lifecycleOwner = this
        // First access to viewModel here creates it through the factory above.
        binding.viewmodel = viewModel

        return binding.root
    }


    private fun observeViewModel() {
        viewModel.isLoadingData.observe(viewLifecycleOwner) { show ->
            if (show) {
                binding.continueButton.startProgress()
                // Input fields are locked while a request is running so the values sent can't
                // change; the else branch unlocks them.
                binding.document.isEnabled = false
                binding.phone.isEnabled = false
            } else {
                binding.continueButton.reset()
                binding.document.isEnabled = true
                binding.phone.isEnabled = true
            }
        }
        viewModel.showError.observe(viewLifecycleOwner) { message ->
            showMessageAlert(message)
        }
        viewModel.cardActivated.observe(viewLifecycleOwner) { cardData ->
            binding.continueButton.completeProgress {
                // Runs inside completeProgress's callback, so navigation waits for the button's
                // completion step.
                val action = GarlaNorActivationDirections.toGarlaNorActivationSuccessSummary(args.company, cardData)
                findNavController().navigate(action)
            }
        }
    }
}
