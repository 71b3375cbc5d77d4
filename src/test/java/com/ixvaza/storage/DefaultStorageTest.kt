/*
 * Round-trips a list of data-class entries through DefaultStorage over DiskIOPhoneStore. The test
 * checks exist, saveObject, getObject and removeObject in the order a caller uses them.
 */
package com.ixvaza.storage

import android.app.Application
import com.google.gson.reflect.TypeToken
import com.ixvaza.repository.core.disk.DiskIOPhoneStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Objects saved through the storage come back from the phone's preferences as they went in, and
 * removal forgets them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultStorageTest {

    /**
     * A data class, so assertEquals compares the restored list field by field.
     */
    data class Entry(val name: String, val amounts: List<Int>)

    /**
     * Built on the Robolectric application of each test, so the key "entries" starts out absent.
     */
    private val storage = DefaultStorage(DiskIOPhoneStore(RuntimeEnvironment.getApplication()))

    @Test
    fun savedObjectsComeBackUntilRemoved() {
        /**
         * TypeToken carries the full generic type List<Entry> to getObject, which the erased class
         * alone could not.
         */
        val type = object : TypeToken<List<Entry>>() {}.type
        val entries = listOf(Entry("caja", listOf(1, 2)), Entry("banco", emptyList()))
        assertFalse(storage.exist("entries"))

        storage.saveObject("entries", entries)
        assertTrue(storage.exist("entries"))
        assertEquals(entries, storage.getObject<List<Entry>>("entries", type))

        storage.removeObject("entries")
        assertFalse(storage.exist("entries"))
        /**
         * The type argument is nullable because a removed key comes back as null.
         */
        assertNull(storage.getObject<List<Entry>?>("entries", type))
    }
}
