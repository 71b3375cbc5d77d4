package com.ixvaza.viewutils.lists;

import android.widget.Filter;
import android.widget.Filterable;

import java.util.List;

/**
 * A list adapter narrowed by a Filter: the filter is handed in with setFilter, and the rows it
 * keeps come back through setList.
 */
public interface FilterableAdapter extends Filterable {

    void setFilter(Filter filter);

    void setList(List<?> list);
}
