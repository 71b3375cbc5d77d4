/*
 * Maps the welcome_layout resource to the binding class that fits the inflated view, and names
 * seven further mappers from other modules through collectDependencies. getDataBinder first turns
 * the layout resource id into a local case number through layoutBrIds. It then reads the root
 * view's tag to choose between the default and the sw720dp binding. getLayoutId works the other
 * way, from a tag string back to the resource id. convertBrIdToString turns a property id into its
 * name through InnerBrLookup.
 */
package com.ixvaza.featureWelcome;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureWelcome.databinding.WelcomeLayoutBindingImpl;
import com.ixvaza.featureWelcome.databinding.WelcomeLayoutBindingSw720dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case number for welcome_layout. It must stay above zero, because getDataBinder treats 0,
   * the SparseIntArray default for a missing key, as a layout this mapper does not handle.
   */
  private static final int LAYOUT_WELCOMELAYOUT = 1;

  /**
   * Maps layout resource ids to local case numbers. It is sized for its single entry and filled
   * once, when the class is loaded.
   */
  private static final SparseIntArray layoutBrIds = new SparseIntArray(1);

  static {
    layoutBrIds.put(R.layout.welcome_layout, LAYOUT_WELCOMELAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 equals the number of mappers added below; the list still grows if more are
    // added.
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
    // SparseIntArray.get returns 0 for an unknown key, so a layout from another module skips the
    // whole block and ends at return null.
    int localizedLayoutId = layoutBrIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag records which resource variant of the layout was inflated. Without it the binding
      // class cannot be chosen, so a missing tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WELCOMELAYOUT: {
          // For example, a root tagged layout-sw720dp/welcome_layout_0 gets the sw720dp binding
          // and one tagged layout/welcome_layout_0 gets WelcomeLayoutBindingImpl. Any other tag
          // reaches the IllegalArgumentException.
          if("layout-sw720dp/welcome_layout_0".equals(tag)) {
            return new WelcomeLayoutBindingSw720dpImpl(component, view);
          }
          if("layout/welcome_layout_0".equals(tag)) {
            return new WelcomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 instead of an exception. Any tag missing from InnerLayoutIdLookup also
    // yields 0.
    if (tag == null) {
      return 0;
    }
    // Both tag strings map to the same resource id, since both variants belong to the one
    // welcome_layout resource.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutBrIds.get(layoutId);
    // For welcome_layout, a first view with no tag still throws. This method has no case that
    // builds a binding, so a tagged first view also ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table, so an unknown id gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Id-to-name table for 94 ids, 0 through 93. Because it lives in a nested class, the JVM builds
   * it only the first time convertBrIdToString touches sKeys.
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
   * Tag-to-layout table read by getLayoutId. Like InnerBrLookup, it is built on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout-sw720dp/welcome_layout_0", R.layout.welcome_layout);
      sKeys.put("layout/welcome_layout_0", R.layout.welcome_layout);
    }
  }
}
