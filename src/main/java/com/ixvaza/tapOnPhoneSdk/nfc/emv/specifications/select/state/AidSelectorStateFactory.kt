/*
 * Creates the selection states, giving each one the shared callback, the logger and this factory,
 * so states can create their successors. It keeps the terminal's initial supported AID list. The
 * two list-selection builders fall back to that list when given null, while partialSingleSelect
 * needs its remaining list passed explicitly.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.state

import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidOption
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.TerminalSupportedAid
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger

class AidSelectorStateFactory(
    private val callback: AidSelectorState.Callback,
    initialSupportedAids: List<TerminalSupportedAid>,
    private val logger: Logger
) {

    /**
     * The fallback list, used only when a caller passes null for remainingSupportedAids.
     */
    private val supportedAids = initialSupportedAids

    fun selectPPSE(): AidSelectorState = AidSelectorStateSelectPPSE(callback, this, logger)

    /**
     * Null means starting over from the full initial list. An empty list is not null, so passing
     * one yields a state with nothing left to try, and its process finishes at once.
     */
    fun partialListSelect(
        remainingSupportedAids: List<TerminalSupportedAid>? = null,
        candidateList: List<AidOption> = emptyList(),
    ): AidSelectorState = AidSelectorStatePartialListSelection(
        callback = callback,
        stateFactory = this,
        supportedAidList = remainingSupportedAids ?: supportedAids,
        candidateList = candidateList,
        logger = logger,
    )

    /**
     * Same defaults as partialListSelect, but it builds the variant that ends selection when the
     * first response carries 6A81.
     */
    fun firstPartialListSelect(
        remainingSupportedAids: List<TerminalSupportedAid>? = null,
        candidateList: List<AidOption> = emptyList(),
    ): AidSelectorState = AidSelectorStateFirstPartialListSelection(
        callback = callback,
        stateFactory = this,
        supportedAidList = remainingSupportedAids ?: supportedAids,
        candidateList = candidateList,
        logger = logger,
    )

    fun partialSingleSelect(
        partialAid: TerminalSupportedAid,
        remainingSupportedAids: List<TerminalSupportedAid>,
        candidateList: List<AidOption> = emptyList(),
    ): AidSelectorState = AidSelectorStateSinglePartialSelection(
        callback = callback,
        stateFactory = this,
        partialAid = partialAid,
        supportedAidList = remainingSupportedAids,
        candidateList = candidateList,
        logger = logger,
    )
}
