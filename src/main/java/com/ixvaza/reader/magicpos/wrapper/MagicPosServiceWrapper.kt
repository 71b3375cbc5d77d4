/*
 * Wraps a MposService so the rest of the reader code can call it under its own method names. Most
 * methods pass their arguments straight to one service call and return its result unchanged. The
 * wrapper keeps no state beyond the service and the application context, which it uses as the
 * default context for binding.
 */
package com.ixvaza.reader.magicpos.wrapper

import android.content.Context
import android.os.Handler
import app.bluetooth.MposService
import com.ixvaza.reader.magicpos.hardware.MagicPosCallback
import java.util.Hashtable

class MagicPosServiceWrapper(
    private val realService: MposService,
    private val applicationContext: Context
) {

    /**
     * The default is evaluated on each call, so setContext() binds the application context. An
     * explicit null binds null, which has the same effect as cleanContext.
     */
    fun setContext(context: Context? = applicationContext) = realService.bindContext(context)

    fun cleanContext() = realService.bindContext(null)

    fun clearBluetoothBuffer() = realService.onInit()

    fun connectBluetoothDevice(
        flag: Boolean,
        intervalTime: Int,
        delay: Int,
        blueToothAddress: String
    ) = realService.connectWithRetry(flag, intervalTime, delay, blueToothAddress)

    fun disconnectBT() = realService.disconnectBluetooth()

    fun doEmvApp(emvOption: MposService.StartMode) = realService.startTrade(emvOption)

    fun doPollCard(option: Int) = realService.doPollCard(option)

    fun finalConfirm(enabled: Boolean) = realService.setHelperMode(enabled)

    /**
     * Returns the Hashtable from getTlvAndKsn as is, with no copy or filtering.
     */
    fun getICCTag(encType: Int, tagArrStr: String): Hashtable<String, String> =
        realService.getTlvAndKsn(encType, tagArrStr)

    fun getMposId() {
        throw UnsupportedOperationException()
    }

    fun getMposInfo() = realService.getPosInfo()

    /**
     * This overload needs a Handler and a non-null callback and goes to the service's
     * initListener.
     */
    fun initListener(handler: Handler, qposCallback: MagicPosCallback) =
        realService.initListener(handler, qposCallback)

    /**
     * This overload takes a nullable callback and goes to setListener instead, so callers choose
     * the path by the arguments they pass.
     */
    fun initListener(callback: MagicPosCallback?) = realService.setListener(callback)

    fun isCardExist(): Boolean = realService.queryDeviceStatus()

    fun isServerConnected(flag: Boolean) = realService.updateHelperState(flag)

    fun resetPosStatus(): Boolean = realService.resetPosStatus()

    fun selectEmvApp(appSelectedIndex: Int) = realService.setUiState(appSelectedIndex)

    fun sendOnlineProcessResult(tlv: String) = realService.sendOnlineResult(tlv)

    fun setAmount(
        amount: String,
        cashbackAmount: String,
        currencyCode: String,
        transactionType: MposService.TradeType
    ) = realService.setAmount(amount, cashbackAmount, currencyCode, transactionType)

    fun setAmountPoint(mIsSwiped: Boolean) = realService.setSwipeFlag(mIsSwiped)

    fun setCardTradeMode(cardTradeMode: MposService.CardInputMode) = realService.setCardMode(cardTradeMode)

    fun updateEmvAPP(
        operationType: MposService.ConfigOperation,
        tagName: String,
    ) = realService.updateEmvApp(operationType, tagName)

    /**
     * The firmware bytes and device address are handed over unchanged; any splitting or transfer
     * happens inside startUpgrade.
     */
    fun updatePosFirmware(data: ByteArray, deviceAddress: String) =
        realService.startUpgrade(data, deviceAddress)

    fun updateTerminalEmvConfig(terminalEmvCfgData: String) =
        realService.updateTerminalConfig(terminalEmvCfgData)
}
