/*
 * Resolves, for the fourteen layouts this module owns, a layout id plus its inflated root view
 * into the matching binding object, and answers the reverse and name lookups the data-binding
 * library asks of a mapper. getDataBinder first turns the incoming layout id into a local code
 * from 1 to 14 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string before
 * constructing the binding. getLayoutId and convertBrIdToString read two static tables held in
 * nested classes, and collectDependencies hands the library a list of seven other mappers. All
 * tables are filled in static initialisers and only read afterwards.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentConfirmPaymentBindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpDetail0BindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpDetail1BindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpDetail2BindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpDetail3BindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpDetail4BindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpOptionsBindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentInputAmountBindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentQrCodeScannerBindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentQrPaymentResultBindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpOptionBindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpStepBindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutMerchantDetailsCardBindingImpl;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.QrFragmentHelpBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses the androidx DataBinderMapper, so every public method here overrides one the library
 * calls. No instance state is held, so any instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. A result of 0 therefore means the layout is not one of this module's, and getDataBinder
   * tests for > 0.
   */
  private static final int LAYOUT_FRAGMENTCONFIRMPAYMENT = 1;

  private static final int LAYOUT_FRAGMENTHELPDETAIL0 = 2;

  private static final int LAYOUT_FRAGMENTHELPDETAIL1 = 3;

  private static final int LAYOUT_FRAGMENTHELPDETAIL2 = 4;

  private static final int LAYOUT_FRAGMENTHELPDETAIL3 = 5;

  private static final int LAYOUT_FRAGMENTHELPDETAIL4 = 6;

  private static final int LAYOUT_FRAGMENTHELPOPTIONS = 7;

  private static final int LAYOUT_FRAGMENTINPUTAMOUNT = 8;

  private static final int LAYOUT_FRAGMENTQRCODESCANNER = 9;

  private static final int LAYOUT_FRAGMENTQRPAYMENTRESULT = 10;

  private static final int LAYOUT_LAYOUTHELPOPTION = 11;

  private static final int LAYOUT_LAYOUTHELPSTEP = 12;

  private static final int LAYOUT_LAYOUTMERCHANTDETAILSCARD = 13;

  private static final int LAYOUT_QRFRAGMENTHELP = 14;

  /**
   * Maps each layout id to its local code; sized for the fourteen entries put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Runs once when the class is initialised; each line pairs a layout id with one LAYOUT_
    // constant. The switch in getDataBinder needs a case for every code put here, or that layout
    // quietly gets null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_payment, LAYOUT_FRAGMENTCONFIRMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_detail_0, LAYOUT_FRAGMENTHELPDETAIL0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_detail_1, LAYOUT_FRAGMENTHELPDETAIL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_detail_2, LAYOUT_FRAGMENTHELPDETAIL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_detail_3, LAYOUT_FRAGMENTHELPDETAIL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_detail_4, LAYOUT_FRAGMENTHELPDETAIL4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_options, LAYOUT_FRAGMENTHELPOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_amount, LAYOUT_FRAGMENTINPUTAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_scanner, LAYOUT_FRAGMENTQRCODESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_payment_result, LAYOUT_FRAGMENTQRPAYMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_help_option, LAYOUT_LAYOUTHELPOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_help_step, LAYOUT_LAYOUTHELPSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_merchant_details_card, LAYOUT_LAYOUTMERCHANTDETAILSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_fragment_help, LAYOUT_QRFRAGMENTHELP);
  }

  /**
   * Builds the binding for a single-root layout. An unknown layout id yields null, and a known one
   * whose root view has no tag throws RuntimeException. A known one whose tag differs from the
   * expected string throws IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is not a key here, so get returns 0, the if is
    // skipped and the method ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails for every known layout,
      // whichever case would apply.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one local code with one tag string and one binding class; the three must
      // agree with the entries in INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCONFIRMPAYMENT: {
          // Calling equals on the literal rather than on tag means a non-String tag is never
          // matched: it compares false and reaches the throw. Only the variant ending in _0 is
          // accepted, and the same holds for every case below.
          if ("layout/fragment_confirm_payment_0".equals(tag)) {
            return new FragmentConfirmPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPDETAIL0: {
          if ("layout/fragment_help_detail_0_0".equals(tag)) {
            return new FragmentHelpDetail0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_detail_0 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPDETAIL1: {
          if ("layout/fragment_help_detail_1_0".equals(tag)) {
            return new FragmentHelpDetail1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_detail_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPDETAIL2: {
          if ("layout/fragment_help_detail_2_0".equals(tag)) {
            return new FragmentHelpDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_detail_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPDETAIL3: {
          if ("layout/fragment_help_detail_3_0".equals(tag)) {
            return new FragmentHelpDetail3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_detail_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPDETAIL4: {
          if ("layout/fragment_help_detail_4_0".equals(tag)) {
            return new FragmentHelpDetail4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_detail_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPOPTIONS: {
          if ("layout/fragment_help_options_0".equals(tag)) {
            return new FragmentHelpOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTAMOUNT: {
          if ("layout/fragment_input_amount_0".equals(tag)) {
            return new FragmentInputAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRCODESCANNER: {
          if ("layout/fragment_qr_code_scanner_0".equals(tag)) {
            return new FragmentQrCodeScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_code_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRPAYMENTRESULT: {
          if ("layout/fragment_qr_payment_result_0".equals(tag)) {
            return new FragmentQrPaymentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_payment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHELPOPTION: {
          if ("layout/layout_help_option_0".equals(tag)) {
            return new LayoutHelpOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_help_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHELPSTEP: {
          if ("layout/layout_help_step_0".equals(tag)) {
            return new LayoutHelpStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_help_step is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMERCHANTDETAILSCARD: {
          if ("layout/layout_merchant_details_card_0".equals(tag)) {
            return new LayoutMerchantDetailsCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_merchant_details_card is invalid. Received: " + tag);
        }
        case  LAYOUT_QRFRAGMENTHELP: {
          if ("layout/qr_fragment_help_0".equals(tag)) {
            return new QrFragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qr_fragment_help is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP or its code has no case; null
    // tells the caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * Form for layouts built from several root views. A null or empty array returns null before any
   * lookup, so views[0] below always exists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout whose first view has no tag throws
      // RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases, so once the tag check passes, every layout id, known or not,
      // ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout id. For example,
   * "layout/fragment_input_amount_0" gives R.layout.fragment_input_amount, while
   * "layout/fragment_input_amount_1" is absent and gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is checked before the map lookup and returns the same 0 as an unknown tag, so callers
    // need only test for 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer, so a missing key comes back as null. It is turned into 0 here rather
    // than unboxed, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a property id to its name through InnerBrLookup; for example, 0 gives "_all" and 2 gives
   * "amount". Any id outside 0 to 96 is not a key, and SparseArray.get then returns null, which
   * this method passes on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers for the library to consult as well. A fresh ArrayList and fresh instances,
   * seven in all, are built on each call, matching the initial capacity.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The order of these additions sets the order of the returned list.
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
   * Held in a nested class so its table is built only when first touched, by Java's rule that a
   * class is initialised on first use of a static member; convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 97 entries below, keys 0 to 96 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(97);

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
      sKeys.put(64, "onShowReceiptCallback");
      sKeys.put(65, "option");
      sKeys.put(66, "optionItem");
      sKeys.put(67, "ownerName");
      sKeys.put(68, "parsedCardNumber");
      sKeys.put(69, "passwordError");
      sKeys.put(70, "paymentMethod");
      sKeys.put(71, "plan");
      sKeys.put(72, "postalCode");
      sKeys.put(73, "provinceName");
      sKeys.put(74, "qrPaymentData");
      sKeys.put(75, "qrPaymentResponse");
      sKeys.put(76, "role");
      sKeys.put(77, "roleDescription");
      sKeys.put(78, "roleName");
      sKeys.put(79, "service");
      sKeys.put(80, "showAvatar");
      sKeys.put(81, "stepStatus");
      sKeys.put(82, "street");
      sKeys.put(83, "subsidiaryName");
      sKeys.put(84, "text");
      sKeys.put(85, "title");
      sKeys.put(86, "titleColor");
      sKeys.put(87, "toolbarTitle");
      sKeys.put(88, "trackingStep");
      sKeys.put(89, "garlaNor");
      sKeys.put(90, "valid");
      sKeys.put(91, "validInputAmount");
      sKeys.put(92, "valueError");
      sKeys.put(93, "viewModel");
      sKeys.put(94, "viewmodel");
      sKeys.put(95, "walletTransferViewModel");
      sKeys.put(96, "zeroMoney");
    }
  }

  /**
   * Same holder pattern for the tag-to-layout map used by getLayoutId; its fourteen keys are
   * exactly the tag strings getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each key is "layout/" plus the layout name plus "_0". For example, fragment_help_detail_0
      // gives "layout/fragment_help_detail_0_0": the layout's own suffix followed by the tag
      // suffix.
      sKeys.put("layout/fragment_confirm_payment_0", R.layout.fragment_confirm_payment);
      sKeys.put("layout/fragment_help_detail_0_0", R.layout.fragment_help_detail_0);
      sKeys.put("layout/fragment_help_detail_1_0", R.layout.fragment_help_detail_1);
      sKeys.put("layout/fragment_help_detail_2_0", R.layout.fragment_help_detail_2);
      sKeys.put("layout/fragment_help_detail_3_0", R.layout.fragment_help_detail_3);
      sKeys.put("layout/fragment_help_detail_4_0", R.layout.fragment_help_detail_4);
      sKeys.put("layout/fragment_help_options_0", R.layout.fragment_help_options);
      sKeys.put("layout/fragment_input_amount_0", R.layout.fragment_input_amount);
      sKeys.put("layout/fragment_qr_code_scanner_0", R.layout.fragment_qr_code_scanner);
      sKeys.put("layout/fragment_qr_payment_result_0", R.layout.fragment_qr_payment_result);
      sKeys.put("layout/layout_help_option_0", R.layout.layout_help_option);
      sKeys.put("layout/layout_help_step_0", R.layout.layout_help_step);
      sKeys.put("layout/layout_merchant_details_card_0", R.layout.layout_merchant_details_card);
      sKeys.put("layout/qr_fragment_help_0", R.layout.qr_fragment_help);
    }
  }
}
