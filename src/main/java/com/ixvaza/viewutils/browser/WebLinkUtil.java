/*
 * Opens a web URL in a custom tab when the device has a custom tabs provider, and otherwise in a
 * plain ACTION_VIEW intent. Each entry point asks CustomTabsClient.getPackageName for a provider
 * and then takes one of two paths. On the custom tab path it builds a CustomTabsIntent with the
 * caller's four animation resources and the library's primary color as the toolbar color. The two
 * openWebSiteForResult overloads start the tab for a result instead of calling launchUrl.
 */
package com.ixvaza.viewutils.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixvaza.viewutils.R;
import com.ixvaza.viewutils.extensions.IntentExtensionsKt;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a URL through a CustomTabsIntent built with the primary color when
 * CustomTabsClient.getPackageName finds a custom tabs browser for the context. Otherwise it falls back to a plain
 * ACTION_VIEW intent.
 */
public class WebLinkUtil {

    /**
     * slideInAnim and slideOutAnim are the enter and exit animations used when the tab opens.
     * staticAnim and endAnimation are the pair used when it closes.
     */
    public static void openWebSite(final String url, final Context context, final int slideInAnim, final int slideOutAnim,
                                   final int staticAnim, final int endAnimation) {

        // A null result from CustomTabsClient.getPackageName sends the URL to openWebSiteExternal instead.
        if (CustomTabsClient.getPackageName(context, null) != null) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setStartAnimations(context, slideInAnim, slideOutAnim);
            builder.setExitAnimations(context, staticAnim, endAnimation);

            final CustomTabsIntent customTabsIntent = builder
                    .setToolbarColor(ContextCompat.getColor(context, R.color.primary))
                    .build();

            // launchUrl sets the parsed URL as the intent data and starts it from the given
            // context, so no result comes back to the caller.
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {
            WebLinkUtil.openWebSiteExternal(url, context, slideInAnim, slideOutAnim, staticAnim, endAnimation);
        }
    }

    /**
     * Builds a VIEW intent for the URL and hands the start to IntentExtensionsKt.tryStartActivity
     * with the same context.
     */
    public static void openWebSiteExternal(final String url, final Context context, final int slideInAnim, final int slideOutAnim,
                                           final int staticAnim, final int endAnimation) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        IntentExtensionsKt.tryStartActivity(intent, context);
    }

    /**
     * Builds the same custom tab as openWebSite, but the result goes to the activity's
     * onActivityResult under requestCode.
     */
    public static void openWebSiteForResult(final String url, Activity activity, final int requestCode, final int slideInAnim,
                                            final int slideOutAnim, final int staticAnim, final int endAnimation) {

        if (CustomTabsClient.getPackageName(activity, null) != null) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setStartAnimations(activity, slideInAnim, slideOutAnim);
            builder.setExitAnimations(activity, staticAnim, endAnimation);
            final CustomTabsIntent customTabsIntent = builder
                    .setToolbarColor(ContextCompat.getColor(activity, R.color.primary))
                    .build();
            // The intent inside the CustomTabsIntent is taken directly so it can be started for a
            // result. The URL therefore has to be set as data by hand, because launchUrl would
            // normally do that.
            final Intent intent = customTabsIntent.intent;
            intent.setData(Uri.parse(url));
            activity.startActivityForResult(intent, requestCode);
        } else {
            // Without a provider, a plain VIEW intent is started for a result with the same
            // request code.
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
        }
    }

    /**
     * Follows the same flow as the Activity overload, and the result goes to the fragment. The
     * fragment must be attached, because getContext feeds the provider lookup, the animations and
     * the color.
     */
    public static void openWebSiteForResult(final String url, Fragment fragment, final int requestCode, final int slideInAnim,
                                            final int slideOutAnim, final int staticAnim, final int endAnimation) {

        if (CustomTabsClient.getPackageName(fragment.getContext(), null) != null) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setStartAnimations(fragment.getContext(), slideInAnim, slideOutAnim);
            builder.setExitAnimations(fragment.getContext(), staticAnim, endAnimation);

            final CustomTabsIntent customTabsIntent = builder
                    .setToolbarColor(ContextCompat.getColor(fragment.getContext(), R.color.primary))
                    .build();
            final Intent intent = customTabsIntent.intent;
            intent.setData(Uri.parse(url));
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
        }
    }
}
