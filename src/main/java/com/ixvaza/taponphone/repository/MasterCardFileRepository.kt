/*
 * Suspending lookup of a named file that yields either a FileWrapper or a RemoteError2 error.
 */
package com.ixvaza.taponphone.repository

import app.error.model.RemoteError2
import com.ixvaza.others.io.FileWrapper
import com.ixvaza.repository.core.RepositoryResponse

interface MasterCardFileRepository {


    suspend fun getResource(fileName: String): RepositoryResponse<RemoteError2, out FileWrapper>
}
