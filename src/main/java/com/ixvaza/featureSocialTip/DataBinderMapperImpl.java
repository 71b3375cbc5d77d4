/*
 * Serves as this module's data binding mapper, which the binding runtime queries for layouts,
 * binding classes and property names. The module declares no layouts of its own: both lookups are
 * empty, so getLayoutId returns 0 for every tag and both getDataBinder overloads return null. The
 * runtime therefore resolves bindings through the mappers listed by collectDependencies.
 * convertBrIdToString reads names from a fixed table of eleven entries.
 */
package com.ixvaza.featureSocialTip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty sparse array: get returns 0 for any layoutId, so the tag checks below never throw.
   */
  private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id it does not hold, so only 0 to 10 resolve; for
    // example, convertBrIdToString(7) gives "title".
    return InnerBrLookup.keys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    int result = 0;
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.keys.get(tag);
    return layoutId != null ? layoutId.intValue() : result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check runs before views[0] is read, so an empty array returns null instead of
    // throwing.
    if (views != null && views.length != 0 && LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> keys = new HashMap<>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> keys = new SparseArray<>(11);

    static {
      keys.put(0, "_all");
      keys.put(1, "backOnClick");
      keys.put(2, "description");
      keys.put(3, "errorMsg");
      keys.put(4, "formattedValue");
      keys.put(5, "inverted");
      keys.put(6, "item");
      keys.put(7, "title");
      keys.put(8, "titleColor");
      keys.put(9, "toolbarTitle");
      keys.put(10, "valid");
    }
  }
}
