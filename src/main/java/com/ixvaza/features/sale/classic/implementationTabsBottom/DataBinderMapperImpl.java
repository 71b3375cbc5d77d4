/*
 * Turns an inflated view plus a layout id into the matching binding object for this module's one
 * sale fragment layout. It picks between the default and sw720dp variants by reading the tag on
 * the root view. collectDependencies lists the mappers of other modules, so layouts this class
 * does not know can be resolved through them. getLayoutId and convertBrIdToString answer the
 * reverse questions: which layout a tag belongs to, and which property name a local id stands for.
 */
package com.ixvaza.features.sale.classic.implementationTabsBottom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.classic.implementationTabsBottom.databinding.TabsBottomMaterialSaleFragmentLayoutBindingImpl;
import com.ixvaza.features.sale.classic.implementationTabsBottom.databinding.TabsBottomMaterialSaleFragmentLayoutBindingSw720dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.sale.cart.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.sale.customAmount.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.sale.inventory.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Starts at 1 because the lookup below returns 0 for any layout it does not hold, so 0 must stay
   * free to mean "not ours".
   */
  private static final int LAYOUT_TABSBOTTOMMATERIALSALEFRAGMENTLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tabs_bottom_material_sale_fragment_layout, LAYOUT_TABSBOTTOMMATERIALSALEFRAGMENTLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any layout other than tabs_bottom_material_sale_fragment_layout the lookup yields 0. The
    // check then fails and the method returns null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TABSBOTTOMMATERIALSALEFRAGMENTLAYOUT: {
          // The root tag carries the resource folder and the layout name. The same layout id
          // therefore gives the sw720dp binding when inflated from layout-sw720dp and the default
          // binding otherwise. Any other tag throws below.
          if ("layout-sw720dp/tabs_bottom_material_sale_fragment_layout_0".equals(tag)) {
            return new TabsBottomMaterialSaleFragmentLayoutBindingSw720dpImpl(component, view);
          }
          if ("layout/tabs_bottom_material_sale_fragment_layout_0".equals(tag)) {
            return new TabsBottomMaterialSaleFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tabs_bottom_material_sale_fragment_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null. For a known layout, a missing tag on the first view still
    // throws, but every path of this overload ends in null.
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
    // Both variant tags map to the same layout id. An unknown tag gives 0, the same "not ours"
    // value used above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 15, because the table below has no entry for it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Holds sixteen names keyed 0 to 15 in alphabetical order. These numbers are separate from the
     * constants in BR: backOnClick is 1 here but 7 there.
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
     * Each tag names a folder and the layout with a _0 suffix, and both tags resolve to one layout
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout-sw720dp/tabs_bottom_material_sale_fragment_layout_0", com.ixvaza.features.sale.classic.implementationTabsBottom.R.layout.tabs_bottom_material_sale_fragment_layout);
      sKeys.put("layout/tabs_bottom_material_sale_fragment_layout_0", com.ixvaza.features.sale.classic.implementationTabsBottom.R.layout.tabs_bottom_material_sale_fragment_layout);
    }
  }
}
