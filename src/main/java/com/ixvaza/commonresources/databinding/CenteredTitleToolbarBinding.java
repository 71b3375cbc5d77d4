/*
 * Abstract data-binding holder for the centered_title_toolbar layout. It exposes the back button,
 * the title text and the ConstraintLayout container, plus three bindable variables: the inverted
 * colors, a back-click callback and the title string. Getters read the protected m-fields
 * directly, while setters are abstract so a subclass can record which variable changed and
 * schedule a rebind. The static inflate and bind methods route through ViewDataBinding, supply the
 * default DataBindingComponent when none is given, and cast the result to this type.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.R;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public abstract class CenteredTitleToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Only null versus non-null matters to the subclass. Any non-null value, even Boolean.FALSE,
   * selects the inverted colors.
   */
  @Bindable
  protected Boolean mInverted;

  /**
   * Invoked with no arguments when the back button is clicked. While it is null, the subclass
   * hides the back button.
   */
  @Bindable
  protected Function0<Unit> mBackOnClick;

  @Bindable
  protected String mToolbarTitle;

  protected CenteredTitleToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, AppCompatTextView title, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setInverted(@Nullable Boolean inverted);

  @Nullable
  public Boolean getInverted() {
    return mInverted;
  }

  public abstract void setBackOnClick(@Nullable Function0<Unit> backOnClick);

  @Nullable
  public Function0<Unit> getBackOnClick() {
    return mBackOnClick;
  }

  public abstract void setToolbarTitle(@Nullable String toolbarTitle);

  @Nullable
  public String getToolbarTitle() {
    return mToolbarTitle;
  }

  @NonNull
  public static CenteredTitleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the Object-typed overload with the default component. The cast there relies on
    // this layout producing a CenteredTitleToolbarBinding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CenteredTitleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static CenteredTitleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, then casts the binding returned for this layout
    // ID.
    return (CenteredTitleToolbarBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.centered_title_toolbar, null, false, component);
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static CenteredTitleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CenteredTitleToolbarBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.centered_title_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static CenteredTitleToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static CenteredTitleToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CenteredTitleToolbarBinding)bind(component, view, R.layout.centered_title_toolbar);
  }
}
