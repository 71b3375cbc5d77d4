/*
 * Connects this module to the data binding library's lookup of layouts and property names, but it
 * registers no layouts of its own. Every binding or layout-id request it receives therefore ends
 * in null or 0, and the mappers from collectDependencies handle those. Its only filled table turns
 * local property ids 0 to 9 back into names.
 */
package com.ixvaza.featureOnboardingRegistrationCustomTabs;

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
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the three mappers this one depends on, so their modules' layouts are searched as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * This table is empty, so get returns the SparseIntArray default of 0 for every id. The > 0 test
   * then fails, and both getDataBinder overloads return null without reading a tag.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning early here keeps views[0] from being read on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    Integer tmpVal = LayoutTagIds.layoutTagIds.get(tag);
    // The tag map is empty, so any non-null tag also gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keys are local ids, not this package's BR values: key 1 gives backOnClick, while
    // BR.backOnClick is 7. Keys outside 0 to 9 give null.
    String tmpVal = BrIdNames.brNames.get(localId);
    return tmpVal;
  }

  private static class LayoutTagIds {
    static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdNames {
    static final SparseArray<String> brNames = new SparseArray<String>(10);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "backOnClick");
      brNames.put(2, "description");
      brNames.put(3, "errorMsg");
      brNames.put(4, "formattedValue");
      brNames.put(5, "inverted");
      brNames.put(6, "title");
      brNames.put(7, "titleColor");
      brNames.put(8, "toolbarTitle");
      brNames.put(9, "valid");
    }
  }
}
