/*
 * Shows a list of custom-amount inputs driven by a numeric keypad, and passes the view model's
 * results into the shared sale cart. A keypad press reaches NumpadKeyHandler, which builds a new
 * amount from the adapter's focused item and hands it to customAmountsViewModel. The observers set
 * up in observeViewModel then push the list to the adapter and forward add, update, remove, clear
 * and tax events to saleCartViewModel. Cart changes flow back through onSaleCartModified. The
 * handler's currency is shared state filled by the selectedCurrency observer, and keypad digits
 * and backspace do nothing until it is set.
 */
package com.ixvaza.features.sale.customAmount

import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.features.sale.cart.presentation.SaleCartViewModel
import com.ixvaza.features.sale.customAmount.databinding.CustomAmountsWithTaxesFragmentBinding
import com.ixvaza.features.sale.customAmount.dialog.MaterialSaleCartAddDescriptionDialogFragment
import com.ixvaza.features.sale.customAmount.numpad.OnNumpadKeyClick
import com.ixvaza.features.sale.model.CustomAmountItem
import com.ixvaza.features.sale.model.cartModifications.SaleCartModification
import com.ixvaza.viewutils.recyclerView.decorator.CustomDividerItemDecoration
import com.model.ixvaza.model.CustomAmountProduct
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.Tax2 as InventoryItemTaxesSetting
import model.MaterialMoneyHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also acts as the callback for the description dialog, which is shown as a child fragment of this
 * one.
 */
class CustomAmountsWithTaxesFragment : Fragment(), MaterialSaleCartAddDescriptionDialogFragment.OnCartItemDescriptionCallback {
    private lateinit var binding: CustomAmountsWithTaxesFragmentBinding
    private val customInputsAdapter: CustomProductInputsAdapter by lazy {
        CustomProductInputsAdapter()
    }
    /**
     * Used both to look up an existing dialog and to show a new one, so a second event does not
     * stack another dialog.
     */
    private val descriptionDialogTag = "fragment_edit_descripton"
    private val customAmountsViewModel: CustomAmountsWithTaxesViewModel by viewModel()
    private val analyticsLogger: AnalyticsLogger by inject()
    /**
     * The same instance is bound to the layout as the keypad listener and receives the currency
     * from observeViewModel.
     */
    private var numpadKeyHandler = NumpadKeyHandler()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Log.e("onCreateView", "CustomAmountsWithTaxesFragment")
        val view = inflater.inflate(R.layout.custom_amounts_with_taxes_fragment, container, false)
        binding = CustomAmountsWithTaxesFragmentBinding.bind(view).apply {
            // Lets LiveData bound in the layout update with this fragment's view lifecycle.
            lifecycleOwner = viewLifecycleOwner
            viewModel = customAmountsViewModel
            onNumpadKeyClick = numpadKeyHandler

            inputs.adapter = customInputsAdapter
            inputs.layoutManager = LinearLayoutManager(context)
            inputs.addItemDecoration(CustomDividerItemDecoration(inputs.context, DividerItemDecoration.VERTICAL, false))
        }

        // Feeds every cart change back into customAmountsViewModel so the inputs stay in step with
        // the cart.
        saleCartViewModel.observeSaleCart(viewLifecycleOwner) { saleCart -> onSaleCartModified(saleCart) }
        observeViewModel()
        return view
    }
    private val saleCartViewModel : SaleCartViewModel by sharedViewModel()

    private fun observeViewModel() {
        customAmountsViewModel.customAmounts.observe(viewLifecycleOwner) { amounts -> applyCustomAmounts(amounts) }
        customAmountsViewModel.inventoryTaxes.observe(viewLifecycleOwner) { item -> this.onInventoryTaxesChanged(item) }
        // If a dialog with the tag is already attached, the elvis operator stops there and no new
        // dialog is created.
        customAmountsViewModel.goToAddDescriptionEvent.observe(viewLifecycleOwner) { description ->
            childFragmentManager.findFragmentByTag(descriptionDialogTag)
                ?: MaterialSaleCartAddDescriptionDialogFragment.newInstance(
                    description
                ).show(childFragmentManager, descriptionDialogTag)
        }
        // Each product in the emitted list is updated in the cart one at a time.
        customAmountsViewModel.updateDescriptionEvent.observe(viewLifecycleOwner) { productToUpdate ->
            for (item in productToUpdate) saleCartViewModel.updateItem(item)
        }
        customAmountsViewModel.addNewItemEvent.observe(viewLifecycleOwner) { product -> saleCartViewModel.addItem(product) }
        customAmountsViewModel.updateItemEvent.observe(viewLifecycleOwner) { product -> saleCartViewModel.updateItem(product) }
        // A removed product is cleared from the cart along with its taxes, so no orphaned taxes
        // stay behind.
        customAmountsViewModel.removeItemEvent.observe(viewLifecycleOwner) { product ->
            saleCartViewModel.clearItem(product)
            saleCartViewModel.clearTaxesForItem(product)
        }
        // A null list skips the per-item clearing, but temporary item taxes are still cleared.
        customAmountsViewModel.clearAllEvent.observeAsEvent(viewLifecycleOwner) { items ->
            items?.forEach { saleCartViewModel.clearItem(it.product!!) }
            saleCartViewModel.clearTemporaryItemTaxes()
        }
        // Until the first currency arrives, the handler's currency stays null and the keypad input
        // is ignored.
        customAmountsViewModel.selectedCurrency.observeAsData(
            viewLifecycleOwner
        ) { selectedCurrency: MaterialCurrency ->
            selectedCurrency.apply {
                numpadKeyHandler.currency = this
            }
        }
    }

    /**
     * A null pair is ignored; otherwise the pair's list is handed to the cart as the tax settings
     * for the pair's product.
     */
    private fun onInventoryTaxesChanged(item: Pair<CustomAmountProduct, out List<*>>?) {
        item?.let {
            saleCartViewModel.addTaxesForCustomProduct(it.first, it.second as MutableList<InventoryItemTaxesSetting>)
        }
    }

    private fun onSaleCartModified(saleCart: SaleCartModification?) {
        saleCart?.let {
            customAmountsViewModel.onSaleCartChanged(it.cart)
        }
    }


    private fun applyCustomAmounts(
        amounts: List<CustomAmountItem>
    ) {
        customInputsAdapter.setCustomAmounts(amounts)
    }
    override fun onItemDescriptionChanged(
        description: String
    ) {
        customAmountsViewModel.onItemsDescriptionChanged(description)
    }

    /**
     * The label is the string resource, a space, then the type name of the focused item's tax
     * setting.
     */
    private fun buildBaseAmountLabel(): String {
        return getString(R.string.monto_base_del) + " " + customInputsAdapter.focusedItem.taxSetting.type.name
    }


    private inner class NumpadKeyHandler : OnNumpadKeyClick {
        var currency: MaterialCurrency? = null
        /**
         * The left extra key shows the text "C", has no image (0) and clears all inputs.
         */
        override fun leftExtraButton(): String {
            return "C"
        }

        override fun leftExtraImageButton(): Int {
            return 0
        }

        /**
         * The right extra key shows the backspace image and deletes the last digit.
         */
        override fun rightExtraImageButton(): Int {
            return R.drawable.bacspace
        }

        /**
         * Appends a digit by shifting the current value one place left, so a value of 12 with key
         * 3 gives 12 × 10 + 3 = 123. A 0 pressed on a zero amount returns early, so leading zeros
         * never build up.
         */
        override fun handleNumberButton(number: Int) {
            //capture currency
            currency?.let {
                val inputAmount = customInputsAdapter.focusedItem.amount
                if (inputAmount.isZero() && number == 0) return
                //multiply input value by 10 and add the number (move one digit to the left)
                customAmountsViewModel.updateCustomInputWithNewAmount(
                    inputAmount.multiply(10)
                        .add(MaterialMoney(number.toDouble(), it)),
                    customInputsAdapter.focusedItem,
                    buildBaseAmountLabel()
                )
            }
        }


        override fun handleLeftExtraButton() {
            customAmountsViewModel.clearAll()
        }


        /**
         * Works on the raw amount, so the removed digit is always the last one of that raw value.
         */
        override fun handleRightExtraButton() {
            //capture currency
            currency?.let {
                //drop the last digit of the input value (move one digit to the right)
                val inputAmount = customInputsAdapter.focusedItem.amount
                // A zero amount has no digit to drop, so the keypress is ignored.
                if (inputAmount.isZero()) return
                val baseAmount = MaterialMoneyHelper.getRawAmount(inputAmount)
                // Drops the last digit. For example, a raw amount of 1234 gives (1234 − 1234 % 10)
                // / 10 = (1234 − 4) / 10 = 123.
                val withoutDecimal = ((baseAmount - baseAmount % 10) / 10)
                customAmountsViewModel.updateCustomInputWithNewAmount(
                    MaterialMoney(
                        withoutDecimal,
                        it
                    ),
                    customInputsAdapter.focusedItem,
                    buildBaseAmountLabel()
                )
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // A screen view is logged on every resume, not only on first creation.
        analyticsLogger.logEvent(ScreenViewEvent("MainPage-Keyboard", "CustomAmountsWithTaxesFragment"))
    }
    /**
     * This overload does nothing, because descriptions are handled by the String overload above.
     */
    override fun onItemDescriptionChanged(item: CustomAmountProduct) {
    }
    companion object {

        /**
         * Returns a new fragment with no arguments, since everything it needs comes from injected
         * view models.
         */
        fun newInstance(): Fragment {
            Log.e("new instance", "CustomAmountsWithTaxesFragment")
            return CustomAmountsWithTaxesFragment()
        }
    }
}
