/*
 * Maps this module's four layouts to their binding classes. A layout resource id is first turned
 * into a small local number, the root view's tag is checked against the expected "layout/<name>_0"
 * string, and the matching binding is constructed. Layouts not in the table return null, and
 * collectDependencies lists the other modules' mappers that can cover them. Two lookups go the
 * other way: from a tag string back to a layout id, and from a local property number to its name.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.additionaldata.installmentsImplementation.databinding.InstallmentsActivityBindingImpl;
import com.ixvaza.payments.additionaldata.installmentsImplementation.databinding.InstallmentsFragmentBindingImpl;
import com.ixvaza.payments.additionaldata.installmentsImplementation.databinding.InstallmentsWInterestItemBindingImpl;
import com.ixvaza.payments.additionaldata.installmentsImplementation.databinding.InstallmentsWoInterestItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not our layout".
   */
  private static final int LAYOUT_INSTALLMENTSACTIVITY = 1;

  private static final int LAYOUT_INSTALLMENTSFRAGMENT = 2;

  private static final int LAYOUT_INSTALLMENTSWINTERESTITEM = 3;

  private static final int LAYOUT_INSTALLMENTSWOINTERESTITEM = 4;

  /**
   * Keyed by layout resource id, with values 1 to 4; any other id reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.installments_activity, LAYOUT_INSTALLMENTSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.installments_fragment, LAYOUT_INSTALLMENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.installments_w_interest_item, LAYOUT_INSTALLMENTSWINTERESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.installments_wo_interest_item, LAYOUT_INSTALLMENTSWOINTERESTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: a layout from another module gives 0, skips the switch and returns null, so that
    // layout has to be handled through a dependency mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to a layout variant, so this fails loudly instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INSTALLMENTSACTIVITY: {
          // Comparing from the literal means a non-String tag simply fails the match and reaches
          // the IllegalArgumentException below.
          if ("layout/installments_activity_0".equals(tag)) {
            return new InstallmentsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for installments_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTALLMENTSFRAGMENT: {
          if ("layout/installments_fragment_0".equals(tag)) {
            return new InstallmentsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for installments_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTALLMENTSWINTERESTITEM: {
          if ("layout/installments_w_interest_item_0".equals(tag)) {
            return new InstallmentsWInterestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for installments_w_interest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTALLMENTSWOINTERESTITEM: {
          if ("layout/installments_wo_interest_item_0".equals(tag)) {
            return new InstallmentsWoInterestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for installments_wo_interest_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null without a lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For one of these layouts only the first view's tag is checked, and the method still returns
    // null, since no case here builds a binding from several root views.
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
    // A null tag maps to 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored layout id, or returns 0 for a tag that is not in InnerLayoutIdLookup.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 12, so callers get null for unknown ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * A static nested holder is initialized on first use, so these tables are built only when a
   * lookup first needs them.
   */
  private static class InnerBrLookup {
    /**
     * Local ids 0 to 12 are numbered separately from the BR constants; for example, viewModel is
     * 12 here but 113 in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "backOnClick");
      sKeys.put(2, "description");
      sKeys.put(3, "errorMsg");
      sKeys.put(4, "formattedValue");
      sKeys.put(5, "installment");
      sKeys.put(6, "inverted");
      sKeys.put(7, "item");
      sKeys.put(8, "title");
      sKeys.put(9, "titleColor");
      sKeys.put(10, "toolbarTitle");
      sKeys.put(11, "valid");
      sKeys.put(12, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag strings map to layout resource ids; the "_0" suffix is part of each key, so a tag must
     * match it exactly.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/installments_activity_0", R.layout.installments_activity);
      sKeys.put("layout/installments_fragment_0", R.layout.installments_fragment);
      sKeys.put("layout/installments_w_interest_item_0", R.layout.installments_w_interest_item);
      sKeys.put("layout/installments_wo_interest_item_0", R.layout.installments_wo_interest_item);
    }
  }
}
