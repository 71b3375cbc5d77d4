/*
 * Reads the single required "subsidiary" argument for the tax options screen, the same key
 * NavigateToTaxOptions writes. The no-argument constructor is private and there is no builder or
 * toBundle, so fromBundle is the only way to get an instance. It either returns one holding a
 * non-null MerchantSettings or throws.
 */
package app.navargs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.model.ixvaza.model.MerchantSettings;

import java.io.Serializable;
import java.util.HashMap;

public class TaxOptionsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private TaxOptionsFragmentArgs() {
    }

    @NonNull
    @SuppressLint("NewApi")
    public static TaxOptionsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TaxOptionsFragmentArgs __result = new TaxOptionsFragmentArgs();
        // The class loader lets the Bundle unmarshal MerchantSettings when it is read.
        bundle.setClassLoader(TaxOptionsFragmentArgs.class.getClassLoader());
        // A missing key or a null value throws IllegalArgumentException; a MerchantSettings type
        // that is neither Parcelable nor Serializable throws UnsupportedOperationException before
        // the read.
        if (bundle.containsKey("subsidiary")) {
            if (!Parcelable.class.isAssignableFrom(MerchantSettings.class) && !Serializable.class.isAssignableFrom(MerchantSettings.class)) {
                throw new UnsupportedOperationException(MerchantSettings.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            MerchantSettings subsidiary = (MerchantSettings)bundle.get("subsidiary");
            if (subsidiary == null) {
                throw new IllegalArgumentException("Argument \"subsidiary\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("subsidiary", subsidiary);
        } else {
            throw new IllegalArgumentException("Required argument \"subsidiary\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    @SuppressLint("NewApi")
    @NonNull
    public MerchantSettings getSubsidiary() {
        // Non-null for every instance, because fromBundle stores the value only after its null
        // check.
        return (MerchantSettings) this.arguments.get("subsidiary");
    }

    @SuppressLint("NewApi")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            TaxOptionsFragmentArgs that = (TaxOptionsFragmentArgs)object;
            if (this.arguments.containsKey("subsidiary") != that.arguments.containsKey("subsidiary")) {
                return false;
            } else {
                // Equal when both hold equal subsidiaries, with no action id involved; hashCode
                // likewise gives 31 + h for a subsidiary hash h.
                if (this.getSubsidiary() != null) {
                    if (!this.getSubsidiary().equals(that.getSubsidiary())) {
                        return false;
                    }
                } else if (that.getSubsidiary() != null) {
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
        result = 31 * result + (this.getSubsidiary() != null ? this.getSubsidiary().hashCode() : 0);
        return result;
    }

    @SuppressLint("NewApi")
    public String toString() {
        return "TaxOptionsFragmentArgs{subsidiary=" + this.getSubsidiary() + "}";
    }

}
