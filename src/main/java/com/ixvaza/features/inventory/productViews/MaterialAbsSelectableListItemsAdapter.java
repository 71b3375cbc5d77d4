/*
 * Abstract RecyclerView adapter for inventory items that shows rows as list items or grid tiles
 * and supports multi-selection. Subclasses supply the data through initData, getItems and
 * getDataIndex, and fill rows in bindItem. onBindViewHolder then adds the checkbox and selecting
 * state and wires the click handlers. A long click, when a long-click listener was given, starts
 * selection mode; after that, clicks toggle rows in selectedItems, keyed by data index rather than
 * adapter position. View mode, selection mode and the selected map are kept in a Bundle by
 * onSaveInstanceState and read back by onRestoreInstanceState.
 */
package com.ixvaza.features.inventory.productViews;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.viewutils.lists.FilterableAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class MaterialAbsSelectableListItemsAdapter
        extends RecyclerView.Adapter<MaterialAbsSelectableListItemsAdapter.ViewHolder>
        implements FilterableAdapter {

    protected final Context context;
    private Filter filter;
    private boolean selectionMode;
    /**
     * Keys are data indices from getDataIndex; this class only stores true, because deselecting
     * removes the key, so size() is the number of checked rows.
     */
    private HashMap<Integer, Boolean> selectedItems;
    /**
     * onCreateViewHolder reads this to choose between the list layout and the grid layout.
     */
    private boolean listViewMode = true;
    /**
     * Set once in the constructor: long-press selection is possible only when a long-click
     * listener was supplied.
     */
    private boolean longClickEnabled;

    private final OnProductListLongItemClick longClickListener;
    private OnProductListItemClick itemClickListener;

    public MaterialAbsSelectableListItemsAdapter(Context context, HashMap<String, ?> data,
                                                 OnProductListItemClick itemClickListener,
                                                 final OnProductListLongItemClick longClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.longClickListener = longClickListener;
        this.longClickEnabled = longClickListener != null;
        // initData runs before selectedItems is assigned and before any subclass field
        // initializers, because it is called from this superclass constructor.
        initData(data);
        selectedItems = new HashMap<>();
    }

    protected abstract void initData(HashMap<String, ?> data);

    protected abstract boolean canToggleViewMode();

    /**
     * Converts an adapter position to the index used as the selection key.
     */
    protected abstract int getDataIndex(int position);

    protected abstract List<?> getItems();

    protected abstract void bindItem(ViewHolder holder, int position);


    /**
     * Does nothing unless the subclass allows toggling; notifyDataSetChanged makes the rows rebind
     * in the new mode.
     */
    public void changeViewMode() {
        if (canToggleViewMode()) {
            listViewMode = !listViewMode;
            notifyDataSetChanged();
        }
    }

    public boolean getIsListView() {
        return listViewMode;
    }


    public boolean isSelectionMode() {
        return selectionMode;
    }


    public int getCheckedItemsCount() {
        return selectedItems.size();
    }


    public abstract void updateData(Object data);


    /**
     * No notify call is made here, so rows hide their checkboxes only when they are next rebound.
     */
    public void hideSelectionMode() {
        selectionMode = false;
        selectedItems = new HashMap<>();
    }


    /**
     * Copies the selected data indices in HashMap key order, which is unspecified and need not
     * match screen order.
     */
    public ArrayList<Integer> getSelectedIds() {
        return new ArrayList<>(selectedItems.keySet());
    }


    @Override
    public int getItemCount() {
        return getItems().size();
    }


    /**
     * Expects a Bundle written by onSaveInstanceState, since the keys must match; the defaults are
     * list mode and no selection mode.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        listViewMode = savedInstanceState.getBoolean("listViewMode", true);
        selectionMode = savedInstanceState.getBoolean("selection_mode", false);
        //noinspection unchecked
        selectedItems = (HashMap<Integer, Boolean>) savedInstanceState.getSerializable("selected_data");
    }


    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("listViewMode", listViewMode);
        outState.putBoolean("selection_mode", selectionMode);
        outState.putSerializable("selected_data", selectedItems);
    }


    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Subclass binding runs first, so the checkbox and selecting state set below override
        // anything bindItem set on them.
        bindItem(holder, position);

        int dataIndex = getDataIndex(position);

        if (selectionMode) {
            // A missing key means unchecked; with {3→true}, only the row whose data index is 3
            // shows a checked box.
            boolean selecting =
                    selectedItems.containsKey(dataIndex) ? selectedItems.get(dataIndex)
                            : false;
            holder.getCheckBox().setVisibility(View.VISIBLE);
            // The container is optional; a layout without one gets only the checkbox change.
            if (holder.getContainer() != null) {
                holder.getContainer().setSelecting(true);
            }
            holder.getCheckBox().setChecked(selecting);
        } else {
            holder.getCheckBox().setVisibility(View.GONE);
            if (holder.getContainer() != null) {
                holder.getContainer().setSelecting(false);
            }
            // Clears the checkbox so that a recycled holder does not keep a check from an earlier
            // row.
            holder.getCheckBox().setChecked(false);
        }


        // The listeners capture this bind's dataIndex and position, and each rebind replaces them.
        holder.itemView.setOnClickListener(v ->
                handleItemClick(dataIndex, holder, position, v)

        );

        holder.itemView.setOnLongClickListener(v ->
                handleLongClick(holder, dataIndex, v)

        );

    }

    /**
     * In selection mode the row is toggled: the checkbox click is forwarded, and the entry is
     * added or removed based on the value read beforehand. The listener is called in both modes,
     * receiving the item at this adapter position.
     */
    private void handleItemClick(int dataIndex, ViewHolder holder, int position, View v) {
        if (selectionMode) {
            boolean selecing =
                    selectedItems.containsKey(dataIndex) ? selectedItems.get(
                            dataIndex)
                            : false;

            holder.getCheckBox().performClick();
            if (selecing) {
                selectedItems.remove(dataIndex);
            } else {
                selectedItems.put(dataIndex, true);
            }
        }

        itemClickListener.onClick(getItems().get(position), selectionMode);
    }

    /**
     * Acts only when long press is enabled and selection mode is off: it checks and records the
     * row, enters selection mode, notifies the listener, and returns true to consume the event.
     */
    private boolean handleLongClick(ViewHolder holder, int dataIndex, View it) {
        if (longClickEnabled && !selectionMode) {
            holder.getCheckBox().performClick();
            selectedItems.put(dataIndex, true);
            selectionMode = true;
            longClickListener.onClick();
            return true;
        }
        return false;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends on listViewMode when the holder is created; every holder uses the
        // same view type.
        int layout = listViewMode ? R.layout.material_inventory_list_item :
                R.layout.material_inventory_grid_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Row views looked up by id; textViewDescription can be null when the layout lacks it, and the
     * holder-init code checks for that.
     */
    public class ViewHolder extends SelectableItemViewHolder {
        public final AppCompatTextView textViewName;
        public final AppCompatTextView textViewAmount;
        public final CircleImageView imageView;
        public final AppCompatTextView counterImage;
        public final AppCompatTextView textViewDescription;

        ViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.textViewName);
            textViewAmount = view.findViewById(R.id.textViewAmount);
            textViewDescription = view.findViewById(R.id.textViewDescription);
            imageView = view.findViewById(R.id.imageView);
            counterImage = view.findViewById(R.id.counterImage);
        }
    }


    /**
     * Called when a long press starts selection mode.
     */
    public interface OnProductListLongItemClick {
        void onClick();
    }

    /**
     * Receives the item at the clicked position and the selection mode in effect after any toggle.
     */
    public interface OnProductListItemClick {
        void onClick(Object item, boolean selectionMode);
    }
}
