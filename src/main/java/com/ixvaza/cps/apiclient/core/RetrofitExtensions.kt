/*
 * Gives the version path segment: 3 yields "v3/", while null, zero or negative yield "".
 */
package com.ixvaza.cps.apiclient.core

internal fun getVersionPathUrl(versionNumber: Byte? = null): String {
    return if (versionNumber != null && versionNumber > 0) {
        "v${versionNumber}/"
    } else {
        ""
    }
}
