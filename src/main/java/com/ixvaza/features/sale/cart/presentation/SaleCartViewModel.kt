/*
 * Holds a point-of-sale cart for the UI and publishes each change to it as a modification record
 * through LiveData. Cart edits change the current MaterialSaleCart in place, then emit a record
 * naming the touched item along with that same cart, so observers get both the change and the full
 * state. Product and tax edits go to the inventory service instead, and the analytics calls only
 * log events. The payment button hands the cart to a separate checkout stream, and the cart is
 * kept across recreation through Bundle save and restore.
 */
package com.ixvaza.features.sale.cart.presentation

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.AddToCartEvent
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.features.sale.model.CheckoutRequest
import com.ixvaza.features.sale.model.cartModifications.AllItemsModification
import com.ixvaza.features.sale.model.cartModifications.ItemAddedModification
import com.ixvaza.features.sale.model.cartModifications.ItemRemovedModification
import com.ixvaza.features.sale.model.cartModifications.ItemUpdatedModification
import com.ixvaza.features.sale.model.cartModifications.SaleCartModification
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.CustomAmountProduct
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.MaterialItem
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.ProductCatalog
import com.model.ixvaza.model.Tax2
import app.account3.FacturatorService
import app.account3.ProductCatalogViewModel
import app.resources3.unwrapPresent

/**
 * The constructor is private, so instances come only from create in the companion object.
 */
class SaleCartViewModel private constructor(
    val analytics: AnalyticsLogger,
    val facturatorService: FacturatorService,
    val loginDataService: LoginDataService,
    val inventoryService: ProductCatalogViewModel
) : ViewModel() {

    /**
     * Carries the cart to the payment flow. paymentButtonClicked feeds it, and
     * observeCheckoutRequest attaches its single listener.
     */
    private val checkoutRequest = CheckoutRequest()

    /**
     * Stays null until the getter, initViewModelWith or onRestoreInstanceState first runs.
     * onRestoreInstanceState relies on this null to tell that no cart exists yet.
     */
    private var _saleCartLiveData: MutableLiveData<SaleCartModification>? = null

    /**
     * Created on first access with an empty cart already wrapped, so reading it through this
     * getter never gives a null value.
     */
    val saleCartLiveData: MutableLiveData<SaleCartModification>
        get() {
            if (_saleCartLiveData == null) {
                _saleCartLiveData = MutableLiveData<SaleCartModification>().apply {
                    value = AllItemsModification(MaterialSaleCart())
                }
            }
            return _saleCartLiveData!!
        }

    /**
     * Reads the cart out of the latest modification. Every mutator edits this object and then
     * re-emits it.
     */
    val saleCart: MaterialSaleCart
        get() = saleCartLiveData.value!!.cart

    val inventoryLiveData: LiveData<ProductCatalog>
        get() = inventoryService.getState().unwrapPresent()

    /**
     * Uses value, not postValue, so observers are notified at once, which LiveData allows only on
     * the main thread.
     */
    private fun emitModification(modification: SaleCartModification) {
        saleCartLiveData.value = modification
    }

    /**
     * A null discount throws before anything is emitted, and the discount is reported with the
     * same record type as an added item.
     */
    fun addDiscount(discount: MaterialDiscount?) {
        saleCart.applyDiscount(discount!!)
        emitModification(ItemAddedModification(discount, saleCart))
    }

    fun addItem(product: MaterialProduct?) {
        saleCart.addItem(product!!)
        emitModification(ItemAddedModification(product, saleCart))
    }

    /**
     * Changes the inventory catalog only, not the cart.
     */
    fun addProduct(product: MaterialProduct) {
        inventoryService.addOrUpdateProduct(product)
    }

    fun addTaxesForCustomProduct(
        item: CustomAmountProduct,
        taxes: List<Tax2>
    ) {
        inventoryService.setItemTaxes(item, taxes)
    }

    fun clearItem(item: MaterialItem?) {
        saleCart.removeItem(item!!)
        emitModification(ItemRemovedModification(item, saleCart))
    }

    fun clearSaleCart() {
        saleCart.clear()
        emitModification(AllItemsModification(saleCart))
    }

    fun clearTaxesForItem(item: MaterialProduct) {
        inventoryService.removeProductTaxes(item)
    }

    fun clearTemporaryItemTaxes() {
        inventoryService.clearCustomTaxes()
    }

    /**
     * Replaces any current cart unconditionally, and a null cart throws. It creates the holder
     * without a value and sets it straight away, so saleCart stays readable.
     */
    fun initViewModelWith(cart: MaterialSaleCart?) {
        if (_saleCartLiveData == null) {
            _saleCartLiveData = MutableLiveData()
        }
        _saleCartLiveData!!.value = AllItemsModification(cart!!)
    }

    fun logAddButtonClicked() {
        // Sent with an empty parameter bundle.
        val event = Bundle()
        analytics.logEvent(CustomEvent("catalog_plus_button", event))
    }

    fun logAddedProduct(selectedItem: MaterialProduct, categoryName:String) {
        analytics.logEvent(
            AddToCartEvent(
                selectedItem.name.orEmpty(),
                categoryName,
                selectedItem.amount.amountOrZero
            )
        )
    }

    fun logCatalogueScreen() {
        analytics.logEvent(
            ScreenViewEvent(
                screenName = "MainPage-Catalogue",
                screenClass = "MaterialSaleInventoryFragment"
            )
        )
    }

    fun logCustomAmountScreen() {
        analytics.logEvent(
            ScreenViewEvent(
                screenName = "MainPage-Keyboard",
                screenClass = "MaterialCustomAmountFragment"
            )
        )
    }

    /**
     * Logs the same screen name and class as logCustomAmountScreen.
     */
    fun logScreen() {
        analytics.logEvent(
            ScreenViewEvent(
                screenName = "MainPage-Keyboard",
                screenClass = "MaterialCustomAmountFragment"
            )
        )
    }


    fun observeCheckoutRequest(
        owner: LifecycleOwner,
        observer: CheckoutRequest.PaymentButtonClickInterface
    ) {
        // Only the first observer is attached. While it is still registered, later calls do
        // nothing.
        if (!checkoutRequest.hasObservers()) {
            checkoutRequest.observe(owner, observer)
        }
    }

    fun observeSaleCart(
        owner: LifecycleOwner,
        observer: Observer<SaleCartModification>
    ) {
        saleCartLiveData.observe(owner, observer)
    }

    /**
     * Restores only while the backing field is still null. Once any cart accessor or
     * observeSaleCart has run, the saved state is ignored. A missing or null saved value yields an
     * empty cart.
     */
    fun onRestoreInstanceState(inState: Bundle) {
        if (_saleCartLiveData == null) {
            val restoredCart = inState.getSerializable(SALE_CART_VM_DATA) as MaterialSaleCart?
            saleCartLiveData.value = restoredCart?.let { AllItemsModification(it) } ?: AllItemsModification(MaterialSaleCart())
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        // If no cart exists yet, reading saleCart creates an empty one, so an empty cart is saved.
        outState.putSerializable(SALE_CART_VM_DATA, saleCart)
    }

    fun paymentButtonClicked() {
        // An empty cart sends nothing. postValue delivers the cart on the main thread, even when
        // it is called from another thread.
        if (!saleCart.isEmpty()) {
            checkoutRequest.postValue(saleCart)
        }
    }

    fun saleCartIsEmpty(): Boolean = saleCart.isEmpty()

    fun updateItem(item: CustomAmountProduct?) {
        // The emitted count is read back from the cart after the replacement.
        saleCart.replaceItem(item!!)
        emitModification(ItemUpdatedModification(item, saleCart.getItemCount(item), saleCart))
    }

    fun updateItemQuantity(
        product: MaterialProduct?,
        quantity: Int
    ) {
        // The emitted count is read back from the cart rather than taken from quantity, so
        // observers see what the cart actually stores.
        saleCart.setItemCount(product!!, quantity)
        emitModification(
            ItemUpdatedModification(
                product,
                saleCart.getItemCount(product),
                saleCart
            )
        )
    }

    fun updateLoginData(newLoginData: MaterialLoginData) {
        // The new data is compared with the stored data only when that data is present. With
        // nothing stored, or only an absent value, the comparison fails and update always runs.
        if (newLoginData != loginDataService.loginData.value?.takeIf { it.isPresent }?.data) {
            loginDataService.update(newLoginData)
        }
    }

    companion object {
        /**
         * Bundle key used by both onSaveInstanceState and onRestoreInstanceState.
         */
        const val SALE_CART_VM_DATA = "SALE_CART_VM_DATA"
        fun create(
            analytics: AnalyticsLogger,
            facturatorService: FacturatorService,
            loginDataService: LoginDataService,
            inventoryService: ProductCatalogViewModel,
        ): SaleCartViewModel = SaleCartViewModel(
                analytics = analytics,
                facturatorService = facturatorService,
                loginDataService = loginDataService,
                inventoryService = inventoryService
            )
    }
}
