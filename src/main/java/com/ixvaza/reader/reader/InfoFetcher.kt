/*
 * Fetches reader info from the reader's hardware reader and returns its LiveData unchanged.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.operation.ReaderError

internal class InfoFetcher(private val reader: MposReader) : (Unit) -> LiveData<Operation<ReaderError, ReaderInfo>> {

    /**
     * The Unit argument only lets this fit a function type and is ignored.
     */
    override fun invoke(p1: Unit): LiveData<Operation<ReaderError, ReaderInfo>> = reader.hardwareReader.getInfo()

}
