/*
 * Lets the data binding runtime turn a layout resource and its root view into the generated
 * binding for fragment_comissions, the only layout this module registers. getDataBinder first
 * converts the global layout id into a local index through layoutIds, then checks the view's tag
 * before it constructs FragmentComissionsBindingImpl. getLayoutId works the other way, from tag
 * text to layout id. collectDependencies lists the mappers of seven other modules so that layouts
 * not found here can be resolved by them, and convertBrIdToString names property ids through a
 * static table.
 */
package com.ixvaza.featureCommissionsWebview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureCommissionsWebview.databinding.FragmentComissionsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id handled here to a small local index used in the switch below.
   * SparseIntArray.get returns 0 for an absent key, so 0 means not this module's layout, and real
   * indices start at 1.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);
  
  static {
    layoutIds.put(R.layout.fragment_comissions, 1);
  }
  
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 7 matches the seven mappers added below; adding another module only
    // grows the list past it.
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
  
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id missing from the table, for example 94 or any
    // negative id, so callers must expect null.
    return BrIdLookup.idToName.get(id);
  }
  
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For fragment_comissions this yields 1; any other layout id yields 0 and skips straight to
    // the final return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // The root view must carry an identifying tag; without one there is nothing to compare
      // against the expected string, so this fails loudly instead of guessing.
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      switch (localizedLayoutId) {
        case 1:
          // Only this exact tag string is accepted; any other tag falls through to the
          // IllegalArgumentException, which reports the tag it received.
          if ("layout/fragment_comissions_0".equals(tag))
            return (ViewDataBinding)new FragmentComissionsBindingImpl(bindingComponent, view); 
          throw new IllegalArgumentException("The tag for fragment_comissions is invalid. Received: " + tag);
      } 
    } 
    // Null here means the layout matched no case above, which leaves it to another mapper, such as
    // those from collectDependencies.
    return null;
  }
  
  public int getLayoutId(String tag) {
    if (tag == null)
      return 0; 
    // A null tag and a tag absent from the table both give 0, which is never a valid resource id.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    return (tmpVal == null) ? 0 : tmpVal.intValue();
  }
  
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0)
      return null; 
    if (layoutIds.get(layoutId) <= 0)
      return null; 
    Object tag = views[0].getTag();
    if (tag == null)
      throw new RuntimeException("view must have a tag"); 
    // After the same tag check as the single-view overload, this path has no case to build and
    // returns null for every input.
    return null;
  }
  
  private static class LayoutTagLookup {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);
    
    static {
      tagToLayoutId.put("layout/fragment_comissions_0", Integer.valueOf(R.layout.fragment_comissions));
    }
  }
  
  private static class BrIdLookup {
    /**
     * Entries run from 0 to 93 with no gaps, so the initial capacity of 94 holds them all without
     * growing.
     */
    static final SparseArray<String> idToName = new SparseArray<String>(94);
    
    static {
      idToName.put(0, "_all");
      idToName.put(1, "allValid");
      idToName.put(2, "amount");
      idToName.put(3, "apartment");
      idToName.put(4, "backOnClick");
      idToName.put(5, "balanceAmount");
      idToName.put(6, "balanceAmountAsString");
      idToName.put(7, "bankName");
      idToName.put(8, "billToPay");
      idToName.put(9, "canReprintCard");
      idToName.put(10, "cancelText");
      idToName.put(11, "cardComplete");
      idToName.put(12, "checked");
      idToName.put(13, "choice");
      idToName.put(14, "cityName");
      idToName.put(15, "click");
      idToName.put(16, "company");
      idToName.put(17, "complementaryCode");
      idToName.put(18, "continueIsEnabled");
      idToName.put(19, "continueText");
      idToName.put(20, "countryName");
      idToName.put(21, "currentAmount");
      idToName.put(22, "cvvLength");
      idToName.put(23, "dateTimeFormatter");
      idToName.put(24, "description");
      idToName.put(25, "detail");
      idToName.put(26, "details");
      idToName.put(27, "editMode");
      idToName.put(28, "emailError");
      idToName.put(29, "error");
      idToName.put(30, "errorEmail");
      idToName.put(31, "errorIdNumber");
      idToName.put(32, "errorLastNames");
      idToName.put(33, "errorMsg");
      idToName.put(34, "errorNames");
      idToName.put(35, "floor");
      idToName.put(36, "formatedAccountNumber");
      idToName.put(37, "formattedValue");
      idToName.put(38, "homeViewModel");
      idToName.put(39, "identifier");
      idToName.put(40, "imageSrc");
      idToName.put(41, "initials");
      idToName.put(42, "inverted");
      idToName.put(43, "isActive");
      idToName.put(44, "isCompleted");
      idToName.put(45, "isFirstStep");
      idToName.put(46, "isLastStep");
      idToName.put(47, "isNegative");
      idToName.put(48, "isPending");
      idToName.put(49, "isSelected");
      idToName.put(50, "item");
      idToName.put(51, "label");
      idToName.put(52, "labelStr");
      idToName.put(53, "loginUser");
      idToName.put(54, "maskedExpireDate");
      idToName.put(55, "movement");
      idToName.put(56, "movementTaxDetail");
      idToName.put(57, "name");
      idToName.put(58, "nameError");
      idToName.put(59, "number");
      idToName.put(60, "onCancelClickListener");
      idToName.put(61, "onContinueClickListener");
      idToName.put(62, "onEditClickListener");
      idToName.put(63, "onReprintClickListener");
      idToName.put(64, "option");
      idToName.put(65, "optionItem");
      idToName.put(66, "ownerName");
      idToName.put(67, "parsedCardNumber");
      idToName.put(68, "passwordError");
      idToName.put(69, "paymentMethod");
      idToName.put(70, "plan");
      idToName.put(71, "postalCode");
      idToName.put(72, "provinceName");
      idToName.put(73, "role");
      idToName.put(74, "roleDescription");
      idToName.put(75, "roleName");
      idToName.put(76, "service");
      idToName.put(77, "showAvatar");
      idToName.put(78, "stepStatus");
      idToName.put(79, "street");
      idToName.put(80, "subsidiaryName");
      idToName.put(81, "text");
      idToName.put(82, "title");
      idToName.put(83, "titleColor");
      idToName.put(84, "toolbarTitle");
      idToName.put(85, "trackingStep");
      idToName.put(86, "garlaNor");
      idToName.put(87, "valid");
      idToName.put(88, "validInputAmount");
      idToName.put(89, "valueError");
      idToName.put(90, "viewModel");
      idToName.put(91, "viewmodel");
      idToName.put(92, "walletTransferViewModel");
      idToName.put(93, "zeroMoney");
    }
  }
}
