/*
 * Declares what a card reader device offers to the payment flow, each call returning LiveData that
 * carries an Operation holding either a ReaderError or a result. The calls cover connecting,
 * reading device info, configuring and preparing, starting and stopping a card transaction,
 * continuing chip or contactless processing with a chosen application or a server response, swipe
 * PIN entry, retrying and disconnecting.
 */
package com.ixvaza.reader.hardware

import androidx.lifecycle.LiveData

import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.reader.ReaderTransactionRequest

interface HardwareReader {
    fun connectToDevice(scanData: ScanData): LiveData<Operation<ReaderError, Unit>>

    fun getInfo(): LiveData<Operation<ReaderError, ReaderInfo>>

    /**
     * The default hands control to the configurator, passing this reader and its info, so
     * configureOn decides which calls to make on the reader and its LiveData is returned
     * unchanged.
     */
    fun configureWithConfigurator(readerConfigurator: ReaderConfigurator, readerInfo: ReaderInfo) : LiveData<Operation<ReaderError, Unit>>{
        return readerConfigurator.configureOn(this, readerInfo)
    }


    fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>>

    fun startReaderTransaction(request: ReaderTransactionRequest) : LiveData<Operation<ReaderError, ReadCardResult>>

    fun stopWaitingForCard(): LiveData<Operation<ReaderError, Unit>>

    fun startChipEmv(): LiveData<Operation<ReaderError, ReadCardResult>>

    fun continueEmvProcessWithApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReadCardResult>>

    fun continueChipProcessWithOnlineResult(data: ServerTlvResponse): LiveData<Operation<ReaderError, ReadCardResult>>

    fun readNfcCardTerminated(): LiveData<Operation<ReaderError, ReadCardResult>>

    fun continueNfcProcessWithOnlineResult(data: ServerTlvResponse): LiveData<Operation<ReaderError, Unit>>

    fun stopEmv(): LiveData<Operation<ReaderError, Unit>>

    fun requestSwipePin(swipeResult: ReadCardResult.Swipe): LiveData<Operation<ReaderError, ReadCardResult>>

    fun disconnect(): LiveData<Operation<ReaderError, Unit>>

    fun tryAgain(): LiveData<Operation<ReaderError, ReadCardResult>>
}
