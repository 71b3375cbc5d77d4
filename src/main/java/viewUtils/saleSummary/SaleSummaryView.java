package viewUtils.saleSummary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.material.SaleSummaryAdapter;

/**
 * Vertical list of the sale summary rows (amounts, tip, editable amounts), one row per item.
 */
public class SaleSummaryView extends RecyclerView {

    private SaleSummaryAdapter adapter;
    private ArrayList<Object> summaryItems = new ArrayList<>();

    public SaleSummaryView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public SaleSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setSummaryItems(ArrayList<Object> items) {
        summaryItems = items;
        adapter = new SaleSummaryAdapter(items, this);
        setAdapter(adapter);
    }

    /**
     * Shows the new rows in the list already set; the first call sets the list.
     */
    public void updateSummaryItems(ArrayList<Object> items) {
        if (adapter == null) {
            setSummaryItems(items);
            return;
        }
        summaryItems = items;
        adapter.setItems(items);
    }

    public ArrayList<Object> getSummaryItems() {
        return summaryItems;
    }

    /**
     * Replaces the row at position and redraws it.
     */
    public void updateSummaryItem(int position, Object item) {
        adapter.setItem(position, item);
    }
}
