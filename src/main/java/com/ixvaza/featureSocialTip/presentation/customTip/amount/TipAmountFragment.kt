/*
 * Shows the custom tip amount entry and keeps it in step with CustomTipViewModel. Each edit of the
 * amount field goes to the view model. The view model answers through events carrying the tip and
 * its percentage, or an excess-amount alert. The fragment renders these by rewriting the field,
 * the percentage label, the separator colour and the error text, and it resets everything to the
 * default amount on view creation and on every pause.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.amount

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixvaza.featureSocialTip.R
import com.ixvaza.featureSocialTip.databinding.FragmentTipAmountBinding
import com.ixvaza.featureSocialTip.presentation.customTip.main.view.CustomTipViewModel
import com.ixvaza.viewutils.extensions.gone
import com.ixvaza.viewutils.extensions.visible
import com.ixvaza.viewutils.listeners.SafeTextWatcher
import com.model.ixvaza.model.MaterialMoney
import text.numbers.NumberRounding.formatAmount
import model.MaterialMoneyHelper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class TipAmountFragment : Fragment() {

    private lateinit var binding: FragmentTipAmountBinding

    /**
     * Scoped to the host activity rather than this fragment, so the same instance outlives this
     * fragment's view.
     */
    private val viewModel by sharedViewModel<CustomTipViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTipAmountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A partly entered amount is discarded whenever the screen pauses; the watcher is attached by
     * then, so the text reset also reaches the view model.
     */
    override fun onPause() {
        super.onPause()
        resetToDefaults()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reset runs before the watcher is attached, so writing the default text sends nothing
        // to the view model; only setDefaultCustomTipAmount does.
        resetToDefaults()
        binding.tipAmountFEtCustomTipAmount.addTextChangedListener(amountTextWatcher)
        observeViewModel()
    }

    private fun observeViewModel() = with(viewModel) {
        showTipAmountWithPercentage.observeAsEvent(viewLifecycleOwner) { percentage ->
            showTipWithPercentage(percentage.tipAmount, percentage.percentageTip)
        }
        showExcessiveAmountAlert.observeAsEvent(viewLifecycleOwner) {
            showExcessiveAmountAlert(it.excessiveAmount)
        }
        hideExcessiveAmountAlert.observeAsEvent(viewLifecycleOwner) {
            hideExcessiveAmountError()
        }
    }

    /**
     * setDefaultCustomTipAmount is called after the field text changes, so it is the last call the
     * view model receives from a reset.
     */
    private fun resetToDefaults() = with(binding) {
        tipAmountFTvPercentageEquivalent.setText(getString(R.string.social_tip_default_percentage))
        tipAmountFEtCustomTipAmount.setText(MaterialMoneyHelper.asString(viewModel.getDefaultAmount()))
        hideExcessiveAmountError()
        viewModel.setDefaultCustomTipAmount()
    }

    private fun showTipWithPercentage(money: MaterialMoney, percentage: Double) {
        with(binding) {
            // Writing the field fires amountTextWatcher, which sends this same text back to
            // setTipAmountWithPercentage.
            tipAmountFEtCustomTipAmount.setText(MaterialMoneyHelper.asString(money))
            tipAmountFTvPercentageEquivalent.setText(
                getString(R.string.social_tip_percentage_amount,
                    formatAmount(percentage), getString(R.string.social_tip_percentage_symbol))
            )
        }
    }

    /**
     * The separator takes the alert colour, and the error text names the amount carried by the
     * event.
     */
    private fun showExcessiveAmountAlert(money: MaterialMoney) {
        with(binding) {
            tipAmountFVSeparator.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.amount_text_color_for_annulment_refund
                )
            )
            tipAmountFTvExceededAmountError.visible()
            tipAmountFTvExceededAmountError.setText(
                getString(R.string.social_tip_enter_amount_less_than,
                    MaterialMoneyHelper.asString(money))
            )
        }
    }

    private fun hideExcessiveAmountError() {
        with(binding) {
            tipAmountFVSeparator.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.social_tip_divider_line)
            )
            tipAmountFTvExceededAmountError.gone()
        }
    }

    private val amountTextWatcher =
        object : SafeTextWatcher() {
            // Reads the field rather than sequence, so every keystroke or programmatic setText
            // passes the full current text to the view model.
            override fun safeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setTipAmountWithPercentage(
                    binding.tipAmountFEtCustomTipAmount.text.toString(),
                )
            }

            override fun safeAfterTextChanged(editable: Editable?) {}

            override fun safeBeforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        }
}
