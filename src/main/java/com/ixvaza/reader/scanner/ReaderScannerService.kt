/*
 * Contract for a device scanner: start a timed scan, stop it, and observe its results as LiveData.
 */
package com.ixvaza.reader.scanner

import androidx.lifecycle.LiveData
import com.ixvaza.reader.model.ScannerResult
import com.ixvaza.reader.model.device.ScanData

interface ReaderScannerService {
    fun startScanning(timeInMilis: Long)
    fun stopScanning()
    fun getScanResult(): LiveData<ScannerResult<ScanData>>
}
