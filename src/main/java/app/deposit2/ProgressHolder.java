/*
 * Holds the spinner row shown by the list's loading section, finding its progress bar once when
 * the holder is created.
 */
package app.deposit2;

import android.view.View;
import android.widget.ProgressBar;

import com.ixvaza.mpossdk.R;

import org.zakariya.stickyheaders.SectioningAdapter;

public class ProgressHolder extends SectioningAdapter.ItemViewHolder {

    ProgressBar progressBar;

    public ProgressHolder(View view) {
        super(view);

        progressBar = (ProgressBar) view.findViewById(R.id.adapterProgressWheelMore);
    }
}
