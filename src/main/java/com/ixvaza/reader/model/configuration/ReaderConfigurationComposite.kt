/*
 * Runs a list of ReaderConfigurators in order on the same reader and ReaderInfo, starting each one
 * only once the previous one reports success. It is itself a ReaderConfigurator, so composites can
 * be nested.
 */
package com.ixvaza.reader.model.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.switchMapWhenSuccess
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.model.operation.ReaderError

class ReaderConfigurationComposite(
    private val configurators: List<ReaderConfigurator>
) : ReaderConfigurator {
    override fun configureOn(hardwareReader: HardwareReader, readerInfo: ReaderInfo) =
        configureFrom(hardwareReader, 0, readerInfo)

    private fun configureFrom(
        hardwareReader: HardwareReader,
        index: Int,
        readerInfo: ReaderInfo
    ): LiveData<Operation<ReaderError, Unit>> {
        // Past the last index, or with an empty list, the chain ends with an immediate success
        // event.
        if (index < 0 || index >= configurators.size) {
            return MutableLiveData(Operation.Success.Event())
        }

        return configurators[index]
            .configureOn(hardwareReader, readerInfo)
            .switchMapWhenSuccess {
                configureFrom(hardwareReader, index + 1, readerInfo)
            }
    }
}
