/*
 * A busy state that reports Connecting for its device and otherwise behaves like ReaderBusyState
 * over its sub-state.
 */
package com.ixvaza.reader.reader.state

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.reader.reader.ReaderStatus

internal class ReaderBusyConnectingState(
    private val device: Device,
    subState: ReaderState
) : ReaderBusyState(subState) {
    override val status: ReaderStatus
        get() = ReaderStatus.Connecting(device)
}
