/*
 * Resolves the layout resource ids of three WebView fragment layouts to their binding Impl
 * classes. getDataBinder first turns the resource id into a local code from 1 to 3 through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before it constructs the binding.
 * getLayoutId maps such a tag back to the resource id. Layouts and ids not listed here yield null,
 * 0 or null names, leaving them to the mappers returned by collectDependencies.
 */
package com.ixvaza.selfManagment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.selfManagment.databinding.DepositsUrlFragmentBindingImpl;
import com.ixvaza.selfManagment.databinding.LendingsFragmentBindingImpl;
import com.ixvaza.selfManagment.databinding.SuppliersPaymentUrlFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 has to
   * mean "not one of this module's layouts".
   */
  private static final int LAYOUT_DEPOSITSURLFRAGMENT = 1;

  private static final int LAYOUT_LENDINGSFRAGMENT = 2;

  private static final int LAYOUT_SUPPLIERSPAYMENTURLFRAGMENT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposits_url_fragment, LAYOUT_DEPOSITSURLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lendings_fragment, LAYOUT_LENDINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suppliers_payment_url_fragment, LAYOUT_SUPPLIERSPAYMENTURLFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module gives 0, the test below fails, and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout variant; a root view that was inflated without data binding
      // has no tag and fails here with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DEPOSITSURLFRAGMENT: {
          // The tag must equal the string exactly, "_0" suffix included; a root of this layout
          // with any other tag throws IllegalArgumentException instead of returning null.
          if ("layout/deposits_url_fragment_0".equals(tag)) {
            return new DepositsUrlFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposits_url_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LENDINGSFRAGMENT: {
          if ("layout/lendings_fragment_0".equals(tag)) {
            return new LendingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lendings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLIERSPAYMENTURLFRAGMENT: {
          if ("layout/suppliers_payment_url_fragment_0".equals(tag)) {
            return new SuppliersPaymentUrlFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for suppliers_payment_url_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // For a view array the method only checks that the first view has a tag, and for every layout
    // it ends by returning null, so none of these three layouts gets a binding through this
    // overload.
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
    // Both a null tag and a tag missing from InnerLayoutIdLookup give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that isn't a key, so any id outside 0 to 12 yields
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureSelfManagmentPublic.DataBinderMapperImpl());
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
      sKeys.put(7, "title");
      sKeys.put(8, "titleColor");
      sKeys.put(9, "toolbarTitle");
      sKeys.put(10, "valid");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder tests, so a layout renamed in one place must
     * be renamed in the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/deposits_url_fragment_0", com.ixvaza.selfManagment.R.layout.deposits_url_fragment);
      sKeys.put("layout/lendings_fragment_0", com.ixvaza.selfManagment.R.layout.lendings_fragment);
      sKeys.put("layout/suppliers_payment_url_fragment_0", com.ixvaza.selfManagment.R.layout.suppliers_payment_url_fragment);
    }
  }
}
