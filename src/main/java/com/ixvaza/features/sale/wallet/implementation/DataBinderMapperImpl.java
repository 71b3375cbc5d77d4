/*
 * Resolves this module's two data-bound layouts to their binding classes: a layout resource id is
 * first turned into a local code, then the root view's tag picks the exact implementation, which
 * gives the large-screen variant of the sale fragment layout its own binding. It also maps tags
 * back to layout ids, turns its own property ids into names, and lists mappers of other modules to
 * be consulted as well.
 */
package com.ixvaza.features.sale.wallet.implementation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.wallet.implementation.databinding.InputContainerPaymentButtonBindingImpl;
import com.ixvaza.features.sale.wallet.implementation.databinding.SaleFragmentLayoutBindingImpl;
import com.ixvaza.features.sale.wallet.implementation.databinding.SaleFragmentLayoutBindingSw720dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an unknown key, which is why the local codes start at 1 and
   * callers test for a value above 0.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(2);

  private static final int LAYOUT_INPUTCONTAINERPAYMENTBUTTON = 1;

  private static final int LAYOUT_SALEFRAGMENTLAYOUT = 2;

  static {
    layoutCodes.put(com.ixvaza.features.sale.wallet.implementation.R.layout.input_container_payment_button, LAYOUT_INPUTCONTAINERPAYMENTBUTTON);
    layoutCodes.put(com.ixvaza.features.sale.wallet.implementation.R.layout.sale_fragment_layout, LAYOUT_SALEFRAGMENTLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0 and falls through, so this mapper returns null for it.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout file with its resource folder; a root view without one cannot be
      // matched and is rejected.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INPUTCONTAINERPAYMENTBUTTON: {
          if ("layout/input_container_payment_button_0".equals(tag)) {
            // The binding takes an array of roots, so the single view is wrapped in a one-element
            // array.
            return new InputContainerPaymentButtonBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for input_container_payment_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SALEFRAGMENTLAYOUT: {
          // The sw720dp tag is tested first and gets the large-screen binding class; both tags
          // share one layout resource id.
          if ("layout-sw720dp/sale_fragment_layout_0".equals(tag)) {
            return new SaleFragmentLayoutBindingSw720dpImpl(component, view);
          }
          if ("layout/sale_fragment_layout_0".equals(tag)) {
            return new SaleFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sale_fragment_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the payment button layout is handled in this array form; a sale fragment layout id
    // falls through to null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the match.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INPUTCONTAINERPAYMENTBUTTON: {
          if ("layout/input_container_payment_button_0".equals(tag)) {
            return new InputContainerPaymentButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for input_container_payment_button is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, the same no-layout value the code table uses.
    if (tag == null) {
      return 0;
    }
    // Example: both "layout-sw720dp/sale_fragment_layout_0" and "layout/sale_fragment_layout_0"
    // return the sale_fragment_layout id.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 15; these ids belong to this table and differ from the BR
    // class in this package, where viewModel is 113 rather than 15.
    String tmpVal = BrIdLookup.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six mappers: the base adapters plus five other modules, matching the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.sale.cart.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.sale.customAmount.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.sale.inventory.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so the map is built only when getLayoutId first touches it.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<>(3);

    static {
      layoutIds.put("layout/input_container_payment_button_0", com.ixvaza.features.sale.wallet.implementation.R.layout.input_container_payment_button);
      layoutIds.put("layout-sw720dp/sale_fragment_layout_0", com.ixvaza.features.sale.wallet.implementation.R.layout.sale_fragment_layout);
      layoutIds.put("layout/sale_fragment_layout_0", com.ixvaza.features.sale.wallet.implementation.R.layout.sale_fragment_layout);
    }
  }

  /**
   * Built lazily like the layout table, it holds 16 names under the ids 0 to 15.
   */
  private static class BrIdLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(16);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "backOnClick");
      brNames.put(2, "customAmountItem");
      brNames.put(3, "description");
      brNames.put(4, "errorMsg");
      brNames.put(5, "focused");
      brNames.put(6, "formattedValue");
      brNames.put(7, "inverted");
      brNames.put(8, "item");
      brNames.put(9, "keyListener");
      brNames.put(10, "onNumpadKeyClick");
      brNames.put(11, "title");
      brNames.put(12, "titleColor");
      brNames.put(13, "toolbarTitle");
      brNames.put(14, "valid");
      brNames.put(15, "viewModel");
    }
  }
}
