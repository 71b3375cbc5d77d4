/*
 * Lists the subsidiary's VAT options as radio buttons and returns the chosen Vat to the previous
 * screen. On save, the selection goes under "result" into the previous back stack entry's saved
 * state before navigating up. That is the key the sale summary screen reads on resume. Closing
 * navigates up without a result.
 */
package checkout.saleSummaryWithTaxes.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.databinding.FragmentTaxOptionsBinding
import com.model.ixvaza.config.AppConfiguration
import app.navargs.TaxOptionsFragmentArgs
import org.koin.android.ext.android.inject
import app.vat.Vat

class TaxOptionsFragment: Fragment() {
    private lateinit var binding: FragmentTaxOptionsBinding
    /**
     * Despite its name this holds the navigation arguments; subsidiary.vatOptions supplies both
     * the buttons and the lookup on save.
     */
    private val viewModel: TaxOptionsFragmentArgs by navArgs()
    private val appConfiguration: AppConfiguration by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTaxOptionsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        addTaxOptions(viewModel.subsidiary.vatOptions)
    }

    private fun addTaxOptions(vats: List<Vat>) {
        vats.forEach {
            val radio = RadioButton(context).apply {
                isChecked = it.isSelected
                // The radio id is the Vat id, which lets getSelectedTaxOption map the checked
                // button back to its Vat.
                id = it.id
                text = it.name
                setPadding(24, 24, 0, 24)
                textSize = 22f
            }
            binding.optionsGroup.addView(radio)
        }
    }

    private fun setupViews() {
        binding.closeIvaOptions.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.saveTaxOption.setOnClickListener {
            // With nothing checked, save does nothing and the screen stays open.
            if (binding.optionsGroup.checkedRadioButtonId != View.NO_ID) {
                returnSelectedOption(getSelectedTaxOption())
            }
        }

        binding.keepTaxOption.apply {
            visibility = if (appConfiguration.saveTaxOptionEnable) View.VISIBLE else View.GONE
        }
    }

    private fun getSelectedTaxOption(): Vat {
        val selectedOptionId = binding.optionsGroup.checkedRadioButtonId
        // first throws if no Vat has this id; the NO_ID check and ids taken from the same list
        // keep a match available, and with duplicate ids the first Vat wins.
        return viewModel.subsidiary.vatOptions.first { it.id == selectedOptionId }
    }

    private fun returnSelectedOption(option: Vat){
        findNavController().run {
           // With no previous entry the result is dropped, but navigateUp still runs.
           previousBackStackEntry?.savedStateHandle?.set("result", option)
            navigateUp()
        }
    }
}
