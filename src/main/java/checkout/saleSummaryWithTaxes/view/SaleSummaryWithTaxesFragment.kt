/*
 * Shows the sale summary with taxes and links it to the tax picker and the next checkout screen. A
 * CheckoutViewModel built from the navigation arguments drives the layout. A Vat chosen in the tax
 * picker comes back through this destination's saved state under "result" and is handed to
 * selectTax. One-shot events from the view model either finish the host activity or start
 * SaleSummaryActivity with the facturator and then finish it. The system back press is routed to
 * the view model.
 */
package checkout.saleSummaryWithTaxes.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import checkout.saleSummary.view.SaleSummaryActivity
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.FragmentSaleSummaryWithTaxesBinding
import com.ixvaza.utils.TransitionHelper
import app.navargs.SaleSummaryFragmentDirections
import app.navargs.SaleSummaryWithTaxesFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.vat.Vat
import checkout.viewmodel.CheckoutViewModel

class SaleSummaryWithTaxesFragment : Fragment() {

    private lateinit var binding: FragmentSaleSummaryWithTaxesBinding
    /**
     * Created lazily on first access, which is in onCreateView, so the parametersOf lambda reads
     * navArgs only after the fragment's arguments are attached; Koin receives the three values in
     * this order.
     */
    private val viewModel: CheckoutViewModel by viewModel {
        parametersOf(
            navArgs.keyMaterialLoginData,
            navArgs.saleCartKey,
            navArgs.keyFacturator
        )
    }

    private val navArgs: SaleSummaryWithTaxesFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSaleSummaryWithTaxesBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // This runs on every onCreateView call; the helper detaches each observer when its view is
        // destroyed, so a recreated view does not leave duplicate listeners that would call
        // selectTax twice.
        observeNavigationResult<Vat>(R.id.saleSummaryWithTaxesFragment, "result") {
            viewModel.selectTax(it)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupListeners()
    }

    private fun setupObservers() {
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            activity?.apply {
                finish()
                TransitionHelper.backwardTransition(this)
            }
        }
        viewModel.facturatorLive.observeAsEvent(viewLifecycleOwner) { facturator ->
            activity?.apply {
                // Both arguments must be non-null here, and the same holds for the login data in
                // openTaxOptions; the !! operators throw NullPointerException otherwise.
                val intent = SaleSummaryActivity.buildIntent(
                    saleCart = navArgs.saleCartKey!!,
                    loginData = navArgs.keyMaterialLoginData!!,
                    facturator = facturator
                )
                // This activity finishes right after, and the flag hands its pending result target
                // on to SaleSummaryActivity, so any result set there reaches this activity's
                // caller.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                val activityIntent = intent.build(this)
                this.startActivity(activityIntent)
                finish()
                TransitionHelper.forwardTransition(this)
            }
        }
    }

    private fun setupListeners() {
        binding.showIVAOptions.setOnClickListener{
            openTaxOptions()
        }
        // The callback is bound to the view lifecycle and is removed with the view; it does not
        // pop the fragment itself, so backRequested decides what back does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
    }

    private fun openTaxOptions() {
        findNavController().navigate(SaleSummaryFragmentDirections.toTaxOptions(navArgs.keyMaterialLoginData!!.subsidiary))
    }

    companion object {
        // Delivers a result left in the destination's saved state each time that destination resumes
        fun <T> Fragment.observeNavigationResult(id: Int, key: String, onResult: (T) -> Unit) {
            val navBackStackEntry = findNavController().getBackStackEntry(id)
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains(key)) {
                    val result = navBackStackEntry.savedStateHandle.get<T>(key)
                    if (result != null) {
                        onResult(result)
                    }
                    // Removing the key after reading delivers each result once rather than again
                    // on every later resume; a stored null is dropped without calling onResult.
                    navBackStackEntry.savedStateHandle.remove<T>(key)
                }
            }
            navBackStackEntry.lifecycle.addObserver(observer)
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    navBackStackEntry.lifecycle.removeObserver(observer)
                }
            })
        }
    }
}
