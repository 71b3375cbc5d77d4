/*
 * Connects this package to the data binding runtime, but its layout tables are empty: tagCheckIds
 * and InnerLayoutIdLookup hold no entries, so both getDataBinder overloads return null and
 * getLayoutId returns 0 for any argument. convertBrIdToString reads InnerBrLookup, which holds
 * only id 0. collectDependencies builds a fresh one-item list naming the data binding library's
 * base adapters mapper.
 */
package com.ixvaza.view.signatureview;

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
  private static final SparseIntArray tagCheckIds = new SparseIntArray(0);

  /**
   * @return list of included {@link DataBinderMapper}s.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get gives 0 for a missing key, and nothing is ever put into tagCheckIds, so
    // localizedLayoutId is 0 and this block is skipped.
    int localizedLayoutId = tagCheckIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Returns null for a null or empty array before view[0] could be read.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = tagCheckIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        default:
          return null;
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an absent key: id 0 yields "_all", while id 113 yields
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
