/*
 * Combines several ReaderScannerService instances into one and presents their merged results as a
 * single LiveData. Each addScanner call wraps the previous merged source and the new scanner's
 * result in a fresh MediatorLiveData. This forms a chain whose head alone feeds mergedResult.
 * Start and stop calls are forwarded to every added scanner in insertion order.
 */
package com.ixvaza.reader.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ixvaza.cps.utils.viewModel.addSources
import com.ixvaza.reader.model.ScannerResult
import com.ixvaza.reader.model.device.ScanData

class ReaderScannerServiceCollection : ReaderScannerService {
    private val scanners = mutableListOf<ReaderScannerService>()
    private val mergedResult: MediatorLiveData<ScannerResult<ScanData>> =
        MediatorLiveData<ScannerResult<ScanData>>()
    /**
     * Head of the merge chain. It starts as Idle, so the first added scanner is merged against
     * Idle.
     */
    private var currentSource: MediatorLiveData<ScannerResult<ScanData>> =
        MediatorLiveData<ScannerResult<ScanData>>()
            .apply { value = ScannerResult.Idle() }

    /**
     * Errors win, with r1 checked first. Two Idles stay Idle. Otherwise the Success lists are
     * concatenated and isScanning is OR-ed, and an Idle side adds nothing. Example: Idle and
     * Success([b], true) give Success([b], true).
     */
    private fun mergeResults(
        r1: ScannerResult<ScanData>,
        r2: ScannerResult<ScanData>,
    ): ScannerResult<ScanData> {
        // Priority 1: Emit Errors first
        if (r1 is ScannerResult.Error) return r1
        if (r2 is ScannerResult.Error) return r2
        if (r1 is ScannerResult.Idle && r2 is ScannerResult.Idle)
            return ScannerResult.Idle()
        val allScans = mutableListOf<ScanData>()
        var isScanning = false

        when (r1) {
            is ScannerResult.Success -> {
                allScans.addAll(r1.list)
                isScanning = r1.isScanning
            }

            else -> {}
        }

        when (r2) {
            is ScannerResult.Success -> {
                allScans.addAll(r2.list)
                isScanning = isScanning || r2.isScanning
            }

            else -> {}
        }

        return ScannerResult.Success(
            allScans,
            isScanning
        )
    }

    private fun publishResult(result: ScannerResult<ScanData>) {
        mergedResult.value = result
    }

    fun addScanner(scanner: ReaderScannerService) {
        // Detached before currentSource is replaced. Without this, mergedResult would keep
        // observing the old chain head as well.
        mergedResult.removeSource(currentSource)

        val newMediator = MediatorLiveData<ScannerResult<ScanData>>()
        newMediator.addSources(
            currentSource,
            scanner.getScanResult()
        ) { currentScanResult, newScanResult ->
            newMediator.value = mergeResults(currentScanResult, newScanResult)
        }

        currentSource = newMediator
        mergedResult.addSource(currentSource) { publishResult(it) }

        scanners.add(scanner)
    }


    override fun getScanResult(): LiveData<ScannerResult<ScanData>> = mergedResult
    override fun startScanning(timeInMilis: Long) {
        scanners.forEach { it.startScanning(timeInMilis) }
    }

    override fun stopScanning() {
        scanners.forEach { it.stopScanning() }
    }
}
