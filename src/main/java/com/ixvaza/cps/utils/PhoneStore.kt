/*
 * Wraps Android SharedPreferences and file copies in static helpers that Java can call through
 * @JvmStatic. Each preference method opens the file named by contextKey in private mode, so a key
 * is read back only from the file it was written to; the shorter overloads fix that file to
 * USER_KEYS. Writes use apply, so the new value is visible in memory at once and reaches disk in
 * the background. Objects are stored as Gson JSON strings, and the file helpers stream an
 * InputStream into a File.
 */
package com.ixvaza.cps.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.reflect.Type

class PhoneStore {
    companion object {
        /**
         * Name of the default preferences file, used by the overloads without a contextKey and the
         * only file clear empties.
         */
        const val USER_KEYS = "IxvaZa"
        const val SHARED_KEYS = "IxvaZaCommons"

        @JvmStatic
        fun setToPhone(key: String, value: String?, context: Context) {
            setToPhone(key, value, USER_KEYS, context)
        }

        @JvmStatic
        fun setToPhone(key: String, value: String?, contextKey: String, context: Context) {
            val preferences = context.getSharedPreferences(
                    contextKey,
                    Activity.MODE_PRIVATE
            )
            val editor = preferences.edit()
            // Storing null under a key removes it, so getFromPhone then returns the empty-string
            // default.
            editor.putString(key, value)
            editor.apply()
        }

        @JvmStatic
        fun setToPhoneAsync(key: String, value: String?, contextKey: String, context: Context) {
            val preferences = context.getSharedPreferences(
                    contextKey,
                    Activity.MODE_PRIVATE
            )
            val editor = preferences.edit()
            editor.putString(key, value).apply()
        }
        @JvmStatic
        fun setToPhoneInt(key: String, value: Int, contextKey: String, context: Context) {
            val preferences = context.getSharedPreferences(
                    contextKey,
                    Activity.MODE_PRIVATE
            )
            val editor = preferences.edit()
            editor.putInt(key, value)
            editor.apply()
        }

        @JvmStatic
        fun setToPhoneBoolean(key: String, payload: Boolean, contextKey: String, context: Context) {
            val preferences = context.getSharedPreferences(contextKey, Context.MODE_PRIVATE)
            val storage = preferences.edit()
            storage.putBoolean(key, payload).apply()
        }

        @JvmStatic
        fun getFromPhone(key: String, context: Context): String? {
            return getFromPhone(key, USER_KEYS, context)
        }

        @JvmStatic
        fun getFromPhoneInt(key: String, contextKey: String, defaultValue: Int, context: Context): Int {
            val preferences = context.getSharedPreferences(
                    contextKey,
                    Activity.MODE_PRIVATE
            )
            // Returns defaultValue when the key is absent; a key stored with another type makes
            // getInt throw ClassCastException.
            return preferences.getInt(key, defaultValue)
        }

        @JvmStatic
        fun getFromPhoneInt(key: String, contextKey: String, context: Context): Int {
            // Absent keys read as 0 here, so a stored 0 and a missing key look alike; contains
            // tells them apart.
            return getFromPhoneInt(key, contextKey, 0, context)
        }

        @JvmStatic
        fun getFromPhoneBoolean(key: String, contextKey: String, defaultValue: Boolean, context: Context): Boolean {
            val preferences = context.getSharedPreferences(
                contextKey,
                Activity.MODE_PRIVATE
            )
            return preferences.getBoolean(key, defaultValue)
        }

        @JvmStatic
        fun getFromPhone(key: String, contextKey: String, context: Context): String? {
            val preferences = context.getSharedPreferences(
                    contextKey,
                    Activity.MODE_PRIVATE
            )
            // A missing key yields the empty string rather than null, so callers see "" both for
            // unset and for stored-empty values.
            return preferences.getString(key, "")
        }

        @JvmStatic
        fun saveObjectToPhone(objectKey: String, myObject: Any, context: Context, contextKey: String) {
            val preferences = context.getSharedPreferences(
                    contextKey,
                    Activity.MODE_PRIVATE
            )
            val editor = preferences.edit()
            val gson = Gson()
            // The object is serialized with a default Gson, so loadObjectFromPhone needs the
            // matching Type to rebuild generic collections.
            val json = gson.toJson(myObject)
            editor.putString(objectKey, json)
            editor.apply()
        }

        @JvmStatic
        @JvmOverloads
        fun loadObjectFromPhone(key: String, context: Context, contextKey: String, type: Type, gsonBuilder: GsonBuilder = GsonBuilder()): Any? {
            val preferences = context.getSharedPreferences(contextKey, Activity.MODE_PRIVATE)
            val gson = gsonBuilder.create()
            val json = preferences.getString(key, "")

            // For a missing key json is "", and Gson returns null for empty input, so callers get
            // null rather than an exception.
            return gson.fromJson(json, type)
        }

        @JvmStatic
        fun clear(context: Context) {
            val preferences = context.getSharedPreferences(
                    USER_KEYS,
                    Activity.MODE_PRIVATE
            )
            // Only the USER_KEYS file is emptied; files opened with other contextKey values keep
            // their entries.
            preferences.edit().clear().apply()
        }

        @JvmStatic
        fun contains(key: String, context: Context, contextKey: String): Boolean {
            val preferences = context.getSharedPreferences(contextKey, Activity.MODE_PRIVATE)
            return preferences.contains(key)
        }

        private fun obtainString(key: String, context: Context, contextKey: String): String? {
            val preferences: SharedPreferences = context.getSharedPreferences(contextKey, Activity.MODE_PRIVATE)
            return preferences.getString(key, "")
        }

        @JvmStatic
        fun writeFileToDisk(inputStream: InputStream?, file: File): File {
            var outputStream: FileOutputStream? = null
            try {
                val time = 100 // chunk size in bytes
                val chunk = ByteArray(time)
                outputStream = FileOutputStream(file)
                while (true) {
                    // A null inputStream throws here, and the catch below then deletes the file;
                    // read returns how many bytes it put in the chunk, or -1 at end of stream.
                    val rd = inputStream!!.read(chunk)
                    if (rd == -1) break
                    // Only the first rd bytes are written because the last read may fill the chunk
                    // only partly; a 250-byte stream writes 100, 100, then 50.
                    outputStream.write(chunk, 0, rd)
                }
                outputStream.flush()
            } catch (e: Exception) {
                // Failures are printed and the partial file is deleted, so an unfinished copy
                // leaves no file behind.
                e.printStackTrace()
                file.delete()
            } finally {
                try {
                    // Both streams are closed here, including the caller's inputStream, which must
                    // not be read afterwards.
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The file is returned even after a failed copy, when it no longer exists, so callers
            // should check exists before using it.
            return file
        }

        @JvmStatic
        fun writeFileToDisk(inputStream: InputStream, name: String): File {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // The name gets a .pdf suffix in the public Downloads directory, so "report" becomes
            // Downloads/report.pdf.
            val fileDirectory = "$path${File.separator}${name}.pdf"
            return writeFileToDisk(inputStream, File(fileDirectory))
        }
    }
}
