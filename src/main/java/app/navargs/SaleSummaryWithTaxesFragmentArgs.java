/*
 * Carries the three arguments the sale-summary-with-taxes screen needs: login data, the sale cart
 * and a Facturator, each required and non-null. fromBundle checks and reads them from an incoming
 * Bundle, the builder checks and collects them from code, and toBundle writes them back out. All
 * three paths use the same three string keys held in one map. equals, hashCode and toString go
 * through the getters, so they compare and print the values themselves.
 */
package app.navargs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;

import java.io.Serializable;
import java.util.HashMap;

public class SaleSummaryWithTaxesFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    /**
     * Used only by fromBundle, which fills the map itself.
     */
    private SaleSummaryWithTaxesFragmentArgs() {
    }

    @SuppressLint("NewApi")
    private SaleSummaryWithTaxesFragmentArgs(HashMap argumentsMap) {
        // putAll copies the builder's entries, so the new instance owns its own map.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressLint("NewApi")
    public static SaleSummaryWithTaxesFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SaleSummaryWithTaxesFragmentArgs __result = new SaleSummaryWithTaxesFragmentArgs();
        // Sets the class loader so the Bundle can unmarshal the app's own MaterialLoginData,
        // MaterialSaleCart and Facturator types when they are read.
        bundle.setClassLoader(SaleSummaryWithTaxesFragmentArgs.class.getClassLoader());
        // Checks run key by key and stop at the first problem. A missing key or a null value
        // throws IllegalArgumentException, and a type that is neither Parcelable nor Serializable
        // throws UnsupportedOperationException before its value is read.
        if (bundle.containsKey("key_material_login_data")) {
            if (!Parcelable.class.isAssignableFrom(MaterialLoginData.class) && !Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // bundle.get returns the stored object however it was stored, so this cast covers both
            // Parcelable and Serializable values.
            MaterialLoginData keyMaterialLoginData = (MaterialLoginData)bundle.get("key_material_login_data");
            if (keyMaterialLoginData == null) {
                throw new IllegalArgumentException("Argument \"key_material_login_data\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("key_material_login_data", keyMaterialLoginData);
        } else {
            throw new IllegalArgumentException("Required argument \"key_material_login_data\" is missing and does not have an android:defaultValue");
        }

        // Same checks as for login data, applied to the sale cart.
        if (bundle.containsKey("sale_cart_key")) {
            if (!Parcelable.class.isAssignableFrom(MaterialSaleCart.class) && !Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
                throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            MaterialSaleCart saleCartKey = (MaterialSaleCart)bundle.get("sale_cart_key");
            if (saleCartKey == null) {
                throw new IllegalArgumentException("Argument \"sale_cart_key\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("sale_cart_key", saleCartKey);
        } else {
            throw new IllegalArgumentException("Required argument \"sale_cart_key\" is missing and does not have an android:defaultValue");
        }

        // Same checks again for the facturator; the instance is returned only after all three
        // pass.
        if (bundle.containsKey("key_facturator")) {
            if (!Parcelable.class.isAssignableFrom(Facturator.class) && !Serializable.class.isAssignableFrom(Facturator.class)) {
                throw new UnsupportedOperationException(Facturator.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            Facturator keyFacturator = (Facturator)bundle.get("key_facturator");
            if (keyFacturator == null) {
                throw new IllegalArgumentException("Argument \"key_facturator\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("key_facturator", keyFacturator);
        } else {
            throw new IllegalArgumentException("Required argument \"key_facturator\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    @SuppressLint("NewApi")
    @Nullable
    public MaterialLoginData getKeyMaterialLoginData() {
        return (MaterialLoginData) this.arguments.get("key_material_login_data");
    }

    @SuppressLint("NewApi")
    @Nullable
    public MaterialSaleCart getSaleCartKey() {
        return (MaterialSaleCart) this.arguments.get("sale_cart_key");
    }

    @SuppressLint("NewApi")
    @Nullable
    public Facturator getKeyFacturator() {
        return (Facturator) this.arguments.get("key_facturator");
    }

    @SuppressLint("NewApi")
    @NonNull
    public Bundle toBundle() {
        // Writes only keys present in the map. For each one, Parcelable types and null values go
        // through putParcelable, Serializable types through putSerializable, and any other type
        // throws.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("key_material_login_data")) {
            MaterialLoginData keyMaterialLoginData = (MaterialLoginData) this.arguments.get("key_material_login_data");
            if (Parcelable.class.isAssignableFrom(MaterialLoginData.class) || keyMaterialLoginData == null) {
                __result.putParcelable("key_material_login_data", (Parcelable) Parcelable.class.cast(keyMaterialLoginData));
            } else if (Serializable.class.isAssignableFrom(MaterialLoginData.class)) {
                __result.putSerializable("key_material_login_data", (Serializable) Serializable.class.cast(keyMaterialLoginData));
            } else {
                throw new UnsupportedOperationException(MaterialLoginData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        if (this.arguments.containsKey("sale_cart_key")) {
            MaterialSaleCart saleCartKey = (MaterialSaleCart) this.arguments.get("sale_cart_key");
            if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || saleCartKey == null) {
                __result.putParcelable("sale_cart_key", (Parcelable) Parcelable.class.cast(saleCartKey));
            } else if (Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
                __result.putSerializable("sale_cart_key", (Serializable) Serializable.class.cast(saleCartKey));
            } else {
                throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        if (this.arguments.containsKey("key_facturator")) {
            Facturator keyFacturator = (Facturator) this.arguments.get("key_facturator");
            if (Parcelable.class.isAssignableFrom(Facturator.class) || keyFacturator == null) {
                __result.putParcelable("key_facturator", (Parcelable) Parcelable.class.cast(keyFacturator));
            } else if (Serializable.class.isAssignableFrom(Facturator.class)) {
                __result.putSerializable("key_facturator", (Serializable) Serializable.class.cast(keyFacturator));
            } else {
                throw new UnsupportedOperationException(Facturator.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        return __result;
    }

    @SuppressLint("NewApi")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            SaleSummaryWithTaxesFragmentArgs that = (SaleSummaryWithTaxesFragmentArgs)object;
            // For each key the two sides must agree first on presence and then on value, with null
            // equal only to null; the first mismatch returns false.
            if (this.arguments.containsKey("key_material_login_data") != that.arguments.containsKey("key_material_login_data")) {
                return false;
            } else if (this.getKeyMaterialLoginData() != null) {
                if (!this.getKeyMaterialLoginData().equals(that.getKeyMaterialLoginData())) {
                    return false;
                }
            } else if (that.getKeyMaterialLoginData() != null) {
                return false;
            }

            if (this.arguments.containsKey("sale_cart_key") != that.arguments.containsKey("sale_cart_key")) {
                return false;
            } else if (this.getSaleCartKey() != null) {
                if (!this.getSaleCartKey().equals(that.getSaleCartKey())) {
                    return false;
                }
            } else if (that.getSaleCartKey() != null) {
                return false;
            }

            // Once the first two keys match, this last comparison decides the result.
            if (this.arguments.containsKey("key_facturator") != that.arguments.containsKey("key_facturator")) {
                return false;
            } else {
                if (this.getKeyFacturator() != null) {
                    if (!this.getKeyFacturator().equals(that.getKeyFacturator())) {
                        return false;
                    }
                } else if (that.getKeyFacturator() != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    @SuppressLint("NewApi")
    public int hashCode() {
        int result = 1;
        // Example: with hashes a, b and c for the three values the result is 31 * (31 * (31 + a) +
        // b) + c, and a null value counts as 0. Unlike NavigateToTaxOptions, no action id is mixed
        // in.
        result = 31 * result + (this.getKeyMaterialLoginData() != null ? this.getKeyMaterialLoginData().hashCode() : 0);
        result = 31 * result + (this.getSaleCartKey() != null ? this.getSaleCartKey().hashCode() : 0);
        result = 31 * result + (this.getKeyFacturator() != null ? this.getKeyFacturator().hashCode() : 0);
        return result;
    }

    @SuppressLint("NewApi")
    public String toString() {
        return "SaleSummaryWithTaxesFragmentArgs{keyMaterialLoginData=" + this.getKeyMaterialLoginData() + ", saleCartKey=" + this.getSaleCartKey() + ", keyFacturator=" + this.getKeyFacturator() + "}";
    }

    /**
     * Builds an instance from code with all three values supplied at once; there are no setters,
     * so the map is fixed by the time build runs.
     */
    public static final class SaleSummaryWithTaxesFragmentArgsBuilder {
        private final HashMap arguments = new HashMap();

        @SuppressLint("NewApi")
        public SaleSummaryWithTaxesFragmentArgsBuilder(@NonNull MaterialLoginData keyMaterialLoginData, @NonNull MaterialSaleCart saleCartKey, @NonNull Facturator keyFacturator) {
            // Values are checked in order and stored one by one, so a later null still throws
            // after earlier values were put; the half-filled builder never escapes because its
            // constructor fails.
            if (keyMaterialLoginData == null) {
                throw new IllegalArgumentException("Argument \"key_material_login_data\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("key_material_login_data", keyMaterialLoginData);
                if (saleCartKey == null) {
                    throw new IllegalArgumentException("Argument \"sale_cart_key\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("sale_cart_key", saleCartKey);
                    if (keyFacturator == null) {
                        throw new IllegalArgumentException("Argument \"key_facturator\" is marked as non-null but was passed a null value.");
                    } else {
                        this.arguments.put("key_facturator", keyFacturator);
                    }
                }
            }
        }

        @NonNull
        @SuppressLint("NewApi")
        public SaleSummaryWithTaxesFragmentArgs build() {
            // Each build call creates a new instance with its own copy of the entries.
            SaleSummaryWithTaxesFragmentArgs result = new SaleSummaryWithTaxesFragmentArgs(this.arguments);
            return result;
        }
    }
}
