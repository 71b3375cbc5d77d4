/*
 * Holds the month header row of the deposit list, keeping the item view and its date text view so
 * the adapter can set the header text and typeface.
 */
package app.deposit2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;

import org.zakariya.stickyheaders.SectioningAdapter;

public class DateHeaderHolder extends SectioningAdapter.HeaderViewHolder {

    public AppCompatTextView dateView;
    public View view;

    public DateHeaderHolder(View itemView) {
        super(itemView);

        this.view = itemView;

        dateView = (AppCompatTextView) itemView.findViewById(R.id.date);
    }
}
