/*
 * Declares one suspending call that fetches a TormeNexURL, typed with RemoteError2 for failures.
 */
package com.ixvaza.featureTormeNex.repository

import app.error.model.RemoteError2
import com.ixvaza.featureTormeNex.model.TormeNexURL
import com.ixvaza.repository.core.RepositoryResponse

interface TormeNexRepository {
    suspend fun getTormeNexURL(): RepositoryResponse<RemoteError2, TormeNexURL>
}
