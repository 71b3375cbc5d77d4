/*
 * Binds the tax input layout, whose root is a CustomTextInputLayout that contains an
 * AmountEditText. bind looks up the edit text by id and reuses the root view as tilCustom. If the
 * edit text is missing, it throws a NullPointerException that names its id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.text.AmountEditText;
import com.ixvaza.viewutils.customviews.CustomTextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class TaxInputLayoutBinding implements ViewBinding {
  @NonNull
  private final CustomTextInputLayout rootView;

  @NonNull
  public final AmountEditText editTextTip;

  @NonNull
  public final CustomTextInputLayout tilCustom;

  private TaxInputLayoutBinding(@NonNull CustomTextInputLayout rootView,
      @NonNull AmountEditText editTextTip, @NonNull CustomTextInputLayout tilCustom) {
    this.rootView = rootView;
    this.editTextTip = editTextTip;
    this.tilCustom = tilCustom;
  }

  @Override
  @NonNull
  public CustomTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand when asked, so the returned root is the layout's
    // own root. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.tax_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxInputLayoutBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the view whose id was looked up last.
    int id;
    missingId: {
      // The edit text is the only child that needs a lookup, so it is also the only id this method
      // can report as missing.
      id = R.id.editTextTip;
      AmountEditText editTextTip = (AmountEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTip == null) {
        break missingId;
      }

      // The root itself serves as tilCustom, so rootView and tilCustom always refer to the same
      // object. This cast and the one below throw ClassCastException for a root of any other type.
      CustomTextInputLayout tilCustom = (CustomTextInputLayout) rootView;

      return new TaxInputLayoutBinding((CustomTextInputLayout) rootView, editTextTip, tilCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
