/*
 * Resolves data binding classes for seven shared layouts in this module. layoutCodes turns a
 * layout resource ID into a local code from 1 to 7. getDataBinder then checks that the root view's
 * tag matches the expected "layout/<name>_0" string and constructs the matching binding
 * implementation. getLayoutId does the reverse lookup from tag to resource ID, and
 * convertBrIdToString names a property ID from a small local table. collectDependencies lists the
 * base adapters mapper as this mapper's only dependency.
 */
package com.ixvaza.commonresources;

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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * SparseIntArray.get returns 0 for a missing key, so codes start at 1 and 0 means the layout is
   * not one of these seven.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(7);
  static {
    layoutCodes.put(R.layout.centered_title_toolbar, 1);
      layoutCodes.put(R.layout.layout_title_description_row, 2);
      layoutCodes.put(R.layout.payment_toolbar, 3);
      layoutCodes.put(R.layout.single_fragment_activity_floating_layout, 4);
      layoutCodes.put(R.layout.single_fragment_activity_layout, 5);
      layoutCodes.put(R.layout.single_nav_host_fragment_activity_layout, 6);
      layoutCodes.put(R.layout.transparent_toolbar, 7);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A layout not in the table yields 0 and skips straight to returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here, before any tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // The tag must match exactly. A known layout with any other tag, such as one with a
          // different suffix, throws IllegalArgumentException naming the received tag, as every
          // case below does.
          if ("layout/centered_title_toolbar_0".equals(tag)) {
            return new com.ixvaza.commonresources.databinding.CenteredTitleToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for centered_title_toolbar is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/layout_title_description_row_0".equals(tag)) {
            return new com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_description_row is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/payment_toolbar_0".equals(tag)) {
            return new com.ixvaza.commonresources.databinding.PaymentToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_toolbar is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/single_fragment_activity_floating_layout_0".equals(tag)) {
            return new com.ixvaza.commonresources.databinding.SingleFragmentActivityFloatingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_fragment_activity_floating_layout is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/single_fragment_activity_layout_0".equals(tag)) {
            return new com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_fragment_activity_layout is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/single_nav_host_fragment_activity_layout_0".equals(tag)) {
            return new com.ixvaza.commonresources.databinding.SingleNavHostFragmentActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_nav_host_fragment_activity_layout is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/transparent_toolbar_0".equals(tag)) {
            return new com.ixvaza.commonresources.databinding.TransparentToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transparent_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID absent from the table, for example 7.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder: its map is built when getLayoutId first reads sKeys, since Java initializes a
   * nested class on first use of its static field.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
        sKeys.put("layout/centered_title_toolbar_0", R.layout.centered_title_toolbar);
        sKeys.put("layout/layout_title_description_row_0", R.layout.layout_title_description_row);
        sKeys.put("layout/payment_toolbar_0", R.layout.payment_toolbar);
        sKeys.put("layout/single_fragment_activity_floating_layout_0", R.layout.single_fragment_activity_floating_layout);
        sKeys.put("layout/single_fragment_activity_layout_0", R.layout.single_fragment_activity_layout);
        sKeys.put("layout/single_nav_host_fragment_activity_layout_0", R.layout.single_nav_host_fragment_activity_layout);
        sKeys.put("layout/transparent_toolbar_0", R.layout.transparent_toolbar);
    }
  }

  private static class InnerBrLookup {
    /**
     * Covers property IDs 0 to 6 only; for example, convertBrIdToString(4) returns "title".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "backOnClick");
      sKeys.put(2, "description");
      sKeys.put(3, "inverted");
      sKeys.put(4, "title");
      sKeys.put(5, "titleColor");
      sKeys.put(6, "toolbarTitle");
    }
  }
}
