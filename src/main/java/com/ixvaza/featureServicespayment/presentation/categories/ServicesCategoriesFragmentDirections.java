/*
 * Builds the navigation requests that leave the categories screen: one carries a ServiceCategory
 * to the category services screen, and the other carries a service id string into the service
 * flow. Each request keeps its argument in a map under a fixed key and rejects null both at
 * construction and in its setter. It gives the Navigation library an action id from R and a Bundle
 * built from that map on demand. equals and hashCode combine the argument with the action id, so
 * two requests match only when both agree.
 */
package com.ixvaza.featureServicespayment.presentation.categories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.model.ServiceCategory;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only the static factories below are entry points; the private constructor keeps this holder from
 * being instantiated.
 */
public class ServicesCategoriesFragmentDirections {
  private ServicesCategoriesFragmentDirections() {
  }

  @NonNull
  public static ToCategoryServicesFragment toCategoryServicesFragment(
      @NonNull ServiceCategory serviceCategory) {
    return new ToCategoryServicesFragment(serviceCategory);
  }

  @NonNull
  public static ToServiceFlow toServiceFlow(@NonNull String serviceId) {
    return new ToServiceFlow(serviceId);
  }

  public static class ToCategoryServicesFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the key is present from construction on, since both the
     * constructor and setServiceCategory put it and nothing removes it.
     */
    private final HashMap arguments = new HashMap();

    private ToCategoryServicesFragment(@NonNull ServiceCategory serviceCategory) {
      if (serviceCategory == null) {
        throw new IllegalArgumentException("Argument \"serviceCategory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCategory", serviceCategory);
    }

    @NonNull
    public ToCategoryServicesFragment setServiceCategory(@NonNull ServiceCategory serviceCategory) {
      if (serviceCategory == null) {
        throw new IllegalArgumentException("Argument \"serviceCategory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCategory", serviceCategory);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("serviceCategory")) {
        ServiceCategory serviceCategory = (ServiceCategory) arguments.get("serviceCategory");
        // Picks the Bundle storage by the declared class, not the runtime object: Parcelable wins,
        // Serializable is the fallback, and any other type throws when the arguments are requested
        // rather than at construction. A null value takes the first branch because Class.cast
        // passes null through.
        if (Parcelable.class.isAssignableFrom(ServiceCategory.class) || serviceCategory == null) {
          __outBundle.putParcelable("serviceCategory", (Parcelable) Parcelable.class.cast(serviceCategory));
        } else if (Serializable.class.isAssignableFrom(ServiceCategory.class)) {
          __outBundle.putSerializable("serviceCategory", (Serializable) Serializable.class.cast(serviceCategory));
        } else {
          throw new UnsupportedOperationException(ServiceCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.toCategoryServicesFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ServiceCategory getServiceCategory() {
      return (ServiceCategory) arguments.get("serviceCategory");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToCategoryServicesFragment that = (ToCategoryServicesFragment) object;
      if (arguments.containsKey("serviceCategory") != that.arguments.containsKey("serviceCategory")) {
        return false;
      }
      // Null-tolerant comparison of the stored values; the containsKey check above already makes
      // an object without the key differ from one that has it.
      if (getServiceCategory() != null ? !getServiceCategory().equals(that.getServiceCategory()) : that.getServiceCategory() != null) {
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
      // 31-based fold: with a category hash of 5 and an action id of 7 the result is 31*(31*1+5)+7
      // = 1123; int overflow simply wraps.
      result = 31 * result + (getServiceCategory() != null ? getServiceCategory().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToCategoryServicesFragment(actionId=" + getActionId() + "){"
          + "serviceCategory=" + getServiceCategory()
          + "}";
    }
  }

  public static class ToServiceFlow implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToServiceFlow(@NonNull String serviceId) {
      // Repeated setter calls overwrite the same key, so the last non-null id wins.
      if (serviceId == null) {
        throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceId", serviceId);
    }

    @NonNull
    public ToServiceFlow setServiceId(@NonNull String serviceId) {
      if (serviceId == null) {
        throw new IllegalArgumentException("Argument \"serviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("serviceId")) {
        String serviceId = (String) arguments.get("serviceId");
        // Strings need no type check and go straight into the Bundle under the same key used in
        // the map.
        __outBundle.putString("serviceId", serviceId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // ToServiceFlow here and the one in CategoryServicesFragmentDirections both return
      // R.id.toServiceFlow, yet equals still treats them as different because their getClass
      // values differ.
      return R.id.toServiceFlow;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getServiceId() {
      return (String) arguments.get("serviceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToServiceFlow that = (ToServiceFlow) object;
      if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
        return false;
      }
      if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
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
      result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToServiceFlow(actionId=" + getActionId() + "){"
          + "serviceId=" + getServiceId()
          + "}";
    }
  }
}
