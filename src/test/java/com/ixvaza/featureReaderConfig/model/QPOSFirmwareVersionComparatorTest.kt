package com.ixvaza.featureReaderConfig.model

import com.model.ixvaza.model.reader.ReaderVersionNumber
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The reader update check: a QPOS reader is updated only when its firmware is older than the one
 * the server offers, part by part.
 */
class QPOSFirmwareVersionComparatorTest {

    private val comparator = QPOSFirmwareVersionComparator()

    private fun needsUpdate(local: String?, remote: String?) =
        comparator.requiresUpdate(ReaderVersionNumber(local), ReaderVersionNumber(remote))

    @Test
    fun anOlderFirmwareNeedsTheOfferedOne() {
        assertTrue(needsUpdate("1.2.9", "1.10.0"))
        assertTrue(needsUpdate("V1.2", "V1.3"))
        // A shorter version is older than the same one with more parts.
        assertTrue(needsUpdate("1.2", "1.2.1"))
    }

    @Test
    fun anEqualOrNewerFirmwareOrAMissingVersionIsKept() {
        assertFalse(needsUpdate("1.3.0", "1.2.9"))
        assertFalse(needsUpdate("1.2.1", "1.2.1"))
        assertFalse(needsUpdate(null, "1.2.1"))
        assertFalse(needsUpdate("1.2.1", ""))
    }
}
