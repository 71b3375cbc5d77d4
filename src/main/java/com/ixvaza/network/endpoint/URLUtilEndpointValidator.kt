/*
 * Validates URLs by delegating to Android's URLUtil.isValidUrl check.
 */
package com.ixvaza.network.endpoint

import android.webkit.URLUtil

class URLUtilEndpointValidator  : EndpointValidator {
	override fun validateUrl(url: String): Boolean {
		 return URLUtil.isValidUrl(url)
	}
}
