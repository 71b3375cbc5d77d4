/*
 * Reads, holds and writes the single required argument of the category services screen, a
 * ServiceCategory stored under the key serviceCategory. Arguments arrive through fromBundle or
 * fromSavedStateHandle, which both throw when the key is missing or mapped to null, or are
 * assembled with Builder. toBundle and toSavedStateHandle write the value back out under the same
 * key. Every path shares one private map that is filled at creation, and this class itself offers
 * no setters.
 */
package com.ixvaza.featureServicespayment.presentation.services;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvaza.featureServicespayment.model.ServiceCategory;

import java.io.Serializable;
import java.util.HashMap;

public class CategoryServicesFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CategoryServicesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CategoryServicesFragmentArgs(HashMap argumentsMap) {
    // putAll copies the builder's entries, so later Builder setter calls do not change an args
    // object that was already built; the ServiceCategory object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CategoryServicesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CategoryServicesFragmentArgs __result = new CategoryServicesFragmentArgs();
    // Sets the loader the Bundle uses when instantiating stored objects, before the bundle.get
    // below reads the category.
    bundle.setClassLoader(CategoryServicesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("serviceCategory")) {
      // The type check runs before the value is read, so a ServiceCategory class that is neither
      // Parcelable nor Serializable fails here with UnsupportedOperationException even when the
      // key is present.
      if (!Parcelable.class.isAssignableFrom(ServiceCategory.class) && !Serializable.class.isAssignableFrom(ServiceCategory.class)) {
        throw new UnsupportedOperationException(ServiceCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ServiceCategory serviceCategory = (ServiceCategory) bundle.get("serviceCategory");
      // A key that is present but mapped to null is rejected just like a missing key, so
      // getServiceCategory never returns null on an object from this method.
      if (serviceCategory == null) {
        throw new IllegalArgumentException("Argument \"serviceCategory\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("serviceCategory", serviceCategory);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceCategory\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CategoryServicesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CategoryServicesFragmentArgs __result = new CategoryServicesFragmentArgs();
    // Unlike fromBundle, this path applies no class loader and no type check; a stored value of
    // another type fails at the cast with ClassCastException.
    if (savedStateHandle.contains("serviceCategory")) {
      ServiceCategory serviceCategory = (ServiceCategory) savedStateHandle.get("serviceCategory");
      if (serviceCategory == null) {
        throw new IllegalArgumentException("Argument \"serviceCategory\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("serviceCategory", serviceCategory);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceCategory\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ServiceCategory getServiceCategory() {
    return (ServiceCategory) arguments.get("serviceCategory");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("serviceCategory")) {
      ServiceCategory serviceCategory = (ServiceCategory) arguments.get("serviceCategory");
      // Same storage choice as in ServicesCategoriesFragmentDirections: a declared Parcelable goes
      // in with putParcelable, otherwise Serializable, otherwise the call throws; a null value
      // would take the Parcelable branch because Class.cast passes null through.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("serviceCategory")) {
      ServiceCategory serviceCategory = (ServiceCategory) arguments.get("serviceCategory");
      // Mirrors toBundle but stores into a fresh SavedStateHandle, so fromSavedStateHandle can
      // read the value back under the same key.
      if (Parcelable.class.isAssignableFrom(ServiceCategory.class) || serviceCategory == null) {
        __outSavedStateHandle.set("serviceCategory", (Parcelable) Parcelable.class.cast(serviceCategory));
      } else if (Serializable.class.isAssignableFrom(ServiceCategory.class)) {
        __outSavedStateHandle.set("serviceCategory", (Serializable) Serializable.class.cast(serviceCategory));
      } else {
        throw new UnsupportedOperationException(ServiceCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    CategoryServicesFragmentArgs that = (CategoryServicesFragmentArgs) object;
    if (arguments.containsKey("serviceCategory") != that.arguments.containsKey("serviceCategory")) {
      return false;
    }
    if (getServiceCategory() != null ? !getServiceCategory().equals(that.getServiceCategory()) : that.getServiceCategory() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Single-field fold: a category hash of 5 gives 31*1+5 = 36.
    result = 31 * result + (getServiceCategory() != null ? getServiceCategory().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CategoryServicesFragmentArgs{"
        + "serviceCategory=" + getServiceCategory()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull CategoryServicesFragmentArgs original) {
      // Copies every entry of an existing args object, so a Builder can alter the value without
      // touching the original.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull ServiceCategory serviceCategory) {
      if (serviceCategory == null) {
        throw new IllegalArgumentException("Argument \"serviceCategory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCategory", serviceCategory);
    }

    @NonNull
    public CategoryServicesFragmentArgs build() {
      // Each build hands out a new object with its own copy of the map, so one Builder can produce
      // several independent args objects.
      CategoryServicesFragmentArgs result = new CategoryServicesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setServiceCategory(@NonNull ServiceCategory serviceCategory) {
      if (serviceCategory == null) {
        throw new IllegalArgumentException("Argument \"serviceCategory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("serviceCategory", serviceCategory);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ServiceCategory getServiceCategory() {
      return (ServiceCategory) arguments.get("serviceCategory");
    }
  }
}
