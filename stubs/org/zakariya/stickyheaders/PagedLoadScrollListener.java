// Stand-in for the sticky-headers library's PagedLoadScrollListener (org.zakariya.stickyheaders, not
// served by any registry): asks for the next page when the list is scrolled near its end, once at a
// time, until told that no more items come.
package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PagedLoadScrollListener extends RecyclerView.OnScrollListener {

    public interface LoadCompleteNotifier {
        void notifyLoadComplete();

        void notifyNoMoreItems();
    }

    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int page = 0;
    private boolean loading = false;
    private boolean complete = false;

    private final LoadCompleteNotifier notifier = new LoadCompleteNotifier() {
        @Override
        public void notifyLoadComplete() {
            loading = false;
        }

        @Override
        public void notifyNoMoreItems() {
            loading = false;
            complete = true;
        }
    };

    public PagedLoadScrollListener(StickyHeaderLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, LoadCompleteNotifier loadComplete);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (loading || complete) return;
        int last = layoutManager.findLastVisibleItemPosition();
        if (last >= layoutManager.getItemCount() - VISIBLE_THRESHOLD) {
            loading = true;
            onLoadMore(++page, notifier);
        }
    }
}
