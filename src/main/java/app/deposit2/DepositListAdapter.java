/*
 * Shows deposits in a sticky-header list grouped by month. addItems merges new deposits without
 * duplicates, sorts them newest first and rebuilds the month sections. An optional load-more
 * section at index 0 shows the footer strings as tax-message rows, and an optional loading section
 * at the end shows one spinner row. Both survive regrouping because groupItemsByMonth adds them
 * back. Selection is kept as a section/item index pair, refreshed on click and saved to or
 * restored from a Bundle. Each tap is passed to the click listener.
 */
package app.deposit2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvaza.mpossdk.R;
import com.ixvaza.mpossdk.databinding.DepositTaxMessageBinding;

import org.zakariya.stickyheaders.SectioningAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.deposit.Deposit;
import androidx.core.content.res.ResourcesCompat;
import model.MaterialMoneyHelper;
import section.DepositSection;
import app.ui.theme.TypefaceProvider;

public class DepositListAdapter extends SectioningAdapter {

    private boolean selectable;
    private Context context;
    private boolean showHeaders;
    private OnItemClickListener listener;
    /**
     * A value of -1 in this field or the next means no row is selected. Both indices are relative
     * to the current sections list.
     */
    private volatile int selectedItemIndex = -1;
    private volatile int selectedSectionIndex = -1;
    private ArrayList<DepositSection> sections = new ArrayList<>();
    /**
     * Master list of every deposit received. sections is always rebuilt from it, so it must stay
     * sorted newest first before grouping.
     */
    private ArrayList<Deposit> items = new ArrayList<>();
    private List<String> footerItems = new ArrayList<>();


    /**
     * While set, this section is kept at index 0, both on insertion and after every regroup.
     */
    private DepositSection loadMoreSection;
    private DepositSection loadingSection;


    public DepositListAdapter(Context context, boolean selectable, boolean showHeaders, OnItemClickListener listener){
        this.selectable = selectable;
        this.listener = listener;
        this.context = context;
        this.showHeaders = showHeaders;
    }

    /**
     * Walks the sorted items and starts a new section whenever the year or month differs from the
     * previous section's date. For example, 12 Mar, 3 Mar and 28 Feb give a March section with 2
     * items and a February section with 1. Each section's date is its first, and therefore latest,
     * deposit.
     */
    private void groupItemsByMonth(){
        sections.clear();
        Date currentDate = null;
        DepositSection currentSection = null;
        Calendar calendar = Calendar.getInstance();

        for (Deposit item: items){
            // The item's year and month are read before the shared calendar is reset to
            // currentDate, so this order matters.
            calendar.setTime(item.getEstimatedDate());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            // The zeros are never compared, because a null currentDate short-circuits the test
            // below.
            int currentYear = 0;
            int currentMonth = 0;
            if(currentDate != null) {
                calendar.setTime(currentDate);
                currentYear = calendar.get(Calendar.YEAR);
                currentMonth = calendar.get(Calendar.MONTH);
            }

            if (currentDate == null || year != currentYear || month != currentMonth){
                if(currentSection != null)
                    sections.add(currentSection);
                currentDate = item.getEstimatedDate();
                currentSection = new DepositSection(currentDate);
            }

            currentSection.addItem(item);
        }

        // Flushes the last open section, since the loop only adds a section when the next one
        // begins. With no items, only the load-more and loading sections remain.
        if(currentSection != null) sections.add(currentSection);
        if(loadMoreSection != null) sections.add(0, loadMoreSection);
        if(loadingSection != null) sections.add(loadingSection);
        // A full refresh is used because section positions can all shift.
        this.notifyAllSectionsDataSetChanged();
    }

    /**
     * Argument order is reversed so that later dates sort first.
     */
    private static int compareByDateDesc(Deposit item1, Deposit item2) {
        return  item2.getEstimatedDate().compareTo(item1.getEstimatedDate());
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        DepositSection section = sections.get(sectionIndex);
        return !section.isLoading() && !section.isLoadMore() && showHeaders;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        if (sections.get(sectionIndex).isLoading())
            return 1;

        if (sections.get(sectionIndex).isLoadMore())
            return footerItems.size();

        return sections.get(sectionIndex).getItemCount();
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        if (sections.get(sectionIndex).isLoading())
            return 0;

        if (sections.get(sectionIndex).isLoadMore())
            return 2;

        return sections.get(sectionIndex).isLoading()?0:1;
    }

    /**
     * Looks up the current position because regrouping may have moved the section. Clearing the
     * field also stops groupItemsByMonth from appending it again.
     */
    public void hideLoadingIndicator() {
        if (this.loadingSection != null) {
            int position = sections.indexOf(loadingSection);
            if (position >= 0) {
                sections.remove(position);
                this.notifySectionRemoved(position);
            }

            this.loadingSection = null;
        }
    }

    /**
     * items.contains relies on Deposit equality, so duplicates are skipped even within the same
     * batch. Sorting and regrouping run only when something new arrived, which avoids a full
     * refresh for a repeated page.
     */
    public void addItems(List<Deposit> newItems) {

        boolean wasModified = false;
        for (Deposit requestModel : newItems) {
            if (!items.contains(requestModel)) {
                wasModified = true;
                items.add(requestModel);
            }
        }

        if (wasModified){
            Collections.sort(items, (a,b) -> compareByDateDesc(a,b));
            groupItemsByMonth();
        }
        
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder h, int sectionIndex, int headerIndex) {
        DateHeaderHolder holder = (DateHeaderHolder)h;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sections.get(sectionIndex).getDate());
        // The year is added only for months before the current year. A section from this year
        // shows just the Spanish month name, while one from last year shows the month followed by
        // ", yyyy".
        String format = "MMMM";
        if (calendar.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR))
            format += ", yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(format, new Locale("ES"));
        String date = sdf.format(sections.get(sectionIndex).getDate());
        holder.dateView.setTypeface(TypefaceProvider.getBoldTypeface(context));
        holder.dateView.setText(date);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder h, int sectionIndex, int itemIndex, int itemType) {
        // The spinner row has no data to bind.
        if (itemType == 0) //loadingview
            return;

        if (itemType == 2){
            ((TaxMessageHolder)h).binding.setText(footerItems.get(itemIndex));
        }
        else {
            Deposit depositModel = (Deposit) sections.get(sectionIndex).getItems().get(itemIndex);

            DepositItemHolder holder = (DepositItemHolder) h;
            // The selected state is recomputed on every bind, so a recycled view never keeps
            // another row's highlight.
            holder.root.setSelected(selectedSectionIndex == sectionIndex && selectedItemIndex == itemIndex);

            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM", new Locale("ES"));
            String date = sdf.format(depositModel.getEstimatedDate());
            holder.dateView.setText(date);
            holder.dateView.setTypeface(TypefaceProvider.getBoldTypeface(context));

            String amount = MaterialMoneyHelper.asString(depositModel.getTotal());
            holder.amountView.setText(amount);
            holder.amountView.setTypeface(TypefaceProvider.getMediumTypeface(context));

            if(depositModel.isTransferring()) {
                holder.extraItemAssetView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.processing_icon, null));
                holder.extraItemAssetView.setVisibility(View.VISIBLE);
            }
            else if(depositModel.isRejected() || depositModel.isBlocked()) {
                holder.extraItemAssetView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.failed_icon, null));
                holder.extraItemAssetView.setVisibility(View.VISIBLE);
            }
            else
                holder.extraItemAssetView.setVisibility(View.INVISIBLE);


            // The listener captures the indices as they are at bind time. setSelectedItem later
            // refreshes rows by those indices.
            holder.root.setOnClickListener((view) -> onItemClicked(holder, itemIndex, sectionIndex, depositModel, view));
        }
    }

    private void onItemClicked(DepositItemHolder holder, int itemIndex, int sectionIndex, Deposit depositModel, View view) {

        // Selection changes only in a selectable adapter and only for a row that is not already
        // selected, but the listener is called on every tap.
        if (!holder.root.isSelected() && selectable)
            setSelectedItem(holder.root, itemIndex, sectionIndex);

        listener.onItemClick(depositModel);
    }

    /**
     * Refreshes both the previously selected row and the new one, so the old highlight is cleared
     * on rebind.
     */
    private synchronized void setSelectedItem(View holder, int itemIndex, int sectionIndex) {

                int previousItemIndex = selectedItemIndex;
                int previousSectionIndex = selectedSectionIndex;

                selectedItemIndex = itemIndex;
                selectedSectionIndex = sectionIndex;

                if(previousItemIndex != -1 && previousSectionIndex != -1)
                    notifySectionItemChanged(previousSectionIndex, previousItemIndex);
                notifySectionItemChanged(selectedSectionIndex, selectedItemIndex);
    }

    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.ghost_view, parent, false);

        return new GhostHeaderViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (itemType) {

            case 0: {
                View view = inflater.inflate(R.layout.modern_progress_wheel_loading_list, parent, false);
                return new ProgressHolder(view);
            }
            case 2: {
                return new TaxMessageHolder(DepositTaxMessageBinding.inflate(inflater, parent, false));
            }

            case 1:
            default: {
                View view = inflater.inflate(R.layout.deposit_list_item, parent, false);
                return new DepositItemHolder(view);
            }
        }


    }

    /**
     * The stored indices are applied only when both keys hold real values, so a Bundle without
     * them leaves the current selection unchanged.
     */
    public void onRestoreInstanceState(Bundle savedState) {
        int selectedItemIndex = savedState.getInt("selectedItemIndex", -1);
        int selectedItemSectionIndex = savedState.getInt("selectedItemSectionIndex", -1);
        if (selectedItemIndex == -1 || selectedItemSectionIndex == -1)
            return;

        this.selectedItemIndex = savedState.getInt("selectedItemIndex", -1);
        this.selectedSectionIndex = savedState.getInt("selectedItemSectionIndex", -1);
    }

    /**
     * The key names must match those read in onRestoreInstanceState.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("selectedItemIndex", selectedItemIndex);
        outState.putInt("selectedItemSectionIndex", selectedSectionIndex);
    }

    @Override
    public DateHeaderHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.success_depostis_header, parent, false);

        return new DateHeaderHolder(view);
    }

    /**
     * The strings are copied into the adapter's own list. A whole-adapter refresh follows because
     * the load-more section's row count depends on this list.
     */
    public void setFooterItems(List<String> items){
        footerItems.clear();
        footerItems.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * The load-more section is inserted at the top only when at least one section already exists.
     * Removal finds its current index before notifying.
     */
    public void setLoadMoreVisible(boolean shouldShow) {
        if (shouldShow) {
            if(loadMoreSection == null && !sections.isEmpty()) {
                loadMoreSection = new DepositSection(false, true);
                sections.add(0,loadMoreSection);
                notifySectionInserted(0);
            }
        } else {
            if(loadMoreSection != null) {

                int position = sections.indexOf(loadMoreSection);
                if (position >= 0) {
                    sections.remove(loadMoreSection);
                    notifySectionRemoved(position);
                }

                loadMoreSection = null;
            }
        }
    }

    /**
     * Appends a single spinner section after the last one, but only when sections is not empty.
     * Regrouping keeps it last.
     */
    public void showLoadingIndicator() {
        if (loadingSection == null && !sections.isEmpty()) {
            loadingSection = new DepositSection(true, false);
            sections.add(loadingSection);
            this.notifySectionInserted(sections.size()-1);
        }
    }

    /**
     * Receives the tapped deposit, whether or not selection changed.
     */
    public interface OnItemClickListener {
        void onItemClick(Deposit m);
    }
}
