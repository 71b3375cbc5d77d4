/*
 * Keeps one shared TaxConfiguration, cached in app preferences. init loads the saved
 * configuration, or an empty one, through update. update and clear replace the in-memory object
 * and write it back. Tax lookups by id go to the configuration's findTaxById, so init or update
 * must run first.
 */
package model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.model.ixvaza.model.TaxBase;
import com.model.ixvaza.model.TaxConfiguration;

import app.prefs.PreferencesFacade;

import app.resources3.ResettableState;

import lookup.TaxSettingProvider;

public class TaxSettingsRepository implements TaxSettingProvider, ResettableState {

    private static final String TAX_SETTINGS_KEY = "taxSettingsProvider.taxSettings";

    private Context context;
    private static TaxSettingsRepository INSTANCE = null;

    @SerializedName("taxesSettings")
    private TaxConfiguration taxSettings;

    /**
     * Creates the single instance lazily on first call.
     */
    public static TaxSettingsRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TaxSettingsRepository();
        }
        return INSTANCE;
    }

    public Context getContext() {
        return context;

    }

    public synchronized void  init(Context context) {
        // Keeps the application context for later writes in update.
        this.context = context.getApplicationContext();
        try {
            TaxConfiguration retrieved = (TaxConfiguration) PreferencesFacade.getObject(
                    TAX_SETTINGS_KEY, context, "IxvaZa", new TypeToken<TaxConfiguration>() {
                    }.getType());
            // If nothing was saved, or loading threw, a new empty TaxConfiguration is stored and
            // persisted instead.
            if (retrieved != null) {
                this.update(retrieved);
                return;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        this.update(new TaxConfiguration());
    }

    @Override
    public TaxBase getTaxSettingForId(String taxId) {
        // The lookup goes to findTaxById on the current configuration, which stays null until
        // init, update or clear has run.
        return taxSettings.findTaxById(taxId);
    }

    @Override
    public void clear() { this.update(new TaxConfiguration()); }

    @Override
    public void update(TaxConfiguration taxSettings) {
        // Keeps the given object itself, so later changes the caller makes to it show up in
        // lookups. It is persisted with the context saved by init.
        this.taxSettings = taxSettings;
        PreferencesFacade.putObject(TAX_SETTINGS_KEY, taxSettings, this.getContext(), "IxvaZa");
    }
}
