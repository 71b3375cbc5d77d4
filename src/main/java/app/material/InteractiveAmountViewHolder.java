/*
 * Caches the label, amount and clickable layout views of one tip row so the sale summary adapter
 * can fill them and attach a click handler without repeated lookups.
 */
package app.material;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

class InteractiveAmountViewHolder extends RecyclerView.ViewHolder {

    private final ConstraintLayout itemLayout;
    private final AppCompatTextView labelView;
    private final AppCompatTextView amountView;

    public InteractiveAmountViewHolder(View itemView) {
        super(itemView);
        // Each id must exist in the inflated row layout, or findViewById returns null.
        labelView = itemView.findViewById(R.id.label);
        amountView = itemView.findViewById(R.id.amount);
        itemLayout = itemView.findViewById(R.id.itemLayout);
    }

    public AppCompatTextView getAmountView() {
        return amountView;
    }

    public ConstraintLayout getItemLayout() {
        return itemLayout;
    }

    public AppCompatTextView getLabelView() {
        return labelView;
    }
}
