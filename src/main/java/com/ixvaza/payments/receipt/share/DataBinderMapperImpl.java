/*
 * Maps layout ids and view tags to this module's binding classes for the data binding runtime.
 * getDataBinder first narrows the global layout id to a local 1 or 2 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag before building
 * ReceiptShareActivityBindingImpl or ReceiptShareFragmentBindingImpl. getLayoutId does the reverse
 * lookup from tag to layout id. Layouts this class does not own yield null or 0, and
 * collectDependencies lists other modules' mappers the runtime can ask instead.
 */
package com.ixvaza.payments.receipt.share;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.receipt.share.databinding.ReceiptShareActivityBindingImpl;
import com.ixvaza.payments.receipt.share.databinding.ReceiptShareFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_RECEIPTSHAREACTIVITY = 1;

  private static final int LAYOUT_RECEIPTSHAREFRAGMENT = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local ids start at 1 and a result of 0
   * means the layout does not belong to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_share_activity, LAYOUT_RECEIPTSHAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_share_fragment, LAYOUT_RECEIPTSHAREFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag throws. An unknown layout id skips this block and
      // returns null at the end.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_RECEIPTSHAREACTIVITY: {
          // The tag must name both the layout and the _0 variant. A root whose tag names the other
          // layout, such as the fragment tag under the activity id, throws
          // IllegalArgumentException.
          if ("layout/receipt_share_activity_0".equals(tag)) {
            return new ReceiptShareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for receipt_share_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEIPTSHAREFRAGMENT: {
          if ("layout/receipt_share_fragment_0".equals(tag)) {
            return new ReceiptShareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for receipt_share_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and every path through this method ends in null: no
      // binding is built here from several roots.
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
    // An unknown tag returns 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Names come from InnerBrLookup, whose numbering is not the one in BR: 1 gives backOnClick
    // here but is accepted in BR. Ids outside 0 to 12 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "backOnClick");
      sKeys.put(2, "description");
      sKeys.put(3, "errorMsg");
      sKeys.put(4, "formattedValue");
      sKeys.put(5, "inverted");
      sKeys.put(6, "item");
      sKeys.put(7, "maxLength");
      sKeys.put(8, "title");
      sKeys.put(9, "titleColor");
      sKeys.put(10, "toolbarTitle");
      sKeys.put(11, "valid");
      sKeys.put(12, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/receipt_share_activity_0", com.ixvaza.payments.receipt.share.R.layout.receipt_share_activity);
      sKeys.put("layout/receipt_share_fragment_0", com.ixvaza.payments.receipt.share.R.layout.receipt_share_fragment);
    }
  }
}
