/*
 * Carries three required, non-null navigation arguments (latestVersion, currentReaderData,
 * readerType) in one keyed map and converts them to and from a Bundle or SavedStateHandle. Callers
 * either assemble an instance through Builder, whose constructor and setters reject null, or
 * rebuild one with fromBundle or fromSavedStateHandle. Both of those throw when any key is missing
 * or holds null. toBundle and toSavedStateHandle write the same keys back. Every path that creates
 * an instance stores all three keys with non-null values, so the getters, equals and hashCode
 * never meet an absent entry in instances made here.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.model.ixvaza.model.reader.ReaderConfigurationUpdate;
import com.model.ixvaza.model.reader.ReaderModel;
import com.model.ixvaza.model.reader.ReaderUpdateVersions;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class ReaderConfigureConfirmationFragmentArgs implements NavArgs {
	/**
	 * Keyed by argument name. The same string literals are used for this map, the Bundle and the
	 * SavedStateHandle, so renaming an argument means changing every occurrence in this class.
	 */
	private final HashMap arguments = new HashMap();

	@SuppressWarnings("unchecked")
	private ReaderConfigureConfirmationFragmentArgs() {
	}

	@SuppressWarnings("unchecked")
	private ReaderConfigureConfirmationFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@SuppressWarnings("unchecked")
	public static ReaderConfigureConfirmationFragmentArgs fromBundle(Bundle bundle) {
		ReaderConfigureConfirmationFragmentArgs returnArgs = new ReaderConfigureConfirmationFragmentArgs();
		// Setting the class loader before any get lets the bundle unmarshal the app's own
		// Parcelable or Serializable model classes.
		bundle.setClassLoader(ReaderConfigureConfirmationFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("latestVersion")) {
			// The test is on the declared class, not on the value. A model type that can be
			// neither parcelled nor serialized could not travel in a bundle, so this fails with
			// UnsupportedOperationException before reading. An enum passes the Serializable test,
			// since every Java enum is Serializable.
			if (!Parcelable.class.isAssignableFrom(ReaderUpdateVersions.class) && !Serializable.class.isAssignableFrom(ReaderUpdateVersions.class)) {
				throw new UnsupportedOperationException(ReaderUpdateVersions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			ReaderUpdateVersions latestVersion;
			// bundle.get returns the stored object. The cast throws ClassCastException if a
			// different type was stored under this key.
			latestVersion = (ReaderUpdateVersions) bundle.get("latestVersion");
			// A key that is present but null is rejected separately from a missing key. Both raise
			// IllegalArgumentException, with different messages.
			if (latestVersion == null) {
				throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
			}
			returnArgs.arguments.put("latestVersion", latestVersion);
		} else {
			throw new IllegalArgumentException("Required argument \"latestVersion\" is missing and does not have an android:defaultValue");
		}
		// Arguments are read in a fixed order. The first one that is missing, null or of an
		// unusable type aborts the whole call, so a partially filled instance is never returned.
		if (bundle.containsKey("currentReaderData")) {
			if (!Parcelable.class.isAssignableFrom(ReaderConfigurationUpdate.class) && !Serializable.class.isAssignableFrom(ReaderConfigurationUpdate.class)) {
				throw new UnsupportedOperationException(ReaderConfigurationUpdate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			ReaderConfigurationUpdate currentReaderData;
			currentReaderData = (ReaderConfigurationUpdate) bundle.get("currentReaderData");
			if (currentReaderData == null) {
				throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
			}
			returnArgs.arguments.put("currentReaderData", currentReaderData);
		} else {
			throw new IllegalArgumentException("Required argument \"currentReaderData\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("readerType")) {
			if (!Parcelable.class.isAssignableFrom(ReaderModel.class) && !Serializable.class.isAssignableFrom(ReaderModel.class)) {
				throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			ReaderModel readerType;
			readerType = (ReaderModel) bundle.get("readerType");
			if (readerType == null) {
				throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
			}
			returnArgs.arguments.put("readerType", readerType);
		} else {
			throw new IllegalArgumentException("Required argument \"readerType\" is missing and does not have an android:defaultValue");
		}
		return returnArgs;
	}

	@NonNull
	@SuppressWarnings({"unchecked", "unused"})
	public static ReaderConfigureConfirmationFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
		ReaderConfigureConfirmationFragmentArgs returnArgs = new ReaderConfigureConfirmationFragmentArgs();
		// Unlike fromBundle, there is no Parcelable or Serializable check here, because the handle
		// returns the stored object directly. Only presence, null and the cast are checked, in the
		// same order as fromBundle.
		if (savedStateHandle.contains("latestVersion")) {
			ReaderUpdateVersions latestVersion;
			// A value of the wrong type under this key fails the cast with ClassCastException
			// rather than IllegalArgumentException.
			latestVersion = (ReaderUpdateVersions) savedStateHandle.get("latestVersion");
			if (latestVersion == null) {
				throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
			}
			returnArgs.arguments.put("latestVersion", latestVersion);
		} else {
			throw new IllegalArgumentException("Required argument \"latestVersion\" is missing and does not have an android:defaultValue");
		}
		if (savedStateHandle.contains("currentReaderData")) {
			ReaderConfigurationUpdate currentReaderData;
			currentReaderData = (ReaderConfigurationUpdate) savedStateHandle.get("currentReaderData");
			if (currentReaderData == null) {
				throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
			}
			returnArgs.arguments.put("currentReaderData", currentReaderData);
		} else {
			throw new IllegalArgumentException("Required argument \"currentReaderData\" is missing and does not have an android:defaultValue");
		}
		if (savedStateHandle.contains("readerType")) {
			ReaderModel readerType;
			readerType = (ReaderModel) savedStateHandle.get("readerType");
			if (readerType == null) {
				throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
			}
			returnArgs.arguments.put("readerType", readerType);
		} else {
			throw new IllegalArgumentException("Required argument \"readerType\" is missing and does not have an android:defaultValue");
		}
		return returnArgs;
	}

	/**
	 * Returns null only when the key is absent, which none of this class's creation paths allow.
	 */
	@SuppressWarnings("unchecked")
	public ReaderUpdateVersions getLatestVersion() {
		return (ReaderUpdateVersions) arguments.get("latestVersion");
	}

	@SuppressWarnings("unchecked")
	public ReaderConfigurationUpdate getCurrentReaderData() {
		return (ReaderConfigurationUpdate) arguments.get("currentReaderData");
	}

	@SuppressWarnings("unchecked")
	public ReaderModel getReaderType() {
		return (ReaderModel) arguments.get("readerType");
	}

	/**
	 * Writes each present argument with the putter its declared class supports, so fromBundle can
	 * read it back under the same key.
	 */
	@SuppressWarnings({"unchecked", "ConstantConditions"})
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		if (arguments.containsKey("latestVersion")) {
			ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) arguments.get("latestVersion");
			// Parcelable wins when a class implements both interfaces. A null value also takes
			// this branch, since Parcelable.class.cast(null) returns null, so a null never reaches
			// the exception below.
			if (Parcelable.class.isAssignableFrom(ReaderUpdateVersions.class) || latestVersion == null) {
				__result.putParcelable("latestVersion", Parcelable.class.cast(latestVersion));
			} else if (Serializable.class.isAssignableFrom(ReaderUpdateVersions.class)) {
				__result.putSerializable("latestVersion", Serializable.class.cast(latestVersion));
			} else {
				throw new UnsupportedOperationException(ReaderUpdateVersions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		// Same selection as for latestVersion, applied to currentReaderData.
		if (arguments.containsKey("currentReaderData")) {
			ReaderConfigurationUpdate currentReaderData = (ReaderConfigurationUpdate) arguments.get("currentReaderData");
			if (Parcelable.class.isAssignableFrom(ReaderConfigurationUpdate.class) || currentReaderData == null) {
				__result.putParcelable("currentReaderData", Parcelable.class.cast(currentReaderData));
			} else if (Serializable.class.isAssignableFrom(ReaderConfigurationUpdate.class)) {
				__result.putSerializable("currentReaderData", Serializable.class.cast(currentReaderData));
			} else {
				throw new UnsupportedOperationException(ReaderConfigurationUpdate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		// Same selection again, applied to readerType.
		if (arguments.containsKey("readerType")) {
			ReaderModel readerType = (ReaderModel) arguments.get("readerType");
			if (Parcelable.class.isAssignableFrom(ReaderModel.class) || readerType == null) {
				__result.putParcelable("readerType", Parcelable.class.cast(readerType));
			} else if (Serializable.class.isAssignableFrom(ReaderModel.class)) {
				__result.putSerializable("readerType", Serializable.class.cast(readerType));
			} else {
				throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}

	@NonNull
	@SuppressWarnings({"unchecked", "ConstantConditions"})
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle __result = new SavedStateHandle();
		if (arguments.containsKey("latestVersion")) {
			ReaderUpdateVersions latestVersion = (ReaderUpdateVersions) arguments.get("latestVersion");
			// Both casts return the same object, so the handle stores the identical value either
			// way. The branch only decides whether a type that is neither Parcelable nor
			// Serializable is rejected.
			if (Parcelable.class.isAssignableFrom(ReaderUpdateVersions.class) || latestVersion == null) {
				__result.set("latestVersion", Parcelable.class.cast(latestVersion));
			} else if (Serializable.class.isAssignableFrom(ReaderUpdateVersions.class)) {
				__result.set("latestVersion", Serializable.class.cast(latestVersion));
			} else {
				throw new UnsupportedOperationException(ReaderUpdateVersions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		if (arguments.containsKey("currentReaderData")) {
			ReaderConfigurationUpdate currentReaderData = (ReaderConfigurationUpdate) arguments.get("currentReaderData");
			if (Parcelable.class.isAssignableFrom(ReaderConfigurationUpdate.class) || currentReaderData == null) {
				__result.set("currentReaderData", Parcelable.class.cast(currentReaderData));
			} else if (Serializable.class.isAssignableFrom(ReaderConfigurationUpdate.class)) {
				__result.set("currentReaderData", Serializable.class.cast(currentReaderData));
			} else {
				throw new UnsupportedOperationException(ReaderConfigurationUpdate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		if (arguments.containsKey("readerType")) {
			ReaderModel readerType = (ReaderModel) arguments.get("readerType");
			if (Parcelable.class.isAssignableFrom(ReaderModel.class) || readerType == null) {
				__result.set("readerType", Parcelable.class.cast(readerType));
			} else if (Serializable.class.isAssignableFrom(ReaderModel.class)) {
				__result.set("readerType", Serializable.class.cast(readerType));
			} else {
				throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}

	/**
	 * For each argument, key presence is compared before the value. An instance lacking a key
	 * therefore never equals one that holds it, even if both getters would yield null. Values are
	 * compared with their own equals through null-safe ternaries, and the first difference returns
	 * false.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		ReaderConfigureConfirmationFragmentArgs that = (ReaderConfigureConfirmationFragmentArgs) object;
		if (arguments.containsKey("latestVersion") != that.arguments.containsKey("latestVersion")) {
			return false;
		}
		if (getLatestVersion() != null ? !getLatestVersion().equals(that.getLatestVersion()) : that.getLatestVersion() != null) {
			return false;
		}
		if (arguments.containsKey("currentReaderData") != that.arguments.containsKey("currentReaderData")) {
			return false;
		}
		if (getCurrentReaderData() != null ? !getCurrentReaderData().equals(that.getCurrentReaderData()) : that.getCurrentReaderData() != null) {
			return false;
		}
		if (arguments.containsKey("readerType") != that.arguments.containsKey("readerType")) {
			return false;
		}
		if (getReaderType() != null ? !getReaderType().equals(that.getReaderType()) : that.getReaderType() != null) {
			return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int hashCode() {
		// Folds the three values in the same order as equals, using the multiplier 31. The result
		// is 29791 + 961·h(latestVersion) + 31·h(currentReaderData) + h(readerType) in wrapping
		// int arithmetic, and a null contributes 0. Equal instances hash equally because equals
		// compares exactly these values.
		int result = 1;
		result = 31 * result + (getLatestVersion() != null ? getLatestVersion().hashCode() : 0);
		result = 31 * result + (getCurrentReaderData() != null ? getCurrentReaderData().hashCode() : 0);
		result = 31 * result + (getReaderType() != null ? getReaderType().hashCode() : 0);
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String toString() {
		// The output depends on each model class's own toString.
		return "ReaderConfigureConfirmationFragmentArgs{"
				+ "latestVersion=" + getLatestVersion()
				+ ", currentReaderData=" + getCurrentReaderData()
				+ ", readerType=" + getReaderType()
				+ "}";
	}

	@SuppressWarnings("unchecked")
	public static final class Builder {
		/**
		 * Kept apart from any built instance. build hands this map to a constructor that copies
		 * it, so later setter calls do not affect instances already built.
		 */
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		public Builder(ReaderConfigureConfirmationFragmentArgs original) {
			// Copies the original's entries, so changes made through this builder leave the
			// original untouched. Only the map is copied; the model objects themselves are shared.
			this.arguments.putAll(original.arguments);
		}

		@SuppressWarnings("unchecked")
		public Builder(@NonNull ReaderUpdateVersions latestVersion, @NonNull ReaderConfigurationUpdate currentReaderData, @NonNull ReaderModel readerType) {
			if (latestVersion == null) {
				throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("latestVersion", latestVersion);
			if (currentReaderData == null) {
				throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("currentReaderData", currentReaderData);
			if (readerType == null) {
				throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("readerType", readerType);
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public ReaderConfigureConfirmationFragmentArgs build() {
			// Each call creates a new instance with its own copy of the map, so one builder can
			// produce several independent instances.
			ReaderConfigureConfirmationFragmentArgs result = new ReaderConfigureConfirmationFragmentArgs(arguments);
			return result;
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public Builder setLatestVersion(@NonNull ReaderUpdateVersions latestVersion) {
			// Rejecting null keeps the builder's rule that every key holds a non-null value. A
			// valid argument overwrites the previous entry.
			if (latestVersion == null) {
				throw new IllegalArgumentException("Argument \"latestVersion\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("latestVersion", latestVersion);
			return this;
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public Builder setCurrentReaderData(@NonNull ReaderConfigurationUpdate currentReaderData) {
			if (currentReaderData == null) {
				throw new IllegalArgumentException("Argument \"currentReaderData\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("currentReaderData", currentReaderData);
			return this;
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public Builder setReaderType(@NonNull ReaderModel readerType) {
			// Same null rule as the other setters, applied to readerType.
			if (readerType == null) {
				throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("readerType", readerType);
			return this;
		}

		@NonNull
		@SuppressWarnings({"unchecked", "GetterOnBuilder"})
		public ReaderUpdateVersions getLatestVersion() {
			return (ReaderUpdateVersions) arguments.get("latestVersion");
		}

		@NonNull
		@SuppressWarnings({"unchecked", "GetterOnBuilder"})
		public ReaderConfigurationUpdate getCurrentReaderData() {
			return (ReaderConfigurationUpdate) arguments.get("currentReaderData");
		}

		@NonNull
		@SuppressWarnings({"unchecked", "GetterOnBuilder"})
		public ReaderModel getReaderType() {
			return (ReaderModel) arguments.get("readerType");
		}
	}
}
