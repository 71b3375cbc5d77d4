/*
 * Gives each bindable property name a fixed int id for data binding, running without gaps from 0
 * for _all up to 118 for zeroMoney, 119 ids in all. Code that reports a property change or sets a
 * binding variable passes one of these ids instead of the name. The numbering belongs to this
 * class alone: the mapper's InnerBrLookup in this package numbers its 13 names separately, so the
 * same name can carry different numbers in the two tables.
 */
package com.ixvaza.payments.receipt.share;

public class BR {
  /**
   * Id 0 is the data binding library's id for every property at once: a change reported with it
   * tells listeners to refresh all bound values rather than a single one.
   */
  public static final int _all = 0;

  /**
   * Except for garlaNor at 109, the ids follow the names in alphabetical order, one apart, so a
   * name inserted in the middle would renumber every later constant. These are compile-time
   * constants that Java inlines into callers, so code compiled against the old numbers would keep
   * using them and reach different properties.
   */
  public static final int accepted = 1;

  public static final int activeStep = 2;

  public static final int agreementId = 3;

  public static final int allValid = 4;

  public static final int amount = 5;

  public static final int apartment = 6;

  public static final int backOnClick = 7;

  public static final int balanceAmount = 8;

  public static final int balanceAmountAsString = 9;

  public static final int bankName = 10;

  public static final int billToPay = 11;

  public static final int canReprintCard = 12;

  public static final int cancelText = 13;

  public static final int cardComplete = 14;

  public static final int checked = 15;

  public static final int choice = 16;

  public static final int cityName = 17;

  public static final int click = 18;

  public static final int company = 19;

  public static final int complementaryCode = 20;

  public static final int continueIsEnabled = 21;

  public static final int continueText = 22;

  public static final int countryName = 23;

  public static final int currentAmount = 24;

  public static final int customAmountItem = 25;

  public static final int cvvLength = 26;

  public static final int dataSource = 27;

  public static final int dateTimeFormatter = 28;

  public static final int description = 29;

  public static final int detail = 30;

  public static final int details = 31;

  public static final int device = 32;

  public static final int dniNumber = 33;

  public static final int editMode = 34;

  public static final int emailError = 35;

  public static final int error = 36;

  public static final int errorEmail = 37;

  public static final int errorIdNumber = 38;

  public static final int errorLastNames = 39;

  public static final int errorMsg = 40;

  public static final int errorNames = 41;

  public static final int fiscalId = 42;

  public static final int floor = 43;

  public static final int focused = 44;

  public static final int formatedAccountNumber = 45;

  public static final int formattedValue = 46;

  public static final int fragment = 47;

  public static final int gender = 48;

  public static final int hasSuccessScreen = 49;

  public static final int homeViewModel = 50;

  public static final int identifier = 51;

  public static final int imageSrc = 52;

  public static final int initials = 53;

  public static final int installment = 54;

  public static final int inverted = 55;

  public static final int isActive = 56;

  public static final int isCompleted = 57;

  public static final int isFirstStep = 58;

  public static final int isLastStep = 59;

  public static final int isNegative = 60;

  public static final int isPending = 61;

  public static final int isSelected = 62;

  public static final int item = 63;

  public static final int keyListener = 64;

  public static final int label = 65;

  public static final int labelStr = 66;

  public static final int loginUser = 67;

  public static final int maskedExpireDate = 68;

  public static final int maxLength = 69;

  public static final int movement = 70;

  public static final int movementTaxDetail = 71;

  public static final int name = 72;

  public static final int nameError = 73;

  public static final int number = 74;

  public static final int numericBreadcrumbs = 75;

  public static final int onCancelClickListener = 76;

  public static final int onContinueClickListener = 77;

  public static final int onEditClickListener = 78;

  public static final int onNumpadKeyClick = 79;

  public static final int onReprintClickListener = 80;

  public static final int onShowReceiptCallback = 81;

  public static final int option = 82;

  public static final int optionItem = 83;

  public static final int ownerName = 84;

  public static final int parsedCardNumber = 85;

  public static final int passwordError = 86;

  public static final int paymentMethod = 87;

  public static final int plan = 88;

  public static final int postalCode = 89;

  public static final int presentationVisibility = 90;

  public static final int provinceName = 91;

  public static final int qrPaymentData = 92;

  public static final int qrPaymentResponse = 93;

  public static final int readerSelectionData = 94;

  public static final int role = 95;

  public static final int roleDescription = 96;

  public static final int roleName = 97;

  public static final int service = 98;

  public static final int showAvatar = 99;

  public static final int stepStatus = 100;

  public static final int street = 101;

  public static final int subsidiaryName = 102;

  public static final int text = 103;

  public static final int title = 104;

  public static final int titleColor = 105;

  public static final int toolbarTitle = 106;

  public static final int trackingStep = 107;

  public static final int tramite = 108;

  public static final int garlaNor = 109;

  public static final int valid = 110;

  public static final int validInputAmount = 111;

  public static final int valueError = 112;

  /**
   * viewModel and viewmodel differ only in case and get separate ids, 113 and 114, so a variable
   * bound under one name is not reached through the other's id.
   */
  public static final int viewModel = 113;

  public static final int viewmodel = 114;

  public static final int visible = 115;

  public static final int voucherType = 116;

  public static final int walletTransferViewModel = 117;

  /**
   * zeroMoney closes the table, and its value 118 equals the number of ids minus one because the
   * sequence starts at 0 with no gaps.
   */
  public static final int zeroMoney = 118;
}
