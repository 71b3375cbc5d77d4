/*
 * Holds what a selector state returns: Success carries the candidate AIDs found, and Error carries
 * an AidSelectionError with a type and message.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.state

import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidOption
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidSelectionError

sealed class AidSelectorStateResult {
    class Success(val candidateList: List<AidOption>) : AidSelectorStateResult()
    class Error(val error: AidSelectionError) : AidSelectorStateResult()
}
