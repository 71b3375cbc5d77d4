/*
 * Connects this module's layout resources to their binding classes for androidx data binding. A
 * layout resource ID is first turned into a small local constant. The inflated view's tag then
 * picks the binding class for the default, landscape or sw720dp folder variant. getLayoutId maps a
 * tag back to its layout, and convertBrIdToString turns local property IDs into names.
 * collectDependencies lists the mappers of the other modules this one builds on.
 */
package com.ixvaza.features.sale.customAmount;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.customAmount.databinding.CustomAmountsWithTaxesFragmentBindingImpl;
import com.ixvaza.features.sale.customAmount.databinding.CustomAmountsWithTaxesFragmentBindingLandImpl;
import com.ixvaza.features.sale.customAmount.databinding.CustomAmountsWithTaxesFragmentBindingSw720dpImpl;
import com.ixvaza.features.sale.customAmount.databinding.CustomProductInputWithFocusBindingImpl;
import com.ixvaza.features.sale.customAmount.databinding.NumpadViewBindingImpl;
import com.ixvaza.features.sale.customAmount.databinding.NumpadViewBindingSw720dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, and 0 must
   * mean the layout is not handled here.
   */
  private static final int LAYOUT_CUSTOMAMOUNTSWITHTAXESFRAGMENT = 1;
  
  private static final int LAYOUT_CUSTOMPRODUCTINPUTWITHFOCUS = 2;
  
  private static final int LAYOUT_NUMPADVIEW = 3;
  
  /**
   * Capacity 3 matches the three layouts entered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_amounts_with_taxes_fragment, LAYOUT_CUSTOMAMOUNTSWITHTAXESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_product_input_with_focus, LAYOUT_CUSTOMPRODUCTINPUTWITHFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.numpad_view, LAYOUT_NUMPADVIEW);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout ID gives 0, skips the branch and ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag alone decides the variant, so a view without one cannot be bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMAMOUNTSWITHTAXESFRAGMENT: {
          // Example: a view tagged with the sw720dp name of custom_amounts_with_taxes_fragment
          // gets the Sw720dp binding. A tag naming any folder not listed here throws below.
          if("layout-sw720dp/custom_amounts_with_taxes_fragment_0".equals(tag)) {
            return new CustomAmountsWithTaxesFragmentBindingSw720dpImpl(component, view);
          }
          if("layout/custom_amounts_with_taxes_fragment_0".equals(tag)) {
            return new CustomAmountsWithTaxesFragmentBindingImpl(component, view);
          }
          if("layout-land/custom_amounts_with_taxes_fragment_0".equals(tag)) {
            return new CustomAmountsWithTaxesFragmentBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_amounts_with_taxes_fragment is invalid. Received: " + tag);
        }
        // custom_product_input_with_focus exists only in the default folder, so only one tag is
        // accepted.
        case  LAYOUT_CUSTOMPRODUCTINPUTWITHFOCUS: {
          if("layout/custom_product_input_with_focus_0".equals(tag)) {
            return new CustomProductInputWithFocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_product_input_with_focus is invalid. Received: " + tag);
        }
        case  LAYOUT_NUMPADVIEW: {
          // numpad_view has a default and an sw720dp variant, but no landscape one.
          if("layout-sw720dp/numpad_view_0".equals(tag)) {
            return new NumpadViewBindingSw720dpImpl(component, view);
          }
          if("layout/numpad_view_0".equals(tag)) {
            return new NumpadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for numpad_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for layouts inflated as several root views, read through the first view's tag. Its
    // switch has no cases, so a known layout returns null after the tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for IDs outside 0 to 15.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.core.views.saleNumpad.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.sale.cart.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Sixteen local property IDs, 0 to 15, in their own numbering separate from this module's BR
     * class.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "backOnClick");
      sKeys.put(2, "customAmountItem");
      sKeys.put(3, "description");
      sKeys.put(4, "errorMsg");
      sKeys.put(5, "focused");
      sKeys.put(6, "formattedValue");
      sKeys.put(7, "inverted");
      sKeys.put(8, "item");
      sKeys.put(9, "keyListener");
      sKeys.put(10, "onNumpadKeyClick");
      sKeys.put(11, "title");
      sKeys.put(12, "titleColor");
      sKeys.put(13, "toolbarTitle");
      sKeys.put(14, "valid");
      sKeys.put(15, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Six tags, one per folder variant. The three fragment tags all map back to the same layout
     * resource.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout-sw720dp/custom_amounts_with_taxes_fragment_0", R.layout.custom_amounts_with_taxes_fragment);
      sKeys.put("layout/custom_amounts_with_taxes_fragment_0", R.layout.custom_amounts_with_taxes_fragment);
      sKeys.put("layout-land/custom_amounts_with_taxes_fragment_0", R.layout.custom_amounts_with_taxes_fragment);
      sKeys.put("layout/custom_product_input_with_focus_0", R.layout.custom_product_input_with_focus);
      sKeys.put("layout-sw720dp/numpad_view_0", R.layout.numpad_view);
      sKeys.put("layout/numpad_view_0", R.layout.numpad_view);
    }
  }
}
