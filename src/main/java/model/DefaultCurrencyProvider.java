/*
 * Keeps one shared list of currencies, cached in app preferences. init loads the saved list, or
 * starts an empty one, through update. update replaces the in-memory list and writes it back to
 * preferences. Lookups by code scan that list in order, so init or update must run before
 * getCurrencyFor, hasCurrencyWithCode or getAllCurrencies return real data.
 */
package model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.model.ixvaza.model.MaterialCurrency;

import java.util.ArrayList;
import java.util.List;

import lookup.CurrencyProvider;
import app.prefs.PreferencesFacade;
import app.resources3.MaterialCurrencyListener;

public class DefaultCurrencyProvider implements CurrencyProvider, MaterialCurrencyListener {

    private static final String CURRENCIES_KEY = "currencyProvider.currencies";

    private Context context;
    private static DefaultCurrencyProvider INSTANCE = null;

    @SerializedName("currencies")
    private ArrayList<MaterialCurrency> currencies;

    private Context getContext() {
        return context;

    }

    /**
     * Creates the single instance lazily on first call. The method is synchronized, so concurrent
     * first calls share one object.
     */
    public static synchronized DefaultCurrencyProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DefaultCurrencyProvider();
        }
        return INSTANCE;
    }

    public List<MaterialCurrency> getAllCurrencies() {
        return currencies;
    }

    @Override
    public MaterialCurrency getCurrencyFor(String code) {

        // Returns the first currency whose code equals the argument. The list must already be set
        // by init or update.
        for (MaterialCurrency currency : currencies) {
            if (currency.getCode().equals(code))
                return currency;
        }
        // An unknown code is an error here. A caller that only needs a yes/no answer should use
        // hasCurrencyWithCode.
        throw new IllegalArgumentException("The requested currency does not belong to the branch office(currency not found)");
    }

    public boolean hasCurrencyWithCode(String code) {
        for (MaterialCurrency currency : currencies) {
            if (currency.getCode().equals(code))
                return true;
        }
        return false;
    }

    public synchronized void init(Context context) {
        // Keeps the application context rather than the caller's context; update later uses it to
        // persist.
        this.context = context.getApplicationContext();
        try {
            ArrayList<MaterialCurrency> retrieved = (ArrayList<MaterialCurrency>) PreferencesFacade.getObject(
                    CURRENCIES_KEY, context, "IxvaZa", new TypeToken<ArrayList<MaterialCurrency>>() {
                    }.getType());
            // If nothing was saved, or loading threw, it falls through to an empty list. That
            // empty list is then written back, replacing the stored value.
            if (retrieved != null) {
                this.update(retrieved);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.update(new ArrayList<MaterialCurrency>());
    }

    @Override
    public void update(List<MaterialCurrency> currencies) {
        // Keeps a copy, so later changes to the caller's list do not change lookups. The caller's
        // list is what gets persisted.
        this.currencies = new ArrayList<>(currencies);
        PreferencesFacade.putObject(CURRENCIES_KEY, currencies, getContext(), "IxvaZa");
    }

}
