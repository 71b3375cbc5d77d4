/*
 * Returns the given swipe result unchanged, typed as the general ReadCardResult.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.reader.model.card.ReadCardResult

internal object SwipeResultIdentity : (ReadCardResult.Swipe) -> ReadCardResult {

    override fun invoke(swipe: ReadCardResult.Swipe): ReadCardResult {
        return swipe
    }

}
