/*
 * Builds the one navigation request that leaves the category services screen, a move into the
 * service flow carrying a non-null service id string. The id is kept in a map under serviceId and
 * checked for null by both the factory path and the setter. It is copied into a new Bundle each
 * time the Navigation library asks for arguments.
 */
package com.ixvaza.featureServicespayment.presentation.services;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.featureServicespayment.R;

import java.util.HashMap;

public class CategoryServicesFragmentDirections {
  private CategoryServicesFragmentDirections() {
  }

  @NonNull
  public static ToServiceFlow toServiceFlow(@NonNull String serviceId) {
    return new ToServiceFlow(serviceId);
  }

  public static class ToServiceFlow implements NavDirections {
    /**
     * Holds serviceId from construction onward; nothing removes it, so getArguments always writes
     * that key.
     */
    private final HashMap arguments = new HashMap();

    private ToServiceFlow(@NonNull String serviceId) {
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
        __outBundle.putString("serviceId", serviceId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Returns the same R.id.toServiceFlow constant as the ToServiceFlow in
      // ServicesCategoriesFragmentDirections.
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
      // Compares ids with String.equals, so two requests built from equal but separate strings are
      // equal.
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
      // For a serviceId whose hash is 5 and an action id of 7: 31*(31*1+5)+7 = 1123.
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
