/*
 * Reads the navigation argument "url" out of a Bundle into an immutable holder. A missing key
 * yields an empty string, but a key that is present with a null value is rejected with
 * IllegalArgumentException.
 */
package com.ixvaza.help.hub.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The arguments of webViewHelpFragment in help_navigation, as the navigation plugin writes them.
 */
public class WebViewHelpFragmentArgs implements NavArgs {
    private final String url;

    private WebViewHelpFragmentArgs(@NonNull String url) {
        this.url = url;
    }

    @NonNull
    public static WebViewHelpFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Sets this class's loader first so that any parcelled values in the bundle can be
        // resolved when read.
        bundle.setClassLoader(WebViewHelpFragmentArgs.class.getClassLoader());
        String url = bundle.containsKey("url") ? bundle.getString("url") : "";
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        return new WebViewHelpFragmentArgs(url);
    }

    @NonNull
    public String getUrl() {
        return url;
    }
}
