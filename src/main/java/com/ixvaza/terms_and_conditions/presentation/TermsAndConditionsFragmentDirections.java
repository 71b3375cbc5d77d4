/*
 * Builds the navigation action that carries a terms-and-conditions URL to the next destination.
 * The static factory creates a ToTermsAndConditions that holds the URL in an argument map. The
 * navigation library then reads getActionId to pick the action and getArguments to get a Bundle
 * with the "tycUrl" string. Equality and hashing cover both the URL and the action id, so two
 * actions are equal only when they use the same action with the same URL.
 */
package com.ixvaza.terms_and_conditions.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ixvaza.terms_and_conditions.R;

import java.util.HashMap;

public class TermsAndConditionsFragmentDirections {
  /**
   * Private so the class serves only as a holder for the static factory.
   */
  private TermsAndConditionsFragmentDirections() {
  }

  @NonNull
  public static ToTermsAndConditions toTermsAndConditions(@NonNull String tycUrl) {
    return new ToTermsAndConditions(tycUrl);
  }

  public static class ToTermsAndConditions implements NavDirections {
    /**
     * Raw map keyed by argument name; the only key ever stored is "tycUrl", and only non-null
     * String values go in.
     */
    private final HashMap arguments = new HashMap();

    private ToTermsAndConditions(@NonNull String tycUrl) {
      // The annotation is not enforced at runtime, so null is rejected here with an exception
      // instead of reaching the Bundle.
      if (tycUrl == null) {
        throw new IllegalArgumentException("Argument \"tycUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tycUrl", tycUrl);
    }

    @NonNull
    public ToTermsAndConditions setTycUrl(@NonNull String tycUrl) {
      if (tycUrl == null) {
        throw new IllegalArgumentException("Argument \"tycUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tycUrl", tycUrl);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction, since the constructor stores the key; a new Bundle is
      // built on each call.
      if (arguments.containsKey("tycUrl")) {
        String tycUrl = (String) arguments.get("tycUrl");
        __result.putString("tycUrl", tycUrl);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToTermsAndConditions that = (ToTermsAndConditions) object;
      if (arguments.containsKey("tycUrl") != that.arguments.containsKey("tycUrl")) {
        return false;
      }
      if (getTycUrl() != null ? !getTycUrl().equals(that.getTycUrl()) : that.getTycUrl() != null) {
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
      // Starting from 1, a URL with hash h and action id a gives 31 * (31 + h) + a.
      result = 31 * result + (getTycUrl() != null ? getTycUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToTermsAndConditions(actionId=" + getActionId() + "){"
          + "tycUrl=" + getTycUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.toTermsAndConditions;
    }

    /**
     * Marked nullable, yet the constructor and the setter both reject null, so this returns the
     * stored URL.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getTycUrl() {
      return (String) arguments.get("tycUrl");
    }
  }
}
