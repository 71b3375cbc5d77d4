/*
 * Answers the data binding runtime's lookups for this module: layout to binding, tag string to
 * layout id, and numeric property id to name. Its layout tables are empty, so sLayoutTags.get
 * returns its default 0 and neither getDataBinder passes the tag check; both return null, and
 * getLayoutId yields 0 for any tag. collectDependencies supplies the base-adapters mapper and the
 * utils module's mapper, which the runtime can consult for layouts this one lacks.
 */
package com.ixvaza.featureTormeNex;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final android.util.SparseIntArray sLayoutTags;
  static {
    sLayoutTags = new android.util.SparseIntArray(0);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(
      androidx.databinding.DataBindingComponent component, android.view.View view,
      int layoutId) {
    // check if layoutId is a valid value
    if(sLayoutTags.get(layoutId) > 0) {
      Object tagObj = view.getTag();
      if(tagObj == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(
      androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // check if layoutId is a valid value
    if(sLayoutTags.get(layoutId) > 0) {
      Object tagObj = views[0].getTag();
      if(tagObj == null) {
        throw new RuntimeException("view must have a tag");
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
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id not in the table; for example 1 gives errorMsg while 4
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "errorMsg");
      sKeys.put(2, "formattedValue");
      sKeys.put(3, "valid");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
}
