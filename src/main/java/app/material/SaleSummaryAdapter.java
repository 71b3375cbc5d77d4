/*
 * Shows a sale summary as a RecyclerView list that mixes three row kinds in one untyped list.
 * getItemViewType picks a kind from each item's class, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts holder and item back to that kind before filling
 * the row. Editable rows forward typed amounts to their option, and tip rows open a dialog when
 * clicked. The SaleSummaryView supplies the context for typeface lookups and is passed on to tip
 * rows.
 */
package app.material;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.text.AmountEditText;
import com.model.ixvaza.model.MaterialMoney;

import java.util.ArrayList;

import app.ui.theme.TypefaceProvider;
import model.MaterialMoneyHelper;

import viewUtils.saleSummary.SaleSummaryView;

public class SaleSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final SaleSummaryView summaryView;
    /**
     * Entries are expected to be SimpleSummaryItem, TipSummaryItem or CurrencyAmountOption, and
     * each entry's class decides its row kind.
     */
    private ArrayList<Object> items;

    public SaleSummaryAdapter(ArrayList<Object> items, SaleSummaryView saleSummaryView) {
        this.items = items;
        this.summaryView = saleSummaryView;
    }

    /**
     * Label and input share the option's typeface, and the hint is a zero amount in the option's
     * currency. Only amount changes are forwarded; the empty and non-empty callbacks do nothing.
     */
    private void bindEditableAmount(AmountViewHolder viewHolder, final int position) {
        final CurrencyAmountOption option = (CurrencyAmountOption) items.get(position);
        viewHolder.getLabel().setText(option.getNameStr());
        viewHolder.getLabel().setTypeface(TypefaceProvider.getTypeface(summaryView.getContext(), option.getTypeface()));
        viewHolder.getInputAmount().setTypeface(TypefaceProvider.getTypeface(summaryView.getContext(), option.getTypeface()));
        viewHolder.getInputAmount().setCurrency(option.getCurrency());
        viewHolder.getInputAmount().setMaxAmount(option.getMaxAmount());
        viewHolder.getInputAmount().setHint(MaterialMoneyHelper.asString(new MaterialMoney(0.0, option.getCurrency())));
        // Set again on every bind, so a recycled row's input is tied to the option now at this
        // position.
        viewHolder.getInputAmount().setListener(new AmountEditText.AmountEditTextListener() {
            @Override
            public void onAmountChanged(MaterialMoney money) {
                option.dispatchAmount(money);
            }

            @Override
            public void onNoNumberInserted() {
            }

            @Override
            public void onNumberInserted() {
            }
        });

    }

    /**
     * The click handler covers the whole row layout and hands the holder and summary view to the
     * tip item, which opens the tip dialog.
     */
    private void bindInteractiveAmount(final InteractiveAmountViewHolder viewHolder, int position) {
        final TipSummaryItem tip = (TipSummaryItem) items.get(position);
        viewHolder.getLabelView().setText(tip.getTitle());
        viewHolder.getLabelView().setTypeface(TypefaceProvider.getTypeface(summaryView.getContext(), tip.getTipType()));
        viewHolder.getAmountView().setText(tip.getSubtitle());
        viewHolder.getAmountView().setTypeface(TypefaceProvider.getTypeface(summaryView.getContext(), tip.getTipType()));
        viewHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tip.show(viewHolder, summaryView);
            }
        });
    }

    private void bindSimpleSummary(SimpleSummaryViewHolder viewHolder, int position) {
        SimpleSummaryItem item = (SimpleSummaryItem) items.get(position);
        // The item's visibility value goes straight to the divider, so it must be a View
        // visibility constant such as View.GONE.
        viewHolder.getDividerView().setVisibility(item.getVisibility());
        viewHolder.getLabelView().setText(item.getLabel());
        viewHolder.getLabelView().setTypeface(TypefaceProvider.getTypeface(summaryView.getContext(), item.getFontStyle()));
        viewHolder.getValueView().setText(item.getValue());
        viewHolder.getValueView().setTypeface(TypefaceProvider.getTypeface(summaryView.getContext(), item.getFontStyle()));
    }

    /**
     * Replaces one entry and redraws only that row. The position must be within the current list,
     * or ArrayList.set throws IndexOutOfBoundsException.
     */
    public void setItem(int position, Object data) {
        items.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * Takes the new list by reference and redraws every row, since no per-item change is computed.
     */
    public void setItems(ArrayList<Object> updatedItems) {
        this.items = updatedItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 0: simple row, 1: tip row opening a dialog, 2: editable amount row
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof SimpleSummaryItem) return 0;
        if (items.get(position) instanceof TipSummaryItem) return 1;
        if (items.get(position) instanceof CurrencyAmountOption) return 2;
        // Any other class yields -1, which onCreateViewHolder and onBindViewHolder both handle in
        // their default, simple-row branch.
        return -1;
    }

    /**
     * Dispatches on the holder's own view type, which was set from getItemViewType when the holder
     * was created. The holder and item casts therefore agree only while the entry at that position
     * keeps the same class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case 1:
                bindInteractiveAmount((InteractiveAmountViewHolder) viewHolder, position);
                break;
            case 2:
                bindEditableAmount((AmountViewHolder) viewHolder, position);
                break;
            default:
                bindSimpleSummary((SimpleSummaryViewHolder) viewHolder, position);
                break;
        }
    }

    /**
     * Each layout is inflated without attaching it to the parent, because RecyclerView attaches
     * rows itself. Kinds 1 and 2 get dedicated holders, and any other value gets a simple row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                View interactiveAmountView = inflater.inflate(R.layout.interactive_amount_summary_item_view, parent, false);
                holder = new InteractiveAmountViewHolder(interactiveAmountView);
                break;
            case 2:
                View amountView = inflater.inflate(R.layout.editable_amount_summary_item_view, parent, false);
                holder = new AmountViewHolder(amountView);
                break;
            default:
                View simpleSummaryView = inflater.inflate(R.layout.simple_summary_item_view, parent, false);
                holder = new SimpleSummaryViewHolder(simpleSummaryView);
                break;
        }
        return holder;
    }
}
