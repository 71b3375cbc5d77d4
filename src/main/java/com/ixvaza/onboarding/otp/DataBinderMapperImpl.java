/*
 * Tells the data binding runtime which binding class to build for each of this module's five
 * layouts. A layout resource id maps to a local code from 1 to 5, the root view's tag is checked
 * against the expected string, and the matching Impl is constructed. The other methods translate
 * tags to layout ids and property ids to names, and collectDependencies hands over the mappers of
 * other modules. All tables are static and filled once, when their class is initialized.
 */
package com.ixvaza.onboarding.otp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.otp.databinding.ActivityOtpFailedBindingImpl;
import com.ixvaza.onboarding.otp.databinding.ActivityValidateOtpBindingImpl;
import com.ixvaza.onboarding.otp.databinding.FragmentCriticalOperationOtpBindingImpl;
import com.ixvaza.onboarding.otp.databinding.FragmentOtpFailedBindingImpl;
import com.ixvaza.onboarding.otp.databinding.FragmentValidateLoginOtpBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYOTPFAILED = 1;

  private static final int LAYOUT_ACTIVITYVALIDATEOTP = 2;

  private static final int LAYOUT_FRAGMENTCRITICALOPERATIONOTP = 3;

  private static final int LAYOUT_FRAGMENTOTPFAILED = 4;

  private static final int LAYOUT_FRAGMENTVALIDATELOGINOTP = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp_failed, LAYOUT_ACTIVITYOTPFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_validate_otp, LAYOUT_ACTIVITYVALIDATEOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_critical_operation_otp, LAYOUT_FRAGMENTCRITICALOPERATIONOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp_failed, LAYOUT_FRAGMENTOTPFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_validate_login_otp, LAYOUT_FRAGMENTVALIDATELOGINOTP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module yields 0 here and falls through to the final return null
    // without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null, because without the
      // tag the variant cannot be checked.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYOTPFAILED: {
          // Only the tag ending in _0 is accepted. A root tagged layout/activity_otp_failed_1, for
          // example, reaches the throw below, and the message includes the received tag.
          if ("layout/activity_otp_failed_0".equals(tag)) {
            return new ActivityOtpFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVALIDATEOTP: {
          if ("layout/activity_validate_otp_0".equals(tag)) {
            return new ActivityValidateOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_validate_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRITICALOPERATIONOTP: {
          if ("layout/fragment_critical_operation_otp_0".equals(tag)) {
            return new FragmentCriticalOperationOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_critical_operation_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTPFAILED: {
          if ("layout/fragment_otp_failed_0".equals(tag)) {
            return new FragmentOtpFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVALIDATELOGINOTP: {
          if ("layout/fragment_validate_login_otp_0".equals(tag)) {
            return new FragmentValidateLoginOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_validate_login_otp is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every path in this overload ends in null. For a known layout, its only effect is the
    // exception when the first view lacks a tag.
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
    // A null tag and a tag not in the table both give 0, the same value used for unknown layout
    // ids.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 11 return null, because SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 equals the number of mappers added, and each call builds fresh instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Local property numbering from 0 to 11, independent of BR: here backOnClick is 1 and
     * viewModel is 11.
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
     * Maps each expected root tag back to its layout resource id. As a nested holder class, it is
     * initialized only when getLayoutId first reads it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_otp_failed_0", com.ixvaza.onboarding.otp.R.layout.activity_otp_failed);
      sKeys.put("layout/activity_validate_otp_0", com.ixvaza.onboarding.otp.R.layout.activity_validate_otp);
      sKeys.put("layout/fragment_critical_operation_otp_0", com.ixvaza.onboarding.otp.R.layout.fragment_critical_operation_otp);
      sKeys.put("layout/fragment_otp_failed_0", com.ixvaza.onboarding.otp.R.layout.fragment_otp_failed);
      sKeys.put("layout/fragment_validate_login_otp_0", com.ixvaza.onboarding.otp.R.layout.fragment_validate_login_otp);
    }
  }
}
