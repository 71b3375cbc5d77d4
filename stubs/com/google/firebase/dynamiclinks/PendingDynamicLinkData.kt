// Stand-in for Firebase Dynamic Links (not served by the registries): the data of a link that
// opened the app, with the utm_* query parameters of the link as its UTM bundle.
package com.google.firebase.dynamiclinks

import android.net.Uri
import android.os.Bundle

class PendingDynamicLinkData(val link: Uri?) {

    val utmParameters: Bundle
        get() {
            val bundle = Bundle()
            link?.queryParameterNames?.filter { it.startsWith("utm_") }?.forEach {
                bundle.putString(it, link.getQueryParameter(it))
            }
            return bundle
        }
}
