/*
 * Data binding mapper for a module whose layout-to-binding table is empty. getLayoutId returns 0
 * for every tag, and getDataBinder either returns null or throws when a view has no tag.
 * collectDependencies supplies the base adapters mapper and the utils module mapper, which are the
 * other mappers data binding can consult. convertBrIdToString turns the local ids 0 to 3 into
 * property names.
 */
package com.ixvaza.featureSelfManagmentPublic;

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
   * A SparseIntArray returns 0 for any key it does not hold, and the layout checks below test for
   * a value greater than 0.
   */
  private static final SparseIntArray emptyIdMap = new SparseIntArray(0);

  private static class BrIds {
    /**
     * Maps the local ids 0 to 3 to their property names; this numbering is separate from the BR
     * constants.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(4);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "errorMsg");
      brIdNames.put(2, "formattedValue");
      brIdNames.put(3, "valid");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }


  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper comes first, followed by this module's utils dependency, and each
    // adds its own layouts and ids.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // a view of a layout listed in emptyIdMap must carry a tag
    if (emptyIdMap.get(layoutId) > 0) {
      final Object tagObj = view.getTag();
      if (tagObj != null) {
        return null;
      }
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns early on a null or empty array so that views[0] below cannot throw.
    if (views == null || views.length == 0) {
      return null;
    }
    // the first view of a layout listed in emptyIdMap must carry a tag
    if (emptyIdMap.get(layoutId) > 0) {
      final Object tagObj = views[0].getTag();
      if (tagObj != null) {
        return null;
      }
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated like an unknown tag, and 0 means no layout.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 3.
    return BrIds.brIdNames.get(localId);
  }
}
