/*
 * Binds one row of a reader selection list, pushing a ReadersAdapterDataSource shared by all rows
 * and a per-row ReaderSelectionData into the card's views. Each setter and each observable change
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings then snapshots and clears
 * those bits and recomputes only the view groups whose inputs changed. A row counts as selected
 * when its reader equals the data source's selected item value, which drives the tick, tints,
 * background and elevation. The shared showReaderNameDetail observable switches between the
 * name/action block and the connection type text.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixvaza.featureReaderConfig.BR;
import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.ReaderBindingAdapterKt;
import com.ixvaza.featureReaderConfig.ui.selection.adapter.ReadersAdapterDataSource;
import com.ixvaza.featureReaderConfig.ui.selection.model.ReaderSelectionData;
import com.model.ixvaza.model.reader.ReaderModel;

import app.state.ObservableValue;

public class ReaderSelectionListItemBindingImpl extends ReaderSelectionListItemBinding  {

    /**
     * No included layouts and no views looked up by id, so mapBindings finds all nine bound views
     * through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The inner ConstraintLayout at binding index 1, whose background reflects the selection;
     * unlike the other views it has no field in the base class.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 selected item changed, 0x2 showReaderNameDetail changed, 0x4 dataSource set, 0x8
     * readerSelectionData set, 0x10 full invalidate. It starts with every bit set until the
     * constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ReaderSelectionListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of bound views; the private constructor casts the returned array by
        // index, so the indexes must match the layout's tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReaderSelectionListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, ids 0 and 1, later routed through
        // onFieldChange; index 0 is the CardView root and index 1 the inner layout.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate each view.
        this.arrow.setTag(null);
        this.cardView.setTag(null);
        this.clNameAndAction.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.readerAction.setTag(null);
        this.readerConnectionType.setTag(null);
        this.readerImg.setTag(null);
        this.readerName.setTag(null);
        this.tick.setTag(null);
        // Associates this binding with the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind; until then the views show only the layout's defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x10 is contained in every mask executeBindings
                // tests, so every view group is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than dataSource and readerSelectionData returns false, telling the caller
        // the variable doesn't belong to this layout.
        if (BR.dataSource == variableId) {
            setDataSource((com.ixvaza.featureReaderConfig.ui.selection.adapter.ReadersAdapterDataSource) variable);
        }
        else if (BR.readerSelectionData == variableId) {
            setReaderSelectionData((com.ixvaza.featureReaderConfig.ui.selection.model.ReaderSelectionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataSource(@Nullable com.ixvaza.featureReaderConfig.ui.selection.adapter.ReadersAdapterDataSource DataSource) {
        // The field is stored before the lock and the bit is set inside it; 0x4 falls in masks
        // 0x1d and 0x16, so both the selection styling and the name-detail visibility are
        // recomputed.
        this.mDataSource = DataSource;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dataSource);
        super.requestRebind();
    }
    @Override
    public void setReaderSelectionData(@Nullable com.ixvaza.featureReaderConfig.ui.selection.model.ReaderSelectionData ReaderSelectionData) {
        // 0x8 falls in masks 0x1d and 0x18, so new row data refreshes the selection styling and
        // the reader name, type, icon and arrow, but not the name-detail visibility.
        this.mReaderSelectionData = ReaderSelectionData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.readerSelectionData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match those passed to updateLiveDataRegistration: 0 is the selected item and 1
        // is showReaderNameDetail. Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedItem((ObservableValue<ReaderModel>) object, fieldId);
            case 1 :
                return onChangeShowReaderNameDetail((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedItem(ObservableValue<ReaderModel> SelectedItem, int fieldId) {
        // Only BR._all, a whole-value change, marks the row dirty; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowReaderNameDetail(ObservableValue<java.lang.Boolean> ShowReaderNameDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadersAdapterDataSource dataSource = mDataSource;
        ReaderSelectionData readerSelectionData = mReaderSelectionData;
        // Fallbacks for when a branch below does not run; the configurable visibility starts at
        // GONE.
        int readerSelectionDataConfigurableViewVISIBLEViewGONE = android.view.View.GONE;
        java.lang.String readerSelectionDataReaderName = null;
        ReaderModel readerSelectionDataReader = null;
        ReaderModel selectedItemValue = null;
        int showReaderNameDetailViewVISIBLEViewGONE = 0;
        int showReaderNameDetailViewGONEViewVISIBLE = 0;
        Drawable tickDrawable = null;
        Drawable backgroundDrawable = null;
        int tickTintColor = 0;
        int readerImgTintColor = 0;
        float cardElevation = 0.0f;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1d is every bit except 0x2. For example, dirty 0x2 gives 0x2 & 0x1d = 0, so the
            // selected item is not re-read when only the name-detail flag changed.
            if ((dirtyFlags & 0x1dL) != 0) {
                ObservableValue<ReaderModel> selectedItem = null;
                if (dataSource != null) {
                    // read dataSource.selectedItem
                    selectedItem = dataSource.getSelectedItem();
                }
                // Registers the current selectedItem (null when there is no data source) as local
                // field 0, so later value changes come back through onChangeSelectedItem.
                updateLiveDataRegistration(0, selectedItem);

                if (selectedItem != null) {
                    // read dataSource.selectedItem.value
                    selectedItemValue = selectedItem.getValue();
                }
            }
            // 0x16 = 0x2 | 0x4 | 0x10: recomputed when the flag observable changes, the data
            // source is replaced, or on a full invalidate.
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableValue<java.lang.Boolean> showReaderNameDetail = null;
                if (dataSource != null) {
                    // read dataSource.showReaderNameDetail
                    showReaderNameDetail = dataSource.getShowReaderNameDetail();
                }
                // Registered as local field 1, so a change reaches onChangeShowReaderNameDetail
                // and sets 0x2.
                updateLiveDataRegistration(1, showReaderNameDetail);

                java.lang.Boolean showReaderNameDetailGetValue = null;
                if (showReaderNameDetail != null) {
                    // read dataSource.showReaderNameDetail.value
                    showReaderNameDetailGetValue = showReaderNameDetail.getValue();
                }
                // read safeUnbox(dataSource.showReaderNameDetail.value)
                boolean isShowReaderNameDetail = ViewDataBinding.safeUnbox(showReaderNameDetailGetValue);
                if((dirtyFlags & 0x16L) != 0) {
                    if(isShowReaderNameDetail) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                }

                // read safeUnbox(dataSource.showReaderNameDetail.value) ? View.VISIBLE : View.GONE
                showReaderNameDetailViewVISIBLEViewGONE = (isShowReaderNameDetail) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read safeUnbox(dataSource.showReaderNameDetail.value) ? View.GONE : View.VISIBLE
                showReaderNameDetailViewGONEViewVISIBLE = (isShowReaderNameDetail) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x18 = 0x8 | 0x10: configurable is only read when row data was set or on a full
            // invalidate.
            if ((dirtyFlags & 0x18L) != 0) {
                boolean readerSelectionDataConfigurable = false;
                if (readerSelectionData != null) {
                    // read readerSelectionData.configurable
                    readerSelectionDataConfigurable = readerSelectionData.getConfigurable();
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(readerSelectionDataConfigurable) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read readerSelectionData.configurable ? View.VISIBLE : View.GONE
                readerSelectionDataConfigurableViewVISIBLEViewGONE = (readerSelectionDataConfigurable) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                readerSelectionDataConfigurableViewVISIBLEViewGONE = android.view.View.VISIBLE;
            }

            // The reader is read on every 0x1d pass because the selection check below needs it
            // even when only the selected item changed.
            if (readerSelectionData != null) {
                // read readerSelectionData.reader
                readerSelectionDataReader = readerSelectionData.getReader();
            }
            // The name only feeds the content description, which is applied under the same 0x18
            // mask.
            if ((dirtyFlags & 0x18L) != 0 && readerSelectionDataReader != null) {
                // read readerSelectionData.reader.name
                readerSelectionDataReaderName = readerSelectionDataReader.name();
            }

            // False when the row has no reader. Otherwise ReaderModel.equals against the shared
            // selected value decides, so only rows whose reader equals the selection are styled as
            // selected.
            boolean readerIsSelected = false;
            if (readerSelectionDataReader != null) {
                // read readerSelectionData.reader.equals(dataSource.selectedItem.value)
                readerIsSelected = readerSelectionDataReader.equals(selectedItemValue);
            }
            if((dirtyFlags & 0x1dL) != 0) {
                if(readerIsSelected) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }

            // Selected: tick_readers tinted primary, readerImg background tinted primary, bordered
            // background, elevation_shadow. Unselected: ic_radio_unselected, transparent tints,
            // borderless background, elevation_no_shadow.
            tickDrawable = AppCompatResources.getDrawable(tick.getContext(), (readerIsSelected) ? R.drawable.tick_readers : R.drawable.ic_radio_unselected);
            readerImgTintColor = getColorFromResource(readerImg, (readerIsSelected) ? R.color.primary : android.R.color.transparent);
            tickTintColor = getColorFromResource(tick, (readerIsSelected) ? R.color.primary : R.color.transparent);
            backgroundDrawable = AppCompatResources.getDrawable(mboundView0.getContext(), (readerIsSelected) ? R.drawable.secondary_with_borders_button_background : R.drawable.secondary_without_borders_button_background);
            cardElevation = cardView.getResources().getDimension((readerIsSelected) ? R.dimen.elevation_shadow : R.dimen.elevation_no_shadow);
        }
        else {
            readerSelectionDataConfigurableViewVISIBLEViewGONE = android.view.View.VISIBLE;
        }
        // batch finished

        if ((dirtyFlags & 0x18L) != 0) {
            // Both visibilities come from the configurable value. The reader, which is null
            // without row data, is handed to the adapters; readerConnectionType receives two
            // adapter calls in sequence.
            this.arrow.setVisibility(readerSelectionDataConfigurableViewVISIBLEViewGONE);
            this.readerAction.setVisibility(readerSelectionDataConfigurableViewVISIBLEViewGONE);
            ReaderBindingAdapterKt.bindReaderTypeName(this.readerConnectionType, readerSelectionDataReader);
            ReaderBindingAdapterKt.bindReaderTypeConnection(this.readerConnectionType, readerSelectionDataReader);
            ReaderBindingAdapterKt.bindReaderTypeIcon(this.readerImg, readerSelectionDataReader);
            ReaderBindingAdapterKt.bindReaderTypeName(this.readerName, readerSelectionDataReader);
            if (getBuildSdkInt() >= 4) {
                // Uses the reader's name, which stays null when the row has no reader.
                this.readerImg.setContentDescription(readerSelectionDataReaderName);
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Selection styling is applied whenever the selected item, the data source, the row
            // data or a full invalidate is dirty.
            this.cardView.setCardElevation(cardElevation);
            ViewBindingAdapter.setBackground(this.mboundView0, backgroundDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.tick, tickDrawable);
            if (getBuildSdkInt() >= 21) {
                // API 21 is the level where View.setBackgroundTintList and
                // ImageView.setImageTintList exist; below it the tints are left unset.
                this.readerImg.setBackgroundTintList(Converters.convertColorToColorStateList(readerImgTintColor));
                this.tick.setImageTintList(Converters.convertColorToColorStateList(tickTintColor));
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Applied under 0x16 using the opposite pair computed above.
            this.clNameAndAction.setVisibility(showReaderNameDetailViewVISIBLEViewGONE);
            this.readerConnectionType.setVisibility(showReaderNameDetailViewGONEViewVISIBLE);
        }
    }
}
