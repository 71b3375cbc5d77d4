/*
 * Public contract for watching the current login data as a live stream of resource states and for
 * changing parts of it in place.
 */
package com.ixvaza.onboardingLoginDataServicePublic

import com.model.ixvaza.model.TransactionKey
import androidx.lifecycle.LiveData
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.reader.ReaderModel
import deposit.DepositAccount
import app.resources3.LoginCallback
import results.Resource

interface LoginDataService {

    val loginData: LiveData<Resource<MaterialLoginData>>

    fun disableTapOnPhone()

    fun updateTransactionKey(keyId: TransactionKey)

    fun updateSelectedReader(reader: ReaderModel)

    fun update(newLoginData: MaterialLoginData)

    /**
     * The callback defaults to null, so callers may ignore whether any loaded value was present to
     * change.
     */
    fun decreaseReaderCountBy(count: Int, callback: LoginCallback? = null)

    fun updateOnMainThread(newLoginData: MaterialLoginData)

    fun setSusidiaryDepositAccount(depositAccount: DepositAccount)
}
