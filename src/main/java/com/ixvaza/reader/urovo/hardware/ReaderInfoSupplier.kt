/*
 * Function that ignores its Unit argument and returns the ReaderInfo given at construction.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class ReaderInfoSupplier(val info: ReaderInfo) : (Unit) -> ReaderInfo {

    override fun invoke(u: Unit) = info

}
