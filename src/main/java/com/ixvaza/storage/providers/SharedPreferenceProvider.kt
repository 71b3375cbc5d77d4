/*
 * Supplies a SharedPreferences instance and a way to clear it.
 */
package com.ixvaza.storage.providers

import android.content.SharedPreferences

interface SharedPreferenceProvider {
    fun provide(): SharedPreferences

    fun clear()
}
