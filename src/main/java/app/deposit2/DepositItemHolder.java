/*
 * Holds one deposit row of the sectioned list, looking up the amount, date and two image views
 * once so that each later bind can reuse them.
 */
package app.deposit2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;

import org.zakariya.stickyheaders.SectioningAdapter;

public class DepositItemHolder extends SectioningAdapter.ItemViewHolder {

    public View root;
    public AppCompatTextView dateView;
    public AppCompatImageView itemAssetView;
    public AppCompatTextView amountView;
    /**
     * Status icon that the adapter fills with a processing or failed drawable, or makes invisible
     * when the deposit has neither status.
     */
    public AppCompatImageView extraItemAssetView;

    public DepositItemHolder(View itemView) {
        super(itemView);

        this.root = itemView;
        amountView = (AppCompatTextView) itemView.findViewById(R.id.amount);
        dateView = (AppCompatTextView) itemView.findViewById(R.id.date);
        itemAssetView = (AppCompatImageView) itemView.findViewById(R.id.itemAsset);
        extraItemAssetView = (AppCompatImageView) itemView.findViewById(R.id.extraItemAsset);
    }

}
