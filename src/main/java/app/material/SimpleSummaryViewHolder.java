/*
 * Caches the label, value and divider views of one plain summary row. The value text uses the same
 * amount id that tip rows use for their amount.
 */
package app.material;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

class SimpleSummaryViewHolder extends RecyclerView.ViewHolder {

    private View dividerView;
    private final AppCompatTextView labelView;
    private final AppCompatTextView valueView;

    public SimpleSummaryViewHolder(View itemView) {
        super(itemView);
        labelView = itemView.findViewById(R.id.label);
        valueView = itemView.findViewById(R.id.amount);
        // A plain View is enough here, since the adapter only sets its visibility.
        dividerView = itemView.findViewById(R.id.divider);
    }

    public AppCompatTextView getValueView() {
        return valueView;
    }

    public View getDividerView() {
        return dividerView;
    }

    public AppCompatTextView getLabelView() {
        return labelView;
    }
}
