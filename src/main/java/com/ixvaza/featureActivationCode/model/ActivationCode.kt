/*
 * Holds the single code string returned by the activation-code calls.
 */
package com.ixvaza.featureActivationCode.model

data class ActivationCode (
    val code: String
)
