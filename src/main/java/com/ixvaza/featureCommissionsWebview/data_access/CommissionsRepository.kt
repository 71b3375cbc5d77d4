/*
 * Abstracts fetching the commissions URL, so callers get a RepositoryResponse carrying either a
 * RemoteError or a CommissionsModel.
 */
package com.ixvaza.featureCommissionsWebview.data_access

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.featureCommissionsWebview.model.CommissionsModel
import com.ixvaza.repository.core.RepositoryResponse

interface CommissionsRepository {
    suspend fun getCommissionsURL(): RepositoryResponse<RemoteError, CommissionsModel>
}
