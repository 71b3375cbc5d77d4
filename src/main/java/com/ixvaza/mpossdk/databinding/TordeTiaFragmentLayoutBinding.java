/*
 * Declares typed references to the views of the transport_cards_fragment_layout and a bindable
 * TordeTiaViewModel, plus the inflate and bind entry points for that layout. Each view field is
 * filled once by the protected constructor from views the subclass has already resolved, and none
 * is reassigned. The model is written only through setViewModel, left to subclasses, while
 * getViewModel just returns the stored field. The non-deprecated overloads forward to the
 * component-taking ones with DataBindingUtil.getDefaultComponent(), and those hand the fixed
 * layout id to the ViewDataBinding base class.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

import app.transport.cards.TordeTiaViewModel;

public abstract class TordeTiaFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clRootTordeTia;

  /**
   * A ConstraintLayout Group: a visibility set on it is applied to every view it references.
   */
  @NonNull
  public final Group groupEmptyStateTordeTia;

  @NonNull
  public final ImageButton ibBackButtom;

  @NonNull
  public final ImageView ivTordeTiaEmptyStateImg;

  /**
   * Only the view reference is held here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView toolbarTitleTordeTia;

  @NonNull
  public final TextView tvEditGarlaNor;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTordeTiaEmptyStateSubtitle;

  @NonNull
  public final TextView tvTordeTiaEmptyStateTitle;

  /**
   * Holds the model last passed to setViewModel, or null before the first call.
   */
  @Bindable
  protected TordeTiaViewModel mViewModel;

  /**
   * All view arguments are non-null and come from this layout; _localFieldCount reserves the base
   * class's observable slots.
   */
  protected TordeTiaFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, ConstraintLayout clRootTordeTia,
      Group groupEmptyStateTordeTia, ImageButton ibBackButtom,
      ImageView ivTordeTiaEmptyStateImg, RecyclerView rvList,
      TextView toolbarTitleTordeTia, TextView tvEditGarlaNor, TextView tvSubtitle,
      TextView tvTordeTiaEmptyStateSubtitle, TextView tvTordeTiaEmptyStateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.clRootTordeTia = clRootTordeTia;
    this.groupEmptyStateTordeTia = groupEmptyStateTordeTia;
    this.ibBackButtom = ibBackButtom;
    this.ivTordeTiaEmptyStateImg = ivTordeTiaEmptyStateImg;
    this.rvList = rvList;
    this.toolbarTitleTordeTia = toolbarTitleTordeTia;
    this.tvEditGarlaNor = tvEditGarlaNor;
    this.tvSubtitle = tvSubtitle;
    this.tvTordeTiaEmptyStateSubtitle = tvTordeTiaEmptyStateSubtitle;
    this.tvTordeTiaEmptyStateTitle = tvTordeTiaEmptyStateTitle;
  }

  /**
   * getViewModel returns mViewModel, so an implementation that does not store the argument there
   * leaves the getter returning the old value.
   */
  public abstract void setViewModel(@Nullable TordeTiaViewModel viewModel);

  @Nullable
  public TordeTiaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TordeTiaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing DataBindingUtil.getDefaultComponent() to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TordeTiaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TordeTiaFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TordeTiaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates this fixed layout id; root and attachToRoot keep their
    // LayoutInflater meaning.
    return ViewDataBinding.<TordeTiaFragmentLayoutBinding>inflateInternal(inflater, R.layout.transport_cards_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TordeTiaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller adds getRoot() to a container
    // afterwards.
    return ViewDataBinding.<TordeTiaFragmentLayoutBinding>inflateInternal(inflater, R.layout.transport_cards_fragment_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static TordeTiaFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout.
    return (TordeTiaFragmentLayoutBinding)bind(component, view, R.layout.transport_cards_fragment_layout);
  }
}
