/*
 * Holds AID candidates in ascending priority order and hands them out one at a time. next removes
 * and returns the head, and peek returns it without removing it. Both throw on an empty list, so
 * callers should check isEmpty first.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model

class AIDCandidateList(collection: Collection<AidOption>) {

    private val candidates = collection.sorted().toMutableList()

    val isEmpty get() = candidates.isEmpty()

    fun next(): AidOption {
        require(!isEmpty) { "Candidate list is empty" }
        return candidates.removeAt(0)
    }

    fun peek(): AidOption {
        require(!isEmpty) { "Candidate list is empty" }
        return candidates.first()
    }
}
