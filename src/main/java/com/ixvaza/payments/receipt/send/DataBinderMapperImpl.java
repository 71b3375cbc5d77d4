/*
 * Chooses the binding class for two layouts, send_receipt_activity and send_receipt_fragment,
 * after checking the root view's tag. It also maps tag strings back to layout ids and local
 * property ids to names. Layouts it does not know are left to the four mappers returned by
 * collectDependencies.
 */
package com.ixvaza.payments.receipt.send;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.receipt.send.databinding.SendReceiptActivityBindingImpl;
import com.ixvaza.payments.receipt.send.databinding.SendReceiptFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SENDRECEIPTACTIVITY = 1;

  private static final int LAYOUT_SENDRECEIPTFRAGMENT = 2;

  /**
   * Maps a layout resource id to a local 1 or 2. SparseIntArray.get returns 0 for an unknown key,
   * which the > 0 checks treat as a layout not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_receipt_activity, LAYOUT_SENDRECEIPTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_receipt_fragment, LAYOUT_SENDRECEIPTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout's root must carry a tag; a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SENDRECEIPTACTIVITY: {
          // The tag must equal layout/send_receipt_activity_0 exactly, and any other value throws
          // instead of building this binding.
          if ("layout/send_receipt_activity_0".equals(tag)) {
            return new SendReceiptActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_receipt_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SENDRECEIPTFRAGMENT: {
          if ("layout/send_receipt_fragment_0".equals(tag)) {
            return new SendReceiptFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_receipt_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids not in the lookup give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null. For a known layout only the first view's tag is checked,
    // and the result is still null.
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
      // A null tag and an unknown tag both give 0.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The four mappers added below fill the starting capacity of 4.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Local ids 0 to 11 map to 12 names, with _all at 0.
     */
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
      sKeys.put(11, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/send_receipt_activity_0", R.layout.send_receipt_activity);
      sKeys.put("layout/send_receipt_fragment_0", R.layout.send_receipt_fragment);
    }
  }
}
