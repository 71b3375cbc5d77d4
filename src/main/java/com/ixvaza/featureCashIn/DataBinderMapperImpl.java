/*
 * Maps a layout resource id and an inflated root view to the binding class for one of the five
 * cash-in layouts of this module. It also answers two reverse lookups: from a view's tag string to
 * a layout id, and from a small property id to its name. getDataBinder first turns the resource id
 * into a local code from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP, then requires the view's tag to
 * equal the matching "layout/<name>_0" string before it builds the binding. collectDependencies
 * lists the mappers of the AndroidX base adapters and of four other project modules.
 */
package com.ixvaza.featureCashIn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureCashIn.databinding.FragmentCashInOptionsBindingImpl;
import com.ixvaza.featureCashIn.databinding.FragmentCashInSubsidiariesBindingImpl;
import com.ixvaza.featureCashIn.databinding.FragmentCashInTransferBindingImpl;
import com.ixvaza.featureCashIn.databinding.FragmentCashInWithCashBindingImpl;
import com.ixvaza.featureCashIn.databinding.ItemCashInOptionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * has to mean "not one of these layouts".
   */
  private static final int LAYOUT_FRAGMENTCASHINOPTIONS = 1;

  private static final int LAYOUT_FRAGMENTCASHINSUBSIDIARIES = 2;

  private static final int LAYOUT_FRAGMENTCASHINTRANSFER = 3;

  private static final int LAYOUT_FRAGMENTCASHINWITHCASH = 4;

  private static final int LAYOUT_ITEMCASHINOPTION = 5;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The static block below
   * fills it once with exactly five entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_in_options, LAYOUT_FRAGMENTCASHINOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_in_subsidiaries, LAYOUT_FRAGMENTCASHINSUBSIDIARIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_in_transfer, LAYOUT_FRAGMENTCASHINTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_in_with_cash, LAYOUT_FRAGMENTCASHINWITHCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cash_in_option, LAYOUT_ITEMCASHINOPTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout outside these five skips the tag check entirely and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag cannot be matched to a layout variant, so the method throws here
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCASHINOPTIONS: {
          // Only the _0 variant is accepted. For example, fragment_cash_in_options with the tag
          // "layout/fragment_cash_in_options_0" yields FragmentCashInOptionsBindingImpl, and any
          // other tag for that layout throws IllegalArgumentException.
          if ("layout/fragment_cash_in_options_0".equals(tag)) {
            return new FragmentCashInOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_in_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASHINSUBSIDIARIES: {
          if ("layout/fragment_cash_in_subsidiaries_0".equals(tag)) {
            return new FragmentCashInSubsidiariesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_in_subsidiaries is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASHINTRANSFER: {
          if ("layout/fragment_cash_in_transfer_0".equals(tag)) {
            return new FragmentCashInTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_in_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASHINWITHCASH: {
          if ("layout/fragment_cash_in_with_cash_0".equals(tag)) {
            return new FragmentCashInWithCashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_in_with_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCASHINOPTION: {
          if ("layout/item_cash_in_option_0".equals(tag)) {
            return new ItemCashInOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cash_in_option is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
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
      sKeys.put(11, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_cash_in_options_0", com.ixvaza.featureCashIn.R.layout.fragment_cash_in_options);
      sKeys.put("layout/fragment_cash_in_subsidiaries_0", com.ixvaza.featureCashIn.R.layout.fragment_cash_in_subsidiaries);
      sKeys.put("layout/fragment_cash_in_transfer_0", com.ixvaza.featureCashIn.R.layout.fragment_cash_in_transfer);
      sKeys.put("layout/fragment_cash_in_with_cash_0", com.ixvaza.featureCashIn.R.layout.fragment_cash_in_with_cash);
      sKeys.put("layout/item_cash_in_option_0", com.ixvaza.featureCashIn.R.layout.item_cash_in_option);
    }
  }
}
