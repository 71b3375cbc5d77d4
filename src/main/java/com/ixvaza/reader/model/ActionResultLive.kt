package com.ixvaza.reader.model

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.operation.ReaderError

/**
 * What a follow-up action of a ReaderResult hands back: the operation of the next reader step.
 */
typealias ActionResultLive = LiveData<Operation<ReaderError, ReaderResult>>
