/*
 * Turns a layout resource id, or the tag found on an inflated view, into the binding object for
 * one of this feature's three layouts. getDataBinder maps the resource id to a local code, checks
 * the root view's tag against the exact expected string, and only then builds the binding.
 * getLayoutId and convertBrIdToString answer reverse lookups from two static tables.
 * collectDependencies lists further mappers for layouts outside this module.
 */
package com.ixvaza.features.bankAccountSetup;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.bankAccountSetup.databinding.BankAccountSetupBottomSheetBindingImpl;
import com.ixvaza.features.bankAccountSetup.databinding.BankAccountSetupFragmentBindingImpl;
import com.ixvaza.features.bankAccountSetup.databinding.LayoutBankAccountSetupButtonsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * is left to mean that a layout id belongs to no layout here.
   */
  private static final int LAYOUT_BANKACCOUNTSETUPBOTTOMSHEET = 1;

  private static final int LAYOUT_BANKACCOUNTSETUPFRAGMENT = 2;

  private static final int LAYOUT_LAYOUTBANKACCOUNTSETUPBUTTONS = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bank_account_setup_bottom_sheet, LAYOUT_BANKACCOUNTSETUPBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bank_account_setup_fragment, LAYOUT_BANKACCOUNTSETUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bank_account_setup_buttons, LAYOUT_LAYOUTBANKACCOUNTSETUPBUTTONS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.bank_account_setup_fragment gives 2 and the fragment case runs, while
    // any other layout id gives 0 and falls through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The switch below checks against this tag, so a view with no tag fails here with an
      // exception before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BANKACCOUNTSETUPBOTTOMSHEET: {
          // The resource id alone is not enough: the view's tag must equal this exact string,
          // ending in _0, or an IllegalArgumentException reports the tag that was received.
          if ("layout/bank_account_setup_bottom_sheet_0".equals(tag)) {
            return new BankAccountSetupBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bank_account_setup_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_BANKACCOUNTSETUPFRAGMENT: {
          if ("layout/bank_account_setup_fragment_0".equals(tag)) {
            return new BankAccountSetupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bank_account_setup_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANKACCOUNTSETUPBUTTONS: {
          if ("layout/layout_bank_account_setup_buttons_0".equals(tag)) {
            return new LayoutBankAccountSetupButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bank_account_setup_buttons is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. None of the three layouts has a case in the switch
      // below, so for them this overload returns null once a tag is found.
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields 0, like a null tag. For example, layout/bank_account_setup_fragment_0
    // yields R.layout.bank_account_setup_fragment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so 13 gives title, but 18 or any negative id
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below, which cover layouts and properties
    // from other modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.bankAccountSetup.model.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "backOnClick");
      sKeys.put(2, "cancelText");
      sKeys.put(3, "continueIsEnabled");
      sKeys.put(4, "continueText");
      sKeys.put(5, "description");
      sKeys.put(6, "errorMsg");
      sKeys.put(7, "formattedValue");
      sKeys.put(8, "fragment");
      sKeys.put(9, "inverted");
      sKeys.put(10, "item");
      sKeys.put(11, "onCancelClickListener");
      sKeys.put(12, "onContinueClickListener");
      sKeys.put(13, "title");
      sKeys.put(14, "titleColor");
      sKeys.put(15, "toolbarTitle");
      sKeys.put(16, "valid");
      sKeys.put(17, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/bank_account_setup_bottom_sheet_0", R.layout.bank_account_setup_bottom_sheet);
      sKeys.put("layout/bank_account_setup_fragment_0", R.layout.bank_account_setup_fragment);
      sKeys.put("layout/layout_bank_account_setup_buttons_0", R.layout.layout_bank_account_setup_buttons);
    }
  }
}
