/*
 * Turns inflated layouts of this module into data binding objects. A layout resource id first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP, which gives a dense local id from 1 to 132. The root view's
 * tag string then picks the exact binding class, so each folder variant of a layout (layout-land,
 * layout-h680dp, layout-sw720dp) gets its own class. getDataBinder handles local ids 1 to 51 and
 * hands ids 52 to 132 to internalGetViewDataBinding1. getLayoutId maps a tag back to a resource
 * id, convertBrIdToString names bindable property ids, and collectDependencies returns the mappers
 * of other modules. All lookup tables are static, filled once in static initializers, and only
 * read by the methods here.
 */
package com.ixvaza.mpossdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.databinding.AccountFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.AccountInfoFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.AccountMainActionItemLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.AccountMovementsItemLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.AccountMovementsLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.AccountSelectionFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.ActivityMinoNorBindingImpl;
import com.ixvaza.mpossdk.databinding.ActivityNewCardRequestBindingImpl;
import com.ixvaza.mpossdk.databinding.ActivityReceiptHtmlactivityBindingImpl;
import com.ixvaza.mpossdk.databinding.AddGarlaNorFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.AmountInputFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.AskAddGarlaNorBottomSheetBindingImpl;
import com.ixvaza.mpossdk.databinding.AskAddressBottomSheetBindingImpl;
import com.ixvaza.mpossdk.databinding.AskRechargesAndSelreRenActivationFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.BillChoosePointOfSaleBindingImpl;
import com.ixvaza.mpossdk.databinding.BillLoginBindingImpl;
import com.ixvaza.mpossdk.databinding.BusinessFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.BusinessOptionItemLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.CardActivationFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.CardActivationFragmentLayoutBindingLandImpl;
import com.ixvaza.mpossdk.databinding.CardDetailsFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.CardListFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.CardOfferingFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.CardPinFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.CardPinNoticeFragmentLayoutBindingH680dpImpl;
import com.ixvaza.mpossdk.databinding.CardPinNoticeFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.CardPinNoticeFragmentLayoutBindingLandImpl;
import com.ixvaza.mpossdk.databinding.CardReadingIssueDialogFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.CardReportBottomSheetBindingImpl;
import com.ixvaza.mpossdk.databinding.CardReprintAddressFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.CardlessPaymentCompanyFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.TellaTiaSelectionLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.ChargeOptionItemLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.ChooseTypeAccountSettingsFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.CompaniesAndBalanceFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.CompanyListItemBindingImpl;
import com.ixvaza.mpossdk.databinding.CompanyServiceBillItemLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.CompanySuccessReceiptViewBindingImpl;
import com.ixvaza.mpossdk.databinding.CustomSpinnerWlabelWdescriptionBindingImpl;
import com.ixvaza.mpossdk.databinding.DepositDetailBindingImpl;
import com.ixvaza.mpossdk.databinding.DepositDetailItemBindingImpl;
import com.ixvaza.mpossdk.databinding.DepositFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.DepositFragmentLayoutBindingSw720dpImpl;
import com.ixvaza.mpossdk.databinding.DepositTaxMessageBindingImpl;
import com.ixvaza.mpossdk.databinding.DepositsListLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.EditCreateStaffFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.EditableAmountSummaryItemViewBindingImpl;
import com.ixvaza.mpossdk.databinding.ElveDorBindingImpl;
import com.ixvaza.mpossdk.databinding.ElveDorEmptyBindingImpl;
import com.ixvaza.mpossdk.databinding.ElveDorVinculatedBindingImpl;
import com.ixvaza.mpossdk.databinding.FinancingCostPlanItemBindingImpl;
import com.ixvaza.mpossdk.databinding.FinancingCostSettingsBindingImpl;
import com.ixvaza.mpossdk.databinding.FinancingCostSwitchBindingImpl;
import com.ixvaza.mpossdk.databinding.FragmentConfirmRechargeBindingImpl;
import com.ixvaza.mpossdk.databinding.FragmentConfirmServiceBillBindingImpl;
import com.ixvaza.mpossdk.databinding.FragmentDeliveryStatusBindingImpl;
import com.ixvaza.mpossdk.databinding.FragmentPaymentAdditionalDataBindingImpl;
import com.ixvaza.mpossdk.databinding.FragmentPaymentAdditionalDataCvvBindingImpl;
import com.ixvaza.mpossdk.databinding.FragmentPaymentAdditionalDataDebitAccountBindingImpl;
import com.ixvaza.mpossdk.databinding.FragmentPaymentAdditionalDataDniBindingImpl;
import com.ixvaza.mpossdk.databinding.FragmentPendingCardOnboardingBindingImpl;
import com.ixvaza.mpossdk.databinding.FragmentSaleSummaryWithTaxesBindingImpl;
import com.ixvaza.mpossdk.databinding.FragmentTaxOptionsBindingImpl;
import com.ixvaza.mpossdk.databinding.FragmentGarlaNorActivationBindingImpl;
import com.ixvaza.mpossdk.databinding.FundWithdrawalItemBindingImpl;
import com.ixvaza.mpossdk.databinding.HomeActivityLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.LayoutCardReportedBindingImpl;
import com.ixvaza.mpossdk.databinding.LayoutCashOutButtonsBindingImpl;
import com.ixvaza.mpossdk.databinding.LayoutDetailFeesAdapterBindingImpl;
import com.ixvaza.mpossdk.databinding.LayoutPrepaidCardPinBindingImpl;
import com.ixvaza.mpossdk.databinding.LayoutWithdrawAccountInfoBindingImpl;
import com.ixvaza.mpossdk.databinding.LayoutWithdrawExternalAccountInfoBindingImpl;
import com.ixvaza.mpossdk.databinding.LinkCardLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.ListItemQposErrorDialogBindingImpl;
import com.ixvaza.mpossdk.databinding.LoadingItemListLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.MaterialCategoryEditBindingImpl;
import com.ixvaza.mpossdk.databinding.MaterialDiscountEditBindingImpl;
import com.ixvaza.mpossdk.databinding.VelneLorExtraBindingImpl;
import com.ixvaza.mpossdk.databinding.JalvoNoFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.NewCardRequestSuccessLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.OnboardingQrLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.OnboardingQrLayoutBindingLandImpl;
import com.ixvaza.mpossdk.databinding.PaymentButtonShareFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.PaymentTypeOptionSelectionContentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.PaymentTypeOptionSelectionFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.PendingJalvoNoFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.DalmeRaFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.DalmeRaItemLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.PrivilegeStringItemBindingImpl;
import com.ixvaza.mpossdk.databinding.QrAcceptedWalletsFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.QrOnboardingActivityLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.QrOnboardingActivityLayoutBindingLandImpl;
import com.ixvaza.mpossdk.databinding.QrPaymentViewBindingImpl;
import com.ixvaza.mpossdk.databinding.QrPaymentViewBindingLandImpl;
import com.ixvaza.mpossdk.databinding.RalmeVikLinkCardFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.RalmeVikLinkCardFragmentBindingLandImpl;
import com.ixvaza.mpossdk.databinding.RalmeVikLinkCardSuccessTransactionalFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.RalmeVikLinkCardSuccessTransactionalFragmentBindingLandImpl;
import com.ixvaza.mpossdk.databinding.ReaderQposTestActivityBindingImpl;
import com.ixvaza.mpossdk.databinding.ReceiptPaymentMethodBindingImpl;
import com.ixvaza.mpossdk.databinding.ReceiptStateImageBindingImpl;
import com.ixvaza.mpossdk.databinding.ReceiptStateViewBindingImpl;
import com.ixvaza.mpossdk.databinding.ResumenToolbarBindingImpl;
import com.ixvaza.mpossdk.databinding.RoleItemViewBindingImpl;
import com.ixvaza.mpossdk.databinding.RolesFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.SaleSummaryFragmentContentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.SaleSummaryItemLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.SelectCashbackFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.SelectSubsidiaryListItemBindingImpl;
import com.ixvaza.mpossdk.databinding.ServiceBillSelectionFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.ServiceCompanyItemLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.ServicePaymentSuccessSummaryFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.ServiceSelectionFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.ServicesFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.ServicesInputAccountFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.ServicesInputAmountFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.SelreRenSuccessFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.SingleFragmentActivityLayoutWithToolbarBindingImpl;
import com.ixvaza.mpossdk.databinding.SlidingMenuLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.StaffFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.StaffFragmentBindingSw720dpImpl;
import com.ixvaza.mpossdk.databinding.StaffFragmentListBindingImpl;
import com.ixvaza.mpossdk.databinding.StaffSubsidiariesFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.StaffSubsidiaryItemViewBindingImpl;
import com.ixvaza.mpossdk.databinding.StaffUserDetailFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.StaffViewItemBindingImpl;
import com.ixvaza.mpossdk.databinding.SubsidiaryQrSettingsFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.SubsidiaryQrSettingsFragmentBindingLandImpl;
import com.ixvaza.mpossdk.databinding.SubsidiaryQrSettingsTutorialFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.SubsidiaryQrSettingsTutorialFragmentBindingLandImpl;
import com.ixvaza.mpossdk.databinding.SuccessFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.SuccessSendBillFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.SuccessSummaryDetailsBottomSheetBindingImpl;
import com.ixvaza.mpossdk.databinding.TrackingDetailsBindingImpl;
import com.ixvaza.mpossdk.databinding.TrackingDetailsBindingLandImpl;
import com.ixvaza.mpossdk.databinding.TrackingErrorBindingImpl;
import com.ixvaza.mpossdk.databinding.TrackingOrderBindingImpl;
import com.ixvaza.mpossdk.databinding.TrackingStepBindingImpl;
import com.ixvaza.mpossdk.databinding.GarlaNorActivationSuccessSummaryFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.GarlaNorBalanceBottomSheetBindingImpl;
import com.ixvaza.mpossdk.databinding.TordeTiaFragmentLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.TordeTiaItemLayoutBindingImpl;
import com.ixvaza.mpossdk.databinding.TransportRechargeSuccessSummaryFragmentBindingImpl;
import com.ixvaza.mpossdk.databinding.WalletWithdrawBottomSheetBindingImpl;
import com.ixvaza.mpossdk.databinding.WithdrawSuccessFragmentLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract. The data binding library passes in a layout
 * id or a tag and gets back one of three results: a binding, null meaning the layout does not
 * belong to this mapper, or an exception when the view does not fit the layout it was passed with.
 * The class has no instance fields, so every instance behaves the same. Only collectDependencies
 * allocates anything beyond the bindings themselves, and it builds new mapper objects on every
 * call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder depends on this: it treats any lookup result that is not above 0 as a layout
   * from elsewhere. A new layout must take the next free number after 132 and must never reuse
   * one, since each number selects exactly one case block in exactly one of the two switch
   * statements.
   */
  private static final int LAYOUT_ACCOUNTFRAGMENTLAYOUT = 1;

  private static final int LAYOUT_ACCOUNTINFOFRAGMENT = 2;

  private static final int LAYOUT_ACCOUNTMAINACTIONITEMLAYOUT = 3;

  private static final int LAYOUT_ACCOUNTMOVEMENTSITEMLAYOUT = 4;

  private static final int LAYOUT_ACCOUNTMOVEMENTSLAYOUT = 5;

  private static final int LAYOUT_ACCOUNTSELECTIONFRAGMENT = 6;

  /**
   * Number 7 is the activity_funds_withdrawal layout. Its constant is named after the layout file,
   * but the binding class it resolves to has a different name, so trace it by tag string rather
   * than by class name.
   */
  private static final int LAYOUT_ACTIVITYFUNDSWITHDRAWAL = 7;

  private static final int LAYOUT_ACTIVITYNEWCARDREQUEST = 8;

  private static final int LAYOUT_ACTIVITYRECEIPTHTMLACTIVITY = 9;

  /**
   * Numbers 10 and 12 are the add_transport_card_fragment and ask_add_transport_card_bottom_sheet
   * layouts, and 14 is ask_recharges_and_services_pay_activation_fragment. Their binding classes
   * carry names unrelated to these constants, so a search by constant name will not find the
   * classes and a search by class name will not find the constants.
   */
  private static final int LAYOUT_ADDTRANSPORTCARDFRAGMENT = 10;

  private static final int LAYOUT_AMOUNTINPUTFRAGMENT = 11;

  private static final int LAYOUT_ASKADDTRANSPORTCARDBOTTOMSHEET = 12;

  private static final int LAYOUT_ASKADDRESSBOTTOMSHEET = 13;

  private static final int LAYOUT_ASKRECHARGESANDSERVICESPAYACTIVATIONFRAGMENT = 14;

  private static final int LAYOUT_BILLCHOOSEPOINTOFSALE = 15;

  private static final int LAYOUT_BILLLOGIN = 16;

  private static final int LAYOUT_BUSINESSFRAGMENTLAYOUT = 17;

  private static final int LAYOUT_BUSINESSOPTIONITEMLAYOUT = 18;

  /**
   * Number 19 accepts two tags, from the layout-land and default folders, and each tag gives its
   * own binding class. INTERNAL_LAYOUT_ID_LOOKUP still holds one entry for it, because both
   * variants share one R.layout id and only the tag tells them apart.
   */
  private static final int LAYOUT_CARDACTIVATIONFRAGMENTLAYOUT = 19;

  private static final int LAYOUT_CARDDETAILSFRAGMENTLAYOUT = 20;

  private static final int LAYOUT_CARDLISTFRAGMENTLAYOUT = 21;

  private static final int LAYOUT_CARDOFFERINGFRAGMENTLAYOUT = 22;

  private static final int LAYOUT_CARDPINFRAGMENTLAYOUT = 23;

  /**
   * Number 24 is the only layout with three variants: layout-land, layout-h680dp and the default
   * folder. All three share R.layout.card_pin_notice_fragment_layout, so the lookup table has one
   * entry for it, while InnerLayoutIdLookup has three keys and its case block makes three checks.
   */
  private static final int LAYOUT_CARDPINNOTICEFRAGMENTLAYOUT = 24;

  private static final int LAYOUT_CARDREADINGISSUEDIALOGFRAGMENT = 25;

  private static final int LAYOUT_CARDREPORTBOTTOMSHEET = 26;

  private static final int LAYOUT_CARDREPRINTADDRESSFRAGMENT = 27;

  private static final int LAYOUT_CARDLESSPAYMENTCOMPANYFRAGMENT = 28;

  /**
   * Number 29 belongs to cashout_method_selection_layout, whose binding class name does not follow
   * the layout name.
   */
  private static final int LAYOUT_CASHOUTMETHODSELECTIONLAYOUT = 29;

  private static final int LAYOUT_CHARGEOPTIONITEMLAYOUT = 30;

  private static final int LAYOUT_CHOOSETYPEACCOUNTSETTINGSFRAGMENT = 31;

  private static final int LAYOUT_COMPANIESANDBALANCEFRAGMENT = 32;

  private static final int LAYOUT_COMPANYLISTITEM = 33;

  private static final int LAYOUT_COMPANYSERVICEBILLITEMLAYOUT = 34;

  private static final int LAYOUT_COMPANYSUCCESSRECEIPTVIEW = 35;

  private static final int LAYOUT_CUSTOMSPINNERWLABELWDESCRIPTION = 36;

  private static final int LAYOUT_DEPOSITDETAIL = 37;

  private static final int LAYOUT_DEPOSITDETAILITEM = 38;

  /**
   * Number 39 has a layout-sw720dp variant besides the default file. Its case block checks the
   * sw720dp tag first.
   */
  private static final int LAYOUT_DEPOSITFRAGMENTLAYOUT = 39;

  private static final int LAYOUT_DEPOSITTAXMESSAGE = 40;

  private static final int LAYOUT_DEPOSITSLISTLAYOUT = 41;

  private static final int LAYOUT_EDITCREATESTAFFFRAGMENT = 42;

  private static final int LAYOUT_EDITABLEAMOUNTSUMMARYITEMVIEW = 43;

  /**
   * Numbers 44 to 46 cover electronic_bill, electronic_bill_empty and electronic_bill_vinculated.
   * Only number 44 takes its constant name, LAYOUT_ELVEDOR, from somewhere other than its file; 45
   * and 46 follow the file names. All three bind through ElveDor-named classes.
   */
  private static final int LAYOUT_ELVEDOR = 44;

  private static final int LAYOUT_ELECTRONICBILLEMPTY = 45;

  private static final int LAYOUT_ELECTRONICBILLVINCULATED = 46;

  private static final int LAYOUT_FINANCINGCOSTPLANITEM = 47;

  private static final int LAYOUT_FINANCINGCOSTSETTINGS = 48;

  private static final int LAYOUT_FINANCINGCOSTSWITCH = 49;

  private static final int LAYOUT_FRAGMENTCONFIRMRECHARGE = 50;

  /**
   * Number 51 is the last id handled directly inside getDataBinder; every id above it goes on to
   * internalGetViewDataBinding1. To move this split point, move the matching case blocks between
   * the two switches together with it. Otherwise a layout in neither switch falls through to a
   * null result and looks like a layout from another module.
   */
  private static final int LAYOUT_FRAGMENTCONFIRMSERVICEBILL = 51;

  /**
   * Number 52 is the first id served by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTDELIVERYSTATUS = 52;

  private static final int LAYOUT_FRAGMENTPAYMENTADDITIONALDATA = 53;

  private static final int LAYOUT_FRAGMENTPAYMENTADDITIONALDATACVV = 54;

  private static final int LAYOUT_FRAGMENTPAYMENTADDITIONALDATADEBITACCOUNT = 55;

  private static final int LAYOUT_FRAGMENTPAYMENTADDITIONALDATADNI = 56;

  private static final int LAYOUT_FRAGMENTPENDINGCARDONBOARDING = 57;

  private static final int LAYOUT_FRAGMENTSALESUMMARYWITHTAXES = 58;

  private static final int LAYOUT_FRAGMENTTAXOPTIONS = 59;

  /**
   * Number 60 is fragment_transport_card_activation, bound by a GarlaNor-named class.
   */
  private static final int LAYOUT_FRAGMENTTRANSPORTCARDACTIVATION = 60;

  private static final int LAYOUT_FUNDWITHDRAWALITEM = 61;

  private static final int LAYOUT_HOMEACTIVITYLAYOUT = 62;

  private static final int LAYOUT_LAYOUTCARDREPORTED = 63;

  private static final int LAYOUT_LAYOUTCASHOUTBUTTONS = 64;

  private static final int LAYOUT_LAYOUTDETAILFEESADAPTER = 65;

  private static final int LAYOUT_LAYOUTPREPAIDCARDPIN = 66;

  private static final int LAYOUT_LAYOUTWITHDRAWACCOUNTINFO = 67;

  private static final int LAYOUT_LAYOUTWITHDRAWEXTERNALACCOUNTINFO = 68;

  private static final int LAYOUT_LINKCARDLAYOUT = 69;

  private static final int LAYOUT_LISTITEMQPOSERRORDIALOG = 70;

  private static final int LAYOUT_LOADINGITEMLISTLAYOUT = 71;

  private static final int LAYOUT_MATERIALCATEGORYEDIT = 72;

  private static final int LAYOUT_MATERIALDISCOUNTEDIT = 73;

  /**
   * Numbers 74 and 75 are movement_detail_extra and movement_details_fragment_layout, bound by
   * VelneLor and JalvoNo classes. Numbers 81 to 83 are the three pending movement layouts, bound
   * by PendingJalvoNo and DalmeRa classes.
   */
  private static final int LAYOUT_MOVEMENTDETAILEXTRA = 74;

  private static final int LAYOUT_MOVEMENTDETAILSFRAGMENTLAYOUT = 75;

  private static final int LAYOUT_NEWCARDREQUESTSUCCESSLAYOUT = 76;

  /**
   * Number 77 has a layout-land variant. In its case block the default tag is tested before the
   * land tag, the reverse of most other entries. The order has no effect, because each check is an
   * exact string match and no tag can equal both strings.
   */
  private static final int LAYOUT_ONBOARDINGQRLAYOUT = 77;

  private static final int LAYOUT_PAYMENTBUTTONSHAREFRAGMENT = 78;

  private static final int LAYOUT_PAYMENTTYPEOPTIONSELECTIONCONTENTLAYOUT = 79;

  private static final int LAYOUT_PAYMENTTYPEOPTIONSELECTIONFRAGMENTLAYOUT = 80;

  private static final int LAYOUT_PENDINGMOVEMENTDETAILSFRAGMENTLAYOUT = 81;

  private static final int LAYOUT_PENDINGMOVEMENTSFRAGMENTLAYOUT = 82;

  private static final int LAYOUT_PENDINGMOVEMENTSITEMLAYOUT = 83;

  private static final int LAYOUT_PRIVILEGESTRINGITEM = 84;

  private static final int LAYOUT_QRACCEPTEDWALLETSFRAGMENT = 85;

  /**
   * Numbers 86 to 89 each have a layout-land variant besides the default file. Numbers 88 and 89
   * are bound by RalmeVik-named classes.
   */
  private static final int LAYOUT_QRONBOARDINGACTIVITYLAYOUT = 86;

  private static final int LAYOUT_QRPAYMENTVIEW = 87;

  private static final int LAYOUT_QRWALLETLINKCARDFRAGMENT = 88;

  private static final int LAYOUT_QRWALLETLINKCARDSUCCESSTRANSACTIONALFRAGMENT = 89;

  private static final int LAYOUT_READERQPOSTESTACTIVITY = 90;

  private static final int LAYOUT_RECEIPTPAYMENTMETHOD = 91;

  private static final int LAYOUT_RECEIPTSTATEIMAGE = 92;

  private static final int LAYOUT_RECEIPTSTATEVIEW = 93;

  private static final int LAYOUT_RESUMENTOOLBAR = 94;

  private static final int LAYOUT_ROLEITEMVIEW = 95;

  private static final int LAYOUT_ROLESFRAGMENT = 96;

  private static final int LAYOUT_SALESUMMARYFRAGMENTCONTENTLAYOUT = 97;

  private static final int LAYOUT_SALESUMMARYITEMLAYOUT = 98;

  private static final int LAYOUT_SELECTCASHBACKFRAGMENTLAYOUT = 99;

  private static final int LAYOUT_SELECTSUBSIDIARYLISTITEM = 100;

  private static final int LAYOUT_SERVICEBILLSELECTIONFRAGMENT = 101;

  private static final int LAYOUT_SERVICECOMPANYITEMLAYOUT = 102;

  private static final int LAYOUT_SERVICEPAYMENTSUCCESSSUMMARYFRAGMENT = 103;

  private static final int LAYOUT_SERVICESELECTIONFRAGMENT = 104;

  private static final int LAYOUT_SERVICESFRAGMENTLAYOUT = 105;

  private static final int LAYOUT_SERVICESINPUTACCOUNTFRAGMENTLAYOUT = 106;

  private static final int LAYOUT_SERVICESINPUTAMOUNTFRAGMENTLAYOUT = 107;

  /**
   * Number 108 is services_pay_success_fragment_layout, bound by a SelreRen-named class.
   */
  private static final int LAYOUT_SERVICESPAYSUCCESSFRAGMENTLAYOUT = 108;

  private static final int LAYOUT_SINGLEFRAGMENTACTIVITYLAYOUTWITHTOOLBAR = 109;

  private static final int LAYOUT_SLIDINGMENULAYOUT = 110;

  /**
   * Number 111 has a layout-sw720dp variant, which its case block tests before the default tag.
   */
  private static final int LAYOUT_STAFFFRAGMENT = 111;

  private static final int LAYOUT_STAFFFRAGMENTLIST = 112;

  private static final int LAYOUT_STAFFSUBSIDIARIESFRAGMENT = 113;

  private static final int LAYOUT_STAFFSUBSIDIARYITEMVIEW = 114;

  private static final int LAYOUT_STAFFUSERDETAILFRAGMENT = 115;

  private static final int LAYOUT_STAFFVIEWITEM = 116;

  /**
   * Numbers 117 and 118 both have layout-land variants, tested in opposite orders in their case
   * blocks without any difference in outcome.
   */
  private static final int LAYOUT_SUBSIDIARYQRSETTINGSFRAGMENT = 117;

  private static final int LAYOUT_SUBSIDIARYQRSETTINGSTUTORIALFRAGMENT = 118;

  private static final int LAYOUT_SUCCESSFRAGMENT = 119;

  private static final int LAYOUT_SUCCESSSENDBILLFRAGMENT = 120;

  private static final int LAYOUT_SUCCESSSUMMARYDETAILSBOTTOMSHEET = 121;

  /**
   * Number 122 has a layout-land variant, tested after the default tag.
   */
  private static final int LAYOUT_TRACKINGDETAILS = 122;

  private static final int LAYOUT_TRACKINGERROR = 123;

  private static final int LAYOUT_TRACKINGORDER = 124;

  private static final int LAYOUT_TRACKINGSTEP = 125;

  /**
   * Numbers 126 to 129 are the transport card layouts, bound by GarlaNor and TordeTia classes.
   */
  private static final int LAYOUT_TRANSPORTCARDACTIVATIONSUCCESSSUMMARYFRAGMENT = 126;

  private static final int LAYOUT_TRANSPORTCARDBALANCEBOTTOMSHEET = 127;

  private static final int LAYOUT_TRANSPORTCARDSFRAGMENTLAYOUT = 128;

  private static final int LAYOUT_TRANSPORTCARDSITEMLAYOUT = 129;

  private static final int LAYOUT_TRANSPORTRECHARGESUCCESSSUMMARYFRAGMENT = 130;

  private static final int LAYOUT_WALLETWITHDRAWBOTTOMSHEET = 131;

  /**
   * 132 is the highest local id and also the number of distinct layouts, which is why
   * INTERNAL_LAYOUT_ID_LOOKUP starts with capacity 132.
   */
  private static final int LAYOUT_WITHDRAWSUCCESSFRAGMENTLAYOUT = 132;

  /**
   * Maps an R.layout resource id to a local id. Resource ids are large build-assigned integers and
   * cannot index an array directly, so a SparseIntArray holds them sorted and finds them by binary
   * search. There is one entry per layout, whatever its number of folder variants, so 132 entries
   * cover 132 local ids. The initial capacity matches, so the array does not grow while the static
   * block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(132);

  static {
    // Runs once, when the class is initialized. Adding a layout takes four coordinated edits: a
    // LAYOUT_ constant, a put here, a case block in one of the switches, and one
    // InnerLayoutIdLookup entry per tag variant. Without the put, getDataBinder returns null for
    // that layout. Without the case block it also ends in null, through
    // internalGetViewDataBinding1. Without the tag entry, getLayoutId returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment_layout, LAYOUT_ACCOUNTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_info_fragment, LAYOUT_ACCOUNTINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_main_action_item_layout, LAYOUT_ACCOUNTMAINACTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_movements_item_layout, LAYOUT_ACCOUNTMOVEMENTSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_movements_layout, LAYOUT_ACCOUNTMOVEMENTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_selection_fragment, LAYOUT_ACCOUNTSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_funds_withdrawal, LAYOUT_ACTIVITYFUNDSWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_card_request, LAYOUT_ACTIVITYNEWCARDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receipt_htmlactivity, LAYOUT_ACTIVITYRECEIPTHTMLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_transport_card_fragment, LAYOUT_ADDTRANSPORTCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amount_input_fragment, LAYOUT_AMOUNTINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ask_add_transport_card_bottom_sheet, LAYOUT_ASKADDTRANSPORTCARDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ask_address_bottom_sheet, LAYOUT_ASKADDRESSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ask_recharges_and_services_pay_activation_fragment, LAYOUT_ASKRECHARGESANDSERVICESPAYACTIVATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_choose_point_of_sale, LAYOUT_BILLCHOOSEPOINTOFSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_login, LAYOUT_BILLLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_fragment_layout, LAYOUT_BUSINESSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_option_item_layout, LAYOUT_BUSINESSOPTIONITEMLAYOUT);
    // One put serves both the layout-land and default variants of this layout. The variant is
    // picked later from the view's tag, not from the resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_activation_fragment_layout, LAYOUT_CARDACTIVATIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_details_fragment_layout, LAYOUT_CARDDETAILSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list_fragment_layout, LAYOUT_CARDLISTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_offering_fragment_layout, LAYOUT_CARDOFFERINGFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_pin_fragment_layout, LAYOUT_CARDPINFRAGMENTLAYOUT);
    // Likewise one put covers all three variants of card_pin_notice_fragment_layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_pin_notice_fragment_layout, LAYOUT_CARDPINNOTICEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_reading_issue_dialog_fragment, LAYOUT_CARDREADINGISSUEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_report_bottom_sheet, LAYOUT_CARDREPORTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_reprint_address_fragment, LAYOUT_CARDREPRINTADDRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardless_payment_company_fragment, LAYOUT_CARDLESSPAYMENTCOMPANYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashout_method_selection_layout, LAYOUT_CASHOUTMETHODSELECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charge_option_item_layout, LAYOUT_CHARGEOPTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_type_account_settings_fragment, LAYOUT_CHOOSETYPEACCOUNTSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.companies_and_balance_fragment, LAYOUT_COMPANIESANDBALANCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_list_item, LAYOUT_COMPANYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_service_bill_item_layout, LAYOUT_COMPANYSERVICEBILLITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_success_receipt_view, LAYOUT_COMPANYSUCCESSRECEIPTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_spinner_wlabel_wdescription, LAYOUT_CUSTOMSPINNERWLABELWDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposit_detail, LAYOUT_DEPOSITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposit_detail_item, LAYOUT_DEPOSITDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposit_fragment_layout, LAYOUT_DEPOSITFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposit_tax_message, LAYOUT_DEPOSITTAXMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposits_list_layout, LAYOUT_DEPOSITSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_create_staff_fragment, LAYOUT_EDITCREATESTAFFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editable_amount_summary_item_view, LAYOUT_EDITABLEAMOUNTSUMMARYITEMVIEW);
    // The electronic_bill resource maps to LAYOUT_ELVEDOR, number 44. The two electronic_bill_
    // layouts that follow use constants named after their files.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.electronic_bill, LAYOUT_ELVEDOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.electronic_bill_empty, LAYOUT_ELECTRONICBILLEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.electronic_bill_vinculated, LAYOUT_ELECTRONICBILLVINCULATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.financing_cost_plan_item, LAYOUT_FINANCINGCOSTPLANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.financing_cost_settings, LAYOUT_FINANCINGCOSTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.financing_cost_switch, LAYOUT_FINANCINGCOSTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_recharge, LAYOUT_FRAGMENTCONFIRMRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_service_bill, LAYOUT_FRAGMENTCONFIRMSERVICEBILL);
    // From here on, every local id is resolved in internalGetViewDataBinding1, not in the first
    // switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_status, LAYOUT_FRAGMENTDELIVERYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_additional_data, LAYOUT_FRAGMENTPAYMENTADDITIONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_additional_data_cvv, LAYOUT_FRAGMENTPAYMENTADDITIONALDATACVV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_additional_data_debit_account, LAYOUT_FRAGMENTPAYMENTADDITIONALDATADEBITACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_additional_data_dni, LAYOUT_FRAGMENTPAYMENTADDITIONALDATADNI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_card_onboarding, LAYOUT_FRAGMENTPENDINGCARDONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sale_summary_with_taxes, LAYOUT_FRAGMENTSALESUMMARYWITHTAXES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tax_options, LAYOUT_FRAGMENTTAXOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transport_card_activation, LAYOUT_FRAGMENTTRANSPORTCARDACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fund_withdrawal_item, LAYOUT_FUNDWITHDRAWALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity_layout, LAYOUT_HOMEACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_reported, LAYOUT_LAYOUTCARDREPORTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cash_out_buttons, LAYOUT_LAYOUTCASHOUTBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_fees_adapter, LAYOUT_LAYOUTDETAILFEESADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prepaid_card_pin, LAYOUT_LAYOUTPREPAIDCARDPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_withdraw_account_info, LAYOUT_LAYOUTWITHDRAWACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_withdraw_external_account_info, LAYOUT_LAYOUTWITHDRAWEXTERNALACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_card_layout, LAYOUT_LINKCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_qpos_error_dialog, LAYOUT_LISTITEMQPOSERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_item_list_layout, LAYOUT_LOADINGITEMLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.material_category_edit, LAYOUT_MATERIALCATEGORYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.material_discount_edit, LAYOUT_MATERIALDISCOUNTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movement_detail_extra, LAYOUT_MOVEMENTDETAILEXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movement_details_fragment_layout, LAYOUT_MOVEMENTDETAILSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_card_request_success_layout, LAYOUT_NEWCARDREQUESTSUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_qr_layout, LAYOUT_ONBOARDINGQRLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_button_share_fragment, LAYOUT_PAYMENTBUTTONSHAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_type_option_selection_content_layout, LAYOUT_PAYMENTTYPEOPTIONSELECTIONCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_type_option_selection_fragment_layout, LAYOUT_PAYMENTTYPEOPTIONSELECTIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pending_movement_details_fragment_layout, LAYOUT_PENDINGMOVEMENTDETAILSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pending_movements_fragment_layout, LAYOUT_PENDINGMOVEMENTSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pending_movements_item_layout, LAYOUT_PENDINGMOVEMENTSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privilege_string_item, LAYOUT_PRIVILEGESTRINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_accepted_wallets_fragment, LAYOUT_QRACCEPTEDWALLETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_onboarding_activity_layout, LAYOUT_QRONBOARDINGACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_payment_view, LAYOUT_QRPAYMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_wallet_link_card_fragment, LAYOUT_QRWALLETLINKCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_wallet_link_card_success_transactional_fragment, LAYOUT_QRWALLETLINKCARDSUCCESSTRANSACTIONALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_qpos_test_activity, LAYOUT_READERQPOSTESTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_payment_method, LAYOUT_RECEIPTPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_state_image, LAYOUT_RECEIPTSTATEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_state_view, LAYOUT_RECEIPTSTATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resumen_toolbar, LAYOUT_RESUMENTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.role_item_view, LAYOUT_ROLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.roles_fragment, LAYOUT_ROLESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sale_summary_fragment_content_layout, LAYOUT_SALESUMMARYFRAGMENTCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sale_summary_item_layout, LAYOUT_SALESUMMARYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_cashback_fragment_layout, LAYOUT_SELECTCASHBACKFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_subsidiary_list_item, LAYOUT_SELECTSUBSIDIARYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_bill_selection_fragment, LAYOUT_SERVICEBILLSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_company_item_layout, LAYOUT_SERVICECOMPANYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_payment_success_summary_fragment, LAYOUT_SERVICEPAYMENTSUCCESSSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_selection_fragment, LAYOUT_SERVICESELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.services_fragment_layout, LAYOUT_SERVICESFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.services_input_account_fragment_layout, LAYOUT_SERVICESINPUTACCOUNTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.services_input_amount_fragment_layout, LAYOUT_SERVICESINPUTAMOUNTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.services_pay_success_fragment_layout, LAYOUT_SERVICESPAYSUCCESSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_fragment_activity_layout_with_toolbar, LAYOUT_SINGLEFRAGMENTACTIVITYLAYOUTWITHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sliding_menu_layout, LAYOUT_SLIDINGMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_fragment, LAYOUT_STAFFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_fragment_list, LAYOUT_STAFFFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_subsidiaries_fragment, LAYOUT_STAFFSUBSIDIARIESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_subsidiary_item_view, LAYOUT_STAFFSUBSIDIARYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_user_detail_fragment, LAYOUT_STAFFUSERDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_view_item, LAYOUT_STAFFVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subsidiary_qr_settings_fragment, LAYOUT_SUBSIDIARYQRSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subsidiary_qr_settings_tutorial_fragment, LAYOUT_SUBSIDIARYQRSETTINGSTUTORIALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_fragment, LAYOUT_SUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_send_bill_fragment, LAYOUT_SUCCESSSENDBILLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_summary_details_bottom_sheet, LAYOUT_SUCCESSSUMMARYDETAILSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracking_details, LAYOUT_TRACKINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracking_error, LAYOUT_TRACKINGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracking_order, LAYOUT_TRACKINGORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracking_step, LAYOUT_TRACKINGSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transport_card_activation_success_summary_fragment, LAYOUT_TRANSPORTCARDACTIVATIONSUCCESSSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transport_card_balance_bottom_sheet, LAYOUT_TRANSPORTCARDBALANCEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transport_cards_fragment_layout, LAYOUT_TRANSPORTCARDSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transport_cards_item_layout, LAYOUT_TRANSPORTCARDSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transport_recharge_success_summary_fragment, LAYOUT_TRANSPORTRECHARGESUCCESSSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_withdraw_bottom_sheet, LAYOUT_WALLETWITHDRAWBOTTOMSHEET);
    // Last entry. The table now holds 132 keys whose values run from 1 to 132 with no gaps or
    // repeats, so every resource id not listed here yields 0 from get.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.withdraw_success_fragment_layout, LAYOUT_WITHDRAWSUCCESSFRAGMENTLAYOUT);
  }

  /**
   * Main entry point: turns an inflated root view and its layout id into a binding object. It
   * translates the layout id, returns null if the layout is not this module's, requires a tag on
   * the view, then compares the tag with the known tag strings for that layout. Example:
   * R.layout.account_fragment_layout gives local id 1, and a root tagged
   * "layout/account_fragment_layout_0" yields a new AccountFragmentLayoutBindingImpl built from
   * the given component and view. Every call creates a fresh binding; nothing is cached here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module, or any id never put into the table, comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive results belong to this module. Every other id goes straight to the null return
    // at the end, so the view of a foreign layout is never inspected and can never cause an
    // exception here.
    if(localizedLayoutId > 0) {
      // The tag is read once. The same object is compared in this switch and passed on to
      // internalGetViewDataBinding1.
      final Object tag = view.getTag();
      // A view without a tag matches no variant. Throwing a RuntimeException here, rather than
      // returning null, keeps this case apart from a foreign layout, which is what a null result
      // would signal.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case tests the tag against every variant string for its layout, then either returns a
      // binding or throws. No case falls through to the next one, so leaving this switch means the
      // local id is 52 or higher.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTFRAGMENTLAYOUT: {
          // The comparison is called on the string literal, so a tag that is not a String, such as
          // an Integer, just fails to match. It does not throw here; it ends at the
          // IllegalArgumentException below, whose message carries the tag's toString.
          if ("layout/account_fragment_layout_0".equals(tag)) {
            return new AccountFragmentLayoutBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag belongs to another layout or folder,
          // for example a view inflated from one file but passed with another file's layout id.
          // The message names the expected layout file without a folder and shows the tag actually
          // received.
          throw new IllegalArgumentException("The tag for account_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTINFOFRAGMENT: {
          if ("layout/account_info_fragment_0".equals(tag)) {
            return new AccountInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTMAINACTIONITEMLAYOUT: {
          if ("layout/account_main_action_item_layout_0".equals(tag)) {
            return new AccountMainActionItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_main_action_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTMOVEMENTSITEMLAYOUT: {
          if ("layout/account_movements_item_layout_0".equals(tag)) {
            return new AccountMovementsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_movements_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTMOVEMENTSLAYOUT: {
          if ("layout/account_movements_layout_0".equals(tag)) {
            return new AccountMovementsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_movements_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSELECTIONFRAGMENT: {
          if ("layout/account_selection_fragment_0".equals(tag)) {
            return new AccountSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_selection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUNDSWITHDRAWAL: {
          if ("layout/activity_funds_withdrawal_0".equals(tag)) {
            // The tag for activity_funds_withdrawal produces ActivityMinoNorBindingImpl, a class
            // whose name does not follow the layout name.
            return new ActivityMinoNorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_funds_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWCARDREQUEST: {
          if ("layout/activity_new_card_request_0".equals(tag)) {
            return new ActivityNewCardRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_card_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPTHTMLACTIVITY: {
          if ("layout/activity_receipt_htmlactivity_0".equals(tag)) {
            return new ActivityReceiptHtmlactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receipt_htmlactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDTRANSPORTCARDFRAGMENT: {
          if ("layout/add_transport_card_fragment_0".equals(tag)) {
            // add_transport_card_fragment binds through AddGarlaNorFragmentBindingImpl.
            return new AddGarlaNorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_transport_card_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AMOUNTINPUTFRAGMENT: {
          if ("layout/amount_input_fragment_0".equals(tag)) {
            return new AmountInputFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amount_input_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ASKADDTRANSPORTCARDBOTTOMSHEET: {
          if ("layout/ask_add_transport_card_bottom_sheet_0".equals(tag)) {
            // ask_add_transport_card_bottom_sheet binds through
            // AskAddGarlaNorBottomSheetBindingImpl.
            return new AskAddGarlaNorBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ask_add_transport_card_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ASKADDRESSBOTTOMSHEET: {
          if ("layout/ask_address_bottom_sheet_0".equals(tag)) {
            return new AskAddressBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ask_address_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ASKRECHARGESANDSERVICESPAYACTIVATIONFRAGMENT: {
          if ("layout/ask_recharges_and_services_pay_activation_fragment_0".equals(tag)) {
            // This layout binds through AskRechargesAndSelreRenActivationFragmentBindingImpl.
            return new AskRechargesAndSelreRenActivationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ask_recharges_and_services_pay_activation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLCHOOSEPOINTOFSALE: {
          if ("layout/bill_choose_point_of_sale_0".equals(tag)) {
            return new BillChoosePointOfSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_choose_point_of_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLLOGIN: {
          if ("layout/bill_login_0".equals(tag)) {
            return new BillLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_login is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSFRAGMENTLAYOUT: {
          if ("layout/business_fragment_layout_0".equals(tag)) {
            return new BusinessFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for business_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSOPTIONITEMLAYOUT: {
          if ("layout/business_option_item_layout_0".equals(tag)) {
            return new BusinessOptionItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for business_option_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDACTIVATIONFRAGMENTLAYOUT: {
          // The variant tags of one layout are distinct exact strings, so testing layout-land
          // first and the default folder second gives the same result as the reverse order. Each
          // matching tag creates its own binding class over the same view.
          if ("layout-land/card_activation_fragment_layout_0".equals(tag)) {
            return new CardActivationFragmentLayoutBindingLandImpl(component, view);
          }
          if ("layout/card_activation_fragment_layout_0".equals(tag)) {
            return new CardActivationFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_activation_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILSFRAGMENTLAYOUT: {
          if ("layout/card_details_fragment_layout_0".equals(tag)) {
            return new CardDetailsFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_details_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLISTFRAGMENTLAYOUT: {
          if ("layout/card_list_fragment_layout_0".equals(tag)) {
            return new CardListFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_list_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDOFFERINGFRAGMENTLAYOUT: {
          if ("layout/card_offering_fragment_layout_0".equals(tag)) {
            return new CardOfferingFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_offering_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPINFRAGMENTLAYOUT: {
          if ("layout/card_pin_fragment_layout_0".equals(tag)) {
            return new CardPinFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_pin_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPINNOTICEFRAGMENTLAYOUT: {
          // Three checks for three folders. A tag from any other folder, say a layout-sw600dp copy
          // of this file, reaches the throw below. It keeps doing so until a check with its own
          // binding class is added here and its tag is added to InnerLayoutIdLookup.
          if ("layout-land/card_pin_notice_fragment_layout_0".equals(tag)) {
            return new CardPinNoticeFragmentLayoutBindingLandImpl(component, view);
          }
          if ("layout-h680dp/card_pin_notice_fragment_layout_0".equals(tag)) {
            return new CardPinNoticeFragmentLayoutBindingH680dpImpl(component, view);
          }
          if ("layout/card_pin_notice_fragment_layout_0".equals(tag)) {
            return new CardPinNoticeFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_pin_notice_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDREADINGISSUEDIALOGFRAGMENT: {
          if ("layout/card_reading_issue_dialog_fragment_0".equals(tag)) {
            return new CardReadingIssueDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_reading_issue_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDREPORTBOTTOMSHEET: {
          if ("layout/card_report_bottom_sheet_0".equals(tag)) {
            return new CardReportBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_report_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDREPRINTADDRESSFRAGMENT: {
          if ("layout/card_reprint_address_fragment_0".equals(tag)) {
            return new CardReprintAddressFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_reprint_address_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLESSPAYMENTCOMPANYFRAGMENT: {
          if ("layout/cardless_payment_company_fragment_0".equals(tag)) {
            return new CardlessPaymentCompanyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardless_payment_company_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CASHOUTMETHODSELECTIONLAYOUT: {
          if ("layout/cashout_method_selection_layout_0".equals(tag)) {
            // cashout_method_selection_layout binds through TellaTiaSelectionLayoutBindingImpl.
            return new TellaTiaSelectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cashout_method_selection_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGEOPTIONITEMLAYOUT: {
          if ("layout/charge_option_item_layout_0".equals(tag)) {
            return new ChargeOptionItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charge_option_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSETYPEACCOUNTSETTINGSFRAGMENT: {
          if ("layout/choose_type_account_settings_fragment_0".equals(tag)) {
            return new ChooseTypeAccountSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_type_account_settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANIESANDBALANCEFRAGMENT: {
          if ("layout/companies_and_balance_fragment_0".equals(tag)) {
            return new CompaniesAndBalanceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for companies_and_balance_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANYLISTITEM: {
          if ("layout/company_list_item_0".equals(tag)) {
            return new CompanyListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for company_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANYSERVICEBILLITEMLAYOUT: {
          if ("layout/company_service_bill_item_layout_0".equals(tag)) {
            return new CompanyServiceBillItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for company_service_bill_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANYSUCCESSRECEIPTVIEW: {
          if ("layout/company_success_receipt_view_0".equals(tag)) {
            return new CompanySuccessReceiptViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for company_success_receipt_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSPINNERWLABELWDESCRIPTION: {
          if ("layout/custom_spinner_wlabel_wdescription_0".equals(tag)) {
            return new CustomSpinnerWlabelWdescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_spinner_wlabel_wdescription is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITDETAIL: {
          if ("layout/deposit_detail_0".equals(tag)) {
            return new DepositDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposit_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITDETAILITEM: {
          if ("layout/deposit_detail_item_0".equals(tag)) {
            return new DepositDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposit_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITFRAGMENTLAYOUT: {
          // The sw720dp variant gets DepositFragmentLayoutBindingSw720dpImpl, and only then is the
          // default tag checked. A default-folder tag never matches the first string, so it always
          // reaches the second check.
          if ("layout-sw720dp/deposit_fragment_layout_0".equals(tag)) {
            return new DepositFragmentLayoutBindingSw720dpImpl(component, view);
          }
          if ("layout/deposit_fragment_layout_0".equals(tag)) {
            return new DepositFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposit_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITTAXMESSAGE: {
          if ("layout/deposit_tax_message_0".equals(tag)) {
            return new DepositTaxMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposit_tax_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITSLISTLAYOUT: {
          if ("layout/deposits_list_layout_0".equals(tag)) {
            return new DepositsListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposits_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCREATESTAFFFRAGMENT: {
          if ("layout/edit_create_staff_fragment_0".equals(tag)) {
            return new EditCreateStaffFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_create_staff_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITABLEAMOUNTSUMMARYITEMVIEW: {
          if ("layout/editable_amount_summary_item_view_0".equals(tag)) {
            return new EditableAmountSummaryItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editable_amount_summary_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ELVEDOR: {
          if ("layout/electronic_bill_0".equals(tag)) {
            // The electronic_bill tag, reached through LAYOUT_ELVEDOR, creates ElveDorBindingImpl.
            return new ElveDorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for electronic_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ELECTRONICBILLEMPTY: {
          if ("layout/electronic_bill_empty_0".equals(tag)) {
            // electronic_bill_empty creates ElveDorEmptyBindingImpl, and the next case creates
            // ElveDorVinculatedBindingImpl for electronic_bill_vinculated.
            return new ElveDorEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for electronic_bill_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ELECTRONICBILLVINCULATED: {
          if ("layout/electronic_bill_vinculated_0".equals(tag)) {
            return new ElveDorVinculatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for electronic_bill_vinculated is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCINGCOSTPLANITEM: {
          if ("layout/financing_cost_plan_item_0".equals(tag)) {
            return new FinancingCostPlanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for financing_cost_plan_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCINGCOSTSETTINGS: {
          if ("layout/financing_cost_settings_0".equals(tag)) {
            return new FinancingCostSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for financing_cost_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCINGCOSTSWITCH: {
          if ("layout/financing_cost_switch_0".equals(tag)) {
            return new FinancingCostSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for financing_cost_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMRECHARGE: {
          if ("layout/fragment_confirm_recharge_0".equals(tag)) {
            return new FragmentConfirmRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_recharge is invalid. Received: " + tag);
        }
        // Last case of this switch, local id 51. Ids from 52 up leave the switch and go to
        // internalGetViewDataBinding1, with the tag already checked for null.
        case  LAYOUT_FRAGMENTCONFIRMSERVICEBILL: {
          if ("layout/fragment_confirm_service_bill_0".equals(tag)) {
            return new FragmentConfirmServiceBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_service_bill is invalid. Received: " + tag);
        }
      }
      // The remaining layouts are resolved by the second lookup
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. To the androidx data
    // binding library a null result means this mapper has no binding, so it can move on to other
    // registered mappers, such as those returned by collectDependencies.
    return null;
  }

  /**
   * Second half of the tag dispatch, for local ids 52 to 132, following the same pattern as
   * getDataBinder. It expects a non-null tag and a local id already taken from
   * INTERNAL_LAYOUT_ID_LOOKUP; getDataBinder is its only caller in this class. Its switch has no
   * cases for ids 1 to 51, so it returns null if called with one of them.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Each case returns a binding or throws IllegalArgumentException; none falls through.
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTDELIVERYSTATUS: {
          // Same matching rule as the first switch: exact equality of the whole tag, including the
          // folder prefix and the trailing _0. Trimming, case changes or a different suffix all
          // lead to the exception.
          if ("layout/fragment_delivery_status_0".equals(tag)) {
            return new FragmentDeliveryStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTADDITIONALDATA: {
          if ("layout/fragment_payment_additional_data_0".equals(tag)) {
            return new FragmentPaymentAdditionalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_additional_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTADDITIONALDATACVV: {
          if ("layout/fragment_payment_additional_data_cvv_0".equals(tag)) {
            return new FragmentPaymentAdditionalDataCvvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_additional_data_cvv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTADDITIONALDATADEBITACCOUNT: {
          if ("layout/fragment_payment_additional_data_debit_account_0".equals(tag)) {
            return new FragmentPaymentAdditionalDataDebitAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_additional_data_debit_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTADDITIONALDATADNI: {
          if ("layout/fragment_payment_additional_data_dni_0".equals(tag)) {
            return new FragmentPaymentAdditionalDataDniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_additional_data_dni is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPENDINGCARDONBOARDING: {
          if ("layout/fragment_pending_card_onboarding_0".equals(tag)) {
            return new FragmentPendingCardOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pending_card_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALESUMMARYWITHTAXES: {
          if ("layout/fragment_sale_summary_with_taxes_0".equals(tag)) {
            return new FragmentSaleSummaryWithTaxesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sale_summary_with_taxes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTAXOPTIONS: {
          if ("layout/fragment_tax_options_0".equals(tag)) {
            return new FragmentTaxOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tax_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSPORTCARDACTIVATION: {
          if ("layout/fragment_transport_card_activation_0".equals(tag)) {
            // fragment_transport_card_activation binds through
            // FragmentGarlaNorActivationBindingImpl.
            return new FragmentGarlaNorActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transport_card_activation is invalid. Received: " + tag);
      }
      case  LAYOUT_FUNDWITHDRAWALITEM: {
          if ("layout/fund_withdrawal_item_0".equals(tag)) {
            return new FundWithdrawalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fund_withdrawal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEACTIVITYLAYOUT: {
          if ("layout/home_activity_layout_0".equals(tag)) {
            return new HomeActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCARDREPORTED: {
          if ("layout/layout_card_reported_0".equals(tag)) {
            return new LayoutCardReportedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_reported is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCASHOUTBUTTONS: {
          if ("layout/layout_cash_out_buttons_0".equals(tag)) {
            return new LayoutCashOutButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cash_out_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILFEESADAPTER: {
          if ("layout/layout_detail_fees_adapter_0".equals(tag)) {
            return new LayoutDetailFeesAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_fees_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPREPAIDCARDPIN: {
          if ("layout/layout_prepaid_card_pin_0".equals(tag)) {
            return new LayoutPrepaidCardPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_prepaid_card_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWITHDRAWACCOUNTINFO: {
          if ("layout/layout_withdraw_account_info_0".equals(tag)) {
            return new LayoutWithdrawAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_withdraw_account_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWITHDRAWEXTERNALACCOUNTINFO: {
          if ("layout/layout_withdraw_external_account_info_0".equals(tag)) {
            return new LayoutWithdrawExternalAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_withdraw_external_account_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LINKCARDLAYOUT: {
          if ("layout/link_card_layout_0".equals(tag)) {
            return new LinkCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for link_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMQPOSERRORDIALOG: {
          if ("layout/list_item_qpos_error_dialog_0".equals(tag)) {
            return new ListItemQposErrorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_qpos_error_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGITEMLISTLAYOUT: {
          if ("layout/loading_item_list_layout_0".equals(tag)) {
            return new LoadingItemListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_item_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MATERIALCATEGORYEDIT: {
          if ("layout/material_category_edit_0".equals(tag)) {
            return new MaterialCategoryEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for material_category_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_MATERIALDISCOUNTEDIT: {
          if ("layout/material_discount_edit_0".equals(tag)) {
            return new MaterialDiscountEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for material_discount_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVEMENTDETAILEXTRA: {
          if ("layout/movement_detail_extra_0".equals(tag)) {
            // movement_detail_extra binds through VelneLorExtraBindingImpl.
            return new VelneLorExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for movement_detail_extra is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVEMENTDETAILSFRAGMENTLAYOUT: {
          if ("layout/movement_details_fragment_layout_0".equals(tag)) {
            // movement_details_fragment_layout binds through JalvoNoFragmentLayoutBindingImpl.
            return new JalvoNoFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for movement_details_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWCARDREQUESTSUCCESSLAYOUT: {
          if ("layout/new_card_request_success_layout_0".equals(tag)) {
            return new NewCardRequestSuccessLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_card_request_success_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGQRLAYOUT: {
          // Here the default folder is tested first and layout-land second. The order has no
          // effect, because a tag can equal at most one of the two strings.
          if ("layout/onboarding_qr_layout_0".equals(tag)) {
            return new OnboardingQrLayoutBindingImpl(component, view);
          }
          if ("layout-land/onboarding_qr_layout_0".equals(tag)) {
            return new OnboardingQrLayoutBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_qr_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTBUTTONSHAREFRAGMENT: {
          if ("layout/payment_button_share_fragment_0".equals(tag)) {
            return new PaymentButtonShareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_button_share_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTTYPEOPTIONSELECTIONCONTENTLAYOUT: {
          if ("layout/payment_type_option_selection_content_layout_0".equals(tag)) {
            return new PaymentTypeOptionSelectionContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_type_option_selection_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTTYPEOPTIONSELECTIONFRAGMENTLAYOUT: {
          if ("layout/payment_type_option_selection_fragment_layout_0".equals(tag)) {
            return new PaymentTypeOptionSelectionFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_type_option_selection_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PENDINGMOVEMENTDETAILSFRAGMENTLAYOUT: {
          if ("layout/pending_movement_details_fragment_layout_0".equals(tag)) {
            // pending_movement_details_fragment_layout binds through
            // PendingJalvoNoFragmentLayoutBindingImpl, and the next two pending_movements layouts
            // bind through DalmeRa classes.
            return new PendingJalvoNoFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pending_movement_details_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PENDINGMOVEMENTSFRAGMENTLAYOUT: {
          if ("layout/pending_movements_fragment_layout_0".equals(tag)) {
            return new DalmeRaFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pending_movements_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PENDINGMOVEMENTSITEMLAYOUT: {
          if ("layout/pending_movements_item_layout_0".equals(tag)) {
            return new DalmeRaItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pending_movements_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVILEGESTRINGITEM: {
          if ("layout/privilege_string_item_0".equals(tag)) {
            return new PrivilegeStringItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privilege_string_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QRACCEPTEDWALLETSFRAGMENT: {
          if ("layout/qr_accepted_wallets_fragment_0".equals(tag)) {
            return new QrAcceptedWalletsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qr_accepted_wallets_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_QRONBOARDINGACTIVITYLAYOUT: {
          // land tag first, default second; as elsewhere the order does not change which class a
          // given tag produces.
          if ("layout-land/qr_onboarding_activity_layout_0".equals(tag)) {
            return new QrOnboardingActivityLayoutBindingLandImpl(component, view);
          }
          if ("layout/qr_onboarding_activity_layout_0".equals(tag)) {
            return new QrOnboardingActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qr_onboarding_activity_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_QRPAYMENTVIEW: {
          if ("layout-land/qr_payment_view_0".equals(tag)) {
            return new QrPaymentViewBindingLandImpl(component, view);
          }
          if ("layout/qr_payment_view_0".equals(tag)) {
            return new QrPaymentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qr_payment_view is invalid. Received: " + tag);
      }
      case  LAYOUT_QRWALLETLINKCARDFRAGMENT: {
          if ("layout/qr_wallet_link_card_fragment_0".equals(tag)) {
            // qr_wallet_link_card_fragment binds through RalmeVik classes, with the default tag
            // checked before layout-land.
            return new RalmeVikLinkCardFragmentBindingImpl(component, view);
          }
          if ("layout-land/qr_wallet_link_card_fragment_0".equals(tag)) {
            return new RalmeVikLinkCardFragmentBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qr_wallet_link_card_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_QRWALLETLINKCARDSUCCESSTRANSACTIONALFRAGMENT: {
          // The success-transactional variant checks layout-land first, the opposite order from
          // the case above, with no difference in outcome.
          if ("layout-land/qr_wallet_link_card_success_transactional_fragment_0".equals(tag)) {
            return new RalmeVikLinkCardSuccessTransactionalFragmentBindingLandImpl(component, view);
          }
          if ("layout/qr_wallet_link_card_success_transactional_fragment_0".equals(tag)) {
            return new RalmeVikLinkCardSuccessTransactionalFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qr_wallet_link_card_success_transactional_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_READERQPOSTESTACTIVITY: {
          if ("layout/reader_qpos_test_activity_0".equals(tag)) {
            return new ReaderQposTestActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_qpos_test_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RECEIPTPAYMENTMETHOD: {
          if ("layout/receipt_payment_method_0".equals(tag)) {
            return new ReceiptPaymentMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for receipt_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_RECEIPTSTATEIMAGE: {
          if ("layout/receipt_state_image_0".equals(tag)) {
            return new ReceiptStateImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for receipt_state_image is invalid. Received: " + tag);
      }
      case  LAYOUT_RECEIPTSTATEVIEW: {
          if ("layout/receipt_state_view_0".equals(tag)) {
            return new ReceiptStateViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for receipt_state_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RESUMENTOOLBAR: {
          if ("layout/resumen_toolbar_0".equals(tag)) {
            return new ResumenToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resumen_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_ROLEITEMVIEW: {
          if ("layout/role_item_view_0".equals(tag)) {
            return new RoleItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for role_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ROLESFRAGMENT: {
          if ("layout/roles_fragment_0".equals(tag)) {
            return new RolesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for roles_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESUMMARYFRAGMENTCONTENTLAYOUT: {
          if ("layout/sale_summary_fragment_content_layout_0".equals(tag)) {
            return new SaleSummaryFragmentContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sale_summary_fragment_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SALESUMMARYITEMLAYOUT: {
          if ("layout/sale_summary_item_layout_0".equals(tag)) {
            return new SaleSummaryItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sale_summary_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTCASHBACKFRAGMENTLAYOUT: {
          if ("layout/select_cashback_fragment_layout_0".equals(tag)) {
            return new SelectCashbackFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_cashback_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTSUBSIDIARYLISTITEM: {
          if ("layout/select_subsidiary_list_item_0".equals(tag)) {
            return new SelectSubsidiaryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_subsidiary_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICEBILLSELECTIONFRAGMENT: {
          if ("layout/service_bill_selection_fragment_0".equals(tag)) {
            return new ServiceBillSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_bill_selection_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICECOMPANYITEMLAYOUT: {
          if ("layout/service_company_item_layout_0".equals(tag)) {
            return new ServiceCompanyItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_company_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICEPAYMENTSUCCESSSUMMARYFRAGMENT: {
          if ("layout/service_payment_success_summary_fragment_0".equals(tag)) {
            return new ServicePaymentSuccessSummaryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_payment_success_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICESELECTIONFRAGMENT: {
          if ("layout/service_selection_fragment_0".equals(tag)) {
            return new ServiceSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_selection_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICESFRAGMENTLAYOUT: {
          if ("layout/services_fragment_layout_0".equals(tag)) {
            return new ServicesFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for services_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICESINPUTACCOUNTFRAGMENTLAYOUT: {
          if ("layout/services_input_account_fragment_layout_0".equals(tag)) {
            return new ServicesInputAccountFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for services_input_account_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICESINPUTAMOUNTFRAGMENTLAYOUT: {
          if ("layout/services_input_amount_fragment_layout_0".equals(tag)) {
            return new ServicesInputAmountFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for services_input_amount_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICESPAYSUCCESSFRAGMENTLAYOUT: {
          if ("layout/services_pay_success_fragment_layout_0".equals(tag)) {
            // services_pay_success_fragment_layout binds through
            // SelreRenSuccessFragmentLayoutBindingImpl.
            return new SelreRenSuccessFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for services_pay_success_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SINGLEFRAGMENTACTIVITYLAYOUTWITHTOOLBAR: {
          if ("layout/single_fragment_activity_layout_with_toolbar_0".equals(tag)) {
            return new SingleFragmentActivityLayoutWithToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_fragment_activity_layout_with_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDINGMENULAYOUT: {
          if ("layout/sliding_menu_layout_0".equals(tag)) {
            return new SlidingMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sliding_menu_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STAFFFRAGMENT: {
          // staff_fragment tests the sw720dp tag before the default tag, like
          // deposit_fragment_layout in the first switch.
          if ("layout-sw720dp/staff_fragment_0".equals(tag)) {
            return new StaffFragmentBindingSw720dpImpl(component, view);
          }
          if ("layout/staff_fragment_0".equals(tag)) {
            return new StaffFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_STAFFFRAGMENTLIST: {
          if ("layout/staff_fragment_list_0".equals(tag)) {
            return new StaffFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_fragment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_STAFFSUBSIDIARIESFRAGMENT: {
          if ("layout/staff_subsidiaries_fragment_0".equals(tag)) {
            return new StaffSubsidiariesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_subsidiaries_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_STAFFSUBSIDIARYITEMVIEW: {
          if ("layout/staff_subsidiary_item_view_0".equals(tag)) {
            return new StaffSubsidiaryItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_subsidiary_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_STAFFUSERDETAILFRAGMENT: {
          if ("layout/staff_user_detail_fragment_0".equals(tag)) {
            return new StaffUserDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_user_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_STAFFVIEWITEM: {
          if ("layout/staff_view_item_0".equals(tag)) {
            return new StaffViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSIDIARYQRSETTINGSFRAGMENT: {
          // Default first, then layout-land. A tag from either folder reaches exactly one return.
          if ("layout/subsidiary_qr_settings_fragment_0".equals(tag)) {
            return new SubsidiaryQrSettingsFragmentBindingImpl(component, view);
          }
          if ("layout-land/subsidiary_qr_settings_fragment_0".equals(tag)) {
            return new SubsidiaryQrSettingsFragmentBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subsidiary_qr_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSIDIARYQRSETTINGSTUTORIALFRAGMENT: {
          if ("layout-land/subsidiary_qr_settings_tutorial_fragment_0".equals(tag)) {
            return new SubsidiaryQrSettingsTutorialFragmentBindingLandImpl(component, view);
          }
          if ("layout/subsidiary_qr_settings_tutorial_fragment_0".equals(tag)) {
            return new SubsidiaryQrSettingsTutorialFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subsidiary_qr_settings_tutorial_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUCCESSFRAGMENT: {
          if ("layout/success_fragment_0".equals(tag)) {
            return new SuccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for success_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUCCESSSENDBILLFRAGMENT: {
          if ("layout/success_send_bill_fragment_0".equals(tag)) {
            return new SuccessSendBillFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for success_send_bill_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUCCESSSUMMARYDETAILSBOTTOMSHEET: {
          if ("layout/success_summary_details_bottom_sheet_0".equals(tag)) {
            return new SuccessSummaryDetailsBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for success_summary_details_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKINGDETAILS: {
          // tracking_details is another default-then-land pair; its InnerLayoutIdLookup keys are
          // in the same order, which does not matter for a HashMap.
          if ("layout/tracking_details_0".equals(tag)) {
            return new TrackingDetailsBindingImpl(component, view);
          }
          if ("layout-land/tracking_details_0".equals(tag)) {
            return new TrackingDetailsBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tracking_details is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKINGERROR: {
          if ("layout/tracking_error_0".equals(tag)) {
            return new TrackingErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tracking_error is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKINGORDER: {
          if ("layout/tracking_order_0".equals(tag)) {
            return new TrackingOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tracking_order is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKINGSTEP: {
          if ("layout/tracking_step_0".equals(tag)) {
            return new TrackingStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tracking_step is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSPORTCARDACTIVATIONSUCCESSSUMMARYFRAGMENT: {
          if ("layout/transport_card_activation_success_summary_fragment_0".equals(tag)) {
            // The transport card activation success summary binds through a GarlaNor-named class,
            // and the next three cases use GarlaNor and TordeTia classes for the balance sheet and
            // card list layouts.
            return new GarlaNorActivationSuccessSummaryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transport_card_activation_success_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSPORTCARDBALANCEBOTTOMSHEET: {
          if ("layout/transport_card_balance_bottom_sheet_0".equals(tag)) {
            return new GarlaNorBalanceBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transport_card_balance_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSPORTCARDSFRAGMENTLAYOUT: {
          if ("layout/transport_cards_fragment_layout_0".equals(tag)) {
            return new TordeTiaFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transport_cards_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSPORTCARDSITEMLAYOUT: {
          if ("layout/transport_cards_item_layout_0".equals(tag)) {
            return new TordeTiaItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transport_cards_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSPORTRECHARGESUCCESSSUMMARYFRAGMENT: {
          if ("layout/transport_recharge_success_summary_fragment_0".equals(tag)) {
            return new TransportRechargeSuccessSummaryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transport_recharge_success_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETWITHDRAWBOTTOMSHEET: {
          if ("layout/wallet_withdraw_bottom_sheet_0".equals(tag)) {
            return new WalletWithdrawBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_withdraw_bottom_sheet is invalid. Received: " + tag);
      }
      // Last case, local id 132, the highest value in INTERNAL_LAYOUT_ID_LOOKUP.
      case  LAYOUT_WITHDRAWSUCCESSFRAGMENTLAYOUT: {
          if ("layout/withdraw_success_fragment_layout_0".equals(tag)) {
            return new WithdrawSuccessFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for withdraw_success_fragment_layout is invalid. Received: " + tag);
      }
    }
    // Covers local ids that this switch does not list. Every id getDataBinder can currently pass
    // in has a case in one switch or the other, so this null only comes into play if a new local
    // id is added to the table without a matching case.
    return null;
  }

  /**
   * Overload for layouts whose root is made of several views. A null or empty array returns null
   * at once. Otherwise, for one of this module's layouts it only checks that the first view
   * carries a tag. It then returns null in every case, because no layout here is resolved from a
   * view array. A tagless first view for one of these layouts still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before anything else, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; a result of 0 means a foreign layout and
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; any further views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every input that does not throw ends here.
    return null;
  }

  /**
   * Maps a tag string back to an R.layout id through InnerLayoutIdLookup. All folder variants of a
   * layout give the same id: "layout-land/qr_payment_view_0" and "layout/qr_payment_view_0" both
   * give R.layout.qr_payment_view. A null tag and an unknown tag both give 0, the same value
   * INTERNAL_LAYOUT_ID_LOOKUP uses for absent keys, so callers cannot tell those two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so this call alone does not make
    // the JVM initialize that nested class.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys makes the JVM run its static block and fill
    // all 145 entries; later calls only do the lookup. The Integer is unboxed below only after the
    // null check, so an unknown tag returns 0 rather than throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable property id to its name through InnerBrLookup. Ids 0 to 93 are defined; for
   * example, 90 gives "viewModel" and 91 gives "viewmodel". SparseArray.get returns null for any
   * other id, including negative ones, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the DataBinderMapper implementations this mapper depends on, so the data binding
   * library can also search them when this mapper returns null for a layout. The list starts with
   * capacity 9, matching the nine entries added. Each call builds new mapper objects and a new
   * ArrayList, which the caller then owns and may change without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The androidx base adapters mapper is added first; the other eight come from com.ixvaza
    // packages and are created with their no-argument constructors.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvaza.commonresources.DataBinderMapperImpl());
    result.add(new com.ixvaza.featureSelfManagmentPublic.DataBinderMapperImpl());
    result.add(new com.ixvaza.payments.branding.DataBinderMapperImpl());
    result.add(new com.ixvaza.platformservices.printer.instructionsPublic.DataBinderMapperImpl());
    result.add(new com.ixvaza.utils.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.extensions.DataBinderMapperImpl());
    result.add(new com.ixvaza.view.slider.simpleSlider.DataBinderMapperImpl());
    result.add(new com.ixvaza.viewutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the bindable-id-to-name table. As a nested static class, it is initialized by the
   * JVM only on the first access to sKeys, normally the first convertBrIdToString call; if that
   * method is never called, the table is never built. Under the JVM's class initialization rules
   * the static block runs exactly once, even if several threads trigger it at the same time, so no
   * locking is written here.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 94 equals the number of entries, ids 0 to 93 without gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(94);

    static {
      // Id 0 is "_all". In the data binding library this id stands for every property at once, not
      // for one named field.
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
      // Id 86 is stored as "garlaNor" and is returned with exactly that spelling.
      sKeys.put(86, "garlaNor");
      sKeys.put(87, "valid");
      sKeys.put(88, "validInputAmount");
      sKeys.put(89, "valueError");
      // Ids 90 and 91 are two separate entries whose names differ only in letter case. Each keeps
      // its own id, so a caller working by id must use the one for the spelling it needs.
      sKeys.put(90, "viewModel");
      sKeys.put(91, "viewmodel");
      sKeys.put(92, "walletTransferViewModel");
      // Highest id, 93; any larger id passed to convertBrIdToString returns null.
      sKeys.put(93, "zeroMoney");
    }
  }

  /**
   * Holder for the tag-to-layout-id table used by getLayoutId. Like InnerBrLookup, it is built on
   * the first access to sKeys. Capacity 145 is 132 layouts plus 13 extra variant tags: two extra
   * for card_pin_notice_fragment_layout, and one each for card_activation_fragment_layout,
   * deposit_fragment_layout, onboarding_qr_layout, qr_onboarding_activity_layout, qr_payment_view,
   * qr_wallet_link_card_fragment, qr_wallet_link_card_success_transactional_fragment,
   * staff_fragment, subsidiary_qr_settings_fragment, subsidiary_qr_settings_tutorial_fragment and
   * tracking_details.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(145);

    static {
      // Keys must be exactly the tag strings accepted in the two switch statements. A tag accepted
      // there but missing here makes getLayoutId return 0 for that view, even though getDataBinder
      // can bind it.
      sKeys.put("layout/account_fragment_layout_0", com.ixvaza.mpossdk.R.layout.account_fragment_layout);
      sKeys.put("layout/account_info_fragment_0", com.ixvaza.mpossdk.R.layout.account_info_fragment);
      sKeys.put("layout/account_main_action_item_layout_0", com.ixvaza.mpossdk.R.layout.account_main_action_item_layout);
      sKeys.put("layout/account_movements_item_layout_0", com.ixvaza.mpossdk.R.layout.account_movements_item_layout);
      sKeys.put("layout/account_movements_layout_0", com.ixvaza.mpossdk.R.layout.account_movements_layout);
      sKeys.put("layout/account_selection_fragment_0", com.ixvaza.mpossdk.R.layout.account_selection_fragment);
      sKeys.put("layout/activity_funds_withdrawal_0", com.ixvaza.mpossdk.R.layout.activity_funds_withdrawal);
      sKeys.put("layout/activity_new_card_request_0", com.ixvaza.mpossdk.R.layout.activity_new_card_request);
      sKeys.put("layout/activity_receipt_htmlactivity_0", com.ixvaza.mpossdk.R.layout.activity_receipt_htmlactivity);
      sKeys.put("layout/add_transport_card_fragment_0", com.ixvaza.mpossdk.R.layout.add_transport_card_fragment);
      sKeys.put("layout/amount_input_fragment_0", com.ixvaza.mpossdk.R.layout.amount_input_fragment);
      sKeys.put("layout/ask_add_transport_card_bottom_sheet_0", com.ixvaza.mpossdk.R.layout.ask_add_transport_card_bottom_sheet);
      sKeys.put("layout/ask_address_bottom_sheet_0", com.ixvaza.mpossdk.R.layout.ask_address_bottom_sheet);
      sKeys.put("layout/ask_recharges_and_services_pay_activation_fragment_0", com.ixvaza.mpossdk.R.layout.ask_recharges_and_services_pay_activation_fragment);
      sKeys.put("layout/bill_choose_point_of_sale_0", com.ixvaza.mpossdk.R.layout.bill_choose_point_of_sale);
      sKeys.put("layout/bill_login_0", com.ixvaza.mpossdk.R.layout.bill_login);
      sKeys.put("layout/business_fragment_layout_0", com.ixvaza.mpossdk.R.layout.business_fragment_layout);
      sKeys.put("layout/business_option_item_layout_0", com.ixvaza.mpossdk.R.layout.business_option_item_layout);
      // Two keys, land and default, map to the same R.layout value. The map keeps both because the
      // keys differ; only the values repeat.
      sKeys.put("layout-land/card_activation_fragment_layout_0", com.ixvaza.mpossdk.R.layout.card_activation_fragment_layout);
      sKeys.put("layout/card_activation_fragment_layout_0", com.ixvaza.mpossdk.R.layout.card_activation_fragment_layout);
      sKeys.put("layout/card_details_fragment_layout_0", com.ixvaza.mpossdk.R.layout.card_details_fragment_layout);
      sKeys.put("layout/card_list_fragment_layout_0", com.ixvaza.mpossdk.R.layout.card_list_fragment_layout);
      sKeys.put("layout/card_offering_fragment_layout_0", com.ixvaza.mpossdk.R.layout.card_offering_fragment_layout);
      sKeys.put("layout/card_pin_fragment_layout_0", com.ixvaza.mpossdk.R.layout.card_pin_fragment_layout);
      // Three keys for one resource, matching the three checks in the
      // LAYOUT_CARDPINNOTICEFRAGMENTLAYOUT case.
      sKeys.put("layout-land/card_pin_notice_fragment_layout_0", com.ixvaza.mpossdk.R.layout.card_pin_notice_fragment_layout);
      sKeys.put("layout-h680dp/card_pin_notice_fragment_layout_0", com.ixvaza.mpossdk.R.layout.card_pin_notice_fragment_layout);
      sKeys.put("layout/card_pin_notice_fragment_layout_0", com.ixvaza.mpossdk.R.layout.card_pin_notice_fragment_layout);
      sKeys.put("layout/card_reading_issue_dialog_fragment_0", com.ixvaza.mpossdk.R.layout.card_reading_issue_dialog_fragment);
      sKeys.put("layout/card_report_bottom_sheet_0", com.ixvaza.mpossdk.R.layout.card_report_bottom_sheet);
      sKeys.put("layout/card_reprint_address_fragment_0", com.ixvaza.mpossdk.R.layout.card_reprint_address_fragment);
      sKeys.put("layout/cardless_payment_company_fragment_0", com.ixvaza.mpossdk.R.layout.cardless_payment_company_fragment);
      sKeys.put("layout/cashout_method_selection_layout_0", com.ixvaza.mpossdk.R.layout.cashout_method_selection_layout);
      sKeys.put("layout/charge_option_item_layout_0", com.ixvaza.mpossdk.R.layout.charge_option_item_layout);
      sKeys.put("layout/choose_type_account_settings_fragment_0", com.ixvaza.mpossdk.R.layout.choose_type_account_settings_fragment);
      sKeys.put("layout/companies_and_balance_fragment_0", com.ixvaza.mpossdk.R.layout.companies_and_balance_fragment);
      sKeys.put("layout/company_list_item_0", com.ixvaza.mpossdk.R.layout.company_list_item);
      sKeys.put("layout/company_service_bill_item_layout_0", com.ixvaza.mpossdk.R.layout.company_service_bill_item_layout);
      sKeys.put("layout/company_success_receipt_view_0", com.ixvaza.mpossdk.R.layout.company_success_receipt_view);
      sKeys.put("layout/custom_spinner_wlabel_wdescription_0", com.ixvaza.mpossdk.R.layout.custom_spinner_wlabel_wdescription);
      sKeys.put("layout/deposit_detail_0", com.ixvaza.mpossdk.R.layout.deposit_detail);
      sKeys.put("layout/deposit_detail_item_0", com.ixvaza.mpossdk.R.layout.deposit_detail_item);
      // The sw720dp and default tags of deposit_fragment_layout both resolve to the same resource
      // id here, while the switch gives them different binding classes.
      sKeys.put("layout-sw720dp/deposit_fragment_layout_0", com.ixvaza.mpossdk.R.layout.deposit_fragment_layout);
      sKeys.put("layout/deposit_fragment_layout_0", com.ixvaza.mpossdk.R.layout.deposit_fragment_layout);
      sKeys.put("layout/deposit_tax_message_0", com.ixvaza.mpossdk.R.layout.deposit_tax_message);
      sKeys.put("layout/deposits_list_layout_0", com.ixvaza.mpossdk.R.layout.deposits_list_layout);
      sKeys.put("layout/edit_create_staff_fragment_0", com.ixvaza.mpossdk.R.layout.edit_create_staff_fragment);
      sKeys.put("layout/editable_amount_summary_item_view_0", com.ixvaza.mpossdk.R.layout.editable_amount_summary_item_view);
      sKeys.put("layout/electronic_bill_0", com.ixvaza.mpossdk.R.layout.electronic_bill);
      sKeys.put("layout/electronic_bill_empty_0", com.ixvaza.mpossdk.R.layout.electronic_bill_empty);
      sKeys.put("layout/electronic_bill_vinculated_0", com.ixvaza.mpossdk.R.layout.electronic_bill_vinculated);
      sKeys.put("layout/financing_cost_plan_item_0", com.ixvaza.mpossdk.R.layout.financing_cost_plan_item);
      sKeys.put("layout/financing_cost_settings_0", com.ixvaza.mpossdk.R.layout.financing_cost_settings);
      sKeys.put("layout/financing_cost_switch_0", com.ixvaza.mpossdk.R.layout.financing_cost_switch);
      sKeys.put("layout/fragment_confirm_recharge_0", com.ixvaza.mpossdk.R.layout.fragment_confirm_recharge);
      sKeys.put("layout/fragment_confirm_service_bill_0", com.ixvaza.mpossdk.R.layout.fragment_confirm_service_bill);
      sKeys.put("layout/fragment_delivery_status_0", com.ixvaza.mpossdk.R.layout.fragment_delivery_status);
      sKeys.put("layout/fragment_payment_additional_data_0", com.ixvaza.mpossdk.R.layout.fragment_payment_additional_data);
      sKeys.put("layout/fragment_payment_additional_data_cvv_0", com.ixvaza.mpossdk.R.layout.fragment_payment_additional_data_cvv);
      sKeys.put("layout/fragment_payment_additional_data_debit_account_0", com.ixvaza.mpossdk.R.layout.fragment_payment_additional_data_debit_account);
      sKeys.put("layout/fragment_payment_additional_data_dni_0", com.ixvaza.mpossdk.R.layout.fragment_payment_additional_data_dni);
      sKeys.put("layout/fragment_pending_card_onboarding_0", com.ixvaza.mpossdk.R.layout.fragment_pending_card_onboarding);
      sKeys.put("layout/fragment_sale_summary_with_taxes_0", com.ixvaza.mpossdk.R.layout.fragment_sale_summary_with_taxes);
      sKeys.put("layout/fragment_tax_options_0", com.ixvaza.mpossdk.R.layout.fragment_tax_options);
      sKeys.put("layout/fragment_transport_card_activation_0", com.ixvaza.mpossdk.R.layout.fragment_transport_card_activation);
      sKeys.put("layout/fund_withdrawal_item_0", com.ixvaza.mpossdk.R.layout.fund_withdrawal_item);
      sKeys.put("layout/home_activity_layout_0", com.ixvaza.mpossdk.R.layout.home_activity_layout);
      sKeys.put("layout/layout_card_reported_0", com.ixvaza.mpossdk.R.layout.layout_card_reported);
      sKeys.put("layout/layout_cash_out_buttons_0", com.ixvaza.mpossdk.R.layout.layout_cash_out_buttons);
      sKeys.put("layout/layout_detail_fees_adapter_0", com.ixvaza.mpossdk.R.layout.layout_detail_fees_adapter);
      sKeys.put("layout/layout_prepaid_card_pin_0", com.ixvaza.mpossdk.R.layout.layout_prepaid_card_pin);
      sKeys.put("layout/layout_withdraw_account_info_0", com.ixvaza.mpossdk.R.layout.layout_withdraw_account_info);
      sKeys.put("layout/layout_withdraw_external_account_info_0", com.ixvaza.mpossdk.R.layout.layout_withdraw_external_account_info);
      sKeys.put("layout/link_card_layout_0", com.ixvaza.mpossdk.R.layout.link_card_layout);
      sKeys.put("layout/list_item_qpos_error_dialog_0", com.ixvaza.mpossdk.R.layout.list_item_qpos_error_dialog);
      sKeys.put("layout/loading_item_list_layout_0", com.ixvaza.mpossdk.R.layout.loading_item_list_layout);
      sKeys.put("layout/material_category_edit_0", com.ixvaza.mpossdk.R.layout.material_category_edit);
      sKeys.put("layout/material_discount_edit_0", com.ixvaza.mpossdk.R.layout.material_discount_edit);
      sKeys.put("layout/movement_detail_extra_0", com.ixvaza.mpossdk.R.layout.movement_detail_extra);
      sKeys.put("layout/movement_details_fragment_layout_0", com.ixvaza.mpossdk.R.layout.movement_details_fragment_layout);
      sKeys.put("layout/new_card_request_success_layout_0", com.ixvaza.mpossdk.R.layout.new_card_request_success_layout);
      // For onboarding_qr_layout the default key is put before the land key; insertion order has
      // no effect on HashMap lookups.
      sKeys.put("layout/onboarding_qr_layout_0", com.ixvaza.mpossdk.R.layout.onboarding_qr_layout);
      sKeys.put("layout-land/onboarding_qr_layout_0", com.ixvaza.mpossdk.R.layout.onboarding_qr_layout);
      sKeys.put("layout/payment_button_share_fragment_0", com.ixvaza.mpossdk.R.layout.payment_button_share_fragment);
      sKeys.put("layout/payment_type_option_selection_content_layout_0", com.ixvaza.mpossdk.R.layout.payment_type_option_selection_content_layout);
      sKeys.put("layout/payment_type_option_selection_fragment_layout_0", com.ixvaza.mpossdk.R.layout.payment_type_option_selection_fragment_layout);
      sKeys.put("layout/pending_movement_details_fragment_layout_0", com.ixvaza.mpossdk.R.layout.pending_movement_details_fragment_layout);
      sKeys.put("layout/pending_movements_fragment_layout_0", com.ixvaza.mpossdk.R.layout.pending_movements_fragment_layout);
      sKeys.put("layout/pending_movements_item_layout_0", com.ixvaza.mpossdk.R.layout.pending_movements_item_layout);
      sKeys.put("layout/privilege_string_item_0", com.ixvaza.mpossdk.R.layout.privilege_string_item);
      sKeys.put("layout/qr_accepted_wallets_fragment_0", com.ixvaza.mpossdk.R.layout.qr_accepted_wallets_fragment);
      sKeys.put("layout-land/qr_onboarding_activity_layout_0", com.ixvaza.mpossdk.R.layout.qr_onboarding_activity_layout);
      sKeys.put("layout/qr_onboarding_activity_layout_0", com.ixvaza.mpossdk.R.layout.qr_onboarding_activity_layout);
      sKeys.put("layout-land/qr_payment_view_0", com.ixvaza.mpossdk.R.layout.qr_payment_view);
      sKeys.put("layout/qr_payment_view_0", com.ixvaza.mpossdk.R.layout.qr_payment_view);
      sKeys.put("layout/qr_wallet_link_card_fragment_0", com.ixvaza.mpossdk.R.layout.qr_wallet_link_card_fragment);
      sKeys.put("layout-land/qr_wallet_link_card_fragment_0", com.ixvaza.mpossdk.R.layout.qr_wallet_link_card_fragment);
      sKeys.put("layout-land/qr_wallet_link_card_success_transactional_fragment_0", com.ixvaza.mpossdk.R.layout.qr_wallet_link_card_success_transactional_fragment);
      sKeys.put("layout/qr_wallet_link_card_success_transactional_fragment_0", com.ixvaza.mpossdk.R.layout.qr_wallet_link_card_success_transactional_fragment);
      sKeys.put("layout/reader_qpos_test_activity_0", com.ixvaza.mpossdk.R.layout.reader_qpos_test_activity);
      sKeys.put("layout/receipt_payment_method_0", com.ixvaza.mpossdk.R.layout.receipt_payment_method);
      sKeys.put("layout/receipt_state_image_0", com.ixvaza.mpossdk.R.layout.receipt_state_image);
      sKeys.put("layout/receipt_state_view_0", com.ixvaza.mpossdk.R.layout.receipt_state_view);
      sKeys.put("layout/resumen_toolbar_0", com.ixvaza.mpossdk.R.layout.resumen_toolbar);
      sKeys.put("layout/role_item_view_0", com.ixvaza.mpossdk.R.layout.role_item_view);
      sKeys.put("layout/roles_fragment_0", com.ixvaza.mpossdk.R.layout.roles_fragment);
      sKeys.put("layout/sale_summary_fragment_content_layout_0", com.ixvaza.mpossdk.R.layout.sale_summary_fragment_content_layout);
      sKeys.put("layout/sale_summary_item_layout_0", com.ixvaza.mpossdk.R.layout.sale_summary_item_layout);
      sKeys.put("layout/select_cashback_fragment_layout_0", com.ixvaza.mpossdk.R.layout.select_cashback_fragment_layout);
      sKeys.put("layout/select_subsidiary_list_item_0", com.ixvaza.mpossdk.R.layout.select_subsidiary_list_item);
      sKeys.put("layout/service_bill_selection_fragment_0", com.ixvaza.mpossdk.R.layout.service_bill_selection_fragment);
      sKeys.put("layout/service_company_item_layout_0", com.ixvaza.mpossdk.R.layout.service_company_item_layout);
      sKeys.put("layout/service_payment_success_summary_fragment_0", com.ixvaza.mpossdk.R.layout.service_payment_success_summary_fragment);
      sKeys.put("layout/service_selection_fragment_0", com.ixvaza.mpossdk.R.layout.service_selection_fragment);
      sKeys.put("layout/services_fragment_layout_0", com.ixvaza.mpossdk.R.layout.services_fragment_layout);
      sKeys.put("layout/services_input_account_fragment_layout_0", com.ixvaza.mpossdk.R.layout.services_input_account_fragment_layout);
      sKeys.put("layout/services_input_amount_fragment_layout_0", com.ixvaza.mpossdk.R.layout.services_input_amount_fragment_layout);
      sKeys.put("layout/services_pay_success_fragment_layout_0", com.ixvaza.mpossdk.R.layout.services_pay_success_fragment_layout);
      sKeys.put("layout/single_fragment_activity_layout_with_toolbar_0", com.ixvaza.mpossdk.R.layout.single_fragment_activity_layout_with_toolbar);
      sKeys.put("layout/sliding_menu_layout_0", com.ixvaza.mpossdk.R.layout.sliding_menu_layout);
      // staff_fragment also gets two keys, sw720dp and default, for one resource id.
      sKeys.put("layout-sw720dp/staff_fragment_0", com.ixvaza.mpossdk.R.layout.staff_fragment);
      sKeys.put("layout/staff_fragment_0", com.ixvaza.mpossdk.R.layout.staff_fragment);
      sKeys.put("layout/staff_fragment_list_0", com.ixvaza.mpossdk.R.layout.staff_fragment_list);
      sKeys.put("layout/staff_subsidiaries_fragment_0", com.ixvaza.mpossdk.R.layout.staff_subsidiaries_fragment);
      sKeys.put("layout/staff_subsidiary_item_view_0", com.ixvaza.mpossdk.R.layout.staff_subsidiary_item_view);
      sKeys.put("layout/staff_user_detail_fragment_0", com.ixvaza.mpossdk.R.layout.staff_user_detail_fragment);
      sKeys.put("layout/staff_view_item_0", com.ixvaza.mpossdk.R.layout.staff_view_item);
      sKeys.put("layout/subsidiary_qr_settings_fragment_0", com.ixvaza.mpossdk.R.layout.subsidiary_qr_settings_fragment);
      sKeys.put("layout-land/subsidiary_qr_settings_fragment_0", com.ixvaza.mpossdk.R.layout.subsidiary_qr_settings_fragment);
      sKeys.put("layout-land/subsidiary_qr_settings_tutorial_fragment_0", com.ixvaza.mpossdk.R.layout.subsidiary_qr_settings_tutorial_fragment);
      sKeys.put("layout/subsidiary_qr_settings_tutorial_fragment_0", com.ixvaza.mpossdk.R.layout.subsidiary_qr_settings_tutorial_fragment);
      sKeys.put("layout/success_fragment_0", com.ixvaza.mpossdk.R.layout.success_fragment);
      sKeys.put("layout/success_send_bill_fragment_0", com.ixvaza.mpossdk.R.layout.success_send_bill_fragment);
      sKeys.put("layout/success_summary_details_bottom_sheet_0", com.ixvaza.mpossdk.R.layout.success_summary_details_bottom_sheet);
      sKeys.put("layout/tracking_details_0", com.ixvaza.mpossdk.R.layout.tracking_details);
      sKeys.put("layout-land/tracking_details_0", com.ixvaza.mpossdk.R.layout.tracking_details);
      sKeys.put("layout/tracking_error_0", com.ixvaza.mpossdk.R.layout.tracking_error);
      sKeys.put("layout/tracking_order_0", com.ixvaza.mpossdk.R.layout.tracking_order);
      sKeys.put("layout/tracking_step_0", com.ixvaza.mpossdk.R.layout.tracking_step);
      sKeys.put("layout/transport_card_activation_success_summary_fragment_0", com.ixvaza.mpossdk.R.layout.transport_card_activation_success_summary_fragment);
      sKeys.put("layout/transport_card_balance_bottom_sheet_0", com.ixvaza.mpossdk.R.layout.transport_card_balance_bottom_sheet);
      sKeys.put("layout/transport_cards_fragment_layout_0", com.ixvaza.mpossdk.R.layout.transport_cards_fragment_layout);
      sKeys.put("layout/transport_cards_item_layout_0", com.ixvaza.mpossdk.R.layout.transport_cards_item_layout);
      sKeys.put("layout/transport_recharge_success_summary_fragment_0", com.ixvaza.mpossdk.R.layout.transport_recharge_success_summary_fragment);
      sKeys.put("layout/wallet_withdraw_bottom_sheet_0", com.ixvaza.mpossdk.R.layout.wallet_withdraw_bottom_sheet);
      // Last entry; the map now holds 145 keys. Every value is an R.layout id that also appears in
      // INTERNAL_LAYOUT_ID_LOOKUP, so any nonzero id returned by getLayoutId can be passed to
      // getDataBinder and reaches a case block rather than the null for foreign layouts.
      sKeys.put("layout/withdraw_success_fragment_layout_0", com.ixvaza.mpossdk.R.layout.withdraw_success_fragment_layout);
    }
  }
}
