/*
 * Builds the navigation request for the toLookUp action, which carries one required ReaderModel
 * argument named "readerType". toLookUp creates a ToLookUp holder whose arguments map stores the
 * model. getArguments copies that model into a Bundle, and getActionId supplies R.id.toLookUp, the
 * two values a navigation controller needs. equals and hashCode use both the model and the action
 * id, so two requests for equal readers are interchangeable.
 */
package com.ixvaza.featureReaderConfig;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.model.ixvaza.model.reader.ReaderModel;

import java.io.Serializable;
import java.util.HashMap;

public class SelectReaderNavigationDirections {
  /**
   * Private, so the class serves only as a holder for the static factory and the nested type.
   */
  private SelectReaderNavigationDirections() {
  }

  @NonNull
  public static ToLookUp toLookUp(@NonNull ReaderModel readerType) {
    return new ToLookUp(readerType);
  }

  @SuppressWarnings("unchecked")
  public static class ToLookUp implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToLookUp(@NonNull ReaderModel readerType) {
      // The null check runs at runtime because @NonNull is only an annotation. The constructor and
      // setReaderType both reject null, so the map always holds a non-null model.
      if (readerType == null) {
        throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("readerType", readerType);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToLookUp setReaderType(@NonNull ReaderModel readerType) {
      if (readerType == null) {
        throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("readerType", readerType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("readerType")) {
        ReaderModel readerType = (ReaderModel) arguments.get("readerType");
        // The choice is made on the ReaderModel class, not the instance. If the class implements
        // Parcelable, the value goes in with putParcelable; otherwise, if it is Serializable, it
        // goes in with putSerializable; otherwise the call throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(ReaderModel.class) || readerType == null) {
          __result.putParcelable("readerType", (Parcelable) Parcelable.class.cast(readerType));
        } else if (Serializable.class.isAssignableFrom(ReaderModel.class)) {
          __result.putSerializable("readerType", (Serializable) Serializable.class.cast(readerType));
        } else {
          throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.toLookUp;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ReaderModel getReaderType() {
      return (ReaderModel) arguments.get("readerType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToLookUp that = (ToLookUp) object;
      if (arguments.containsKey("readerType") != that.arguments.containsKey("readerType")) {
        return false;
      }
      // readerType is compared with equals, so two requests built from equal but distinct models
      // are equal.
      if (getReaderType() != null ? !getReaderType().equals(that.getReaderType()) : that.getReaderType() != null) {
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
      // Uses the same two values as equals, so equal requests give equal hash codes.
      result = 31 * result + (getReaderType() != null ? getReaderType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToLookUp(actionId=" + getActionId() + "){"
          + "readerType=" + getReaderType()
          + "}";
    }
  }

}
