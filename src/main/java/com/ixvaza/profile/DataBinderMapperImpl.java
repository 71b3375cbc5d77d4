/*
 * Creates the binding classes for the profile activity and profile fragment layouts and converts
 * between layout ids, layout tags and property names. A resource layout id is first turned into a
 * small local id, then the root view's tag is checked and the matching binding class is built.
 * getLayoutId reads the same tag strings in reverse. Layouts this mapper does not know get null or
 * 0, and collectDependencies lists the mappers of other modules that can answer for them.
 */
package com.ixvaza.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.profile.databinding.ProfileActivityBindingImpl;
import com.ixvaza.profile.databinding.ProfileFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource layout id to a local id, 1 for profile_activity and 2 for profile_fragment;
   * local ids start at 1 because a missing key reads back as 0, and callers treat only values
   * above 0 as known.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_activity, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Seven mappers from other modules are listed, and this mapper is not among them; a new list
    // is made on each call.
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the two known layouts pass this test; any other id skips the tag checks and returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout's root view must carry a tag; an untagged root fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: layoutId R.layout.profile_fragment gives local id 2, and a tag equal to
      // layout/profile_fragment_0 yields a new ProfileFragmentBindingImpl built from the component
      // and the view.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/profile_activity_0".equals(tag)) {
            return new ProfileActivityBindingImpl(component, view);
          }
          // A known layout with any other tag, including a tag that is not a String, fails here
          // with an IllegalArgumentException that names the received tag.
          throw new IllegalArgumentException("The tag for profile_activity is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/profile_fragment_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and no binding is built from an array even for the two
    // known layouts, so a tagged array still ends in null.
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
    // Reverse of the tag check above: layout/profile_activity_0 gives R.layout.profile_activity,
    // while an unknown tag gives 0, as does null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 93.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Holds 94 names under keys 0 to 93 with no gaps, all of them names found in BR; 25 BR names,
     * such as accepted and tramite, have no entry.
     */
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

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same two tags that getDataBinder accepts, so both places must change together when
     * a layout is added or its tag changes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/profile_activity_0", com.ixvaza.profile.R.layout.profile_activity);
      sKeys.put("layout/profile_fragment_0", com.ixvaza.profile.R.layout.profile_fragment);
    }
  }
}
