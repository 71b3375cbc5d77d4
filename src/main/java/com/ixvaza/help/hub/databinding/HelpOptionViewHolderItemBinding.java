/*
 * Binds the help_option_view_holder_item layout, which has an icon ImageView and a title TextView
 * under a LinearLayout root. Both inflate overloads inflate the layout and then call bind. bind
 * looks up the icon and then the title, and throws a NullPointerException naming the first id it
 * cannot find, so a binding it returns never holds a null view.
 */
package com.ixvaza.help.hub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvaza.help.hub.R;

public final class HelpOptionViewHolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewTitle;

  private HelpOptionViewHolderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewIcon, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpOptionViewHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpOptionViewHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the item's root is returned; passing the parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.help_option_view_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpOptionViewHolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked before the title, so when both are missing the message names
      // image_view_icon.
      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new HelpOptionViewHolderItemBinding((LinearLayout) rootView, imageViewIcon, textViewTitle);
    }
    // Resolves the id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
