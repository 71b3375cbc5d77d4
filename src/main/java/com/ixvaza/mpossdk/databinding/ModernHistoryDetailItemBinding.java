/*
 * Binds the views of the modern_history_detail_item layout, a LinearLayout root holding nine
 * required children, to typed fields. Either inflate overload inflates the layout and passes the
 * root to bind, which looks up each id in order, casts it and builds the object through the
 * private constructor. The first id not found ends the lookups and is reported by resource name in
 * a NullPointerException, so an instance always holds non-null views.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ModernHistoryDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout extraEndLayout;

  /**
   * Typed as CircleImageView, so the cast in bind fails with ClassCastException if the view with
   * this id in the layout is of another type.
   */
  @NonNull
  public final CircleImageView imageViewItem;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPercentageAmount;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final View view2;

  /**
   * Plain assignment of views that bind has already resolved and checked for null.
   */
  private ModernHistoryDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout extraEndLayout, @NonNull CircleImageView imageViewItem,
      @NonNull LinearLayout itemLayout, @NonNull LinearLayout textLayout,
      @NonNull TextView textViewDescription, @NonNull TextView textViewName,
      @NonNull TextView textViewPercentageAmount, @NonNull TextView textViewPrice,
      @NonNull View view2) {
    this.rootView = rootView;
    this.extraEndLayout = extraEndLayout;
    this.imageViewItem = imageViewItem;
    this.itemLayout = itemLayout;
    this.textLayout = textLayout;
    this.textViewDescription = textViewDescription;
    this.textViewName = textViewName;
    this.textViewPercentageAmount = textViewPercentageAmount;
    this.textViewPrice = textViewPrice;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the nine ids in declaration order. For example, if textViewName is missing, the
   * lookups for the three later views are skipped and the message names textViewName. A root that
   * is not a LinearLayout fails at the cast in the return with ClassCastException.
   */
  @NonNull
  public static ModernHistoryDetailItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break is the only exit besides the return and leads to the error path, with id still
    // holding the failing lookup.
    missingId: {
      id = R.id.extraEndLayout;
      RelativeLayout extraEndLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraEndLayout == null) {
        break missingId;
      }

      id = R.id.imageViewItem;
      CircleImageView imageViewItem = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.textLayout;
      LinearLayout textLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPercentageAmount;
      TextView textViewPercentageAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPercentageAmount == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ModernHistoryDetailItemBinding((LinearLayout) rootView, extraEndLayout,
          imageViewItem, itemLayout, textLayout, textViewDescription, textViewName,
          textViewPercentageAmount, textViewPrice, view2);
    }
    // getResourceName gives the package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModernHistoryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ModernHistoryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the item root; attaching through inflate would
    // return parent instead and hand bind the wrong view.
    View root = inflater.inflate(R.layout.modern_history_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
