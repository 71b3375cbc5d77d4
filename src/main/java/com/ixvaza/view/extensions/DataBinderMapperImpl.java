/*
 * Supplies the data binding mapper for this module from empty tables: no layout requires a tag, no
 * layout tag maps to an ID, and only BR._all has a name. Both getDataBinder overloads therefore
 * return null, and the module's one declared dependency is the library's base-adapters mapper.
 */
package com.ixvaza.view.extensions;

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
   * Empty, so get returns 0 for every layout and neither "view must have a tag" check can fire.
   */
  private static final SparseIntArray requiredTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Gives "_all" for 0 and null for every other ID.
    return BrIdStrings.idToName.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if(requiredTagIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // An unknown tag yields 0, just as a null one does.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] refView,
      int layoutId) {
    // With no required tags, this returns null before refView[0] is ever read.
    if(refView == null || refView.length == 0 || requiredTagIds.get(layoutId) <= 0) {
      return null;
    }
    View view = refView[0];
    if(view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdStrings {
    static final SparseArray<String> idToName = new SparseArray<String>(1);

    static {
      idToName.put(BR._all, "_all");
    }
  }
}
