/*
 * Keeps one custom-amount input per available tax setting and turns amount edits into products
 * with negative temporary ids. The UI sends amounts through updateCustomInputWithNewAmount, which
 * adds, updates or removes a product and reports the result as one-shot events. onSaleCartChanged
 * then brings the inputs back in line with the cart. Several helpers edit the list held by
 * mCustomAmounts in place and then post that same list again. A shared description is copied into
 * each product's code and cleared once no input holds a product.
 */
package com.ixvaza.features.sale.customAmount

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.ixvaza.features.sale.model.CustomAmountItem
import com.model.ixvaza.model.CustomAmountProduct
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.PercentTax
import com.model.ixvaza.model.RateTax
import com.model.ixvaza.model.Tax2 as Tax
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import app.state.ObservableValue
import app.state.combineTwoLatest
import app.state.map
import app.state.mapIdentity
import app.state.postUnit
import model.MaterialMoneyHelper
import app.resources3.unwrapPresent
import app.account3.SubsidiaryService

class CustomAmountsWithTaxesViewModel(private val subsidiaryService: SubsidiaryService) : ViewModel() {

    private var nextTempId = 0
    /**
     * Shared description written into each new product's code; null means none is set.
     */
    private var description: String? = null
    private val mInventoryTaxes = MutableLiveData<Pair<CustomAmountProduct, List<Tax>>>()
    private val maxAmountReached = MutableLiveEvent<Unit>()
    private val goToAddDescription = MutableLiveEvent<String>()
    private val addNewItem = MutableLiveEvent<CustomAmountProduct>()
    private val updateItem = MutableLiveEvent<CustomAmountProduct>()
    private val removeItem = MutableLiveEvent<CustomAmountProduct>()
    private val customAmountsSource = MutableLiveData<List<CustomAmountItem>?>()
    private val updateDescription = MutableLiveEvent<List<CustomAmountProduct>>()

    // One zero-amount item per tax setting, rebuilt when the merchant settings change or everything is cleared
    private val mCustomAmounts = MediatorLiveData<List<CustomAmountItem>>().apply {
        addSource(subsidiaryService.subsidiaryLiveData.unwrapPresent()) { merchantSettings ->
            value = merchantSettings.taxes.availableTaxes.map {
                CustomAmountItem(taxSetting = it, amount = merchantSettings.selectedCurrency.zeroMoney())
            }
        }
        combineTwoLatest(customAmountsSource, subsidiaryService.subsidiaryLiveData.unwrapPresent().mapIdentity()) { _, merchantSettings ->
            value = merchantSettings.taxes.availableTaxes.map {
                CustomAmountItem(taxSetting = it, amount = merchantSettings.selectedCurrency.zeroMoney())
            }
        }
    }

    val customAmounts: LiveData<List<CustomAmountItem>>
        get() = mCustomAmounts
    /**
     * Emits the list that clearAll posts, which holds only the items that had a product at that
     * moment.
     */
    val clearAllEvent = ObservableValue(customAmountsSource)
    val selectedCurrency = ObservableValue(subsidiaryService.subsidiaryLiveData.unwrapPresent().map { it.selectedCurrency })

    private fun addCustomItem(amount: MaterialMoney, customAmountItem: CustomAmountItem, itemName: String) {
        // Pre-decrement, so the first product gets id -1 and the next gets -2; ids do not repeat
        // within one view model.
        val currentItemId = --nextTempId
        val newProduct = CustomAmountProduct(id = currentItemId, itemName, amount)
        newProduct.code = description
        // Publishes the product with its tax list, which holds one RateTax for a percent tax
        // setting and is empty otherwise.
        mInventoryTaxes.postValue(Pair(newProduct, buildInventoryTaxes(customAmountItem)))
        // Writes the amount and product into the item's slot of the current list itself, then
        // reposts that same list object.
        val customsAmountList = customAmounts.value as MutableList<CustomAmountItem>
        val index = customsAmountList.indexOf(customAmountItem)
        customsAmountList[index].amount = amount
        customsAmountList[index].product = newProduct
        mCustomAmounts.postValue(customsAmountList)
        addNewItem.postValue(newProduct)
    }

    /**
     * Puts a fresh zero-amount item without a product into the old item's slot, in place, and
     * returns the same list. If merchant data is not present, the list comes back unchanged.
     */
    private fun resetItemAmount(item: CustomAmountItem): List<CustomAmountItem> {
        val remainingItems = customAmounts.value as MutableList<CustomAmountItem>
        val itemIndex = remainingItems.indexOf(item)
        subsidiaryService.subsidiaryLiveData.value?.let { resource ->
            if (resource.isPresent) {
                remainingItems[itemIndex] = CustomAmountItem(taxSetting = item.taxSetting, amount = resource.data.selectedCurrency.zeroMoney())
            }
        }
        return remainingItems
    }

    /**
     * Matches on id alone, so a cart product with the same id but a different amount is still
     * found; returns null when none matches.
     */
    private fun MaterialSaleCart.findCartProduct(customAmountProduct: CustomAmountProduct) =
        itemCounts.filterKeys { it is CustomAmountProduct && it.id == customAmountProduct.id }.keys.firstOrNull() as CustomAmountProduct?

    private fun buildInventoryTaxes(customAmountItem: CustomAmountItem): List<Tax> {
        val taxes = mutableListOf<Tax>()
        val taxSetting = customAmountItem.taxSetting
        // Only percent tax settings produce a tax, at their own percentage; any other setting
        // yields an empty list.
        if (taxSetting is PercentTax) {
            taxes.add(RateTax(taxSetting, taxSetting.percentage))
        }
        return taxes
    }

    private fun removeCustomItem(item: CustomAmountItem) {
        val selectedCustomAmounts = customAmounts.value
        val product = item.product
        product?.let { localProduct ->
            val remainingItems = resetItemAmount(item)
            mCustomAmounts.postValue(remainingItems)
            removeItem.postValue(localProduct)
            // The reset above changed this same list object in place, so this check already sees
            // the removed item as empty. It clears the description only when no other input still
            // holds a product.
            if (selectedCustomAmounts?.any { it.product != null } != true) {
                description = null
            }
        }
    }

    private fun updateProductAmount(amount: MaterialMoney, item: CustomAmountItem) {
        val product = item.product
        product?.let { localProduct ->
            localProduct.amount = amount
            val remainingItems = item.copyWithProduct(localProduct)
            mCustomAmounts.postValue(remainingItems)
            updateItem.postValue(localProduct)
        }
    }

    /**
     * Replaces the receiver's slot in the current list with a new item holding the product and its
     * amount, and returns that same, now edited, list.
     */
    private fun CustomAmountItem.copyWithProduct(newProduct: CustomAmountProduct): List<CustomAmountItem> {
        return (customAmounts.value as MutableList<CustomAmountItem>).let {
            it[it.indexOf(this)] = CustomAmountItem(taxSetting = taxSetting, amount = newProduct.amount, product = newProduct)
            it
        }
    }

    private fun MaterialCurrency.zeroMoney() = MaterialMoney(0.0, this)

    fun addDescription() = goToAddDescription.postValue(description)

    fun clearAll() {
        val customsAmountsWithProducts = mCustomAmounts.value?.filter { item -> item.product != null }
        // Only items with products are posted, so clearAllEvent observers learn which products
        // were in use. This source is also combined into mCustomAmounts above.
        customAmountsSource.postValue(customsAmountsWithProducts)
        description = null
    }

    val addNewItemEvent: LiveEvent<CustomAmountProduct> get() = addNewItem

    /**
     * True while at least one input holds a product, that is, while a description has something to
     * apply to.
     */
    val canAddDescription: LiveData<Boolean> get() =
        Transformations.map(mCustomAmounts) { it.any { customAmountItem -> customAmountItem.product != null } }

    val goToAddDescriptionEvent: LiveEvent<String> get() = goToAddDescription

    val inventoryTaxes: LiveData<Pair<CustomAmountProduct, List<Tax>>> get() = mInventoryTaxes

    val maxAmountReachedEvent: LiveEvent<Unit> get() = maxAmountReached

    val removeItemEvent: LiveEvent<CustomAmountProduct> get() = removeItem

    val updateItemEvent: LiveEvent<CustomAmountProduct> get() = updateItem

    val updateDescriptionEvent: LiveEvent<List<CustomAmountProduct>> get() = updateDescription

    fun onItemsDescriptionChanged(newDescription: String) {
        description = newDescription
        // A shallow copy: the products inside are shared, so setting code below also changes the
        // product instances already sent in earlier events.
        val customsAmountsList: MutableList<CustomAmountItem> = mCustomAmounts.value?.toMutableList() ?: mutableListOf()
        customsAmountsList.forEach { item -> item.product?.code = description }
        mCustomAmounts.postValue(customsAmountsList)
        // Sends every product that now carries the description, skipping inputs without one.
        customsAmountsList.mapNotNull { it.product }.apply { updateDescription.postValue(this) }
    }

    fun onSaleCartChanged(cart: MaterialSaleCart) {
        // Nothing to reconcile before the inputs have been built from merchant settings.
        val currentItems = customAmounts.value ?: return
        var updatedItems: List<CustomAmountItem> = currentItems
        var cleanDescription = true
        // Both helpers edit and return the same list, so the last assignment still carries every
        // change made in this loop. For example, an input at 5.00 whose product left the cart
        // returns to zero, and one at 5.00 whose cart copy now reads 8.00 takes 8.00.
        currentItems.forEach { item ->
            item.product?.let { product ->
                if (!cart.containsItem(product)) {
                    updatedItems = resetItemAmount(item)
                } else {
                    val cartProduct = cart.findCartProduct(product)!!
                    if (item.amount != cartProduct.amount) {
                        updatedItems = item.copyWithProduct(cartProduct)
                    }
                    // Any product still in the cart keeps the description.
                    cleanDescription = false
                }
            }
        }
        mCustomAmounts.postValue(updatedItems)
        if (cleanDescription) {
            description = null
        }
    }

    fun updateCustomInputWithNewAmount(newAmount: MaterialMoney, customAmount: CustomAmountItem, name: String) {
        // Order matters: the cap is checked first, so an entry over 9999999.99 only raises
        // maxAmountReached and changes nothing. Otherwise a zero entry removes the product, a
        // first amount on an empty input (0 to 5.00) adds one, and a change such as 5.00 to 7.00
        // updates it.
        when {
            MaterialMoneyHelper.getRawAmount(newAmount) > 9999999.99 -> maxAmountReached.postUnit()
            newAmount.isZero() -> removeCustomItem(customAmount)
            customAmount.amount.isZero() -> addCustomItem(newAmount, customAmount, name)
            else -> updateProductAmount(newAmount, customAmount)
        }
    }
}
