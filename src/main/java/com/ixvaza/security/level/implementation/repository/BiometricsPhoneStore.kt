/*
 * Reads the stored BiometricsEnrolled flag and treats a missing or null value as not enrolled.
 */
package com.ixvaza.security.level.implementation.repository

import com.ixvaza.repository.core.disk.DiskIOPhoneStore

class BiometricsPhoneStore(private val phoneStore: DiskIOPhoneStore) {

    fun areBiometricsEnrolled(): Boolean {
        return phoneStore.getObject("BiometricsEnrolled", Boolean::class.java)
            ?: false
    }

}
