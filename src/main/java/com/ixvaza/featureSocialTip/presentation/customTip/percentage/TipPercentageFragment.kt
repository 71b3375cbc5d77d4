/*
 * Lets the user enter a custom tip as a percentage, in a fragment that shares CustomTipViewModel
 * with its host activity. Each edit of the percentage field is sent to the view model as raw text.
 * The view model answers through observed events that carry the percentage and money amount to
 * display, or an over-limit alert to show or hide. Defaults from the view model fill both fields
 * when the view is created and again on every pause. That reset also clears the alert and asks the
 * view model to reset its custom tip amount.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.percentage

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixvaza.featureSocialTip.R
import com.ixvaza.featureSocialTip.databinding.FragmentTipPercentageBinding
import com.ixvaza.featureSocialTip.presentation.customTip.main.view.CustomTipViewModel
import com.ixvaza.viewutils.extensions.gone
import com.ixvaza.viewutils.extensions.visible
import com.ixvaza.viewutils.listeners.SafeTextWatcher
import com.model.ixvaza.model.MaterialMoney
import model.MaterialMoneyHelper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class TipPercentageFragment : Fragment() {

    private lateinit var binding: FragmentTipPercentageBinding
    /**
     * Koin scopes this to the host activity, so it is the same instance that other fragments of
     * that activity obtain.
     */
    private val viewModel: CustomTipViewModel by sharedViewModel()

    /**
     * Only the on-change callback acts. It reads the whole field rather than the changed slice, so
     * the view model receives the full current text, including any symbol added by the formatted
     * setText calls below.
     */
    private val percentageTextWatcher = object : SafeTextWatcher() {
        override fun safeBeforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            //nothing
        }

        override fun safeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.setTipPercentageWithAmount(binding.tipPercentageFEtCustomTipPercentage.text.toString())
        }

        override fun safeAfterTextChanged(editable: Editable?) {
            //nothing
        }
    }

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is lateinit, so any access to it before this point throws.
        binding = FragmentTipPercentageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Resetting on pause discards a partly typed percentage. The watcher is attached by then,
        // so the setText inside also reaches the view model.
        showDefaultValues()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults are written before the watcher is attached, so this first setText is not
        // reported back to the view model.
        showDefaultValues()
        binding.tipPercentageFEtCustomTipPercentage.addTextChangedListener(percentageTextWatcher)
        observeViewModel()
    }


    //endregion

    //region ViewModel

    private fun observeViewModel() {
        // These events are bound to the view lifecycle, so they stop after onDestroyView even
        // though the shared view model lives on.
        viewModel.showTipPercentageWithAmountTip.observeAsEvent(viewLifecycleOwner) {
           showTipPercentageWithAmount(it.percentageTip, it.tipAmount)
        }
        viewModel.showExcessivePercentageAlert.observeAsEvent(viewLifecycleOwner){
            showExcessivePercentageError(it.percentage)
        }
        viewModel.hideExcessivePercentageAlert.observeAsEvent(viewLifecycleOwner){
            hideExcessivePercentageError()
        }
    }

    /**
     * For example, a default percentage of 10 is formatted with the percentage symbol resource
     * into the field.
     */
    private fun showDefaultValues() {
        binding.tipPercentageFTvAmountEquivalent.setText(
                MaterialMoneyHelper.asString(viewModel.getDefaultAmount()))

        binding.tipPercentageFEtCustomTipPercentage.setText(getString(R.string.social_tip_percentage_amount,
                viewModel.getDefaultPercentage().toString(), getString(R.string.social_tip_percentage_symbol)))

        hideExcessivePercentageError()
        viewModel.setDefaultCustomTipAmount()
    }


    private fun showTipPercentageWithAmount(percentageTip: Int, tipAmount: MaterialMoney) {
        // When the watcher is attached, this setText also fires it.
        binding.tipPercentageFEtCustomTipPercentage.setText(getString(R.string.social_tip_percentage_amount,
            percentageTip.toString(), getString(R.string.social_tip_percentage_symbol)))
        binding.tipPercentageFTvAmountEquivalent.setText(MaterialMoneyHelper.asString(tipAmount))
    }

    private fun showExcessivePercentageError(maxPercentage: Int) {
        // Uses the annulment/refund colour to mark the over-limit state, and the message names the
        // maximum percentage carried by the event.
        binding.tipPercentageFVSeparator.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.amount_text_color_for_annulment_refund))
        binding.tipPercentageFTvExceededPercentageError.visible()
        binding.tipPercentageFTvExceededPercentageError.setText(
            getString(R.string.social_tip_enter_percentage_less_than, maxPercentage.toString(),
                getString(R.string.social_tip_percentage_symbol)))
    }

    private fun hideExcessivePercentageError() {
        binding.tipPercentageFVSeparator.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.social_tip_divider_line))
        // Using gone means the hidden message takes no layout space.
        binding.tipPercentageFTvExceededPercentageError.gone()
    }

    //endregion
}
