/*
 * Wraps an inflated material_security_code_layout tree with a ScrollView root and two included
 * sections, each exposed as its own nested binding rather than a raw view. bind finds each
 * section's view by id, hands it to that section's binding bind method, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialSecurityCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CvvDniInputViewBinding cvvDniInput;

  @NonNull
  public final ClientInputFormBinding extraDataInput;

  private MaterialSecurityCodeLayoutBinding(@NonNull ScrollView rootView,
      @NonNull CvvDniInputViewBinding cvvDniInput, @NonNull ClientInputFormBinding extraDataInput) {
    this.rootView = rootView;
    this.cvvDniInput = cvvDniInput;
    this.extraDataInput = extraDataInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSecurityCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSecurityCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_security_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSecurityCodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvvDniInput;
      // Found as a plain View because CvvDniInputViewBinding.bind, not this class, binds its
      // children.
      View cvvDniInput = ViewBindings.findChildViewById(rootView, id);
      if (cvvDniInput == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null; an exception from it
      // ends this method before extraDataInput is searched.
      CvvDniInputViewBinding binding_cvvDniInput = CvvDniInputViewBinding.bind(cvvDniInput);

      id = R.id.extraDataInput;
      View extraDataInput = ViewBindings.findChildViewById(rootView, id);
      if (extraDataInput == null) {
        break missingId;
      }
      ClientInputFormBinding binding_extraDataInput = ClientInputFormBinding.bind(extraDataInput);

      // The ScrollView root is cast here; a root of another type fails with ClassCastException.
      return new MaterialSecurityCodeLayoutBinding((ScrollView) rootView, binding_cvvDniInput,
          binding_extraDataInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
