/*
 * Reads, holds and writes the three required arguments of the pay service confirmation screen: a
 * Service, an agreement id string and a ServiceDetail. fromBundle and fromSavedStateHandle check
 * the keys in the order service, agreementId, serviceDetail and throw at the first one that is
 * missing or null, so a result from either always holds all three. Builder assembles the same map
 * by hand, and build copies it into a new args object. toBundle and toSavedStateHandle write each
 * value back under its own key, and equals, hashCode and toString walk the fields in that same
 * order.
 */
package com.ixvaza.featureServicespayment.presentation.services;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvaza.featureServicespayment.model.Service;
import com.ixvaza.featureServicespayment.model.ServiceDetail;

import java.io.Serializable;
import java.util.HashMap;

public class PayServiceConfirmationFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value, shared by every getter and writer; it is filled only by
   * the factories and the private copy constructor, since this class has no setters.
   */
  private final HashMap arguments = new HashMap();

  private PayServiceConfirmationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PayServiceConfirmationFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries but not the Service and ServiceDetail objects themselves, so those
    // stay shared with the Builder that built them.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PayServiceConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PayServiceConfirmationFragmentArgs __result = new PayServiceConfirmationFragmentArgs();
    // Lets the Bundle rebuild Service and ServiceDetail values with this class's loader; it is set
    // before any bundle.get below, so those reads use it.
    bundle.setClassLoader(PayServiceConfirmationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("service")) {
      // The type check comes before reading, so a Service class that is neither Parcelable nor
      // Serializable throws UnsupportedOperationException even when the key is present.
      if (!Parcelable.class.isAssignableFrom(Service.class) && !Serializable.class.isAssignableFrom(Service.class)) {
        throw new UnsupportedOperationException(Service.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Service service = (Service) bundle.get("service");
      if (service == null) {
        throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("service", service);
    } else {
      // An absent service stops parsing here, so agreementId and serviceDetail are never examined
      // and the message names only service.
      throw new IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("agreementId")) {
      String agreementId;
      // getString yields null both for an explicit null and for a value of another type stored
      // under this key, so either case fails the null check below with the same message.
      agreementId = bundle.getString("agreementId");
      if (agreementId == null) {
        throw new IllegalArgumentException("Argument \"agreementId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("agreementId", agreementId);
    } else {
      throw new IllegalArgumentException("Required argument \"agreementId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("serviceDetail")) {
      if (!Parcelable.class.isAssignableFrom(ServiceDetail.class) && !Serializable.class.isAssignableFrom(ServiceDetail.class)) {
        throw new UnsupportedOperationException(ServiceDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ServiceDetail serviceDetail = (ServiceDetail) bundle.get("serviceDetail");
      if (serviceDetail == null) {
        throw new IllegalArgumentException("Argument \"serviceDetail\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("serviceDetail", serviceDetail);
    } else {
      // Reached only after service and agreementId have passed, so this message appears only when
      // serviceDetail alone is missing.
      throw new IllegalArgumentException("Required argument \"serviceDetail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PayServiceConfirmationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PayServiceConfirmationFragmentArgs __result = new PayServiceConfirmationFragmentArgs();
    // This path applies no class loader and no Parcelable or Serializable check; each value is
    // cast directly, so a mistyped entry throws ClassCastException instead of the messages used
    // here.
    if (savedStateHandle.contains("service")) {
      Service service = (Service) savedStateHandle.get("service");
      if (service == null) {
        throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("service", service);
    } else {
      throw new IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("agreementId")) {
      String agreementId;
      // Uses a cast rather than getString: a non-String value under agreementId throws
      // ClassCastException here instead of reading as null, as it would in fromBundle.
      agreementId = (String) savedStateHandle.get("agreementId");
      if (agreementId == null) {
        throw new IllegalArgumentException("Argument \"agreementId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("agreementId", agreementId);
    } else {
      throw new IllegalArgumentException("Required argument \"agreementId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("serviceDetail")) {
      ServiceDetail serviceDetail = (ServiceDetail) savedStateHandle.get("serviceDetail");
      if (serviceDetail == null) {
        throw new IllegalArgumentException("Argument \"serviceDetail\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("serviceDetail", serviceDetail);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceDetail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Service getService() {
    // Non-null for objects from the factories or Builder, since each of those rejects a null
    // service.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("service")) {
      Service service = (Service) arguments.get("service");
      // Storage follows the declared class: Parcelable first, then Serializable, else throw; a
      // null value takes the Parcelable branch because Class.cast passes null through.
      if (Parcelable.class.isAssignableFrom(Service.class) || service == null) {
        __outBundle.putParcelable("service", (Parcelable) Parcelable.class.cast(service));
      } else if (Serializable.class.isAssignableFrom(Service.class)) {
        __outBundle.putSerializable("service", (Serializable) Serializable.class.cast(service));
      } else {
        throw new UnsupportedOperationException(Service.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("agreementId")) {
      String agreementId = (String) arguments.get("agreementId");
      // The agreement id needs no type check and is written with putString, which fromBundle reads
      // back with getString.
      __outBundle.putString("agreementId", agreementId);
    }
    if (arguments.containsKey("serviceDetail")) {
      ServiceDetail serviceDetail = (ServiceDetail) arguments.get("serviceDetail");
      // The same Parcelable-then-Serializable choice is made separately for ServiceDetail, so the
      // two objects can end up with different storage.
      if (Parcelable.class.isAssignableFrom(ServiceDetail.class) || serviceDetail == null) {
        __outBundle.putParcelable("serviceDetail", (Parcelable) Parcelable.class.cast(serviceDetail));
      } else if (Serializable.class.isAssignableFrom(ServiceDetail.class)) {
        __outBundle.putSerializable("serviceDetail", (Serializable) Serializable.class.cast(serviceDetail));
      } else {
        throw new UnsupportedOperationException(ServiceDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Produces a fresh handle holding the same three keys, readable by fromSavedStateHandle, with
    // the same type choices as toBundle.
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("service")) {
      Service service = (Service) arguments.get("service");
      if (Parcelable.class.isAssignableFrom(Service.class) || service == null) {
        __outSavedStateHandle.set("service", (Parcelable) Parcelable.class.cast(service));
      } else if (Serializable.class.isAssignableFrom(Service.class)) {
        __outSavedStateHandle.set("service", (Serializable) Serializable.class.cast(service));
      } else {
        throw new UnsupportedOperationException(Service.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("agreementId")) {
      String agreementId = (String) arguments.get("agreementId");
      __outSavedStateHandle.set("agreementId", agreementId);
    }
    if (arguments.containsKey("serviceDetail")) {
      ServiceDetail serviceDetail = (ServiceDetail) arguments.get("serviceDetail");
      if (Parcelable.class.isAssignableFrom(ServiceDetail.class) || serviceDetail == null) {
        __outSavedStateHandle.set("serviceDetail", (Parcelable) Parcelable.class.cast(serviceDetail));
      } else if (Serializable.class.isAssignableFrom(ServiceDetail.class)) {
        __outSavedStateHandle.set("serviceDetail", (Serializable) Serializable.class.cast(serviceDetail));
      } else {
        throw new UnsupportedOperationException(ServiceDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PayServiceConfirmationFragmentArgs that = (PayServiceConfirmationFragmentArgs) object;
    // Each field is compared in two steps: key presence first, so an object missing a key never
    // equals one that has it, then a null-tolerant equals on the values.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Fold over the three fields in declaration order: with hashes 1, 2 and 3 the result is
    // ((31*1+1)*31+2)*31+3 = 30817; a null field counts as 0 and int overflow wraps.
    int result = 1;
    result = 31 * result + (getService() != null ? getService().hashCode() : 0);
    result = 31 * result + (getAgreementId() != null ? getAgreementId().hashCode() : 0);
    result = 31 * result + (getServiceDetail() != null ? getServiceDetail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PayServiceConfirmationFragmentArgs{"
        + "service=" + getService()
        + ", agreementId=" + getAgreementId()
        + ", serviceDetail=" + getServiceDetail()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the three entries from an existing args object, so a single setter call followed by
     * build yields a modified copy while the original stays as it was.
     */
    public Builder(@NonNull PayServiceConfirmationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull Service service, @NonNull String agreementId,
        @NonNull ServiceDetail serviceDetail) {
      // Each argument is checked and stored in turn; a null agreementId throws after service is
      // already stored, but the half-filled Builder is never returned to the caller.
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

    @NonNull
    public PayServiceConfirmationFragmentArgs build() {
      // Each call creates a new args object with its own copy of the map, so setter calls made
      // after build do not reach objects already built.
      PayServiceConfirmationFragmentArgs result = new PayServiceConfirmationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setService(@NonNull Service service) {
      if (service == null) {
        throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("service", service);
      return this;
    }

    @NonNull
    public Builder setAgreementId(@NonNull String agreementId) {
      // Setters overwrite the key in place and return this for chaining; a null is rejected before
      // the map is touched, which leaves the previous value in place.
      if (agreementId == null) {
        throw new IllegalArgumentException("Argument \"agreementId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("agreementId", agreementId);
      return this;
    }

    @NonNull
    public Builder setServiceDetail(@NonNull ServiceDetail serviceDetail) {
      if (serviceDetail == null) {
        throw new IllegalArgumentException("Argument \"serviceDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceDetail", serviceDetail);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Service getService() {
      // Reads the Builder's current value, which reflects the last successful setter or
      // constructor call.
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
  }
}
