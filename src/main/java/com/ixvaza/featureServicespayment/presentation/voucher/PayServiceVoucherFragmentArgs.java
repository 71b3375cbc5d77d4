/*
 * Carries the single required Invoice argument for a navigation destination, kept in a private map
 * under the key "invoice". fromBundle and fromSavedStateHandle read the invoice and null-check it,
 * throwing IllegalArgumentException when it is absent or null. toBundle and toSavedStateHandle
 * write it back as Parcelable or as Serializable, trying Parcelable first. Builder starts from an
 * Invoice or from an existing instance, setInvoice can replace the invoice, and build copies the
 * builder's map into a new instance. equals and hashCode look only at whether the key is present
 * and at the invoice itself.
 */
package com.ixvaza.featureServicespayment.presentation.voucher;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvaza.featureServicespayment.model.Invoice;

import java.io.Serializable;
import java.util.HashMap;

public class PayServiceVoucherFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; only "invoice" is ever stored here, and every accessor casts
   * the value on the way out.
   */
  private final HashMap arguments = new HashMap();

  private PayServiceVoucherFragmentArgs() {
  }

  /**
   * Used only by Builder.build; because the entries are copied, later changes to the builder do
   * not alter an instance already built.
   */
  private PayServiceVoucherFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static PayServiceVoucherFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PayServiceVoucherFragmentArgs __result = new PayServiceVoucherFragmentArgs();
    // The class loader is set before reading so that the bundle can restore the Invoice class from
    // this module's code.
    bundle.setClassLoader(PayServiceVoucherFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("invoice")) {
      // Checked at runtime because bundle.get returns a plain Object, which can only have been
      // stored as one of these two kinds.
      if (!Parcelable.class.isAssignableFrom(Invoice.class) && !Serializable.class.isAssignableFrom(Invoice.class)) {
        throw new UnsupportedOperationException(Invoice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Invoice invoice;
      invoice = (Invoice) bundle.get("invoice");
      if (invoice == null) {
        throw new IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("invoice", invoice);
    } else {
      throw new IllegalArgumentException("Required argument \"invoice\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static PayServiceVoucherFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PayServiceVoucherFragmentArgs __result = new PayServiceVoucherFragmentArgs();
    if (savedStateHandle.contains("invoice")) {
      Invoice invoice;
      // If the handle holds a value of another type, this line fails with ClassCastException from
      // the cast the compiler inserts for the generic get.
      invoice = savedStateHandle.get("invoice");
      if (invoice == null) {
        throw new IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("invoice", invoice);
    } else {
      throw new IllegalArgumentException("Required argument \"invoice\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Invoice getInvoice() {
    // The getter is marked Nullable, but every instance built by the factories or by Builder holds
    // a non-null invoice.
    return (Invoice) arguments.get("invoice");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // When the key is absent, the method returns an empty bundle instead of throwing.
    if (arguments.containsKey("invoice")) {
      Invoice invoice = (Invoice) arguments.get("invoice");
      // The invoice == null check routes a null value through putParcelable, since casting null
      // succeeds for any type.
      if (Parcelable.class.isAssignableFrom(Invoice.class) || invoice == null) {
        __result.putParcelable("invoice", (Parcelable) Parcelable.class.cast(invoice));
      } else if (Serializable.class.isAssignableFrom(Invoice.class)) {
        __result.putSerializable("invoice", (Serializable) Serializable.class.cast(invoice));
      } else {
        throw new UnsupportedOperationException(Invoice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("invoice")) {
      Invoice invoice = (Invoice) arguments.get("invoice");
      if (Parcelable.class.isAssignableFrom(Invoice.class) || invoice == null) {
        __result.set("invoice", (Parcelable) Parcelable.class.cast(invoice));
      } else if (Serializable.class.isAssignableFrom(Invoice.class)) {
        __result.set("invoice", (Serializable) Serializable.class.cast(invoice));
      } else {
        throw new UnsupportedOperationException(Invoice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    PayServiceVoucherFragmentArgs that = (PayServiceVoucherFragmentArgs) object;
    // Key presence is compared first, so an instance without the key never equals one that holds
    // it.
    if (arguments.containsKey("invoice") != that.arguments.containsKey("invoice")) {
      return false;
    }
    if (getInvoice() != null ? !getInvoice().equals(that.getInvoice()) : that.getInvoice() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses a seed of 1 times 31 and adds the invoice hash, or 0 for a null invoice, so it agrees
    // with equals, which compares only the invoice.
    result = 31 * result + (getInvoice() != null ? getInvoice().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PayServiceVoucherFragmentArgs{" +
        "invoice=" + getInvoice() +
        "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries, so editing the builder leaves original unchanged.
     */
    public Builder(PayServiceVoucherFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull Invoice invoice) {
      // @NonNull is only an annotation, so this explicit check enforces it at runtime for callers
      // that pass null anyway.
      if (invoice == null) {
        throw new IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("invoice", invoice);
    }

    @NonNull
    public PayServiceVoucherFragmentArgs build() {
      // Each call builds a new instance with its own copy of the map, so one builder can produce
      // several independent argument objects.
      PayServiceVoucherFragmentArgs result = new PayServiceVoucherFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInvoice(@NonNull Invoice invoice) {
      if (invoice == null) {
        throw new IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("invoice", invoice);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Invoice getInvoice() {
      return (Invoice) arguments.get("invoice");
    }
  }
}
