/*
 * Resolves this module's two binding layouts, recharges_services_fragment and
 * single_fragment_activity_layout, from a layout resource id and a tagged root view to the
 * matching binding class. INTERNAL_LAYOUT_ID_LOOKUP first turns the layout id into a small local
 * number. The root view's tag must then equal the expected marker string before a binding is
 * built, and unknown layouts yield null. getLayoutId runs the reverse path from tag string to
 * resource id, and convertBrIdToString turns a numeric id into its name. collectDependencies lists
 * the mappers of the libraries and modules this one relies on.
 */
package com.ixvaza.featureFeatureRechargesPaymentWebview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureFeatureRechargesPaymentWebview.databinding.RechargesServicesFragmentBindingImpl;
import com.ixvaza.featureFeatureRechargesPaymentWebview.databinding.SingleFragmentActivityLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_RECHARGESSERVICESFRAGMENT = 1;

  private static final int LAYOUT_SINGLEFRAGMENTACTIVITYLAYOUT = 2;

  /**
   * Maps a layout resource id to local number 1 or 2. SparseIntArray.get returns 0 for a missing
   * key, which is why the local numbers start at 1 and 0 can mean "not one of these layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharges_services_fragment, LAYOUT_RECHARGESSERVICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_fragment_activity_layout, LAYOUT_SINGLEFRAGMENTACTIVITYLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.single_fragment_activity_layout gives 2, while a layout from another
    // module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag cannot match either marker, so it gets its own RuntimeException rather than the
      // IllegalArgumentException thrown below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_RECHARGESSERVICESFRAGMENT: {
          // The tag must equal the marker string exactly. A view of the right layout with any
          // other tag is rejected with IllegalArgumentException naming the tag it received.
          if ("layout/recharges_services_fragment_0".equals(tag)) {
            return new RechargesServicesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recharges_services_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEFRAGMENTACTIVITYLAYOUT: {
          if ("layout/single_fragment_activity_layout_0".equals(tag)) {
            return new SingleFragmentActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_fragment_activity_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside the lookup, because each of the two known local numbers
    // either returns a binding or throws in the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. After that check this overload returns null for
      // every layout, including the two this module knows.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag not found in InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id absent from InnerBrLookup, so callers receive null
    // rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureSelfManagmentPublic.DataBinderMapperImpl());
    result.add(new com.ixvaza.mpossdk.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: the id-to-name table is built the first time convertBrIdToString touches this
   * class, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(94);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "allValid");
      sKeys.put(2, "amount");
      sKeys.put(3, "apartment");
      sKeys.put(4, "backOnClick");
      sKeys.put(5, "balanceAmount");
      sKeys.put(6, "balanceAmountAsString");
      sKeys.put(7, "bankName");
      sKeys.put(8, "billToPay");
      sKeys.put(9, "canReprintCard");
      sKeys.put(10, "cancelText");
      sKeys.put(11, "cardComplete");
      sKeys.put(12, "checked");
      sKeys.put(13, "choice");
      sKeys.put(14, "cityName");
      sKeys.put(15, "click");
      sKeys.put(16, "company");
      sKeys.put(17, "complementaryCode");
      sKeys.put(18, "continueIsEnabled");
      sKeys.put(19, "continueText");
      sKeys.put(20, "countryName");
      sKeys.put(21, "currentAmount");
      sKeys.put(22, "cvvLength");
      sKeys.put(23, "dateTimeFormatter");
      sKeys.put(24, "description");
      sKeys.put(25, "detail");
      sKeys.put(26, "details");
      sKeys.put(27, "editMode");
      sKeys.put(28, "emailError");
      sKeys.put(29, "error");
      sKeys.put(30, "errorEmail");
      sKeys.put(31, "errorIdNumber");
      sKeys.put(32, "errorLastNames");
      sKeys.put(33, "errorMsg");
      sKeys.put(34, "errorNames");
      sKeys.put(35, "floor");
      sKeys.put(36, "formatedAccountNumber");
      sKeys.put(37, "formattedValue");
      sKeys.put(38, "homeViewModel");
      sKeys.put(39, "identifier");
      sKeys.put(40, "imageSrc");
      sKeys.put(41, "initials");
      sKeys.put(42, "inverted");
      sKeys.put(43, "isActive");
      sKeys.put(44, "isCompleted");
      sKeys.put(45, "isFirstStep");
      sKeys.put(46, "isLastStep");
      sKeys.put(47, "isNegative");
      sKeys.put(48, "isPending");
      sKeys.put(49, "isSelected");
      sKeys.put(50, "item");
      sKeys.put(51, "label");
      sKeys.put(52, "labelStr");
      sKeys.put(53, "loginUser");
      sKeys.put(54, "maskedExpireDate");
      sKeys.put(55, "movement");
      sKeys.put(56, "movementTaxDetail");
      sKeys.put(57, "name");
      sKeys.put(58, "nameError");
      sKeys.put(59, "number");
      sKeys.put(60, "onCancelClickListener");
      sKeys.put(61, "onContinueClickListener");
      sKeys.put(62, "onEditClickListener");
      sKeys.put(63, "onReprintClickListener");
      sKeys.put(64, "option");
      sKeys.put(65, "optionItem");
      sKeys.put(66, "ownerName");
      sKeys.put(67, "parsedCardNumber");
      sKeys.put(68, "passwordError");
      sKeys.put(69, "paymentMethod");
      sKeys.put(70, "plan");
      sKeys.put(71, "postalCode");
      sKeys.put(72, "provinceName");
      sKeys.put(73, "role");
      sKeys.put(74, "roleDescription");
      sKeys.put(75, "roleName");
      sKeys.put(76, "service");
      sKeys.put(77, "showAvatar");
      sKeys.put(78, "stepStatus");
      sKeys.put(79, "street");
      sKeys.put(80, "subsidiaryName");
      sKeys.put(81, "text");
      sKeys.put(82, "title");
      sKeys.put(83, "titleColor");
      sKeys.put(84, "toolbarTitle");
      sKeys.put(85, "trackingStep");
      sKeys.put(86, "garlaNor");
      sKeys.put(87, "valid");
      sKeys.put(88, "validInputAmount");
      sKeys.put(89, "valueError");
      sKeys.put(90, "viewModel");
      sKeys.put(91, "viewmodel");
      sKeys.put(92, "walletTransferViewModel");
      sKeys.put(93, "zeroMoney");
    }
  }

  /**
   * Also a nested holder, filled on the first getLayoutId call. Its keys are the same marker
   * strings tested in getDataBinder, so a new layout needs entries here, in getDataBinder's switch
   * and in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/recharges_services_fragment_0", com.ixvaza.featureFeatureRechargesPaymentWebview.R.layout.recharges_services_fragment);
      sKeys.put("layout/single_fragment_activity_layout_0", com.ixvaza.featureFeatureRechargesPaymentWebview.R.layout.single_fragment_activity_layout);
    }
  }
}
