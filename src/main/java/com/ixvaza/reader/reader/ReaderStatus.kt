/*
 * Models the reader's lifecycle as a closed hierarchy. The reader is not connected, connecting to
 * a device, or connected with a device and reader info in one of several activity sub-states.
 * Every class except NotConnected overrides equals: it first requires the exact same subclass,
 * then defers to its parent, so each level compares only the fields it adds. Two statuses are
 * equal only when the class and every field along the chain match.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.configuration.ReaderConfigurator

sealed class ReaderStatus {

    /**
     * A singleton, so it equals only itself through default identity equality.
     */
    object NotConnected : ReaderStatus()
    class Connecting(val device: Device) : ReaderStatus() {
        override fun equals(other: Any?): Boolean {
            // Only the device is compared, so two Connecting statuses for the same device are
            // equal.
            return if (other !is Connecting) false
            else {
                this.device == other.device
            }
        }
    }
    sealed class Connected(val device: Device, val readerInfo: ReaderInfo) : ReaderStatus() {
        /**
         * Shared base check for all connected sub-states: device and readerInfo must both match.
         * Subclasses reach it only after rejecting other types.
         */
        override fun equals(other: Any?): Boolean {
            return if (other !is Connected) false
            else {
                this.device == other.device
                        && this.readerInfo == other.readerInfo
            }
        }

        class Idle(device: Device, readerInfo: ReaderInfo) : Connected(device, readerInfo) {
            override fun equals(other: Any?): Boolean {
                // Rejecting other types before calling super keeps an Idle and a
                // PreparedForProcessing with the same device and readerInfo unequal, since
                // Connected.equals alone would accept them.
                return if (other !is Idle) false
                else super.equals(other)
            }
        }

        class PreparedForProcessing(device: Device, readerInfo: ReaderInfo) : Connected(device, readerInfo) {
            override fun equals(other: Any?): Boolean {
                return if (other !is PreparedForProcessing) false
                else super.equals(other)
            }
        }

        class WaitingForCard(
            device: Device,
            readerInfo: ReaderInfo,
            val readerTransactionRequest: ReaderTransactionRequest
        ) : Connected(device, readerInfo) {
            override fun equals(other: Any?): Boolean {
                return if (other !is WaitingForCard) false
                else {
                    // The request is compared with ReaderTransactionRequest.equals, which ignores
                    // cardInsertionStatus. Two waits that differ only in insertion status are
                    // therefore equal.
                    super.equals(other)
                            && this.readerTransactionRequest == other.readerTransactionRequest
                }
            }
        }

        class UpdatingConfiguration(
            device: Device,
            readerInfo: ReaderInfo,
            val configurator: ReaderConfigurator
        ) : Connected(device, readerInfo) {
            override fun equals(other: Any?): Boolean {
                return if (other !is UpdatingConfiguration) false
                else {
                    // The configurator is compared through its own equals on top of device and
                    // readerInfo.
                    super.equals(other)
                            && this.configurator == other.configurator
                }
            }
        }

        sealed class Processing(
            device: Device,
            readerInfo: ReaderInfo,
            val cardReadMode: CardReadMode
        ) : Connected(device, readerInfo) {
            override fun equals(other: Any?): Boolean {
                return if (other !is Processing) false
                else {
                    // Pin.equals first checks for Pin, then Processing adds cardReadMode, then
                    // Connected adds device and readerInfo. A Pin and a Card with identical fields
                    // are unequal because each rejects the other's type first.
                    super.equals(other)
                            && this.cardReadMode == other.cardReadMode
                }
            }

            class Pin(device: Device, readerInfo: ReaderInfo, cardReadMode: CardReadMode) :
                Processing(device, readerInfo, cardReadMode) {
                override fun equals(other: Any?): Boolean {
                    return if (other !is Pin) false
                    else super.equals(other)
                }
            }

            class Card(device: Device, readerInfo: ReaderInfo, cardReadMode: CardReadMode) :
                Processing(device, readerInfo, cardReadMode) {
                override fun equals(other: Any?): Boolean {
                    return if (other !is Card) false
                    else super.equals(other)
                }
            }
        }
    }
}
