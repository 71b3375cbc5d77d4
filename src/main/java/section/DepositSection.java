package section;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One section of the deposits list: the deposits of one month (dated by its first deposit), or the
 * row that shows loading or the row that asks for more.
 */
public class DepositSection {
    private final Date date;
    private final boolean loading;
    private final boolean loadMore;
    private final List<Object> items = new ArrayList<>();

    public DepositSection(Date date) {
        this(date, false, false);
    }

    public DepositSection(boolean loading, boolean loadMore) {
        this(null, loading, loadMore);
    }

    private DepositSection(Date date, boolean loading, boolean loadMore) {
        this.date = date;
        this.loading = loading;
        this.loadMore = loadMore;
    }

    public void addItem(Object item) {
        items.add(item);
    }

    public List<Object> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public Date getDate() {
        return date;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadMore() {
        return loadMore;
    }
}
