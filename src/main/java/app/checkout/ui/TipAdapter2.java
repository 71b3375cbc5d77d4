/*
 * Binds tip charges to rows that show each tip's code and its amount against the sale amount
 * supplied by the TipSelector. The row whose tip equals the selected tip is marked selected, and
 * tapping any row hands that tip to the selector's selectTip. There is a single row type.
 */
package app.checkout.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.theme.TypefaceProvider;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.Charge;

import java.util.ArrayList;

import utils.MigrationExtensionsKt;

public class TipAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept as passed, not copied; getItemCount reads its current size.
     */
    private ArrayList<Charge> items;
    private final Context context;

    private final TipSelector listener;
    private final Charge selectedTip;

    public TipAdapter2(ArrayList<Charge> tips, Context context, TipSelector listener, Charge selectedTip) {
        this.items = tips;
        this.context = context;
        this.listener = listener;
        this.selectedTip = selectedTip;
    }

    private class TipViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView amountView;
        private final ConstraintLayout itemLayout;
        private final AppCompatTextView percentageView;

        public TipViewHolder(View itemView) {
            super(itemView);
            amountView = (AppCompatTextView) itemView.findViewById(R.id.amount);
            percentageView = (AppCompatTextView) itemView.findViewById(R.id.percentage);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.itemLayout);
        }

        public AppCompatTextView getAmountView() {
            return amountView;
        }

        public ConstraintLayout getLayoutView() {
            return itemLayout;
        }

        public AppCompatTextView getPercentageView() {
            return percentageView;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int viewType) {
        bindTipItem((TipViewHolder) viewHolder, viewType);
    }

    private void bindTipItem(TipViewHolder viewHolder, int position) {
        final Typeface typefaceRegular = TypefaceProvider.getBoldTypeface(context);
        final Typeface typefaceMedium = TypefaceProvider.getMediumTypeface(context);
        final Charge tip = items.get(position);

        // Selection, click listener and text are all set on each bind because rows are recycled;
        // skipping one would leave a previous tip's state on the row.
        viewHolder.getLayoutView().setSelected(tip.equals(selectedTip));
        viewHolder.getLayoutView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.selectTip(tip);
            }
        });

        viewHolder.getPercentageView().setText(tip.getCode());
        viewHolder.getPercentageView().setTypeface(typefaceRegular);

        // The amount text is derived from the tip and the selector's sale amount, which
        // TipDialogFragment reads from its SALE_AMOUNT argument.
        viewHolder.getAmountView().setText(MigrationExtensionsKt.getAsStringAmount(tip, listener.getSaleAmount()));
        viewHolder.getAmountView().setTypeface(typefaceMedium);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the row itself.
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tip_item_view, viewGroup, false);
        return new TipViewHolder(itemView);
    }
}
