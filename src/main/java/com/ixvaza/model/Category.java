/*
 * Models a category tree linked by hash strings: each category keeps its own hash, its parent's
 * hash and a list of child hashes, with integer ids alongside. generateHash derives a new hash
 * from the current time and a constant key through the static SHA-256 helper getHash.
 * addChildCategory and removeChild edit the child list by hash, and isEqualTo compares name,
 * description, code and parent hash. The child list stays null unless setChildrenCategoriesHash or
 * the list constructor supplies one, so the edit methods need that first.
 */
package com.ixvaza.model;

import com.model.ixvaza.model.IxvazaConstants;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Category implements Serializable {
	private String code;
	private String hash;
	private String description;
	private int parentCategoryId;
	private List<String> childrenCategoriesHash;
	private int id;
	private int productsQuantity;
	private String parentCategoryHash;
	private String name;

	public Category() {
	}

	/**
	 * Copies only id, name, description, hash, parent hash and code. The child list stays null,
	 * and parentCategoryId and productsQuantity stay 0. A null hash arrives as "" through getHash.
	 */
	public Category(Category category) {
		setId(category.getId());
		setName(category.getName());
		setDescription(category.getDescription());
		setHash(category.getHash());
		setParentCategoryHash(category.getParentCategoryHash());
		setCode(category.getCode());
	}

	public Category(int id, String name, String description, ArrayList<String> childrenCategoriesHash, String hash) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.childrenCategoriesHash = childrenCategoriesHash;
		this.hash = hash;
	}

	public void addChildCategory(Category category) {
		// Skips a hash already present, so adding the same child twice keeps one entry.
		if (!childrenCategoriesHash.contains(category.getHash())) {
			childrenCategoriesHash.add(category.getHash());
		}
	}

	public void generateHash() {
		// Hashes the millisecond time joined with the key, so two calls in the same millisecond
		// give the same hash.
		String sum = getHash(System.currentTimeMillis() + IxvazaConstants.IXVAZA_HASH_KEY);
		// Keeps "c_" plus the first 8 characters, e.g. a digest starting "3fa91c07" gives
		// "c_3fa91c07".
		setHash("c_" + (sum.length() > 8 ? sum.substring(0, 8) : sum));
	}

	public List<String> getChildrenCategoriesHash() {
		return childrenCategoriesHash;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getHash() {
		return hash == null ? "" : hash;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParentCategoryHash() {
		return parentCategoryHash;
	}

	public int getParentCategoryId() {
		return parentCategoryId;
	}

	public int getProductsQuantity() {
		return productsQuantity;
	}

	public boolean hasChildrens() {
		return childrenCategoriesHash != null && childrenCategoriesHash.size() > 0;
	}

	public boolean hasParent() {
		return getParentCategoryHash() != null && getParentCategoryHash().length() > 0;
	}

	public boolean isEqualTo(Category category) {
		// Name is compared ignoring case, and this side's name must be non-null. For description,
		// code and parent hash, the three clauses together require both null, or both non-null and
		// equal, with description ignoring case.
		return getName().equalsIgnoreCase(category.getName()) && 
			   (getDescription() == null || category.getDescription() == null || getDescription().equalsIgnoreCase(category.getDescription())) &&
			   (getDescription() != null || category.getDescription() == null) &&
			   (getDescription() == null || category.getDescription() != null) &&
			   (getCode() == null || category.getCode() == null || getCode().equals(category.getCode())) &&
			   (getCode() != null || category.getCode() == null) &&
			   (getCode() == null || category.getCode() != null) &&
			   (getParentCategoryHash() == null || category.getParentCategoryHash() == null || getParentCategoryHash().equals(category.getParentCategoryHash())) &&
			   (getParentCategoryHash() != null || category.getParentCategoryHash() == null) &&
			   (getParentCategoryHash() == null || category.getParentCategoryHash() != null);
	}

	public boolean isEqualTo2(Object object) {
		if (this == object){
			return true;
		}
        return object != null &&
               getClass() == object.getClass() &&
               isEqualTo((Category) object);

    }

	/**
	 * Removes only the first matching hash and returns, so any later duplicates remain.
	 */
	public void removeChild(Category category) {
		for (int i = 0; i < childrenCategoriesHash.size(); i++) {
			if (childrenCategoriesHash.get(i).equals(category.getHash())) {
				childrenCategoriesHash.remove(i);
				return;
			}
		}
	}

	public void removeParent() {
		parentCategoryHash = null;
	}

	public void setChildrenCategoriesHash(List<String> childrenCategoriesHash) {
		this.childrenCategoriesHash = childrenCategoriesHash;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentCategoryHash(String parentCategoryHash) {
		this.parentCategoryHash = parentCategoryHash;
	}

	public void setParentCategoryId(int parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
		// Also replaces the parent hash with the id as text, e.g. 12 becomes "12", so hasParent is
		// true afterwards even for 0.
		parentCategoryHash = String.valueOf(parentCategoryId);
	}

	public void setProductsQuantity(int productsQuantity) {
		this.productsQuantity = productsQuantity;
	}

    public static String getHash(String key) {
        if (key != null) {
	        MessageDigest digest;

            try {
                digest = MessageDigest.getInstance("SHA-256");
                digest.update(key.getBytes("UTF-8"));

                // Signum 1 reads the digest as non-negative. toString(16) drops leading zeros, and
                // the loop below restores them to the full 64 hex digits.
                key = new BigInteger(1, digest.digest()).toString(16);

                while (key.length() < 64) {
                    key = "0" + key;
                }
            }  catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
		// On either exception the input comes back unhashed; a null key returns null.
		return key;
    }
}
