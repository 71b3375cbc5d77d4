/*
 * Implements the card-reader SDK listener interface QPOSService.QPOSServiceListener so that each
 * callback the SDK delivers is received and recorded, but none is acted on. Each listener override
 * builds a fixed text of the form "Received (Ignored): <event>" and hands it to the LogContext
 * given to the constructor. Only onError, onRequestDisplay, onEmvICCExceptionData and
 * onRequestTransactionResult add an argument value to that text. The class keeps no state besides
 * that logger, so callbacks may arrive in any order and any number of times without effect here.
 * Because the class is open, a subclass overrides just the events it needs and inherits logging
 * for the rest.
 */
package com.ixvaza.reader.qpos.wrapper

import android.bluetooth.BluetoothDevice
import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogContext
import java.util.HashMap
import java.util.Hashtable
import java.util.LinkedHashMap

/**
 * Declared open with no abstract members, so it can be created directly as a logging-only listener
 * or subclassed. Kotlin override members stay open unless marked final, so a subclass may replace
 * any one of these handlers. The constructor argument is only copied into the private field below
 * and is not a property itself.
 */
open class QposCallback(LOG_CONTEXT: LogContext) : QPOSService.QPOSServiceListener {
    /**
     * Private, so subclasses cannot read it through this class and must keep their own reference
     * if they want to log to the same context. It is assigned once at construction and never
     * replaced, so every handler of one instance writes to the same LogContext.
     */
    private val logContext: LogContext = LOG_CONTEXT

    /**
     * Only logs and keeps no connection flag. Code that must know whether the reader is connected
     * has to override this and its disconnect counterpart in a subclass.
     */
    override fun onRequestQposConnected() {
        logContext.start("Received (Ignored): onRequestQposConnected")
    }

    /**
     * Nothing is reset here because the class holds no per-connection state; the log line is the
     * only trace of the disconnect.
     */
    override fun onRequestQposDisconnected() {
        logContext.start("Received (Ignored): onRequestQposDisconnected")
    }

    /**
     * This callback and the Unbond variant below are treated alike: a log line, with no retry and
     * no error raised.
     */
    override fun onRequestNoQposDetected() {
        logContext.start("Received (Ignored): onRequestNoQposDetected")
    }

    override fun onRequestNoQposDetectedUnbond() {
        logContext.start("Received (Ignored): onRequestNoQposDetectedUnbond")
    }

    /**
     * The string template calls toString on the error value, so the log line ends with whatever
     * text that value renders, for example "onError: X" for a value whose toString returns X. No
     * exception is thrown and no state changes, so an SDK error reaching this base handler stops
     * nothing.
     */
    override fun onError(error: QPOSService.Error) {
        logContext.start("Received (Ignored): onError: $error")
    }

    /**
     * The display value is interpolated the same way as in onError; the braces in ${display} add
     * nothing beyond $display.
     */
    override fun onRequestDisplay(display: QPOSService.Display) {
        logContext.start("Received (Ignored): onRequestDisplay ${display}")
    }

    override fun onRequestWaitingUser() {
        logContext.start("Received (Ignored): onRequestWaitingUser")
    }

    /**
     * Neither the trade result nor the table is read. The table is declared nullable, so a null
     * from the SDK is accepted and simply ignored.
     */
    override fun onDoTradeResult(
        doTradeResult: QPOSService.DoTradeResult,
        hashtable: Hashtable<String, String>?,
    ) {
        logContext.start("Received (Ignored): onDoTradeResult")
    }

    /**
     * The logged text contains the literal "onRequestFinalConfirm() {". A log search on the plain
     * event name still matches it, but one anchored on the line's end must include these extra
     * characters.
     */
    override fun onRequestFinalConfirm() {
        logContext.start("Received (Ignored):  onRequestFinalConfirm() {")
    }

    /**
     * The string argument is neither logged nor kept, so its content leaves no trace here.
     */
    override fun onRequestUpdateKey(s: String) {
        logContext.start("Received (Ignored): onRequestUpdateKey")
    }

    override fun onRequestOnlineProcess(tlvString: String) {
        // Logs only the event name, like most other handlers.
        logContext.start("Received (Ignored): onRequestOnlineProcess")
    }

    /**
     * The list and its elements are both declared nullable, so null at either level is accepted.
     * The Int emvResult code is not examined.
     */
    override fun onQposRequestPinResult(
        emvData: List<String?>?,
        emvResult: Int,
    ) {
        logContext.start("Received (Ignored): onQposRequestPinResult")
    }

    override fun onQposIsCardExistInOnlineProcess(result: Boolean) {
        logContext.start("Received (Ignored): onQposIsCardExistInOnlineProcess")
    }

    override fun onRequestTransactionLog(s: String) {
        logContext.start("Received (Ignored): onRequestTransactionLog")
    }

    /**
     * Two string arguments arrive; neither is written to the log, only the event name.
     */
    override fun onQposDoGetTradeLog(s: String, s1: String) {
        logContext.start("Received (Ignored): onQposDoGetTradeLog")
    }

    override fun onQposDoTradeLog(result: Boolean) {
        logContext.start("Received (Ignored): onQposDoTradeLog")
    }

    override fun onQposRequestPinStartResult(emvData: List<String>?) {
        logContext.start("Received (Ignored): onQposRequestPinStartResult")
    }

    override fun onQposIsCardExist(result: Boolean) {
        logContext.start("Received (Ignored): onQposIsCardExist")
    }

    override fun onRequestSetAmount() {
        logContext.start("Received (Ignored): onRequestSetAmount")
    }

    /**
     * The table is declared non-null. Its entries are not iterated or logged, so none of its
     * values appear in the log text.
     */
    override fun onQposKsnResult(hashtable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): onQposKsnResult")
    }

    override fun onGetInputAmountResult(result: Boolean, s: String) {
        logContext.start("Received (Ignored): onGetInputAmountResult")
    }

    override fun onRequestTime() {
        logContext.start("Received (Ignored): onRequestTime")
    }

    override fun onRequestBatchData(tlvString: String) {
        logContext.start("Received (Ignored): onRequestBatchData")
    }

    override fun onQposInfoResult(hashtable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): onQposInfoResult")
    }

    override fun onQposPinMapSyncResult(succeeded: Boolean, result: Boolean) {
        logContext.start("Received (Ignored): onQposPinMapSyncResult")
    }

    override fun onConfirmAmountResult(result: Boolean) {
        logContext.start("Received (Ignored): onConfirmAmountResult")
    }

    override fun onQposGenerateSessionKeysResult(hashtable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): onQposGenerateSessionKeysResult")
    }

    /**
     * This message uses "Received(Ignored)" without the space and ends with a parameter signature.
     * A pattern that matches "Received (Ignored): " with the space therefore does not catch it.
     */
    override fun onReturnAnalyseDigEnvelop(s: String?) {
        logContext.start("Received(Ignored): onReturnAnalyseDigEnvelop(p0: String?)")
    }

    override fun onReturnApduResult(result: Boolean, s: String, code: Int) {
        logContext.start("Received (Ignored): onReturnApduResult")
    }

    /**
     * All four values, including the Int code, are dropped; the handler behaves the same whether
     * the result flag is true or false.
     */
    override fun onReturnPowerOnIccResult(
        result: Boolean,
        s: String,
        s1: String,
        code: Int,
    ) {
        logContext.start("Received (Ignored): onReturnPowerOnIccResult")
    }

    override fun onReturnPowerOffIccResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnPowerOffIccResult")
    }

    override fun onReturnSignature(result: Boolean, s: String?) {
        logContext.start("Received (Ignored): onReturnSignature")
    }

    override fun onQposTestResult(hashtable: Hashtable<String, String>?) {
        logContext.start("Received (Ignored): onQposTestResult")
    }

    override fun onQposTestCommandResult(result: Boolean, s: String?) {
        logContext.start("Received (Ignored): onQposTestCommandResult")
    }

    override fun onRequestDeviceScanFinished() {
        logContext.start("Received (Ignored): onRequestDeviceScanFinished")
    }

    override fun onQposDoSetRsaPublicKey(result: Boolean) {
        logContext.start("Received (Ignored): onQposDoSetRsaPublicKey")
    }

    override fun onQposDoGetTradeLogNum(s: String) {
        logContext.start("Received (Ignored): onQposDoGetTradeLogNum")
    }

    override fun onRequestDevice() {
        logContext.start("Received (Ignored): onRequestDevice")
    }

    override fun onSearchMifareCardResult(hashtable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): onSearchMifareCardResult")
    }

    /**
     * The table maps each key to a mutable list, but nothing is read from or written into it, so
     * the caller's lists stay as passed.
     */
    override fun onBatchReadMifareCardResult(s: String, hashtable: Hashtable<String, MutableList<String>>) {
        logContext.start("Received (Ignored): onBatchReadMifareCardResult")
    }

    override fun onBatchWriteMifareCardResult(s: String, hashtable: Hashtable<String, MutableList<String>>) {
        logContext.start("Received (Ignored): onBatchWriteMifareCardResult")
    }

    override fun onSetManagementKey(result: Boolean) {
        logContext.start("Received (Ignored): onSetManagementKey")
    }

    override fun onReturnSetMasterKeyResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnSetMasterKeyResult")
    }

    override fun onQposIdResult(posIdTable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): onQposIdResult")
    }

    /**
     * The interface declares this name without the usual on prefix, and the logged text copies
     * that name exactly.
     */
    override fun transferMifareData(s: String) {
        logContext.start("Received (Ignored): transferMifareData")
    }

    override fun onGetPosComm(code: Int, s: String, s1: String) {
        logContext.start("Received (Ignored): onGetPosComm")
    }

    override fun onPinKey_TDES_Result(s: String) {
        logContext.start("Received (Ignored): onPinKey_TDES_Result")
    }

    override fun onUpdateMasterKeyResult(result: Boolean, hashtable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): onUpdateMasterKeyResult")
    }

    override fun onEncryptData(hashtable: Hashtable<String, String>?) {
        logContext.start("Received (Ignored): onEncryptData")
    }

    /**
     * Like onRequestFinalConfirm, this text carries "() {" after the event name.
     */
    override fun onRequestIsServerConnected() {
        logContext.start("Received (Ignored):  onRequestIsServerConnected() {")
    }

    override fun onQposInitModeResult(result: Boolean) {
        logContext.start("Received (Ignored): onQposInitModeResult")
    }

    override fun onSetSleepModeTime(result: Boolean) {
        logContext.start("Received (Ignored): onSetSleepModeTime")
    }

    override fun onReturnGetPinInputResult(num: Int) {
        logContext.start("Received (Ignored): onReturnGetPinInputResult")
    }

    override fun onGetShutDownTime(s: String) {
        logContext.start("Received (Ignored): onGetShutDownTime")
    }

    override fun onGetSleepModeTime(s: String) {
        logContext.start("Received (Ignored): onGetSleepModeTime")
    }

    override fun onGetCardNoResult(s: String) {
        logContext.start("Received (Ignored): onGetCardNoResult")
    }

    override fun onGetDeviceTestResult(testResult: Boolean) {
        logContext.start("Received (Ignored): onGetDeviceTestResult")
    }

    override fun onGetBuzzerStatusResult(s: String) {
        logContext.start("Received (Ignored): onGetBuzzerStatusResult")
    }

    override fun onGetKeyCheckValue(checkValue: MutableList<String>?) {
        logContext.start("Received (Ignored): onGetKeyCheckValue")
    }

    override fun onBluetoothBoardStateResult(result: Boolean) {
        logContext.start("Received (Ignored): onBluetoothBoardStateResult")
    }

    /**
     * The found device is not stored, so no list of scan results builds up across calls; a
     * subclass must collect devices itself.
     */
    override fun onDeviceFound(bluetoothDevice: BluetoothDevice) {
        logContext.start("Received (Ignored): onDeviceFound")
    }

    override fun onReturnGetKeyBoardInputResult(s: String?) {
        logContext.start("Received (Ignored): onReturnGetKeyBoardInputResult")
    }

    override fun onCbcMacResult(s: String) {
        logContext.start("Received (Ignored): onCbcMacResult")
    }

    override fun onRequestSetPin() {
        logContext.start("Received (Ignored): onRequestSetPin")
    }

    override fun onLcdShowCustomDisplay(result: Boolean) {
        logContext.start("Received (Ignored): onLcdShowCustomDisplay")
    }

    /**
     * The result is nullable, so a null update result is accepted and only the event name is
     * logged.
     */
    override fun onUpdatePosFirmwareResult(result: QPOSService.UpdateInformationResult?) {
        logContext.start("Received (Ignored): onUpdatePosFirmwareResult")
    }

    override fun onReadBusinessCardResult(result: Boolean, s: String) {
        logContext.start("Received (Ignored): onReadBusinessCardResult")
    }

    override fun onWriteBusinessCardResult(result: Boolean) {
        logContext.start("Received (Ignored): onWriteBusinessCardResult")
    }

    override fun onSetPosBluConfig(result: Boolean) {
        logContext.start("Received (Ignored): onSetPosBluConfig")
    }

    override fun onSetBuzzerTimeResult(result: Boolean) {
        logContext.start("Received (Ignored): onSetBuzzerTimeResult")
    }

    override fun onReturnGetEMVListResult(s: String) {
        logContext.start("Received (Ignored): onReturnGetEMVListResult")
    }

    override fun onReturnSetSleepTimeResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnSetSleepTimeResult")
    }

    override fun onReadGasCardResult(resultMap: Boolean, s: String?) {
        logContext.start("Received (Ignored): onReadGasCardResult")
    }

    override fun onGetDevicePubKey(s: String?) {
        logContext.start("Received (Ignored): onGetDevicePubKey")
    }

    override fun onWriteGasCardResult(result: Boolean) {
        logContext.start("Received (Ignored): onWriteGasCardResult")
    }

    override fun onReturnUpdateEMVResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnUpdateEMVResult")
    }

    override fun onReturnUpdateEMVRIDResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnUpdateEMVRIDResult")
    }

    override fun onRequestCalculateMac(s: String) {
        logContext.start("Received (Ignored): onRequestCalculateMac")
    }

    /**
     * All three arguments are nullable and unread, so firmware and status values never reach the
     * log from this base class.
     */
    override fun onReturnSyncVersionInfo(
        firmwareStatus: QPOSService.FirmwareStatus?,
        versionInfo: String?,
        qposStatus: QPOSService.QposStatus?,
    ) {
        logContext.start("Received (Ignored): onReturnSyncVersionInfo")
    }

    /**
     * Unlike most handlers, this one writes the whole argument s into the log text after a space,
     * so a long string yields an equally long log line.
     */
    override fun onEmvICCExceptionData(s: String) {
        logContext.start("Received (Ignored): onEmvICCExceptionData ${s}")
    }

    override fun verifyMifareULData(hashtable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): verifyMifareULData")
    }

    override fun getMifareCardVersion(hashtable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): getMifareCardVersion")
    }

    override fun writeMifareULData(s: String) {
        logContext.start("Received (Ignored): writeMifareULData")
    }

    override fun onQposCertificateInfoResult(certificates: MutableList<String>?) {
        logContext.start("Received (Ignored): onQposCertificateInfoResult")
    }

    override fun onReturnRSAResult(s: String) {
        logContext.start("Received (Ignored): onReturnRSAResult")
    }

    override fun onReturnCustomConfigResult(result: Boolean, s: String) {
        logContext.start("Received (Ignored): onReturnCustomConfigResult")
    }

    override fun onReturnSetConnectedShutDownTimeResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnSetConnectedShutDownTimeResult")
    }

    override fun onReturnDownloadRsaPublicKey(hashMap: HashMap<String, String>) {
        logContext.start("Received (Ignored): onReturnDownloadRsaPublicKey")
    }

    override fun onWriteMifareCardResult(result: Boolean) {
        logContext.start("Received (Ignored): onWriteMifareCardResult")
    }

    override fun getMifareFastReadData(hashtable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): getMifareFastReadData")
    }

    override fun onReturnPowerOnNFCResult(result: Boolean, s: String, s1: String, code: Int) {
        logContext.start("Received (Ignored): onReturnPowerOnNFCResult")
    }

    /**
     * The byte array is not logged, and its length does not affect what is written.
     */
    override fun onRequestSignatureResult(bytes: ByteArray) {
        logContext.start("Received (Ignored): onRequestSignatureResult")
    }

    override fun onReturnMPUCardInfo(hashtable: Hashtable<String, String>?) {
        logContext.start("Received (Ignored): onReturnMPUCardInfo")
    }

    override fun onReturnSetAESResult(result: Boolean, s: String?) {
        logContext.start("Received (Ignored): onReturnSetAESResult")
    }

    override fun onReturnGetConnectedShutDownTimeResult(s: String?) {
        logContext.start("Received (Ignored): onReturnGetConnectedShutDownTimeResult")
    }

    override fun onReturnReversalData(tlv: String) {
        // Logs only the event name.
        logContext.start("Received (Ignored): onReturnReversalData")
    }

    override fun onReturnDeviceSigningCertResult(s: String?, s1: String?) {
        logContext.start("Received (Ignored): onReturnDeviceSigningCertResult")
    }

    override fun onReturnDeviceCSRResult(s: String?) {
        logContext.start("Received (Ignored): onReturnDeviceCSRResult")
    }

    override fun onReturnGetPinResult(result: Hashtable<String, String>?) {
        logContext.start("Received (Ignored): onReturnGetPinResult")
    }

    override fun onQposTestSelfCommandResult(result: Boolean, s: String?) {
        logContext.start("Received (Ignored): onQposTestSelfCommandResult")
    }

    /**
     * The application list is not read, so no application is chosen here. The logged text also
     * includes a Java-style parameter list and a brace after the event name.
     */
    override fun onRequestSelectEmvApp(apps: ArrayList<String>) {
        logContext.start("Received (Ignored):  onRequestSelectEmvApp(List<String> arrayList) {")
    }

    /**
     * The map is keyed by Int; its entries are ignored.
     */
    override fun onReturnBatchSendAPDUResult(linkedHashMap: LinkedHashMap<Int, String>) {
        logContext.start("Received (Ignored): onReturnBatchSendAPDUResult")
    }

    override fun onWaitingforData(s: String) {
        logContext.start("Received (Ignored): onWaitingforData")
    }

    /**
     * A cancelled trade only produces a log line; this class has no trade state to clear.
     */
    override fun onTradeCancelled() {
        logContext.start("Received (Ignored): onTradeCancelled")
    }

    override fun getMifareReadData(hashtable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): getMifareReadData")
    }

    override fun onBluetoothBondFailed() {
        logContext.start("Received (Ignored): onBluetoothBondFailed")
    }

    override fun onSetBuzzerStatusResult(result: Boolean) {
        logContext.start("Received (Ignored): onSetBuzzerStatusResult")
    }

    override fun onReturnStoreCertificatesResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnStoreCertificatesResult")
    }

    /**
     * Star projections accept a Hashtable of any key and value types, and null as well. The log
     * text uses "Received(Ignored)" without a space and spells out a parameter signature.
     */
    override fun onRequestGenerateTransportKey(map: Hashtable<*, *>?) {
        logContext.start("Received(Ignored): onRequestGenerateTransportKey(p0: Hashtable<*, *>?)")
    }

    override fun onReadMifareCardResult(hashtable: Hashtable<String, String>?) {
        logContext.start("Received (Ignored): onReadMifareCardResult")
    }

    override fun onBluetoothBonding() {
        logContext.start("Received (Ignored): onBluetoothBonding")
    }

    /**
     * For the override to compile, the method name must match the interface declaration letter for
     * letter, so it stays exactly as declared there, and the log text repeats it.
     */
    override fun onRetuenGetTR31Token(s: String?) {
        logContext.start("Received (Ignored): onRetuenGetTR31Token")
    }

    override fun onBluetoothBonded() {
        logContext.start("Received (Ignored): onBluetoothBonded")
    }

    override fun onBluetoothBondTimeout() {
        logContext.start("Received (Ignored): onBluetoothBondTimeout")
    }

    override fun onReturnNFCApduResult(result: Boolean, s: String, code: Int) {
        logContext.start("Received (Ignored): onReturnNFCApduResult")
    }

    override fun onFinishMifareCardResult(result: Boolean) {
        logContext.start("Received (Ignored): onFinishMifareCardResult")
    }

    override fun onVerifyMifareCardResult(result: Boolean) {
        logContext.start("Received (Ignored): onVerifyMifareCardResult")
    }

    override fun onReturnPowerOffNFCResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnPowerOffNFCResult")
    }

    override fun onReturniccCashBack(hashtable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): onReturniccCashBack")
    }

    override fun onReturnSpLogResult(s: String?) {
        logContext.start("Received (Ignored): onReturnSpLogResult")
    }

    override fun onReturnSendApduFelicaResult(
        code: QPOSService.FelicaStatusCode?,
        s: String?,
        s1: String?,
    ) {
        logContext.start("Received (Ignored): onReturnSendApduFelicaResult")
    }

    override fun onSetBuzzerResult(result: Boolean) {
        logContext.start("Received (Ignored): onSetBuzzerResult")
    }

    override fun onReturnUpdateIPEKResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnUpdateIPEKResult")
    }

    override fun onReturnD20SleepTimeResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnD20SleepTimeResult")
    }

    override fun onAddKey(result: Boolean) {
        logContext.start("Received (Ignored): onAddKey")
    }

    override fun onRequestSendTR31KeyResult(result: Boolean) {
        logContext.start("Received (Ignored): onRequestSendTR31KeyResult")
    }

    override fun onReturnPowerOnFelicaResult(code: QPOSService.FelicaStatusCode?) {
        logContext.start("Received (Ignored): onReturnPowerOnFelicaResult")
    }

    /**
     * The result value is interpolated through its toString. This makes it one of the four
     * handlers whose log line differs between calls with different arguments.
     */
    override fun onRequestTransactionResult(
        transactionResult: QPOSService.TransactionResult,
    ) {
        logContext.start("Received (Ignored): onRequestTransactionResult $transactionResult")
    }

    override fun onReturnPowerOffFelicaResult(code: QPOSService.FelicaStatusCode?) {
        logContext.start("Received (Ignored): onReturnPowerOffFelicaResult")
    }

    override fun onReturnAESTransmissonKeyResult(result: Boolean, data: String?) {
        logContext.start("Received (Ignored): onReturnAESTransmissonKeyResult")
    }

    override fun onReturnServerCertResult(s: String?, s1: String?) {
        logContext.start("Received (Ignored): onReturnServerCertResult")
    }

    /**
     * Values are typed Any, so the table may hold mixed value types; none are inspected.
     */
    override fun onSetParamsResult(result: Boolean, hashtable: Hashtable<String, Any>) {
        logContext.start("Received (Ignored): onSetParamsResult")
    }

    /**
     * The parameter called map has type TransactionResult? and may be null; neither it nor s is
     * read.
     */
    override fun onRequestNFCBatchData(map: QPOSService.TransactionResult?, s: String?) {
        logContext.start("Received (Ignored): onRequestNFCBatchData")
    }

    override fun onReturnConverEncryptedBlockFormat(s: String?) {
        logContext.start("Received (Ignored): onReturnConverEncryptedBlockFormat")
    }

    override fun onSetVendorIDResult(result: Boolean, hashtable: Hashtable<String, Any>?) {
        logContext.start("Received (Ignored): onSetVendorIDResult")
    }

    override fun onReturnGetCustomEMVListResult(map: MutableMap<String, String>?) {
        logContext.start("Received (Ignored): onReturnGetCustomEMVListResult")
    }

    override fun onRequestUpdateWorkKeyResult(updateInformationResult: QPOSService.UpdateInformationResult) {
        logContext.start("Received (Ignored): onRequestUpdateWorkKeyResult")
    }

    override fun onReturnRsaResult(s: String?) {
        logContext.start("Received (Ignored): onReturnRsaResult")
    }

    override fun onReturnupdateKeyByTR_31Result(result: Boolean, s: String?) {
        logContext.start("Received (Ignored): onReturnupdateKeyByTR_31Result")
    }

    override fun onReturnSignatureAndCertificatesResult(s: String?, s1: String?, s2: String?) {
        logContext.start("Received (Ignored): onReturnSignatureAndCertificatesResult")
    }

    /**
     * This is another message in the "Received(Ignored)" form with a p0/p1/p2 signature; the three
     * arguments themselves are not logged.
     */
    override fun onReturnDoInputCustomStr(result: Boolean, s: String?, s1: String?) {
        logContext.start("Received(Ignored): onReturnDoInputCustomStr(p0: Boolean, p1: String?, p2: String?)")
    }

    override fun onReturnDisplayQRCodeResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnDisplayQRCodeResult")
    }

    override fun onD20StatusResult(s: String?) {
        logContext.start("Received (Ignored): onD20StatusResult")
    }

    /**
     * The table is declared non-null and left unread, matching the other Mifare result handlers
     * above.
     */
    override fun onOperateMifareCardResult(hashtable: Hashtable<String, String>) {
        logContext.start("Received (Ignored): onOperateMifareCardResult")
    }

    override fun onReturnGetQuickEmvResult(result: Boolean) {
        logContext.start("Received (Ignored): onReturnGetQuickEmvResult")
    }

    /**
     * this::class resolves to the runtime class, so a subclass named CardFlow prints "CardFlow"
     * rather than "QposCallback". For an anonymous subclass simpleName is null, and calling
     * toString on that null gives the text "null".
     */
    override fun toString(): String {
        return this::class.simpleName.toString()
    }
}
