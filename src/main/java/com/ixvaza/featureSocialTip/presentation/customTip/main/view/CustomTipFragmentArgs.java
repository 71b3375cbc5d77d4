/*
 * Holds the two required arguments of the custom tip screen, a MaterialCurrency and a
 * TipConfigurationModel, in a map keyed by "materialCurrency" and "tipConfigurationModel", and
 * converts them to and from Bundle and SavedStateHandle. The fromBundle and fromSavedStateHandle
 * factories reject a missing key or a null value before storing anything, and the nested Builder
 * applies the same rule in its constructor and setters. The getters cast the stored values back to
 * their types. toBundle and toSavedStateHandle write the same keys the factories read, so an
 * instance survives a round trip through either container.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.main.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvaza.featureSocialTip.presentation.customTip.main.model.TipConfigurationModel;
import com.model.ixvaza.model.MaterialCurrency;

import java.io.Serializable;
import java.util.HashMap;

public class CustomTipFragmentArgs implements NavArgs {
  /**
   * Every public way of creating an instance (both factories, and Builder.build) ends with both
   * keys present and non-null, which is what the non-null getters rely on.
   */
  private final HashMap arguments = new HashMap();

  private CustomTipFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CustomTipFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the builder's map instead of keeping it, so setter calls on the Builder after build()
    // do not change the instance already returned.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static CustomTipFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CustomTipFragmentArgs __result = new CustomTipFragmentArgs();
    // Gives the Bundle this class's loader so that it can unmarshal the app-defined
    // MaterialCurrency and TipConfigurationModel classes when their values are read.
    bundle.setClassLoader(CustomTipFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("materialCurrency")) {
      // Checks by reflection that the type can travel in a Bundle at all; if it implements neither
      // interface the read fails with UnsupportedOperationException instead of attempting the
      // cast.
      if (Parcelable.class.isAssignableFrom(MaterialCurrency.class) || Serializable.class.isAssignableFrom(MaterialCurrency.class)) {
        // The cast throws ClassCastException if the key holds a value of some other type.
        MaterialCurrency materialCurrency = (MaterialCurrency) bundle.get("materialCurrency");
        if (materialCurrency == null) {
          throw new IllegalArgumentException("Argument \"materialCurrency\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("materialCurrency", materialCurrency);
      } else {
        throw new UnsupportedOperationException(MaterialCurrency.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // No fallback value exists, so a bundle lacking this key cannot produce an instance.
      throw new IllegalArgumentException("Required argument \"materialCurrency\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("tipConfigurationModel")) {
      if (Parcelable.class.isAssignableFrom(TipConfigurationModel.class) || Serializable.class.isAssignableFrom(TipConfigurationModel.class)) {
        TipConfigurationModel tipConfigurationModel = (TipConfigurationModel) bundle.get("tipConfigurationModel");
        if (tipConfigurationModel == null) {
          throw new IllegalArgumentException("Argument \"tipConfigurationModel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("tipConfigurationModel", tipConfigurationModel);
      } else {
        throw new UnsupportedOperationException(TipConfigurationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"tipConfigurationModel\" is missing and does not have an android:defaultValue");
    }
    // materialCurrency is checked first, so a bundle missing both keys reports only
    // materialCurrency.
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CustomTipFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Same checks as fromBundle, but without the class loader or the Parcelable/Serializable test,
    // because SavedStateHandle hands back the stored object directly.
    CustomTipFragmentArgs __result = new CustomTipFragmentArgs();
    if (savedStateHandle.contains("materialCurrency")) {
      MaterialCurrency materialCurrency = (MaterialCurrency) savedStateHandle.get("materialCurrency");
      if (materialCurrency == null) {
        throw new IllegalArgumentException("Argument \"materialCurrency\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("materialCurrency", materialCurrency);
    } else {
      throw new IllegalArgumentException("Required argument \"materialCurrency\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("tipConfigurationModel")) {
      TipConfigurationModel tipConfigurationModel = (TipConfigurationModel) savedStateHandle.get("tipConfigurationModel");
      if (tipConfigurationModel == null) {
        throw new IllegalArgumentException("Argument \"tipConfigurationModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tipConfigurationModel", tipConfigurationModel);
    } else {
      throw new IllegalArgumentException("Required argument \"tipConfigurationModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MaterialCurrency getMaterialCurrency() {
    // The key is present in every instance built through the factories or the Builder, so this
    // cast does not see a missing entry there.
    return (MaterialCurrency) arguments.get("materialCurrency");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TipConfigurationModel getTipConfigurationModel() {
    return (TipConfigurationModel) arguments.get("tipConfigurationModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("materialCurrency")) {
      MaterialCurrency materialCurrency = (MaterialCurrency) arguments.get("materialCurrency");
      // Parcelable is tested before Serializable, so a type implementing both is written with
      // putParcelable; the null case also takes this branch, since casting null succeeds and
      // putParcelable accepts it.
      if (Parcelable.class.isAssignableFrom(MaterialCurrency.class) || materialCurrency == null) {
        __result.putParcelable("materialCurrency", (Parcelable) Parcelable.class.cast(materialCurrency));
      } else if (Serializable.class.isAssignableFrom(MaterialCurrency.class)) {
        __result.putSerializable("materialCurrency", (Serializable) Serializable.class.cast(materialCurrency));
      } else {
        throw new UnsupportedOperationException(MaterialCurrency.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("tipConfigurationModel")) {
      TipConfigurationModel tipConfigurationModel = (TipConfigurationModel) arguments.get("tipConfigurationModel");
      if (Parcelable.class.isAssignableFrom(TipConfigurationModel.class) || tipConfigurationModel == null) {
        __result.putParcelable("tipConfigurationModel", (Parcelable) Parcelable.class.cast(tipConfigurationModel));
      } else if (Serializable.class.isAssignableFrom(TipConfigurationModel.class)) {
        __result.putSerializable("tipConfigurationModel", (Serializable) Serializable.class.cast(tipConfigurationModel));
      } else {
        throw new UnsupportedOperationException(TipConfigurationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, storing each value in a fresh SavedStateHandle with set() under the same
    // key.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("materialCurrency")) {
      MaterialCurrency materialCurrency = (MaterialCurrency) arguments.get("materialCurrency");
      if (Parcelable.class.isAssignableFrom(MaterialCurrency.class) || materialCurrency == null) {
        __result.set("materialCurrency", (Parcelable) Parcelable.class.cast(materialCurrency));
      } else if (Serializable.class.isAssignableFrom(MaterialCurrency.class)) {
        __result.set("materialCurrency", (Serializable) Serializable.class.cast(materialCurrency));
      } else {
        throw new UnsupportedOperationException(MaterialCurrency.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("tipConfigurationModel")) {
      TipConfigurationModel tipConfigurationModel = (TipConfigurationModel) arguments.get("tipConfigurationModel");
      if (Parcelable.class.isAssignableFrom(TipConfigurationModel.class) || tipConfigurationModel == null) {
        __result.set("tipConfigurationModel", (Parcelable) Parcelable.class.cast(tipConfigurationModel));
      } else if (Serializable.class.isAssignableFrom(TipConfigurationModel.class)) {
        __result.set("tipConfigurationModel", (Serializable) Serializable.class.cast(tipConfigurationModel));
      } else {
        throw new UnsupportedOperationException(TipConfigurationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    CustomTipFragmentArgs that = (CustomTipFragmentArgs) object;
    // Key presence is compared before the values, so an instance lacking a key is not equal to one
    // that maps that key to null.
    if (arguments.containsKey("materialCurrency") != that.arguments.containsKey("materialCurrency")) {
      return false;
    }
    if (getMaterialCurrency() != null ? !getMaterialCurrency().equals(that.getMaterialCurrency()) : that.getMaterialCurrency() != null) {
      return false;
    }
    if (arguments.containsKey("tipConfigurationModel") != that.arguments.containsKey("tipConfigurationModel")) {
      return false;
    }
    if (getTipConfigurationModel() != null ? !getTipConfigurationModel().equals(that.getTipConfigurationModel()) : that.getTipConfigurationModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With member hashes h1 and h2 the result is 31*(31*1 + h1) + h2; for h1 = 2 and h2 = 5 that
    // is 31*33 + 5 = 1028.
    result = 31 * result + (getMaterialCurrency() != null ? getMaterialCurrency().hashCode() : 0);
    result = 31 * result + (getTipConfigurationModel() != null ? getTipConfigurationModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CustomTipFragmentArgs{"
        + "materialCurrency=" + getMaterialCurrency()
        + ", tipConfigurationModel=" + getTipConfigurationModel()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull CustomTipFragmentArgs original) {
      // Copies the original's entries into the Builder's own map, so setters here leave the
      // original unchanged; the stored objects themselves are shared, not cloned.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MaterialCurrency materialCurrency,
        @NonNull TipConfigurationModel tipConfigurationModel) {
      // @NonNull does not stop a null argument at runtime, so each argument is checked explicitly
      // before it is stored.
      if (materialCurrency == null) {
        throw new IllegalArgumentException("Argument \"materialCurrency\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("materialCurrency", materialCurrency);
      if (tipConfigurationModel == null) {
        throw new IllegalArgumentException("Argument \"tipConfigurationModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tipConfigurationModel", tipConfigurationModel);
    }

    @NonNull
    public CustomTipFragmentArgs build() {
      // The private constructor copies this map, so the Builder can keep being changed and reused
      // after build().
      CustomTipFragmentArgs result = new CustomTipFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMaterialCurrency(@NonNull MaterialCurrency materialCurrency) {
      if (materialCurrency == null) {
        throw new IllegalArgumentException("Argument \"materialCurrency\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("materialCurrency", materialCurrency);
      // Returns the Builder so that setter calls can be chained.
      return this;
    }

    @NonNull
    public Builder setTipConfigurationModel(@NonNull TipConfigurationModel tipConfigurationModel) {
      if (tipConfigurationModel == null) {
        throw new IllegalArgumentException("Argument \"tipConfigurationModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tipConfigurationModel", tipConfigurationModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MaterialCurrency getMaterialCurrency() {
      return (MaterialCurrency) arguments.get("materialCurrency");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TipConfigurationModel getTipConfigurationModel() {
      return (TipConfigurationModel) arguments.get("tipConfigurationModel");
    }
  }
}
