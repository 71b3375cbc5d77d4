/*
 * Serializes a Sale into one JSON object string holding the rounded total, the tip, taxes,
 * discounts and product lines. getStringJSONFrom reads the sale's totals first, then builds the
 * tax array according to the sale's mode. It then adds the discounts and items arrays through the
 * private helpers, which return JSON text that is parsed back into arrays. Any exception is
 * printed, and the keys added before it are still returned.
 */
package com.ixvaza.model;

import com.ixvaza.utils.NumberUtils;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.IxvazaConstants.TaxAmountType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaleHelper {

	/**
	 * Each discount is sent with its hash as id. A fixed discount sends its amount with percentage
	 * 0; a percentage discount sends the fraction (15 becomes 0.15) with amount 0. A failing item
	 * is skipped without dropping the others.
	 */
	private static String discountsToJson(List<SaleItem> discountItems) {
		JSONArray jsArray = new JSONArray();
		JSONObject jsObject = null;
		for (SaleItem item : discountItems) {
			SaleDiscount discountElem = (SaleDiscount) item;
			try {
				jsObject = new JSONObject();
				jsObject.put("discountId", discountElem.getDiscount().getHash());
				jsObject.put("discountName", discountElem.getDiscount().getName());
				if(discountElem.getDiscount().getType() == TaxAmountType.CUSTOM_AMOUNT){
					jsObject.put("discountPercentage", 0);
					jsObject.put("discountAmount", discountElem.getDiscount().getValue());
				} else {
					jsObject.put("discountPercentage", discountElem.getDiscount().getValue() / 100.0);
					jsObject.put("discountAmount", 0);
				}
				jsArray.put(jsObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jsArray.toString();
	}

	private static String productsToJson(Sale sale) {
		JSONArray jsArray = new JSONArray();
		JSONObject jsObject = null;
		Product product;
		for (SaleItem item : sale.getSaleProductItems()) {

			SaleProduct saleProduct = (SaleProduct) item;
			try {
				jsObject = new JSONObject();
				product = saleProduct.getProduct();
				// Id and hash are sent only for catalog products; custom-amount lines carry just
				// name, price, quantity and totals.
				if (!product.isCustomAmount()) {
					jsObject.put("productId", product.getId());
					jsObject.put("productHash", product.getHash());
				}
				jsObject.put("productName", product.getName());
				jsObject.put("productBackgroundColor", product.getBackgroundColor());
				jsObject.put("isCustomAmount", product.isCustomAmount());
				jsObject.put("productPrice", product.getPrice());
				jsObject.put("quantity", saleProduct.getQuantity());
				jsObject.put("totalAmount", saleProduct.getTotal(sale));
				if (product.getDescription() != null)
					jsObject.put("productDescription", product.getDescription());
				jsArray.put(jsObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jsArray.toString();
	}

	public static String getStringJSONFrom(Sale sale) {

		JSONObject jrootObject = new JSONObject();
		Tax tax;
		try {
			jrootObject.put("totalAmount", NumberUtils.roundNumber(sale.getTotal()));

			if (sale.getTip() != null)
				jrootObject.put("tipAmount", sale.getTip().getTotal(sale.getSubTotalWithTaxes()));

			sale.haveDiscount();

			// In product-tax mode all product taxes are summed into one fixed-amount Tax entry,
			// sent only when the sum is positive.
			if (sale.getMode().equals(IxvazaConstants.KEY_PRODUCT_TAXS)) {
				double sumaIVA = sale.getProductTaxesTotal();
				if (sumaIVA > 0) {
					ArrayList<Tax> taxes = new ArrayList<Tax>();
					tax = new Tax(TaxAmountType.CUSTOM_AMOUNT, sumaIVA);
					tax.setAmount(sumaIVA);
					taxes.add(tax);
					String saleCadJson = TaxHelper.getStringFrom(taxes);
					JSONArray saleJsoJSONArray = new JSONArray(saleCadJson);
					jrootObject.put("taxes", saleJsoJSONArray);
				}
			}else {		
					if (sale.getTax() != null) {
						ArrayList<Tax> taxes = new ArrayList<Tax>();
						// Serializing writes into the sale's own Tax object. A percentage tax gets
						// its total on the discounted subtotal; a fixed tax gets its custom
						// amount.
						if(sale.getTax().getType() == TaxAmountType.PERCENTAGE)								
							sale.getTax().setAmount(sale.getTax().getTotal( sale.getSubTotal()));
						 else
							sale.getTax().setAmount(sale.getTax().getCustomAmount());					
						taxes.add(sale.getTax());						
						String saleCadJson = TaxHelper.getStringFrom(taxes);
						JSONArray saleJsoJSONArray = new JSONArray(saleCadJson);
						jrootObject.put("taxes", saleJsoJSONArray);
					}
				}
			String discounts = null;
			JSONArray jarray;
			discounts = discountsToJson(sale.getSaleDiscountItems());
			jarray = new JSONArray(discounts);
			jrootObject.put("discounts", jarray);

			String products = null;
			products = productsToJson(sale);
			jarray = new JSONArray(products);
			jrootObject.put("items", jarray);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jrootObject.toString();
	}
}
