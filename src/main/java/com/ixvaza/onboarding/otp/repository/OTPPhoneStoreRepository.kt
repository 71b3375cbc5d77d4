/*
 * Reads the last-used email address from the on-disk phone store.
 */
package com.ixvaza.onboarding.otp.repository

import com.ixvaza.repository.core.disk.DiskIOPhoneStore
import com.model.ixvaza.model.IxvazaConstants

class OTPPhoneStoreRepository(
    private val phoneStore: DiskIOPhoneStore
) {

    /**
     * A missing stored value yields an empty string instead of null.
     */
    fun getUserEmail(): String =
        phoneStore.getObject<String>(IxvazaConstants.KEY_LAST_EMAIL_USED, String::class.java).orEmpty()
}
