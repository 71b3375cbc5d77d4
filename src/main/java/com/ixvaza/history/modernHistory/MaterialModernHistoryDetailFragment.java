/*
 * Shows the detail screen for one payment-history operation and runs its refund, annulment,
 * receipt-sharing and map actions. The fragment is the passive view of a
 * ModernHistoryDetailPresenter. It creates the presenter once the operation is known, either from
 * its arguments or from a HistoryApi fetch, and the presenter then fills totals, products,
 * discounts, billing and extra rows through the HistoryDetailContract callbacks. Menu buttons,
 * dialogs and the receipt bottom sheet forward user actions to the presenter. The presenter in
 * turn asks the fragment to open refund, annulment, signature or receipt screens, whose results
 * come back through onActivityResult by request code. Changes to the history are reported to
 * whichever host implements HistoryDetailListener.
 */
package com.ixvaza.history.modernHistory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ShareCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.activityresult.FragmentRequester;

import navigation.BackPressListener;

import billing.BillInfo;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.model.ShareableLink;
import com.ixvaza.bottomSheetsDailogs.ShareReceiptBottomSheetDialogFragment;
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.core.system.services.sharePdf.PdfSharer;
import com.ixvaza.history.SendReceiptActivity;
import com.ixvaza.history.presenter.HistoryDetailContract;
import com.ixvaza.history.presenter.ModernHistoryDetailPresenter;
import com.ixvaza.model.Discount;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager;
import com.ixvaza.payments.receipt.share.ReceiptShareNavigation;
import com.ixvaza.payments.receipt.share.model.ReceiptShareRequest;
import com.ixvaza.platformservices.location.LocationProvider;
import com.ixvaza.platformservices.printer.instructions.PrinterInstructionsNavigation;
import com.ixvaza.utils.NumberUtils;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.utils.httpClient.GenericCallback;
import com.ixvaza.utils.httpClient.interfaces.HistoryApi;
import com.ixvaza.view.BillStateTextView;
import com.ixvaza.utils.CustomTypefaceSpan;
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment;
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.viewutils.extensions.ActivityExtensionsKt;
import com.ixvaza.viewutils.extensions.IntentExtensionsKt;
import com.ixvaza.viewutils.image.CircleImageViewTargetWithAnimation;
import com.google.android.material.snackbar.Snackbar;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.PaymentDetails;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.di.Injector;

import dialogs.AmountInputDialogFragment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.location5.LocationServicesChecker;

import model.DefaultCurrencyProvider;
import model.MaterialMoneyHelper;
import model.MaterialSignatureRequest;

import navigation2.SignatureIntentFactory;

import okhttp3.ResponseBody;

import permissions.FragmentPermissionRequester;
import permissions.PermissionRequester2;

import app.result.ActivityResult;

import app.sms.SmsLauncher;

import app.ui.theme.TextBitmapBuilder;
import app.ui.theme.TypefaceProvider;

/**
 * Implements the listener interfaces of the refund amount dialog, alert dialog buttons,
 * share-receipt bottom sheet, back presses and permission rationale, so each of those components
 * calls straight back into this fragment.
 */
public class MaterialModernHistoryDetailFragment extends Fragment implements HistoryDetailContract, AmountInputDialogFragment.AmountInputListener, MaterialAlertDialogFragment.OnClickListener, ShareReceiptBottomSheetDialogFragment.OnShareReceiptRequestedListener, BackPressListener, PermissionRequester2.RationaleHandler {


	/**
	 * Host callback, resolved by getHistoryDetailListener from the activity, the parent fragment
	 * or the target fragment, in that order.
	 */
	public interface HistoryDetailListener {
		/**
		 * Asked to open another operation's detail. The operation comes from the operations map by
		 * id and is null when the id is not a key there, so the id is the dependable argument.
		 */
		void onDetailsForOperationRequested(HistoryOperation operation, int operationId);
		/**
		 * Signalled after a refund, annulment or cash annulation result, and when the presenter
		 * reports a change.
		 */
		void onHistoryChanged();
	}

	//TAGS
	public static final String FRAGMENT_TAG = "ModernHistoryDetailFragment";
	/**
	 * Tag shared by the annulment confirmation dialog and by onPositive/onNegative, which switch
	 * on it to tell which dialog was answered.
	 */
	public static final String ANNULATE_DIALOG_TAG = "annulateDialogTag";
	/**
	 * Lets onPrintReceiptClicked find a bottom sheet that is already showing, so repeated taps do
	 * not stack a second one.
	 */
	public static final String SEND_RECEIPT_BOTTOM_SHEET_DIALOG = "send_receipt_bottom_sheet_dialog";

	//DIALOGS
	private static final String DIALOG_REFUND_AMOUNT_TAG = "dialog_refund_amount";

	//REQUEST CODES
	public static final int CODE_REFUND = 1;
	/**
	 * Request codes for startActivityForResult. CODE_REFUND and CODE_ANNULMENT are also passed on
	 * as the operation type and compared in goToSendReceiptViewFor.
	 */
	public static final int CODE_ANNULMENT = 2;
	/**
	 * Used for the signature screen. Its OK result is handed to handleRefundResult as
	 * CODE_ANNULMENT, whichever flow asked for the signature.
	 */
	public static final int CODE_SIGNED_ANNULMENT = 3;

	/**
	 * Argument set only by the id-based newInstance. When true, onCreateView fetches the operation
	 * from the server instead of reading it from the arguments.
	 */
	public static final String LOAD_OPERATION_ON_START = "LOAD_OPERATION_ON_START";

	/**
	 * Operation on screen. It is null until the arguments are read or the fetch succeeds, and
	 * onCreateOptionsMenu does nothing while it is null.
	 */
	private HistoryOperation operation;
	private MaterialLoginData loginData;
	/**
	 * Operations keyed by the decimal string of their id, as looked up by openOperationDetails and
	 * loadOperation; it comes from the arguments or from the fetch response.
	 */
	private HashMap<String, HistoryOperation> operations;
	/**
	 * Chooses between the history title and the operation-specific action bar title, and picks the
	 * exit transition in onOptionsItemSelected.
	 */
	private boolean twoPane;
	/**
	 * Set when the user cancels the download snackbar; onReceiptDownloaded then skips printing and
	 * resets it.
	 */
	private boolean receiptDownloadPending = false;

	private TextView subtotalLabel;
	private TextView totalLabel;
	private LinearLayout subtotalLayout;
	private LinearLayout moreDetailsLayout;
	private LinearLayout extraLayout;
	private LinearLayout installmentsCostLayout;
	private LinearLayout taxLayout;
	private TextView resumeHeader;
	private TextView productsDetailHeader;
	private TextView subtotalAmount;
	private TextView totalAmountDcc;
	private TextView installmentsCostAmount;
	private TextView totalDcc;
	private TextView taxApplyText;
	private TextView totalAmount;
	private TextView paymentMethodText;
	private TextView authorizationText;
	private TextView paidDateText;
	private TextView paidHourText;
	private ImageView paymentMethodImage;
	private AppCompatImageView cardTypeImage;
	private AppCompatTextView tooltipMessage;
	private Button sendReceiptButton;
	private LinearLayout itemsList;
	private View billingView;
	private View scrollView;
	private View beforePaymentProductSeparator;
	private View afterPaymentProductSeparator;
	private View cardTypeTooltip;
	private ImageButton mapButton;

	/**
	 * Created by createPresenter only after the operation is known. initViews and the menu code
	 * dereference it, so they must not run earlier.
	 */
	protected ModernHistoryDetailPresenter presenter;
	private FrameLayout loadingContainer;
	/**
	 * While this popup shows, back presses and refund or annulment taps are ignored.
	 */
	private LoadingPopUp loadingPopUp;
	/**
	 * Download snackbar kept so that onReceiptLoaded or its own cancel action can dismiss it.
	 */
	private Snackbar snackbar;
	private TextView paymentProductText;
	private AppCompatTextView paymentProductCft;
	private AppCompatTextView paymentProductAmount;
	private RelativeLayout paymentMethodContainer;

	private LinearLayout totalDccContainer;

	private Lazy<LocationServicesChecker> lazyDependency = Injector.inject(LocationServicesChecker.class);

	private LocationProvider locationProvider = Injector.get(LocationProvider.class);

	private final Lazy<AnalyticsLogger> analyticsLogger = Injector.inject(AnalyticsLogger.class);

	private ReceiptShareNavigation receiptShareNavigation = Injector.get(ReceiptShareNavigation.class);

	private FragmentPermissionRequester permissionHelper;

	private FragmentRequester activityResultHelper;

	private PrinterInstructionsNavigation printerInstructionsNavigation =
			Injector.get(PrinterInstructionsNavigation.class);

	/**
	 * Registered while the fragment is being constructed, because activity-result launchers must
	 * be registered before the fragment is created. The result it returns is ignored by
	 * onReceiptShareResult.
	 */
	private ActivityResultLauncher<ReceiptShareRequest> receiptShareLauncher =
			registerForActivityResult(receiptShareNavigation.getReceiptShareContract(), MaterialModernHistoryDetailFragment::onReceiptShareResult);

	private final Lazy<AppConfiguration> appConfiguration = Injector.inject(AppConfiguration.class);

	private Lazy<AuthService> authService = Injector.inject(AuthService.class);

	private final Lazy<SignatureIntentFactory> signatureNavigation = Injector.inject(SignatureIntentFactory.class);


	// region permissions


	private FragmentRequester createActivityResultHelper(Bundle savedInstanceState) {
		// Restoring from the saved bundle lets a result for a request started before recreation
		// still reach its handler. onSaveInstanceState writes the matching state.
		FragmentRequester activityResultHelper = new FragmentRequester(this, 20000);
		if (savedInstanceState != null) {
			activityResultHelper.restoreState(savedInstanceState);
		}
		return activityResultHelper;
	}

	/**
	 * Same pattern for permission requests; onRequestPermissionsResult forwards every result here.
	 */
	private FragmentPermissionRequester createPermissionHelper(Bundle savedInstanceState) {
		FragmentPermissionRequester requester = new FragmentPermissionRequester(this, 10000);
		if (savedInstanceState != null) {
			requester.restoreState(savedInstanceState);
		}
		return requester;
	}

	// endregion


	// region private fun


	private static void onReceiptShareResult(ActivityResult<kotlin.Unit> result) {}


	/**
	 * Returns the money taken off by one percentage discount when all percentage discounts are
	 * chained in list order, starting from the product total. With products worth 100 and
	 * discounts of 10% then 20%, the first leaves 90 and the second is worth 90 - 72 = 18.
	 * Fixed-amount discounts are left out of the chain. A discount not found in the list gives 0.
	 */
	private double calculateDiscountAmount(Discount discount) {
		double amount = sumProductAmounts();

		List<Discount> discounts = this.presenter.getHistoryOperation().getAppliedDiscounts();
		for (Discount d: discounts) {
			if (d.getType() == IxvazaConstants.TaxAmountType.PERCENTAGE) {
				double auxRes = amount*(1.0-d.getValue()/100.0);
				// Compared by reference, so the argument must be the same object held in the
				// operation's applied-discount list.
				if (d == discount) return amount - auxRes;
				else amount = auxRes;
			}
		}

		return 0;
	}

	/**
	 * Builds a row for one discount in the products list, reusing the product item layout with the
	 * discount icon and no description.
	 */
	private View createDiscountView(Discount discount){
		final View view = getLayoutInflater().inflate(R.layout.modern_history_detail_item, null);

		Typeface typeMedium = TypefaceProvider.getTypeface(getContext(), 3);
		Typeface typeBold = TypefaceProvider.getTypeface(getContext(), 1);

		ImageView image = (ImageView) view.findViewById(R.id.imageViewItem);

		TextView nameText = (TextView) view.findViewById(R.id.textViewName);
		TextView descriptionText = (TextView) view.findViewById(R.id.textViewDescription);
		descriptionText.setVisibility(View.GONE);
		nameText.setTypeface(typeMedium);

		TextView priceText = (TextView) view.findViewById(R.id.textViewPrice);
		priceText.setTypeface(typeMedium);

		TextView percentage = (TextView) view.findViewById(R.id.textViewPercentageAmount);

		nameText.setText(discount.getName());
		// Percentage discounts show the computed money amount with the percentage in brackets. Any
		// other type shows its own amount string.
		if (discount.getType() == IxvazaConstants.TaxAmountType.PERCENTAGE) {
			double percentageAmount = calculateDiscountAmount(discount);
			// Two decimals with a literal dollar sign; 18.0 becomes -$18.00, and DecimalFormat
			// takes the decimal separator from the default locale.
			priceText.setText("-$" + new DecimalFormat("#0.00").format(percentageAmount));
			percentage.setTypeface(typeBold);
			percentage.setText("(" + discount.getDiscountAmountAsString() + ")");
			percentage.setVisibility(View.VISIBLE);
		} else {
			priceText.setText(discount.getDiscountAmountAsString());
			percentage.setVisibility(View.GONE);
		}
		image.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.icn_discount, null));

		return view;
	}
	/**
	 * Builds one product row with its name, a quantity suffix, the amount with the presenter's
	 * currency symbol, and a circular image that Picasso loads from the product reference.
	 */
	private View createProductView(final PaymentDetails detail, final MaterialCurrency currency) {
		Typeface typeBold = TypefaceProvider.getTypeface(getContext(), 1);
		Typeface typeBlack = TypefaceProvider.getTypeface(getContext(), 2);

		final View view = getLayoutInflater().inflate(R.layout.modern_history_detail_item, null);

		CircleImageView image = (CircleImageView) view.findViewById(R.id.imageViewItem);

		TextView nameText = (TextView) view.findViewById(R.id.textViewName);
		TextView descriptionText = (TextView) view.findViewById(R.id.textViewDescription);
		descriptionText.setVisibility(View.GONE);
		nameText.setTypeface(typeBold);

		TextView priceText = (TextView) view.findViewById(R.id.textViewPrice);
		priceText.setTypeface(typeBold);


		// Empty display names fall back to the without_detail string.
		if (detail.getDisplayName().length() == 0) {
			nameText.setText(getString(R.string.without_detail));
		} else {
			nameText.setText(detail.getDisplayName());
		}

		// For quantities above one, appends " x N" and applies the black typeface only to the
		// appended part. For example, "Coffee" with quantity 3 becomes "Coffee x 3", with the span
		// covering indexes 6 to 10.
		if (detail.getQuantity() > 1) {
			String toAppend = " x " + Integer.toString(detail.getQuantity());
			SpannableString spannableString = new SpannableString(nameText.getText() + toAppend);
			spannableString.setSpan(new CustomTypefaceSpan("sans-serif", typeBlack),
					nameText.getText().length(), nameText.getText().length() + toAppend.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameText.setText(spannableString);
		}

		priceText.setText(NumberUtils.getStringWithCurrency(detail.getAmount(), presenter.getCurrencySymbol()));

		final Drawable placeholder;
		// Shown while Picasso loads the reference. Unnamed products get the manual-sale icon; the
		// others get a generated badge with the first character of the name.
		if (isUnnamedProduct(detail)) {

			placeholder = getResources().getDrawable(R.drawable.ic_manual_sale_sm);

		} else {

			String firstChar = detail.getName().isEmpty() ? "$" : detail.getName().substring(0, 1);

			Bitmap bitmap = new TextBitmapBuilder(getContext())
					.setBackgroundColorHex(detail.getContactPhone(), R.color.z_gray_real)
					.setText(firstChar)
					.setIconSize(48)
					.setTextSizeSp(12)
					.setTextColorRes(R.color.white_ixvaza)
					.build();
			placeholder = new BitmapDrawable(getResources(), bitmap);

		}


		Picasso.get().load(detail.getReference()).noFade().placeholder(placeholder).into(new CircleImageViewTargetWithAnimation(image));

		return view;

	}

	/**
	 * True when the detail reports itself enabled or has an empty name; createProductView then
	 * uses the manual-sale icon instead of a letter badge.
	 */
	private boolean isUnnamedProduct(PaymentDetails detail) {
		return detail.isEnabled() || detail.getName().isEmpty();
	}

	/**
	 * Returns the first host that implements the callback, checking the activity, then the parent
	 * fragment, then the target fragment. It returns null when none does, and every caller checks
	 * for null.
	 */
	protected HistoryDetailListener getHistoryDetailListener() {
		HistoryDetailListener historyDetailListener = null;

		if (getActivity() instanceof HistoryDetailListener) {
			historyDetailListener = (HistoryDetailListener) getActivity();
		} else if (getParentFragment() instanceof HistoryDetailListener) {
			historyDetailListener = (HistoryDetailListener) getParentFragment();
		} else if (getTargetFragment() instanceof HistoryDetailListener) {
			historyDetailListener = (HistoryDetailListener) getTargetFragment();
		}
		return historyDetailListener;
	}

	/**
	 * Reads loginData, so onCreateView must load the arguments before calling it. Each call builds
	 * a new presenter and replaces the previous one.
	 */
	protected void createPresenter(HistoryOperation operation) {
		this.presenter = new ModernHistoryDetailPresenter(
				this,
				this.getContext(),
				operation,
				loginData.getUser(),
				loginData.getAppSettings(),
				loginData.getSubsidiary()
		);
	}

	/**
	 * Sum of getAmount() over every sale product, taken as is. It is the base for
	 * calculateDiscountAmount, and it is 0 when there are no products.
	 */
	private double sumProductAmounts() {
		double amount = 0;
		for (PaymentDetails p : this.presenter.getHistoryOperation().getHistorySaleProducts().values()) {
			amount += p.getAmount();
		}
		return amount;
	}

	/**
	 * Applies fonts, sets up the card-entry icon and its tooltip, and honours the auto-open
	 * arguments. It then hands the operation to the presenter, which fills the remaining views
	 * through the contract. It needs bindViews and createPresenter to have run first.
	 */
	private void initViews() {
		Typeface typeBlack = TypefaceProvider.getTypeface(getActivity(), 2);
		Typeface typeBold = TypefaceProvider.getTypeface(getActivity(), 1);
		Typeface typeMedium = TypefaceProvider.getTypeface(getActivity(), 3);
		Typeface typeLight = TypefaceProvider.getTypeface(getActivity(), 4);

		productsDetailHeader.setTypeface(typeLight);
		subtotalLabel.setTypeface(typeBold);
		subtotalAmount.setTypeface(typeBold);
		totalLabel.setTypeface(typeBlack);
		totalAmount.setTypeface(typeBlack);
		paymentMethodText.setTypeface(typeLight);
		authorizationText.setTypeface(typeBold);
		paidDateText.setTypeface(typeLight);
		sendReceiptButton.setTypeface(typeLight);
		tooltipMessage.setTypeface(TypefaceProvider.getRegularTypeface(getActivity().getApplicationContext()));

		String usedCardType;


		String cardTypeLabel = null;
		usedCardType = presenter.getHistoryOperation().getUsedCardType();
		// A null card type, or one shorter than two characters, hides the icon. Recognised values
		// match case-insensitively: swipe or fallback gives the stripe icon, nfc or nfc_emv the
		// contactless icon, and emv the chip icon.
		if (usedCardType != null && usedCardType.length() >= 2) {
			if (isSwipeOrFallback(usedCardType)) {
				cardTypeImage.setImageResource(R.drawable.banda);
				cardTypeLabel = "Banda";
			} else if (isContactless(usedCardType)) {
				cardTypeImage.setImageResource(R.drawable.contacless);
				cardTypeLabel = "Sin Contacto";
			} else if (isEmv(usedCardType)) {
				cardTypeImage.setImageResource(R.drawable.chip);
				cardTypeLabel = "Chip";
			}

			if (cardTypeLabel != null) {
				tooltipMessage.setText(cardTypeLabel);
				// The tooltip stays VISIBLE but transparent, so TooltipToggleListener can show and
				// hide it by alpha alone. Its checks rely on alpha being exactly 0 or 1.
				cardTypeTooltip.setAlpha(0);
				cardTypeTooltip.setVisibility(View.VISIBLE);

				cardTypeImage.setOnClickListener(new TooltipToggleListener(this));
			} else {
				// A card type that matches none of the three groups hides both the icon and the
				// tooltip.
				cardTypeImage.setVisibility(View.GONE);
				cardTypeTooltip.setVisibility(View.GONE);
			}

		} else {
			cardTypeImage.setVisibility(View.GONE);
			cardTypeTooltip.setVisibility(View.GONE);
		}


		sendReceiptButton.setOnClickListener(this::onPrintReceiptClicked);
		// These arguments let a caller open the receipt sheet or start an annulment straight away.
		// performClick goes through onPrintReceiptClicked, so the analytics event and the
		// duplicate check still apply.
		if (getArguments().getBoolean(IxvazaConstants.KEY_HISTORY_OPERATION_SEND_INVOICE, false)) {
			sendReceiptButton.performClick();
		}
		if (getArguments().getBoolean(IxvazaConstants.KEY_HISTORY_SHOW_ANULATION, false)) {
			this.presenter.onAnnulate();
		}

		// The operation is set before initializeViews, so the presenter renders the current
		// operation.
		this.presenter.setHistoryOperation(operation);
		this.presenter.initializeViews();

		// Rebuilds the options menu now that the operation and presenter exist, because the
		// earlier onCreateOptionsMenu pass skipped its work while operation was null.
		this.getActivity().invalidateOptionsMenu();
	}

	private void shareBill(BillInfo billInfo, View view) {
		// Logs view_receipt, then opens the system chooser with the bill URL as plain text, but
		// only while an activity is attached.
		analyticsLogger.getValue().logEvent(new CustomEvent("view_receipt", new Bundle()));
		if (getActivity() != null) {
			ShareCompat.IntentBuilder.from(getActivity())
					.setType("text/plain")
					.setChooserTitle("Compartir factura")
					.setText(billInfo.getUrl())
					.startChooser();
		}
	}

	private void onOriginalSaleClicked(View view) {
		// Passes a new LinkedHashMap holding the same entries, so later changes on the presenter
		// side do not alter this fragment's map.
		this.presenter.goToOriginalSale(new LinkedHashMap<>(this.operations));
	}

	private void onPrintReceiptClicked(View view) {
		analyticsLogger.getValue().logEvent(new CustomEvent("print_receipt", new Bundle()));
		// Shows the sheet only if none with this tag is already attached to the child fragment
		// manager.
		if (getChildFragmentManager().findFragmentByTag(SEND_RECEIPT_BOTTOM_SHEET_DIALOG) == null) {
			ShareReceiptBottomSheetDialogFragment.newInstance().show(getChildFragmentManager(), SEND_RECEIPT_BOTTOM_SHEET_DIALOG);
		}
	}

	// endregion

	private void onTooltipClicked(View view) {
		// The info icon on a greyed action-bar button opens the dialog explaining why refund or
		// annulment is unavailable.
		showRefundReasonDialog();
	}

	/**
	 * Arguments for the fetch path: only the operation id is stored, and onCreateView finishes the
	 * activity when the id is negative.
	 */
	public static MaterialModernHistoryDetailFragment newInstance(MaterialLoginData loginData, Boolean twoPane, int operationId) {
		Bundle args = new Bundle();
		args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
		args.putInt(IxvazaConstants.KEY_HISTORY_OPERATION_ID, operationId);
		args.putBoolean(IxvazaConstants.KEY_TWO_PANE, twoPane);
		args.putBoolean(LOAD_OPERATION_ON_START, true);
		MaterialModernHistoryDetailFragment fragment = new MaterialModernHistoryDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Arguments for the direct path: the operation and its surrounding operations map are already
	 * loaded, so no network call is made.
	 */
	public static MaterialModernHistoryDetailFragment newInstance(HistoryOperation operation, HashMap<String, HistoryOperation> operations, MaterialLoginData loginData, Boolean twoPane) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(IxvazaConstants.KEY_HISTORY_OPERATION, operation);
		bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
		bundle.putSerializable(IxvazaConstants.KEY_HISTORY, operations);
		bundle.putBoolean(IxvazaConstants.KEY_TWO_PANE, twoPane);
		MaterialModernHistoryDetailFragment fragment = new MaterialModernHistoryDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void showErrorDialog(String title, String message) {
		if (getActivity() != null) {
			// Passes an empty negative label and its own tag; it is skipped when no activity is
			// attached.
			MaterialAlertDialogFragment dialog = MaterialAlertDialogFragment.newInstance(title, message, getString(R.string.ok), "", "TAG_DIALOG_ERROR");
			dialog.show(getChildFragmentManager(), "TAG_DIALOG_ERROR");
		}
	}

	private void startAnnulation(String reason) {
		// Operations flagged as annullable without a card go straight to the presenter. The others
		// open the card annulment flow, whose result returns to onActivityResult with
		// CODE_ANNULMENT.
		if (this.operation.isCanAnnulateWithoutCard()) {
			this.presenter.performAnnulationWithoutCard();
		} else {
			Pair<Intent, TransitionHelper.TRANSITION> annulation = MaterialPaymentFlowManager.getAnnulmentScreenIntent(loginData, this.operation, getContext());
			startActivityForResult(annulation.first, CODE_ANNULMENT);
			TransitionHelper.doTransitionWith(getActivity(), (annulation.second));
		}
	}

	/**
	 * Case-insensitive checks on the raw card type, called by initViews only after its null and
	 * length test.
	 */
	public boolean isSwipeOrFallback(String usedCardType) {
		return (usedCardType.toLowerCase().equals("swipe") || usedCardType.toLowerCase().equals("fallback"));
	}

	public boolean isEmv(String usedCardType) {
		return usedCardType.toLowerCase().equals("emv");
	}

	public boolean isContactless(String usedCardType) {
		return (usedCardType.toLowerCase().equals("nfc_emv") || usedCardType.toLowerCase().equals("nfc"));
	}

	private void handleRefundResult(Intent extras, int code) {
		// A refund reference of 0, which is also the default when the extra is absent, skips the
		// refund-receipt request. The host is told the history changed either way. For example,
		// reference 4521 with total 150.0 and CODE_REFUND reach the presenter as those three
		// values.
		int uniqueOperation = extras.getIntExtra("openpay.response.refund_reference_number", 0);
		double refundTotalAmount = extras.getDoubleExtra("openpay.response.total_amount", 0);
		if (uniqueOperation != 0) {
			this.presenter.onSendHistoryRefundReceiptRequested(uniqueOperation, code, refundTotalAmount);
		}

		HistoryDetailListener historyDetailListener = getHistoryDetailListener();
		if (historyDetailListener != null) {
			historyDetailListener.onHistoryChanged();
		}
	}

	/**
	 * Rounds half up to the given number of decimal places; for example, 10.126 with 2 places
	 * gives 10.13.
	 */
	public static double round(double value, int places) {
		// A negative scale is rejected before any rounding.
		if (places < 0) throw new IllegalArgumentException();

		// new BigDecimal(double) keeps the exact binary value. So 1.005, which is stored just
		// below the half, rounds to 1.0 at two places.
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(places, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * Looks up every view once. It also creates the loading popup over frameContainer, so
	 * startLoading and stopLoading need this to have run.
	 */
	private void bindViews(View rootView) {
		this.billingView = rootView.findViewById(R.id.billing);
		this.moreDetailsLayout = (LinearLayout) rootView.findViewById(R.id.layoutMoreDetails);
		this.loadingContainer = rootView.findViewById(R.id.frameContainer);
		this.loadingPopUp = new LoadingPopUp(getActivity(), this.loadingContainer);
		this.scrollView = rootView.findViewById(R.id.scrollView1);
		this.subtotalLayout = (LinearLayout) rootView.findViewById(R.id.LinearLayoutSubtotal);
		this.installmentsCostLayout = rootView.findViewById(R.id.LinearLayoutInstallmentsCost);
		this.mapButton = rootView.findViewById(R.id.ib_Map);
		this.resumeHeader = (TextView) rootView.findViewById(R.id.textViewHeader99);
		this.productsDetailHeader = (TextView) rootView.findViewById(R.id.textViewHeader2);

		this.subtotalLabel = (TextView) rootView.findViewById(R.id.textViewSubtotal);
		this.subtotalAmount = (TextView) rootView.findViewById(R.id.textViewSubtotalAmount);
		this.installmentsCostAmount = (TextView) rootView.findViewById(R.id.textViewInstallmentsCostAmount);

		this.totalLabel = (TextView) rootView.findViewById(R.id.textViewTotal);
		this.totalAmountDcc = (TextView) rootView.findViewById(R.id.textViewTotalAmountDCC);
		this.totalDcc = (TextView) rootView.findViewById(R.id.textViewTotalDCC);
		this.totalDccContainer = rootView.findViewById(R.id.layout_total_dcc_container);
		this.totalAmount = (TextView) rootView.findViewById(R.id.textViewTotalAmount);

		this.paymentMethodText = (TextView) rootView.findViewById(R.id.textViewPaymentMethod);
		this.authorizationText = (TextView) rootView.findViewById(R.id.textViewAutorhization);

		this.paidDateText = (TextView) rootView.findViewById(R.id.textViewPaidDate);
		this.paidHourText = (TextView) rootView.findViewById(R.id.textViewPaidHour);

		this.paymentMethodImage = (ImageView) rootView.findViewById(R.id.imagePaymentMethod);
		this.cardTypeImage = (AppCompatImageView) rootView.findViewById(R.id.cardTypeImage);
		this.tooltipMessage = (AppCompatTextView) rootView.findViewById(R.id.tooltipMessage);
		this.cardTypeTooltip = rootView.findViewById(R.id.tooltipCardType);

		this.sendReceiptButton = (Button) rootView.findViewById(R.id.buttonSendReceipt);

		this.itemsList = (LinearLayout) rootView.findViewById(R.id.itemsList);
		this.extraLayout = (LinearLayout) rootView.findViewById(R.id.layoutExtra);

		paymentProductText = (TextView) rootView.findViewById(R.id.textViewPaymentProduct);
		this.taxLayout = (LinearLayout) rootView.findViewById(R.id.taxTextLayout);
		this.taxApplyText = (TextView) rootView.findViewById(R.id.textViewTaxApply);
		beforePaymentProductSeparator = rootView.findViewById(R.id.beforePaymentProduct_separator);
		afterPaymentProductSeparator = rootView.findViewById(R.id.afterPaymentProduct_separator);
		paymentProductCft = rootView.findViewById(R.id.textViewPaymentProductCFT);
		paymentProductAmount = rootView.findViewById(R.id.textViewPaymentProductAmount);
		// Both payment-product views are null-checked, and setPaymentProductText only touches them
		// when the CFT view was found.
		if (paymentProductCft != null && paymentProductAmount != null) {
			paymentProductCft.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
			paymentProductAmount.setTypeface(TypefaceProvider.getBoldTypeface(getContext()));
		}

		this.paymentMethodContainer = (RelativeLayout) rootView.findViewById(R.id.paymentMethodContainer);
	}

	// region Life Cycle & Callbacks


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, the fragment never receives onCreateOptionsMenu, so no refund or annulment
		// buttons appear.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.modern_history_detail_fragment, container, false);
		bindViews(rootView);

		// The helpers are rebuilt on every view creation and restore pending request state from
		// the saved bundle. They must exist before onSaveInstanceState or
		// onRequestPermissionsResult runs.
		permissionHelper = createPermissionHelper(savedInstanceState);
		activityResultHelper = createActivityResultHelper(savedInstanceState);

		permissionHelper.setRationaleHandler(this);

		// Login data is read before either path below, because createPresenter and loadOperation
		// both use it.
		loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
		twoPane = getArguments().getBoolean(IxvazaConstants.KEY_TWO_PANE, false);

		// There are two entry paths: the id-based factory fetches the operation, and the other
		// reads it from the arguments. Both finish the activity when no operation can be obtained.
		if (getArguments().getBoolean(LOAD_OPERATION_ON_START, false)) {
			int operationId = getArguments().getInt(IxvazaConstants.KEY_HISTORY_OPERATION_ID, -1);
			if (operationId < 0) {
				getActivity().finish();
			} else {
				loadOperation(operationId);
			}
		} else {
			operation = (HistoryOperation) getArguments().getSerializable(IxvazaConstants.KEY_HISTORY_OPERATION);
			operations = (HashMap<String, HistoryOperation>) getArguments().getSerializable(IxvazaConstants.KEY_HISTORY);
			if (operation != null) {
				createPresenter(operation);
				initViews();
			} else {
				getActivity().finish();
			}
		}
		return rootView;
	}

	private void loadOperation(int operationId) {
		// Hides the content and shows the loading popup until the fetch completes. Each callback
		// first checks that the fragment is still added and has an activity, because the response
		// can arrive after the user has left.
		scrollView.setAlpha(0);
		startLoading();

		ApiClientModule.getServiceGenerator()
				.createService(HistoryApi.class)
				.getOperation(loginData.getUser().getUserId(), operationId)
				.enqueue(
						new GenericCallback<LinkedHashMap<String, HistoryOperation>>() {
							@Override
							public void onSuccess(LinkedHashMap<String, HistoryOperation> entries) {
								if (isAdded() && !isDetached() && getActivity() != null) {
									// An empty response closes the screen. Otherwise the entry
									// keyed by the id's string becomes the operation, and the
									// whole map becomes operations.
									if (entries.isEmpty()) {
										getActivity().finish();
									} else {
										operations = entries;
										operation = entries.get(String.valueOf(operationId));
										createPresenter(operation);
										initViews();
										// Fades the content in and stops loading 500 ms after
										// initViews, giving the presenter time to fill the views.
										new Handler().postDelayed(() -> {
											showContent();
										}, 500);
									}
								}
							}

							@Override
							public void onError(int statusCode, ResponseBody errorBody) {
								if (isAdded() && !isDetached() && getActivity() != null) {
									getActivity().finish();
								}
							}

							@Override
							public void onError(Throwable e) {
								if (isAdded() && !isDetached() && getActivity() != null) {
									getActivity().finish();
								}
							}

							private void showContent() {
								scrollView.animate().alpha(1);
								stopLoading();
							}
						}
				);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The order of checks matters. An OK refund or annulment result that asks for a signature
		// goes to the signature step first; only without one is it handled as finished. A signed
		// result is reported as an annulment. Cancellations and unknown codes go to
		// activityResultHelper and then to the superclass.
		if ((requestCode == CODE_REFUND || requestCode == CODE_ANNULMENT)
				&& resultCode == Activity.RESULT_OK
				&& data.getBooleanExtra(".intent.refund_requires_signature", false)
				&& data.getSerializableExtra(".intent.refund_signature_request") != null) {

			MaterialSignatureRequest extra = (MaterialSignatureRequest) data.getSerializableExtra(".intent.refund_signature_request");
			this.presenter.onSendToSingRefund(extra);
		} else if ((requestCode == CODE_REFUND || requestCode == CODE_ANNULMENT) && resultCode == Activity.RESULT_OK) {
			handleRefundResult(data, requestCode);
		} else if (requestCode == CODE_SIGNED_ANNULMENT && resultCode == Activity.RESULT_OK) {
			handleRefundResult(data, CODE_ANNULMENT);
		} else {
			activityResultHelper.dispatchResult(requestCode, resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Ignored while loading. Otherwise it finishes with RESULT_OK and plays the slide-down
		// transition on tablets and the backward transition elsewhere.
		if (!loadingPopUp.isShowed()) {
			Intent intent = new Intent();
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();

			if (getResources().getBoolean(R.bool.isTablet)) {
				TransitionHelper.outToDownTransition(getActivity());
			} else {
				TransitionHelper.backwardTransition(getActivity());
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Skipped until an operation exists; initViews asks for a rebuild once it does.
		if (operation != null) {
			updateMenu(menu);

			ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

			if (!twoPane) {
				// Title priority: a mobile recharge first, then a service payment, then an inverse
				// operation, and otherwise a sale detail. In two-pane mode the history title is
				// used instead.
				if (this.presenter.getHistoryOperation().getRecharge() != null) {
					actionBar.setTitle(R.string.activity_cashin_mobile_title);
				} else if (this.presenter.getHistoryOperation().isServicePaymentOperation()) {
					actionBar.setTitle(R.string.activity_service_payment_title_singular);
				} else if (this.presenter.getHistoryOperation().isInverse()) {
					actionBar.setTitle(R.string.activity_title_history_detail_refund);
				} else {
					actionBar.setTitle(R.string.Detalle_de_venta_historial_title);
				}
			} else {
				actionBar.setTitle(getString(R.string.menu_history));
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up navigation closes the activity, sliding down in two-pane mode and going backward
		// otherwise.
		if (android.R.id.home == item.getItemId()) {
			getActivity().finish();
			if (twoPane) {
				TransitionHelper.outToDownTransition(getActivity());
			} else {
				TransitionHelper.backwardTransition(getActivity());
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void updateMenu() {
		// Invalidating the menu makes the framework call onCreateOptionsMenu again, which re-runs
		// updateMenu(Menu).
		getActivity().invalidateOptionsMenu();
	}

	public void updateMenu(Menu menu) {
		// Adds refund and annulment buttons as custom action views whenever the presenter allows
		// them. Both go into group 0 with order 0.
		if (this.presenter.canRefund()) {
			int groupId = 0;
			int menuItemId = R.id.action_refund;
			int order = 0;
			// An existing item is only made visible again, so the click behaviour it was given
			// when first created is kept.
			if (menu.findItem(menuItemId) != null) {
				menu.findItem(menuItemId).setVisible(true);
			} else {
				int layoutRes = R.layout.actionbar_button_with_tooltip;
				View actionView = getLayoutInflater().inflate(layoutRes, null);
				TextView button = (TextView) actionView.findViewById(R.id.action_bar_button);
				button.setTypeface(TypefaceProvider.getTypeface(requireContext(), 4));
				int actionResString = R.string.action_bar_button_refund;
				button.setText(getString(actionResString).toUpperCase());

				// For operations from another platform, the label is greyed and gets no click
				// listener; its info icon explains the reason instead.
				if (this.presenter.isSamePlatform()) {
					actionView.setOnClickListener(this::onRefundClicked);
				} else {
					int grayColor = getResources().getColor(R.color.uikit_gray_40);
					button.setTextColor(grayColor);
					bindTooltipButton(actionView);
				}

				menu
						.add(groupId, menuItemId, order, getString(actionResString))
						.setActionView(actionView)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
		}

		if (this.presenter.canAnnulate()) {
			int groupId = 0;
			int menuItemId = R.id.action_annulation;
			int order = 0;
			if (menu.findItem(menuItemId) != null) {
				menu.findItem(menuItemId).setVisible(true);
			} else {
				int layoutRes = R.layout.actionbar_button_with_tooltip;
				View actionView = getLayoutInflater().inflate(layoutRes, null);
				TextView button = (TextView) actionView.findViewById(R.id.action_bar_button);
				button.setTypeface(TypefaceProvider.getTypeface(requireContext(), 4));
				int actionResString = R.string.action_bar_button_annulate;
				button.setText(getString(actionResString).toUpperCase());

				// Annulment is also greyed while the presenter reports the button as blocked.
				if (this.presenter.isSamePlatform() && !this.presenter.isAnnulationButtonBlocked()) {
					actionView.setOnClickListener(this::onAnnulateClicked);
				} else {
					int grayColor = getResources().getColor(R.color.uikit_gray_40);
					button.setTextColor(grayColor);
					bindTooltipButton(actionView);
				}

				menu
						.add(groupId, menuItemId, order, getString(actionResString))
						.setActionView(actionView)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
		}
	}

	// endregion

	// region Actions (button clicks)

	private void onRefundClicked(View v) {
		// Taps are ignored while the loading popup is showing, which prevents starting a second
		// flow mid-request.
		if (!this.loadingPopUp.isShowed()) {
			this.presenter.onRefund();
		}
	}

	private void onAnnulateClicked(View v) {
		if (!this.loadingPopUp.isShowed()) {
			this.presenter.onAnnulate();
		}
	}

	private void bindTooltipButton(View actionView) {
		ImageView button = (ImageView) actionView.findViewById(R.id.action_bar_tooltip);
		// Reveals the info icon inside the action view; tapping it opens showRefundReasonDialog.
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(this::onTooltipClicked);
	}

	private void showRefundReasonDialog() {
		// Its single button closes the dialog with no further action. The title and text come from
		// the operation's refund reason when it provides them.
		new GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
				.setTitle(getRefundTitle())
				.setContentText(getRefundMessage())
				.addButton(R.string.understood, GenericAlertDialog.ButtonStyle.NORMAL, MaterialModernHistoryDetailFragment::noOpUnit)
				.build(requireContext())
				.show();
	}

	//Si el operation tiene descripcion, se la usa. Si no, el mensaje predeterminado
	private String getRefundMessage() {
		if (this.operation.getRefundReason() != null && this.operation.getRefundReason().getMessage() != null) {
			return this.operation.getRefundReason().getMessage();
		} else {
			return getString(R.string.dialog_different_platform_description);
		}
	}

	//Si el operation tiene titulo, se lo usa. Si no, el titulo predeterminado
	private String getRefundTitle() {
		if (this.operation.getRefundReason() != null && this.operation.getRefundReason().getTitle() != null) {
			return this.operation.getRefundReason().getTitle();
		} else {
			return getString(R.string.dialog_different_platform_title);
		}
	}

	@Override
	public void startRefund(double amount) {
		// Called with the amount confirmed in the refund dialog. Operations refundable without a
		// card go through the presenter; the others open the card refund flow with the amount in
		// the operation's currency, as found in the subsidiary by currency code.
		if (this.operation.isCanRefundWithoutCard()) {
			presenter.performRefundWithoutCard();
		} else {
			MaterialMoney amountToRefund = new MaterialMoney(amount, this.loginData.getSubsidiary().findCurrencyByCode(operation.getCurrencyCode()));
			Pair<Intent, TransitionHelper.TRANSITION> refund = MaterialPaymentFlowManager.getRefundScreenIntent(loginData, this.operation, getContext(), amountToRefund);
			startActivityForResult(refund.first, CODE_REFUND);
			TransitionHelper.doTransitionWith(getActivity(), (refund.second));
		}
	}

	/**
	 * Kotlin Function0 callbacks must return Unit. This and dismissUnit close a dialog with no
	 * other work.
	 */
	private static Unit noOpUnit() {
		return Unit.INSTANCE;
	}

	/**
	 * Opens the printer instructions screen from the no-paper dialog and returns Unit as the
	 * dialog callback requires.
	 */
	private Unit openPrinterInstructions() {
		startActivity(printerInstructionsNavigation.getPrinterInstructionsIntent(false).build(requireContext()));
		TransitionHelper.inToUpTransition(requireActivity());
		return Unit.INSTANCE;
	}

	private static Unit dismissUnit() {
		return Unit.INSTANCE;
	}

	// endregion

	// region HistoryDetailContract implementation

	@Override
	public void addOriginalSale() {
		// Adds a tappable row that goes back to the original sale through the presenter and then
		// goToOriginalSale.
		final View view = getLayoutInflater().inflate(R.layout.history_sale_description_original_sale, null);
		view.setOnClickListener(this::onOriginalSaleClicked);
		this.moreDetailsLayout.addView(view);
	}

	@Override
	public void setPaymentProductText(String paymentProductText) {
		this.paymentProductText.setText(paymentProductText);

		// Runs only when the CFT view exists. The financed amount is shown only when it exceeds
		// the total: a total of 1000 financed to 1150 shows 1150, while equal totals hide it.
		if (this.paymentProductCft != null) {
			if (this.presenter.getHistoryOperation().getFinancedTotal() > this.presenter.getHistoryOperation().getTotal()) {
				this.paymentProductAmount.setText(NumberUtils.getStringWithCurrency(this.presenter.getHistoryOperation().getFinancedTotal(), this.presenter.getCurrencySymbol()));
				this.paymentProductAmount.setVisibility(View.VISIBLE);
			} else {
				this.paymentProductAmount.setVisibility(View.GONE);
			}
			// The CFT view is always hidden here. So the text is centred exactly when the amount
			// is hidden too, and start-aligned beside a shown amount.
			this.paymentProductCft.setVisibility(View.GONE);

			if (this.paymentProductAmount.getVisibility() == View.GONE && this.paymentProductCft.getVisibility() == View.GONE) {
				this.paymentProductText.setGravity(Gravity.CENTER);
			} else {
				this.paymentProductText.setGravity(Gravity.START);
			}
		}
	}

	@Override
	public void hidePaymentProduct() {
		this.beforePaymentProductSeparator.setVisibility(View.GONE);
		this.paymentProductText.setVisibility(View.GONE);
		this.afterPaymentProductSeparator.setVisibility(View.GONE);
	}

	@Override
	public void hidePaymentAuthorization() {
		this.authorizationText.setVisibility(View.GONE);
	}

	@Override
	public void setAuthorizationText(Spannable authText) {
		this.authorizationText.setText(authText);
	}


	@Override
	public void addBillingDetail(BillInfo billInfo) {
		// A null bill hides the whole billing block.
		if (billInfo == null) {
			this.billingView.setVisibility(View.GONE);
			return;
		}

		this.billingView.setVisibility(View.VISIBLE);

		AppCompatTextView billNumber = (AppCompatTextView) billingView.findViewById(R.id.billNumber);
		// Shows "bill number" followed by the number when present, or a generic electronic-bill
		// label otherwise.
		if (billInfo.getBillNumber() != null && !billInfo.getBillNumber().isEmpty()) {
			String numberText = getString(R.string.bill_number_) + billInfo.getBillNumber();
			billNumber.setText(numberText);
		} else {
			billNumber.setText(R.string.electronic_bill);
		}

		// The share action appears only with a non-empty URL, and taps go through shareBill.
		if (billInfo.getUrl() != null && !billInfo.getUrl().isEmpty()) {
			billingView.findViewById(R.id.shareView).setOnClickListener(v -> shareBill(billInfo, v));
		} else {
			billingView.findViewById(R.id.shareView).setVisibility(View.GONE);
		}
		BillStateTextView state = (BillStateTextView) billingView.findViewById(R.id.billStateView);
		state.setBillStatus(billInfo.getBillStatus(), false);

	}

	@Override
	public void setDateText(Date date) {
		// Both formats use the default locale for month names, and the hour uses the 24-hour
		// clock.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy");
		SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");

		String formattedDate = dateFormat.format(date);
		String formattedHour = hourFormat.format(date);
		this.paidDateText.setText(formattedDate);
		this.paidHourText.setText(getString(R.string.history_payment_made_at_hour, formattedHour));
	}

	@Override
	public void setDateTextError() {
		this.paidDateText.setText("");
		this.paidHourText.setText("");
	}

	@Override
	public void setPaymentImageDrawable(int resource) {
		this.paymentMethodImage.setImageResource(resource);
	}

	@Override
	public void setCardTypeImageDrawable(int resource) {
		this.cardTypeImage.setImageResource(resource);
	}

	@Override
	public void hideResume() {
		resumeHeader.setVisibility(View.GONE);
	}

	@Override
	public void hideSubtotal() {
		this.subtotalLayout.setVisibility(View.GONE);
	}

	@Override
	public void hidePaymentMethodLayout() {
		this.paymentMethodContainer.setVisibility(View.GONE);
	}

	@Override
	public void setTaxApplyText(String taxText) {
		taxLayout.setVisibility(View.VISIBLE);
		taxApplyText.setText(taxText);
	}

	@Override
	public void addProductsDetails(Collection<PaymentDetails> values, String currencyCode) {
		// Clears the list before adding products. addDiscountsDetails only appends, so discounts
		// must be added after this call or they are removed.
		this.itemsList.removeAllViews();
		// An unknown currency code gives null.
		MaterialCurrency currency = DefaultCurrencyProvider.getInstance().hasCurrencyWithCode(currencyCode)
				? DefaultCurrencyProvider.getInstance().getCurrencyFor(currencyCode)
				: null;
		for (PaymentDetails detail : values) {
			View view = createProductView(detail, currency);
			this.itemsList.addView(view);
		}
	}


	@Override
	public void addDiscountsDetails(List<Discount> appliedDiscounts) {
		// Appends one row per discount, in list order, below whatever the list already holds.
		for (Discount d : appliedDiscounts) {
			View view = createDiscountView(d);
			this.itemsList.addView(view);
		}
	}

	@Override
	public void cleanViews() {
		// Clears the rows filled by addExtraInfo and addExtraDetail. The products list is cleared
		// separately by addProductsDetails.
		this.extraLayout.removeAllViews();
		this.moreDetailsLayout.removeAllViews();
	}

	/**
	 * Contract callbacks that this view leaves empty.
	 */
	@Override
	public void showSendReceiptDialog() {
	}

	@Override
	public void showBistroDialog() {
	}

	@Override
	public void errorRetrievingOperation(String error) {
	}

	@Override
	public void onHistoryOperationRetrieved(HistoryOperation retrievedOperation) {
	}

	@Override
	public void showNetworkProblemDialog() {
		if (getActivity() != null) {
			// The network error dialog has only an OK label and is skipped when no activity is
			// attached.
			MaterialAlertDialogFragment dialog = MaterialAlertDialogFragment.newInstance(getString(R.string.error_conexion_title), getString(R.string.error_conexion_message), getString(R.string.ok), "", "TAG_DIALOG_NO_NETWORK");
			dialog.show(getChildFragmentManager(), "TAG_DIALOG_NO_NETWORK");
		}
	}

	@Override
	public void setSubtotalText(String subtotalText) {
		this.subtotalAmount.setText(subtotalText);
	}

	@Override
	public void setTotalText(String totalText) {
		this.totalAmount.setText(totalText);
	}

	@Override
	public void setTotalDcc(String totalDcc, String totalText) {
		// The DCC container is revealed the first time a DCC total arrives and is never hidden
		// again here.
		totalDccContainer.setVisibility(View.VISIBLE);
		this.totalDcc.setText(totalDcc);
		this.totalAmountDcc.setText(totalText);
	}

	@Override
	public void setPaymentMethodText(String paymentText) {
		this.paymentMethodText.setText(paymentText);
	}

	@Override
	public void setPaymentMethodText(Spannable paymentText) {
		this.paymentMethodText.setText(paymentText);
	}

	@Override
	public void loadPaymentImageUrl(String url) {
		// A generic card image shows while the URL loads.
		Picasso.get().load(url).placeholder(R.drawable.z_tc_generica).into(this.paymentMethodImage);
	}

	@Override
	public void setInstallmentsCost(String installmentCost) {
		this.installmentsCostAmount.setText(installmentCost);
	}

	@Override
	public void setInvoiceText(String invoiceText) {
	}

	@Override
	public void setMontoGravadoText(String totalGravadoText) {
	}


	@Override
	public void addExtraDetail(Spannable title, String value, int imageId) {
		// Delegates with color 0, which keeps the layout's text colour, and with no click
		// listener.
		addExtraDetail(title, value, imageId, 0, null);
	}


	@Override
	public void addExtraDetail(Spannable title, String value, String image) {
		// Variant taking an image URL in a separate layout. An empty title, value or URL hides the
		// matching view instead of showing blank space.
		Typeface typeBold = TypefaceProvider.getTypeface(getContext(), 1);
		final View layout = getLayoutInflater().inflate(R.layout.modern_history_detail_extra_layout_2, null);
		TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
		TextView textView2 = (TextView) layout.findViewById(R.id.textView2);
		ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
		textView1.setTypeface(typeBold);
		textView2.setTypeface(typeBold);
		if (title == null || title.length() == 0) {
			textView1.setVisibility(View.GONE);
		} else {
			textView1.setText(title);
		}
		if (value == null || value.length() == 0) {
			textView2.setVisibility(View.GONE);
		} else {
			textView2.setText(value);
		}

		if (image == null || image.isEmpty()) {
			imageView.setVisibility(View.GONE);
		} else {
			Picasso.get().load(image).into(imageView);
		}

		this.moreDetailsLayout.addView(layout);
	}

	@Override
	public void addExtraDetail(Spannable bottomText, String upperText, int imageId, int color, View.OnClickListener onClickListener) {
		// A color of 0 keeps the layout's colour. The click listener, when given, is attached to
		// the value text only. An image id of 0 hides the image.
		Typeface typeBold = TypefaceProvider.getTypeface(getContext(), 1);
		final View layout = getLayoutInflater().inflate(R.layout.modern_history_detail_extra_layout, null);
		TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
		TextView textView2 = (TextView) layout.findViewById(R.id.textView2);
		ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
		textView1.setTypeface(typeBold);
		textView2.setTypeface(typeBold);
		if (color != 0) {
			textView2.setTextColor(color);
		}
		if (onClickListener != null) {
			textView2.setOnClickListener(onClickListener);
		}
		if (bottomText == null || bottomText.length() == 0) {
			textView1.setVisibility(View.GONE);
		} else {
			textView1.setText(bottomText);
		}
		if (upperText == null || upperText.length() == 0) {
			textView2.setVisibility(View.GONE);
		} else {
			textView2.setText(upperText);
		}
		if (imageId == 0) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setImageResource(imageId);
		}

		this.moreDetailsLayout.addView(layout);
	}

	@Override
	public void goToHtmlView(String htmlText) {
		// Shows the receipt HTML passed in the html_receipt extra.
		Intent intent = new Intent(getContext(), ReceiptHTMLActivity.class);
		intent.putExtra("html_receipt", htmlText);
		startActivity(intent);

		TransitionHelper.inToUpTransition(getActivity());
	}

	@Override
	public void goToOriginalSale() {
		// Resolves the original sale through the operations map and the host callback.
		openOperationDetails(this.operation.getOriginalSaleId());
	}

	@Override
	public void goToSendReceiptViewFor(String email, int operationId, Integer operationType, Double amount) {
		// The amount, when given, is formatted as money in the operation's currency. The operation
		// type is turned into annulment and refund flags by comparing it with the request codes.
		Intent intent = new Intent(getContext(), SendReceiptActivity.class);
		intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
		intent.putExtra(IxvazaConstants.KEY_LAST_EMAIL_USED, email);
		intent.putExtra(IxvazaConstants.KEY_HISTORY_OPERATION_ID, operationId);
		if (amount != null) {
			MaterialMoney materialMoney = new MaterialMoney(amount, this.loginData.getSubsidiary().findCurrencyByCode(this.operation.getCurrencyCode()));
			intent.putExtra(IxvazaConstants.KEY_AMOUNT, MaterialMoneyHelper.asString(materialMoney));
		}
		if (operationType != null) {
			intent.putExtra(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, CODE_ANNULMENT == operationType);
			intent.putExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND, CODE_REFUND == operationType);
		}

		startActivity(intent);

		TransitionHelper.inToUpTransition(getActivity());
	}

	@Override
	public void goToSignRefundView(MaterialSignatureRequest signatureRequest) {
		// The result comes back as CODE_SIGNED_ANNULMENT and is then handled as an annulment.
		startActivityForResult(signatureNavigation.getValue().createSignatureIntent(signatureRequest).build(requireContext()), CODE_SIGNED_ANNULMENT);
		TransitionHelper.doTransitionWith(requireActivity(), TransitionHelper.TRANSITION.FORWARD);
	}

	@Override
	public void goToSendReceiptBySms(ShareableLink sharedLink) {
		// Opens an SMS composer with no recipient and the link's message as the body.
		SmsLauncher.INSTANCE.sendSmsFromFragment(this, null, sharedLink.getMessage());
	}

	@Override
	public void goToSendReceiptByWhatsapp(int operationId) {
		// The share result goes to onReceiptShareResult.
		receiptShareLauncher.launch(new ReceiptShareRequest(operationId, null));
		TransitionHelper.fadeInFadeOut(getActivity());
	}

	@Override
	public void hideInstallmentsCost() {
		this.installmentsCostLayout.setVisibility(View.GONE);
	}

	@Override
	public void hideProductsDetail() {
		this.productsDetailHeader.setVisibility(View.GONE);
	}

	@Override
	public void goBack() {
		// Same exit as onBackPressed, but guarded against a detached activity and not blocked by
		// the loading popup.
		if (getActivity() != null) {
			Intent intent = new Intent();
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();

			if (getResources().getBoolean(R.bool.isTablet)) {
				TransitionHelper.outToDownTransition(getActivity());
			} else {
				TransitionHelper.backwardTransition(getActivity());
			}
		}
	}

	@Override
	public void shareReceipt(File receipt) {
		try {
			// Any failure while sharing is shown as a long toast instead of being propagated.
			PdfSharer.sharePdfFile(receipt, getActivity());
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "Error al intentar compartir el recibo", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void showReceipt(File receipt) {
		try {
			// The app configuration decides whether the PDF is opened or sent to printing; a
			// failure shows the generic error dialog.
			if (appConfiguration.getValue().getEnableOpenReceiptPdf()) {
				PdfSharer.openPdfFile(receipt, requireActivity());
			} else {
				PdfSharer.printPdfFile(receipt, requireActivity());
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.showError(getString(R.string.error_inesperado));
		}
	}

	@Override
	public void startLoading() {
		// Calling it again while the popup is already showing has no effect.
		if (!loadingPopUp.isShowed()) {
			loadingPopUp.show();
		}
	}

	@Override
	public void stopLoading() {
		loadingPopUp.hide();
	}

	@Override
	public void refundDialog() {

		// The maximum is rounded to two decimals, so 99.999 is offered as 100.0. The confirmed
		// amount comes back through onInput.
		double refundAmount = round(this.presenter.getHistoryOperation().getAmountForRefund(), 2);
		AmountInputDialogFragment dialog = AmountInputDialogFragment.newInstance(
				getString(R.string.dialog_refund_title),
				"",
				getString(R.string.dialog_text_max_amount) + ": " + NumberUtils.getStringWithCurrency(refundAmount, this.presenter.getCurrencySymbol()),
				getString(R.string.ok),
				getString(R.string.cancelar),
				true,
				this.presenter.getCurrency(),
				refundAmount,
				null,
				null
		);
		dialog.show(getChildFragmentManager(), DIALOG_REFUND_AMOUNT_TAG);
	}

	@Override
	public void goToLogin() {
		// Expiring the session leaves it to the auth service to return the user to login.
		this.authService.getValue().expireSession();
	}

	@Override
	public void annulateDialog() {
		// The answer arrives in onPositive or onNegative with ANNULATE_DIALOG_TAG.
		MaterialAlertDialogFragment.newInstance(getString(R.string.sale_annulation_tittle), getString(R.string.sale_annulation_body),
				getString(R.string.sale_annulation_option_continue), getString(R.string.sale_annulation_option_cancel), true, ANNULATE_DIALOG_TAG).show(getChildFragmentManager(), ANNULATE_DIALOG_TAG);
	}

	@Override
	public void goToCashAnnulationDescription() {
		// After a cash annulation, re-renders the views, rebuilds the menu so the buttons match
		// the new state, and tells the host.
		this.presenter.initializeViews();
		if (getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}
		HistoryDetailListener historyDetailListener = getHistoryDetailListener();
		if (historyDetailListener != null) {
			historyDetailListener.onHistoryChanged();
		}
	}

	@Override
	public void checkPINToRefund() {
	}

	@Override
	public void checkPINToAnnulate() {
	}

	// endregion


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so the permission helper can resume the request it started.
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

	}

	@Override
	public void onInput(double amount) {
		// Zero or negative amounts from the dialog start no refund.
		if (amount > 0) {
			startRefund(amount);
		}
	}

	@Override
	public void onReceiptDownloaded(File receiptFile) {

		// A download the user cancelled, or one finishing after the fragment left, is not printed
		// and clears the flag. Otherwise the PDF is sent to printing.
		if (receiptDownloadPending || getActivity() == null || !isAdded()) {
			receiptDownloadPending = false;
		} else {
			if (getActivity() != null) {
				PdfSharer.printPdfFile(receiptFile, getActivity());
			}
		}
	}

	@Override
	public void onPositive(String tag) {
		switch (tag) {
			case ANNULATE_DIALOG_TAG:
				// Confirming an annulment: cash operations are annulled by the presenter, and the
				// others start the card annulment flow.
				if (this.presenter.isCashOperation()) {
					this.presenter.realizeCashAnnulation();
				} else {
					startAnnulation(null);
				}
				break;
		}
	}

	@Override
	public void onReceiptLoaded() {
		if (snackbar != null) {
			snackbar.dismiss();
		}
	}

	@Override
	public void onLoadingReceipt() {
		// Each new download clears any earlier cancellation. The indefinite snackbar stays until
		// onReceiptLoaded or the user cancels, and cancelling sets receiptDownloadPending.
		receiptDownloadPending = false;
		snackbar = Snackbar.make(loadingContainer, "Descargando recibo...", Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction("Cancelar", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				snackbar.dismiss();
				snackbar = null;
				receiptDownloadPending = true;
			}
		});
		snackbar.setActionTextColor(ResourcesCompat.getColor(getResources(), R.color.z_white, null));
		snackbar.show();
	}

	@Override
	public void showError(String error) {
		this.showErrorDialog(getString(R.string.dialog_error_title), error);
	}

	@Override
	public void onNegative(String tag) {
		switch (tag) {
			case ANNULATE_DIALOG_TAG:
				break;
			default:
		}
	}

	@Override
	public void openRefundDetail(HistoryOperation newOperation) {
		// Opens the new refund operation's detail through the operations map and the host.
		openOperationDetails(newOperation.getId());
	}

	@Override
	public void onHistoryChanged(int operationId) {
		HistoryDetailListener historyDetailListener = getHistoryDetailListener();
		if (historyDetailListener != null) {
			historyDetailListener.onHistoryChanged();
		}
	}

	@Override
	public void addExtraInfo(String title, String moreInfo) {
		// Adds a title and value row to the extra section; the row is removed again by cleanViews.
		Typeface typeBold = TypefaceProvider.getTypeface(getContext(), 1);
		final View layout = getLayoutInflater().inflate(R.layout.history_sale_description_sale_detail, null);
		TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
		textView1.setTypeface(typeBold);
		textView1.setText(title);
		TextView textView2 = (TextView) layout.findViewById(R.id.textView2);
		textView2.setTypeface(typeBold);
		textView2.setText(moreInfo);
		this.extraLayout.addView(layout);
	}

	@Override
	public void showMap() {
		// Reveals the map button. A tap opens a geo query at the operation's coordinates, labelled
		// with the URL-encoded store name, or "Store" if encoding fails. For example, latitude
		// -34.6 and longitude -58.4 give geo:0,0?q=-34.6,-58.4(Name).
		mapButton.setVisibility(View.VISIBLE);
		mapButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String customer;
				try {
					customer = URLEncoder.encode(loginData.getSubsidiary().getIdentificationName(), "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
					customer = "Store";
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.ENGLISH, "geo:0,0?q=%s,%s(%s)", presenter.getHistoryOperation().getLatitude(), presenter.getHistoryOperation().getLongitude(), customer)));
				IntentExtensionsKt.tryStartActivity(intent, requireContext(), true, R.string.action_view_map);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// Logged on every resume, so returning to this screen counts as a new view.
		analyticsLogger.getValue().logEvent(new ScreenViewEvent("purchase_history_details", "MaterialModernHistoryDetailFragment"));
	}

	@Override
	public void onShowHtmlReceipt() {
		presenter.showHtmlReceipt();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the helpers' pending request state, which is what createPermissionHelper and
		// createActivityResultHelper restore.
		permissionHelper.saveState(outState);
		activityResultHelper.saveState(outState);
		super.onSaveInstanceState(outState);
	}


	// region summary actions

	@Override
	public void onPrintReceiptRequested() {
		// Bottom-sheet actions are forwarded to the presenter unchanged.
		presenter.onPrintReceiptRequested(this);

	}

	@Override
	public void onSeeDocumentRequested() {
		presenter.downloadReceipt();

	}

	@Override
	public void onSendReceiptByMailRequested() {
		presenter.onSendReceiptRequested();
	}

	@Override
	public void onSendReceiptBySmsRequested() {
		presenter.onSendReceiptBySmsRequested();
	}

	@Override
	public void onSendReceiptByWhatsappRequested() {
		presenter.onSendReceiptByWhatsaappRequested();

	}

	@Override
	public void onShareReceiptRequested() {
		presenter.onShareReceiptRequested();
	}

	@Override
	public void onShareToPrint() {
		presenter.onShareToPrint(requireContext());
	}

	// endregion

	//region printer related

	@Override
    public void showNoPaperPrintingErrorDialog() {
		// The no-paper warning offers a button to open the printer instructions and a dismiss
		// button.
		new GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
				.setTitle(R.string.printer_no_paper_error_title)
				.setContentText(R.string.printer_no_paper_error_content)
				.addButton(R.string.printer_no_paper_instructions_button, GenericAlertDialog.ButtonStyle.NORMAL, this::openPrinterInstructions)
				.addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS, MaterialModernHistoryDetailFragment::dismissUnit)
				.build(requireContext())
				.show();
	}

	@Override
	public void showDefaultPrintingErrorDialog() {
		showErrorDialog(getString(R.string.printer_generic_error_title), getString(R.string.printer_generic_error_content));
	}

	@Override
	public void showRemotePrintingErrorDialog() {
		showErrorDialog(getString(R.string.internal_error_title), getString(R.string.internal_error_content_single_line));
	}

	//endregion

	@Override
	public void showRationale(List<String> permissions, Function0<Unit> allowCallback, Function0<Unit> denyCallback) {
		// Shows only an allow button, which runs allowCallback.
		new GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
				.setTitle(R.string.location_permission_title)
				.setContentText(getString(com.ixvaza.commonresources.R.string.mandatory_location_permission_rationale))
				.addButton(com.ixvaza.commonresources.R.string.allow_access, GenericAlertDialog.ButtonStyle.NORMAL, () -> invokeRationaleCallback(allowCallback))
				.build(requireContext())
				.show();
	}

	/**
	 * Adapts the permission callback to the Unit-returning signature that the dialog button
	 * expects.
	 */
	private static Unit invokeRationaleCallback(Function0<Unit> callback) {
		callback.invoke();
		return Unit.INSTANCE;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ActivityExtensionsKt.setStatusBarColor(requireActivity());
		// Tied to the view lifecycle, so the callback is removed when the view is destroyed. Back
		// presses go to the presenter's onBackRequested.
		requireActivity().getOnBackPressedDispatcher().addCallback(
				getViewLifecycleOwner(),
				new OnBackPressedCallback(true) {
					@Override
					public void handleOnBackPressed() {
						presenter.onBackRequested();
					}
				}
		);
	}

	private void openOperationDetails(int id) {
		// An id missing from the map gives a null operation, which is still passed on together
		// with the id.
		HistoryOperation histOp = this.operations.get(Integer.toString(id));

		HistoryDetailListener historyDetailListener = getHistoryDetailListener();
		if (historyDetailListener != null) {
			historyDetailListener.onDetailsForOperationRequested(histOp, id);
		}
	}

	/**
	 * Package-level accessor that the tooltip helper classes use to reach the card-type tooltip
	 * view.
	 */
	static View getCardTypeTooltip(MaterialModernHistoryDetailFragment fragment) {
		return fragment.cardTypeTooltip;
	}
}
