/*
 * Holds the one required navigation argument, "readerType" (a ReaderModel), for the reader lookup
 * screen. It converts that argument between a Bundle, a SavedStateHandle and an in-memory map. The
 * two static factories read and check the key, and the Builder makes new instances or edits a copy
 * of an existing one. toBundle and toSavedStateHandle write the value back out, storing it as a
 * Parcelable or a Serializable depending on which interface ReaderModel implements. Every path
 * uses the literal key "readerType", so readers and writers must agree on that string.
 */
package com.ixvaza.featureReaderConfig.ui.update.lookup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.model.ixvaza.model.reader.ReaderModel;

import java.io.Serializable;
import java.util.HashMap;

public class ReaderLookupFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the only key ever stored is "readerType", and equals,
     * hashCode and the getter all read from it.
     */
    private final HashMap arguments;

    private ReaderLookupFragmentArgs() {
        arguments = new HashMap();
    }

    /**
     * Copies the builder's map instead of keeping it, so calling a setter on the Builder after
     * build() does not change an instance already built.
     */
    private ReaderLookupFragmentArgs(HashMap hashMap) {
        HashMap copy = new HashMap();
        this.arguments = copy;
        copy.putAll(hashMap);
    }

    @NonNull
    public static ReaderLookupFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ReaderLookupFragmentArgs readerLookupFragmentArgs = new ReaderLookupFragmentArgs();
        // The class loader must be set before get(), or the Bundle cannot rebuild a parcelled
        // ReaderModel from this app's classes.
        bundle.setClassLoader(ReaderLookupFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("readerType")) {
            throw new IllegalArgumentException("Required argument \"readerType\" is missing and does not have an android:defaultValue");
        } else {
            // This checks the ReaderModel class, not the stored value, so a type that is neither
            // Parcelable nor Serializable fails here even when the key is present.
            if (!Parcelable.class.isAssignableFrom(ReaderModel.class) && !Serializable.class.isAssignableFrom(ReaderModel.class)) {
                throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // get() returns whatever object was stored; the cast throws ClassCastException if
                // something other than a ReaderModel sits under this key.
                ReaderModel readerType = (ReaderModel)bundle.get("readerType");
                if (readerType == null) {
                    throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
                } else {
                    readerLookupFragmentArgs.arguments.put("readerType", readerType);
                    return readerLookupFragmentArgs;
                }
            }
        }
    }

    @NonNull
    public static ReaderLookupFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        ReaderLookupFragmentArgs readerLookupFragmentArgs = new ReaderLookupFragmentArgs();
        // Unlike fromBundle, no class loader is set and no Parcelable or Serializable check is
        // made, because SavedStateHandle already holds live objects.
        if (!savedStateHandle.contains("readerType")) {
            throw new IllegalArgumentException("Required argument \"readerType\" is missing and does not have an android:defaultValue");
        } else {
            ReaderModel readerType = (ReaderModel)savedStateHandle.get("readerType");
            if (readerType == null) {
                throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
            } else {
                readerLookupFragmentArgs.arguments.put("readerType", readerType);
                return readerLookupFragmentArgs;
            }
        }
    }

    /**
     * Equal only to the same class with the same key presence and equal readerType values, with
     * two nulls counted as equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            if (this.arguments.containsKey("readerType") != ((ReaderLookupFragmentArgs)object).arguments.containsKey("readerType")) {
                return false;
            } else if (this.getReaderType() != null) {
                if (!this.getReaderType().equals(((ReaderLookupFragmentArgs)object).getReaderType())) {
                    return false;
                }
            } else if (((ReaderLookupFragmentArgs)object).getReaderType() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @NonNull
    public ReaderModel getReaderType() {
        return (ReaderModel)this.arguments.get("readerType");
    }

    public int hashCode() {
        int readerTypeHash = 0;
        if (this.getReaderType() != null) {
            readerTypeHash = this.getReaderType().hashCode();
        }

        // Matches equals by hashing only readerType; for example, a readerType whose hashCode is 5
        // gives 31 + 5 = 36, and null gives 31.
        return 31 + readerTypeHash;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("readerType")) {
            ReaderModel readerType = (ReaderModel)this.arguments.get("readerType");
            // When ReaderModel is Parcelable, or the value is null, it goes through putParcelable;
            // casting null is allowed, so a null value is stored as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(ReaderModel.class) || readerType == null) {
                bundle.putParcelable("readerType", (Parcelable)Parcelable.class.cast(readerType));
            } else {
                // Only a non-null value of a non-Parcelable type reaches this check, and it throws
                // if that type is not Serializable either.
                if (!Serializable.class.isAssignableFrom(ReaderModel.class)) {
                    throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("readerType", (Serializable)Serializable.class.cast(readerType));
            }
        }

        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("readerType")) {
            ReaderModel readerType = (ReaderModel)this.arguments.get("readerType");
            // Mirrors toBundle's choice: the Serializable path is taken only for a non-null value
            // whose type is not Parcelable, and every other case is stored as a Parcelable.
            if (!Parcelable.class.isAssignableFrom(ReaderModel.class) && readerType != null) {
                if (!Serializable.class.isAssignableFrom(ReaderModel.class)) {
                    throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                savedStateHandle.set("readerType", (Serializable)Serializable.class.cast(readerType));
            } else {
                savedStateHandle.set("readerType", (Parcelable)Parcelable.class.cast(readerType));
            }
        }

        return savedStateHandle;
    }

    public String toString() {
        return "ReaderLookupFragmentArgs{readerType=" + this.getReaderType() + "}";
    }

    /**
     * Mutable builder that works on its own map; build() copies that map, so one builder can
     * produce several independent instances.
     */
    public static final class Builder {
        private final HashMap arguments;

        public Builder(@NonNull ReaderModel readerType) {
            this.arguments = new HashMap();
            if (readerType == null) {
                throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("readerType", readerType);
            }
        }

        /**
         * Copies the original's entries without rechecking them, so whatever the original held,
         * including its readerType, carries over unchanged.
         */
        public Builder(@NonNull ReaderLookupFragmentArgs original) {
            this.arguments = new HashMap();
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ReaderLookupFragmentArgs build() {
            return new ReaderLookupFragmentArgs(this.arguments);
        }

        @NonNull
        public ReaderModel getReaderType() {
            return (ReaderModel)this.arguments.get("readerType");
        }

        @NonNull
        public Builder setReaderType(@NonNull ReaderModel readerType) {
            // Rejects null just as the first constructor does, so a builder created that way
            // always holds a non-null readerType.
            if (readerType == null) {
                throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("readerType", readerType);
                return this;
            }
        }
    }
}
