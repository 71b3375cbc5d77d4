/*
 * Describes the single navigation action that opens the starting fragment, carrying one required
 * OperationRequest. The action object stores the request in a map under the key operationRequest
 * and turns it into a Bundle only when getArguments is called, pairing it with the action id
 * R.id.action_activity_to_startingFragment.
 */
package com.ixvaza.taponphone;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.model.ixvaza.checkout.OperationRequest;

import java.io.Serializable;
import java.util.HashMap;

public class TapOnPhoneGraphDirections {
  /**
   * Private so that the class serves only as a holder for the static factory.
   */
  private TapOnPhoneGraphDirections() {
  }

  public static ActionActivityToStartingFragment actionActivityToStartingFragment(
      OperationRequest operationRequest) {
    return new ActionActivityToStartingFragment(operationRequest);
  }

  public static class ActionActivityToStartingFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionActivityToStartingFragment(OperationRequest operationRequest) {
      // Rejects null here and in the setter, so the map always holds a non-null request.
      if (operationRequest == null) {
        throw new IllegalArgumentException("Argument \"operationRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("operationRequest", operationRequest);
    }

    public ActionActivityToStartingFragment setOperationRequest(OperationRequest operationRequest) {
      if (operationRequest == null) {
        throw new IllegalArgumentException("Argument \"operationRequest\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("operationRequest", operationRequest);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("operationRequest")) {
        OperationRequest operationRequest = (OperationRequest) this.arguments.get("operationRequest");
        // The choice depends on the OperationRequest class, not the object. A Parcelable type is
        // stored with putParcelable, otherwise a Serializable one is stored with putSerializable,
        // and a type that is neither fails only when the bundle is built, not when the action is
        // created.
        if (Parcelable.class.isAssignableFrom(OperationRequest.class) || operationRequest == null) {
          __outBundle.putParcelable("operationRequest", (Parcelable) Parcelable.class.cast(operationRequest));
        } else if (Serializable.class.isAssignableFrom(OperationRequest.class)) {
          __outBundle.putSerializable("operationRequest", (Serializable) Serializable.class.cast(operationRequest));
        } else {
          throw new UnsupportedOperationException(OperationRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_activity_to_startingFragment;
    }

    @SuppressWarnings("unchecked")
    public OperationRequest getOperationRequest() {
      return (OperationRequest) this.arguments.get("operationRequest");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActivityToStartingFragment that = (ActionActivityToStartingFragment) object;
      // Two actions are equal when both have or both lack the request, their requests are equal,
      // and their action ids match.
      if (this.arguments.containsKey("operationRequest") != that.arguments.containsKey("operationRequest")) {
        return false;
      }
      if (getOperationRequest() != null ? !getOperationRequest().equals(that.getOperationRequest()) : that.getOperationRequest() != null) {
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
      // Mixes the same fields that equals compares: with a request hash h and action id a, the
      // result is 31 * (31 + h) + a.
      result = 31 * result + (getOperationRequest() != null ? getOperationRequest().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints, for example, ActionActivityToStartingFragment(actionId=<id>){operationRequest=<the
      // request's toString>}.
      return "ActionActivityToStartingFragment(actionId=" + getActionId() + "){"
          + "operationRequest=" + getOperationRequest()
          + "}";
    }
  }
}
