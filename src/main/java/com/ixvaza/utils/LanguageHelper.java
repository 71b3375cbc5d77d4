package com.ixvaza.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the language of the app's texts to the given language and country.
 */
public class LanguageHelper {

	/**
	 * Sets the locale of the context's resources, and the default locale, to language and country.
	 * Texts read from the context afterwards use it. Without a context or a language nothing
	 * changes.
	 */
	public static void changeLanguage(String language, Context context, String country) {
		if (context == null || language == null) {
			return;
		}
		Locale locale = country == null ? new Locale(language) : new Locale(language, country);
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.setLocale(locale);
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}
}
