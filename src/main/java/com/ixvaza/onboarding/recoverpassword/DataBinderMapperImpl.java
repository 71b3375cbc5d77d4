/*
 * Maps the recover-password module's layout resources to their binding classes. getDataBinder
 * turns a layout resource id into a local index, checks that the root view's tag names the
 * expected layout, and constructs the matching binding. getLayoutId goes from tag back to layout
 * id, and convertBrIdToString turns local variable ids into names. collectDependencies lists four
 * other mappers to be consulted alongside this one.
 */
package com.ixvaza.onboarding.recoverpassword;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.recoverpassword.databinding.RecoverPasswordActivityBindingImpl;
import com.ixvaza.onboarding.recoverpassword.databinding.RecoverPasswordFragmentBindingImpl;
import com.ixvaza.onboarding.recoverpassword.databinding.RecoverPasswordSuccessFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_RECOVERPASSWORDACTIVITY = 1;

  private static final int LAYOUT_RECOVERPASSWORDFRAGMENT = 2;

  private static final int LAYOUT_RECOVERPASSWORDSUCCESSFRAGMENT = 3;

  /**
   * Layout ids not put here read back as SparseIntArray's default 0, which getDataBinder treats as
   * a layout this mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvaza.onboarding.recoverpassword.R.layout.recover_password_activity, LAYOUT_RECOVERPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvaza.onboarding.recoverpassword.R.layout.recover_password_fragment, LAYOUT_RECOVERPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvaza.onboarding.recoverpassword.R.layout.recover_password_success_fragment, LAYOUT_RECOVERPASSWORDSUCCESSFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the recover_password_fragment layout id yields 2, selecting the
    // LAYOUT_RECOVERPASSWORDFRAGMENT case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips straight to returning null, so another mapper can handle the layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Only reached for layouts this mapper owns; an untagged root for such a layout is an error,
      // not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_RECOVERPASSWORDACTIVITY: {
          // The tag must equal the layout's name with the "layout/" prefix and "_0" suffix; any
          // other tag throws IllegalArgumentException naming the tag received.
          if ("layout/recover_password_activity_0".equals(tag)) {
            return new RecoverPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recover_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOVERPASSWORDFRAGMENT: {
          if ("layout/recover_password_fragment_0".equals(tag)) {
            return new RecoverPasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recover_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOVERPASSWORDSUCCESSFRAGMENT: {
          if ("layout/recover_password_success_fragment_0".equals(tag)) {
            return new RecoverPasswordSuccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recover_password_success_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For these three layouts the array form still checks the first view's tag but then returns
    // null in every case, since no case builds a binding from several roots.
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
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Tags missing from the map give 0 instead of null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 11.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 11, with 0 being "_all"; these are this lookup's own numbering and are only read
     * through convertBrIdToString.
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
    /**
     * Holds the same three tags that getDataBinder checks, each mapped to its layout resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/recover_password_activity_0", com.ixvaza.onboarding.recoverpassword.R.layout.recover_password_activity);
      sKeys.put("layout/recover_password_fragment_0", com.ixvaza.onboarding.recoverpassword.R.layout.recover_password_fragment);
      sKeys.put("layout/recover_password_success_fragment_0", com.ixvaza.onboarding.recoverpassword.R.layout.recover_password_success_fragment);
    }
  }
}
