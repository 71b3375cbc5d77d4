/*
 * Maps layout resource ids to the binding classes for this module's three layouts. getDataBinder
 * translates the resource id into a local constant, checks that the root view's tag matches the
 * expected layout tag, and then builds the matching binding implementation. For any layout it
 * doesn't know, it returns null, so the dependency mappers from collectDependencies get a chance
 * to handle it. getLayoutId turns a tag string back into a resource id, and convertBrIdToString
 * turns a local property id into its name.
 */
package com.ixvaza.featureTermsAndConditionsPublic2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureTermsAndConditionsPublic2.databinding.AutoCashOutActivityLayoutBindingImpl;
import com.ixvaza.featureTermsAndConditionsPublic2.databinding.FragmentAutoCashoutActivationBindingImpl;
import com.ixvaza.featureTermsAndConditionsPublic2.databinding.FragmentAutoCashoutInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_AUTOCASHOUTACTIVITYLAYOUT = 1;

  private static final int LAYOUT_FRAGMENTAUTOCASHOUTACTIVATION = 2;

  private static final int LAYOUT_FRAGMENTAUTOCASHOUTINFO = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local ids start at 1 and the
   * lookups test for a value greater than 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_cash_out_activity_layout, LAYOUT_AUTOCASHOUTACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_cashout_activation, LAYOUT_FRAGMENTAUTOCASHOUTACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_cashout_info, LAYOUT_FRAGMENTAUTOCASHOUTINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag means the view was not inflated from a data-binding layout, and that is treated
      // as an error, not as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AUTOCASHOUTACTIVITYLAYOUT: {
          // Only this exact tag is accepted. Example: a root tagged
          // layout/auto_cash_out_activity_layout_1 gets past the null check but then fails here
          // with IllegalArgumentException.
          if ("layout/auto_cash_out_activity_layout_0".equals(tag)) {
            return new AutoCashOutActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auto_cash_out_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOCASHOUTACTIVATION: {
          if ("layout/fragment_auto_cashout_activation_0".equals(tag)) {
            return new FragmentAutoCashoutActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_cashout_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOCASHOUTINFO: {
          if ("layout/fragment_auto_cashout_info_0".equals(tag)) {
            return new FragmentAutoCashoutInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_cashout_info is invalid. Received: " + tag);
        }
      }
    }
    // A null result tells the caller this mapper doesn't handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload is for layouts whose root is several views. None of the three layouts here is
    // built that way, so after the tag check it always returns null.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag maps to 0, which matches the fallback in the lookup above.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 11, since SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added; they are searched for layouts this mapper
    // doesn't own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The twelve entries cover ids 0 to 11.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      // The keys are the same tag strings that getDataBinder checks, so a tag returned here
      // resolves back to the layout it names.
      sKeys.put("layout/auto_cash_out_activity_layout_0", R.layout.auto_cash_out_activity_layout);
      sKeys.put("layout/fragment_auto_cashout_activation_0", R.layout.fragment_auto_cashout_activation);
      sKeys.put("layout/fragment_auto_cashout_info_0", R.layout.fragment_auto_cashout_info);
    }
  }
}
