/*
 * String qualifiers that name the two header interceptor bindings in Koin.
 */
package com.ixvaza.payments.transaction.core.koinDI

internal object NamedKeys {
    const val AUTH_HEADER_INTERCEPTOR = "AUTH_HEADER_INTERCEPTOR"
    const val ANDROID_SDK_VERSION_HEADER_INTERCEPTOR = "ANDROID_SDK_VERSION_HEADER_INTERCEPTOR"
}
