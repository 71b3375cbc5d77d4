// Stand-in for the sticky-headers library's StickyHeaderLayoutManager (org.zakariya.stickyheaders,
// not served by any registry): a vertical list in which the section headers scroll with their items.
package org.zakariya.stickyheaders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {
    public StickyHeaderLayoutManager() {
        super(null, LinearLayoutManager.VERTICAL, false);
    }

    public StickyHeaderLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }
}
