/*
 * Declares one configuration step for a hardware reader, given its ReaderInfo, whose outcome is
 * observed as LiveData of an Operation typed with ReaderError and Unit.
 */
package com.ixvaza.reader.model.configuration

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.model.operation.ReaderError

interface ReaderConfigurator {
    fun configureOn(
        hardwareReader: HardwareReader,
        readerInfo: ReaderInfo
    ): LiveData<Operation<ReaderError, Unit>>
}
