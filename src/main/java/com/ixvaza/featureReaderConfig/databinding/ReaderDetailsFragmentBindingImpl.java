/*
 * Binds ReaderDetailsViewModel state to the reader details views. A single mDirtyFlags bit mask,
 * guarded by synchronized(this), records what changed: setViewModel, invalidateAll and the
 * onChange handlers set bits in it. executeBindings takes and clears the mask, reads only the
 * observables whose bits are set, registers them by slot so later changes return through
 * onFieldChange, and then writes only the affected views. The loading flag, the up-to-date flag
 * and the presence of a current version decide which views show, which badge and text are used,
 * and whether the update controls appear. The included toolbar binding is invalidated, checked and
 * rebound along with this one.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.ixvaza.commonresources.R;
import com.ixvaza.commonresources.databinding.TransparentToolbarBinding;
import com.ixvaza.featureReaderConfig.BR;
import com.ixvaza.featureReaderConfig.generated.callback.OnClickListener;
import com.ixvaza.featureReaderConfig.ui.ReaderBindingAdapterKt;
import com.ixvaza.featureReaderConfig.ui.update.details.ReaderDetailsViewModel;
import com.model.ixvaza.model.reader.ReaderModel;
import com.model.ixvaza.model.reader.ReaderUpdateVersions;
import com.model.ixvaza.model.reader.ReaderVersionNumber;

import reader.info.ReaderInfo2;

import androidx.appcompat.content.res.AppCompatResources;

import app.state.ObservableValue;

/**
 * Implements OnClickListener.Listener so that the listener object created in the constructor can
 * route update-button clicks back into _internalCallbackOnClick.
 */
public class ReaderDetailsFragmentBindingImpl extends ReaderDetailsFragmentBinding implements com.ixvaza.featureReaderConfig.generated.callback.OnClickListener.Listener {

    /**
     * Eighteen binding slots, indices 0 to 17, match the bindings array read by the private
     * constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The transparent_toolbar layout is included inside slot 1, the ConstraintLayout, and its
        // binding lands in slot 16.
        sIncludes.setIncludes(1, new String[] {"transparent_toolbar"}, new int[] {16}, new int[] {R.layout.transparent_toolbar});
        sViewsWithIds = new SparseIntArray();
        // update_title is located by its view id rather than by a binding tag, and it goes to slot
        // 17.
        sViewsWithIds.put(com.ixvaza.featureReaderConfig.R.id.update_title, 17);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * The inner ConstraintLayout at slot 1 that hosts the toolbar include; it gets no public field
     * in the base class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;

    /**
     * mapBindings walks the root view once and fills all 18 slots, which the private constructor
     * then casts to their view types.
     */
    public ReaderDetailsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ReaderDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the local field count, one for each observable slot 0 to 6 handled in
        // onFieldChange. The array indices fix which view goes to which field, so the slot numbers
        // in sIncludes and sViewsWithIds must stay in step with these casts.
        super(bindingComponent, root, 7, (TextView) bindings[11], (TextView) bindings[12], (ProgressBar) bindings[8], (Button) bindings[15],
            (TextView) bindings[3], (ImageView) bindings[2], (TextView) bindings[4], (ScrollView) bindings[0], (TextView) bindings[10],
            (TextView) bindings[9], (TransparentToolbarBinding) bindings[16], (ImageView) bindings[5], (TextView) bindings[7],
            (CardView) bindings[6], (TextView) bindings[13], (ImageView) bindings[14], (TextView) bindings[17]);
        // Each bound view's tag is cleared once mapBindings has located it.
        this.firmwareTitle.setTag(null);
        this.firmwareVersion.setTag(null);
        this.mboundView01 = (ConstraintLayout) bindings[1];
        this.mboundView01.setTag(null);
        this.pbConnection.setTag(null);
        this.performUpdateButton.setTag(null);
        this.readerName.setTag(null);
        this.readerPreview.setTag(null);
        this.readerVersion.setTag(null);
        this.scrollView.setTag(null);
        this.serialNumber.setTag(null);
        this.serialNumberTitle.setTag(null);
        // Attaches the toolbar as a child binding so that it is rebound together with this one.
        setContainedBinding(this.toolbar);
        this.updateAvailableBadge.setTag(null);
        this.updateBriefing.setTag(null);
        this.updateDetails.setTag(null);
        this.updateNotes.setTag(null);
        this.updateNotesBadge.setTag(null);
        setRootTag(root);
        // Source id 1 is passed along, but _internalCallbackOnClick ignores it because this is the
        // only callback.
        mCallback10 = new OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with bit 8 alone, so the first
        // executeBindings runs a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but every mask in executeBindings includes bit 8,
                // so the next pass still refreshes every view and attaches the click listener.
                mDirtyFlags = 0x100L;
        }
        // Forces the included toolbar to rebind as well; otherwise it would keep its stale values
        // after a full refresh.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any local bit is set, and otherwise defers to the toolbar,
            // so one dirty toolbar is enough to return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves this binding
        // untouched.
        if (BR.viewModel == variableId) {
            setViewModel((ReaderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReaderDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 7 appears in every read mask in executeBindings, so a new view model re-reads
            // all six observables and re-registers each slot.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case ids are the slot numbers given to updateLiveDataRegistration in
        // executeBindings, and slot 4 is the toolbar. An unknown id returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReaderInfo((ObservableValue<ReaderInfo2>) object, fieldId);
            case 1 :
                return onChangeViewModelReaderType((ObservableValue<ReaderModel>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((ObservableValue<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLatestVersion((ObservableValue<ReaderUpdateVersions>) object, fieldId);
            case 4 :
                return onChangeToolbar((TransparentToolbarBinding) object, fieldId);
            case 5 :
                return onChangeViewModelReaderIsUpToDate((ObservableValue<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelCurrentVersion((ObservableValue<ReaderVersionNumber>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReaderInfo(ObservableValue<ReaderInfo2> ViewModelReaderInfo, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0 dirty; any other field id is reported
        // as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReaderType(ObservableValue<ReaderModel> ViewModelReaderType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableValue<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLatestVersion(ObservableValue<ReaderUpdateVersions> ViewModelLatestVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(TransparentToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReaderIsUpToDate(ObservableValue<Boolean> ViewModelReaderIsUpToDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentVersion(ObservableValue<ReaderVersionNumber> ViewModelCurrentVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so changes that arrive while the views are
        // written set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderDetailsViewModel viewModel = mViewModel;
        // Bits 3, 7 and 8 (0x188) mean that the latest version, the view model or everything
        // changed. getString below is reached only under the same mask, so this format id is never
        // 0 when it is used.
        int updateBriefingFormat = (dirtyFlags & 0x188L) != 0L ? R.string.you_ll_update_your_reader_to_version_s : 0;
        String readerVersionText = null;
        String viewModelReaderInfoSerial;
        ReaderModel viewModelReaderTypeGetValue;
        Boolean viewModelLoadingGetValue;
        boolean readerIsUpToDate;
        String badgeContentDescription;
        int badgeTint;
        Drawable badgeDrawable;
        int currentVersionVisibility;
        String viewModelCurrentVersionToString;
        int pbConnectionVisibility;
        ObservableValue<Boolean> viewModelLoading;
        int readerInfoVisibility;
        String updateBriefingText;

        // 0x1ef covers bits 0 to 8 except bit 4, so a toolbar-only change skips the whole read
        // phase, leaves every local at its default, and updates no views here.
        if ((dirtyFlags & 0x1efL) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                ObservableValue<ReaderInfo2> viewModelReaderInfo;
                // With no view model every observable is null, and registering null in a slot
                // drops any earlier observer held there.
                if (viewModel != null) {
                    // read viewModel.readerInfo
                    viewModelReaderInfo = viewModel.getReaderInfo();
                } else {
                    viewModelReaderInfo = null;
                }
                // Registers slot 0 so a later change to readerInfo calls onFieldChange with id 0
                // and sets bit 0.
                updateLiveDataRegistration(0, viewModelReaderInfo);
                ReaderInfo2 viewModelReaderInfoGetValue;
                if (viewModelReaderInfo != null) {
                    viewModelReaderInfoGetValue = viewModelReaderInfo.getValue();
                } else {
                    viewModelReaderInfoGetValue = null;
                }
                if (viewModelReaderInfoGetValue != null) {
                    viewModelReaderInfoSerial = viewModelReaderInfoGetValue.getSerial();
                } else {
                    viewModelReaderInfoSerial = null;
                }
            } else {
                viewModelReaderInfoSerial = null;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableValue<ReaderModel> viewModelReaderType;
                if (viewModel != null) {
                    // read viewModel.readerType
                    viewModelReaderType = viewModel.getReaderType();
                } else {
                    viewModelReaderType = null;
                }
                updateLiveDataRegistration(1, viewModelReaderType);
                if (viewModelReaderType != null) {
                    viewModelReaderTypeGetValue = viewModelReaderType.getValue();
                } else {
                    viewModelReaderTypeGetValue = null;
                }
            } else {
                viewModelReaderTypeGetValue = null;
            }
            long loadingFlags = dirtyFlags & 0x184L;
            if (loadingFlags != 0L) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                } else {
                    viewModelLoadingGetValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing loading value counts as
                // not loading.
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if (loadingFlags != 0L) {
                    if (loading) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x200184L) != 0L) {
                    if (loading) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // While loading, the progress bar is VISIBLE and the reader info views are GONE;
                // when loading ends the two swap.
                pbConnectionVisibility = loading ? View.VISIBLE : View.GONE;
                readerInfoVisibility = loading ? View.GONE : View.VISIBLE;
            } else {
                viewModelLoading = null;
                viewModelLoadingGetValue = null;
                pbConnectionVisibility = 0;
                readerInfoVisibility = 0;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableValue<ReaderUpdateVersions> viewModelLatestVersion;
                if (viewModel != null) {
                    // read viewModel.latestVersion
                    viewModelLatestVersion = viewModel.getLatestVersion();
                } else {
                    viewModelLatestVersion = null;
                }
                updateLiveDataRegistration(3, viewModelLatestVersion);
                ReaderUpdateVersions viewModelLatestVersionGetValue;
                if (viewModelLatestVersion != null) {
                    viewModelLatestVersionGetValue = viewModelLatestVersion.getValue();
                } else {
                    viewModelLatestVersionGetValue = null;
                }
                ReaderVersionNumber firmwareVersion;
                if (viewModelLatestVersionGetValue != null) {
                    firmwareVersion = viewModelLatestVersionGetValue.getFirmwareVersion();
                } else {
                    firmwareVersion = null;
                }
                String firmwareVersionToString = firmwareVersion != null ? firmwareVersion.toString() : null;
                updateBriefingText = getRoot().getContext().getString(updateBriefingFormat, firmwareVersionToString);
            } else {
                updateBriefingText = null;
            }
            // 0x1e4 covers bit 2 as well as bits 5 to 8, because the update-controls visibility
            // computed later needs readerIsUpToDate whenever loading changes.
            if ((dirtyFlags & 0x1e4L) != 0L) {
                ObservableValue<Boolean> viewModelReaderIsUpToDate;
                if (viewModel != null) {
                    // read viewModel.readerIsUpToDate
                    viewModelReaderIsUpToDate = viewModel.getReaderIsUpToDate();
                } else {
                    viewModelReaderIsUpToDate = null;
                }
                updateLiveDataRegistration(5, viewModelReaderIsUpToDate);
                readerIsUpToDate = ViewDataBinding.safeUnbox(viewModelReaderIsUpToDate != null ? viewModelReaderIsUpToDate.getValue() : null);
                // Bit 0x400 marks up to date and 0x200 marks not up to date. These later pick the
                // format for the reader version text.
                if ((dirtyFlags & 0x1e0L) != 0L) {
                    if (readerIsUpToDate) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1a0L) != 0L) {
                    if (readerIsUpToDate) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                // Bit 0x200000 is set only when the reader is not up to date. It tells the step
                // after the read phase to re-read loading for the update controls.
                if ((dirtyFlags & 0x1a4L) != 0L) {
                    if (readerIsUpToDate) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x1a0L) != 0L) {
                    // When the reader is up to date, the badge uses the updated description, the
                    // green tint and check_badge_16. Otherwise it uses the update-available
                    // description, the primary colour and update_badge_16.
                    badgeContentDescription = updateAvailableBadge.getResources()
                        .getString(readerIsUpToDate ? com.ixvaza.featureReaderConfig.R.string.cd_updated_badge
                        : com.ixvaza.featureReaderConfig.R.string.cd_update_available_badge);
                    badgeTint = readerIsUpToDate
                        ? ViewDataBinding.getColorFromResource(updateAvailableBadge,
                        com.ixvaza.featureReaderConfig.R.color.green_text_color)
                        : ViewDataBinding.getColorFromResource(updateAvailableBadge,
                        com.ixvaza.featureReaderConfig.R.color.primary);
                    badgeDrawable = readerIsUpToDate
                        ? AppCompatResources.getDrawable(updateAvailableBadge.getContext(),
                        com.ixvaza.featureReaderConfig.R.drawable.check_badge_16)
                        : AppCompatResources.getDrawable(updateAvailableBadge.getContext(),
                        com.ixvaza.featureReaderConfig.R.drawable.update_badge_16);
                } else {
                    badgeDrawable = null;
                    badgeContentDescription = null;
                    badgeTint = 0;
                }
            } else {
                badgeDrawable = null;
                badgeContentDescription = null;
                badgeTint = 0;
                readerIsUpToDate = false;
            }
            if ((dirtyFlags & 0x1e0L) != 0L) {
                ObservableValue<ReaderVersionNumber> viewModelCurrentVersion;
                if (viewModel != null) {
                    // read viewModel.currentVersion
                    viewModelCurrentVersion = viewModel.getCurrentVersion();
                } else {
                    viewModelCurrentVersion = null;
                }
                updateLiveDataRegistration(6, viewModelCurrentVersion);
                ReaderVersionNumber viewModelCurrentVersionGetValue;
                if (viewModelCurrentVersion != null) {
                    viewModelCurrentVersionGetValue = viewModelCurrentVersion.getValue();
                } else {
                    viewModelCurrentVersionGetValue = null;
                }
                long currentVersionFlags = dirtyFlags & 0x1c0L;
                if (currentVersionFlags != 0L) {
                    // A null current version hides both the reader version text and the badge. For
                    // example, value null gives GONE, and any non-null value gives VISIBLE.
                    boolean hasCurrentVersion = viewModelCurrentVersionGetValue != null;
                    if (currentVersionFlags != 0L) {
                        dirtyFlags |= hasCurrentVersion ? 0x1000000L : 0x800000L;
                    }
                    currentVersionVisibility = hasCurrentVersion ? View.VISIBLE : View.GONE;
                } else {
                    currentVersionVisibility = 0;
                }
                if (viewModelCurrentVersionGetValue != null) {
                    viewModelCurrentVersionToString = viewModelCurrentVersionGetValue.toString();
                } else {
                    viewModelCurrentVersionToString = null;
                }
            } else {
                viewModelCurrentVersionToString = null;
                currentVersionVisibility = 0;
            }
        } else {
            badgeDrawable = null;
            updateBriefingText = null;
            viewModelCurrentVersionToString = null;
            viewModelReaderInfoSerial = null;
            viewModelReaderTypeGetValue = null;
            badgeContentDescription = null;
            viewModelLoadingGetValue = null;
            viewModelLoading = null;
            pbConnectionVisibility = 0;
            badgeTint = 0;
            readerIsUpToDate = false;
            currentVersionVisibility = 0;
            readerInfoVisibility = 0;
        }
        int upToDateFormat = (dirtyFlags & 0x400L) != 0L ? R.string.up_to_date_version_s : 0;
        int currentVersionFormat = (dirtyFlags & 0x200L) != 0L ? R.string.current_version_s : 0;
        // Re-reads loading when the reader is not up to date. If only the up-to-date state
        // changed, the read phase left readerInfoVisibility at its default, which is not yet the
        // right value for the update controls.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(2, viewModelLoading);
            // Falls back to the value read earlier when the observable is null, and safeUnbox maps
            // null to false.
            boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : viewModelLoadingGetValue);
            if ((dirtyFlags & 0x184L) != 0L) {
                if (loading) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x200184L) != 0L) {
                dirtyFlags |= loading ? 0x40000L : 0x20000L;
            }
            readerInfoVisibility = loading ? View.GONE : View.VISIBLE;
        }
        long readerVersionFlags = dirtyFlags & 0x1e0L;
        if (readerVersionFlags != 0L) {
            // Whenever this mask is set, the step that sets 0x400 or 0x200 has run, so the chosen
            // format is never 0. For example, an up-to-date reader uses up_to_date_version_s
            // filled with the current version string.
            int readerVersionFormat = readerIsUpToDate ? upToDateFormat : currentVersionFormat;
            readerVersionText = getRoot().getContext().getString(readerVersionFormat, viewModelCurrentVersionToString);
        }
        long updateViewsFlags = dirtyFlags & 0x1a4L;
        int updateViewsVisibility;
        if (updateViewsFlags != 0L) {
            // The update controls are hidden when the reader is up to date. Otherwise they follow
            // readerInfoVisibility, so they show only when an update is available and nothing is
            // loading.
            updateViewsVisibility = readerIsUpToDate ? View.GONE : readerInfoVisibility;
        } else {
            updateViewsVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x184L) != 0L) {
            this.firmwareTitle.setVisibility(readerInfoVisibility);
            this.firmwareVersion.setVisibility(readerInfoVisibility);
            this.pbConnection.setVisibility(pbConnectionVisibility);
            this.serialNumber.setVisibility(readerInfoVisibility);
            this.serialNumberTitle.setVisibility(readerInfoVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            // The firmwareVersion view displays the current version value, not the latest version.
            // The latest version only feeds the update briefing.
            TextViewBindingAdapter.setText(this.firmwareVersion, viewModelCurrentVersionToString);
            this.readerVersion.setVisibility(currentVersionVisibility);
            this.updateAvailableBadge.setVisibility(currentVersionVisibility);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // Bit 8 is set only on a full rebind, so the click listener is attached once on the
            // first pass and again after invalidateAll.
            this.performUpdateButton.setOnClickListener(mCallback10);
        }
        if (updateViewsFlags != 0L) {
            this.performUpdateButton.setVisibility(updateViewsVisibility);
            this.updateDetails.setVisibility(updateViewsVisibility);
            this.updateNotes.setVisibility(updateViewsVisibility);
            this.updateNotesBadge.setVisibility(updateViewsVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            // Both adapters receive the reader type value even when it is null, so they must
            // handle a missing type.
            ReaderBindingAdapterKt.bindReaderTypeName(this.readerName, viewModelReaderTypeGetValue);
            ReaderBindingAdapterKt.bindReaderTypeIcon(this.readerPreview, viewModelReaderTypeGetValue);
        }
        if (readerVersionFlags != 0L) {
            TextViewBindingAdapter.setText(this.readerVersion, readerVersionText);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            TextViewBindingAdapter.setText(this.serialNumber, viewModelReaderInfoSerial);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            // The content description is set only at build SDK 4 or higher, and the tint list only
            // at 21 or higher. Below 21 the badge keeps its drawable's own colours.
            if (getBuildSdkInt() >= 4) {
                this.updateAvailableBadge.setContentDescription(badgeContentDescription);
            }
            ImageViewBindingAdapter.setImageDrawable(this.updateAvailableBadge, badgeDrawable);
            if (getBuildSdkInt() >= 21) {
                this.updateAvailableBadge.setImageTintList(Converters.convertColorToColorStateList(badgeTint));
            }
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            TextViewBindingAdapter.setText(this.updateBriefing, updateBriefingText);
        }
        // Rebinds the included toolbar last, after this layout's own views have been written.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixvaza.featureReaderConfig.ui.update.details.ReaderDetailsViewModel viewModel = mViewModel;

        // A click before any view model is set, or after it is cleared, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onUpdateRequested();
        }
    }
    // dirty flag: bits 0-6 mark the observed fields, bit 7 the view model, bit 8 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
