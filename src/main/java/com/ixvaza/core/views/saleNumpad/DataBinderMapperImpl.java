/*
 * Implements the androidx DataBinderMapper for a module with no layouts of its own. Both
 * getDataBinder overloads return null, and getLayoutId maps every tag to 0. collectDependencies
 * lists three other mappers to consult. tagRequirements is empty, so its lookups return the
 * default 0 and the tag checks never throw. convertBrIdToString looks names up in a local table of
 * ten entries.
 */
package com.ixvaza.core.views.saleNumpad;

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
  private static final SparseIntArray tagRequirements = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, holding the base-adapters mapper and two other modules'
    // mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 9 return a name; any other id returns null from SparseArray.get.
    return BrIdNames.brNamesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so with an empty table the requirement is
    // always 0.
    int requirement = tagRequirements.get(layoutId);
    if (requirement > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer video = LayoutIds.layoutIdsByName.get(tag);
    return video == null ? 0 : video;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The early return on a null or empty array avoids reading views[0] out of bounds.
    if (views == null || views.length == 0) {
      return null;
    }
    int requirement = tagRequirements.get(layoutId);
    if (requirement > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIdsByName;
    static {
      layoutIdsByName = new HashMap<String, Integer>(0);

    }
  }

  private static class BrIdNames {
    static final SparseArray<String> brNamesById;
    static {
      // The capacity of 10 matches the ten names put below.
      brNamesById = new SparseArray<String>(10);
      brNamesById.put(0, "_all");
      brNamesById.put(1, "backOnClick");
      brNamesById.put(2, "description");
      brNamesById.put(3, "errorMsg");
      brNamesById.put(4, "formattedValue");
      brNamesById.put(5, "inverted");
      brNamesById.put(6, "title");
      brNamesById.put(7, "titleColor");
      brNamesById.put(8, "toolbarTitle");
      brNamesById.put(9, "valid");
    }
  }
}
