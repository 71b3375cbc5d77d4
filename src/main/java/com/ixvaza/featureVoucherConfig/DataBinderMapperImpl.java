/*
 * Lets the data binding runtime turn a layout resource id or layout tag into the binding class for
 * this module's two layouts. getDataBinder checks the layout against a private lookup, verifies
 * the root view's tag and builds the matching binding. Unknown layouts yield null so the runtime
 * can try the mappers listed by collectDependencies. The two nested tables translate layout tags
 * to resource ids and variable ids to their names.
 */
package com.ixvaza.featureVoucherConfig;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureVoucherConfig.databinding.FragmentVoucherTypeSelectionBindingImpl;
import com.ixvaza.featureVoucherConfig.databinding.VoucherTypeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, and the > 0
   * test below depends on 0 never being a valid code.
   */
  private static final int LAYOUT_FRAGMENTVOUCHERTYPESELECTION = 1;

  private static final int LAYOUT_VOUCHERTYPEITEM = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voucher_type_selection, LAYOUT_FRAGMENTVOUCHERTYPESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voucher_type_item, LAYOUT_VOUCHERTYPEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout variant was inflated, and without it the
      // mapper cannot pick an implementation.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTVOUCHERTYPESELECTION: {
          // Only the _0 variant of each layout is accepted, so any other tag is rejected with the
          // received value in the message instead of producing a binding.
          if ("layout/fragment_voucher_type_selection_0".equals(tag)) {
            return new FragmentVoucherTypeSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voucher_type_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_VOUCHERTYPEITEM: {
          if ("layout/voucher_type_item_0".equals(tag)) {
            return new VoucherTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voucher_type_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout is not one of this module's, and callers move on to the dependency
    // mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root variant builds nothing for these layouts: it returns null for any input, or
    // throws when the first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Maps a tag such as layout/voucher_type_item_0 back to its resource id. Unknown tags and null
    // both give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name for a local id from 0 to 11, or null when the table has no entry for that
    // id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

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
      sKeys.put(11, "voucherType");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_voucher_type_selection_0", R.layout.fragment_voucher_type_selection);
      sKeys.put("layout/voucher_type_item_0", R.layout.voucher_type_item);
    }
  }
}
