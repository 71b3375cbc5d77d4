/*
 * Holds one required boolean argument, allowCancel, in a keyed map and moves it between a Bundle,
 * a SavedStateHandle and this object. Instances come from fromBundle or fromSavedStateHandle,
 * which throw IllegalArgumentException when the key is absent, or from Builder, which always sets
 * it. toBundle and toSavedStateHandle write the value back under the same key.
 */
package com.ixvaza.featureReaderConfig.ui.selection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ReadersSelectionFragmentArgs implements NavArgs {
	/**
	 * Boxed Boolean stored under the key allowCancel. Every path that creates an instance stores
	 * that key, so the unboxing in getAllowCancel always finds a value.
	 */
	private final HashMap arguments = new HashMap();

	@SuppressWarnings("unchecked")
	private ReadersSelectionFragmentArgs() {
	}

	@SuppressWarnings("unchecked")
	private ReadersSelectionFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@SuppressWarnings("unchecked")
	public static ReadersSelectionFragmentArgs fromBundle(Bundle bundle) {
		ReadersSelectionFragmentArgs returnArgs = new ReadersSelectionFragmentArgs();
		// Set before any read so the bundle can resolve app classes while unmarshalling.
		bundle.setClassLoader(ReadersSelectionFragmentArgs.class.getClassLoader());
		// A missing key is an error rather than a default. getBoolean alone would silently return
		// false for an absent key.
		if (bundle.containsKey("allowCancel")) {
			boolean allowCancel;
			allowCancel = bundle.getBoolean("allowCancel");
			returnArgs.arguments.put("allowCancel", allowCancel);
		} else {
			throw new IllegalArgumentException("Required argument \"allowCancel\" is missing and does not have an android:defaultValue");
		}
		return returnArgs;
	}

	@NonNull
	@SuppressWarnings({"unchecked", "unused"})
	public static ReadersSelectionFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
		ReadersSelectionFragmentArgs returnArgs = new ReadersSelectionFragmentArgs();
		if (savedStateHandle.contains("allowCancel")) {
			boolean allowCancel;
			// The cast unboxes the stored Boolean. A null stored under the key would therefore
			// throw NullPointerException here, not the IllegalArgumentException used for a missing
			// key.
			allowCancel = (Boolean) savedStateHandle.get("allowCancel");
			returnArgs.arguments.put("allowCancel", allowCancel);
		} else {
			throw new IllegalArgumentException("Required argument \"allowCancel\" is missing and does not have an android:defaultValue");
		}
		return returnArgs;
	}

	@SuppressWarnings("unchecked")
	public boolean getAllowCancel() {
		return (boolean) arguments.get("allowCancel");
	}

	@SuppressWarnings({"unchecked", "ConstantConditions"})
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		if (arguments.containsKey("allowCancel")) {
			boolean allowCancel = (boolean) arguments.get("allowCancel");
			__result.putBoolean("allowCancel", allowCancel);
		}
		return __result;
	}

	@NonNull
	@SuppressWarnings({"unchecked", "ConstantConditions"})
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle __result = new SavedStateHandle();
		if (arguments.containsKey("allowCancel")) {
			boolean allowCancel = (boolean) arguments.get("allowCancel");
			__result.set("allowCancel", allowCancel);
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		ReadersSelectionFragmentArgs that = (ReadersSelectionFragmentArgs) object;
		// Presence is compared before values. Because every instance made here holds the key, the
		// value comparison below decides the result.
		if (arguments.containsKey("allowCancel") != that.arguments.containsKey("allowCancel")) {
			return false;
		}
		if (getAllowCancel() != that.getAllowCancel()) {
			return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int hashCode() {
		int result = 1;
		// Yields 32 for true (31·1 + 1) and 31 for false (31·1 + 0). This stays consistent with
		// equals, which compares only this value.
		result = 31 * result + (getAllowCancel()?1:0);
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String toString() {
		return "ReadersSelectionFragmentArgs{"
				+ "allowCancel=" + getAllowCancel()
				+ "}";
	}

	@SuppressWarnings("unchecked")
	public static final class Builder {
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		public Builder(ReadersSelectionFragmentArgs original) {
			// Copies the original's map, so calls to setAllowCancel on this builder never change
			// the original instance.
			this.arguments.putAll(original.arguments);
		}

		@SuppressWarnings("unchecked")
		public Builder(boolean allowCancel) {
			this.arguments.put("allowCancel", allowCancel);
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public ReadersSelectionFragmentArgs build() {
			// The constructor copies the map, so each build returns an instance that later setter
			// calls on this builder cannot change.
			ReadersSelectionFragmentArgs result = new ReadersSelectionFragmentArgs(arguments);
			return result;
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public Builder setAllowCancel(boolean allowCancel) {
			this.arguments.put("allowCancel", allowCancel);
			return this;
		}

		@SuppressWarnings({"unchecked", "GetterOnBuilder"})
		public boolean getAllowCancel() {
			return (boolean) arguments.get("allowCancel");
		}
	}
}
