/*
 * Declares the typed view holder for the reader lookup bottom sheet layout. It holds public final
 * references to the caption, title, header guideline, reader list and search progress bar, and it
 * has no bound variables. The static inflate and bind helpers all resolve through ViewDataBinding
 * with the reader_lookup_bottomsheet layout id, and the runtime fills the fields through the
 * protected constructor.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.featureReaderConfig.R;

public abstract class ReaderLookupBottomsheetBinding extends ViewDataBinding {

    @NonNull
    public final TextView bottomSheetCaption;

    @NonNull
    public final TextView bottomSheetTitle;

    @NonNull
    public final Guideline headerGuideline;

    @NonNull
    public final RecyclerView readersList;

    @NonNull
    public final ProgressBar searchingProgress;

    /**
     * Every view is resolved before this call and stored unchanged. _localFieldCount is forwarded
     * to ViewDataBinding for its observable slots.
     */
    protected ReaderLookupBottomsheetBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView bottomSheetCaption, TextView bottomSheetTitle,
        Guideline headerGuideline, RecyclerView readersList, ProgressBar searchingProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetCaption = bottomSheetCaption;
        this.bottomSheetTitle = bottomSheetTitle;
        this.headerGuideline = headerGuideline;
        this.readersList = readersList;
        this.searchingProgress = searchingProgress;
    }

    @NonNull
    public static ReaderLookupBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingUtil component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReaderLookupBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReaderLookupBottomsheetBinding>inflateInternal(inflater, R.layout.reader_lookup_bottomsheet, root, attachToRoot, component);
    }

    @NonNull
    public static ReaderLookupBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReaderLookupBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<ReaderLookupBottomsheetBinding>inflateInternal(inflater, R.layout.reader_lookup_bottomsheet, null, false, component);
    }

    public static ReaderLookupBottomsheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReaderLookupBottomsheetBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for a view inflated from reader_lookup_bottomsheet, because the
        // runtime chooses the binding class by that layout id.
        return (ReaderLookupBottomsheetBinding)bind(component, view, R.layout.reader_lookup_bottomsheet);
    }
}
