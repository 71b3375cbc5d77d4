/*
 * Builds the binding object for a view inflated from either of this module's two payment-with-id
 * fragment layouts, after checking that the view's tag names the expected layout variant. A layout
 * resource id is first mapped to a small local number through INTERNAL_LAYOUT_ID_LOOKUP, and that
 * number chooses the binding class. getLayoutId goes the other way, from tag string to resource
 * id. Layouts from other modules are left to the mappers that collectDependencies returns.
 */
package com.ixvaza.featurePaymentWithId;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featurePaymentWithId.databinding.PayWithIdInputCodeFragmentBindingImpl;
import com.ixvaza.featurePaymentWithId.databinding.PayWithIdInputIdFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * mean an unknown layout.
   */
  private static final int LAYOUT_PAYWITHIDINPUTCODEFRAGMENT = 1;

  private static final int LAYOUT_PAYWITHIDINPUTIDFRAGMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_with_id_input_code_fragment, LAYOUT_PAYWITHIDINPUTCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_with_id_input_id_fragment, LAYOUT_PAYWITHIDINPUTIDFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists five dependencies: the three the onboarding module lists, plus the view extensions and
    // view utils mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.pay_with_id_input_id_fragment maps to local 2. A view tagged
    // layout/pay_with_id_input_id_fragment_0 then gets a new PayWithIdInputIdFragmentBindingImpl,
    // any other non-null tag throws IllegalArgumentException, and a null tag throws
    // RuntimeException. A layout id missing from the table maps to 0 and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PAYWITHIDINPUTCODEFRAGMENT: {
          if ("layout/pay_with_id_input_code_fragment_0".equals(tag)) {
            return new PayWithIdInputCodeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pay_with_id_input_code_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYWITHIDINPUTIDFRAGMENT: {
          if ("layout/pay_with_id_input_id_fragment_0".equals(tag)) {
            return new PayWithIdInputIdFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pay_with_id_input_id_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, this multi-view overload checks only that the first view's tag is not
    // null and builds no binding, so it returns null whether the layout is known or not.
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
    // This reverses the lookup above: each of the two _0 tag strings gives its layout resource id,
    // and any other tag gives 0.
    Integer tmpVal = LayoutTagIds.layoutTagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keys are local ids 0 to 11, not BR values: key 11 is viewModel, while BR.viewModel is 113.
    // Any other key gives null.
    String tmpVal = BrIdNames.brNames.get(localId);
    return tmpVal;
  }

  private static class LayoutTagIds {
    static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(2);
    static {
      layoutTagIds.put("layout/pay_with_id_input_code_fragment_0", R.layout.pay_with_id_input_code_fragment);
      layoutTagIds.put("layout/pay_with_id_input_id_fragment_0", R.layout.pay_with_id_input_id_fragment);
    }
  }

  private static class BrIdNames {
    static final SparseArray<String> brNames = new SparseArray<String>(12);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "backOnClick");
      brNames.put(2, "description");
      brNames.put(3, "errorMsg");
      brNames.put(4, "formattedValue");
      brNames.put(5, "inverted");
      brNames.put(6, "item");
      brNames.put(7, "title");
      brNames.put(8, "titleColor");
      brNames.put(9, "toolbarTitle");
      brNames.put(10, "valid");
      brNames.put(11, "viewModel");
    }
  }
}
