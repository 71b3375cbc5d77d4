/*
 * Turns a DeviceService handle into typed hardware services for the reader code. Each property
 * fetches a raw IBinder from deviceService, converts it in toInterface with the matching AIDL
 * Stub.asInterface, and wraps the result in an adapter that also gets the shared
 * LogContextFactory. Nothing is cached: each read repeats the lookup and builds a new adapter, and
 * any failure surfaces as SmartPosServiceException.
 */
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
import emv.BeeperService as IBeeper
import emv.DeviceInfo2 as IDeviceInfo
import emv.EmvService as IEMV
import emv.InsertCardReader2 as IInsertCardReader
import emv.Led2 as ILed
import emv.PinPadService as IPinpad
import emv.Printer2 as IPrinter

import emv.DeviceService

class SmartPosService(
    private val deviceService: DeviceService,
    private val logContextFactory: LogContextFactory
) {


    /**
     * A custom getter, so reading beeper twice yields two distinct adapters over freshly fetched
     * binders.
     */
    val beeper: Beeper get() {
        return toInterface(deviceService.beeper, IBeeper.Stub::asInterface)
            .let { BeeperAdapter(it, logContextFactory) }
    }

    val deviceInfo: DeviceInfo get() {
        return toInterface(deviceService.deviceInfo, IDeviceInfo.Stub::asInterface)
            .let { DeviceInfoAdapter(it, logContextFactory) }
    }

    val emv: Emv get() {
        return toInterface(deviceService.emv, IEMV.Stub::asInterface)
            .let { EmvAdapter(it, logContextFactory)  }
    }

    val insertCardReader: InsertCardReader get() {
        return toInterface(deviceService.insertCardReader, IInsertCardReader.Stub::asInterface)
            .let{ InsertCardReaderAdapter(it, logContextFactory) }
    }

    val led: Led get() {
        return toInterface(deviceService.led, ILed.Stub::asInterface)
            .let { LedAdapter(it, logContextFactory) }
    }

    /**
     * Unlike the other services, the PIN pad binder comes from a method that takes an index, here
     * 0.
     */
    val pinPad: PinPad get() {
        return toInterface(deviceService.getPinpad(0), IPinpad.Stub::asInterface)
            .let { PinPadAdapter(it, logContextFactory) }
    }

    val printer: Printer get() {
        return toInterface(deviceService.printer, IPrinter.Stub::asInterface)
            .let { PrinterAdapter(it, logContextFactory) }
    }

    /**
     * callback is a Stub's asInterface, so this one helper does the null check and exception
     * translation for every property.
     */
    private fun <T : IInterface> toInterface(binder: IBinder?, callback: (IBinder) -> T): T {
        return if (null != binder) {
            try {
                callback.invoke(binder)
            } catch (e: RemoteException) {
                e.printStackTrace()
                throw SmartPosServiceException(e.message)

            } catch (e: SecurityException) {
                e.printStackTrace()
                throw SmartPosServiceException(e.message)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                throw SmartPosServiceException(e.message)
            }
        } else {
            // A missing binder throws instead of returning null, so the non-null return type
            // holds.
            throw SmartPosServiceException("Binder Is NULL")
        }

    }

    /**
     * Unchecked; its message is null when the caught exception had none.
     */
    class SmartPosServiceException(message: String?) : RuntimeException(message)

}
