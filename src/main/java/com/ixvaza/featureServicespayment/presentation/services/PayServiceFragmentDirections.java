/*
 * Builds the navigation request from the pay-service screen to payment confirmation, carrying a
 * Service, an agreement id String and a ServiceDetail. toConfirmPayment checks all three for null
 * and stores them by name in one map. The setters replace single values in place and return the
 * same object for chaining. When navigation runs, getActionId names the action and getArguments
 * turns the map into a Bundle. For each object argument it chooses between Parcelable and
 * Serializable from its class, while the agreement id goes in as a plain String. equals and
 * hashCode cover all three values and the action id.
 */
package com.ixvaza.featureServicespayment.presentation.services;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.model.Service;
import com.ixvaza.featureServicespayment.model.ServiceDetail;

import java.io.Serializable;
import java.util.HashMap;

public class PayServiceFragmentDirections {
  private PayServiceFragmentDirections() {
  }

  /**
   * The only public way to create the request; every argument is required and has no default.
   */
  public static ToConfirmPayment toConfirmPayment(Service service, String agreementId,
      ServiceDetail serviceDetail) {
    return new ToConfirmPayment(service, agreementId, serviceDetail);
  }

  @SuppressWarnings("unused")
  public static class ToConfirmPayment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Each value is checked just before it is stored, so a null throws at the first bad argument
     * and no half-filled object is ever returned.
     */
    private ToConfirmPayment(Service service, String agreementId, ServiceDetail serviceDetail) {
      if (service == null) {
        throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("service", service);
      if (agreementId == null) {
        throw new IllegalArgumentException("Argument \"agreementId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("agreementId", agreementId);
      if (serviceDetail == null) {
        throw new IllegalArgumentException("Argument \"serviceDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceDetail", serviceDetail);
    }

    /**
     * Changes this request in place instead of making a copy, and returns it for chaining; the
     * same null check as the constructor applies.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToConfirmPayment setService(@NonNull Service service) {
      if (service == null) {
        throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("service", service);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToConfirmPayment setAgreementId(@NonNull String agreementId) {
      if (agreementId == null) {
        throw new IllegalArgumentException("Argument \"agreementId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("agreementId", agreementId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToConfirmPayment setServiceDetail(@NonNull ServiceDetail serviceDetail) {
      if (serviceDetail == null) {
        throw new IllegalArgumentException("Argument \"serviceDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceDetail", serviceDetail);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("service")) {
        Service service = (Service) arguments.get("service");
        // Chooses the writer from Service's declared type: Parcelable first, then Serializable. A
        // class with neither throws UnsupportedOperationException when navigation reads the
        // arguments, not when the request is made.
        if (Parcelable.class.isAssignableFrom(Service.class) || service == null) {
          __result.putParcelable("service", (Parcelable) Parcelable.class.cast(service));
        } else if (Serializable.class.isAssignableFrom(Service.class)) {
          __result.putSerializable("service", (Serializable) Serializable.class.cast(service));
        } else {
          throw new UnsupportedOperationException(Service.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("agreementId")) {
        String agreementId = (String) arguments.get("agreementId");
        // A String goes straight into the Bundle, so no type check is needed.
        __result.putString("agreementId", agreementId);
      }
      if (arguments.containsKey("serviceDetail")) {
        ServiceDetail serviceDetail = (ServiceDetail) arguments.get("serviceDetail");
        // Same choice as for service, made separately, so Service and ServiceDetail may use
        // different writers.
        if (Parcelable.class.isAssignableFrom(ServiceDetail.class) || serviceDetail == null) {
          __result.putParcelable("serviceDetail", (Parcelable) Parcelable.class.cast(serviceDetail));
        } else if (Serializable.class.isAssignableFrom(ServiceDetail.class)) {
          __result.putSerializable("serviceDetail", (Serializable) Serializable.class.cast(serviceDetail));
        } else {
          throw new UnsupportedOperationException(ServiceDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The Bundle keys match the map keys, and the destination's reader must use these names to
      // get the values back.
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; the navigation component looks it up from the
      // current destination to find the target.
      return R.id.toConfirmPayment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Service getService() {
      return (Service) arguments.get("service");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAgreementId() {
      return (String) arguments.get("agreementId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ServiceDetail getServiceDetail() {
      return (ServiceDetail) arguments.get("serviceDetail");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToConfirmPayment that = (ToConfirmPayment) object;
      // Each argument is compared first by presence and then by value with its own equals, in the
      // order service, agreementId, serviceDetail; the first mismatch returns false.
      if (arguments.containsKey("service") != that.arguments.containsKey("service")) {
        return false;
      }
      if (getService() != null ? !getService().equals(that.getService()) : that.getService() != null) {
        return false;
      }
      if (arguments.containsKey("agreementId") != that.arguments.containsKey("agreementId")) {
        return false;
      }
      if (getAgreementId() != null ? !getAgreementId().equals(that.getAgreementId()) : that.getAgreementId() != null) {
        return false;
      }
      if (arguments.containsKey("serviceDetail") != that.arguments.containsKey("serviceDetail")) {
        return false;
      }
      if (getServiceDetail() != null ? !getServiceDetail().equals(that.getServiceDetail()) : that.getServiceDetail() != null) {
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
      // Folds the three values and the action id in the same order as equals, multiplying the
      // running result by 31 at each step, with a null value adding 0. With hashes s, a and d the
      // result is 31*(31*(31*(31+s)+a)+d)+actionId.
      result = 31 * result + (getService() != null ? getService().hashCode() : 0);
      result = 31 * result + (getAgreementId() != null ? getAgreementId().hashCode() : 0);
      result = 31 * result + (getServiceDetail() != null ? getServiceDetail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and every argument through their own toString, for logs.
      return "ToConfirmPayment(actionId=" + getActionId() + "){"
          + "service=" + getService()
          + ", agreementId=" + getAgreementId()
          + ", serviceDetail=" + getServiceDetail()
          + "}";
    }
  }
}
