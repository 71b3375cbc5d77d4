/*
 * Declares a suspending fetch of the whole BIN table that returns either a remote error or the
 * list of rows.
 */
package com.ixvaza.payments.services.bin.repository

import app.error.model.RemoteError2
import com.ixvaza.payments.services.bin.model.BinTable
import com.ixvaza.repository.core.RepositoryResponse

interface BinTableRepository{
    suspend fun getBinTable(): RepositoryResponse<RemoteError2, ArrayList<BinTable>>
}
