/*
 * Helpers that read a command query parameter from a URL, and append UTM query parameters from a
 * map or a Bundle to an endpoint.
 */
package com.ixvaza.platformservices.analytics.dynamic_link

import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle

const val FROM_DYNAMIC_LINK = "FROM_DYNAMIC_LINK"

fun getDynamicLinkCommand(url: String): String? {
    val sanitizer = UrlQuerySanitizer()
    // Without this, parseUrl drops every parameter not registered on the sanitizer. Command is
    // never registered, so the result would always be null.
    sanitizer.allowUnregisteredParamaters = true
    sanitizer.parseUrl(url)
    return sanitizer.getValue("command")
}

fun getEndpointWithUTM(endpoint: String, utm: HashMap<String, String>?): String {
    val uri = Uri.parse(endpoint).buildUpon()

    if (utm != null && utm.isNotEmpty()) {
        for ((key, value) in utm) {
            uri.appendQueryParameter(key, value)
        }
    }

    return uri.build().toString()
}

// Copies the non-empty UTM source, medium and campaign values of the bundle
fun getUTMHashMap(utmBundle: Bundle?): HashMap<String, String> {
    val utm = HashMap<String, String>()
    if (!(utmBundle?.getString("utm_source").isNullOrEmpty())) {
        utm["utm_source"] =
            utmBundle?.getString("utm_source")!!
    }
    if (!(utmBundle?.getString("utm_medium").isNullOrEmpty())) {
        utm["utm_medium"] =
            utmBundle?.getString("utm_medium")!!
    }
    if (!(utmBundle?.getString("utm_campaign").isNullOrEmpty())) {
        utm["utm_campaign"] =
            utmBundle?.getString("utm_campaign")!!
    }
    return utm
}

fun getEndpointWithUTM(endpoint: String, utmBundle: Bundle?): String {
    val utm = getUTMHashMap(utmBundle)
    val uri = Uri.parse(endpoint).buildUpon()

    if (utm.isNotEmpty()) {
        for ((key, value) in utm) {
            uri.appendQueryParameter(key, value)
        }
    }

    return uri.build().toString()
}
