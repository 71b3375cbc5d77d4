/*
 * Immutable holder of four string fields, with data-class equality and copy.
 */
package com.ixvaza.tapOnPhoneSdk.Keys.capkeys

data class Capkey(
    val rid: String,
    val ridIndex: String,
    val exp: String,
    val mod: String
)
