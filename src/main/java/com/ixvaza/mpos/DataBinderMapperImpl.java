/*
 * Serves as the data-binding mapper for this module, though it binds no layouts itself. Its
 * layout-tag map and tag-required flags are empty, so getLayoutId returns 0 for every tag and both
 * getDataBinder overloads return null without throwing. collectDependencies returns the mappers of
 * the other modules, and lookups this class cannot answer can be answered by them. The one filled
 * table, InnerBrLookup, turns binding ids 0 through 118 back into property names for
 * convertBrIdToString.
 */
package com.ixvaza.mpos;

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
   * Layout ids whose root view must carry a tag. Nothing is ever put here, and SparseIntArray.get
   * returns 0 for a missing key, so the "> 0" checks below are false for every layoutId.
   */
  private static final SparseIntArray tagRequiredFlags = new SparseIntArray(0);
  /**
   * Holds no instance state; every table it reads is static.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds a new list on each call, holding one mapper per module plus the androidx base-adapters
   * mapper, 48 in all.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 48 equals the number of add calls below, so the list does not
    // resize. An extra dependency would still work; the list would only grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(48);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.digitalAccount.payments.withQRCodeImpl.DataBinderMapperImpl());
    result.add(new com.ixvaza.feature.biometric.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureActivationCode.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureTormeNex.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureCashIn.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureCommissionsWebview.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureFeatureRechargesPaymentWebview.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureOnboardingRegistrationCustomTabs.DataBinderMapperImpl());
    result.add(new com.ixvaza.featurePaymentWithId.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureReaderConfig.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureSelfManagmentPublic.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureServicespayment.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureSocialTip.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureTermsAndConditions.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureTermsAndConditionsPublic2.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureUserData.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureVoucherConfig.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureWelcome.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.inventory.createEditProduct.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.inventory.selectCategory.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.sale.cart.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.sale.customAmount.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.sale.wallet.implementation.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.utils.chooseColor.DataBinderMapperImpl());
    result.add(new com.ixvaza.features.utils.imageSettings.DataBinderMapperImpl());
    result.add(new com.ixvaza.mpossdk.DataBinderMapperImpl());
    result.add(new com.ixvaza.onboarding.appOnboarding.DataBinderMapperImpl());
    result.add(new com.ixvaza.onboarding.internetconnection.DataBinderMapperImpl());
    result.add(new com.ixvaza.onboarding.otp.DataBinderMapperImpl());
    result.add(new com.ixvaza.onboarding.recoverpassword.DataBinderMapperImpl());
    result.add(new com.ixvaza.payments.additionaldata.cvvImplementation.DataBinderMapperImpl());
    result.add(new com.ixvaza.payments.additionaldata.installmentsImplementation.DataBinderMapperImpl());
    result.add(new com.ixvaza.payments.additionaldata.nationalIdImplementation.DataBinderMapperImpl());
    result.add(new com.ixvaza.payments.additionaldata.signatureImplementation.DataBinderMapperImpl());
    result.add(new com.ixvaza.payments.external.webview.DataBinderMapperImpl());
    result.add(new com.ixvaza.payments.receipt.landing.DataBinderMapperImpl());
    result.add(new com.ixvaza.payments.receipt.send.DataBinderMapperImpl());
    result.add(new com.ixvaza.payments.receipt.share.DataBinderMapperImpl());
    result.add(new com.ixvaza.platformservices.printer.instructions.DataBinderMapperImpl());
    result.add(new com.ixvaza.platformservices.printer.instructionsPublic.DataBinderMapperImpl());
    result.add(new com.ixvaza.profile.DataBinderMapperImpl());
    result.add(new com.ixvaza.selfManagment.DataBinderMapperImpl());
    result.add(new com.ixvaza.taponphone.DataBinderMapperImpl());
    result.add(new com.ixvaza.terms_and_conditions.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null, which means this mapper has no binding for layoutId. For example, layoutId 5
   * gives tagRequiredFlags.get(5) = 0, so the tag check is skipped and null is returned. Because
   * of the short-circuit, view.getTag() runs only when the flag is positive, so the view is not
   * touched here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(tagRequiredFlags.get(layoutId) > 0 && view.getTag() == null) {
      throw new java.lang.RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Maps a layout tag to its layout id, with 0 standing for "unknown". The lookup map is empty, so
   * both null and non-null tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Map.get returns a null Integer for a missing tag. Unboxing that null into the int result
    // would throw a NullPointerException, which is why the ternary on the next line checks for it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id absent from the table. Ids are resolved against this table, which is
    // numbered as com.ixvaza.mpos.BR.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Overload for bindings built from several root views, as with merge layouts. It follows the
   * same rules as the single-view version but reads only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This guard runs before views[0] is read, so a null or empty array returns null instead of
    // throwing NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredFlags.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new java.lang.RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * A nested holder class. Java initialises it on first use, so the map is created only when
   * getLayoutId first gets a non-null tag. Its capacity is 0 because no tags are registered.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  /**
   * Maps binding ids to property names. Names are in ASCII order, so "viewModel" (113) precedes
   * "viewmodel" (114) because uppercase sorts before lowercase.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 119 matches the 119 entries, ids 0 through 118.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(119);
    static {
      // Id 0, "_all", is the data-binding id meaning that every property of the bound object
      // changed, not one named field.
      sKeys.put(0, "_all");
      sKeys.put(1, "accepted");
      sKeys.put(2, "activeStep");
      sKeys.put(3, "agreementId");
      sKeys.put(4, "allValid");
      sKeys.put(5, "amount");
      sKeys.put(6, "apartment");
      sKeys.put(7, "backOnClick");
      sKeys.put(8, "balanceAmount");
      sKeys.put(9, "balanceAmountAsString");
      sKeys.put(10, "bankName");
      sKeys.put(11, "billToPay");
      sKeys.put(12, "canReprintCard");
      sKeys.put(13, "cancelText");
      sKeys.put(14, "cardComplete");
      sKeys.put(15, "checked");
      sKeys.put(16, "choice");
      sKeys.put(17, "cityName");
      sKeys.put(18, "click");
      sKeys.put(19, "company");
      sKeys.put(20, "complementaryCode");
      sKeys.put(21, "continueIsEnabled");
      sKeys.put(22, "continueText");
      sKeys.put(23, "countryName");
      sKeys.put(24, "currentAmount");
      sKeys.put(25, "customAmountItem");
      sKeys.put(26, "cvvLength");
      sKeys.put(27, "dataSource");
      sKeys.put(28, "dateTimeFormatter");
      sKeys.put(29, "description");
      sKeys.put(30, "detail");
      sKeys.put(31, "details");
      sKeys.put(32, "device");
      sKeys.put(33, "dniNumber");
      sKeys.put(34, "editMode");
      sKeys.put(35, "emailError");
      sKeys.put(36, "error");
      sKeys.put(37, "errorEmail");
      sKeys.put(38, "errorIdNumber");
      sKeys.put(39, "errorLastNames");
      sKeys.put(40, "errorMsg");
      sKeys.put(41, "errorNames");
      sKeys.put(42, "fiscalId");
      sKeys.put(43, "floor");
      sKeys.put(44, "focused");
      sKeys.put(45, "formatedAccountNumber");
      sKeys.put(46, "formattedValue");
      sKeys.put(47, "fragment");
      sKeys.put(48, "gender");
      sKeys.put(49, "hasSuccessScreen");
      sKeys.put(50, "homeViewModel");
      sKeys.put(51, "identifier");
      sKeys.put(52, "imageSrc");
      sKeys.put(53, "initials");
      sKeys.put(54, "installment");
      sKeys.put(55, "inverted");
      sKeys.put(56, "isActive");
      sKeys.put(57, "isCompleted");
      sKeys.put(58, "isFirstStep");
      sKeys.put(59, "isLastStep");
      sKeys.put(60, "isNegative");
      sKeys.put(61, "isPending");
      sKeys.put(62, "isSelected");
      sKeys.put(63, "item");
      sKeys.put(64, "keyListener");
      sKeys.put(65, "label");
      sKeys.put(66, "labelStr");
      sKeys.put(67, "loginUser");
      sKeys.put(68, "maskedExpireDate");
      sKeys.put(69, "maxLength");
      sKeys.put(70, "movement");
      sKeys.put(71, "movementTaxDetail");
      sKeys.put(72, "name");
      sKeys.put(73, "nameError");
      sKeys.put(74, "number");
      sKeys.put(75, "numericBreadcrumbs");
      sKeys.put(76, "onCancelClickListener");
      sKeys.put(77, "onContinueClickListener");
      sKeys.put(78, "onEditClickListener");
      sKeys.put(79, "onNumpadKeyClick");
      sKeys.put(80, "onReprintClickListener");
      sKeys.put(81, "onShowReceiptCallback");
      sKeys.put(82, "option");
      sKeys.put(83, "optionItem");
      sKeys.put(84, "ownerName");
      sKeys.put(85, "parsedCardNumber");
      sKeys.put(86, "passwordError");
      sKeys.put(87, "paymentMethod");
      sKeys.put(88, "plan");
      sKeys.put(89, "postalCode");
      sKeys.put(90, "presentationVisibility");
      sKeys.put(91, "provinceName");
      sKeys.put(92, "qrPaymentData");
      sKeys.put(93, "qrPaymentResponse");
      sKeys.put(94, "readerSelectionData");
      sKeys.put(95, "role");
      sKeys.put(96, "roleDescription");
      sKeys.put(97, "roleName");
      sKeys.put(98, "service");
      sKeys.put(99, "showAvatar");
      sKeys.put(100, "stepStatus");
      sKeys.put(101, "street");
      sKeys.put(102, "subsidiaryName");
      sKeys.put(103, "text");
      sKeys.put(104, "title");
      sKeys.put(105, "titleColor");
      sKeys.put(106, "toolbarTitle");
      sKeys.put(107, "trackingStep");
      // Each number here must match the constant of the same name in com.ixvaza.mpossdk.BR, which
      // uses identical values, such as tramite = 108. If an id shifts here but not there, names
      // are reported for the wrong property.
      sKeys.put(108, "tramite");
      sKeys.put(109, "garlaNor");
      sKeys.put(110, "valid");
      sKeys.put(111, "validInputAmount");
      sKeys.put(112, "valueError");
      // The two spellings are separate Java identifiers, so each gets its own id, 113 and 114. A
      // layout variable spelled either way resolves to a different entry.
      sKeys.put(113, "viewModel");
      sKeys.put(114, "viewmodel");
      sKeys.put(115, "visible");
      sKeys.put(116, "voucherType");
      sKeys.put(117, "walletTransferViewModel");
      // The highest id is 118, the last of the 119 entries. A new property has to be given the
      // next free id both here and in BR, and the SparseArray capacity raised to match.
      sKeys.put(118, "zeroMoney");
    }
  }
}
