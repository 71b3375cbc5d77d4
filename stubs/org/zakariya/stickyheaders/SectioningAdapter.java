// Stand-in for the sticky-headers library's SectioningAdapter (org.zakariya.stickyheaders, not
// served by any registry): a RecyclerView adapter over sections, each an optional header, its items
// and an optional footer, with only the members the app calls.
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Maps adapter positions to sections by counting each section's rows (its items, plus one for a
 * header and one for a footer) and keeping each section's start and row count until a notify
 * method recounts. Each view type holds the section's user type shifted left eight bits above a
 * low byte that marks header, item or footer. The overridable members here give zero, false or
 * null, so a subclass must supply the counts and the view holders.
 */
public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        int section;
        int numberOfItemsInSection;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public int getSection() {
            return section;
        }

        public int getNumberOfItemsInSection() {
            return numberOfItemsInSection;
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GhostHeaderViewHolder extends ViewHolder {
        public GhostHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        int positionInSection;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public int getPositionInSection() {
            return positionInSection;
        }
    }

    public static class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Adapter position where each section starts, and how many rows it takes, as last counted. */
    private final ArrayList<int[]> sectionRows = new ArrayList<>();
    private boolean counted = false;

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public int getSectionHeaderUserType(int sectionIndex) {
        return 0;
    }

    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        return 0;
    }

    public int getSectionFooterUserType(int sectionIndex) {
        return 0;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        return null;
    }

    /** The library pins a copy of the header above the list; this stand-in lays headers inline. */
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        return new GhostHeaderViewHolder(new View(parent.getContext()));
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        return null;
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        return null;
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerUserType) {
    }

    private void count() {
        sectionRows.clear();
        int position = 0;
        for (int s = 0, n = getNumberOfSections(); s < n; s++) {
            int rows = getNumberOfItemsInSection(s)
                    + (doesSectionHaveHeader(s) ? 1 : 0) + (doesSectionHaveFooter(s) ? 1 : 0);
            sectionRows.add(new int[]{position, rows});
            position += rows;
        }
        counted = true;
    }

    private void countIfNeeded() {
        if (!counted) count();
    }

    private int getSectionForAdapterPosition(int position) {
        countIfNeeded();
        for (int s = 0; s < sectionRows.size(); s++) {
            int[] rows = sectionRows.get(s);
            if (position < rows[0] + rows[1]) return s;
        }
        return -1;
    }

    public int getAdapterPositionForSectionItem(int sectionIndex, int itemIndex) {
        countIfNeeded();
        return sectionRows.get(sectionIndex)[0] + (doesSectionHaveHeader(sectionIndex) ? 1 : 0) + itemIndex;
    }

    @Override
    public int getItemCount() {
        countIfNeeded();
        if (sectionRows.isEmpty()) return 0;
        int[] last = sectionRows.get(sectionRows.size() - 1);
        return last[0] + last[1];
    }

    @Override
    public int getItemViewType(int position) {
        int s = getSectionForAdapterPosition(position);
        int offset = position - sectionRows.get(s)[0];
        boolean header = doesSectionHaveHeader(s);
        if (header && offset == 0) return (getSectionHeaderUserType(s) << 8) | TYPE_HEADER;
        int item = offset - (header ? 1 : 0);
        if (item < getNumberOfItemsInSection(s)) return (getSectionItemUserType(s, item) << 8) | TYPE_ITEM;
        return (getSectionFooterUserType(s) << 8) | TYPE_FOOTER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int userType = viewType >> 8;
        switch (viewType & 0xFF) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, userType);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, userType);
            default:
                return onCreateItemViewHolder(parent, userType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int s = getSectionForAdapterPosition(position);
        int viewType = getItemViewType(position);
        holder.section = s;
        holder.numberOfItemsInSection = getNumberOfItemsInSection(s);
        switch (viewType & 0xFF) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, s, viewType >> 8);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder, s, viewType >> 8);
                break;
            default:
                int item = position - sectionRows.get(s)[0] - (doesSectionHaveHeader(s) ? 1 : 0);
                ((ItemViewHolder) holder).positionInSection = item;
                onBindItemViewHolder((ItemViewHolder) holder, s, item, viewType >> 8);
        }
    }

    public void notifyAllSectionsDataSetChanged() {
        count();
        notifyDataSetChanged();
    }

    /**
     * Recounts every section and reports that the whole data set changed, while the library
     * reports only the given section's rows as changed.
     */
    public void notifySectionDataSetChanged(int sectionIndex) {
        notifyAllSectionsDataSetChanged();
    }

    public void notifySectionInserted(int sectionIndex) {
        count();
        int[] rows = sectionRows.get(sectionIndex);
        notifyItemRangeInserted(rows[0], rows[1]);
    }

    /** Called after the section has left the data: the rows it took are the ones last counted. */
    public void notifySectionRemoved(int sectionIndex) {
        countIfNeeded();
        int[] rows = sectionRows.get(sectionIndex);
        count();
        notifyItemRangeRemoved(rows[0], rows[1]);
    }

    public void notifySectionItemChanged(int sectionIndex, int itemIndex) {
        notifyItemChanged(getAdapterPositionForSectionItem(sectionIndex, itemIndex));
    }
}
