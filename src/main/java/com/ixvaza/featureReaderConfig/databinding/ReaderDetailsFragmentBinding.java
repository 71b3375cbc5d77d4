/*
 * Declares the typed view holder for the reader details layout. It holds one public final
 * reference per view in reader_details_fragment, the included toolbar as its own binding, and a
 * bindable ReaderDetailsViewModel slot. Every static inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or bind with that same layout id, so the data binding runtime
 * supplies the concrete subclass and fills the fields through the protected constructor. Callers
 * hand a view model to setViewModel, which the subclass implements to push the model's values into
 * these views.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.databinding.TransparentToolbarBinding;
import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.update.details.ReaderDetailsViewModel;

public abstract class ReaderDetailsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView firmwareTitle;

    @NonNull
    public final TextView firmwareVersion;

    @NonNull
    public final ProgressBar pbConnection;

    @NonNull
    public final Button performUpdateButton;

    @NonNull
    public final TextView readerName;

    @NonNull
    public final ImageView readerPreview;

    @NonNull
    public final TextView readerVersion;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView serialNumber;

    @NonNull
    public final TextView serialNumberTitle;

    @NonNull
    public final TransparentToolbarBinding toolbar;

    @NonNull
    public final ImageView updateAvailableBadge;

    @NonNull
    public final TextView updateBriefing;

    @NonNull
    public final CardView updateDetails;

    @NonNull
    public final TextView updateNotes;

    @NonNull
    public final ImageView updateNotesBadge;

    @NonNull
    public final TextView updateTitle;

    /**
     * Holds the current view model for getViewModel; the subclass writes it in setViewModel before
     * scheduling a rebind, and it may be null.
     */
    @Bindable
    protected ReaderDetailsViewModel mViewModel;

    /**
     * The subclass resolves every view before this call and passes them in. _localFieldCount is
     * the number of observable slots the subclass tracks, and each view argument is stored
     * unchanged.
     */
    protected ReaderDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView firmwareTitle, TextView firmwareVersion, ProgressBar pbConnection,
        Button performUpdateButton, TextView readerName, ImageView readerPreview,
        TextView readerVersion, ScrollView scrollView, TextView serialNumber,
        TextView serialNumberTitle, TransparentToolbarBinding toolbar,
        ImageView updateAvailableBadge, TextView updateBriefing, CardView updateDetails,
        TextView updateNotes, ImageView updateNotesBadge, TextView updateTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firmwareTitle = firmwareTitle;
        this.firmwareVersion = firmwareVersion;
        this.pbConnection = pbConnection;
        this.performUpdateButton = performUpdateButton;
        this.readerName = readerName;
        this.readerPreview = readerPreview;
        this.readerVersion = readerVersion;
        this.scrollView = scrollView;
        this.serialNumber = serialNumber;
        this.serialNumberTitle = serialNumberTitle;
        this.toolbar = toolbar;
        this.updateAvailableBadge = updateAvailableBadge;
        this.updateBriefing = updateBriefing;
        this.updateDetails = updateDetails;
        this.updateNotes = updateNotes;
        this.updateNotesBadge = updateNotesBadge;
        this.updateTitle = updateTitle;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind; passing null clears the
     * bound values on the next pass.
     */
    public abstract void setViewModel(@Nullable ReaderDetailsViewModel viewModel);

    @Nullable
    public ReaderDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingUtil component, so callers need not supply one.
     */
    @NonNull
    public static ReaderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReaderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, and the runtime returns the binding class
        // registered for it.
        return ViewDataBinding.<ReaderDetailsFragmentBinding>inflateInternal(inflater, R.layout.reader_details_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ReaderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReaderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<ReaderDetailsFragmentBinding>inflateInternal(inflater, R.layout.reader_details_fragment, null, false, component);
    }

    /**
     * Binds to a view that has already been inflated from reader_details_fragment, again with the
     * default component.
     */
    public static ReaderDetailsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReaderDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from reader_details_fragment, because the
        // runtime chooses the binding class by layout id.
        return (ReaderDetailsFragmentBinding)bind(component, view, R.layout.reader_details_fragment);
    }
}
