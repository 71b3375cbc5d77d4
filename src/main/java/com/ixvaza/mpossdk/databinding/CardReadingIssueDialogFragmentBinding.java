/*
 * Declares the binding type for the card reading issue dialog layout, with one bindable view
 * model. The static inflate and bind methods all lead to inflateInternal or bind with
 * R.layout.card_reading_issue_dialog_fragment. The overloads without a component pass
 * DataBindingUtil's default component. Subclasses supply setViewmodel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.dialogs.readingCardIssue.CardReadingIssueViewModel;
import com.ixvaza.mpossdk.R;

/**
 * Callers hold this type; the concrete subclass behind it comes from inflateInternal or bind.
 */
public abstract class CardReadingIssueDialogFragmentBinding extends ViewDataBinding {
  @Bindable
  protected CardReadingIssueViewModel mViewmodel;


  /**
   * _localFieldCount tells the base class how many observable fields it may track.
   */
  protected CardReadingIssueDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each subclass decides whether setting the model marks bindings dirty.
   */
  public abstract void setViewmodel(@Nullable CardReadingIssueViewModel viewmodel);

  @Nullable
  public CardReadingIssueViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static CardReadingIssueDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardReadingIssueDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardReadingIssueDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardReadingIssueDialogFragmentBinding>inflateInternal(inflater, R.layout.card_reading_issue_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardReadingIssueDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root is not added to any
    // ViewGroup.
    return ViewDataBinding.<CardReadingIssueDialogFragmentBinding>inflateInternal(inflater, R.layout.card_reading_issue_dialog_fragment, null, false, component);
  }

  public static CardReadingIssueDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardReadingIssueDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this dialog layout.
    return (CardReadingIssueDialogFragmentBinding)bind(component, view, R.layout.card_reading_issue_dialog_fragment);
  }
}
