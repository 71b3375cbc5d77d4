package com.ixvaza.features.sale.cart.presentation;

import com.ixvaza.features.sale.model.cartModifications.SaleCartModification;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.CustomAmountProduct;
import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.MaterialItem;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * This is the contract between the cart detail presenter and its view. The presenter interface
 * extends Serializable, and the implementation marks its view reference transient so it is not
 * serialized.
 */
public interface SaleCartDetailMVPInterface {

	// Interfaces ----------------------------------------------------------------------------------

	public interface SaleCartDetailPresenter extends Serializable {

		/**
		 * True when the cart holds no items.
		 */
		boolean cartIsEmpty();

		/**
		 * Handles the request of clearing a product from the cart
		 *
		 * @param product The product to clear
		 */
		void clearProduct(MaterialProduct product);

		/**
		 * Handles the user clicking an item on the cart (probably to edit it)
		 *
		 * @param item The clicked item
		 */
		void onCartItemClick(MaterialItem item);

		/**
		 * Handles the user accepting the confirmation to clear the sale
		 */
		void onClearSaleAccepted();

		/**
		 * Handles the request (via the UI) to clear the sale
		 */
		void onClearSaleRequested();

		/**
		 * Handles the login data changing
		 *
		 * @param loginData The new/updated login data
		 */
		void onLoginDataChanged(MaterialLoginData loginData);

		/**
		 * Updates and/or refreshes the UI on the cart change
		 */
		void onSaleCartUpdated(SaleCartModification modification);

		/**
		 * Handles the view gaining focus (aka going on the foreground)
		 */
		void onViewIsOnForeground();

		/**
		 * Grants the presenter with a new view instance
		 *
		 * @param view The created view
		 */
		void setView(SaleCartDetailMVPInterface.SaleCartDetailView view);

		/**
		 * Replaces a custom-amount item's data, such as its name and amount, in the cart. Quantity
		 * changes go through updateProductQuantity instead.
		 */
		void updateItem (CustomAmountProduct item);

		/**
		 * Updates the quantity for a product on the cart
		 *
		 * @param product The updated product
		 * @param newCount The new count for the item
		 */
		void updateProductQuantity(MaterialProduct product, int newCount);
	}

	/**
	 * Every list callback receives the full item-to-quantity map along with the changed item.
	 * LinkedHashMap keeps the cart's insertion order, so rows can follow that order.
	 */
	public interface SaleCartDetailView {

		/**
		 * Notifies the view a new item has been added
		 * @param saleCart
		 * @param item
		 */
		void addItemToList(LinkedHashMap<MaterialItem, Integer> saleCart, MaterialItem item);

		/**
		 * The presenter reads the cart from this view model and sends every cart change through
		 * it.
		 */
		SaleCartViewModel getCartViewModel();

		/**
		 * Notifies the view an item has been removed from the cart
		 * @param saleCart
		 * @param item
		 */
		void removeItemFromList(LinkedHashMap<MaterialItem, Integer> saleCart, MaterialItem item);

		/**
		 * Notifies the view the sale is about to be cleared and a confirmation is needed
		 */
		void requestClearSaleConfirmation();

		/**
		 * Requests the view to show a dialog with an item and it's corresponding quantity on the sale
		 * @param item
		 * @param quantity
		 */
		void showCartEditionDialogFor(MaterialItem item, int quantity);


		/**
		 * Notify the view a full refresh has been requested
		 * @param refreshedSaleCart
		 */
		void updateItemList(LinkedHashMap<MaterialItem, Integer> refreshedSaleCart );

		/**
		 * Notifies the view an item has been updated
		 * @param saleCart
		 * @param item
		 * @param newCount
		 */
		void updateItemOnList(LinkedHashMap<MaterialItem, Integer> saleCart, MaterialItem item,int newCount  );

		/**
		 * Upon cart changes, notifies the view of the new Subtotal
		 *
		 * @param newSubtotal
		 */
		void updateSubTotal(MaterialMoney newSubtotal);
	}
}
