/*
 * Converts history operations between org.json objects and HistoryOperation models, in both
 * directions. getOperationFrom reads the main history format. It first sends adjustment,
 * commission and chargeback entries to small parsers that share parseBaseFields. Every other sale
 * fills the full model, including taxes, discounts, recharge, bill, service and QR details.
 * getFeedbackOperationFrom and getRefundOperationFrom read two other layouts that use different
 * key names. obtainOperationsFrom and obtainRefundsOperationsFrom turn a JSON array string into an
 * id-keyed LinkedHashMap, and getStringJSONFrom writes such a map back out; nested refunds make
 * both parsing and writing recurse.
 */
package com.ixvaza.model;

import android.text.TextUtils;
import android.util.Log;

import com.telvavel.ixvaza.deserializers.BillStatusDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.NamedAmount;
import com.model.ixvaza.model.PaymentDetails;
import com.model.ixvaza.model.Recharge;
import com.model.ixvaza.model.ServicePayment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import wallet.state.WalletState;

import app.di.Injector;

import billing.BillInfo;
import billing.BillStatusWrapper;

import model.DefaultCurrencyProvider;

import app.models.DccModel;
import app.models.TransactionUsedReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;

public class HistoryOperationHelper {

	/**
	 * CREDIT and DEBIT are matched against paymentMethodType in getOperationFrom, while COMMISSION
	 * and CHARGEBACK are matched against the type field to pick a special parser.
	 */
	public static final String CREDIT = "CREDIT";
	public static final String DEBIT = "DEBIT";
	public static final String COMMISSION = "COMMISSION";
	public static final String CHARGEBACK = "CHARGEBACK";

	/**
	 * True only when a type field exists and HistoryOperationAdjustmentUtils recognizes it. A
	 * missing or unreadable type gives false instead of an exception, so the caller falls through
	 * to the other checks.
	 */
	private static boolean hasKnownType(JSONObject jo) {
		try {
			if (jo.has("type")) {
				String type = jo.getString("type");
				return HistoryOperationAdjustmentUtils.containsHistoryOperationType(type);
			}
			return false;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * Exact, case-sensitive match of type against CHARGEBACK; a missing or unreadable type gives
	 * false.
	 */
	private static boolean isChargeback(JSONObject jo) {
		try {
			if(jo.has("type"))
				return jo.getString("type").equals(CHARGEBACK);
			else
				return false;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * Exact, case-sensitive match of type against COMMISSION, with the same false fallback as the
	 * chargeback check.
	 */
	private static boolean isCommission(JSONObject jo) {
		try {
			if(jo.has("type"))
				return jo.getString("type").equals(COMMISSION);
			else
				return false;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * Builds Discount objects from entries holding discountName, discountAmount and
	 * discountPercentage. Each numeric field is read as text and then parsed. Any failure stops
	 * the loop and returns the discounts parsed so far.
	 */
	private static ArrayList<Discount> parseDiscounts(JSONArray jArray) {
		ArrayList<Discount> discounts = new ArrayList<Discount>();
		try {
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jo = jArray.getJSONObject(i);
				String name = jo.get("discountName").toString();
				double customAmount = Double.parseDouble(jo.get(
						"discountAmount").toString());
				double percentage = Double.parseDouble(jo.get(
						"discountPercentage").toString());

				IxvazaConstants.TaxAmountType type;
				double amount;

				// A fixed amount of zero means a percentage discount, and the fraction is scaled
				// by 100, so discountPercentage 0.15 becomes 15. Any nonzero discountAmount wins
				// and the percentage is ignored.
				if (customAmount == 0) { // Porcentaje
					type = IxvazaConstants.TaxAmountType.PERCENTAGE;
					amount = percentage * 100;
				} else { // Monto Fijo
					type = IxvazaConstants.TaxAmountType.CUSTOM_AMOUNT;
					amount = customAmount;
				}

				Discount discount = new Discount(type, amount, name);
				discounts.add(discount);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sort discounts by type
		if (discounts.size() > 1) {
			// Puts percentage discounts ahead of fixed amounts, so [fixed 5, 10%] becomes [10%,
			// fixed 5]. Collections.sort is stable, so entries of the same type keep their input
			// order.
			Collections.sort(discounts, new Comparator<Discount>() {
				@Override
				public int compare(Discount d1, Discount d2) {
					if (d1.getType() == d2.getType())
						return 0;
					else if (d1.getType() == IxvazaConstants.TaxAmountType.CUSTOM_AMOUNT)
						return 1;
					else
						return -1;
				}
			});
		}

		return discounts;
	}

	/**
	 * Re-parses the bill JSON text into a Gson tree so the registered BillStatusDeserializer can
	 * build the status wrapper. number and url are optional and stay null when absent or JSON
	 * null. Any failure, including one inside the deserializer, returns null instead of throwing.
	 */
	private static BillInfo parseBill(JSONObject jBill) {
		try {
			JsonObject jsonObject = (JsonObject) new JsonParser().parse(jBill.toString());
			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.registerTypeAdapter(BillStatusWrapper.class, new BillStatusDeserializer());
			Gson gson = gsonBuilder.create();
			BillStatusWrapper wrapper = gson.fromJson(jsonObject, BillStatusWrapper.class);

			String billNumber = null;
			if (jBill.has("number") && !jBill.isNull("number")) {
				billNumber = jBill.getString("number");
			}

			String billUrl = null;
			if (jBill.has("url") && !jBill.isNull("url")) {
				billUrl = jBill.getString("url");
			}

			return new BillInfo(wrapper, billNumber, billUrl);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * All seven fields are required. If any is missing or has the wrong type, the JSONException is
	 * caught here and null is returned.
	 */
	private static Recharge parseRecharge(JSONObject jsonObject) {
		Recharge rechargeResult = null;

		try {
			String orderId = jsonObject.getString("orderId");
			String companyName = jsonObject.getString("companyName");
			String companyCode = jsonObject.getString("companyCode");
			String companyIcon = jsonObject.getString("companyIcon");
			String subscriberPhoneNumber = jsonObject.getString("phone");
			Double commission = jsonObject.getDouble("commission");
			String type = jsonObject.getString("type");
			
			rechargeResult = new Recharge(orderId, companyName, companyCode,
					companyIcon, subscriberPhoneNumber, commission, type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return rechargeResult;
	}

	/**
	 * Marks the operation as an adjustment, with the kind mapped from the type string, before the
	 * shared base fields are read. A missing required base field propagates as JSONException.
	 */
	private static HistoryOperation parseAdjustOperation(JSONObject jo) throws JSONException {
		HistoryOperation operation = new HistoryOperation();
		Log.e("parse", "AdjustOperation");
		operation.setAdjustOperation(true, HistoryOperationAdjustmentUtils.historyOperationTypeToAdjustmentType(jo.getString("type")));
		parseBaseFields(jo, operation);
		return operation;
	}

	/**
	 * Reads the feedback layout, whose keys differ from getOperationFrom: the hash comes from
	 * operationCode, the customer from buyerId and buyerName, the currency from currency, products
	 * from items, and card data from the nested payment object. Missing required fields throw
	 * JSONException to the caller, while optional ones fall back as described below.
	 */
	public static HistoryOperation getFeedbackOperationFrom(JSONObject jo) throws JSONException {
		HistoryOperation historyOperation = new HistoryOperation();

		if ( jo.has( "id" ) ) {
			historyOperation.setId( jo.getInt( "id" ) );
			historyOperation.setInverse( false );
		}

		// Applied after id, so when both keys exist the refund id wins and the operation is marked
		// inverse.
		if ( jo.has( "refundId" ) ) {
			historyOperation.setId( jo.getInt( "refundId" ) );
			historyOperation.setInverse( true );
		}

		historyOperation.setHash( jo.getString( "operationCode" ) );
		// An empty or missing invoice number leaves the field unset rather than storing an empty
		// string.
		String invoiceNumber = jo.optString( "invoiceNumber", "" );
		if ( invoiceNumber.length() > 0 )
			historyOperation.setInvoiceNumber( invoiceNumber );

		/*Ticket number*/
		if ( jo.has( "ticketNumber" ) && !jo.isNull( "ticketNumber" ) ) {
			// Tries the value as text, then as an integer converted to text. If both fail, the
			// ticket number is left unset.
			try {
				historyOperation.setTicketNumber( jo.getString( "ticketNumber" ) );
			} catch ( Exception e ) {
				try {
					historyOperation.setTicketNumber( Integer.toString( jo.getInt( "ticketNumber" ) ) );
				} catch ( Exception e1 ) {
				}
			}
		}

		// A missing or non-integer operationId becomes 0, and a missing buyerId likewise becomes
		// client id 0 below.
		try {
			historyOperation.setOperationId( jo.getInt( "operationId" ) );
		} catch ( Exception e ) {
			historyOperation.setOperationId( 0 );
		}

		try {
			// Left unset when absent or not numeric, because the exception is swallowed.
			historyOperation.setIvaRefundAmount( jo.getDouble( "ivaRefundAmount" ) );
		} catch ( Exception e ) {
		}

		// The presence flag is what makes getStringJSONFrom write taxRefundAmount back out.
		if ( jo.has( "taxRefundAmount" ) ) {
			historyOperation.setHasTaxRefundAmount( true );
			historyOperation.setTaxRefundAmount( jo.getDouble( "taxRefundAmount" ) );
		}

		if ( jo.has( "adjustTipAvailable" ) && !jo.isNull( "adjustTipAvailable" ) ) {
			historyOperation.setAdjustTipAvailable( jo.getBoolean( "adjustTipAvailable" ) );
		}

		try {
			historyOperation.setClientId( jo.getInt( "buyerId" ) );
		} catch ( Exception e ) {
			historyOperation.setClientId( 0 );
		}

		// tipAmount is required here, and hasTip is derived from it, so a tip of 0 or less leaves
		// hasTip at its default.
		if ( jo.getDouble( "tipAmount" ) > 0 )
			historyOperation.setHasTip( true );

		// Cashback counts only when strictly positive; a zero or negative value leaves both
		// cashback fields unset.
		if ( jo.has( "cashbackAmount" ) )
			if ( jo.getDouble( "cashbackAmount" ) > 0 ) {
				historyOperation.setHasCashback( true );
				historyOperation.setCashbackAmount( jo.getDouble( "cashbackAmount" ) );
			}

		historyOperation.setEmail( jo.getString( "email" ) );
		historyOperation.setCanceled( jo.getBoolean( "canceled" ) );
		historyOperation.setTotal( jo.getDouble( "totalAmount" ) );
		// This layout has no separate cash total, so totalCash mirrors totalAmount.
		historyOperation.setTotalCash( jo.getDouble( "totalAmount" ) );
		if ( jo.has( "subtotalAmount" ) )
			historyOperation.setSubtotalAmount( jo.getDouble( "subtotalAmount" ) );
		historyOperation.setTipAmount( jo.getDouble( "tipAmount" ) );
		historyOperation.setDiscountAmount( jo.getDouble( "discountAmount" ) );
		historyOperation.setTaxAmount( jo.getDouble( "taxAmount" ) );
		historyOperation.setUserId( jo.getInt( "userId" ) );
		historyOperation.setUserName( jo.getString( "userName" ) );

		// Both date keys are tried. When both are readable, createdAt is applied second and
		// overrides created.
		try {
			historyOperation.setDateTime( jo.getString( "created" ) );
		} catch ( Exception e ) {
		}

		try {
			historyOperation.setDateTime( jo.getString( "createdAt" ) );
		} catch ( Exception e ) {
		}

		historyOperation.setHasRefund( jo.getBoolean( "hasRefund" ) );
		historyOperation.setClose( jo.getBoolean( "isClose" ) );
		historyOperation.setLocalTimezone( jo.getString( "localTimezone" ) );
		historyOperation.setCanRefund( jo.getBoolean( "canRefund" ) );
		historyOperation.setCanAnnulate( jo.getBoolean( "canAnnulate" ) );
		historyOperation.setLatitude( jo.getString( "latitude" ) );
		historyOperation.setLongitude( jo.getString( "longitude" ) );
		historyOperation.setClientName( jo.getString( "buyerName" ) );
		historyOperation.setCurrencyCode( jo.getString( "currency" ) );
		// Products use the feedback product parser, but refunds go through obtainOperationsFrom
		// and so must be in the main history format.
		historyOperation.setHistorySaleProducts( HistoryProductHelper.obtainHistorySaleProductsFeedbackFrom( jo.getJSONArray( "items" ).toString() ) );
		historyOperation.setRefunds( HistoryOperationHelper.obtainOperationsFrom( jo.getJSONArray( "refunds" ).toString() ) );

		JSONObject paymentObj = jo.getJSONObject( "payment" );
		// The method is stored upper-cased, and that stored value is what the cash check below
		// compares; any non-cash method then requires issuerName.
		historyOperation.setPaymentMethod( paymentObj.getString( "method" ).toUpperCase() );

		if ( paymentObj.has( "cardNumber" ) ) {
			historyOperation.setPan( paymentObj.getString( "cardNumber" ) );
		}

		if ( paymentObj.has( "cardHolderName" ) ) {
			historyOperation.setCardHolderName( paymentObj.getString( "cardHolderName" ) );
		}

		// Solo cuando es un pago con tarjeta hay issuer
		if ( !historyOperation.getPaymentMethod().equals( IxvazaConstants.PAYMENT_METHOD_CASH ) ) {
			historyOperation.setIssuerName( paymentObj.getString( "issuerName" ) );
		}

		// Installments default to 1 in this layout, unlike getOperationFrom, which defaults to 0.
		try {
			historyOperation.setInstallments( paymentObj.getInt( "installments" ) );
		} catch ( Exception e ) {
			historyOperation.setInstallments( 1 );
		}

		return historyOperation;

	}

	/**
	 * Routes special types first. Adjustment types recognized by HistoryOperationAdjustmentUtils
	 * are checked before COMMISSION and CHARGEBACK, so a type that utility matches is parsed as an
	 * adjustment. Everything else is read as a full sale: missing required fields throw
	 * JSONException, and a QR operation without its qr object returns null.
	 */
	public static HistoryOperation getOperationFrom(JSONObject jo) throws JSONException {
		// The configuration value is read only when canAnnulateWithoutCard is absent from the
		// JSON.
		Lazy<AppConfiguration> appConfiguration = Injector.inject( AppConfiguration.class );
		HistoryOperation historyOperation = new HistoryOperation();
		if (hasKnownType(jo)){
			return parseAdjustOperation(jo);
		}else if (isCommission(jo)){
			return parseCommissionOperation(jo);
		}else if (isChargeback(jo)){
			return parseChargebackOperation(jo);
		}

		historyOperation.setId(jo.getInt("id"));
		historyOperation.setHash(jo.getString("hash"));

		if ( jo.has( "authorizationCode" ) && !jo.isNull( "authorizationCode" ) ) {
			historyOperation.setAuthorizationCode( jo.getString( "authorizationCode" ) );
		}

		if ( jo.has( "referenceNumber" ) && !jo.isNull( "referenceNumber" ) ) {
			historyOperation.setReferenceNumber( jo.getString( "referenceNumber" ) );
		}

		if ( jo.has( "remoteOperationId" ) && !jo.isNull( "remoteOperationId" ) ) {
			historyOperation.setExternalOperationId( jo.getString( "remoteOperationId" ) );
		}

		if ( jo.has( "ticketNumber" ) && !jo.isNull( "ticketNumber" ) ) {
			try {
				historyOperation.setTicketNumber( jo.getString( "ticketNumber" ) );
			} catch ( Exception e ) {
				try {
					historyOperation.setTicketNumber( Integer.toString( jo.getInt( "ticketNumber" ) ) );
				} catch ( Exception e1 ) {
				}
			}
		}

		if ( jo.has( "terminalID" ) && !jo.isNull( "terminalID" ) ) {
			historyOperation.setTerminalID( jo.getString( "terminalID" ) );
		}

		// optDouble gives 0 when the key is missing or not numeric, and only a positive amount is
		// stored.
		double ivaRefundAmount = jo.optDouble( "ivaRefundAmount", 0 );
		if ( ivaRefundAmount > 0 ) {
			historyOperation.setIvaRefundAmount( ivaRefundAmount );
		}
		String invoiceNumber = jo.optString( "invoiceNumber", "" );
		if ( invoiceNumber.length() > 0 )
			historyOperation.setInvoiceNumber( invoiceNumber );

		// Keeps only taxes with a non-empty name and a nonzero amount, priced in the operation's
		// currencyCode, which must be present. Example: [{name IVA, amount 21}, {name empty,
		// amount 5}, {name X}] keeps only IVA 21. If none survive, taxes stay unset rather than
		// empty.
		if ( jo.has( "taxes" ) ) {
			JSONArray taxesArray = jo.getJSONArray( "taxes" );
			ArrayList<NamedAmount> taxes = new ArrayList<NamedAmount>();
			for ( int i = 0; i < taxesArray.length(); i++ ) {
				JSONObject taxJSon = taxesArray.getJSONObject( i );
				String name = "";
				MaterialMoney materialTaxAmount = new MaterialMoney( 0, DefaultCurrencyProvider.getInstance().getCurrencyFor( jo.getString( "currencyCode" ) ) );
				if ( taxJSon.has( "name" ) ) {
					name = taxJSon.getString( "name" );
				}

				if ( taxJSon.has( "amount" ) ) {
					double taxAmount = taxJSon.getDouble( "amount" );
					materialTaxAmount = new MaterialMoney( taxAmount, DefaultCurrencyProvider.getInstance().getCurrencyFor( jo.getString( "currencyCode" ) ) );
				}

				if ( !TextUtils.isEmpty( name ) && !materialTaxAmount.isZero() ) {
					NamedAmount namedAmount = new NamedAmount( name, materialTaxAmount );
					taxes.add( namedAmount );
				}
			}
			if ( !taxes.isEmpty() ) {
				historyOperation.setTaxes( taxes );
			}
		}

		if ( jo.has( "taxRefundAmount" ) && !jo.isNull( "taxRefundAmount" ) ) {
			historyOperation.setTaxRefundAmount( jo.getDouble( "taxRefundAmount" ) );
		}

		if ( jo.has( "taxRefundAmount" ) && !jo.isNull( "taxRefundAmount" ) ) {
			historyOperation.setTaxRefundAmount( jo.getDouble( "taxRefundAmount" ) );
		}

		// An empty paymentMethodId string is skipped here; the field is read again further down
		// with a fallback to 0.
		if ( jo.has( "paymentMethodId" ) && !jo.isNull( "paymentMethodId" ) && !jo.getString( "paymentMethodId" ).isEmpty() ) {
			historyOperation.setPaymentMethodId( jo.getInt( "paymentMethodId" ) );
		}

		if ( jo.has( "paymentMethodName" ) && !jo.isNull( "paymentMethodName" ) ) {
			historyOperation.setPaymentMethodName( jo.getString( "paymentMethodName" ) );
		}

		if ( jo.has( "adjustTipAvailable" ) && !jo.isNull( "adjustTipAvailable" ) ) {
			historyOperation.setAdjustTipAvailable( jo.getBoolean( "adjustTipAvailable" ) );
		}

		// A missing or non-integer customerId becomes client id 0.
		try {
			historyOperation.setClientId( jo.getInt( "customerId" ) );
		} catch ( Exception e ) {
			historyOperation.setClientId( 0 );
		}

		historyOperation.setEmail( jo.getString( "email" ) );
		historyOperation.setClientName( jo.getString( "customerName" ) );
		historyOperation.setHasRefund( jo.getBoolean( "hasRefund" ) );

		// When either read fails, installments falls back to 0.
		try {

			historyOperation.setImageUrl( jo.getString( "issuerImageUrl" ) );
			historyOperation.setInstallments( jo.getInt( "installments" ) );
		} catch ( Exception e ) {
			historyOperation.setInstallments( 0 );
		}
		historyOperation.setPaymentMethod( jo.getString( "paymentMethod" ) );
		historyOperation.setTotal( jo.getDouble( "total" ) );
		if ( jo.has( "subtotalAmount" ) )
			historyOperation.setSubtotalAmount( jo.getDouble( "subtotalAmount" ) );
		// financedTotal is optional and defaults to 0.
		try {
			historyOperation.setFinancedTotal( jo.getDouble( "financedTotal" ) );
		} catch ( Exception e ) {
			historyOperation.setFinancedTotal( 0 );
		}

		// terminal and dcc are nested objects mapped with plain Gson from their JSON text.
		if ( jo.has( "terminal" ) && !jo.isNull( "terminal" ) ) {
			Gson gson = new GsonBuilder().create();
			historyOperation.setReader( gson.fromJson( jo.get( "terminal" ).toString(), TransactionUsedReader.class ) );
		}

		if ( jo.has( "dcc" ) && !jo.isNull( "dcc" ) ) {
			Gson gson = new GsonBuilder().create();
			historyOperation.setDcc( gson.fromJson( jo.get( "dcc" ).toString(), DccModel.class ) );
		}

		// serviceAmount is optional and defaults to 0, while totalCash below is required.
		historyOperation.setServiceAmount( jo.optDouble( "serviceAmount", 0 ) );
		historyOperation.setTotalCash( jo.getDouble( "totalCash" ) );
		historyOperation.setUserName( jo.getString( "userName" ) );
		// userId is optional and left unset on failure; getStringJSONFrom writes it only when it
		// is non-null.
		try {
			historyOperation.setUserId( jo.getInt( "userId" ) );
		} catch ( Exception e ) {
		}
		historyOperation.setCanceled( jo.getBoolean( "canceled" ) );
		historyOperation.setDateTime( jo.getString( "dateTime" ) );
		historyOperation.setCreatedAt( jo.getInt( "createdAt" ) );
		historyOperation.setHasTip( jo.getBoolean( "hasTip" ) );
		historyOperation.setPan( jo.getString( "pan" ) );
		historyOperation.setIssuerName( jo.getString( "issuerName" ) );
		historyOperation.setCurrencyCode( jo.getString( "currencyCode" ) );
		historyOperation.setLatitude( jo.getString( "latitude" ) );
		historyOperation.setLongitude( jo.getString( "longitude" ) );
		if ( jo.has( "cardHolderName" ) ) {
			historyOperation.setCardHolderName( jo.getString( "cardHolderName" ) );
		}
		if ( jo.has( "cardHolderDocument" ) ) {
			historyOperation.setCardHolderDocument( jo.getString( "cardHolderDocument" ) );
		}

		if ( jo.has( "cardHolderDocumentType" ) ) {
			historyOperation.setCardHolderDocumentType( jo.getString( "cardHolderDocumentType" ) );
		}

		historyOperation.setLocalTimezone( jo.getString( "localTimezone" ) );
		historyOperation.setCanRefund( jo.getBoolean( "canRefund" ) );

		if ( jo.has( "canRefundWithoutCard" ) ) {
			historyOperation.setCanRefundWithoutCard( jo.getBoolean( "canRefundWithoutCard" ) );
		}
		historyOperation.setCanAnnulate( jo.getBoolean( "canAnnulate" ) );

		// When the server omits this flag, annulation without card falls back to the app-wide
		// configuration setting.
		if ( jo.has( "canAnnulateWithoutCard" ) ) {
			historyOperation.setCanAnnulateWithoutCard( jo.getBoolean( "canAnnulateWithoutCard" ) );
		} else {
			historyOperation.setCanAnnulateWithoutCard( appConfiguration.getValue().getHasAnnulationWithoutCard() );
		}

		historyOperation.setInverse( jo.getBoolean( "isInverse" ) );
		historyOperation.setTipAmount( jo.getDouble( "tipAmount" ) );
		historyOperation.setTaxAmount( jo.getDouble( "taxAmount" ) );

		// Any nonzero cashback, including a negative one, sets hasCashback, whereas the feedback
		// parser requires a positive amount.
		if ( jo.has( "cashbackAmount" ) && !jo.isNull( "cashbackAmount" ) ) {
			historyOperation.setHasCashback( jo.getDouble( "cashbackAmount" ) != 0 );
			historyOperation.setCashbackAmount( jo.getDouble( "cashbackAmount" ) );
		}

		// costPerInstallments is an object whose value field holds the cost.
		if ( jo.has( "costPerInstallments" ) ) {
			final JSONObject costPerInstallmentsObj = jo
					.getJSONObject( "costPerInstallments" );
			Double costPerInstallments = costPerInstallmentsObj.getDouble( "value" );
			historyOperation.setInstallmentsCost( costPerInstallments );
		}

		try {
			historyOperation.setClose( jo.getBoolean( "isClose" ) );
		} catch ( JSONException e ) {
			// field not present
			historyOperation.setClose( false );
		}

		historyOperation.setDiscountAmount( jo.getDouble( "discountAmount" ) );

		// A value that cannot be read as an integer falls back to 0 here instead of stopping the
		// parse.
		if ( jo.has( "paymentMethodId" ) && !jo.isNull( "paymentMethodId" ) ) {
			try {
				historyOperation.setPaymentMethodId( jo.getInt( "paymentMethodId" ) );
			} catch ( Exception e ) {
				e.printStackTrace();
				historyOperation.setPaymentMethodId( 0 );
			}
		}

		historyOperation.setExternalReceipt( jo.optString( "externalReceipt", "" ) );

		// Only inverse operations carry a link back to the sale they reverse.
		if ( historyOperation.isInverse() ) {
			if ( jo.has( "referenceSaleId" ) ) {
				historyOperation.setOriginalSaleId( jo.getInt( "referenceSaleId" ) );
			}
		}

		try {
			historyOperation.setOperationId( jo.getInt( "operationId" ) );
		} catch ( Exception e ) {
			historyOperation.setOperationId( 0 );
		}

		// saleProducts and refunds are required arrays. refunds goes through obtainOperationsFrom,
		// so nested refunds are parsed with this same method.
		historyOperation.setHistorySaleProducts( HistoryProductHelper.obtainHistorySaleProductsFrom( jo.getJSONArray( "saleProducts" ).toString() ) );
		historyOperation.setRefunds( HistoryOperationHelper.obtainOperationsFrom( jo.getJSONArray( "refunds" ).toString() ) );

		// Annulation and discounts are optional, and any failure leaves them unset.
		try {
			historyOperation.setAnnulation( AnnulationHelper.obtainAnnulationFrom( jo.getJSONObject( "annulation" ) ) );
		} catch ( Exception e ) {

		}
		try {
			historyOperation.setAppliedDiscounts( parseDiscounts( jo.getJSONArray( "discounts" ) ) );
		} catch ( Exception e ) {

		}
		// The flag is set before parsing so the catch can reset it if anything throws; without a
		// recharge object the flag is false.
		if ( jo.has( "recharge" ) && !jo.isNull( "recharge" ) ) {
			try {
				historyOperation.setIsRechargeOperation(true);
				historyOperation.setRecharge(parseRecharge(jo.getJSONObject( "recharge" )));
			} catch ( Exception e ) {
				e.printStackTrace();
				historyOperation.setIsRechargeOperation(false);
			}
		} else {
			historyOperation.setIsRechargeOperation(false);
		}
		if ( jo.has( "promotionName" ) && jo.getString( "promotionName" ) != null && !jo.getString( "promotionName" ).isEmpty() ) {
			historyOperation.setPromotionName( jo.getString( "promotionName" ) );
		}
		// A bill that cannot be parsed is stored as null.
		if ( jo.has( "bill" ) && !jo.isNull( "bill" ) ) {
			try {
				historyOperation.setBillInfo( parseBill( jo.getJSONObject( "bill" ) ) );
			} catch ( Exception e ) {
				e.printStackTrace();
				historyOperation.setBillInfo( null );
			}
		}

		// jo.get returns the raw value, so this check matches only when type is the string
		// SERVICE.
		if ( jo.has( "type" ) && !jo.isNull( "type" ) && jo.get( "type" ).equals( "SERVICE" ) ) {

			JSONObject service = jo.getJSONObject( "service" );

			ServicePayment servicePaymentOperation = new ServicePayment(
					service.getString( "companyName" ),
					service.getString( "retrievalReferenceNumber" ),
					service.getString( "referenceId" ),
					service.getString( "customerDetail" ),
					service.getDouble( "commission" ),
					service.getString( "serviceName" ) );

			historyOperation.setServicePaymentOperation( servicePaymentOperation );
			// A service payment replaces the parsed product list with one item named after the
			// service, with quantity 1, the operation total as its amount and record id 1.
			// Example: a total of 250 gives a single line of 1 x 250.
			PaymentDetails itemService = new PaymentDetails();
			itemService.setName( historyOperation.getServicePaymentOperation().getName() );
			itemService.setQuantity( 1 );
			itemService.setAmount( historyOperation.getTotal() );
			itemService.setRecordId(1);

			LinkedHashMap<String, PaymentDetails> historySaleproducts = new LinkedHashMap<String, PaymentDetails>();
			historySaleproducts.put( String.valueOf( itemService.getId() ), itemService );

			historyOperation.setHistorySaleProducts( historySaleproducts );

		}

		// A QR operation must carry a qr object. Without it, null is returned even though the
		// other fields were already read, so callers must handle null.
		if ( jo.has( "type" ) && !jo.isNull( "type" ) && jo.get( "type" ).equals( "QR" ) ) {
			if ( !jo.has( "qr" ) ) {
				return null;
			}
			historyOperation.setWalletQrPayment( true );
			historyOperation.setQrTagId( jo.getJSONObject( "qr" ).getString( "tagId" ) );
		}

		if ( jo.has( "promotionName" ) && jo.getString( "promotionName" ) != null && !jo.getString( "promotionName" ).isEmpty() ) {
			historyOperation.setPromotionName( jo.getString( "promotionName" ) );
		}

		if ( jo.has( "inputMode" ) && !jo.isNull( "inputMode" ) ) {
			historyOperation.setUsedCardType( jo.getString( "inputMode" ) );
		}

		// Maps paymentMethodType to a wallet state: DEBIT to Unlocked, CREDIT to Locked, and any
		// other value, or no value, to Suspended.
		if ( jo.has( "paymentMethodType" ) && !jo.isNull( "paymentMethodType" ) ) {
			String paymentMethodType = jo.getString( "paymentMethodType" );
			switch ( paymentMethodType ) {
				case DEBIT:
					historyOperation.setPaymentMethodType( WalletState.ActiveState.Unlocked.INSTANCE );
					break;
				case CREDIT:
					historyOperation.setPaymentMethodType( WalletState.ActiveState.Locked.INSTANCE );
					break;
				default:
					historyOperation.setPaymentMethodType( WalletState.ActiveState.Suspended.INSTANCE );
					break;
			}
		} else {
			historyOperation.setPaymentMethodType( WalletState.ActiveState.Suspended.INSTANCE );
		}

		// title and message are each optional and stay null when missing.
		if ( jo.has( "refundDisabledReason" ) ) {
			JSONObject refundDisabledReasonJson = jo.getJSONObject( "refundDisabledReason" );
			String title = refundDisabledReasonJson.has( "title" ) ? refundDisabledReasonJson.getString( "title" ) : null;
			String message = refundDisabledReasonJson.has( "message" ) ? refundDisabledReasonJson.getString( "message" ) : null;
			historyOperation.setRefundReason( new RefundReason( title, message ) );
		}

		return historyOperation;

	}

	/**
	 * Reads the refund layout. The id doubles as the hash in text form, amount fills both total
	 * and totalCash, and the timezone key is spelled localTimeZone. Every field is required, so
	 * any missing key throws JSONException.
	 */
	public static HistoryOperation getRefundOperationFrom(JSONObject jo) throws JSONException {
		HistoryOperation historyOperation = new HistoryOperation();

		historyOperation.setId(jo.getInt("refundId"));
		historyOperation.setHash(Integer.toString(jo.getInt("refundId")));
		historyOperation.setDateTime(jo.getString("created"));
		historyOperation.setTotal(jo.getDouble("amount"));
		historyOperation.setTotalCash(jo.getDouble("amount"));
		historyOperation.setLocalTimezone(jo.getString("localTimeZone"));
		historyOperation.setCanceled(jo.getBoolean("canceled"));
		historyOperation.setLatitude(jo.getString("latitude"));
		historyOperation.setLongitude(jo.getString("longitude"));
		historyOperation.setClose(jo.getBoolean("isClose"));
		historyOperation.setPan(jo.getString("cardNumber"));
		historyOperation.setCardHolderName(jo.getString("cardHolderName"));
		historyOperation.setUserName(jo.getString("userName"));

		return historyOperation;
	}

	/**
	 * Writes each operation, in map order, into a JSON array string. It uses the keys
	 * getOperationFrom reads plus a few extra ones such as trxId and hasCashback. If writing an
	 * operation throws, that operation is skipped and the rest are still written.
	 */
	public static String getStringJSONFrom(LinkedHashMap<String, HistoryOperation> refunds) {
		JSONArray jsArray = new JSONArray();
		for (HistoryOperation refund : refunds.values()) {

			JSONObject jo = new JSONObject();
			try {
				jo.put("id", refund.getId());
				jo.put("hash", refund.getHash());
				// org.json's put removes the key when the value is null, so null fields are left
				// out of the output.
				jo.put("terminalID", refund.getTerminalID());
				jo.put("referenceNumber", refund.getReferenceNumber());
				jo.put("trxId", refund.getTrxId());
				jo.put("customerName", refund.getClientName());
				jo.put("hasRefund", refund.isHasRefund());
				jo.put("installments", refund.getInstallments());
				jo.put("paymentMethod", refund.getPaymentMethod());
				jo.put("total", refund.getTotal());
				jo.put("totalCash", refund.getTotalCash());
				jo.put("userName", refund.getUserName());
				jo.put("canceled", refund.isCanceled());
				jo.put("dateTime", refund.getDateTime());
				jo.put("createdAt", refund.getCreatedAt());
				jo.put("hasTip", refund.isHasTip());
				jo.put("hasCashback", refund.hasCashback());
				jo.put("pan", refund.getPan());
				jo.put("issuerName", refund.getIssuerName());
				jo.put("currencyCode", refund.getCurrencyCode());
				jo.put("latitude", refund.getLatitude());
				jo.put("longitude", refund.getLongitude());
				jo.put("cardHolderName", refund.getCardHolderName());
				jo.put( "cardHolderDocument", refund.getCardHolderDocument() );
				jo.put( "cardHolderDocumentType", refund.getCardHolderDocumentType() );
				jo.put("localTimezone", refund.getLocalTimezone());
				jo.put("canRefund", refund.isCanRefund());
				jo.put("canAnnulate", refund.isCanAnnulate());
				jo.put("isInverse", refund.isInverse());
				jo.put("tipAmount", refund.getTipAmount());
				jo.put("cashbackAmount", refund.getCashbackAmount());
				jo.put("taxAmount", refund.getTaxAmount());
				jo.put("serviceAmount", refund.getServiceAmount());
				jo.put("isClose", refund.isClose());
				jo.put("operationId", refund.getOperationId());
				if ( refund.getUserId() != null ) {
					jo.put( "userId", refund.getUserId() );
				}
				jo.put("customerId", refund.getClientId());
				jo.put("email", refund.getEmail());
				jo.put("discountAmount", refund.getDiscountAmount());
				jo.put("invoiceNumber", refund.getInvoiceNumber());
				jo.put("ivaRefundAmount", refund.getIvaRefundAmount());
				jo.put("paymentMethodName", refund.getPaymentMethodName());
				jo.put("adjustTipAvailable", refund.isAdjustTipAvailable());
				jo.put("issuerImageUrl", refund.getImageUrl());
				jo.put("externalReceipt", refund.getExternalReceipt());
				// taxRefundAmount is written only when the presence flag is set.
				if (refund.isHasTaxRefundAmount()) {
					jo.put("taxRefundAmount", refund.getTaxRefundAmount());
				}

				// Historial de productos
				String salesProducts = HistoryProductHelper
						.getStringFrom(refund.getHistorySaleProducts());
				// Products and annulation come back as strings from their helpers and are
				// re-parsed, so they nest as JSON values rather than as quoted text.
				JSONArray products = new JSONArray(salesProducts);
				jo.put("saleProducts", products);

				// Recurses over nested refunds, mirroring the recursive parse in getOperationFrom.
				String refundsString = getStringJSONFrom(refund.getRefunds());
				JSONArray refundsJSArray = new JSONArray(refundsString);
				jo.put("refunds", refundsJSArray);

				String annulationStr = AnnulationHelper
						.getStringJSONFrom(refund.getAnnulation());
				JSONObject annulationJObject = new JSONObject(annulationStr);
				jo.put("annulation", annulationJObject);

				jsArray.put(jo);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return jsArray.toString();
	}

    /**
     * Marks a chargeback and then reads only the shared base fields.
     */
    private static HistoryOperation parseChargebackOperation(JSONObject jo) throws JSONException{
        HistoryOperation operation = new HistoryOperation();
        Log.e("parse", "ChargeBackOperation");
        operation.setAChargeBackOperation(true);
        parseBaseFields(jo, operation);
        return operation;
    }
	
	/**
	 * Works like the chargeback parser but sets the commission flag instead.
	 */
	private static HistoryOperation parseCommissionOperation(JSONObject jo) throws JSONException{
		HistoryOperation operation = new HistoryOperation();
		Log.e("parse", "CommissionOperation");
		operation.setComissionOperation(true);
		parseBaseFields(jo, operation);
		return operation;
	} 

	/**
	 * Fills the fields shared by adjustment, commission and chargeback entries and returns the
	 * same object it was given. referenceNumber and referenceId are read only when both keys
	 * exist; if either read fails, they are reset to an empty string and 0. id, currencyCode,
	 * total, dateTime, createdAt and issuerImageUrl are required, and paymentMethod is set to an
	 * empty string.
	 */
	private static HistoryOperation parseBaseFields(JSONObject jo, HistoryOperation operation) throws JSONException{
		if (jo.has("referenceNumber") && jo.has("referenceId")) {
			try {
				operation.setReferenceNumber(jo.getString("referenceNumber"));
				Log.e("referenceNumber", "ok");
				operation.setOriginalSaleId( jo.getInt( "referenceId" ) );
				Log.e("originalSaleId", "ok");
			} catch (JSONException e) {
				operation.setReferenceNumber("");
				operation.setOriginalSaleId(0);
				Log.e("reference/originalSale","not ok");
			}
		}
		operation.setId(jo.getInt("id"));
		operation.setCurrencyCode(jo.getString("currencyCode"));
		operation.setTotal(jo.getDouble("total"));
		operation.setDateTime(jo.getString("dateTime"));
		operation.setCreatedAt(jo.getInt("createdAt"));
		operation.setImageUrl(jo.getString("issuerImageUrl"));
		operation.setPaymentMethod("");

		return operation;
	}
	
	/**
	 * Returns an empty map for null or empty input. Entries are keyed by id as text, in array
	 * order; a repeated id replaces the earlier value but keeps the earlier position. A
	 * JSONException from any element stops the loop, so the map holds only the operations parsed
	 * before it.
	 */
	public static LinkedHashMap<String, HistoryOperation> obtainOperationsFrom(
			String historyOperationsJSON) {

		LinkedHashMap<String, HistoryOperation> historyOperations = new LinkedHashMap<String, HistoryOperation>();
		if (historyOperationsJSON != null) {
			if (historyOperationsJSON.length() > 0) {

				try {

					JSONArray jsonHistoryOperationArray = new JSONArray(
							historyOperationsJSON);

					for (int i = 0; i < jsonHistoryOperationArray.length(); i++) {
						JSONObject jsonHistoryOperationObject = jsonHistoryOperationArray
								.getJSONObject(i);

						HistoryOperation historyOperation = getOperationFrom(jsonHistoryOperationObject);

						// QR operations without QR data are skipped
						if (historyOperation != null) {
							historyOperations.put(Integer.toString(historyOperation
									.getId()), historyOperation);
						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		return historyOperations;
	}

	/**
	 * Same contract as obtainOperationsFrom, but each element is read with getRefundOperationFrom,
	 * which never returns null, so no null check is needed.
	 */
	public static LinkedHashMap<String, HistoryOperation> obtainRefundsOperationsFrom(String historyOperationsJSON) {

		LinkedHashMap<String, HistoryOperation> historyOperations = new LinkedHashMap<String, HistoryOperation>();
		JSONArray jsonHistoryOperationArray = new JSONArray();

		if (historyOperationsJSON != null) {
			if (historyOperationsJSON.length() > 0) {

				try {

					jsonHistoryOperationArray = new JSONArray(
							historyOperationsJSON);

					for (int i = 0; i < jsonHistoryOperationArray.length(); i++) {
						JSONObject jsonHistoryOperationObject = jsonHistoryOperationArray
								.getJSONObject(i);

						HistoryOperation historyOperation = getRefundOperationFrom(jsonHistoryOperationObject);

						historyOperations.put(Integer.toString(historyOperation
								.getId()), historyOperation);

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		return historyOperations;
	}
	
}
