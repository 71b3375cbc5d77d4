/*
 * Holds typed references to the views of the client detail data layout, found once by id so
 * callers don't search for them again. inflate creates the layout and passes its root to bind.
 * bind uses the root itself as clientDataLayout and requires each of eleven child text views. It
 * stops at the first missing id and throws NullPointerException naming that resource.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class MaterialClientDetailDataBinding {

    /** initialized in {@code bind} */
    public final LinearLayout clientDataLayout;

    /** initialized in {@code bind} */
    public final AppCompatTextView personAddressLabel;

    /** initialized in {@code bind} */
    public final AppCompatTextView personBirthday;

    /** initialized in {@code bind} */
    public final AppCompatTextView personBirthdayLabel;

    /** initialized in {@code bind} */
    public final AppCompatTextView personCity;

    /** initialized in {@code bind} */
    public final AppCompatTextView personDni;

    /** initialized in {@code bind} */
    public final AppCompatTextView personDniLabel;

    /** initialized in {@code bind} */
    public final AppCompatTextView personPhone;

    /** initialized in {@code bind} */
    public final AppCompatTextView personPhoneLabel;

    /** initialized in {@code bind} */
    public final AppCompatTextView personState;

    /** initialized in {@code bind} */
    public final AppCompatTextView personStreet;

    /** initialized in {@code bind} */
    public final AppCompatTextView personZipcode;
    /**
     * The same object as clientDataLayout, because bind passes the root for both.
     */
    private final LinearLayout rootView;


    private MaterialClientDetailDataBinding(LinearLayout rootView,
            LinearLayout clientDataLayout, AppCompatTextView personAddressLabel,
            AppCompatTextView personBirthday, AppCompatTextView personBirthdayLabel,
            AppCompatTextView personCity, AppCompatTextView personDni,
            AppCompatTextView personDniLabel, AppCompatTextView personPhone,
            AppCompatTextView personPhoneLabel, AppCompatTextView personState,
            AppCompatTextView personStreet, AppCompatTextView personZipcode) {
        this.rootView = rootView;
        this.clientDataLayout = clientDataLayout;
        this.personAddressLabel = personAddressLabel;
        this.personBirthday = personBirthday;
        this.personBirthdayLabel = personBirthdayLabel;
        this.personCity = personCity;
        this.personDni = personDni;
        this.personDniLabel = personDniLabel;
        this.personPhone = personPhone;
        this.personPhoneLabel = personPhoneLabel;
        this.personState = personState;
        this.personStreet = personStreet;
        this.personZipcode = personZipcode;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout params are not resolved against any container.
     */
    public static MaterialClientDetailDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MaterialClientDetailDataBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view afterwards, so bind gets the
        // inflated root and not the parent; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.material_client_detail_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout and each child an AppCompatTextView, or a ClassCastException
     * is thrown at the matching cast.
     */
    public static MaterialClientDetailDataBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the missing resource
        // id, so the code after the block can name it.
        missingId: {
            LinearLayout clientDataLayout = (LinearLayout) rootView;

            id = R.id.person_address_label;
            AppCompatTextView personAddressLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personAddressLabel == null) {
                break missingId;
            }

            id = R.id.person_birthday;
            AppCompatTextView personBirthday = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personBirthday == null) {
                break missingId;
            }

            id = R.id.person_birthday_label;
            AppCompatTextView personBirthdayLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personBirthdayLabel == null) {
                break missingId;
            }

            id = R.id.person_city;
            AppCompatTextView personCity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personCity == null) {
                break missingId;
            }

            id = R.id.person_dni;
            AppCompatTextView personDni = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personDni == null) {
                break missingId;
            }

            id = R.id.person_dni_label;
            AppCompatTextView personDniLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personDniLabel == null) {
                break missingId;
            }

            id = R.id.person_phone;
            AppCompatTextView personPhone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personPhone == null) {
                break missingId;
            }

            id = R.id.person_phone_label;
            AppCompatTextView personPhoneLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personPhoneLabel == null) {
                break missingId;
            }

            id = R.id.person_state;
            AppCompatTextView personState = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personState == null) {
                break missingId;
            }

            id = R.id.person_street;
            AppCompatTextView personStreet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personStreet == null) {
                break missingId;
            }

            id = R.id.person_zipcode;
            AppCompatTextView personZipcode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personZipcode == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found their view.
            return new MaterialClientDetailDataBinding((LinearLayout) rootView, clientDataLayout,
                    personAddressLabel, personBirthday, personBirthdayLabel, personCity, personDni,
                    personDniLabel, personPhone, personPhoneLabel, personState, personStreet,
                    personZipcode);
        }
        // getResourceName returns the full package:type/entry form, for example ending in
        // id/person_zipcode, which makes the exception message identify the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
