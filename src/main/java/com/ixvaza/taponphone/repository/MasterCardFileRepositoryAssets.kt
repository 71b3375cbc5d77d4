/*
 * Serves a file from app assets only after the injected FileNameValidator accepts its name. A
 * rejected name returns an IO error, and the factory is never called for it.
 */
package com.ixvaza.taponphone.repository

import app.error.model.RemoteError2
import com.ixvaza.others.io.FileNameValidator
import com.ixvaza.others.io.FileWrapper
import com.ixvaza.others.io.FileWrapperFactory
import com.ixvaza.repository.core.RepositoryResponse

class MasterCardFileRepositoryAssets(
    private val mFileWrapperFactory: FileWrapperFactory,
    private val mResourceValidator: FileNameValidator
): MasterCardFileRepository {

    override suspend fun getResource(fileName: String): RepositoryResponse<RemoteError2, out FileWrapper> {
        // With MasterCardResourceValidator injected, "ProfileData.json" reaches
        // getAssetFileWrapper, while "notes.txt" goes to Error.IO.other().
        return if (mResourceValidator.isValidFileName(fileName)){
            RepositoryResponse.Success(mFileWrapperFactory.getAssetFileWrapper(fileName))
        }else{
            RepositoryResponse.Error.IO.other()
        }
    }
}
