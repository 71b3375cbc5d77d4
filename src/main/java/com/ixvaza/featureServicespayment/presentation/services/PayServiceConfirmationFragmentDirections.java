/*
 * Builds the navigation request that carries a non-null Invoice from the payment confirmation
 * screen to the voucher screen. The static factory creates a TovoucherFragment, whose map holds
 * the invoice under the key "invoice". The navigation component then reads getActionId for the
 * action to follow and getArguments for the Bundle handed to the destination. setInvoice can swap
 * the invoice before navigating, and equals, hashCode and toString use both the invoice and the
 * action id.
 */
package com.ixvaza.featureServicespayment.presentation.services;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.model.Invoice;

import java.io.Serializable;
import java.util.HashMap;

public class PayServiceConfirmationFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factory.
   */
  private PayServiceConfirmationFragmentDirections() {
  }

  public static TovoucherFragment tovoucherFragment(Invoice invoice) {
    return new TovoucherFragment(invoice);
  }

  @SuppressWarnings("unused")
  public static class TovoucherFragment implements NavDirections {
    /**
     * Keyed by argument name; the constructor and the setter both store the invoice, so the key is
     * always present once an object exists.
     */
    private final HashMap arguments = new HashMap();

    private TovoucherFragment(Invoice invoice) {
      // Null is refused here rather than when the Bundle is built, so a bad call fails where it is
      // made.
      if (invoice == null) {
        throw new IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("invoice", invoice);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TovoucherFragment setInvoice(@NonNull Invoice invoice) {
      if (invoice == null) {
        throw new IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("invoice", invoice);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("invoice")) {
        Invoice invoice = (Invoice) arguments.get("invoice");
        // Picks the Bundle writer from Invoice's declared type at run time: Parcelable is tried
        // first, then Serializable. Any other type throws UnsupportedOperationException when the
        // arguments are read, even though the invoice itself is non-null.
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

    @Override
    public int getActionId() {
      return R.id.tovoucherFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Invoice getInvoice() {
      return (Invoice) arguments.get("invoice");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      TovoucherFragment that = (TovoucherFragment) object;
      if (arguments.containsKey("invoice") != that.arguments.containsKey("invoice")) {
        return false;
      }
      // Compares the invoices through Invoice.equals, treating two nulls as equal; equal invoices
      // still need the same action id, checked next.
      if (getInvoice() != null ? !getInvoice().equals(that.getInvoice()) : that.getInvoice() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the invoice hash and the action id with the usual 31 multiplier, over the same
      // fields that equals compares.
      result = 31 * result + ((getInvoice() != null ? getInvoice().hashCode() : 0));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "TovoucherFragment(actionId=" + getActionId() + "){"
          + "invoice=" + getInvoice()
          + "}";
    }
  }
}
