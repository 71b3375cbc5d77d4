/*
 * Builds the navigation action from the help screen to its web-view screen, carrying a single url
 * string argument. A caller gets the action from actionHelpFragmentToWebViewHelpFragment, sets the
 * url and passes it to a NavController, which reads getActionId and getArguments.
 */
package com.ixvaza.help.hub.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvaza.help.hub.R;

/**
 * The actions of helpFragment in help_navigation, as the navigation plugin writes them.
 */
public class HelpFragmentDirections {
    private HelpFragmentDirections() {
    }

    @NonNull
    public static ActionHelpFragmentToWebViewHelpFragment actionHelpFragmentToWebViewHelpFragment() {
        return new ActionHelpFragmentToWebViewHelpFragment();
    }

    public static class ActionHelpFragmentToWebViewHelpFragment implements NavDirections {
        /**
         * Stays empty until setUrl is called, so an action navigated without it passes an empty
         * string.
         */
        private String url = "";

        private ActionHelpFragmentToWebViewHelpFragment() {
        }

        @NonNull
        public ActionHelpFragmentToWebViewHelpFragment setUrl(@NonNull String url) {
            // Rejects null at runtime, because Java callers can still pass null despite @NonNull.
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            this.url = url;
            return this;
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        @Override
        public int getActionId() {
            return R.id.action_helpFragment_to_webViewHelpFragment;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Stored under the key "url", which is the argument name the destination must use.
            bundle.putString("url", url);
            return bundle;
        }
    }
}
