/*
 * Keeps the payment methods in an insertion-ordered map keyed by string. It persists them through
 * PreferencesFacade under KEY_PAYMENT_METHODS in the "IxvaZa" store. The constructor loads any
 * saved map, and the saveAndSet methods replace the in-memory map and write it back. Loading and
 * JSON parsing both register PaymentMethodHashMapDeserializer for the map type.
 */
package com.ixvaza.model;

import android.content.Context;

import com.ixvaza.utils.httpClient.deserializers.PaymentMethodHashMapDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.model.ixvaza.model.IxvazaConstants;

import app.prefs.PreferencesFacade;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class PaymentMethodManager {

	private Context context;
	private LinkedHashMap<String, PaymentMethod> paymentMethods;
	
	public PaymentMethodManager(Context context) {
		this.context = context;
		// Starts empty before loading, so if nothing is stored or loading fails, getPaymentMethods
		// returns an empty map rather than null.
		paymentMethods = new LinkedHashMap<String, PaymentMethod>();
		retrievePaymentMethodsFromPhone();
	}

	public LinkedHashMap<String, PaymentMethod> getPaymentMethods() {
		// Returns the held map itself, so changes made through it alter the manager's state; in
		// this class only the saveAndSet calls persist it.
		return paymentMethods;
	}
	
	public List<PaymentMethod> getPaymentMethodList() {
		// Builds a fresh list in the map's insertion order; changing the list leaves the map
		// untouched.
		List<PaymentMethod> list = new ArrayList<>();

        Collection<PaymentMethod> pms = getPaymentMethods().values();
        for (PaymentMethod pm : pms) {
            list.add(pm);
        }
		return list;
	}
	
	public void retrievePaymentMethodsFromPhone() {
        Type hashMapToken = new TypeToken<LinkedHashMap<String, PaymentMethod>>() {
        }.getType();

        GsonBuilder gsonBuilderGet = new GsonBuilder();
        gsonBuilderGet.registerTypeAdapter(hashMapToken, new PaymentMethodHashMapDeserializer());

        try {
        	LinkedHashMap<String, PaymentMethod> mPaymentMethods = (LinkedHashMap<String, PaymentMethod>) PreferencesFacade.getObjectWithBuilder(IxvazaConstants.KEY_PAYMENT_METHODS, context, "IxvaZa", hashMapToken, gsonBuilderGet);

            if (mPaymentMethods != null) {
            	this.paymentMethods = mPaymentMethods;
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
   	}
	
	public void saveAndSetPaymentMethods(String json) {
        Type hashMapToken = new TypeToken<LinkedHashMap<String, PaymentMethod>>() {}.getType();

        GsonBuilder gsonBuilderPut = new GsonBuilder();
        gsonBuilderPut.registerTypeAdapter(hashMapToken, new PaymentMethodHashMapDeserializer());
        Gson gson = gsonBuilderPut.create();

        try {
            // A null parse result or a parse exception leaves the current map and the stored copy
            // unchanged; if storing throws, the in-memory map has already been replaced.
            LinkedHashMap<String, PaymentMethod> mPaymentMethods = gson.fromJson(json, hashMapToken);

            if (mPaymentMethods != null) {
            	this.paymentMethods = mPaymentMethods;
                PreferencesFacade.putObject(IxvazaConstants.KEY_PAYMENT_METHODS, mPaymentMethods, context, "IxvaZa");
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	public void saveAndSetPaymentMethods(LinkedHashMap<String, PaymentMethod> paymentMethods) {
        if (paymentMethods != null) {
        	this.paymentMethods = paymentMethods;
            PreferencesFacade.putObject(IxvazaConstants.KEY_PAYMENT_METHODS, paymentMethods, context, "IxvaZa");
        }
	}
}
