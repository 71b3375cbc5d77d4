/*
 * A single shared instance that fits wherever a (ReaderInfo) -> Unit callback is required but no
 * reaction is wanted.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

// Ignores the received reader info.
internal object NoOpInfoListener : (ReaderInfo) -> Unit {
    private fun onInfoReceived(it: ReaderInfo) = Unit
    override fun invoke(it: ReaderInfo) = onInfoReceived(it)
}
