/*
 * Holds one sale being built at a point of sale: an ordered list of product and discount lines,
 * optional sale-level tax, tip and service charges, and payment and card-authorization data. No
 * total is cached; each call recomputes from the line list. getClearTotal sums product lines,
 * getSubTotal applies discounts to that, and getTotal adds tax and then tip. The mode field
 * decides whether taxes come from each product (the default) or from the single sale-level Tax.
 * Product and discount lines share one list and are matched by item id, so methods filter by type
 * before casting.
 */
package com.ixvaza.model;

import android.content.Context;

import app.bitmap.BitmapUtils;

import com.ixvaza.model.stockControl.Stock;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.IxvazaConstants.TaxAmountType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

import org.json.JSONObject;

public class Sale {

	/**
	 * Upper bound checked by each canAddProduct overload against the full total, which includes
	 * tax and tip. It is public and not final, so other code can change the limit.
	 */
	public static double MAX_TOTAL_SALE = 9.99999999999E09;

	private Client client;
	private int id;
	private Currency currency;
	private ArrayList<SaleItem> saleItems;
	private Payment payment;
	/**
	 * These three flags are only stored here and reset to false by clearSale. Nothing in this
	 * class reads them.
	 */
	private boolean noDiscountSetted = false;
	private boolean noTipSetted = false;
	private boolean noTaxSetted = false;
	private JSONObject issuerScripts;
	private String issuerScriptComplete;
	/**
	 * Starts as an empty string, but clearData sets it to null, so callers may see either value.
	 */
	private String authorizationCode = "";
	private Tip tip;
	private Tip service;
	private Tax tax;
	private double baseTaxAmount;
	private boolean qps;
	private boolean showSignature;
	private int savedSaleId;
	private String savedSaleHash;
	private String referenceNumber;
	/**
	 * Defaults to per-product tax mode. getPercentageFromAllProducts and SaleHelper both branch on
	 * this value.
	 */
	private String mode = IxvazaConstants.KEY_PRODUCT_TAXS;
	private double invoiceAmount;
	private boolean hasSignatureResponse;

	/**
	 * Starts with an empty line list and the currency that Currency.getActualCurrency picks from
	 * the given list.
	 */
	public Sale(Context context, ArrayList<Currency> currencies) {
		saleItems = new ArrayList<SaleItem>();
		setCurrency(Currency.getActualCurrency(currencies, context));
	}

	/**
	 * Builds a one-line sale for a typed-in amount: a custom-amount product carrying the price and
	 * the manual-sale icons, added as a temporarily placed line.
	 */
	public Sale(double amount, Context context, ArrayList<Currency> currencies, String description) {
		this(context, currencies);
		Product product = new Product(currencies, context);
		product.setCustomAmount(true);
		product.setPrice(amount);
		// A null description is replaced by a fixed placeholder name, so the line always has a
		// name.
		if (description == null)
			description = "Sin descripción";
		product.setName(description);
		product.setImage(BitmapUtils.toBitmap(ResourcesCompat.getDrawable(context.getResources(), com.ixvaza.mpossdk.R.drawable.ic_manual_sale, null)));
		product.setImageBig(BitmapUtils.toBitmap(ResourcesCompat.getDrawable(context.getResources(), com.ixvaza.mpossdk.R.drawable.ic_manual_sale_big, null)));
		setCurrency(Currency.getActualCurrency(currencies, context));
		SaleProduct saleProduct = new SaleProduct(product, true);
		saleItems.add(saleProduct);
	}

	/**
	 * Always appends a new discount line, even if the same discount is already present.
	 */
	public SaleItem addDiscountToSale(Discount discount) {
        SaleDiscount saleDiscount = new SaleDiscount(discount);
		getSaleItems().add(saleDiscount);
        return saleDiscount;
	}

	/**
	 * Adds the discount only when the sale has no discount line yet. Otherwise nothing changes and
	 * null is returned.
	 */
	public SaleItem addToSale(Discount discount) {
        SaleDiscount saleDiscount = null;
		if (!haveDiscount()) {
			saleDiscount = new SaleDiscount(discount);
			getSaleItems().add(saleDiscount);
		}
        return saleDiscount;
	}

	public SaleItem addToSale(Product product) {
		return addToSale(product, false);
	}

	/**
	 * Catalog products merge into an existing line by id, raising its quantity by one.
	 * Custom-amount products always get a new line, so each typed amount stays separate.
	 */
	public SaleItem addToSale(Product product, boolean temporaryPlaced) {
		boolean isNew = true;
		SaleProduct returnSaleProduct = null;
		// The loop does not stop at the first match, so each line with the product's id gets one
		// more unit and the last match is returned.
		if (!product.isCustomAmount())
			for (SaleItem saleItem : getSaleItems()) {
				if (saleItem.getType() == SaleItem.TYPE_PRODUCT) {
					SaleProduct saleProduct = (SaleProduct) saleItem;
					Item itemInSale = saleProduct.getProduct();
					if (product.getId() == itemInSale.getId()) {
						int newQuantity = saleProduct.getQuantity() + 1;
						saleProduct.setQuantity(newQuantity);
						isNew = false;
						returnSaleProduct = saleProduct;
					}
				}
			}

		// temporaryPlaced applies only to a newly created line; a merged line keeps its own flag.
		if (isNew) {
			returnSaleProduct = new SaleProduct(product, temporaryPlaced);
			getSaleItems().add(returnSaleProduct);
		}
        return returnSaleProduct;
	}

	/**
	 * Reports sold quantities to Stock for catalog product lines only; custom-amount lines are
	 * skipped.
	 */
	public void affectStock() {
		for (SaleItem item : getSaleItems()) {
			if (item instanceof SaleProduct) {
				Product product = ((SaleProduct) item).getProduct();
				if (!product.isCustomAmount()){
					// getQuantityOf looks the quantity up again by id and returns the value of the
					// first line with that id.
					Stock.productSold(product, getQuantityOf(product));
				}
			}
		}
	}

	/**
	 * Anything that is not a Product is cast to Discount, so callers must pass only those two
	 * kinds.
	 */
	public boolean canAddItem(Item item) {
		if (item instanceof Product) {
			Product product = (Product) item;
			return canAddProduct(product);
		} else {
			Discount discount = (Discount) item;
			return canAddDiscount(discount);
		}
	}

	/**
	 * Always accepts; the total limit is checked only when adding products.
	 */
	public boolean canAddDiscount(Discount discount) {
		return true;
	}

	/**
	 * Adds the new price to the current full total, including tax and tip, and compares it with
	 * MAX_TOTAL_SALE. Landing exactly on the limit is allowed.
	 */
	public boolean canAddProduct(Product product) {
		return !(getTotal() + product.getPrice() > MAX_TOTAL_SALE);
	}

	public boolean canAddProduct(double price) {
		return !(getTotal() + price > MAX_TOTAL_SALE);
	}

	/**
	 * The added term equals newPrice*newQuantity minus oldPrice*oldQuantity, the change in the
	 * line's value. For example, a line of 2 at 10 edited to 3 at 12 adds (12-10)*2 + 12*(3-2) =
	 * 16, which is 36 - 20.
	 */
	public boolean canAddProduct(double newPrice, int newQuantity, double oldPrice, int oldQuantity){
		return !(getTotal() + ((newPrice - oldPrice) * oldQuantity + newPrice * (newQuantity - oldQuantity)) > MAX_TOTAL_SALE);
	}

	/**
	 * Drops the issuer scripts and authorization code, leaving lines and totals untouched.
	 */
	public void clearData() {
		setIssuerScript(null);
		setIssuerScriptComplete(null);
		setAuthorizationCode(null);
	}

	/**
	 * Resets the sale for reuse: lines, tax, tip, service, saved-sale keys, amounts, id, client,
	 * card data and payment. Currency, mode, reference number and the qps and signature flags are
	 * kept.
	 */
	public void clearSale() {
		clearSaleItems();
		setIsNoDiscountSetted(false);
		setIsNoTipSetted(false);
		setIsNoTaxSetted(false);
		setTip(null);
		setTax(null);
		setService(null);
		setSavedSaleHash(null);
		setSavedSaleId(0);
		setBaseTaxAmount(0);
		setInvoiceAmount(0);
		setId(0);
		setClient(null);
		clearData();
		payment=null;
	}

	public void clearSaleItems() {
		getSaleItems().clear();
	}

	/**
	 * Removes only the first discount line whose discount has the same id.
	 */
	public void deleteDiscount(Discount discount) {
		SaleItem saleItem;
		for (Iterator<SaleItem> it = getSaleItems().iterator(); it.hasNext();) {
			saleItem = it.next();
			if (saleItem.getType() == SaleItem.TYPE_DISCOUNT && discount.getId() == ((SaleDiscount) saleItem).getDiscount().getId()) {
				// The break follows the removal at once, because advancing the iterator after a
				// structural change would throw ConcurrentModificationException.
				getSaleItems().remove(saleItem);
				break;
			}
		}
	}

	/**
	 * Matches by id against both kinds of line. Any line not of discount type is cast to
	 * SaleProduct, and the first id match of either kind is removed.
	 */
	public void deleteItem(Item item) {
		for (SaleItem saleItem : getSaleItems()) {
			if (saleItem.getType() == SaleItem.TYPE_DISCOUNT) {
				if (item.getId() == ((SaleDiscount) saleItem).getDiscount().getId()) {
					getSaleItems().remove(saleItem);
					break;
				}
			} else {
				if (item.getId() == ((SaleProduct) saleItem).getProduct().getId()) {
					getSaleItems().remove(saleItem);
					break;
				}
			}
		}

	}

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public double getBaseTaxAmount() {
		return baseTaxAmount;
	}

	/**
	 * Sum of product line totals before any discount, tax or tip; discount lines are skipped.
	 */
	public double getClearTotal() {
		double total = 0D;
		for (SaleItem saleItem : getSaleItems())
			if (saleItem.getType()==SaleItem.TYPE_PRODUCT) {
				total += saleItem.getTotal(this);
			}
		return total;
	}

	public Client getClient() {
		return client;
	}

	public Currency getCurrency() {
		return currency;
	}

	public String getCurrencyCode(ArrayList<Currency> currencies, Context context) {
		return Currency.getActualCode(currencies, context);
	}

	public int getId() {
		return id;
	}

	public double getInvoiceAmount() {
		return invoiceAmount;
	}

	public JSONObject getIssuerScripts() {
		return issuerScripts;
	}

	public String getIssuerScriptsComplete() {
		return issuerScriptComplete;
	}

	/**
	 * Scans from the end so the most recently added line wins. Returns null when no custom-amount
	 * line is still temporarily placed.
	 */
	public SaleProduct getLastTemporaryItem() {
		ArrayList<SaleItem> list = getSaleItems();
		for (int x = list.size() - 1; x >= 0; x--) {
			if (list.get(x).getType() != SaleItem.TYPE_PRODUCT)
				continue;
			SaleProduct saleProduct = (SaleProduct) list.get(x);
			if(saleProduct.getProduct().isCustomAmount() && saleProduct.isTemporaryPlaced())
				return saleProduct;
		}

		return null;
	}

	/**
	 * Same search as getLastTemporaryItem, but returns the index in the full mixed list, or -1
	 * when nothing matches.
	 */
	public int getLastTemporaryItemPosition() {
		ArrayList<SaleItem> list = getSaleItems();
		for (int x = list.size() - 1; x >= 0; x--) {
			if(list.get(x).getType()==SaleItem.TYPE_PRODUCT) {
				SaleProduct saleProduct = (SaleProduct) list.get(x);
				if (saleProduct.getProduct().isCustomAmount() && saleProduct.isTemporaryPlaced())
					return x;
			}
		}
		return -1;
	}

	public String getMode() {
		return mode;
	}

	public Payment getPayment() {
		return payment;
	}

	/**
	 * Ratio of product taxes to the discounted subtotal. In product-tax mode the subtotal is
	 * treated as including those taxes, so they are subtracted first: 116 with 16 of tax gives 16
	 * / 100 = 0.16. A base of zero or less returns 0 instead of dividing.
	 */
	public double getPercentageFromAllProducts() {
		double subTotal = getSubTotal();
		double taxTotal = getProductTaxesTotal();
		if (getMode().equals(IxvazaConstants.KEY_PRODUCT_TAXS))
			subTotal = (subTotal - taxTotal);

		return (subTotal > 0) ? taxTotal / subTotal : 0;
	}

	public double getProductTaxesTotal() {
		double total = 0D;
		for (SaleItem saleItem : getSaleItems())
			if (saleItem.getType()==SaleItem.TYPE_PRODUCT)
				total += ((SaleProduct) saleItem).getTaxesTotalAmount();
		return total;
	}

	/**
	 * Sums units across product lines; discount lines carry a quantity too but are skipped.
	 */
	public int getQuantity() {
		int quantity = 0;
		for (SaleItem item : getSaleItems()) {
			if(item.getType()==SaleItem.TYPE_PRODUCT) {
				quantity += ((SaleProduct) item).getQuantity();
			}
		}
		return quantity;
	}

	/**
	 * Returns the quantity of the first product line with this id, or 0 when the product is not in
	 * the sale.
	 */
	public int getQuantityOf(Product product) {
		for (SaleItem item : getSaleItems()) {
			if(item.getType()==SaleItem.TYPE_PRODUCT) {
				if(((SaleProduct) item).getProduct().getId()==product.getId())
					return item.getQuantity();

			}
		}
		return 0;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public ArrayList<SaleItem> getSaleDiscountItems() {
		ArrayList<SaleItem> returnListItems = new ArrayList<SaleItem>();
		for (SaleItem saleItem : getSaleItems()) {
			if (saleItem.getType() == SaleItem.TYPE_DISCOUNT) {
				returnListItems.add(saleItem);
			}
		}
		return returnListItems;
	}

	/**
	 * Returns how much one percentage discount takes off, applying percentage discounts in list
	 * order, each to what the earlier ones left. With a clear total of 100 and 10% then 20%, the
	 * first takes 10 and the second takes 20% of 90, that is 18. Fixed-amount discounts are not
	 * counted, and 0 is returned when no line has the discount's id.
	 */
	public double getSaleDiscountTotal(SaleDiscount saleDiscount) {
		if (isInSale(saleDiscount.getDiscount())) {
			double subTotal = getClearTotal();
			double discount = 0;
			for (SaleItem saleItem : getSaleItems()) {
				if (saleItem.getType() == SaleItem.TYPE_DISCOUNT) {
					SaleDiscount saleDiscountTemp = (SaleDiscount) saleItem;
					if (saleDiscountTemp.getDiscountType() == TaxAmountType.PERCENTAGE) {
						discount = subTotal * (1 - saleDiscountTemp.discountToApply());
						// Matches by object reference, not id, so the line must hold the same
						// Discount instance. If none does, the loop ends and 0 is returned.
						if (saleDiscountTemp.getDiscount() == saleDiscount.getDiscount()) {
							return subTotal - discount;
						} else {
							subTotal = discount;
						}
					}
				}
			}
		}
		return 0;
	}

	public ArrayList<SaleItem> getSaleItems() {
		return saleItems;
	}

	public ArrayList<SaleItem> getSaleProductItems() {
		ArrayList<SaleItem> returnListItems = new ArrayList<SaleItem>();
		for (SaleItem saleItem : getSaleItems()) {
			if (saleItem.getType() == SaleItem.TYPE_PRODUCT) {
				returnListItems.add(saleItem);
			}
		}
		return returnListItems;

	}

	/**
	 * One entry per product line whose product has the category's id.
	 */
	public ArrayList<Product> getSaleProductItems(Category category) {
		ArrayList<Product> products = new ArrayList<Product>();
		Product product;
		for (SaleItem item : getSaleItems()) {
			if (item.getType() == SaleItem.TYPE_PRODUCT) {
				product = ((SaleProduct) item).getProduct();
				if (product.getCategoryId() == category.getId()) {
					products.add(product);
				}
			}
		}

		return products;
	}

	/**
	 * Counts product lines, not units; getQuantity sums units.
	 */
	public int getSaleSize() {
		return getSaleProductItems().size();
	}

	public String getSavedSaleHash() {
		return savedSaleHash;
	}

	public int getSavedSaleId() {
		return savedSaleId;
	}

	public Tip getService() {
		return service;
	}

	/**
	 * Percentage discounts are applied first and compound, then fixed amounts are subtracted,
	 * whatever their order in the list. For example, a clear total of 100 with 10% and a fixed 5
	 * gives 100 * 0.9 - 5 = 85.
	 */
	public double getSubTotal() {
		double total = getClearTotal();
		for (SaleItem item : getSaleItems()) {
			if (item.getType() == SaleItem.TYPE_DISCOUNT) {
				SaleDiscount discount = (SaleDiscount) item;
				final TaxAmountType discountType = discount.getDiscountType();
				if (discountType == TaxAmountType.PERCENTAGE) {
					total *= 1 - discount.discountToApply();
				}
			}
		}
		// A separate pass keeps fixed amounts from being scaled by percentage discounts that come
		// later in the list.
		for (SaleItem item : getSaleItems()) {
			if (item.getType() == SaleItem.TYPE_DISCOUNT) {
				SaleDiscount discount = (SaleDiscount) item;
				final TaxAmountType discountType = discount.getDiscountType();
				if (discountType == TaxAmountType.CUSTOM_AMOUNT) {
					total -= discount.discountToApply();
				}
			}
		}
		return total;
	}

	/**
	 * Discounted subtotal plus the sale-level tax computed on it; tip and service are left out.
	 */
	public double getSubTotalWithTaxes(){
		double total = getSubTotal();
		if (getTax() != null)
			total += getTax().getTotal(total);
		return total;
	}

	public Tax getTax() {
		return tax;
	}

	/**
	 * Sum of clear totals of product lines that carry a tax; getTaxFreeAmount covers the product
	 * lines without one.
	 */
	public double getTaxableAmount() {
		double taxable = 0D;
		for (SaleItem item : getSaleItems()) {
			if (item.getType()==SaleItem.TYPE_PRODUCT) {
				SaleProduct product = (SaleProduct) item;
				if(product.hasTax())
					taxable += product.getClearTotal();
			}
		}
		return taxable;
	}

	public double getTaxFreeAmount() {
		double taxFree = 0D;
		for (SaleItem item : getSaleItems()) {
			if (item.getType()==SaleItem.TYPE_PRODUCT) {
				SaleProduct product = (SaleProduct) item;
				if(!product.hasTax())
					taxFree += product.getClearTotal();
			}
		}
		return taxFree;
	}

	public Tip getTip() {
		return tip;
	}

	/**
	 * The tax is computed on the discounted subtotal, and the tip on the subtotal plus that tax.
	 * Service is not part of this total.
	 */
	public double getTotal() {
		double total = getSubTotal();
		if (getTax() != null)
			total += getTax().getTotal(total);
		if (getTip() != null)
			total += getTip().getTotal(total);
		return total;
	}

	/**
	 * Starts from the total before discounts and adds product taxes. Tip and service are each
	 * computed on that undiscounted base, not on one another. Discount lines and the sale-level
	 * Tax do not affect this figure.
	 */
	public double getTotalWithProductTaxesTipAndService(){
        double subTotal = getClearTotal();
		double total = subTotal;
		total += getProductTaxesTotal();
		if (getTip() != null)
			total += getTip().getTotal(subTotal);
		if (getService() != null)
			total += getService().getTotal(subTotal);
		return total;
	}

	public boolean haveDiscount() {
		boolean existsType = false;
		for (SaleItem item : getSaleItems())
			if (item.getType() == SaleItem.TYPE_DISCOUNT) {
				existsType = true;
				break;
			}
		return existsType;
	}

	/**
	 * Looks for lines of TYPE_TAX; the add methods in this class create only product and discount
	 * lines.
	 */
	public boolean haveTax() {
		boolean existsType = false;
		for (SaleItem item : getSaleItems())
			if (item.getType() == SaleItem.TYPE_TAX) {
				existsType = true;
				break;
			}
		return existsType;
	}

	public boolean isHasSignatureResponse() {
		return hasSignatureResponse;
	}

	public boolean isInSale(Discount discount) {
        SaleItem saleItem;
		for (Iterator<SaleItem> it = getSaleItems().iterator(); it.hasNext();) {
			saleItem = it.next();
			if (saleItem.getType()==SaleItem.TYPE_DISCOUNT && discount.getId() == ((SaleDiscount) saleItem).getDiscount().getId())
				return true;
		}
		return false;
	}

	/**
	 * True when any catalog product in the list has a line with the same id. Custom-amount
	 * products are never reported as present.
	 */
	public boolean isInSale(ArrayList<Product> products) {
		for (Product pTemp : products) {
			if (!pTemp.isCustomAmount()) {
				for (SaleItem item : getSaleItems()) {
					if (item.getType()==SaleItem.TYPE_PRODUCT)
						if (pTemp.getId() == ((SaleProduct) item).getProduct().getId())
							return true;
				}
			}
		}
		return false;
	}

	public boolean isInSale(Product product) {
		ArrayList<Product> productTemp = new ArrayList<Product>();
		productTemp.add(product);
		return isInSale(productTemp);
	}

	public boolean isNoDiscountSetted() {
		return noDiscountSetted;
	}

	public boolean isNoTaxSetted() {
		return noTaxSetted;
	}

	public boolean isNoTipSetted() {
		return noTipSetted;
	}

	public boolean isQps() {
		return qps;
	}

	public boolean isShowSignature() {
		return showSignature;
	}

	/**
	 * position counts discount lines only, not the full list. Only the upper bound is checked, so
	 * position must not be negative.
	 */
	public void removeDiscount(int position) {
		if (getSaleDiscountItems().size() > position)
			getSaleItems().remove(getSaleDiscountItems().get(position));
	}

	public void removeDiscount(Discount discount) {
	}

	/**
	 * position here is an index into the full mixed list of products and discounts.
	 */
	public void removeItem(int position){
		if (getSaleItems().size() > position){
			SaleItem saleItem = getSaleItems().get(position);
			getSaleItems().remove(saleItem);
		}
	}

	/**
	 * position counts product lines only, like getSaleProductItems.
	 */
	public void removeProduct(int position) {
		if (getSaleProductItems().size() > position)
			getSaleItems().remove(getSaleProductItems().get(position));
	}

	/**
	 * Custom-amount products are ignored because they are not tracked by id. Only the first
	 * matching line is removed, and break ends the loop right after the removal.
	 */
	public void removeProduct(Product product) {
		if (!product.isCustomAmount()) {
			for (SaleItem saleItem : getSaleItems()) {
				if (saleItem.getType() == SaleItem.TYPE_PRODUCT && product.getId() == ((SaleProduct) saleItem).getProduct().getId()) {
					getSaleItems().remove(saleItem);
					break;
				}
			}
		}
	}

	/**
	 * Applies the single-product removal rule once for each product in the list.
	 */
	public void removeProduct(ArrayList<Product> products) {
		for (Product temp : products) {
			if (!temp.isCustomAmount()) {
				for (SaleItem saleItem : getSaleItems()) {
					if (saleItem.getType() == SaleItem.TYPE_PRODUCT && temp.getId() == ((SaleProduct) saleItem).getProduct().getId()) {
						getSaleItems().remove(saleItem);
						break;
					}
				}
			}
		}
	}

	public void setAuthorizationCode(String authorizationNumber) {
		this.authorizationCode = authorizationNumber;
	}

	public void setBaseTaxAmount(double baseTaxAmount) {
		this.baseTaxAmount = baseTaxAmount;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setHasSignatureResponse(boolean hasSignatureResponse) {
		this.hasSignatureResponse = hasSignatureResponse;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInvoiceAmount(double invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	public void setIsNoDiscountSetted(boolean noDiscountSetted) {
		this.noDiscountSetted = noDiscountSetted;
	}

	public void setIsNoTaxSetted(boolean noTaxSetted) {
		this.noTaxSetted = noTaxSetted;
	}

	public void setIsNoTipSetted(boolean noTipSetted) {
		this.noTipSetted = noTipSetted;
	}

	public void setIssuerScript(JSONObject issuerScripts) {
		this.issuerScripts = issuerScripts;
	}

	public void setIssuerScriptComplete(String issuerScriptsComplete) {
		this.issuerScriptComplete = issuerScriptsComplete;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setPayment(Payment payment) {
		this.payment = payment;
	}

	public void setQps(boolean qps) {
		this.qps = qps;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public void setSavedSaleHash(String savedSaleHash) {
		this.savedSaleHash = savedSaleHash;
	}

	public void setSavedSaleId(int savedSaleId) {
		this.savedSaleId = savedSaleId;
	}

	public void setService(Tip service) {
		this.service = service;
	}

	public void setShowSignature(boolean showSignature) {
		this.showSignature = showSignature;
	}

	public void setTax(Tax tax) {
		this.tax = tax;
	}

	public void setTip(Tip tip) {
		this.tip = tip;
	}

	/**
	 * Swaps the Discount object on the first line with the same id, so later totals use its new
	 * type and value.
	 */
	public void updateDiscount(Discount discount) {
		for (SaleItem item : getSaleItems()) {
			if (item.getType() == SaleItem.TYPE_DISCOUNT && discount.getId() == ((SaleDiscount) item).getDiscount().getId()) {
				((SaleDiscount) item).setDiscount(discount);
				break;
			}
		}
	}

	/**
	 * Replaces the product on every line with the same id. The list itself is not changed
	 * structurally, so the loop can run to the end.
	 */
	public void updateProduct(Product product) {
		for (SaleItem item : getSaleItems()) {
			if (item.getType() == SaleItem.TYPE_PRODUCT && product.getId() == ((SaleProduct) item).getProduct().getId())
				((SaleProduct) item).setProduct(product);
		}
	}

	public void updateProduct(List<Product> products) {
		for (Product product : products) {
			updateProduct(product);
		}
	}

}
