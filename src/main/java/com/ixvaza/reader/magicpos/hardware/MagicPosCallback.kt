/*
 * Gives a base listener for the MposService reader SDK in which every callback does nothing but
 * pass a "Received (Ignored):" message naming that callback to the shared LogContext. This holds
 * both for the callbacks MposListener declares and for the open methods added here. Subclasses
 * override only the events they handle and inherit this logging for the rest, so an unhandled
 * event still leaves a trace. No state is kept between calls, and nothing here imposes an order on
 * the callbacks. Most messages carry only the callback name, but a few append their payload.
 */
package com.ixvaza.reader.magicpos.hardware

import android.bluetooth.BluetoothDevice
import com.ixvaza.cps.logger.context.LogContext
import app.bluetooth.MposService.CardPollResult
import app.bluetooth.MposService.DisplayMessage
import app.bluetooth.MposService.ErrorCode
import app.bluetooth.MposService.FirmwareUpdateResult
import app.bluetooth.MposService.MposListener
import app.bluetooth.MposService.TransactionResult2
import app.bluetooth.MposService.UpdateEmvResult
import java.util.ArrayList
import java.util.Hashtable

/**
 * The class is open and has no abstract members, so it can be created directly as a log-only
 * listener. Its override methods are not marked final, so a subclass may replace any of them, not
 * only the ones declared open. LOG_CONTEXT is the only field, and every method writes to it.
 */
open class MagicPosCallback(private val LOG_CONTEXT: LogContext): MposListener {

    /**
     * Scan events are not acted on here; a subclass that drives device discovery has to override
     * this and onRequestDeviceScanFinished.
     */
    override fun onDeviceFound(device: BluetoothDevice?) {
        LOG_CONTEXT.start("Received (Ignored):onDeviceFound")
    }

    override fun onRequestDeviceScanFinished() {
        LOG_CONTEXT.start("Received (Ignored):onRequestDeviceScanFinished")
    }

    /**
     * The two strings are appended straight after the name with no separator, so "ab" with "c" and
     * "a" with "bc" log the same text; code is not logged.
     */
    override fun onGetPosComm(code: Int, s: String, s1: String) {
        LOG_CONTEXT.start("Received (Ignored):onGetPosComm" + s + s1)
    }

    override fun onMposIdResult(posIdTable: Hashtable<String, String>) {
        LOG_CONTEXT.start("Received (Ignored):onMposIdResult")
    }

    override fun onRequestMposConnected() {
        LOG_CONTEXT.start("Received (Ignored):onRequestMposConnected")
    }

    override fun onRequestMposDisconnected() {
        LOG_CONTEXT.start("Received (Ignored):onRequestMposDisconnected")
    }

    override fun onRequestNoMposDetected() {
        LOG_CONTEXT.start("Received (Ignored):onRequestNoMposDetected")
    }

    /**
     * String concatenation calls toString on the payload, so what is logged depends on how
     * TransactionResult2 renders itself.
     */
    override fun onRequestTransactionResult(transactionResult: TransactionResult2) {
        LOG_CONTEXT.start("Received (Ignored):onRequestTransactionResult " + transactionResult)
    }

    override fun onReturniccCashBack(result: Hashtable<String, String>?) {
        LOG_CONTEXT.start("Received (Ignored):onReturniccCashBack")
    }

    override fun onRequestSetPin() {
        LOG_CONTEXT.start("Received (Ignored):onRequestSetPin")
    }

    override fun onReturnGetPinResult(result: Hashtable<String, String>?) {
        LOG_CONTEXT.start("Received (Ignored):onReturnGetPinResult")
    }

    override fun onRequestSelectEmvApp(appsAsciiHex: ArrayList<String>) {
        LOG_CONTEXT.start("Received (Ignored): onRequestSelectEmvApp(List<String> arrayList) {")
    }

    override fun onRequestDisplay(display: DisplayMessage) {
        LOG_CONTEXT.start("Received (Ignored):onRequestDisplay " + display)
    }

    /**
     * Declared with open rather than override, so MposListener does not declare it. It is a hook
     * that a subclass may override, and callers need a reference typed as this class or a subclass
     * to reach it.
     */
    open fun onSetManagementKey(result: Boolean) {
        LOG_CONTEXT.start("Received (Ignored):onSetManagementKey")
    }

    /**
     * The ErrorCode is logged but not thrown or forwarded, so on a plain instance failures show up
     * only in the log.
     */
    override fun onError(error: ErrorCode) {
        LOG_CONTEXT.start("Received (Ignored):onError: " + error)
    }

    override fun onReturnSetMasterKeyResult(result: Boolean) {
        LOG_CONTEXT.start("Received (Ignored):onReturnSetMasterKeyResult")
    }

    override fun onUpdateMasterKeyResult(result: Boolean, data: Hashtable<String, String>?) {
        LOG_CONTEXT.start("Received (Ignored):onUpdateMasterKeyResult")
    }

    /**
     * The whole tlvString is appended as received. Nothing here answers the request, so a subclass
     * that handles online processing has to override this.
     */
    override fun onRequestOnlineProcess(tlvString: String) {
        LOG_CONTEXT.start("Received (Ignored):onRequestOnlineProcess: " + tlvString)
    }

    override fun onReturnReversalData(tlv: String) {
        LOG_CONTEXT.start("Received (Ignored):onReturnReversalData " + tlv)
    }

    override fun onMposIsCardExist(cardIsExist: Boolean) {
        LOG_CONTEXT.start("Received (Ignored):onMposIsCardExist")
    }

    override fun onRequestWaitingUser() {
        LOG_CONTEXT.start("Received (Ignored): onRequestWaitingUser")
    }

    override fun onCbcMacResult(result: String?) {
        LOG_CONTEXT.start("Received (Ignored):onCbcMacResult")
    }

    override fun onGetCardNoResult(cardNo: String?) {
        LOG_CONTEXT.start("Received (Ignored):onGetCardNoResult")
    }

    open fun onRequestUpdateKey(key: String?) {
        LOG_CONTEXT.start("Received (Ignored):onRequestUpdateKey")
    }

    override fun onGetInputAmountResult(result: Boolean, amount: String?) {
        LOG_CONTEXT.start("Received (Ignored):onGetInputAmountResult")
    }

    override fun onDoGetRandomNumberResult(number: String?) {
        LOG_CONTEXT.start("Received (Ignored):onDoGetRandomNumberResult")
    }

    /**
     * Only the CardPollResult is logged; the cardResult table, which may be null, is neither read
     * nor logged.
     */
    override fun onDoPollCardResult(doPollCardResult: CardPollResult, cardResult: Hashtable<String, String>?) {
        LOG_CONTEXT.start("Received (Ignored):onDoPollCardResult " + doPollCardResult)
    }

    override fun onRequestCalculateMac(result: String?) {
        LOG_CONTEXT.start("Received (Ignored):onRequestCalculateMac")
    }

    open fun onGetShutDownTime(time: String?) {
        LOG_CONTEXT.start("Received (Ignored):onGetShutDownTime")
    }

    override fun onRequestSetAmount() {
        LOG_CONTEXT.start("Received (Ignored):onRequestSetAmount")
    }

    open fun onReturnSendMagicCmd(message: String?) {
        LOG_CONTEXT.start("Received (Ignored):onReturnSendMagicCmd")
    }

    override fun onRequestUpdateWorkKeyResult(updateWorkKeyResult: FirmwareUpdateResult?) {
        LOG_CONTEXT.start("Received (Ignored):onRequestUpdateWorkKeyResult")
    }

    override fun onMposInfoResult(hashtable: Hashtable<String, String>) {
        LOG_CONTEXT.start("Received (Ignored):onMposInfoResult")
    }

    override fun onEncryptData(result: Hashtable<String, String>?) {
        LOG_CONTEXT.start("Received (Ignored):onEncryptData")
    }

    override fun onUpdatePosFirmwareResult(result: FirmwareUpdateResult?) {
        LOG_CONTEXT.start("Received (Ignored):onUpdatePosFirmwareResult")
    }

    override fun onConfirmAmountResult(result: Boolean) {
        LOG_CONTEXT.start("Received (Ignored):onConfirmAmountResult")
    }

    override fun onEmvICCExceptionData(s: String) {
        LOG_CONTEXT.start("Received (Ignored):onEmvICCExceptionData " + s)
    }

    /**
     * The four bond hooks (failed, timeout, bonded, bonding) are all open additions outside
     * MposListener, and each logs in the same way.
     */
    open fun onBluetoothBondFailed() {
        LOG_CONTEXT.start("Received (Ignored):onBluetoothBondFailed")
    }

    open fun onBluetoothBondTimeout() {
        LOG_CONTEXT.start("Received (Ignored):onBluetoothBondTimeout")
    }

    open fun onBluetoothBonded() {
        LOG_CONTEXT.start("Received (Ignored):onBluetoothBonded")
    }

    open fun onBluetoothBonding() {
        LOG_CONTEXT.start("Received (Ignored):onBluetoothBonding")
    }

    override fun onMposGenerateSessionKeysResult(ksn: Hashtable<String, String>?) {
        LOG_CONTEXT.start("Received (Ignored):onMposGenerateSessionKeysResult")
    }

    override fun onReturnCustomConfigResult(isSuccess: Boolean, result: String?) {
        LOG_CONTEXT.start("Received (Ignored):onReturnCustomConfigResult")
    }

    open fun onBluetoothBoardStateResult(isReadyToGo: Boolean) {
        LOG_CONTEXT.start("Received (Ignored):onBluetoothBoardStateResult")
    }

    open fun onRequestIsServerConnected() {
        LOG_CONTEXT.start("Received (Ignored): onRequestIsServerConnected() {")
    }

    open fun onReturnUpdateEMVRIDResult(result: Boolean) {
        LOG_CONTEXT.start("Received (Ignored):onReturnUpdateEMVRIDResult")
    }

    override fun onReturnUpdateEMVAPPResult(result: UpdateEmvResult?, id: Int) {
        LOG_CONTEXT.start("Received (Ignored):onReturnUpdateEMVAPPResult")
    }

    override fun onMposDoSetRsaPublicKey(result: Boolean) {
        LOG_CONTEXT.start("Received (Ignored):onMposDoSetRsaPublicKey")
    }

    override fun onReturnSetSleepTimeResult(isSuccess: Boolean) {
        LOG_CONTEXT.start("Received (Ignored):onReturnSetSleepTimeResult")
    }

    /**
     * isSuccess, apduResponse and len are all dropped without being logged; the NFC variant below
     * behaves the same way.
     */
    open fun onReturnApduResult(isSuccess: Boolean, apduResponse: String?, len: Int) {
        LOG_CONTEXT.start("Received (Ignored):onReturnApduResult")
    }

    open fun onReturnNFCApduResult(isSuccess: Boolean, apduResponse: String?, len: Int) {
        LOG_CONTEXT.start("Received (Ignored):onReturnNFCApduResult")
    }

    override fun onSetParamsResult(ret: Boolean, settings: Hashtable<String, Any>?) {
        LOG_CONTEXT.start("Received (Ignored):onSetParamsResult")
    }

    open fun onRequestFinalConfirm() {
        LOG_CONTEXT.start("Received (Ignored): onRequestFinalConfirm() {")
    }

    override fun onRequestNoMposDetectedUnbond() {
        LOG_CONTEXT.start("Received (Ignored):onRequestNoMposDetectedUnbond")
    }

    open fun onRequestSignatureResult(bmp: ByteArray?) {
        LOG_CONTEXT.start("Received (Ignored):onRequestSignatureResult")
    }

    open fun onGetSleepModeTime(time: String?) {
        LOG_CONTEXT.start("Received (Ignored):onGetSleepModeTime")
    }

    open fun onSetSleepModeTime(result: Boolean) {
        LOG_CONTEXT.start("Received (Ignored):onSetSleepModeTime")
    }

    open fun onMposKsnResult(result: Hashtable<String, String>?) {
        LOG_CONTEXT.start("Received (Ignored):onMposKsnResult")
    }

    /**
     * The nullable tlv is not logged here, unlike onReturnReversalData, which appends its tlv to
     * the message.
     */
    override fun onRequestBatchData(tlv: String?) {
        LOG_CONTEXT.start("Received (Ignored):onRequestBatchData")
    }

    /**
     * this::class resolves to the runtime class, so a subclass instance reports its own simple
     * name. For an anonymous subclass, simpleName is null, and toString() turns that into the text
     * "null".
     */
    override fun toString(): String {
        return this::class.simpleName.toString()
    }
}
