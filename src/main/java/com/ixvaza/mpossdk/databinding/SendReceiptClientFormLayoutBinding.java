/*
 * Gives typed access to the views of the send_receipt_client_form_layout layout, whose root is a
 * ScrollView. The inflate methods build the view tree from that layout and pass its root to bind.
 * bind finds each required child by id. It builds an instance through the private constructor only
 * when all of them are present, so every public field of a built binding is non-null. A missing
 * view ends bind with a NullPointerException that names the resource id, while a view of the wrong
 * class fails its cast instead. The fields are final, so a binding stays tied to the one tree it
 * was built from.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class SendReceiptClientFormLayoutBinding {
  /**
   * Root of the inflated tree; bind fills it by casting the view it was given, and both getRoot
   * and getRootScrollView return this object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Form entries come in pairs, a TextInputEditText and a TextInputLayout whose field names share
   * a base, such as address and addressInputLayout; bind looks up each half on its own, so a
   * missing half fails the whole binding.
   */
  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final TextInputLayout addressInputLayout;

  @NonNull
  public final TextInputEditText birthdate;

  @NonNull
  public final TextInputLayout birthdateInputLayout;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final TextInputEditText country;

  @NonNull
  public final TextInputLayout countryInputLayout;

  @NonNull
  public final TextInputEditText dni;

  @NonNull
  public final TextInputLayout dniInputLayout;

  /**
   * imageEmail and imageName are the two image views, and like every other field they must exist
   * in the layout for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView imageEmail;

  @NonNull
  public final AppCompatImageView imageName;

  @NonNull
  public final TextInputEditText mail;

  @NonNull
  public final TextInputLayout mailInputLayout;

  /**
   * moreData is cast only to TextView, so any TextView subclass in the layout satisfies it,
   * whereas the entry fields must be TextInputEditText or TextInputLayout instances.
   */
  @NonNull
  public final TextView moreData;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText postalCode;

  @NonNull
  public final TextInputLayout postalCodeInputLayout;

  @NonNull
  public final TextInputEditText province;

  @NonNull
  public final TextInputLayout provinceInputLayout;

  @NonNull
  public final TextInputEditText telephone;

  @NonNull
  public final TextInputLayout telephoneInputLayout;

  /**
   * Private, so bind is the one way to get an instance; it only stores its arguments and relies on
   * bind having rejected every null beforehand.
   */
  private SendReceiptClientFormLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText address, @NonNull TextInputLayout addressInputLayout,
      @NonNull TextInputEditText birthdate, @NonNull TextInputLayout birthdateInputLayout,
      @NonNull TextInputEditText city, @NonNull TextInputLayout cityInputLayout,
      @NonNull TextInputEditText country, @NonNull TextInputLayout countryInputLayout,
      @NonNull TextInputEditText dni, @NonNull TextInputLayout dniInputLayout,
      @NonNull AppCompatImageView imageEmail, @NonNull AppCompatImageView imageName,
      @NonNull TextInputEditText mail, @NonNull TextInputLayout mailInputLayout,
      @NonNull TextView moreData, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameInputLayout, @NonNull TextInputEditText postalCode,
      @NonNull TextInputLayout postalCodeInputLayout, @NonNull TextInputEditText province,
      @NonNull TextInputLayout provinceInputLayout, @NonNull TextInputEditText telephone,
      @NonNull TextInputLayout telephoneInputLayout) {
    this.rootView = rootView;
    this.address = address;
    this.addressInputLayout = addressInputLayout;
    this.birthdate = birthdate;
    this.birthdateInputLayout = birthdateInputLayout;
    this.city = city;
    this.cityInputLayout = cityInputLayout;
    this.country = country;
    this.countryInputLayout = countryInputLayout;
    this.dni = dni;
    this.dniInputLayout = dniInputLayout;
    this.imageEmail = imageEmail;
    this.imageName = imageName;
    this.mail = mail;
    this.mailInputLayout = mailInputLayout;
    this.moreData = moreData;
    this.name = name;
    this.nameInputLayout = nameInputLayout;
    this.postalCode = postalCode;
    this.postalCodeInputLayout = postalCodeInputLayout;
    this.province = province;
    this.provinceInputLayout = provinceInputLayout;
    this.telephone = telephone;
    this.telephoneInputLayout = telephoneInputLayout;
  }

  /**
   * Returns the same ScrollView as getRootScrollView, typed as View for callers that need only a
   * generic root.
   */
  @NonNull
  public View getRoot() {
    return getRootScrollView();
  }

  @NonNull
  public ScrollView getRootScrollView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * has to add it to a view group itself.
   */
  @NonNull
  public static SendReceiptClientFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendReceiptClientFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate returns the parent rather than
    // the layout root when it attaches, and bind needs the layout root; parent is still passed so
    // the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.send_receipt_client_form_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView in field order and stops at the first one for which ViewBindings.findChildViewById
   * returns null. rootView must be the layout's ScrollView root; any other root type fails the
   * cast when the binding is built.
   */
  @NonNull
  public static SendReceiptClientFormLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so at a break id holds that lookup's id; finding every
    // view returns from inside the block and never reaches the throw below.
    missingId: {
      id = R.id.address;
      // findChildViewById searches below rootView; if the id belongs to a view of another class,
      // the cast throws ClassCastException rather than the NullPointerException below.
      TextInputEditText address = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressInputLayout;
      TextInputLayout addressInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressInputLayout == null) {
        break missingId;
      }

      id = R.id.birthdate;
      TextInputEditText birthdate = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      id = R.id.birthdateInputLayout;
      TextInputLayout birthdateInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (birthdateInputLayout == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputEditText city = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityInputLayout;
      TextInputLayout cityInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      id = R.id.country;
      TextInputEditText country = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryInputLayout;
      TextInputLayout countryInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryInputLayout == null) {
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

      id = R.id.mail;
      TextInputEditText mail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mailInputLayout;
      TextInputLayout mailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailInputLayout == null) {
        break missingId;
      }

      id = R.id.moreData;
      TextView moreData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreData == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.postalCode;
      TextInputEditText postalCode = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.postalCodeInputLayout;
      TextInputLayout postalCodeInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.province;
      TextInputEditText province = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.provinceInputLayout;
      TextInputLayout provinceInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (provinceInputLayout == null) {
        break missingId;
      }

      id = R.id.telephone;
      TextInputEditText telephone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.telephoneInputLayout;
      TextInputLayout telephoneInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (telephoneInputLayout == null) {
        break missingId;
      }

      // This root cast comes after all lookups, so a tree that lacks a child and also has a
      // non-ScrollView root reports the missing child first.
      return new SendReceiptClientFormLayoutBinding((ScrollView) rootView, address,
          addressInputLayout, birthdate, birthdateInputLayout, city, cityInputLayout, country,
          countryInputLayout, dni, dniInputLayout, imageEmail, imageName, mail, mailInputLayout,
          moreData, name, nameInputLayout, postalCode, postalCodeInputLayout, province,
          provinceInputLayout, telephone, telephoneInputLayout);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // says which view is absent, for example one ending in id/address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
