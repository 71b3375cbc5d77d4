/*
 * Stores string name/value pairs for the Storage interface in an EncryptedSharedPreferences file
 * named by fileName. init first gets or creates an AES-256-GCM master key in the Android Keystore.
 * It then opens the file with that key, encrypting entry names with AES-256-SIV and values with
 * AES-256-GCM.
 */
package com.ixvaza.cryptography

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import java.io.IOException
import java.security.GeneralSecurityException

/**
 * A very simple secure [Storage] implementation.
 *
 */
internal class SecureStorage @Throws(IOException::class, GeneralSecurityException::class) constructor(context: Context) : Storage {

    private val preferences: SharedPreferences

    init {
        val masterKeyAlias =
            MasterKeys.getOrCreate(
                MasterKeys.AES256_GCM_SPEC,
            )

        preferences =
            EncryptedSharedPreferences.create(
                fileName,
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
    }

    override fun get(name: String): String? {
        return preferences.getString(name, null)
    }

    override fun put(name: String, value: String) {
        // apply() changes the in-memory map at once but writes to disk later, so a following get
        // already sees the new value.
        preferences.edit().putString(name, value).apply()
    }

    companion object {
        const val fileName = "ixvaza_crypto"
    }
}
