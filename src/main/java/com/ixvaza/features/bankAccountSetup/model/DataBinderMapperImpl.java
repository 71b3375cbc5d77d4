/*
 * Acts as this module's data binding mapper, but it maps no layouts: both getDataBinder overloads
 * return null, getLayoutId yields 0, and beyond that it only reports its dependency mappers and a
 * small id-to-name table.
 */
package com.ixvaza.features.bankAccountSetup.model;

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
   * Empty, so get returns the default 0 for every layout id and neither tag check below can throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists four mappers to consult alongside this one: the base adapters mapper and three from
    // sibling packages.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id absent from the table, for example 11.
    String localizedName = BrIdNames.brIdNames.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Don't know what to do with view with layoutId
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null signals that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // The map is empty, so a non-null tag also ends at 0, the same value a null tag gets.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Don't know what to do with views with layoutId
    if (views != null && views.length != 0) {
      if (tagRequiredIds.get(layoutId) > 0) {
        if (views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(11);

    static {
      brIdNames.put(1, "backOnClick");
      brIdNames.put(2, "description");
      brIdNames.put(3, "errorMsg");
      brIdNames.put(4, "formattedValue");
      brIdNames.put(5, "inverted");
      brIdNames.put(6, "item");
      brIdNames.put(7, "title");
      brIdNames.put(8, "titleColor");
      brIdNames.put(9, "toolbarTitle");
      brIdNames.put(10, "valid");
      brIdNames.put(0, "_all");
    }
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
