/*
 * Holds the four navigation arguments of the company success summary screen in one string-keyed
 * map and moves them to and from an Android Bundle. An instance comes either from fromBundle,
 * which checks an incoming bundle key by key, or from Builder, which checks constructor
 * parameters. Both leave company, payment and loginData non-null, and garlaNorData present but
 * possibly null. toBundle writes back only the keys the map holds. The getters, equals, hashCode
 * and toString all read that same map.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.model.ixvaza.mitaVan.model.Company;
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment;
import com.model.ixvaza.mitaVan.model.GarlaNorData;
import com.model.ixvaza.model.MaterialLoginData;

import java.io.Serializable;
import java.util.HashMap;

public class CompanySuccessSummaryFragmentArgs implements NavArgs {
    /**
     * Raw HashMap keyed by "company", "payment", "loginData" and "garlaNorData". The getters cast
     * values back to their types, so a value of another type under one of these keys would fail
     * with ClassCastException only when it is read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by fromBundle, which fills the map one key at a time as each check passes.
     */
    private CompanySuccessSummaryFragmentArgs() {
    }

    /**
     * Used by Builder.build. putAll copies the builder's mappings into this instance's own map,
     * but the argument objects themselves are shared, not copied.
     */
    private CompanySuccessSummaryFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * Reads arguments in a fixed order: company, payment, loginData, garlaNorData. The first
     * one that is missing or null stops parsing with IllegalArgumentException, so a bundle lacking
     * both company and payment reports only company. garlaNorData must be present but may
     * hold null.
     */
    public static CompanySuccessSummaryFragmentArgs fromBundle(Bundle bundle) {
        CompanySuccessSummaryFragmentArgs companySuccessSummaryFragmentArgs = new CompanySuccessSummaryFragmentArgs();
        // The class loader is set before any get call, so custom model objects that the bundle
        // unparcels lazily are resolved with this app's classes.
        bundle.setClassLoader(CompanySuccessSummaryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("company")) {
            // This test depends only on the declared class, not on the value in the bundle. The
            // UnsupportedOperationException branch is reached only if Company implements neither
            // interface.
            if (Parcelable.class.isAssignableFrom(Company.class) || Serializable.class.isAssignableFrom(Company.class)) {
                // bundle.get returns whatever object is stored. A value of a different type under
                // "company" fails this cast with ClassCastException, not with the
                // IllegalArgumentException used for missing or null values.
                Company company = (Company) bundle.get("company");
                if (company != null) {
                    // Each value is stored before the next key is read. If a later check fails,
                    // the exception propagates and this partly filled instance is discarded.
                    companySuccessSummaryFragmentArgs.arguments.put("company", company);
                    if (bundle.containsKey("payment")) {
                        if (Parcelable.class.isAssignableFrom(CompanySuccessPayment.class) || Serializable.class.isAssignableFrom(CompanySuccessPayment.class)) {
                            CompanySuccessPayment companySuccessPayment = (CompanySuccessPayment) bundle.get("payment");
                            if (companySuccessPayment != null) {
                                companySuccessSummaryFragmentArgs.arguments.put("payment", companySuccessPayment);
                                if (bundle.containsKey("loginData")) {
                                    if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                                        MaterialLoginData materialLoginData = (MaterialLoginData) bundle.get("loginData");
                                        if (materialLoginData != null) {
                                            companySuccessSummaryFragmentArgs.arguments.put("loginData", materialLoginData);
                                            // The key must still be present even though its value
                                            // may be null. A bundle written by toBundle keeps the
                                            // key whenever the map holds it, including with a null
                                            // value.
                                            if (!bundle.containsKey("garlaNorData")) {
                                                throw new IllegalArgumentException("Required argument \"garlaNorData\" is missing and does not have an android:defaultValue");
                                            } else if (Parcelable.class.isAssignableFrom(GarlaNorData.class) || Serializable.class.isAssignableFrom(GarlaNorData.class)) {
                                                // No null check here: garlaNorData is the one
                                                // argument allowed to be null.
                                                companySuccessSummaryFragmentArgs.arguments.put("garlaNorData", (GarlaNorData) bundle.get("garlaNorData"));
                                                return companySuccessSummaryFragmentArgs;
                                            } else {
                                                throw new UnsupportedOperationException(GarlaNorData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                                            }
                                        } else {
                                            throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
                                        }
                                    } else {
                                        throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                                    }
                                } else {
                                    throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
                                }
                            } else {
                                throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
                            }
                        } else {
                            throw new UnsupportedOperationException(CompanySuccessPayment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        }
                    } else {
                        throw new IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue");
                    }
                } else {
                    throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(Company.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue");
        }
    }

    /**
     * For each argument, key presence is compared before the value. An instance whose map lacks a
     * key is therefore unequal to one that maps that key to null, even though both getters return
     * null.
     */
    public boolean equals(Object obj) {
        // z starts false and is set only by the final garlaNorData comparison. Every earlier
        // mismatch returns false directly.
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CompanySuccessSummaryFragmentArgs companySuccessSummaryFragmentArgs = (CompanySuccessSummaryFragmentArgs) obj;
        if (this.arguments.containsKey("company") != companySuccessSummaryFragmentArgs.arguments.containsKey("company")) {
            return false;
        }
        if (getCompany() != null) {
            if (!getCompany().equals(companySuccessSummaryFragmentArgs.getCompany())) {
                return false;
            }
        } else if (companySuccessSummaryFragmentArgs.getCompany() != null) {
            return false;
        }
        if (this.arguments.containsKey("payment") != companySuccessSummaryFragmentArgs.arguments.containsKey("payment")) {
            return false;
        }
        if (getPayment() != null) {
            if (!getPayment().equals(companySuccessSummaryFragmentArgs.getPayment())) {
                return false;
            }
        } else if (companySuccessSummaryFragmentArgs.getPayment() != null) {
            return false;
        }
        if (this.arguments.containsKey("loginData") != companySuccessSummaryFragmentArgs.arguments.containsKey("loginData")) {
            return false;
        }
        if (getLoginData() != null) {
            if (!getLoginData().equals(companySuccessSummaryFragmentArgs.getLoginData())) {
                return false;
            }
        } else if (companySuccessSummaryFragmentArgs.getLoginData() != null) {
            return false;
        }
        if (this.arguments.containsKey("garlaNorData") != companySuccessSummaryFragmentArgs.arguments.containsKey("garlaNorData")) {
            return false;
        }
        if (getGarlaNorData() != null) {
            // Reaching here means company, payment and loginData all matched. The result rests on
            // garlaNorData alone, and two nulls count as equal.
            z = getGarlaNorData().equals(companySuccessSummaryFragmentArgs.getGarlaNorData());
        } else if (companySuccessSummaryFragmentArgs.getGarlaNorData() == null) {
            z = true;
        }
        return z;
    }

    /**
     * Returns null when the key is absent. Instances made by fromBundle or Builder always hold a
     * non-null company, and the same holds for payment and loginData.
     */
    public Company getCompany() {
        return (Company) this.arguments.get("company");
    }

    public MaterialLoginData getLoginData() {
        return (MaterialLoginData) this.arguments.get("loginData");
    }

    public CompanySuccessPayment getPayment() {
        return (CompanySuccessPayment) this.arguments.get("payment");
    }

    /**
     * May return null even on a fully checked instance, because both fromBundle and Builder accept
     * a null garlaNorData.
     */
    public GarlaNorData getGarlaNorData() {
        return (GarlaNorData) this.arguments.get("garlaNorData");
    }

    /**
     * Starts from the company hash plus 31, then for each later argument multiplies by 31 and adds
     * that argument's hash, with null hashing to 0. With all four values null the result is 31 ×
     * 31 × 31 × 31 = 923521. Overflow wraps silently. Key presence is ignored, so instances that
     * equals treats as equal still hash alike.
     */
    public int hashCode() {
        return (((((((getCompany() != null ? getCompany().hashCode() : 0) + 31) * 31) + (getPayment() != null ? getPayment().hashCode() : 0)) * 31) + (getLoginData() != null ? getLoginData().hashCode() : 0)) * 31) + (getGarlaNorData() != null ? getGarlaNorData().hashCode() : 0);
    }

    /**
     * Writes only keys present in the map. A null value goes through putParcelable whatever its
     * type, so the key survives with a null value. fromBundle then accepts that only for
     * garlaNorData.
     */
    public Bundle toBundle() {
        // Each call builds a new Bundle, so adding or removing keys in the result leaves this
        // instance's map untouched.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("company")) {
            Company company = (Company) this.arguments.get("company");
            // The Parcelable test runs first, so a type implementing both interfaces is written
            // with putParcelable. putSerializable is reached only for a non-null value of a type
            // that is Serializable but not Parcelable. The same order applies to the other three
            // keys.
            if (Parcelable.class.isAssignableFrom(Company.class) || company == null) {
                bundle.putParcelable("company", (Parcelable) Parcelable.class.cast(company));
            } else if (Serializable.class.isAssignableFrom(Company.class)) {
                bundle.putSerializable("company", (Serializable) Serializable.class.cast(company));
            } else {
                throw new UnsupportedOperationException(Company.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("payment")) {
            CompanySuccessPayment companySuccessPayment = (CompanySuccessPayment) this.arguments.get("payment");
            if (Parcelable.class.isAssignableFrom(CompanySuccessPayment.class) || companySuccessPayment == null) {
                bundle.putParcelable("payment", (Parcelable) Parcelable.class.cast(companySuccessPayment));
            } else if (Serializable.class.isAssignableFrom(CompanySuccessPayment.class)) {
                bundle.putSerializable("payment", (Serializable) Serializable.class.cast(companySuccessPayment));
            } else {
                throw new UnsupportedOperationException(CompanySuccessPayment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("loginData")) {
            MaterialLoginData materialLoginData = (MaterialLoginData) this.arguments.get("loginData");
            if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || materialLoginData == null) {
                bundle.putParcelable("loginData", (Parcelable) Parcelable.class.cast(materialLoginData));
            } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                bundle.putSerializable("loginData", (Serializable) Serializable.class.cast(materialLoginData));
            } else {
                throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Builder and fromBundle both store garlaNorData without a null check, so this block often
        // sees null and takes the putParcelable branch.
        if (this.arguments.containsKey("garlaNorData")) {
            GarlaNorData garlaNorData = (GarlaNorData) this.arguments.get("garlaNorData");
            if (Parcelable.class.isAssignableFrom(GarlaNorData.class) || garlaNorData == null) {
                bundle.putParcelable("garlaNorData", (Parcelable) Parcelable.class.cast(garlaNorData));
            } else if (Serializable.class.isAssignableFrom(GarlaNorData.class)) {
                bundle.putSerializable("garlaNorData", (Serializable) Serializable.class.cast(garlaNorData));
            } else {
                throw new UnsupportedOperationException(GarlaNorData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    /**
     * String concatenation prints both an absent key and a null value as "null", so this output
     * cannot tell them apart.
     */
    public String toString() {
        return "CompanySuccessSummaryFragmentArgs{company=" + getCompany() + ", payment=" + getPayment() + ", loginData=" + getLoginData() + ", garlaNorData=" + getGarlaNorData() + "}";
    }

    /**
     * All four values are fixed at construction time. With no setters, build always reflects
     * exactly what the constructor received.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * company, payment and loginData are rejected when null, checked in that order.
         * garlaNorData is stored even when null, so its key is always present.
         */
        public Builder(Company company, CompanySuccessPayment companySuccessPayment, MaterialLoginData materialLoginData, GarlaNorData garlaNorData) {
            if (company == null) {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("company", company);
            if (companySuccessPayment == null) {
                throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("payment", companySuccessPayment);
            if (materialLoginData == null) {
                throw new IllegalArgumentException("Argument \"loginData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("loginData", materialLoginData);
            // Stored even when null, unlike the three arguments above, which throw first.
            this.arguments.put("garlaNorData", garlaNorData);
        }

        /**
         * Each call returns a new instance with its own copy of the builder's map. One Builder can
         * therefore produce several instances that are equal but separate.
         */
        public CompanySuccessSummaryFragmentArgs build() {
            return new CompanySuccessSummaryFragmentArgs(this.arguments);
        }
    }
}
