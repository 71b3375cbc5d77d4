/*
 * Converts a User to and from an Android Parcel and wraps it for Parceler. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection and pass it to the static write and read, which
 * walk the fields in one fixed sequence, so read must consume exactly what write produced. Each
 * User is preceded by an int id, so an instance met again in the same parcel is written as its id
 * alone and read back as the same object.
 */
package com.ixvaza.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

/**
 * Holds one User so Android can parcel it; getParcel returns the User that either the constructor
 * or createFromParcel supplied.
 */
public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User>
{

    private User user;
    /**
     * Each top-level unparcel starts with a fresh IdentityCollection, so instance ids only have meaning
     * within one parcel.
     */
    public static final Parcelable.Creator<com.ixvaza.model.User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {


                public User$$Parcelable createFromParcel(Parcel parcel) {
                    return new User$$Parcelable(com.ixvaza.model.User$$Parcelable.read(parcel, new IdentityCollection()));
                }

                public User$$Parcelable[] newArray(int size) {
                    return new User$$Parcelable[size] ;
                }

            }
    ;

    public User$$Parcelable(User user) {
        this.user = user;
    }

    /**
     * Zero declares no special contents, such as file descriptors, in the flattened form.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are passed on to writeParcelable for the profile Bitmap and do not affect the
     * other fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(user, parcel, flags, new IdentityCollection());
    }

    /**
     * The first int is the instance id; the returned User is either an object already built from
     * this parcel or a new one filled field by field.
     */
    public static User read(Parcel parcel, IdentityCollection parcelPosCallback) {
        int i = parcel.readInt();
        // An id already seen in this parcel refers back to an instance read earlier
        if (parcelPosCallback.containsKey(i)) {
            // A key that is reserved but not yet filled belongs to an instance that is still being
            // built, so there is no object to hand back.
            if (parcelPosCallback.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (User) parcelPosCallback.get(i);
        }
        // The id is reserved before any field is read, so ids claimed by later reads follow the
        // same numbering that write used when it assigned them.
        int nextId = parcelPosCallback.reserve();
        User user = new User();
        // Registering the empty User before its fields are read means a later back-reference to
        // this id returns this same object.
        parcelPosCallback.put(nextId, user);
        user.lastName = parcel.readString();
        user.zipCode = parcel.readString();
        // Only 1 reads as true; write emits 1 or 0, so any other int would read as false.
        user.manualEntry = (1 == parcel.readInt());
        user.birthdate = parcel.readString();
        user.occupation = parcel.readString();
        user.fullHistory = (1 == parcel.readInt());
        user.city = parcel.readString();
        user.generalOptionsAvailable = (1 == parcel.readInt());
        user.userHistory = (1 == parcel.readInt());
        // The Bitmap is read with this class's loader; a null written by writeParcelable reads
        // back as null.
        user.profileImage = ((Bitmap)parcel.readParcelable(com.ixvaza.model.User$$Parcelable.class.getClassLoader()));
        user.editDiscounts = (1 == parcel.readInt());
        user.canUploadPhoto = (1 == parcel.readInt());
        user.enabled = (1 == parcel.readInt());
        user.refunds = (1 == parcel.readInt());
        user.editPromos = (1 == parcel.readInt());
        user.password = parcel.readString();
        user.editSignature = (1 == parcel.readInt());
        user.hasSubusers = (1 == parcel.readInt());
        user.editClients = (1 == parcel.readInt());
        user.countryCode = parcel.readString();
        user.addressLine2 = parcel.readString();
        user.id = parcel.readInt();
        user.createSubusers = (1 == parcel.readInt());
        user.closeBatch = (1 == parcel.readInt());
        user.profileImageUrl = parcel.readString();
        user.email = parcel.readString();
        user.editTips = (1 == parcel.readInt());
        user.hasPin = (1 == parcel.readInt());
        user.isSubuser = (1 == parcel.readInt());
        user.catalogEditor = (1 == parcel.readInt());
        user.address = parcel.readString();
        user.useDecidirWs = (1 == parcel.readInt());
        user.provinceId = parcel.readInt();
        user.annulments = (1 == parcel.readInt());
        user.token = parcel.readString();
        user.firstName = parcel.readString();
        user.termsURLes = parcel.readString();
        user.termsURLen = parcel.readString();
        user.phone = parcel.readString();
        user.termsAccepted = (1 == parcel.readInt());
        user.feedbackAvailable = (1 == parcel.readInt());
        user.hash = parcel.readString();
        user.countryCodeNumeric = parcel.readString();
        // Also stores the User under the id taken from the parcel, which matches nextId when both
        // sides assigned ids in the same order.
        parcelPosCallback.put(i, user);
        return user;
    }

    /**
     * Writes the id first and then, for a User not yet written, every field; the sequence below
     * must match read line for line, so adding or moving a field means changing both.
     */
    public static void write(User user, Parcel parcel, int i, IdentityCollection parcelPosCallback) {
        // -1 means this User has not been written into the current parcel yet.
        int key = parcelPosCallback.getKey(user);
        if (key == -1) {
            // put gives the User its id and returns it; writing it before the fields lets read
            // register the instance before it reads them.
            parcel.writeInt(parcelPosCallback.put(user));
            parcel.writeString(user.lastName);
            parcel.writeString(user.zipCode);
            parcel.writeInt(((user.manualEntry) ? 1 : 0));
            parcel.writeString(user.birthdate);
            parcel.writeString(user.occupation);
            parcel.writeInt(((user.fullHistory) ? 1 : 0));
            parcel.writeString(user.city);
            parcel.writeInt(((user.generalOptionsAvailable) ? 1 : 0));
            parcel.writeInt(((user.userHistory) ? 1 : 0));
            parcel.writeParcelable(user.profileImage, i);
            parcel.writeInt(((user.editDiscounts) ? 1 : 0));
            parcel.writeInt(((user.canUploadPhoto) ? 1 : 0));
            parcel.writeInt(((user.enabled) ? 1 : 0));
            parcel.writeInt(((user.refunds) ? 1 : 0));
            parcel.writeInt(((user.editPromos) ? 1 : 0));
            parcel.writeString(user.password);
            parcel.writeInt(((user.editSignature) ? 1 : 0));
            parcel.writeInt(((user.hasSubusers) ? 1 : 0));
            parcel.writeInt(((user.editClients) ? 1 : 0));
            parcel.writeString(user.countryCode);
            parcel.writeString(user.addressLine2);
            parcel.writeInt(user.id);
            parcel.writeInt(((user.createSubusers) ? 1 : 0));
            parcel.writeInt(((user.closeBatch) ? 1 : 0));
            parcel.writeString(user.profileImageUrl);
            parcel.writeString(user.email);
            parcel.writeInt(((user.editTips) ? 1 : 0));
            parcel.writeInt(((user.hasPin) ? 1 : 0));
            parcel.writeInt(((user.isSubuser) ? 1 : 0));
            parcel.writeInt(((user.catalogEditor) ? 1 : 0));
            parcel.writeString(user.address);
            parcel.writeInt(((user.useDecidirWs) ? 1 : 0));
            parcel.writeInt(user.provinceId);
            parcel.writeInt(((user.annulments) ? 1 : 0));
            parcel.writeString(user.token);
            parcel.writeString(user.firstName);
            parcel.writeString(user.termsURLes);
            parcel.writeString(user.termsURLen);
            parcel.writeString(user.phone);
            parcel.writeInt(((user.termsAccepted) ? 1 : 0));
            parcel.writeInt(((user.feedbackAvailable) ? 1 : 0));
            parcel.writeString(user.hash);
            parcel.writeString(user.countryCodeNumeric);
            return;
        } else {
            // A User already written is sent as its id only, and read resolves that id to the
            // earlier object.
            parcel.writeInt(key);
            return;
        }
    }

    /**
     * Returns the wrapped User, which may be the one rebuilt by createFromParcel.
     */
    public User getParcel() {
        return user;
    }


}
