/*
 * Maps layout resource ids to generated binding classes for the eleven layouts of this module and
 * answers name lookups for the data binding runtime. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 11. getDataBinder switches on that number,
 * checks that the root view's tag names the same layout, and constructs the matching binding
 * class. Layouts missing from the table yield null, and collectDependencies returns further
 * mappers from other packages. getLayoutId and convertBrIdToString answer reverse lookups from two
 * nested tables that are filled in static initializers and only read afterwards.
 */
package com.ixvaza.feature.biometric;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.feature.biometric.databinding.DniManualVerificationFragmentLayoutBindingImpl;
import com.ixvaza.feature.biometric.databinding.DniVerificationFragmentLayoutBindingImpl;
import com.ixvaza.feature.biometric.databinding.DniVerificationOnboardingFragmentLayoutBindingImpl;
import com.ixvaza.feature.biometric.databinding.IdentityVerificationFinalConfirmFragmentLayoutBindingImpl;
import com.ixvaza.feature.biometric.databinding.LayoutBreadcrumbsHeaderBindingImpl;
import com.ixvaza.feature.biometric.databinding.OnboardingFragmentLayoutBindingImpl;
import com.ixvaza.feature.biometric.databinding.OnboardingStepsBindingImpl;
import com.ixvaza.feature.biometric.databinding.PictureConfirmationFragmentLayoutBindingImpl;
import com.ixvaza.feature.biometric.databinding.SelfieVerificationFragmentLayoutBindingImpl;
import com.ixvaza.feature.biometric.databinding.SelfieVerificationOnboardingFragmentLayoutBindingImpl;
import com.ixvaza.feature.biometric.databinding.SuccessFragmentLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers 1 to 11 for the switch in getDataBinder; they start at 1 because
   * SparseIntArray.get returns 0 for an absent key, so 0 can mean "not a layout of this mapper".
   */
  private static final int LAYOUT_DNIMANUALVERIFICATIONFRAGMENTLAYOUT = 1;

  private static final int LAYOUT_DNIVERIFICATIONFRAGMENTLAYOUT = 2;

  private static final int LAYOUT_DNIVERIFICATIONONBOARDINGFRAGMENTLAYOUT = 3;

  private static final int LAYOUT_IDENTITYVERIFICATIONFINALCONFIRMFRAGMENTLAYOUT = 4;

  private static final int LAYOUT_LAYOUTBREADCRUMBSHEADER = 5;

  private static final int LAYOUT_ONBOARDINGFRAGMENTLAYOUT = 6;

  private static final int LAYOUT_ONBOARDINGSTEPS = 7;

  private static final int LAYOUT_PICTURECONFIRMATIONFRAGMENTLAYOUT = 8;

  private static final int LAYOUT_SELFIEVERIFICATIONFRAGMENTLAYOUT = 9;

  private static final int LAYOUT_SELFIEVERIFICATIONONBOARDINGFRAGMENTLAYOUT = 10;

  private static final int LAYOUT_SUCCESSFRAGMENTLAYOUT = 11;

  /**
   * Capacity 11 matches the eleven entries put below; the key is a layout resource id, the value
   * one of the local numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Adding a layout needs an entry here, a new constant and a new switch case; without the entry
    // getDataBinder sees 0, and without the case it falls through the switch, and either way it
    // returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dni_manual_verification_fragment_layout, LAYOUT_DNIMANUALVERIFICATIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dni_verification_fragment_layout, LAYOUT_DNIVERIFICATIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dni_verification_onboarding_fragment_layout, LAYOUT_DNIVERIFICATIONONBOARDINGFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.identity_verification_final_confirm_fragment_layout, LAYOUT_IDENTITYVERIFICATIONFINALCONFIRMFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_breadcrumbs_header, LAYOUT_LAYOUTBREADCRUMBSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_fragment_layout, LAYOUT_ONBOARDINGFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_steps, LAYOUT_ONBOARDINGSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picture_confirmation_fragment_layout, LAYOUT_PICTURECONFIRMATIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selfie_verification_fragment_layout, LAYOUT_SELFIEVERIFICATIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selfie_verification_onboarding_fragment_layout, LAYOUT_SELFIEVERIFICATIONONBOARDINGFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_fragment_layout, LAYOUT_SUCCESSFRAGMENTLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.success_fragment_layout yields 11 and reaches the last case, while any
    // unlisted id yields 0 and goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag records which layout the view was inflated from; without it no binding class
      // can be matched, so a missing tag is a hard error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DNIMANUALVERIFICATIONFRAGMENTLAYOUT: {
          // The tag must match exactly, including the _0 suffix; a view carrying any other tag is
          // rejected rather than bound to the wrong class.
          if ("layout/dni_manual_verification_fragment_layout_0".equals(tag)) {
            return new DniManualVerificationFragmentLayoutBindingImpl(component, view);
          }
          // The message echoes the tag actually received, which shows which layout the view really
          // came from.
          throw new IllegalArgumentException("The tag for dni_manual_verification_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DNIVERIFICATIONFRAGMENTLAYOUT: {
          if ("layout/dni_verification_fragment_layout_0".equals(tag)) {
            return new DniVerificationFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dni_verification_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DNIVERIFICATIONONBOARDINGFRAGMENTLAYOUT: {
          if ("layout/dni_verification_onboarding_fragment_layout_0".equals(tag)) {
            return new DniVerificationOnboardingFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dni_verification_onboarding_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IDENTITYVERIFICATIONFINALCONFIRMFRAGMENTLAYOUT: {
          if ("layout/identity_verification_final_confirm_fragment_layout_0".equals(tag)) {
            return new IdentityVerificationFinalConfirmFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for identity_verification_final_confirm_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBREADCRUMBSHEADER: {
          if ("layout/layout_breadcrumbs_header_0".equals(tag)) {
            return new LayoutBreadcrumbsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_breadcrumbs_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGFRAGMENTLAYOUT: {
          if ("layout/onboarding_fragment_layout_0".equals(tag)) {
            return new OnboardingFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGSTEPS: {
          if ("layout/onboarding_steps_0".equals(tag)) {
            return new OnboardingStepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_PICTURECONFIRMATIONFRAGMENTLAYOUT: {
          if ("layout/picture_confirmation_fragment_layout_0".equals(tag)) {
            return new PictureConfirmationFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picture_confirmation_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELFIEVERIFICATIONFRAGMENTLAYOUT: {
          if ("layout/selfie_verification_fragment_layout_0".equals(tag)) {
            return new SelfieVerificationFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selfie_verification_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELFIEVERIFICATIONONBOARDINGFRAGMENTLAYOUT: {
          if ("layout/selfie_verification_onboarding_fragment_layout_0".equals(tag)) {
            return new SelfieVerificationOnboardingFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selfie_verification_onboarding_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUCCESSFRAGMENTLAYOUT: {
          if ("layout/success_fragment_layout_0".equals(tag)) {
            return new SuccessFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for success_fragment_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null here means this mapper does not handle the layout id; it is not an error.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method; only a non-zero result leads to the tag check.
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
    // A null tag short-circuits to 0, the value used throughout for an unknown layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the HashMap, which is turned into 0 here instead of being
    // unboxed and throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 19 produces null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added; each call builds a new list with new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps the ids 0 to 19 accepted by convertBrIdToString to property names. As a nested class it
   * is initialized on first use, so the table is only filled when the first lookup happens.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 keeps the name _all, matching the reserved meaning of "every property".
      sKeys.put(0, "_all");
      sKeys.put(1, "accepted");
      sKeys.put(2, "activeStep");
      sKeys.put(3, "backOnClick");
      sKeys.put(4, "description");
      sKeys.put(5, "dniNumber");
      sKeys.put(6, "errorMsg");
      sKeys.put(7, "fiscalId");
      sKeys.put(8, "formattedValue");
      sKeys.put(9, "gender");
      sKeys.put(10, "hasSuccessScreen");
      sKeys.put(11, "inverted");
      sKeys.put(12, "item");
      sKeys.put(13, "numericBreadcrumbs");
      sKeys.put(14, "title");
      sKeys.put(15, "titleColor");
      sKeys.put(16, "toolbarTitle");
      sKeys.put(17, "tramite");
      sKeys.put(18, "valid");
      sKeys.put(19, "viewModel");
    }
  }

  /**
   * Holds the same eleven tag strings that getDataBinder checks, keyed to layout resource ids for
   * getLayoutId; like InnerBrLookup it is filled on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/dni_manual_verification_fragment_layout_0", com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.dni_manual_verification_fragment_layout);
      sKeys.put("layout/dni_verification_fragment_layout_0", com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.dni_verification_fragment_layout);
      sKeys.put("layout/dni_verification_onboarding_fragment_layout_0", com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.dni_verification_onboarding_fragment_layout);
      sKeys.put("layout/identity_verification_final_confirm_fragment_layout_0", com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.identity_verification_final_confirm_fragment_layout);
      sKeys.put("layout/layout_breadcrumbs_header_0", com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.layout_breadcrumbs_header);
      sKeys.put("layout/onboarding_fragment_layout_0", com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.onboarding_fragment_layout);
      sKeys.put("layout/onboarding_steps_0", com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.onboarding_steps);
      sKeys.put("layout/picture_confirmation_fragment_layout_0", com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.picture_confirmation_fragment_layout);
      sKeys.put("layout/selfie_verification_fragment_layout_0", com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.selfie_verification_fragment_layout);
      sKeys.put("layout/selfie_verification_onboarding_fragment_layout_0", com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.selfie_verification_onboarding_fragment_layout);
      sKeys.put("layout/success_fragment_layout_0", com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.success_fragment_layout);
    }
  }
}
