/*
 * The two selection modes, matching the DDF and ADF candidate classes.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model

enum class AidSelectionMode {
    DDF, ADF
}
