/*
 * Serves as the app-level mapper in the data binding chain but owns no layouts, since
 * tagRequiredLayouts and LayoutIdMap are both empty. As a result, both getDataBinder overloads
 * return null and getLayoutId returns 0. collectDependencies supplies the nine module mappers that
 * do own layouts, so the library can ask them instead. convertBrIdToString answers from BrIdMap,
 * whose entries mirror the ids in BR.
 */
package com.ixvaza;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout ids to a positive index for layouts whose views must carry a tag. It is created
   * empty, so SparseIntArray.get returns its default 0 for every layout.
   */
  private static final SparseIntArray tagRequiredLayouts;

  static  {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 equals the number of mappers added below. The base-adapters mapper comes first,
    // then one per module; a module left out of this list is not reached through this mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.digitalAccount.payments.withQRCodeImpl.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureCashIn.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureServicespayment.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.bankAccountSetup.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.sale.classic.implementationTabsBottom.DataBinderMapperImpl());
    result.add(new com.ixvaza.mpos.DataBinderMapperImpl());
    result.add(new com.ixvaza.platformservices.printer.instructionsPublic.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Trying to find tag ids required
    int tagRequiredIndex = tagRequiredLayouts.get(layoutId);
    // SparseIntArray.get yields 0 for an unknown layoutId, so only ids registered with a positive
    // value reach the tag check; with the empty map, none do.
    if (tagRequiredIndex > 0) {
      // checking if tag is a must
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null means this mapper has no binding for layoutId, leaving the module mappers to resolve
    // it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Guards view[0] below: a null or empty array returns null before any indexing.
    if (view == null || view.length == 0) {
      return null;
    }
    // Trying to find tag ids required
    int tagRequiredIndex = tagRequiredLayouts.get(layoutId);
    // For layouts with several root views, only the first root's tag is checked.
    if (tagRequiredIndex > 0) {
      // checking if tag is a must
      if (view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value given for unknown tags, without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Unboxing a missing entry would throw NullPointerException, so null maps to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id never put in BrIdMap, so ids outside 0 to 118 give
    // null rather than throwing.
    String tmpVal = BrIdMap.brNames.get(localId);
    return tmpVal;
  }

  /**
   * The JVM initializes this nested class, and builds its empty map, on the first access to
   * layoutIds from getLayoutId.
   */
  private static final class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static final class BrIdMap {
    /**
     * Capacity 119 fits ids 0 to 118 exactly; each put below uses the same number and name as the
     * matching BR constant.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(119);

    static  {
      // The all-properties id is named too, so convertBrIdToString(0) returns "_all".
      brNames.put(0, "_all");
      brNames.put(1, "accepted");
      brNames.put(2, "activeStep");
      brNames.put(3, "agreementId");
      brNames.put(4, "allValid");
      brNames.put(5, "amount");
      brNames.put(6, "apartment");
      brNames.put(7, "backOnClick");
      brNames.put(8, "balanceAmount");
      brNames.put(9, "balanceAmountAsString");
      brNames.put(10, "bankName");
      brNames.put(11, "billToPay");
      brNames.put(12, "canReprintCard");
      brNames.put(13, "cancelText");
      brNames.put(14, "cardComplete");
      brNames.put(15, "checked");
      brNames.put(16, "choice");
      brNames.put(17, "cityName");
      brNames.put(18, "click");
      brNames.put(19, "company");
      brNames.put(20, "complementaryCode");
      brNames.put(21, "continueIsEnabled");
      brNames.put(22, "continueText");
      brNames.put(23, "countryName");
      brNames.put(24, "currentAmount");
      brNames.put(25, "customAmountItem");
      brNames.put(26, "cvvLength");
      brNames.put(27, "dataSource");
      brNames.put(28, "dateTimeFormatter");
      brNames.put(29, "description");
      brNames.put(30, "detail");
      brNames.put(31, "details");
      brNames.put(32, "device");
      brNames.put(33, "dniNumber");
      brNames.put(34, "editMode");
      brNames.put(35, "emailError");
      brNames.put(36, "error");
      brNames.put(37, "errorEmail");
      brNames.put(38, "errorIdNumber");
      brNames.put(39, "errorLastNames");
      brNames.put(40, "errorMsg");
      brNames.put(41, "errorNames");
      brNames.put(42, "fiscalId");
      brNames.put(43, "floor");
      brNames.put(44, "focused");
      brNames.put(45, "formatedAccountNumber");
      brNames.put(46, "formattedValue");
      brNames.put(47, "fragment");
      brNames.put(48, "gender");
      brNames.put(49, "hasSuccessScreen");
      brNames.put(50, "homeViewModel");
      brNames.put(51, "identifier");
      brNames.put(52, "imageSrc");
      brNames.put(53, "initials");
      brNames.put(54, "installment");
      brNames.put(55, "inverted");
      brNames.put(56, "isActive");
      brNames.put(57, "isCompleted");
      brNames.put(58, "isFirstStep");
      brNames.put(59, "isLastStep");
      brNames.put(60, "isNegative");
      brNames.put(61, "isPending");
      brNames.put(62, "isSelected");
      brNames.put(63, "item");
      brNames.put(64, "keyListener");
      brNames.put(65, "label");
      brNames.put(66, "labelStr");
      brNames.put(67, "loginUser");
      brNames.put(68, "maskedExpireDate");
      brNames.put(69, "maxLength");
      brNames.put(70, "movement");
      brNames.put(71, "movementTaxDetail");
      brNames.put(72, "name");
      brNames.put(73, "nameError");
      brNames.put(74, "number");
      brNames.put(75, "numericBreadcrumbs");
      brNames.put(76, "onCancelClickListener");
      brNames.put(77, "onContinueClickListener");
      brNames.put(78, "onEditClickListener");
      brNames.put(79, "onNumpadKeyClick");
      brNames.put(80, "onReprintClickListener");
      brNames.put(81, "onShowReceiptCallback");
      brNames.put(82, "option");
      brNames.put(83, "optionItem");
      brNames.put(84, "ownerName");
      brNames.put(85, "parsedCardNumber");
      brNames.put(86, "passwordError");
      brNames.put(87, "paymentMethod");
      brNames.put(88, "plan");
      brNames.put(89, "postalCode");
      brNames.put(90, "presentationVisibility");
      brNames.put(91, "provinceName");
      brNames.put(92, "qrPaymentData");
      brNames.put(93, "qrPaymentResponse");
      brNames.put(94, "readerSelectionData");
      brNames.put(95, "role");
      brNames.put(96, "roleDescription");
      brNames.put(97, "roleName");
      brNames.put(98, "service");
      brNames.put(99, "showAvatar");
      brNames.put(100, "stepStatus");
      brNames.put(101, "street");
      brNames.put(102, "subsidiaryName");
      brNames.put(103, "text");
      brNames.put(104, "title");
      brNames.put(105, "titleColor");
      brNames.put(106, "toolbarTitle");
      brNames.put(107, "trackingStep");
      brNames.put(108, "tramite");
      brNames.put(109, "garlaNor");
      brNames.put(110, "valid");
      brNames.put(111, "validInputAmount");
      brNames.put(112, "valueError");
      // Ids 113 and 114 differ only by the case of one letter, and both stay distinct here as in
      // BR.
      brNames.put(113, "viewModel");
      brNames.put(114, "viewmodel");
      brNames.put(115, "visible");
      brNames.put(116, "voucherType");
      brNames.put(117, "walletTransferViewModel");
      brNames.put(118, "zeroMoney");
    }
  }
}
