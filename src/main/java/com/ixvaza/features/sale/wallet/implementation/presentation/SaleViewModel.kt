/*
 * Drives a sale screen by combining subsidiary, user, login and inventory streams into derived
 * LiveData that the UI observes. Offered sale types and the selected input mode resolve to one
 * sale type mode. Subsidiary and inventory build a facturator, the cart and facturator give a cart
 * total, and those two plus the sale type mode end the loading flag. A payment click sets
 * paymentRequested, which a six-way gate checks against the account and capabilities before
 * posting navigation, fallback or error events. The streams are wired once in init, and cart edits
 * and clicks feed the same shared sources afterwards.
 */
package com.ixvaza.features.sale.wallet.implementation.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.ProductCatalogViewModel
import app.account3.SubsidiaryService
import app.account3.UserService
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.ObservableValue
import app.state.PassthroughLiveData
import app.state.ViewModelEvent
import app.state.combineSixLatest
import app.state.combineTwoFiltered
import app.state.combineTwoLatest
import app.state.postUnit
import app.state.withEvent
import com.telvavel.ixvaza.model.UserCapabilities
import com.ixvaza.config.GeneralFlavorConstants
import com.ixvaza.features.sale.model.SaleInputMode
import com.ixvaza.features.sale.model.SaleTypeMode
import com.ixvaza.features.sale.model.navigationDirections.ToPaymentNavigationDirection
import com.ixvaza.features.sale.model.navigationDirections.ToProfessionalAccountNavigationDirection
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialItem
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.SubsidiaryAccountType
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import talneza.getSuccessValues

/**
 * The constructor is private, so instances come from create in the companion.
 */
class SaleViewModel private constructor(
    subsidiaryService: SubsidiaryService,
    private val userService: UserService,
    inventoryService: ProductCatalogViewModel,
    private val loginDataService: LoginDataService,
    private val hasAccountTypes: Boolean,
    private val requiresCashOutToWork: Boolean
) : ViewModel() {

    /**
     * errorSource is bound to this event through withEvent in init, and onLimitTransactionsReached
     * fires it.
     */
    private val mediator: ViewModelEvent = ViewModelEvent()

    /**
     * Written by toggleInputMode, and by setupInputMode when the selected mode matches no offered
     * sale type.
     */
    private val inputModeSource = MutableLiveData<SaleInputMode>()
    val inputMode: LiveData<SaleInputMode> get() = inputModeSource
    /**
     * Holds the offered SaleTypeMode whose inputMode equals the current input mode, and is exposed
     * as an event at saleTypeMode.
     */
    private val saleTypeModeSource = MediatorLiveData<SaleTypeMode>()

    /**
     * Error.None marks the cleared state set by onErrorResolved.
     */
    private val errorSource = MediatorLiveData<Error>()
    val error: LiveData<Error> get() = errorSource
    private val goToBankAccountSetupSource = MutableLiveEvent<Unit>()
    val goToBankAccountSetupEvent: LiveEvent<Unit> get() = goToBankAccountSetupSource
    private val goToBiometricSource = MutableLiveEvent<Unit>()
    val goToBiometricEvent: LiveEvent<Unit> get() = goToBiometricSource
    private val goToCompleteUserDataSource = MutableLiveEvent<Unit>()
    val goToCompleteUserDataEvent: LiveEvent<Unit> get() = goToCompleteUserDataSource

    private val goToProfessionalAccountSource = ActionMediator<ToProfessionalAccountNavigationDirection>()
    private val goToPaymentSource = MediatorLiveData<ToPaymentNavigationDirection>()
    /**
     * Every read of this property wraps goToPaymentSource in a new PassthroughLiveData.
     */
    val goToPaymentEvent: LiveEvent<ToPaymentNavigationDirection> get() = PassthroughLiveData(goToPaymentSource)
    private val goToCartSource = MutableLiveEvent<Unit>()
    val goToCartEvent: LiveEvent<Unit> get() = goToCartSource

    /**
     * Custom modes come before Inventory, and setupInputMode falls back to the first entry.
     */
    private val availableSaleTypes = MediatorLiveData<List<SaleTypeMode>>()

    private val facturatorSource = MediatorLiveData<Facturator>()
    val facturator: LiveData<Facturator> get() = facturatorSource

    private val loadingSource = MediatorLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingSource

    /**
     * True from a payment click until the gate handles it, and the gate resets it to false in each
     * branch except the bank-account-setup one.
     */
    private val paymentRequested = MutableLiveData<Boolean>()

    private val cartSource = MutableLiveData<MaterialSaleCart>()
    val cart: LiveData<MaterialSaleCart> get() = cartSource

    private val cartTotalSource = MediatorLiveData<MaterialMoney>()
    val cartTotal: LiveData<MaterialMoney> get() = cartTotalSource

    val saleTypeMode: LiveEvent<SaleTypeMode> = PassthroughLiveData(saleTypeModeSource)
    val goToProfessionalAccountEvent: ObservableValue<ToProfessionalAccountNavigationDirection> =
        ObservableValue(goToProfessionalAccountSource)

    sealed class Error {
        object None : Error()
        object LimitTransactionsReached : Error()
        object LimitAmountReached : Error()
        object BankAccountIsMandatory : Error()
        data class TransactionCapabilityError(val message: String) : Error()
        object AccountIsBlocked : Error()
    }

    fun onCartButtonClick() {
        goToCartSource.postUnit()
    }

    /**
     * The cart is changed in place and the same instance reposted, so the cart total recomputes;
     * until setupCart's initial postValue is dispatched the value is null and the item is dropped.
     */
    fun onCartItemAdded(item: MaterialItem) {
        cartSource.value?.let {
            it.addItem(item)
            cartSource.postValue(it)
        }

    }

    /**
     * Only MaterialProduct items get a new count, and other item kinds are ignored.
     */
    fun onCartItemQuantityUpdated(item: MaterialItem, quantity: Int) {
        cartSource.value?.let {
            when (item) {
                is MaterialProduct -> {
                    it.setItemCount(item, quantity)
                    cartSource.postValue(it)
                }
            }
        }
    }

    fun onCartItemRemoved(item: MaterialItem) {
        cartSource.value?.let {
            it.removeItem(item)
            cartSource.postValue(it)
        }
    }

    fun onCartUpdated(cart: MaterialSaleCart) {
        cartSource.postValue(cart)
    }

    /**
     * A false result posts BankAccountIsMandatory and clears the pending request, while a true
     * result changes nothing here.
     */
    fun onCbuReturnedWith(cbuReturned: Boolean) {
        if (!cbuReturned) {
            errorSource.postValue(Error.BankAccountIsMandatory)
            paymentRequested.postValue(false)
        }
    }

    init {
        // On each login data value, and when mediator fires, an OCCASIONAL subsidiary gets
        // LimitTransactionsReached, but only if hasAccountTypes is set.
        errorSource.withEvent(mediator).observe1(loginDataService.loginData.unwrapPresent()) { loginData ->
            if (hasAccountTypes && loginData.subsidiary.subsidiaryAccountType == SubsidiaryAccountType.OCCASIONAL) {
                postError(Error.LimitTransactionsReached)
            }
        }
        // Each login data value from userService replaces the pending professional account
        // direction with one built from that user.
        goToProfessionalAccountSource.withSources(userService.loginData.unwrapPresent()) { user ->
            goToProfessionalAccountSource.value = ToProfessionalAccountNavigationDirection(user)
        }
        // setupSaleTypes fills availableSaleTypes and setupInputMode reads it, while
        // setupFacturator feeds facturatorSource, which setupCart and the transaction gate read.
        setupSaleTypes(subsidiaryService, userService)
        setupInputMode()
        setupFacturator(subsidiaryService, inventoryService)
        setupCart()
        setupLoading()
        setupTransactionGate(subsidiaryService, loginDataService)
    }

    /**
     * Biometric takes precedence when both fallbacks apply, and if neither applies nothing is
     * posted.
     */
    private fun handleCapabilityFallback(capabilities: UserCapabilities) {
        when {
            capabilities.fallbackToBiometric() -> goToBiometricSource.postUnit()
            capabilities.fallbackToUserData() -> goToCompleteUserDataSource.postUnit()
        }
    }

    /**
     * The argument is ignored and the error is cleared with a synchronous set, which LiveData
     * allows only on the main thread.
     */
    fun onErrorResolved(error: Error) {
        errorSource.value = Error.None
    }

    /**
     * Equal values are skipped; the object cases compare by identity and
     * TransactionCapabilityError compares by its message.
     */
    private fun postError(newError: Error) {
        if (errorSource.value != newError) errorSource.postValue(newError)
    }

    fun onLimitAmountReached() {
        postError(Error.LimitAmountReached)
    }

    /**
     * Posts nothing directly but fires mediator, so the error appears only if the
     * occasional-account check in init passes.
     */
    fun onLimitTransactionsReached() {
        mediator.fire()
    }

    private fun setupSaleTypes(
        subsidiaryService: SubsidiaryService,
        userService: UserService
    ) {
        // For example, custom amount enabled with taxes not disabled plus inventory enabled yields
        // [CustomWithTaxes, Inventory], and neither capability yields an empty list.
        availableSaleTypes.combineTwoLatest(
            subsidiaryService.subsidiaryLiveData.unwrapPresent(),
            userService.loginData.unwrapPresent()
        ) { subsidiary, user ->
            val list = mutableListOf<SaleTypeMode>()

            if (user.capabilities.isCustomAmountEnabled()) {
                val mode = if (!subsidiary.taxes.isDisabled) {
                    SaleTypeMode.CustomWithTaxes
                } else {
                    SaleTypeMode.Custom
                }
                list.add(mode)
            }

            if (user.capabilities.isInventoryEnabled()) {
                list.add(SaleTypeMode.Inventory)
            }

            availableSaleTypes.postValue(list)
        }
    }

    private fun setupCart() {
        // Starts from an empty cart, and the total is recomputed by facturator.calculateCartBase
        // whenever the cart or facturator emits.
        cartSource.postValue(MaterialSaleCart())
        cartTotalSource.combineTwoLatest(
            cartSource,
            facturatorSource
        ) { cart, facturator ->
            cartTotalSource.postValue(facturator.calculateCartBase(cart))
        }
    }

    private fun setupFacturator(
        subsidiaryService: SubsidiaryService,
        inventoryService: ProductCatalogViewModel
    ) {
        // The facturator is rebuilt from the flavor's FACTURATOR type, the subsidiary and the
        // inventory's taxes whenever either source emits.
        facturatorSource.combineTwoLatest(
            subsidiaryService.subsidiaryLiveData.unwrapPresent(),
            inventoryService.getState().unwrapPresent(),
        ) { subsidiary, inventory ->
            facturatorSource.postValue(
                Facturator.create(
                    type = GeneralFlavorConstants.FACTURATOR,
                    subsidiary = subsidiary,
                    taxesInventory = inventory.taxesInventory,
                )
            )
        }
    }

    // A payment request goes to the payment screen only when the account and the user's capabilities allow it.
    private fun setupTransactionGate(
        subsidiaryService: SubsidiaryService,
        loginDataService: LoginDataService,
    ) {
        // Seeds the flag with false so the six-way combination has a value for this source before
        // any click.
        paymentRequested.postValue(false)
        goToPaymentSource
            .combineSixLatest(paymentRequested, subsidiaryService.subsidiaryLiveData.unwrapPresent(), facturator, cart, loginDataService.loginData.unwrapPresent(), userService.buildCapabilities().getSuccessValues()) { requested, subsidiary, facturator, cart, loginData, capabilities ->
                if (requested) {
                    // A request is blocked when the subsidiary has no account id and its deposit
                    // account is disabled or blocked, or when capabilities forbid transactions;
                    // otherwise it navigates to payment.
                    when {
                        (subsidiary.hasAccountId.not() && (subsidiary.depositAccount.isEnabled.not() || subsidiary.depositAccount.isBlocked)) || capabilities.canMakeTransaction().not() -> when {
                            // The branches are checked in order: fallback, then capability error,
                            // then bank setup, then blocked account.
                            capabilities.canMakeTransaction().not() && capabilities.canFallback() -> {
                                handleCapabilityFallback(capabilities)
                                paymentRequested.postValue(false)
                            }

                            capabilities.canMakeTransaction().not() -> {
                                paymentRequested.postValue(false)
                                errorSource.postValue(Error.TransactionCapabilityError(capabilities.transactionDisableReason()))
                            }

                            // For example, with transactions allowed, no account id, a disabled
                            // deposit account and requiresCashOutToWork set, bank account setup
                            // opens and the request stays pending.
                            requiresCashOutToWork && subsidiary.depositAccount.isEnabled.not() -> {
                                goToBankAccountSetupSource.postUnit()
                            }

                            else -> {
                                paymentRequested.postValue(false)
                                errorSource.postValue(Error.AccountIsBlocked)
                            }
                        }

                        else -> {
                            // The flag is cleared before navigation is posted, so later cart or
                            // login emissions do not post navigation again.
                            paymentRequested.postValue(false)
                            goToPaymentSource.postValue(ToPaymentNavigationDirection(loginData, facturator, cart))
                        }
                    }
                }
            }
    }

    fun onPaymentButtonClick() {
        paymentRequested.postValue(true)
    }

    fun onProfessionalAccountRequested() {
        goToProfessionalAccountSource.call()
    }

    private fun setupLoading() {
        // Loading starts as true and is set to false whenever the cart total and sale type mode
        // combination emits.
        loadingSource.postValue(true)
        loadingSource.combineTwoLatest(
            cartTotalSource,
            saleTypeModeSource
        ) { _, _ ->
            loadingSource.postValue(false)
        }
    }

    private fun setupInputMode() {
        // Runs only once offered sale types exist, while the selected input mode may still be
        // null.
        saleTypeModeSource.combineTwoFiltered(
            availableSaleTypes,
            inputModeSource,
            mustEmit = { saleTypeModes, _ -> saleTypeModes != null }
        ) { saleTypeModes, selectedInputMode ->
            val saleTypeMode =
                saleTypeModes!!.find { it.inputMode == selectedInputMode }
            // If nothing matches, for example a null mode at start, the first offered type's input
            // mode is posted, which reruns this block and selects that type; an empty list leaves
            // both untouched.
            when (saleTypeMode) {
                null -> saleTypeModes.firstOrNull()
                    ?.let { inputModeSource.postValue(it.inputMode) }

                else -> saleTypeModeSource.postValue(saleTypeMode)
            }
        }
    }

    fun toggleInputMode() {
        // Null or any other value goes to Manual.
        when (inputModeSource.value) {
            SaleInputMode.Inventory -> inputModeSource.postValue(SaleInputMode.Manual)
            SaleInputMode.Manual -> inputModeSource.postValue(SaleInputMode.Inventory)
            else -> inputModeSource.postValue(SaleInputMode.Manual)
        }
    }

    fun updateLoginData(newLoginData: MaterialLoginData) {
        val current = loginDataService.loginData.value
        // Updates the service only when the new data differs from the present data; absent or null
        // current data counts as none.
        if (newLoginData != (if (current != null && current.isPresent) current.data else null)) loginDataService.update(
            newLoginData
        )
    }

    companion object {
        /**
         * Passes every argument straight to the private constructor.
         */
        fun create(
            subsidiaryService: SubsidiaryService,
            userService: UserService,
            inventoryService: ProductCatalogViewModel,
            loginDataService: LoginDataService,
            hasAccountTypes: Boolean,
            requiresCashOutToWork: Boolean
        ): SaleViewModel = SaleViewModel(
            subsidiaryService,
            userService,
            inventoryService,
            loginDataService,
            hasAccountTypes,
            requiresCashOutToWork
        )
    }
}
