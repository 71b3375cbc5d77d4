/*
 * Relays cart edits from the view to the view's cart view model, and turns cart modification
 * events back into view updates, each of which first pushes a new subtotal from the facturator.
 * The cart is always read through the view's view model, so a view must be set before any method
 * that touches the cart runs. After construction or setView, the first onSaleCartUpdated redraws
 * the whole list whatever the modification was; later calls are dispatched by kind of change. The
 * view and logger are transient: readObject re-injects the logger, but the view must be supplied
 * again through setView.
 */
package com.ixvaza.features.sale.cart.presentation;

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.SelectCartItemEvent;
import com.ixvaza.core.analytics.analytics_public.events.ViewCartEvent;
import com.ixvaza.features.sale.model.cartModifications.SaleCartModification;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialItem;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.CustomAmountProduct;

import app.di.Injector;

import java.io.IOException;
import java.io.ObjectInputStream;

import kotlin.Lazy;

public class MaterialSaleCartDetailPresenter  implements SaleCartDetailMVPInterface.SaleCartDetailPresenter{

    /**
     * Computes the cart subtotal for every view notification; onLoginDataChanged switches its
     * subsidiary.
     */
    private Facturator facturator;
    private transient SaleCartDetailMVPInterface.SaleCartDetailView view;
    // Presenter state variables
    // ------------------------ //
    private transient boolean fullRefreshPending = true;
    /**
     * Lazy, so the logger is only resolved on the first getValue call.
     */
    private transient Lazy<AnalyticsLogger> analyticsLogger = Injector.inject(AnalyticsLogger.class);

    public MaterialSaleCartDetailPresenter(Facturator facturator, SaleCartDetailMVPInterface.SaleCartDetailView view ) {
        this.facturator =facturator;
        this.view = view;
    }

    /**
     * Deserialization leaves transient fields unset, so the logger is injected again after the
     * default fields are restored.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        analyticsLogger = Injector.inject(AnalyticsLogger.class);
    }

    /**
     * The presenter keeps no copy of the cart; every read goes through the current view's view
     * model.
     */
    private MaterialSaleCart getSaleCart() {
        return view.getCartViewModel().getSaleCart();
    }

    //region Notificaciones al view
    private void notifyItemAdded(MaterialItem item) {
        // Each notifier first pushes the recomputed subtotal, then passes the view the full
        // item-to-quantity map together with the changed item.
        refreshSubTotal();
        view.addItemToList(getSaleCart().getItemQuantities(), item);
    }

    private void notifyItemRemoved(MaterialItem item) {
        refreshSubTotal();
        view.removeItemFromList(getSaleCart().getItemQuantities(), item);
    }

    private void notifyItemUpdated(MaterialItem item, int quantity) {
        refreshSubTotal();
        view.updateItemOnList(getSaleCart().getItemQuantities(), item, quantity);
    }

    private void notifyAllItemsChanged() {
        refreshSubTotal();
        view.updateItemList(getSaleCart().getItemQuantities());
    }
    //endregion

    private void refreshSubTotal() {
        view.updateSubTotal(facturator.calculateCartBase(getSaleCart()));
    }

    @Override
    public boolean cartIsEmpty() {
        return getSaleCart().isEmpty();
    }

    @Override
    public void clearProduct(MaterialProduct product) {
        view.getCartViewModel().clearItem(product);
    }

    @Override
    public void onCartItemClick(MaterialItem item) {
        // Only products open the edition dialog and log the selection event; clicks on other item
        // kinds are ignored. The quantity shown comes from getItemCounts, not from the map used
        // for the list.
        if (item instanceof MaterialProduct) {
            analyticsLogger.getValue().logEvent(new SelectCartItemEvent(item.getName()));
            view.showCartEditionDialogFor(item, getSaleCart().getItemCounts().get(item));
        }
    }

    @Override
    public void onClearSaleAccepted() {
        view.getCartViewModel().clearSaleCart();
    }

    @Override
    public void onClearSaleRequested() {
        view.requestClearSaleConfirmation();
    }

    @Override
    public void onLoginDataChanged(MaterialLoginData loginData) {
        facturator.setSubsidiary(loginData.getSubsidiary());
    }

    @Override
    public void onSaleCartUpdated(SaleCartModification modification) {
        // The first update after a view is attached ignores the modification's kind and redraws
        // everything.
        if (fullRefreshPending) {
            fullRefreshPending = false;
            notifyAllItemsChanged();
        } else {
            modification.checkModification(new SaleCartModification.DoubleDispatchInterface() {

                @Override
                public void allItemChanged(MaterialSaleCart saleCart) {
                    MaterialSaleCartDetailPresenter.this.notifyAllItemsChanged();
                }

                @Override
                public void itemAdded(MaterialItem item , MaterialSaleCart saleCart) {

                    // When the cart has discounts, an addition is handled as a full refresh rather
                    // than as a single-row insert.
                    if (saleCart.hasDiscounts()) {
                        allItemChanged(saleCart);
                    } else {
                        MaterialSaleCartDetailPresenter.this.notifyItemAdded(item);
                    }

                }

                @Override
                public void itemRemoved(MaterialItem item , MaterialSaleCart saleCart) {
                    MaterialSaleCartDetailPresenter.this.notifyItemRemoved(item);
                }

                @Override
                public void itemUpdated(MaterialItem item, int newCount , MaterialSaleCart saleCart) {
                    MaterialSaleCartDetailPresenter.this.notifyItemUpdated(item, newCount);
                }
            });
        }
    }

    @Override
    public void onViewIsOnForeground() {
        analyticsLogger.getValue().logEvent(new ViewCartEvent());
    }

    @Override
    public void setView(SaleCartDetailMVPInterface.SaleCartDetailView view) {
        this.view = view;
        // The new view has not drawn the list yet, so the next cart update must be a full refresh.
        fullRefreshPending = true;
    }

    @Override
    public void updateItem(CustomAmountProduct item) {
        view.getCartViewModel().updateItem(item);
    }

    @Override
    public void updateProductQuantity(MaterialProduct product, int newCount) {
        view.getCartViewModel().updateItemQuantity(product, newCount);

    }

}
