/*
 * Navigation arguments for the payment webview fragment, carrying one required MaterialSaleCart
 * under the key "saleCart" in a private HashMap. Instances are created by fromBundle,
 * fromSavedStateHandle or the Builder. Each of these throws IllegalArgumentException when the cart
 * is missing or null. toBundle and toSavedStateHandle write the cart back under the same key, and
 * equals, hashCode and toString look only at that single entry.
 */
package com.ixvaza.payments.external.webview.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.model.ixvaza.model.MaterialSaleCart;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentWebviewFragmentArgs implements NavArgs {
  //region Fields
  private final HashMap arguments = new HashMap();
  //endregion

  private PaymentWebviewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaymentWebviewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PaymentWebviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaymentWebviewFragmentArgs __result = new PaymentWebviewFragmentArgs();
    // Gives the bundle the app's class loader so it can rebuild a MaterialSaleCart when it
    // unparcels its contents.
    bundle.setClassLoader(PaymentWebviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("saleCart")) {
      MaterialSaleCart saleCart;
      // This is checked at run time: a cart type that is neither Parcelable nor Serializable
      // throws UnsupportedOperationException before the value is read.
      if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
        saleCart = (MaterialSaleCart) bundle.get("saleCart");
      } else {
        throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null also fails, with a different message from the one
      // for a missing key.
      if (saleCart == null) {
        throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("saleCart", saleCart);
    } else {
      throw new IllegalArgumentException("Required argument \"saleCart\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PaymentWebviewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaymentWebviewFragmentArgs __result = new PaymentWebviewFragmentArgs();
    if (savedStateHandle.contains("saleCart")) {
      MaterialSaleCart saleCart;
      // No Parcelable or Serializable check is made here, so the stored value is cast directly,
      // and a value of another type raises ClassCastException.
      saleCart = (MaterialSaleCart) savedStateHandle.get("saleCart");
      if (saleCart == null) {
        throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("saleCart", saleCart);
    } else {
      throw new IllegalArgumentException("Required argument \"saleCart\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MaterialSaleCart getSaleCart() {
    // Non-null for any instance made by the factories or the Builder, since each of them either
    // stores a cart or throws.
    return (MaterialSaleCart) arguments.get("saleCart");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("saleCart")) {
      MaterialSaleCart saleCart = (MaterialSaleCart) arguments.get("saleCart");
      // Parcelable is tried first, so a type implementing both interfaces is stored as a
      // Parcelable. A null cart also takes this branch, because casting null succeeds.
      if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || saleCart == null) {
        __result.putParcelable("saleCart", Parcelable.class.cast(saleCart));
      } else if (Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
        __result.putSerializable("saleCart", Serializable.class.cast(saleCart));
      } else {
        throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("saleCart")) {
      MaterialSaleCart saleCart = (MaterialSaleCart) arguments.get("saleCart");
      // Uses the same Parcelable-first order as toBundle, but sets the value on a new
      // SavedStateHandle instead.
      if (Parcelable.class.isAssignableFrom(MaterialSaleCart.class) || saleCart == null) {
        __result.set("saleCart", Parcelable.class.cast(saleCart));
      } else if (Serializable.class.isAssignableFrom(MaterialSaleCart.class)) {
        __result.set("saleCart", Serializable.class.cast(saleCart));
      } else {
        throw new UnsupportedOperationException(MaterialSaleCart.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PaymentWebviewFragmentArgs that = (PaymentWebviewFragmentArgs) object;
    // Key presence is compared first, so an instance without the entry never equals one that has
    // it.
    if (arguments.containsKey("saleCart") != that.arguments.containsKey("saleCart")) {
      return false;
    }
    if (getSaleCart() != null ? !getSaleCart().equals(that.getSaleCart()) : that.getSaleCart() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  public int hashCode() {
    int result = 1;
    // A 31-based hash over the single cart. A null cart adds 0, which gives 31 * 1 + 0 = 31.
    result = 31 * result + (getSaleCart() != null ? getSaleCart().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "PaymentWebviewFragmentArgs{" +
        "saleCart=" + getSaleCart() +
        "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PaymentWebviewFragmentArgs original) {
      // Copies the original's entries, so later setSaleCart calls on this builder leave the
      // original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MaterialSaleCart saleCart) {
      if (saleCart == null) {
        throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("saleCart", saleCart);
    }

    @NonNull
    public PaymentWebviewFragmentArgs build() {
      // The private constructor copies the map with putAll, so changing the builder after build
      // does not affect instances it has already returned.
      PaymentWebviewFragmentArgs result = new PaymentWebviewFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setSaleCart(@NonNull MaterialSaleCart saleCart) {
      if (saleCart == null) {
        throw new IllegalArgumentException("Argument \"saleCart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("saleCart", saleCart);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MaterialSaleCart getSaleCart() {
      return (MaterialSaleCart) arguments.get("saleCart");
    }
  }
}
