package com.ixvaza.reader.hardware.urovo.services

import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.reader.hardware.urovo.services.wrapper.InsertCardReaderAdapter
import com.ixvaza.reader.urovo.hardware.services.Emv
import com.ixvaza.reader.urovo.hardware.services.Led
import com.ixvaza.reader.urovo.hardware.services.PinPad
import com.ixvaza.reader.urovo.hardware.services.Printer
import com.ixvaza.reader.urovo.hardware.services.wrapper.BeeperAdapter
import com.ixvaza.reader.urovo.hardware.services.wrapper.DeviceInfoAdapter
import com.ixvaza.reader.urovo.hardware.services.wrapper.EmvAdapter
import com.ixvaza.reader.urovo.hardware.services.wrapper.LedAdapter
import com.ixvaza.reader.urovo.hardware.services.wrapper.PinPadAdapter
import com.ixvaza.reader.urovo.hardware.services.wrapper.PrinterAdapter
import com.urovo.smartpos.deviceservice.aidl.IBeeper
import com.urovo.smartpos.deviceservice.aidl.IDeviceInfo
import com.urovo.smartpos.deviceservice.aidl.IEMV
import com.urovo.smartpos.deviceservice.aidl.IInsertCardReader
import com.urovo.smartpos.deviceservice.aidl.ILed
import com.urovo.smartpos.deviceservice.aidl.IPinpad
import com.urovo.smartpos.deviceservice.aidl.IPrinter

import emv.f_2

/**
 * Each getter converts a binder from deviceService and wraps it in a new adapter on every call.
 * Getters never return null; failures become SmartPosServiceException.
 */
internal class SmartPosService(
    private val deviceService: f_2,
    private val logContextFactory: LogContextFactory
) {


    fun getBeeper(): Beeper {
        return toInterface(deviceService.n0(), IBeeper.Stub::asInterface)
            .let { BeeperAdapter(it, logContextFactory) }
    }

    fun getDeviceInfo(): DeviceInfo {
        return toInterface(deviceService.k1(), IDeviceInfo.Stub::asInterface)
            .let { DeviceInfoAdapter(it, logContextFactory) }
    }

    fun getEmv(): Emv {
        return toInterface(deviceService.u1(), IEMV.Stub::asInterface)
            .let { EmvAdapter(it, logContextFactory)  }
    }

    fun getInsertCardReader(): InsertCardReader {
        return toInterface(deviceService.j2(), IInsertCardReader.Stub::asInterface)
            .let{ InsertCardReaderAdapter(it, logContextFactory) }
    }

    fun getLed(): Led {
        return toInterface(deviceService.y1(), ILed.Stub::asInterface)
            .let { LedAdapter(it, logContextFactory) }
    }

    fun getPinPad(): PinPad {
        return toInterface(deviceService.Z1(0), IPinpad.Stub::asInterface)
            .let { PinPadAdapter(it, logContextFactory) }
    }

    fun getPrinter(): Printer {
        return toInterface(deviceService.v1(), IPrinter.Stub::asInterface)
            .let { PrinterAdapter(it, logContextFactory) }
    }

    /**
     * A null binder, or a RemoteException, SecurityException or NullPointerException while
     * converting, becomes SmartPosServiceException, so callers handle one type. Any other
     * exception passes through unchanged.
     */
    private fun <T : IInterface> toInterface(binder: IBinder?, callback: (IBinder) -> T): T {
        return if (null != binder) {
            try {
                callback.invoke(binder)
            } catch (e: RemoteException) {
                e.printStackTrace()
                // The original exception is printed but not attached as cause, so only its message
                // survives.
                throw SmartPosServiceException(e.message)

            } catch (e: SecurityException) {
                e.printStackTrace()
                throw SmartPosServiceException(e.message)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                throw SmartPosServiceException(e.message)
            }
        } else {
            throw SmartPosServiceException("Binder Is NULL")
        }

    }

    class SmartPosServiceException(message: String?) : RuntimeException(message)

}
