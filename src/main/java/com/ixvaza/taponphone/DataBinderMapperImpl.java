/*
 * Tells data binding how to turn an inflated view into its binding object for this module's one
 * layout, tap_on_phone_fragment_layout. A layout id is first mapped to a small local number, and a
 * match then requires the root view's tag to equal the layout's tag string before a
 * TapOnPhoneFragmentLayoutBindingImpl is built. The class also maps tags back to layout ids and
 * binding ids to names, and it lists the mappers of other modules this one depends on, so layouts
 * outside this table can be resolved there.
 */
package com.ixvaza.taponphone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.taponphone.databinding.TapOnPhoneFragmentLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which lets 0
   * mean "not one of this module's layouts".
   */
  private static final int LAYOUT_TAPONPHONEFRAGMENTLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixvaza.taponphone.R.layout.tap_on_phone_fragment_layout, LAYOUT_TAPONPHONEFRAGMENTLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not in the table yields 0, which skips the whole block and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so the method throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TAPONPHONEFRAGMENTLAYOUT: {
          // Only the exact string layout/tap_on_phone_fragment_layout_0 is accepted; any other tag
          // on this layout's root causes the throw below.
          if ("layout/tap_on_phone_fragment_layout_0".equals(tag)) {
            return new TapOnPhoneFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tap_on_phone_fragment_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts this mapper does not own; null tells the caller that no binding was made
    // here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // In this multi-root form, a null or empty array gives null. For a known layout, only the
    // first view's tag is checked, and since no case follows, the result is null either way.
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
    // A null tag and an unknown tag both give 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids outside 0 to 93; for example, 2 gives amount.
    return BrIdNames.namesById.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below, each one the DataBinderMapperImpl
    // of another package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureSelfManagmentPublic.DataBinderMapperImpl());
    result.add(new com.ixvaza.mpossdk.DataBinderMapperImpl());
    result.add(new com.ixvaza.payments.branding.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: the JVM fills this map only when the class is first used, which is the first
   * getLayoutId call with a non-null tag.
   */
  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(1);

    static {
      layoutIdsByTag.put("layout/tap_on_phone_fragment_layout_0", com.ixvaza.taponphone.R.layout.tap_on_phone_fragment_layout);
    }
  }

  private static class BrIdNames {
    /**
     * Holds 94 names keyed 0 to 93 and is read only by convertBrIdToString; the capacity matches
     * the count.
     */
    static final SparseArray<String> namesById = new SparseArray<String>(94);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "allValid");
      namesById.put(2, "amount");
      namesById.put(3, "apartment");
      namesById.put(4, "backOnClick");
      namesById.put(5, "balanceAmount");
      namesById.put(6, "balanceAmountAsString");
      namesById.put(7, "bankName");
      namesById.put(8, "billToPay");
      namesById.put(9, "canReprintCard");
      namesById.put(10, "cancelText");
      namesById.put(11, "cardComplete");
      namesById.put(12, "checked");
      namesById.put(13, "choice");
      namesById.put(14, "cityName");
      namesById.put(15, "click");
      namesById.put(16, "company");
      namesById.put(17, "complementaryCode");
      namesById.put(18, "continueIsEnabled");
      namesById.put(19, "continueText");
      namesById.put(20, "countryName");
      namesById.put(21, "currentAmount");
      namesById.put(22, "cvvLength");
      namesById.put(23, "dateTimeFormatter");
      namesById.put(24, "description");
      namesById.put(25, "detail");
      namesById.put(26, "details");
      namesById.put(27, "editMode");
      namesById.put(28, "emailError");
      namesById.put(29, "error");
      namesById.put(30, "errorEmail");
      namesById.put(31, "errorIdNumber");
      namesById.put(32, "errorLastNames");
      namesById.put(33, "errorMsg");
      namesById.put(34, "errorNames");
      namesById.put(35, "floor");
      namesById.put(36, "formatedAccountNumber");
      namesById.put(37, "formattedValue");
      namesById.put(38, "homeViewModel");
      namesById.put(39, "identifier");
      namesById.put(40, "imageSrc");
      namesById.put(41, "initials");
      namesById.put(42, "inverted");
      namesById.put(43, "isActive");
      namesById.put(44, "isCompleted");
      namesById.put(45, "isFirstStep");
      namesById.put(46, "isLastStep");
      namesById.put(47, "isNegative");
      namesById.put(48, "isPending");
      namesById.put(49, "isSelected");
      namesById.put(50, "item");
      namesById.put(51, "label");
      namesById.put(52, "labelStr");
      namesById.put(53, "loginUser");
      namesById.put(54, "maskedExpireDate");
      namesById.put(55, "movement");
      namesById.put(56, "movementTaxDetail");
      namesById.put(57, "name");
      namesById.put(58, "nameError");
      namesById.put(59, "number");
      namesById.put(60, "onCancelClickListener");
      namesById.put(61, "onContinueClickListener");
      namesById.put(62, "onEditClickListener");
      namesById.put(63, "onReprintClickListener");
      namesById.put(64, "option");
      namesById.put(65, "optionItem");
      namesById.put(66, "ownerName");
      namesById.put(67, "parsedCardNumber");
      namesById.put(68, "passwordError");
      namesById.put(69, "paymentMethod");
      namesById.put(70, "plan");
      namesById.put(71, "postalCode");
      namesById.put(72, "provinceName");
      namesById.put(73, "role");
      namesById.put(74, "roleDescription");
      namesById.put(75, "roleName");
      namesById.put(76, "service");
      namesById.put(77, "showAvatar");
      namesById.put(78, "stepStatus");
      namesById.put(79, "street");
      namesById.put(80, "subsidiaryName");
      namesById.put(81, "text");
      namesById.put(82, "title");
      namesById.put(83, "titleColor");
      namesById.put(84, "toolbarTitle");
      namesById.put(85, "trackingStep");
      namesById.put(86, "garlaNor");
      namesById.put(87, "valid");
      namesById.put(88, "validInputAmount");
      namesById.put(89, "valueError");
      namesById.put(90, "viewModel");
      namesById.put(91, "viewmodel");
      namesById.put(92, "walletTransferViewModel");
      // Key 93 is the highest, so convertBrIdToString(94) and any larger id return null.
      namesById.put(93, "zeroMoney");
    }
  }
}
