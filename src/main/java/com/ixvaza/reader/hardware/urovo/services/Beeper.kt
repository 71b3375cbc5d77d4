/*
 * Drives the device beeper; only stopBeep declares RemoteException for Java callers.
 */
package com.ixvaza.reader.hardware.urovo.services

import android.os.RemoteException

interface Beeper {

    fun startBeep(milliseconds: Int)

    @Throws(RemoteException::class)
    fun stopBeep()

}
