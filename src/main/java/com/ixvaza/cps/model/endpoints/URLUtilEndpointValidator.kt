/*
 * Validates endpoint URLs with Android's URLUtil.isValidUrl check.
 */
package com.ixvaza.cps.model.endpoints

import android.webkit.URLUtil

class URLUtilEndpointValidator : EndpointValidator {

    override fun validateUrl(url: String): Boolean {
        return URLUtil.isValidUrl(url)
    }
}
