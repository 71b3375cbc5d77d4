/*
 * Turns the tip the user types, either as an amount or as a percentage, into view states that the
 * screen observes. Each input is parsed and converted to its counterpart by a TipCalculator built
 * from the transaction amount without tip, then published together with that counterpart. Limits
 * from the tip configuration decide whether an excess alert is shown or hidden. Every write to the
 * stored tip amount re-runs the check that enables or disables the confirm button. navigateToTip
 * later emits that stored amount in the screen's currency.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.main.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.ObservableValue
import com.ixvaza.featureSocialTip.presentation.customTip.amount.TipAmountViewState.HideExcessiveAmountAlert
import com.ixvaza.featureSocialTip.presentation.customTip.amount.TipAmountViewState.ShowExcessiveAmountAlert
import com.ixvaza.featureSocialTip.presentation.customTip.amount.TipAmountViewState.ShowTipAmountWithPercentage
import com.ixvaza.featureSocialTip.presentation.customTip.main.model.TipConfigurationModel
import com.ixvaza.featureSocialTip.presentation.customTip.main.utils.TipCalculator
import com.ixvaza.featureSocialTip.presentation.customTip.main.view.CustomTipViewState.DisableConfirmButton
import com.ixvaza.featureSocialTip.presentation.customTip.main.view.CustomTipViewState.EnableConfirmButton
import com.ixvaza.featureSocialTip.presentation.customTip.main.view.CustomTipViewState.NavigateToTip
import com.ixvaza.featureSocialTip.presentation.customTip.percentage.TipPercentageViewState.HideExcessivePercentageAlert
import com.ixvaza.featureSocialTip.presentation.customTip.percentage.TipPercentageViewState.ShowExcessivePercentageAlert
import com.ixvaza.featureSocialTip.presentation.customTip.percentage.TipPercentageViewState.ShowTipPercentageWithAmountTip
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import model.MaterialMoneyHelper
import text.numbers.NumberRounding.roundToCents

/**
 * The constructor is private, so instances come only from the companion's create.
 */
internal class CustomTipViewModel private constructor(
    private val currency: MaterialCurrency,
    private val tipConfiguration: TipConfigurationModel
) : ViewModel() {
    /**
     * Each event type has its own private MutableLiveData paired with a public ObservableValue
     * over it, so the view observes the wrapper while only this class sets the source.
     */
    private val tipAmountWithPercentageSource = MutableLiveData<ShowTipAmountWithPercentage>()
    val showTipAmountWithPercentage = ObservableValue(tipAmountWithPercentageSource)

    private val excessiveAmountAlertSource = MutableLiveData<ShowExcessiveAmountAlert>()
    val showExcessiveAmountAlert = ObservableValue(excessiveAmountAlertSource)

    private val hideExcessiveAmountSource = MutableLiveData<HideExcessiveAmountAlert>()
    val hideExcessiveAmountAlert = ObservableValue(hideExcessiveAmountSource)

    private val tipPercentageWithAmountSource = MutableLiveData<ShowTipPercentageWithAmountTip>()
    val showTipPercentageWithAmountTip = ObservableValue(tipPercentageWithAmountSource)

    private val excessivePercentageAlertSource = MutableLiveData<ShowExcessivePercentageAlert>()
    val showExcessivePercentageAlert = ObservableValue(excessivePercentageAlertSource)

    private val hideExcessivePercentageSource = MutableLiveData<HideExcessivePercentageAlert>()
    val hideExcessivePercentageAlert = ObservableValue(hideExcessivePercentageSource)

    private val enableConfirmSource = MutableLiveData<EnableConfirmButton>()
    val enableConfirmButton = ObservableValue(enableConfirmSource)

    private val disableConfirmSource = MutableLiveData<DisableConfirmButton>()
    val disableConfirmButton = ObservableValue(disableConfirmSource)

    private val navigateToTipSource = MutableLiveData<NavigateToTip>()
    val navigateToTip = ObservableValue(navigateToTipSource)

    /**
     * Lazy, so the calculator is built on first use from the configuration's transaction amount
     * without tip.
     */
    private val tipCalculator: TipCalculator by lazy { TipCalculator(tipConfiguration.amountTransactionWithoutTip) }

    // Every change re-evaluates whether the confirm button can be enabled
    private var selectedTipAmount: Double = 0.0
        set(
            value,
        ) {
            field = value
            evaluateCustomTipAmount(selectedTipAmount)
        }

    /**
     * Zero is rejected along with anything above maxTipAmount: with a max of 50.0, both 0.0 and
     * 50.01 disable the button and 50.0 enables it. Enable and disable go to separate sources, so
     * the view has to act on whichever one fired last.
     */
    fun evaluateCustomTipAmount(customTipAmount: Double) {
        if (customTipAmount == 0.0 || customTipAmount > tipConfiguration.maxTipAmount) {
            disableConfirmSource.value = DisableConfirmButton
        } else {
            enableConfirmSource.value = EnableConfirmButton
        }
    }

    /**
     * The alert is updated before the amount is stored, because storing it runs the confirm-button
     * check through the setter.
     */
    fun evaluateEnteredAmount(amount: Double) {
        if (amount > tipConfiguration.maxTipAmount) {
            val maxTipAmount = tipConfiguration.maxTipAmount
            excessiveAmountAlertSource.value = ShowExcessiveAmountAlert(
                MaterialMoney(maxTipAmount, currency),
            )
        } else {
            hideExcessiveAmountSource.value = HideExcessiveAmountAlert
        }
        selectedTipAmount = amount
    }

    fun evaluateEnteredPercentage(percentage: Int) {
        if (percentage > tipConfiguration.maxTipPercentage) {
            excessivePercentageAlertSource.value =
                ShowExcessivePercentageAlert(tipConfiguration.maxTipPercentage)
        } else {
            hideExcessivePercentageSource.value = HideExcessivePercentageAlert
        }
    }

    fun getDefaultAmount() = MaterialMoney(0.0, currency)

    fun getDefaultPercentage() = 0

    /**
     * Uses the last stored amount, which both input paths round to cents before storing.
     */
    fun navigateToTip() {
        val selectedMoney = MaterialMoney(selectedTipAmount, currency)
        navigateToTipSource.value = NavigateToTip(tipAmount = selectedMoney)
    }

    /**
     * Going through the setter also emits DisableConfirmButton, since 0.0 is always rejected.
     */
    fun setDefaultCustomTipAmount() {
        selectedTipAmount = 0.0
    }

    fun setTipAmountWithPercentage(amountInString: String) {
        // Strips every leading and trailing character up to and including space, which covers
        // control characters as well as blanks.
        val cleanAmountInput = amountInString.trim { it <= ' ' }
        val amount = MaterialMoneyHelper.fromString(cleanAmountInput, currency)
        // The percentage is derived from the parsed money before any rounding.
        val tipPercentageForAmount = tipCalculator.getTipPercentageEquivalentToTotalAmount(
            tipAmount = amount,
        )
        tipAmountWithPercentageSource.value = ShowTipAmountWithPercentage(
            tipAmount = amount,
            percentageTip = tipPercentageForAmount,
        )
        // The displayed state keeps the parsed amount, but the alert and button checks use it
        // rounded to cents.
        evaluateEnteredAmount(roundToCents(amount.amountOrZero))
    }

    fun setTipPercentageWithAmount(percentageTipInString: String) {
        // Keeps only the text before the first space, so "15 %" gives "15". Empty input, or input
        // with a leading space such as " 15", yields "" and falls back to "0". toInt then throws
        // on text like "1.5" or "abc".
        val cleanPercentageTipInput = percentageTipInString.split(" ").first().ifEmpty { "0" }
        val percentage = cleanPercentageTipInput.toInt()
        val amount = tipCalculator.getTipAmountEquivalentToTipPercentage(percentage)
        tipPercentageWithAmountSource.value = ShowTipPercentageWithAmountTip(percentage, amount)
        // Only the percentage alert is checked here, against maxTipPercentage. The amount alert is
        // left unchanged, while the button is still judged on the derived amount through the
        // setter.
        evaluateEnteredPercentage(percentage)
        selectedTipAmount = roundToCents(amount.amountOrZero)
    }

    companion object {
        fun create(currency: MaterialCurrency, tipConfigurationModel: TipConfigurationModel) =
            CustomTipViewModel(currency, tipConfigurationModel)
    }
}
