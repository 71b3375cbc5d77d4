/*
 * Maps layout resource ids and root view tags to the concrete binding classes for two layouts of
 * this module. It also lists the mappers of dependent modules so their layouts and property ids
 * can be resolved too. getDataBinder translates the resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root's tag equals the expected
 * "layout/<name>_0" string before constructing the binding. getLayoutId does the reverse, from tag
 * to resource id, and convertBrIdToString turns a local property id into its name.
 */
package com.ixvaza.viewutils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.viewutils.databinding.DialogListItemBindingImpl;
import com.ixvaza.viewutils.databinding.PrepaidCardDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGLISTITEM = 1;

  private static final int LAYOUT_PREPAIDCARDDATA = 2;

  /**
   * SparseIntArray.get yields 0 for absent keys, so the local constants start at 1 and 0 means
   * "not a layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_list_item, LAYOUT_DIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prepaid_card_data, LAYOUT_PREPAIDCARDDATA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layout ids of other modules map to 0 and end at the null return, which tells the caller this
    // mapper does not handle them.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root of a layout inflated through data binding carries a tag; a missing tag means the
      // view did not come from such a layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGLISTITEM: {
          // Any tag other than the exact path with its "_0" suffix is rejected with
          // IllegalArgumentException rather than returning null.
          if("layout/dialog_list_item_0".equals(tag)) {
            return new DialogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PREPAIDCARDDATA: {
          if("layout/prepaid_card_data_0".equals(tag)) {
            return new PrepaidCardDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prepaid_card_data is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only prepaid_card_data is matched here; a dialog_list_item id falls out of the switch and
      // returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_PREPAIDCARDDATA: {
          if("layout/prepaid_card_data_0".equals(tag)) {
            // The layout has a single root, which is the first view.
            return new PrepaidCardDataBindingImpl(component, views[0]);
          }
          throw new IllegalArgumentException("The tag for prepaid_card_data is invalid. Received: " + tag);
        }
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
    // Unknown tags give 0, the same "not found" value the layout lookup uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 10.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Local ids are numbered 0 to 10 in name order and differ from the values in BR; "title" is 7
     * here but 104 there.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "backOnClick");
      sKeys.put(2, "description");
      sKeys.put(3, "errorMsg");
      sKeys.put(4, "formattedValue");
      sKeys.put(5, "inverted");
      sKeys.put(6, "item");
      sKeys.put(7, "title");
      sKeys.put(8, "titleColor");
      sKeys.put(9, "toolbarTitle");
      sKeys.put(10, "valid");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_list_item_0", R.layout.dialog_list_item);
      sKeys.put("layout/prepaid_card_data_0", R.layout.prepaid_card_data);
    }
  }
}
