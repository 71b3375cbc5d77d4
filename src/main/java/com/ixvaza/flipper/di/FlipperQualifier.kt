/*
 * Holds the qualifier name; injection sites must use this exact string.
 */
package com.ixvaza.flipper.di

object FlipperQualifier {
    const val FLIPPER_INTERCEPTOR = "FLIPPER_INTERCEPTOR"
}
