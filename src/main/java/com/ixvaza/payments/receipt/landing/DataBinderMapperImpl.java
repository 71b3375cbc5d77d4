/*
 * Maps this package's two layout resources to the binding classes that wrap them. getDataBinder
 * turns a public layout id into a small private number through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * the root view's tag, and builds the matching binding. getLayoutId goes from a tag string back to
 * a layout id. collectDependencies returns the mappers of five other packages that are consulted
 * alongside this one. convertBrIdToString reads the names held in InnerBrLookup.
 */
package com.ixvaza.payments.receipt.landing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.receipt.landing.databinding.ReceiptLandingActivityBindingImpl;
import com.ixvaza.payments.receipt.landing.databinding.ReceiptLandingFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_RECEIPTLANDINGACTIVITY = 1;

  private static final int LAYOUT_RECEIPTLANDINGFRAGMENT = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the private numbers start at 1. A result of
   * 0 means the layout does not belong to this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_landing_activity, LAYOUT_RECEIPTLANDINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_landing_fragment, LAYOUT_RECEIPTLANDINGFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: layoutId R.layout.receipt_landing_fragment gives 2, so the view's tag must equal
    // "layout/receipt_landing_fragment_0" or an IllegalArgumentException is thrown. An unknown
    // layout gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error, not as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_RECEIPTLANDINGACTIVITY: {
          if ("layout/receipt_landing_activity_0".equals(tag)) {
            return new ReceiptLandingActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for receipt_landing_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEIPTLANDINGFRAGMENT: {
          if ("layout/receipt_landing_fragment_0".equals(tag)) {
            return new ReceiptLandingFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for receipt_landing_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. For a known layout only the first
    // view's tag is checked. Every path here returns null or throws, and no binding is built from
    // an array.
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
    // A null tag and a tag missing from the map both give 0, the same "not found" value that
    // getDataBinder uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below. A fresh list and fresh mappers are
    // created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.platformservices.printer.instructionsPublic.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id that has no entry in InnerBrLookup.
    return InnerBrLookup.sKeys.get(id);
  }

  private static class InnerBrLookup {
    /**
     * A separate table of 12 names with keys 0 to 11, filled once when this nested class is first
     * used.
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

  /**
   * Maps each expected tag string to its public layout id. Java fills it on first use of sKeys, so
   * the map is filled when getLayoutId first looks up a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/receipt_landing_activity_0", com.ixvaza.payments.receipt.landing.R.layout.receipt_landing_activity);
      sKeys.put("layout/receipt_landing_fragment_0", com.ixvaza.payments.receipt.landing.R.layout.receipt_landing_fragment);
    }
  }
}
