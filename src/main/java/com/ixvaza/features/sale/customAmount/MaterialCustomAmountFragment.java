/*
 * Shows a numpad screen for entering a custom sale amount and keeps it in step with the shared
 * sale cart. onCreateView merges the cart, login data and tax inventory into one SaleCartState
 * stream, and each state reaches bindCartState. That method builds the MaterialSaleNumpad once and
 * then pushes every later cart into it. The numpad reports edits back through SaleNumpadInterface,
 * which forwards them to the SaleCartViewModel and opens the description, taxes or clear-sale
 * dialogs in the child fragment manager. Those dialogs answer through the callback methods this
 * fragment implements, which hand the results back to the numpad or the view model.
 */
package com.ixvaza.features.sale.customAmount;

import app.ui.theme.TypefaceProvider;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;

import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.views.saleNumpad.SaleNumpad;
import com.ixvaza.features.sale.cart.presentation.SaleCartViewModel;
import com.ixvaza.features.sale.customAmount.dialog.MaterialSaleCartAddDescriptionDialogFragment;
import com.ixvaza.features.sale.customAmount.dialog.MaterialSaleCartAddTaxesDialogFragment;
import com.ixvaza.features.sale.customAmount.numpad.MaterialSaleNumpad;
import com.ixvaza.features.sale.customAmount.numpad.NumpadConfig;
import com.ixvaza.features.sale.model.cartModifications.SaleCartModification;
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService;
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment;
import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;
import com.model.ixvaza.model.CustomAmountProduct;
import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MerchantSettings;
import com.model.ixvaza.model.ProductCatalog;
import com.model.ixvaza.model.Tax2;

import org.koin.java.KoinJavaComponent;

import app.state.LiveDataExtKt;

import app.resources3.ResourceLiveDataKt;

import invoicing.FacturatorProvider;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;

public class MaterialCustomAmountFragment extends Fragment
        implements MaterialSaleCartAddDescriptionDialogFragment.OnCartItemDescriptionCallback,
        MaterialSaleCartAddTaxesDialogFragment.OnCartItemTaxesCallback,
        MaterialAlertDialogFragment.OnClickListener {

    /**
     * Tag of the description dialog, looked up before showing it so that only one copy is open at
     * a time.
     */
    private final String descriptionFragmentTag = "fragment_edit_descripton";
    private MaterialSaleNumpad materialNumpad;
    /**
     * Used both as the clear-sale dialog's fragment tag and as the request id that onPositive
     * matches.
     */
    public static final String REQUEST_CLEAR_SALE_CONFIRMATION = "requestClearSaleConfirmation";
    /**
     * Stays null when the no-argument constructor is used; setupNumpad then leaves the numpad's
     * icon and dividers untouched.
     */
    private NumpadConfig numpadConfig;
    private SaleNumpad saleNumpad;
    private AppCompatTextView addDescriptionTv;
    private AppCompatButton addTaxesButton;
    private AppCompatImageView editIcon;
    private Lazy<LoginDataService> loginDataService = KoinJavaComponent.inject(LoginDataService.class);
    private final Lazy<AnalyticsLogger> analyticsLogger = KoinJavaComponent.inject(AnalyticsLogger.class);
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so other fragments see
     * the same cart.
     */
    private Lazy<SaleCartViewModel> saleCartViewModel =
            org.koin.android.compat.SharedViewModelCompat.sharedViewModel(this, SaleCartViewModel.class);

    private SaleCartViewModel getCartViewModel() {
        return saleCartViewModel.getValue();
    }

    /**
     * Combine callback for onCreateView: it publishes a state only once a cart has arrived, so a
     * null cart keeps the last state. The Unit return satisfies the Kotlin function type that
     * combineThreeLatest expects.
     */
    private static Unit updateCartState(
            MediatorLiveData<SaleCartState> liveData,
            SaleCartModification cart,
            MaterialLoginData loginData,
            ProductCatalog taxesInventory) {

        if (cart != null) {
            liveData.setValue(
                    new SaleCartState(loginData, cart, taxesInventory));
        }
        return Unit.INSTANCE;
    }

    public MaterialCustomAmountFragment() {
    }

    /**
     * Runs on every combined emission. The numpad is built only on the first one (materialNumpad
     * is null), and the saved state is restored at that moment. Later emissions only feed it the
     * new cart and refresh the description label.
     */
    private void bindCartState(
            View root,
            AppCompatTextView totalTv,
            Bundle savedInstanceState,
            SaleCartState material
    ) {
        updateTaxButtons(material.loginData.getSubsidiary());

        if (materialNumpad == null) {
            setupNumpad(root, totalTv, material.loginData, material.taxes);
            if (savedInstanceState != null) {
                materialNumpad.onRestoreInstanceState(savedInstanceState);
            }
        }
        // Pushed after the optional restore, so the restored numpad still sees the current cart.
        materialNumpad.onSaleCartChanged(material.modification.getCart());

        final MaterialItem item = material.modification.getItem();
        // The label changes only when the selected item is a CustomAmountProduct; an empty or null
        // name falls back to the add-description prompt.
        if (item instanceof CustomAmountProduct) {
            final String itemName = ((CustomAmountProduct) item).getName();
            addDescriptionTv.setText(TextUtils.isEmpty(itemName) ?
                    getString(R.string.add_description) : itemName);
        }
    }

    /**
     * Taxes are offered only when the subsidiary has available taxes and taxes are not disabled.
     * If included taxes exist, the button shows the first one's type name followed by the included
     * text and cannot be clicked. Otherwise the edit icon appears when there are editable taxes.
     */
    private void updateTaxButtons(MerchantSettings merchantSettings) {
        boolean isFacturing = !merchantSettings.getTaxes().getAvailableTaxes().isEmpty()
                && !merchantSettings.getTaxes().isDisabled();
        if (isFacturing) {
            addTaxesButton.setVisibility(View.VISIBLE);
            addTaxesButton.setTextColor(
                    ResourcesCompat.getColor(getResources(), R.color.enabled_primary_disabled_gray, null));
            if (!merchantSettings.getTaxes().getIncludedTaxes().isEmpty()) {
                // Only the first included tax is named; any others in the list do not appear on
                // the label.
                String taxText = merchantSettings.getTaxes().getIncludedTaxes().get(0).getType().getName() + " " + getString(R.string.incluido);
                addTaxesButton.setText(taxText);
                addTaxesButton.setClickable(false);
                editIcon.setVisibility(View.GONE);
            } else {
                if (!merchantSettings.getTaxes().getEditableTaxes().isEmpty()) {
                    editIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            addTaxesButton.setVisibility(View.GONE);
            editIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the numpad with a facturator for the subsidiary's tax inventory, the screen's views
     * and strings, and the subsidiary's currencies. It wires the numpad's callbacks to the cart
     * view model. numpadConfig is applied after construction, to the SaleNumpad view.
     */
    private void setupNumpad(
            View root,
            AppCompatTextView totalTv,
            MaterialLoginData loginData,
            ProductCatalog taxesInventory) {

        materialNumpad = new MaterialSaleNumpad(
                getContext(),
                loginData.getUser().getCapabilities().isCartEnabled(),
                FacturatorProvider.create(
                        GeneralFlavorConstants.FACTURATOR,
                        loginData.getSubsidiary(),
                        taxesInventory.getTaxesInventory()
                ),
                saleNumpad,
                totalTv,
                addDescriptionTv,
                addTaxesButton,
                getContext().getString(R.string.imp),
                getContext().getString(R.string.agregar_impuesto),
                getContext().getString(R.string.add_description),
                loginData.getSubsidiary().getSelectedCurrency(),
                loginData.getSubsidiary().getCurrencies(),
                analyticsLogger,
                loginData.getSubsidiary(),
                new MaterialSaleNumpad.SaleNumpadInterface() {
                    @Override
                    public void addItem(CustomAmountProduct customAmountProduct) {
                        // Cart updates are skipped when there is no parent fragment; the tax
                        // button is enabled only after an item was actually added.
                        if (getParentFragment() != null) {
                            getSaleCartOf(MaterialCustomAmountFragment.this).addItem(customAmountProduct);
                            addTaxesButton.setEnabled(true);
                            addTaxesButton.setTextColor(getResources().getColor(R.color.primary));
                        }
                    }

                    @Override
                    public void addItemToCart() {
                        // Tax editing is turned off once the item has moved into the cart, until a
                        // new custom item is added.
                        addTaxesButton.setEnabled(false);
                        addTaxesButton.setTextColor(getResources().getColor(R.color.light_gray));
                    }

                    @Override
                    public void clearItem(CustomAmountProduct customAmountProduct) {
                        if (getParentFragment() != null) {
                            // The item's taxes are cleared together with the item, so the cart
                            // keeps no taxes for a removed product.
                            getSaleCartOf(MaterialCustomAmountFragment.this).clearItem(customAmountProduct);
                            getSaleCartOf(MaterialCustomAmountFragment.this).clearTaxesForItem(customAmountProduct);
                            addTaxesButton.setEnabled(false);
                            addTaxesButton.setTextColor(getResources().getColor(R.color.light_gray));
                        }
                    }

                    @Override
                    public void clearSale() {
                        // Nothing happens on an empty cart. Otherwise the confirmation dialog is
                        // shown, and the cart is cleared only when onPositive receives
                        // REQUEST_CLEAR_SALE_CONFIRMATION.
                        if (!getSaleCartOf(MaterialCustomAmountFragment.this).saleCartIsEmpty()) {
                            getSaleCartOf(MaterialCustomAmountFragment.this).clearTemporaryItemTaxes();
                            DialogFragmentAllowingStateloss dialogFragment = MaterialAlertDialogFragment.newInstance(
                                    getString(R.string.dialog_title_delete_sale),
                                    getString(R.string.dialog_message_delete_sale),
                                    getString(R.string.dialog_confirm_button_delete_sale),
                                    getString(R.string.dialog_cancel_button_delete_sale),
                                    false,
                                    REQUEST_CLEAR_SALE_CONFIRMATION);

                            // The tag lookup keeps repeated presses from stacking several
                            // confirmation dialogs.
                            if (getChildFragmentManager().findFragmentByTag(
                                    REQUEST_CLEAR_SALE_CONFIRMATION) == null) {
                                dialogFragment.show(
                                        getChildFragmentManager(),
                                        REQUEST_CLEAR_SALE_CONFIRMATION);
                            }
                            // The tax button is disabled whether or not the dialog was already
                            // showing.
                            addTaxesButton.setEnabled(false);
                            addTaxesButton.setTextColor(getResources().getColor(R.color.light_gray));
                        }
                    }

                    @Override
                    public void clearTaxes(CustomAmountProduct selectedCartItem) {
                        if (getParentFragment() != null) {
                            getSaleCartOf(MaterialCustomAmountFragment.this).clearTaxesForItem(selectedCartItem);
                        }
                    }

                    @Override
                    public void onMaxAmountReached() {
                    }

                    @Override
                    public void requestDescriptionFor(
                            CustomAmountProduct customAmountProduct) {

                        // The edited product comes back through
                        // onItemDescriptionChanged(CustomAmountProduct).
                        if (getChildFragmentManager().findFragmentByTag(
                                descriptionFragmentTag) == null) {
                            MaterialSaleCartAddDescriptionDialogFragment editDialog =
                                    MaterialSaleCartAddDescriptionDialogFragment
                                            .newInstance(customAmountProduct);
                            editDialog
                                    .show(
                                            getChildFragmentManager(),
                                            descriptionFragmentTag
                                    );
                        }
                    }

                    @Override
                    public void requestTaxesFor(
                            CustomAmountProduct customAmountProduct) {
                        // Separate tag from the description dialog, so both dialogs can be tracked
                        // on their own.
                        String addTaxesTag = "fragment_edit_taxes";
                        if (getChildFragmentManager().findFragmentByTag(addTaxesTag) == null) {
                            // A new facturator is built for each dialog. The taxes the inventory
                            // already holds for this product are passed in, so the dialog starts
                            // from the current selection, and its result arrives in
                            // onItemTaxesChanged.
                            MaterialSaleCartAddTaxesDialogFragment addTaxesFragment = MaterialSaleCartAddTaxesDialogFragment.newInstance(
                                    customAmountProduct,
                                    loginData.getSubsidiary(),
                                    FacturatorProvider.create(
                                            GeneralFlavorConstants.FACTURATOR,
                                            loginData.getSubsidiary(),
                                            taxesInventory.getTaxesInventory()
                                    ),
                                    taxesInventory.getTaxesInventory().getTaxes(customAmountProduct),
                                    loginData.getSubsidiary().getTaxes(),
                                    loginData.getSubsidiary().getSelectedCurrency()
                            );

                            addTaxesFragment.show(
                                    MaterialCustomAmountFragment.this.getChildFragmentManager(),
                                    addTaxesTag
                            );
                        }
                    }

                    @Override public void updateItem(CustomAmountProduct customAmountProduct) {
                        if (getParentFragment() != null) {
                            getSaleCartOf(MaterialCustomAmountFragment.this).updateItem(customAmountProduct);
                        }
                    }

                    // Records the tax list chosen for the custom product in the cart, where it is
                    // held apart from the item itself.
                    @Override public void updateItemTaxesInventory(CustomAmountProduct customAmountProduct, ArrayList<Tax2> cartTaxes) {
                        if (getParentFragment() != null) {
                            getSaleCartOf(MaterialCustomAmountFragment.this).addTaxesForCustomProduct(
                                    customAmountProduct,
                                    cartTaxes
                            );
                        }
                    }
                }
        );
        // Applied after construction, and only when a config was passed through the NumpadConfig
        // constructor.
        if(numpadConfig != null){
            saleNumpad.setSecondExtraBtnIcon(numpadConfig.getSecondBtnIcon());
            saleNumpad.showButtonDividers(numpadConfig.getShowButtonDividers());
        }
    }

    /**
     * Uses the no-argument constructor, so numpadConfig stays null.
     */
    public static MaterialCustomAmountFragment newInstance() {
        Log.e("MatCustomAmountFragment",  "new instance");
        final MaterialCustomAmountFragment fragment = new MaterialCustomAmountFragment();
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        Log.e("MatCustomAmountFragment", "onCreateView");

        // The layout is inflated without being attached; the framework adds the returned root to
        // the container.
        final View root = inflater.inflate(
                R.layout.material_custom_amount_layout,
                container,
                false
        );

        final AppCompatTextView totalTv = root.findViewById(R.id.saleItemTotalTv);
        addDescriptionTv = root.findViewById(R.id.addDescription);
        addTaxesButton = root.findViewById(R.id.addTaxes);
        editIcon = root.findViewById(R.id.edit_icn);
        addDescriptionTv.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        totalTv.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        // SaleNumpad is the key view here: every rebuild of MaterialSaleNumpad is bound to the
        // saleNumpad found in the current layout.
        saleNumpad = root.findViewById(R.id.numpad);
        // A recreated view gets a new numpad, bound to its own views, that goes on from the state
        // of the old one (its item and item counter).
        final Bundle numpadState;
        // When this instance already had a numpad from an earlier view, its live state is copied
        // into a fresh Bundle. The field is then cleared so that bindCartState builds a new numpad
        // on the new views and restores from that copy. On first creation the system's saved state
        // is used instead, and may be null.
        if (materialNumpad != null) {
            numpadState = new Bundle();
            materialNumpad.onSaveInstanceState(numpadState);
            materialNumpad = null;
        } else {
            numpadState = savedInstanceState;
        }

        // Receives one SaleCartState per change of any of the three sources, once updateCartState
        // lets it through.
        final MediatorLiveData<SaleCartState> liveData = new MediatorLiveData<>();

        // Login data is unwrapped to present values only, so the state always carries loaded login
        // data alongside the cart and inventory.
        LiveDataExtKt.combineThreeLatest(
                        liveData,
                        getCartViewModel().getSaleCartLiveData(),
                        ResourceLiveDataKt.unwrapPresent(loginDataService.getValue().getLoginData()),
                        getCartViewModel().getInventoryLiveData(),
                        (one, two, three) -> updateCartState(liveData, one, two, three));

        // Bound to the view lifecycle, so observation stops when the view is destroyed, and each
        // new view registers its own observer.
        liveData.observe(
                getViewLifecycleOwner(),
                latest -> bindCartState(
                        root,
                        totalTv,
                        numpadState,
                        latest));

        return root;
    }

    @Override public void onViewCreated(View view,
                                        Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("MatCustomAmountFragment", "onViewCreated");
    }

    @Override
    public void onItemDescriptionChanged(String description) {
    }

    @Override
    public void onItemDescriptionChanged(CustomAmountProduct customAmountProduct) {
        // Assumes the numpad was already built by bindCartState, which is the case once the dialog
        // could be opened from it.
        materialNumpad.onItemDescriptionUpdated(customAmountProduct, getContext());
    }

    @Override
    public void onItemTaxesChanged(
            CustomAmountProduct customAmountProduct,
            ArrayList<Tax2> taxesForCart,
            MaterialMoney originalAmount) {

        // Forwards the chosen taxes and the amount before taxes to the numpad, which recalculates
        // the item.
        materialNumpad.onItemTaxesUpdated(customAmountProduct, taxesForCart, originalAmount);
    }

    @Override
    public void onPositive(String requestId) {
        // Only the clear-sale confirmation is handled; other request ids are ignored.
        switch (requestId) {
            case REQUEST_CLEAR_SALE_CONFIRMATION:
                // Clears the whole shared cart; the view model's new cart then reaches the numpad
                // through the observed state.
                getCartViewModel().clearSaleCart();
                break;
        }
    }

    @Override
    public void onNegative(String requestId) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen each time the fragment resumes, not only the first time it is shown.
        saleCartViewModel.getValue().logScreen();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The numpad's state goes into the same Bundle that onCreateView later hands to
        // bindCartState. Before the first cart state arrives the numpad is null and nothing is
        // written.
        if (materialNumpad != null) {
            materialNumpad.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * The only way to supply a NumpadConfig; the config is held in a plain field.
     */
    public static MaterialCustomAmountFragment newInstance(NumpadConfig numpadConfig) {
        Log.e("MatCustomAmountFragment", "new instance");
        return new MaterialCustomAmountFragment(numpadConfig);
    }

    public MaterialCustomAmountFragment(NumpadConfig numpadConfig) {
        this.numpadConfig = numpadConfig;
    }

    /**
     * Static accessor used by the anonymous SaleNumpadInterface, which reaches the view model
     * through the outer instance.
     */
    static SaleCartViewModel getSaleCartOf(MaterialCustomAmountFragment fragment) {
        return fragment.getCartViewModel();
    }

    /**
     * Holds the latest combined cart modification, login data and product catalog. A new instance
     * is built for every emission, so the fields are never reassigned.
     */
    private static class SaleCartState {
        public MaterialLoginData loginData;
        public SaleCartModification modification;
        public ProductCatalog taxes;
        public SaleCartState(MaterialLoginData loginData, SaleCartModification modification, ProductCatalog taxes) {
            this.loginData = loginData;
            this.modification = modification;
            this.taxes = taxes;
        }
    }
}
