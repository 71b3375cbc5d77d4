/*
 * Reads the terminal's serial number, hardware, firmware, OS, kernel and ROM versions, maker,
 * model, SIM-related identifiers and whether it is on a dock. The first three getters declare no
 * RemoteException, while every later one declares it for Java callers.
 */
package com.ixvaza.reader.hardware.urovo.services

import android.os.RemoteException

interface DeviceInfo {

    fun getSerialNo(): String

    fun getHardwareVersion(): String

    fun getFirmwareVersion(): String

    @Throws(RemoteException::class)
    fun getAndroidOSVersion(): String

    @Throws(RemoteException::class)
    fun getAndroidKernelVersion(): String

    @Throws(RemoteException::class)
    fun isOnDock(): Boolean

    @Throws(RemoteException::class)
    fun getManufacture(): String

    @Throws(RemoteException::class)
    fun getModel(): String

    @Throws(RemoteException::class)
    fun getRomVersion(): String

    @Throws(RemoteException::class)
    fun getImei(): String

    @Throws(RemoteException::class)
    fun getImsi(): String

    @Throws(RemoteException::class)
    fun getIccId(): String

}
