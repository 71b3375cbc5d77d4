/*
 * Gives typed access to the sale summary content layout, a constraint-layout root holding a
 * recycler view of options, and creates that binding either by inflating the layout resource or by
 * binding a view that is already inflated. The short inflate and bind overloads add the default
 * binding component and forward to the overloads that take a component, which hand the layout id
 * to ViewDataBinding. No bindable variable is declared, so callers fill the option list through
 * rvOptions directly.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvaza.mpossdk.R;

/**
 * Abstract so that the concrete subclass can locate the views and supply the binding behaviour;
 * callers obtain instances only through inflate or bind.
 */
public abstract class SaleSummaryFragmentContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContentRoot;

  @NonNull
  public final RecyclerView rvOptions;


  /**
   * Subclasses pass the root and the option list already found in the inflated tree;
   * _localFieldCount is how many observed fields the subclass tracks.
   */
  protected SaleSummaryFragmentContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContentRoot,
      RecyclerView rvOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContentRoot = clContentRoot;
    this.rvOptions = rvOptions;
  }

  @NonNull
  public static SaleSummaryFragmentContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaleSummaryFragmentContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SaleSummaryFragmentContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false the
    // inflated view is not added to root.
    return ViewDataBinding.<SaleSummaryFragmentContentLayoutBinding>inflateInternal(inflater, R.layout.sale_summary_fragment_content_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SaleSummaryFragmentContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the new root gets no layout params from a
    // parent.
    return ViewDataBinding.<SaleSummaryFragmentContentLayoutBinding>inflateInternal(inflater, R.layout.sale_summary_fragment_content_layout, null, false, component);
  }

  public static SaleSummaryFragmentContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaleSummaryFragmentContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds or creates the binding for view under this layout id, and the cast relies on that
    // layout mapping to this class.
    return (SaleSummaryFragmentContentLayoutBinding)bind(component, view, R.layout.sale_summary_fragment_content_layout);
  }
}
