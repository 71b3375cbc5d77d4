/*
 * Holds a version name string as a plain value.
 */
package com.ixvaza.payments.transaction.core.configuration

data class Compilation(
    val versionName: String
)
