/*
 * Declares a named installer whose subclasses decide, given a Context, what to install.
 */
package com.ixvaza.platformservices.security

import android.content.Context

abstract class ProviderInstaller {
    abstract val SERVICE_NAME: String

    abstract fun installIfNeeded(context: Context)
}
