package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.a_2

/**
 * A null result is accepted here and passed down unchanged, and InfoUpdateDetails deals with the
 * null.
 */
internal class InfoUpdateStart(private val firmwareUpdateResult: a_2.h1_2?) : (LogElement) -> Unit {
    override fun invoke(context: LogElement): Unit {
        context.withLowerChild(InfoUpdateDetails(firmwareUpdateResult))
    }
}
