/*
 * Builds the navigation actions that leave the reader lookup screen. toLookUp passes straight
 * through to the shared action in SelectReaderNavigationDirections. toReaderDetails creates a
 * ToReaderDetails action that holds a Device and a ReaderModel and reports the destination id
 * R.id.toReaderDetails. That action packs both values into a Bundle under the keys "device" and
 * "readerType", and the receiving screen must read those same keys. Its setters change the action
 * in place, and both setters reject null.
 */
package com.ixvaza.featureReaderConfig.ui.update.lookup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.cps.model.model.reader.Device;
import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.SelectReaderNavigationDirections;
import com.model.ixvaza.model.reader.ReaderModel;

import java.io.Serializable;
import java.util.HashMap;

public class ReaderLookupFragmentDirections {
    /**
     * Private constructor, because the class only groups static factory methods.
     */
    private ReaderLookupFragmentDirections() {
    }

    @NonNull
    public static SelectReaderNavigationDirections.ToLookUp toLookUp(@NonNull ReaderModel readerType) {
        // Delegates to the shared navigation directions, so this action and its argument handling
        // live in SelectReaderNavigationDirections rather than here.
        return SelectReaderNavigationDirections.toLookUp(readerType);
    }

    @NonNull
    public static ToReaderDetails toReaderDetails(@NonNull Device device, @NonNull ReaderModel readerModel) {
        return new ToReaderDetails(device, readerModel);
    }

    public static class ToReaderDetails implements NavDirections {
        /**
         * Maps the argument names "device" and "readerType" to their values; getArguments, equals
         * and hashCode all read from this map.
         */
        private final HashMap arguments;

        /**
         * The device is checked and stored first, so a call where both values are null fails on
         * "device" before readerType is looked at.
         */
        private ToReaderDetails(@NonNull Device device, @NonNull ReaderModel readerType) {
            this.arguments = new HashMap();
            if (device == null) {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("device", device);
                if (readerType == null) {
                    throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("readerType", readerType);
                }
            }
        }

        /**
         * Equal when device, readerType and action id all match, using null-safe equals on each
         * value and requiring the same key presence on both sides.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                com.ixvaza.featureReaderConfig.ui.update.lookup.ReaderLookupFragmentDirections.ToReaderDetails that = (ToReaderDetails)object;
                if (this.arguments.containsKey("device") != that.arguments.containsKey("device")) {
                    return false;
                } else if (this.getDevice() != null) {
                    if (!this.getDevice().equals(that.getDevice())) {
                        return false;
                    }
                } else if (that.getDevice() != null) {
                    return false;
                }

                if (this.arguments.containsKey("readerType") != that.arguments.containsKey("readerType")) {
                    return false;
                } else if (this.getReaderType() != null) {
                    if (!this.getReaderType().equals(that.getReaderType())) {
                        return false;
                    }
                } else if (that.getReaderType() != null) {
                    return false;
                }

                // getActionId returns a fixed resource id, so this test always passes between two
                // ToReaderDetails instances.
                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int getActionId() {
            return R.id.toReaderDetails;
        }

        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on each call, so changing the returned Bundle does not affect
            // the action's stored values.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("device")) {
                Device device = (Device)this.arguments.get("device");
                // A non-null Device whose class is not Parcelable goes through putSerializable;
                // every other case, including null, goes through putParcelable.
                if (!Parcelable.class.isAssignableFrom(Device.class) && device != null) {
                    if (!Serializable.class.isAssignableFrom(Device.class)) {
                        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    bundle.putSerializable("device", (Serializable)Serializable.class.cast(device));
                } else {
                    bundle.putParcelable("device", (Parcelable)Parcelable.class.cast(device));
                }
            }

            if (this.arguments.containsKey("readerType")) {
                ReaderModel readerType = (ReaderModel)this.arguments.get("readerType");
                // Same Parcelable-or-Serializable choice as for the device, and it throws when
                // ReaderModel is neither.
                if (!Parcelable.class.isAssignableFrom(ReaderModel.class) && readerType != null) {
                    if (!Serializable.class.isAssignableFrom(ReaderModel.class)) {
                        throw new UnsupportedOperationException(ReaderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    bundle.putSerializable("readerType", (Serializable)Serializable.class.cast(readerType));
                } else {
                    bundle.putParcelable("readerType", (Parcelable)Parcelable.class.cast(readerType));
                }
            }

            return bundle;
        }

        @NonNull
        public Device getDevice() {
            return (Device)this.arguments.get("device");
        }

        @NonNull
        public ReaderModel getReaderType() {
            return (ReaderModel)this.arguments.get("readerType");
        }

        /**
         * Folds device, readerType and action id together. For example, a device hash of 2 and a
         * readerType hash of 3 give 31*(2+31)=1023, then 31*(1023+3)=31806, and finally 31806 plus
         * the action id.
         */
        public int hashCode() {
            // Used as the action id term whenever getActionId returns 0.
            byte noActionId = 0;
            int hash;
            int result;
            if (this.getDevice() != null) {
                hash = this.getDevice().hashCode();
            } else {
                hash = 0;
            }

            result = 31 * (hash + 31);
            if (this.getReaderType() != null) {
                hash = this.getReaderType().hashCode();
            } else {
                hash = 0;
            }

            hash = 31 * (result + hash);
            result = noActionId;
            if (this.getActionId() != 0) {
                result = this.getActionId();
            }

            return hash + result;
        }

        /**
         * Both setters return this so calls can be chained, and they change this action itself
         * rather than a copy.
         */
        @NonNull
        public ToReaderDetails setDevice(@NonNull Device device) {
            if (device == null) {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("device", device);
                return this;
            }
        }

        @NonNull
        public ToReaderDetails setReaderType(@NonNull ReaderModel readerType) {
            if (readerType == null) {
                throw new IllegalArgumentException("Argument \"readerType\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("readerType", readerType);
                return this;
            }
        }

        public String toString() {
            // Prints the action id followed by both argument values, in the same order the
            // constructor stores them.
            return "ToReaderDetails(actionId=" + this.getActionId() + "){device=" + this.getDevice() + ", readerType=" + this.getReaderType() + "}";
        }
    }
}
