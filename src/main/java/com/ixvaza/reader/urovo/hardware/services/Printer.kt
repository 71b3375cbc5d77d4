/*
 * Adds image bytes with a Bundle offset and starts printing, reporting the outcome as LiveData of
 * an Operation.
 */
package com.ixvaza.reader.urovo.hardware.services

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.urovo.hardware.PrinterError

interface Printer {
    fun startPrint(): LiveData<Operation<PrinterError, Unit>>
    fun addImage(offset: Bundle, bmp: ByteArray)
}
