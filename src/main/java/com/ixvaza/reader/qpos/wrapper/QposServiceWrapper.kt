/*
 * Forwards each call one-to-one to a QPOSService, so callers depend on this class instead of the
 * library type. The only state is the service and an application Context: setContext attaches that
 * Context to the service, and cleanContext replaces it with null. No method adds checks, threading
 * or error handling, so exceptions, blocking and asynchronous results behave exactly as they do in
 * the library's own calls. A few methods are renamed on the way through, and
 * connectBluetoothDevice fixes two of the library's arguments.
 */
package com.ixvaza.reader.qpos.wrapper

import android.content.Context
import android.os.Handler
import com.gardazo.xpos.QPOSService
import java.util.ArrayList
import java.util.Hashtable

class QposServiceWrapper(
    private val realService: QPOSService,
    private val applicationContext: Context
) {

    /**
     * Passes null, so the service no longer holds the application Context; setContext attaches it
     * again.
     */
    fun cleanContext() {
        realService.setConext(null)
    }

    fun clearBluetoothBuffer() {
        realService.clearBluetoothBuffer()
    }

    /**
     * Always sends true and 25 as the first two arguments, so only the Bluetooth address varies
     * from call to call.
     */
    fun connectBluetoothDevice(blueToothAddress: String) {
        realService.connectBluetoothDevice(true, 25, blueToothAddress)
    }

    fun disconnectBT() {
        realService.disconnectBT()
    }

    fun doCheckCard(timeout: Int) {
        realService.doCheckCard(timeout)
    }

    fun doEmvApp(emvOption: QPOSService.EmvOption) {
        realService.doEmvApp(emvOption)
    }

    fun finalConfirm(isOnline: Boolean) {
        realService.finalConfirm(isOnline)
    }

    fun getFormatId(): String {
        return realService.formatId
    }

    fun getICCTag(cardType: Int, tagCount: Int, tagArrStr: String): Hashtable<String, String> {
        return realService.getICCTag(cardType, tagCount, tagArrStr)
    }

    /**
     * The listener comes back as a nullable type, so callers must handle null.
     */
    fun getListener(): QPOSService.QPOSServiceListener? {
        return realService.listener
    }

    fun getNfcBatchData(): Hashtable<String, String> {
        return realService.nfcBatchData
    }

    /**
     * The first parameter is written `as` in backticks because as is a Kotlin keyword; all seven
     * values are passed on unchanged and in the same order.
     */
    fun getPin(
        `as`: Int,
        maxPinLength: Int,
        minPinLength: Int,
        typeFace: String,
        cardNo: String,
        data: String,
        timeout: Int
    ) {
        realService.getPin(`as`, maxPinLength, minPinLength, typeFace, cardNo, data, timeout)
    }

    fun getQposId() {
        realService.getQposId()
    }

    fun getQposInfo() {
        realService.getQposInfo()
    }

    fun getUpdateProgress(): Int {
        return realService.updateProgress
    }

    /**
     * There are two overloads: this one also passes a Handler, and the other takes only a nullable
     * callback.
     */
    fun initListener(mHandler: Handler, qposCallback: QposCallback) {
        realService.initListener(mHandler, qposCallback)
    }

    fun initListener(callback: QposCallback?) {
        realService.initListener(callback)
    }

    fun isCardExist(timeout: Int): Boolean {
        return realService.isCardExist(timeout)
    }

    fun isServerConnected(isConnected: Boolean) {
        realService.isServerConnected(isConnected)
    }

    fun resetPosStatus() {
        realService.resetPosStatus()
    }

    fun selectEmvApp(index: Int) {
        realService.selectEmvApp(index)
    }

    fun sendOnlineProcessResult(tlv: String) {
        realService.sendOnlineProcessResult(tlv)
    }

    fun sendTime(terminalTime: String) {
        realService.sendTime(terminalTime)
    }

    fun setAmount(amount: String, cashbackAmount: String, currencyCode: String, transactionType: QPOSService.TransactionType) {
        realService.setAmount(amount, cashbackAmount, currencyCode, transactionType)
    }

    fun setAmountIcon(amountIcon: String) {
        realService.setAmountIcon(amountIcon)
    }

    fun setAmountPoint(valid: Boolean) {
        realService.setAmountPoint(valid)
    }

    fun setCardTradeMode(cardTradeMode: QPOSService.CardTradeMode) {
        realService.setCardTradeMode(cardTradeMode)
    }

    /**
     * Attaches the Context given at construction; the wrapper offers no way to set any other
     * Context.
     */
    fun setContext() {
        realService.setConext(applicationContext)
    }

    fun setFormatId(value: String) {
        realService.setFormatId(value)
    }

    fun updateEmvAPP(operationType: QPOSService.EMVDataOperation, tagName: ArrayList<String>) {
        realService.updateEmvAPP(operationType, tagName)
    }

    fun updateEmvAPPByTlv(operationType: QPOSService.EMVDataOperation, appTlv: String) {
        realService.updateEmvAPPByTlv(operationType, appTlv)
    }

    /**
     * Forwards the app config and CAPK config strings, in that order, to the library's
     * updateEmvConfig.
     */
    fun updateEmvBinConfig(emvAppCfg: String, emvCapkCfg: String) {
        realService.updateEmvConfig(emvAppCfg, emvCapkCfg)
    }

    fun updateEmvXmlConfig(xml: String) {
        realService.updateEMVConfigByXml(xml)
    }

    /**
     * Forwards to updatePosFirmware and returns its Int result unchanged, with the data first and
     * the address second.
     */
    fun updateFirmware(data: ByteArray, address: String): Int {
        return realService.updatePosFirmware(data, address)
    }
}
