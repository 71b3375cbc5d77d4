/*
 * Binds the client address form layout to typed view fields. inflate inflates
 * R.layout.client_input_form, attaches it to a parent if asked, and hands the root to bind. bind
 * looks up each of the ten required child views by id and builds the binding only when all of them
 * are found. The binding keeps no state beyond final references to those views and the root, so
 * callers read and write the form through the public fields once inflate or bind returns. A layout
 * missing any listed id fails at once with a NullPointerException that names the id, rather than
 * yielding a partly filled binding.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one final reference per form view. address, apartment, city and zipCode each pair a
 * TextInputEditText with its TextInputLayout, while state is an AppCompatTextView and stateSpinner
 * an AppCompatSpinner rather than an input pair.
 */
public final class ClientInputFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText apartment;

  @NonNull
  public final TextInputLayout apartmentLayout;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final AppCompatTextView state;

  @NonNull
  public final AppCompatSpinner stateSpinner;

  @NonNull
  public final TextInputEditText zipCode;

  @NonNull
  public final TextInputLayout zipCodeLayout;

  private ClientInputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText address, @NonNull TextInputLayout addressLayout,
      @NonNull TextInputEditText apartment, @NonNull TextInputLayout apartmentLayout,
      @NonNull TextInputEditText city, @NonNull TextInputLayout cityLayout,
      @NonNull AppCompatTextView state, @NonNull AppCompatSpinner stateSpinner,
      @NonNull TextInputEditText zipCode, @NonNull TextInputLayout zipCodeLayout) {
    this.rootView = rootView;
    this.address = address;
    this.addressLayout = addressLayout;
    this.apartment = apartment;
    this.apartmentLayout = apartmentLayout;
    this.city = city;
    this.cityLayout = cityLayout;
    this.state = state;
    this.stateSpinner = stateSpinner;
    this.zipCode = zipCode;
    this.zipCodeLayout = zipCodeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientInputFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater gives the root no layout params from a container, so use the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout params and inflate
    // returns the form root itself, not the parent; the view is then added by hand. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.client_input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientInputFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id holding the first view that was not found, checked in declaration order.
    missingId: {
      id = R.id.address;
      TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.apartment;
      TextInputEditText apartment = ViewBindings.findChildViewById(rootView, id);
      if (apartment == null) {
        break missingId;
      }

      id = R.id.apartmentLayout;
      TextInputLayout apartmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (apartmentLayout == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputEditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.state;
      AppCompatTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      AppCompatSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.zipCode;
      TextInputEditText zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      id = R.id.zipCodeLayout;
      TextInputLayout zipCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView must itself be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ClientInputFormBinding((ConstraintLayout) rootView, address, addressLayout,
          apartment, apartmentLayout, city, cityLayout, state, stateSpinner, zipCode,
          zipCodeLayout);
    }
    // Example: if zipCode is absent, id still holds R.id.zipCode, getResourceName turns it into
    // its package:id/zipCode form, and that form ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
