/*
 * Wraps the client edit form layout so callers reach its fourteen child views through typed fields
 * instead of repeated lookups. Callers use either inflate, which creates the view tree and then
 * hands it to bind, or bind on a view that already exists. Bind checks every child in a fixed
 * order and stops at the first one absent from the tree. It throws a NullPointerException naming
 * that id, so a built instance never has a null field.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class MaterialClientEditBinding {
  /**
   * Held privately and exposed by getRoot; bind casts the passed root to ScrollView, so that root
   * must be a ScrollView or a ClassCastException is thrown.
   */
  private final ScrollView rootView;

  public final TextInputEditText address;

  public final TextInputEditText birthdate;

  public final TextInputEditText city;

  public final TextInputEditText country;

  public final TextInputEditText dni;

  public final TextInputLayout dniInputLayout;

  public final TextInputEditText email;

  public final AppCompatImageView imageEmail;

  public final AppCompatImageView imageName;

  public final AppCompatTextView moreData;

  public final TextInputEditText name;

  public final TextInputEditText phone;

  public final TextInputEditText province;

  public final TextInputEditText zipCode;

  /**
   * Private, so instances come only from bind, after every argument has been checked as non-null.
   */
  private MaterialClientEditBinding(ScrollView rootView, TextInputEditText address,
      TextInputEditText birthdate, TextInputEditText city, TextInputEditText country,
      TextInputEditText dni, TextInputLayout dniInputLayout, TextInputEditText email,
      AppCompatImageView imageEmail, AppCompatImageView imageName, AppCompatTextView moreData,
      TextInputEditText name, TextInputEditText phone, TextInputEditText province,
      TextInputEditText zipCode) {
    this.rootView = rootView;
    this.address = address;
    this.birthdate = birthdate;
    this.city = city;
    this.country = country;
    this.dni = dni;
    this.dniInputLayout = dniInputLayout;
    this.email = email;
    this.imageEmail = imageEmail;
    this.imageName = imageName;
    this.moreData = moreData;
    this.name = name;
    this.phone = phone;
    this.province = province;
    this.zipCode = zipCode;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, so the
   * root's layout attributes from the layout file are not applied until a caller adds it
   * somewhere.
   */
  public static MaterialClientEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialClientEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // next step, so the returned root is the inflated view itself and not the parent.
    View root = inflater.inflate(R.layout.material_client_edit, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, whether it came from inflate or from elsewhere, as long as it holds all the
   * ids below with the expected view types; a view with a matching id but another type fails the
   * cast with a ClassCastException.
   */
  public static MaterialClientEditBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every check breaks out of this labelled block, so control reaches the error code below only
    // when a lookup returned null; the normal path returns from inside the block.
    missingId: {
      // The id is stored before each lookup so that after a break it still names the child that
      // was missing.
      id = R.id.address;
      TextInputEditText address = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.birthdate;
      TextInputEditText birthdate = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputEditText city = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      TextInputEditText country = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.dni;
      TextInputEditText dni = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dni == null) {
        break missingId;
      }

      id = R.id.dniInputLayout;
      TextInputLayout dniInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dniInputLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imageEmail;
      AppCompatImageView imageEmail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.imageName;
      AppCompatImageView imageName = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageName == null) {
        break missingId;
      }

      id = R.id.moreData;
      AppCompatTextView moreData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreData == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.province;
      TextInputEditText province = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.zipCode;
      TextInputEditText zipCode = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root's cast to ScrollView happens
      // here, after the children are found.
      return new MaterialClientEditBinding((ScrollView) rootView, address, birthdate, city, country,
          dni, dniInputLayout, email, imageEmail, imageName, moreData, name, phone, province,
          zipCode);
    }
    // Example: if address is found but birthdate is not, id still holds R.id.birthdate, and its
    // full resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
