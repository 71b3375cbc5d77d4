/*
 * Stateless singleton callback that accepts reader info and does nothing.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

private object ReaderInfoIgnorer : (ReaderInfo) -> Unit {
    override fun invoke(it: ReaderInfo) {}
}
