/*
 * A QposHardwareReader that passes connect, disconnect and the firmware and EMV configuration
 * calls to the wrapped reader. It answers getInfo from a ReaderInfo fixed at construction and
 * refuses every card-processing call. The factory builds it for a QposFirmwareRestoreDevice. Each
 * refused call returns a LiveData that already holds an Operation.Error of ReaderErrorType.Other,
 * so observers get the failure at once and the wrapped reader is never called.
 */
package com.ixvaza.reader.qpos.hardware

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.qpos.configuration.QposConfig
import com.ixvaza.reader.reader.ReaderTransactionRequest

/**
 * readerInfo is the only answer getInfo gives, and hardwareReader receives every call this class
 * supports.
 */
class QposFirmwareRestoreHardwareReader(
    private val readerInfo: ReaderInfo,
    private val hardwareReader: QposHardwareReader,
) : QposHardwareReader {

    override fun configureEmvWithBinFiles(appCapkPair: QposConfig.AppCapkPair): LiveData<Operation<ReaderError, Unit>> =
        hardwareReader.configureEmvWithBinFiles(appCapkPair)

    override fun configureEmvWithXmlFile(emvXml: QposConfig.EmvXmlFile): LiveData<Operation<ReaderError, Unit>> =
        hardwareReader.configureEmvWithXmlFile(emvXml)

    override fun configureFirmwareWithFile(firmwareFile: QposConfig.FirmwareFile): LiveData<Operation<ReaderError, Unit>> =
        hardwareReader.configureFirmwareWithFile(firmwareFile)

    override fun connectToDevice(scanData: ScanData): LiveData<Operation<ReaderError, Unit>> =
        hardwareReader.connectToDevice(scanData)

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> = hardwareReader.disconnect()

    /**
     * Wraps the stored readerInfo in a completed Success instead of asking the wrapped reader, so
     * the device is not queried.
     */
    override fun getInfo(): LiveData<Operation<ReaderError, ReaderInfo>> = MutableLiveData(Operation.Success(this.readerInfo))

    /**
     * Creates a new MutableLiveData on each call, already holding the error. T fits it to each
     * method's result type, whether Unit or ReadCardResult.
     */
    private inline fun <T> unsupportedOperation() =
        MutableLiveData<Operation<ReaderError, T>>(Operation.Error(ReaderError(ReaderErrorType.Other, "Operation not supported by this reader")))

    /**
     * Preparation is refused like every transaction step below, so a caller that goes on to card
     * reading gets an error from each entry point.
     */
    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> = unsupportedOperation()

    override fun requestSwipePin(swipeResult: ReadCardResult.Swipe): LiveData<Operation<ReaderError, ReadCardResult>> = unsupportedOperation()

    override fun startReaderTransaction(request: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReadCardResult>> = unsupportedOperation()

    override fun startChipEmv(): LiveData<Operation<ReaderError, ReadCardResult>> = unsupportedOperation()

    override fun continueChipProcessWithOnlineResult(data: ServerTlvResponse): LiveData<Operation<ReaderError, ReadCardResult>> = unsupportedOperation()

    override fun readNfcCardTerminated(): LiveData<Operation<ReaderError, ReadCardResult>> = unsupportedOperation()

    override fun continueEmvProcessWithApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReadCardResult>> = unsupportedOperation()

    /**
     * The stop calls fail as well, instead of acting as silent no-ops.
     */
    override fun stopEmv(): LiveData<Operation<ReaderError, Unit>> = unsupportedOperation()

    override fun stopWaitingForCard(): LiveData<Operation<ReaderError, Unit>> = unsupportedOperation()

    override fun tryAgain(): LiveData<Operation<ReaderError, ReadCardResult>> = unsupportedOperation()

    override fun continueNfcProcessWithOnlineResult(data: ServerTlvResponse): LiveData<Operation<ReaderError, Unit>> = unsupportedOperation()
}
