/*
 * Gives static access to Android SharedPreferences. Each call opens the file named by contextKey
 * in MODE_PRIVATE, or the "IxvaZa" file for helpers that take no contextKey. Each write builds an
 * editor, changes one key and calls apply(), which updates memory at once and writes to disk in
 * the background. Objects are stored as JSON strings through Gson and read back against a
 * caller-supplied Type. The companion also holds a stream-to-file copy helper.
 */
package app.prefs

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type

/**
 * Entry points to store and read values in the shared preferences.
 */
class PreferencesFacade {

    companion object PreferencesHelper {

        /**
         * The same entry points as an instance, for the callers that take them injected.
         */
        val helper: PreferencesHelper get() = this

        /**
         * Clears only the "IxvaZa" file; files opened with another contextKey are kept.
         */
        fun clearAll(context: Context) {
            val editor = context.getSharedPreferences(
                "IxvaZa",Context.MODE_PRIVATE).edit()
            editor.clear()
            editor.apply()
        }

        @JvmStatic
        fun containsKey(key: String, context: Context, contextKey: String) =
                context.getSharedPreferences(contextKey, Context.MODE_PRIVATE).contains(key)

        @JvmStatic
        fun getString(key: String, context: Context) =
                getStringFrom(key, "IxvaZa", context)

        @JvmStatic
        fun getStringFrom(key: String, contextKey: String, context: Context) =
                context.getSharedPreferences(contextKey, Context.MODE_PRIVATE).getString(key, "")

        fun getBoolean(key: String, contextKey: String, defaultValue: Boolean, context: Context) =
                context.getSharedPreferences(contextKey, Context.MODE_PRIVATE).getBoolean(key, defaultValue)

        /**
         * Android throws ClassCastException if the key holds a non-int value; a missing key yields
         * defaultValue.
         */
        fun getIntFrom(key: String, contextKey: String, defaultValue: Int, context: Context) =
                context.getSharedPreferences(contextKey, Context.MODE_PRIVATE).getInt(key, defaultValue)

        @JvmStatic
        fun getIntOrZero(key: String, contextKey: String, context: Context) =
                getIntFrom(key, contextKey, 0, context)

        @JvmStatic
        fun getObject(key: String, context: Context, contextKey: String, type: Type): Any? =
                getObjectWithBuilder(key, context, contextKey, type)

        @JvmStatic
        fun getObjectWithBuilder(key: String, context: Context, contextKey: String, type: Type, gsonBuilder: GsonBuilder = GsonBuilder()): Any? {
            val prefs = context.getSharedPreferences(contextKey, Context.MODE_PRIVATE)
            // A missing key reads as "", for which Gson returns null. putObject always writes with
            // a default Gson, so a custom builder must still accept that JSON. The caller has to
            // cast the Any? result to the requested type.
            return gsonBuilder.create().fromJson(prefs.getString(key, ""), type)
        }

        fun removeKey(key: String, context: Context, contextKey: String) {
            val editor = context.getSharedPreferences(contextKey, Context.MODE_PRIVATE).edit()
            // Removing a key that does not exist changes nothing.
            editor.remove(key)
            editor.apply()
        }

        @JvmStatic
        fun putObject(objectKey: String, myObject: Any, context: Context, contextKey: String) {
            val editor = context.getSharedPreferences(contextKey, Context.MODE_PRIVATE).edit()
            // A new default Gson serializes myObject, so only the fields Gson handles by default
            // are stored.
            editor.putString(objectKey, Gson().toJson(myObject))
            editor.apply()
        }



        @JvmStatic
        fun putString(key: String, value: String?, context: Context) =
                putStringInContext(key, value, "IxvaZa", context)

        @JvmStatic
        fun putStringInContext(key: String, value: String?, contextKey: String, context: Context) {
            val editor = context.getSharedPreferences(
                contextKey,Context.MODE_PRIVATE).edit()
            // Putting a null value removes the key, so getStringFrom then returns "".
            editor.putString(key, value)
            editor.apply()
        }

        @JvmStatic
        fun putStringInNamedContext(key: String, value: String?, contextKey: String, context: Context) {
            val editor = context.getSharedPreferences(contextKey, Context.MODE_PRIVATE).edit()
            editor.putString(key, value)
            editor.apply()
        }


        @JvmStatic
        fun putBoolean(key: String, value: Boolean, contextKey: String, context: Context) {
            val editor = context.getSharedPreferences(contextKey, Context.MODE_PRIVATE).edit()
            editor.putBoolean(key, value)
            editor.apply()
        }

        @JvmStatic
        fun putInt(key: String, value: Int, contextKey: String, context: Context) {
            val editor = context.getSharedPreferences(contextKey, Context.MODE_PRIVATE).edit()
            editor.putInt(key, value)
            editor.apply()
        }

        /**
         * Copies the stream into the file; failures are only logged and the file is returned anyway.
         */
        @JvmStatic
        fun copyStreamToFile(inputStream: InputStream?, outputFile: File): File {

            // Closes input before output and only prints any exception.
            fun closeAll(inputStream: InputStream?, outputStream: OutputStream?) {
                try {
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            var out: OutputStream? = null;
            var buf: Int
            // Copies in chunks of at most 100 bytes; a 250-byte stream is read as 100, 100 and 50
            // bytes, then -1.
            val bytes = ByteArray(100)

            try {
                // Creates the file, or truncates it if it exists, before any byte is read.
                out = FileOutputStream(outputFile)
            } catch (e: Exception) {
                e.printStackTrace()
                // out is still null here, so only the input stream gets closed.
                closeAll(inputStream, out)
                return outputFile
            }

            try {
                while (true) {
                    // A null inputStream makes !! throw; the catch prints it and leaves the file
                    // created but empty.
                    buf = inputStream!!.read(bytes)
                    if (buf == -1)
                        break
                    // Writes only buf bytes, because the last read can fill part of the buffer.
                    out.write(bytes, 0, buf)
                }
                out.flush()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs after both success and failure, so both streams are closed on every path
                // past the open.
                closeAll (inputStream, out)
            }

            return outputFile
        }
    }
}
