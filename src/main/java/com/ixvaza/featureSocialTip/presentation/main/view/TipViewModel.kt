/*
 * Computes a tip on top of the sale cart's base amount and exposes every screen state as an
 * ObservableValue. A single tip request starts when the instance is built; its successful
 * summaries are published, and its errors and loading flags are routed into an ErrorChannel and a
 * LoadingAggregator from init. Passing a summary to setTransactionSummaryData builds the chip, tax
 * and total states and caches the summary for getData. Choosing a chip changes tipMoney, which
 * recomputes the total and writes the tip into the shared facturator. showTipData must have run
 * before navigateToCustomTip, because it is the only place tipConfigurationModel is set.
 */
package com.ixvaza.featureSocialTip.presentation.main.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.SelectionOption
import app.config.TipFormat
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.setFailure
import com.ixvaza.featureSocialTip.api.model.PercentageTip
import com.ixvaza.featureSocialTip.api.model.SocialTipNavigationRequest
import com.ixvaza.featureSocialTip.api.model.TaxTransaction
import com.ixvaza.featureSocialTip.api.model.TipTransaction
import com.ixvaza.featureSocialTip.api.model.TransactionSummary
import com.ixvaza.featureSocialTip.presentation.customTip.main.model.TipConfigurationModel
import com.ixvaza.featureSocialTip.presentation.main.mapper.ChipTipMapper
import com.ixvaza.featureSocialTip.presentation.main.mapper.TaxDetailMapper
import com.ixvaza.featureSocialTip.presentation.main.model.ChipTipModel
import com.ixvaza.featureSocialTip.presentation.main.model.TotalAmountWithTipModel
import com.ixvaza.featureSocialTip.service.SocialTipService
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading
import model.MaterialMoneyHelper
import results.ApiFailure

class TipViewModel private constructor(
    private val socialTipNavigationRequest: SocialTipNavigationRequest,
    private val socialTipService: SocialTipService,
    private val appConfiguration: AppConfiguration,
    private val chipTipMapper: ChipTipMapper,
    private val taxDetailMapper: TaxDetailMapper,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator,
) : ViewModel(),
    LoadingState {

    /**
     * Property initializers run in declaration order. Both lazies must be declared above tipMoney
     * and tipLiveData, which read currency and baseMoney while they are being initialized.
     */
    private val initialMoneyLazy = lazy {
        socialTipNavigationRequest.facturator.calculateCartBase(socialTipNavigationRequest.saleCart)
    }

    private val currencyLazy = lazy {
        socialTipNavigationRequest.loginData.subsidiary.currency
    }

    private val baseMoney: MaterialMoney get() = initialMoneyLazy.value
    private val currency: MaterialCurrency get() = currencyLazy.value

    /**
     * Starts at zero, so until a chip or a preselection sets it, the total equals the base amount.
     */
    private var tipMoney = MaterialMoney(0.0, currency)

    /**
     * Amount of the chip the user picked, or null while nothing has been picked.
     */
    private var selectedTipAmount: Double? = null

    private var transactionSummary: TransactionSummary? = null
    /**
     * Only showTipData assigns this; calling navigateToCustomTip before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tipConfigurationModel: TipConfigurationModel

    /**
     * The request is issued once per instance, during construction, for the base amount and
     * currency code. Its success values, errors and loading state feed three separate consumers.
     */
    private val tipLiveData = socialTipService.getTip(baseMoney.getAmountOrZero(), currency.code)

    private val tipInformationState = MutableLiveData<TipViewState.ShowTipInformation>()
    private val taxInformationState = MutableLiveData<TipViewState.ShowTaxInformation>()
    private val totalAmountState = MutableLiveData<TipViewState.ShowTotalAmountWithTip>()
    private val amountWithoutTipState = MutableLiveData<TipViewState.ShowAmountWithoutTip>()
    private val customTipNavigationState = MutableLiveData<TipViewState.NavigateToCustomTip>()
    private val saleCheckoutNavigationState = MutableLiveData<TipViewState.NavigateToSaleCheckout>()

    /**
     * Only successful summaries reach this value; failures take the path set up in observeErrors
     * instead.
     */
    private val successTipData = ObservableValue(tipLiveData.extractSuccessValues())
    private val tipInformation = ObservableValue(tipInformationState)
    private val taxInformation = ObservableValue(taxInformationState)
    private val totalAmountWithTip = ObservableValue(totalAmountState)
    private val amountWithoutTip = ObservableValue(amountWithoutTipState)
    private val customTipNavigation = ObservableValue(customTipNavigationState)
    private val saleCheckoutNavigation = ObservableValue(saleCheckoutNavigationState)

    init {
        observeErrors()
        observeLoading()
    }

    companion object {
        /**
         * Each instance gets its own new ErrorChannel and LoadingAggregator, so error and loading
         * state is never shared between view models.
         */
        internal fun create(
            socialTipNavigationRequest: SocialTipNavigationRequest,
            socialTipService: SocialTipService,
            appConfiguration: AppConfiguration,
            chipTipMapper: ChipTipMapper,
            taxDetailMapper: TaxDetailMapper,
        ): TipViewModel {
            val errorBehavior = ErrorChannel<ApiFailure>()
            val loadingBehavior = LoadingAggregator()
            return TipViewModel(
                socialTipNavigationRequest = socialTipNavigationRequest,
                socialTipService = socialTipService,
                appConfiguration = appConfiguration,
                chipTipMapper = chipTipMapper,
                taxDetailMapper = taxDetailMapper,
                errorBehavior = errorBehavior,
                loadingBehavior = loadingBehavior,
            )
        }
    }

    /**
     * Mutates the receiver and returns it. Inserting at index 0 shifts every other chip one place
     * to the right.
     */
    private fun MutableList<ChipTipModel>.prependChip(element: ChipTipModel): List<ChipTipModel> {
        add(0, element)
        return this
    }

    private fun Double.toMaterialMoney() = MaterialMoney(this, currency)

    /**
     * Keeps the amount both as money, for the total, and as a raw value, so that chips rebuilt
     * later by getTipChips show the same pick.
     */
    fun calculateSelectedTip(chipTipModel: ChipTipModel) {
        tipMoney = MaterialMoney(chipTipModel.amount, currency)
        selectedTipAmount = chipTipModel.amount
        showTotalAmountWithTip()
    }

    /**
     * Replays the last summary, rebuilding all states; it does nothing until
     * setTransactionSummaryData has run once.
     */
    fun getData() {
        transactionSummary?.let {
            setTransactionSummaryData(it)
        }
    }

    fun getMaterialCurrency(): MaterialCurrency = currency

    fun getNavigateToCustomTip(): ObservableValue<TipViewState.NavigateToCustomTip> = customTipNavigation

    fun getNavigateToSaleCheckout(): ObservableValue<TipViewState.NavigateToSaleCheckout> = saleCheckoutNavigation

    fun getShowAmountWithoutTip(): ObservableValue<TipViewState.ShowAmountWithoutTip> = amountWithoutTip

    fun getShowTaxInformation(): ObservableValue<TipViewState.ShowTaxInformation> = taxInformation

    fun getShowTipInformation(): ObservableValue<TipViewState.ShowTipInformation> = tipInformation

    fun getShowTotalAmountWithTip(): ObservableValue<TipViewState.ShowTotalAmountWithTip> = totalAmountWithTip

    fun getSuccessGetTipData(): ObservableValue<TransactionSummary> = successTipData

    /**
     * Worked example: three percentages with preselection Selected(1) mark chips[1] and set
     * tipMoney to its amount. After the "no tip" chip is prepended, the list has four chips and
     * the marked one sits at index 2. With Selected(3), the index is out of range, so no chip, not
     * even "no tip", is marked and tipMoney stays unchanged.
     */
    fun getTipChips(percentagesTips: List<PercentageTip>): List<ChipTipModel> {
        val chips = percentagesTips.map { tip -> chipTipMapper.map(tip) }
            .toMutableList()

        // Once the user has picked a tip, rebuilt chips keep that pick and the tip is left as is.
        val chosenAmount = selectedTipAmount
        // Every chip whose amount equals the chosen one is marked, including the "no tip" chip if
        // its amount matches.
        if (chosenAmount != null) {
            return chips.prependChip(ChipTipModel(TipFormat.NONE, isSelected = false))
                .onEach { it.isSelected = it.amount == chosenAmount }
        }

        // A "no tip" chip always goes first; it is the selected one unless a percentage is preselected.
        val selection = appConfiguration.tipConfiguration.preselectTip
        return if (selection is SelectionOption.Selected) {
            if (chips.isNotEmpty() && selection.value < chips.size) {
                val selectedChip = chips[selection.value]
                selectedChip.isSelected = true
                // Only tipMoney is set here, not selectedTipAmount, so a later rebuild goes
                // through the preselection path again. The total is not refreshed here;
                // setTransactionSummaryData does that right after.
                tipMoney = MaterialMoney(selectedChip.amount, currency)
            }
            chips.prependChip(ChipTipModel(TipFormat.NONE, isSelected = false))
        } else {
            chips.prependChip(ChipTipModel(TipFormat.NONE, isSelected = true))
        }
    }

    fun navigateToCustomTip() {
        customTipNavigationState.value = TipViewState.NavigateToCustomTip(
            currency,
            tipConfigurationModel,
        )
    }

    /**
     * Forwards the same login data, cart and facturator received in the request; the facturator
     * carries the paid amount set by showTotalAmountWithTip.
     */
    fun navigateToSaleCheckout(openNewTransaction: Boolean = false) {
        saleCheckoutNavigationState.value = TipViewState.NavigateToSaleCheckout(
            socialTipNavigationRequest.loginData,
            socialTipNavigationRequest.saleCart,
            socialTipNavigationRequest.facturator,
            openNewTransaction,
        )
    }

    fun setTransactionSummaryData(transactionSummary: TransactionSummary) {
        this.transactionSummary = transactionSummary

        // Runs first so that a preselected tip is already in tipMoney when the total below is
        // computed.
        showTipData(transactionSummary.tip)
        showTaxData(transactionSummary.tax)
        showTotalAmountWithTip()
    }

    /**
     * A null tax, a false displayDetail or an empty tax list leaves the state untouched, so any
     * earlier value remains.
     */
    fun showTaxData(taxTransaction: TaxTransaction?) {
        taxTransaction?.let {
            if (it.displayDetail && it.taxes.isNotEmpty()) {
                val totalTaxAmount = it.totalTaxAmount.toMaterialMoney()

                taxInformationState.value = TipViewState.ShowTaxInformation(
                    MaterialMoneyHelper.asString(totalTaxAmount),
                    it.taxes.map { detail -> taxDetailMapper.map(detail, currency) },
                )
            }
        }
    }

    fun showTipData(tipTransaction: TipTransaction) {
        // When tips are disabled or there are no percentages, no chip state is posted, but the
        // custom-tip configuration below is still built.
        if (tipTransaction.enable && tipTransaction.percentages.isNotEmpty()) {
            val chips = getTipChips(tipTransaction.percentages)
            tipInformationState.value = TipViewState.ShowTipInformation(chips)
        }

        tipConfigurationModel = TipConfigurationModel(
            baseMoney,
            tipTransaction.maxAmount,
            tipTransaction.maxPercentage,
        )
    }

    /**
     * Example: a base of 100 and a tip of 15 give a total of 115, with the base and tip shown as
     * formatted strings. The facturator receives the tip amount, not the total, each time this
     * runs.
     */
    fun showTotalAmountWithTip() {
        val totalMoney = baseMoney.add(tipMoney)

        socialTipNavigationRequest.facturator.setPaidAmount(tipMoney)

        val model = TotalAmountWithTipModel(
            MaterialMoneyHelper.asString(baseMoney),
            MaterialMoneyHelper.asString(tipMoney),
            totalMoney,
        )

        totalAmountState.value = TipViewState.ShowTotalAmountWithTip(model)
    }
    val error: ObservableValue<ViewModelError<ApiFailure>> get() = errorBehavior.errorsView

    override val loading: ObservableValue<Boolean> get() = loadingBehavior.loading

    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    private fun observeErrors() {
        // Each failure of the tip request is pushed into the channel's error stream.
        errorBehavior.errors.addSource(tipLiveData.extractErrors()) { error ->
            errorBehavior.errors.setFailure(error)
        }
    }

    private fun observeLoading() {
        // The aggregated loading flag follows the tip request while it is in flight.
        loadingBehavior.addSource(tipLiveData.mapLoading())
    }
}
