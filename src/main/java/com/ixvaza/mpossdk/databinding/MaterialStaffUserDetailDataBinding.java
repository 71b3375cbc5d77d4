/*
 * Binds the staff user detail data layout: a ConstraintLayout root holding a permissions
 * LinearLayout and eleven text views for history, last access and permissions. inflate builds the
 * tree from the layout resource and passes its root to bind. bind looks up all twelve children by
 * id in a fixed order. Every one is required, and the first missing one ends the lookup with a
 * NullPointerException carrying its resource name. The resulting binding exposes each view as a
 * public final field.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class MaterialStaffUserDetailDataBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child here that is not a TextView; bind checks only that it exists under
   * R.id.ll_permissions.
   */
  @NonNull
  public final LinearLayout llPermissions;

  @NonNull
  public final TextView tvHistoryHeader;

  @NonNull
  public final TextView tvLastAccess;

  @NonNull
  public final TextView tvLastAccessLabel;

  @NonNull
  public final TextView tvPermissionCheckOtherUsers;

  @NonNull
  public final TextView tvPermissionEditCatalog;

  @NonNull
  public final TextView tvPermissionEditClients;

  @NonNull
  public final TextView tvPermissionGeneralHistory;

  @NonNull
  public final TextView tvPermissionMakeAnnulments;

  @NonNull
  public final TextView tvPermissionOwnHistory;

  @NonNull
  public final TextView tvPermissionRefunds;

  @NonNull
  public final TextView tvPermissionsLabel;

  /**
   * Private, with bind as its only caller, so every field is non-null once a binding exists.
   */
  private MaterialStaffUserDetailDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPermissions, @NonNull TextView tvHistoryHeader,
      @NonNull TextView tvLastAccess, @NonNull TextView tvLastAccessLabel,
      @NonNull TextView tvPermissionCheckOtherUsers, @NonNull TextView tvPermissionEditCatalog,
      @NonNull TextView tvPermissionEditClients, @NonNull TextView tvPermissionGeneralHistory,
      @NonNull TextView tvPermissionMakeAnnulments, @NonNull TextView tvPermissionOwnHistory,
      @NonNull TextView tvPermissionRefunds, @NonNull TextView tvPermissionsLabel) {
    this.rootView = rootView;
    this.llPermissions = llPermissions;
    this.tvHistoryHeader = tvHistoryHeader;
    this.tvLastAccess = tvLastAccess;
    this.tvLastAccessLabel = tvLastAccessLabel;
    this.tvPermissionCheckOtherUsers = tvPermissionCheckOtherUsers;
    this.tvPermissionEditCatalog = tvPermissionEditCatalog;
    this.tvPermissionEditClients = tvPermissionEditClients;
    this.tvPermissionGeneralHistory = tvPermissionGeneralHistory;
    this.tvPermissionMakeAnnulments = tvPermissionMakeAnnulments;
    this.tvPermissionOwnHistory = tvPermissionOwnHistory;
    this.tvPermissionRefunds = tvPermissionRefunds;
    this.tvPermissionsLabel = tvPermissionsLabel;
  }

  @NonNull
  public View getRoot() {
    // Same object as getRootLayout, typed as View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MaterialStaffUserDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialStaffUserDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the parent can supply layout parameters; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.material_staff_user_detail_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialStaffUserDetailDataBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing view. With
    // tv_lastAccess missing, id is R.id.tv_lastAccess and the nine lookups after it never run.
    missingId: {
      id = R.id.ll_permissions;
      LinearLayout llPermissions = ViewBindings.findChildViewById(rootView, id);
      if (llPermissions == null) {
        break missingId;
      }

      id = R.id.tv_historyHeader;
      TextView tvHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryHeader == null) {
        break missingId;
      }

      id = R.id.tv_lastAccess;
      TextView tvLastAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvLastAccess == null) {
        break missingId;
      }

      id = R.id.tv_lastAccessLabel;
      TextView tvLastAccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastAccessLabel == null) {
        break missingId;
      }

      id = R.id.tv_permissionCheckOtherUsers;
      TextView tvPermissionCheckOtherUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionCheckOtherUsers == null) {
        break missingId;
      }

      id = R.id.tv_permissionEditCatalog;
      TextView tvPermissionEditCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionEditCatalog == null) {
        break missingId;
      }

      id = R.id.tv_permissionEditClients;
      TextView tvPermissionEditClients = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionEditClients == null) {
        break missingId;
      }

      id = R.id.tv_permissionGeneralHistory;
      TextView tvPermissionGeneralHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionGeneralHistory == null) {
        break missingId;
      }

      id = R.id.tv_permissionMakeAnnulments;
      TextView tvPermissionMakeAnnulments = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMakeAnnulments == null) {
        break missingId;
      }

      id = R.id.tv_permissionOwnHistory;
      TextView tvPermissionOwnHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionOwnHistory == null) {
        break missingId;
      }

      id = R.id.tv_permissionRefunds;
      TextView tvPermissionRefunds = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionRefunds == null) {
        break missingId;
      }

      id = R.id.tv_permissionsLabel;
      TextView tvPermissionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionsLabel == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; casting the root throws ClassCastException
      // if it is not a ConstraintLayout.
      return new MaterialStaffUserDetailDataBinding((ConstraintLayout) rootView, llPermissions,
          tvHistoryHeader, tvLastAccess, tvLastAccessLabel, tvPermissionCheckOtherUsers,
          tvPermissionEditCatalog, tvPermissionEditClients, tvPermissionGeneralHistory,
          tvPermissionMakeAnnulments, tvPermissionOwnHistory, tvPermissionRefunds,
          tvPermissionsLabel);
    }
    // The thrown message uses the resource name of id, so it names the view rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
