/*
 * Catalog product built on Item, holding price, category, images, code, colour, currency and
 * taxes, plus a Context and currency list used to resolve currency. setPrice with withTax true
 * strips the first tax's percentage before storing, and the withTax getters add the summed tax
 * totals back. getRealPrice converts the stored price into the actual currency when the product's
 * own code differs. The static getHash turns a string into a 64-character SHA-256 hex digest.
 */
package com.ixvaza.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixvaza.utils.NumberUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class Product extends Item {

	private static final long serialVersionUID = 1L;
	
	private ArrayList<Currency> currencies;
	private String categoryHash;
	private int categoryId;
	private String categoryName;
	private String description;
	private double price;
	private Bitmap image;
	private Bitmap imageBig;
	private String imageUrl;
	private String code;
	private String backgroundColor;
	private String currencyCode;
	private ArrayList<Tax> taxes;
	private boolean deleteImage;
	private Context context;
	private boolean customAmount;
	
	public Product(ArrayList<Currency> currencies, Context context) {
		
		super();
		
		this.currencies = currencies;
		this.context = context;
	}
	
	public Product(ArrayList<Currency> currencies, Context context, Product product) {
		// Copy constructor: copies the listed fields from product, leaves imageBig, categoryId and
		// deleteImage at their defaults, and forces customAmount to false. The taxes list and
		// image bitmap are shared with the source, not duplicated.
		super(product.getId(), product.getHash(), product.getName());
		
		this.currencies = currencies;
		this.context = context;
		this.setCategoryHash(product.getCategoryHash());
		this.setCategoryName(product.getCategoryName());
		this.setDescription(product.getDescription());
		this.setImage(product.getImage());
		this.setImageUrl(product.getImageUrl());
		this.setPrice(product.getPrice());
		this.setCode(product.getCode());
		this.setBackgroundColor(product.getBackgroundColor());
		// Stores the resolved code, so a source with a blank code gets the actual currency code at
		// copy time and keeps it even if the actual currency later changes.
		this.setCurrencyCode(product.getCurrencyCode(context));
		this.setTaxes(product.getTaxes());
		
		this.customAmount = false;
	}
	
	private boolean hasSameTaxes(Product product) {
		// Both lists must have equal size and contain each other's elements by Tax.equals; counts
		// of repeated elements are not compared, so [a, a, b] matches [a, b, b].
		return this.getTaxes()!=null && product.getTaxes()!=null && this.getTaxes().size() == product.getTaxes().size() && this.getTaxes().containsAll(product.getTaxes()) && product.getTaxes().containsAll(this.getTaxes());
	}
	
	public static String getHash(String input) {
		
	    if (input != null) {
	    	try {
		    	
	    		int numOfZeros;
		    	MessageDigest digest = MessageDigest.getInstance("SHA-256");
		    	digest.update(input.getBytes("UTF-8"));
		    	
		    	// Reads the 32-byte digest as a positive number and writes it in hex, which drops
		    	// leading zeros. The loop below pads back to exactly 64 characters, so 62 digits
		    	// get two zeros prepended.
		    	input = new BigInteger(1, digest.digest()).toString(16);
		    	
		    	numOfZeros = 64 - input.length();
		    	
		    	// Completa con ceros
		    	for (int i = 0; i < numOfZeros; i++) {
		    		
		    		input = "0" + input;
		    	}
		    	
	    	} catch (NoSuchAlgorithmException e) {
					
				e.printStackTrace();
				
			} catch (UnsupportedEncodingException e) {
				
				e.printStackTrace();
			}
	    }
	    
	    // A null input comes back as null, and if the digest or encoding step throws, the original
	    // input is returned unhashed.
	    return input;
	}
	
	public String getBackgroundColor() {
		return backgroundColor != null ? backgroundColor : "";
	}
	
	public String getCategoryHash() {
		return categoryHash != null ? categoryHash : "";
	}
	
	public int getCategoryId() {
		return categoryId;
	}
	
	public String getCategoryName() {
		return categoryName;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getCurrencyCode(Context context) {
		
		// A null or whitespace-only code falls back to the actual currency code from the currency
		// list, so the stored code wins only when it has content.
		if(currencyCode == null || currencyCode.trim().length() == 0) {
			
			return Currency.getActualCode(currencies, context);
			
		} else {
			
			return currencyCode;
		}
	}
	
	public String getDescription() {
		return description;
	}
	
	public Bitmap getImage() {
		return image;
	}
	
	public Bitmap getImageBig() {
		return imageBig;
	}
	
	public String getImageUrl() {
		// An empty URL is reported as null, so callers need only a null check to know there is no
		// image URL.
		return imageUrl != null && imageUrl.length() == 0 ? null : imageUrl;
	}
	
	public double getPrice() {
		return price;
	}
	
	public double getPrice(Boolean withTax) {
		
		if(withTax) {
			
			return this.getPrice() + getTaxAmount(this.getPrice());
			
		} else {
			
			return this.getPrice();
		}
	}

    /**
     * Converts the stored price from the product's currency into the actual one as price /
     * productRate * actualRate; price 10 with a product rate of 2 and an actual rate of 1 gives 5.
     * If the codes match, or the product's code is not in the currency list, the stored price is
     * returned unchanged. Taxes are never added here.
     */
    public Double getRealPriceWithoutTaxes() {

        double price = getPrice();

        if (getCurrencyCode(context) != null) {

            if (!getCurrencyCode(context).equals(Currency.getActualCode(currencies, context))) {

                double originalCurrencyRate = Currency.getActualCurrency(currencies, context).getExchangeRate();

                String targetCurrencyCode = getCurrencyCode(context);

                if (Currency.getCurrencyFromCode(currencies, targetCurrencyCode) != null) {

                    double targetCurrencyRate = Currency.getCurrencyFromCode(currencies, targetCurrencyCode).getExchangeRate();

                    price = (getPrice() / targetCurrencyRate) * originalCurrencyRate;
                }
            }
        }

        return price;
    }
	
	public Double getRealPrice() {

		return getRealPriceWithoutTaxes();
    }
	
	public double getRealPrice(Boolean withTax) {
		
		if (withTax) {
			
			return this.getRealPrice() + this.getTaxAmount(this.getRealPrice());
			
		} else {
			
			return this.getRealPrice();
		}
	}
	
	public double getTaxAmount(double subTotal) {
		
		double taxesTotal = 0;
		
		// Sums each tax's total for subTotal, giving 0 with no taxes; getTaxes never returns null,
		// so no null check is needed.
		if(this.getTaxes().size() > 0) {
			
			for (Tax tax : this.getTaxes()) {
				
				taxesTotal = taxesTotal + tax.getTotal(subTotal);
			}
		}
		
		return taxesTotal;
	}
	
	public ArrayList<Tax> getTaxes() {
		
		if(this.taxes == null) {
			
			this.taxes = new ArrayList<Tax>();
		}
		
		return this.taxes;
	}
	
	public boolean isCustomAmount() {
		
		return this.customAmount;
	}
	
	public boolean isDeleteImage() {
		return deleteImage;

	}
	
	public boolean isEqualTo(Product product) {
		
		boolean equal = true;
		
		equal &= this.getName().equalsIgnoreCase(product.getName());
		equal &= this.getDescription() != null && product.getDescription() != null ? this.getDescription().equalsIgnoreCase(product.getDescription()) : this.getDescription() == null && product.getDescription() == null;
		equal &= this.getPrice() == product.getPrice();
		equal &= this.getImage() == null;
		equal &= this.getCode() != null && product.getCode() != null ? this.getCode().equals(product.getCode()) : this.getCode() == null && product.getCode() == null;
		equal &= this.getCategoryHash() != null && product.getCategoryHash() != null ? this.getCategoryHash().equals(product.getCategoryHash()) : this.getCategoryHash() == null && product.getCategoryHash() == null;
		equal &= this.getBackgroundColor() != null && product.getBackgroundColor() != null ? this.getBackgroundColor().equals(product.getBackgroundColor()) : this.getBackgroundColor() == null && product.getBackgroundColor() == null;
		// Currency codes fail to match only when both resolve to non-null, different codes.
		equal &= this.getCurrencyCode(context) == null || product.getCurrencyCode(context) == null || this.getCurrencyCode(context).equals(product.getCurrencyCode(context));
		// The image URL check fails only when this product has none and the other has one; any
		// other combination passes, even two different URLs.
		equal &= !(this.getImageUrl() == null && product.getImageUrl() != null);
		equal &= this.getTaxes() != null && product.getTaxes() != null;
		equal &= hasSameTaxes(product);
		
		return equal;
	}
	
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	
	public void setCategoryHash(String categoryId) {
		this.categoryHash = categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	
	public void setCustomAmount(boolean customAmount) {
		
		this.customAmount = customAmount;
	}
	
	public void setDeleteImage(boolean deleteImage) {
		
		this.deleteImage = deleteImage;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setImage(Bitmap image) {
		this.image = image;
	}
	
	public void setImageBig(Bitmap imageBig) {
		this.imageBig = imageBig;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setPrice(double price) {
		this.price = price;
	}
	
	public void setPrice(double price, Boolean withTax) {
		
		// Si tiene impuestos, resuelve el precio sin impuestos
		if(this.getTaxes()!=null && this.getTaxes().size() > 0 && this.getTaxes().get(0).getPercentage() > 0 && withTax) {
			
			// Only the first tax is used, and its percentage acts as a fraction: gross 121 with
			// percentage 0.21 becomes 121 / 1.21 = 100 before rounding.
			price = price / (this.getTaxes().get(0).getPercentage() + 1);
			price = NumberUtils.roundNumber(price);
		}
		
		this.price = price;
	}
	
	public void setTaxes(ArrayList<Tax> taxes) {
		
		this.taxes = taxes;
	}
}
