/*
 * Holds the shared preferences file name; JvmName fixes the class name that Java callers see.
 */
@file:JvmName("SharedPreferenceProviderKt")

package com.ixvaza.storage.providers

const val SHARED_PREF_FILE_NAME = "ixvaza_shared_prefs"
