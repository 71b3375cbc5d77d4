/*
 * Feeds deposits, footer texts and a loading row into a DepositListAdapter and checks the
 * resulting sections: their number, their row counts, whether they have headers and their row
 * types. The row types seen here are 1 for deposits, 2 for footer rows and 0 for the loading row.
 */
package app.deposit2

import android.app.Application
import app.deposit.Deposit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

/**
 * The deposits list: deposits grouped by month, newest first, each month under its header, with
 * the loading row last and the footer rows first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepositListAdapterTest {

    /**
     * clear() zeroes every field first, so the date has no time of day. The month is Calendar's
     * zero-based constant.
     */
    private fun date(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance().apply { clear(); set(year, month, day) }.time

    private fun deposit(id: Int, date: Date) = Deposit(
        id, null, date, date, null, null, null, null, null, null, null, null, null, null, null,
        Deposit.DepositStatus.SUCCESS
    )

    private fun adapter() = DepositListAdapter(RuntimeEnvironment.getApplication(), false, true) { }

    @Test
    fun depositsAreGroupedByMonthNewestFirstAndRepeatsAreSkipped() {
        val adapter = adapter()
        val february = deposit(1, date(2026, Calendar.FEBRUARY, 28))
        val earlyMarch = deposit(2, date(2026, Calendar.MARCH, 5))
        val lateMarch = deposit(3, date(2026, Calendar.MARCH, 20))

        adapter.addItems(listOf(february, earlyMarch, lateMarch))
        // Adding the late March deposit again leaves March with two rows, not three.
        adapter.addItems(listOf(lateMarch))

        // Section 0 is March (deposits 2 and 3) and section 1 is February (deposit 1).
        assertEquals(2, adapter.numberOfSections)
        assertEquals(2, adapter.getNumberOfItemsInSection(0))
        assertEquals(1, adapter.getNumberOfItemsInSection(1))
        assertTrue(adapter.doesSectionHaveHeader(0))
        assertEquals(1, adapter.getSectionItemUserType(0, 0))
    }

    @Test
    fun theLoadingRowGoesLastAndTheFooterRowsFirstBothWithoutHeaders() {
        val adapter = adapter()
        adapter.addItems(listOf(deposit(1, date(2026, Calendar.MARCH, 5))))
        adapter.setFooterItems(listOf("Depósitos anteriores", "Ver más"))

        adapter.showLoadingIndicator()
        adapter.setLoadMoreVisible(true)

        // The sections are the footer rows, the March month and then the loading row.
        assertEquals(3, adapter.numberOfSections)
        assertEquals(2, adapter.getNumberOfItemsInSection(0))
        assertEquals(2, adapter.getSectionItemUserType(0, 0))
        assertFalse(adapter.doesSectionHaveHeader(0))
        assertEquals(1, adapter.getNumberOfItemsInSection(2))
        assertEquals(0, adapter.getSectionItemUserType(2, 0))
        assertFalse(adapter.doesSectionHaveHeader(2))

        adapter.hideLoadingIndicator()
        adapter.setLoadMoreVisible(false)
        // Hiding the loading row and the load-more footer leaves only the March section.
        assertEquals(1, adapter.numberOfSections)
    }

    @Test
    fun depositsAddedWhileTheFooterAndLoadingRowShowKeepThem() {
        val adapter = adapter()
        adapter.addItems(listOf(deposit(1, date(2026, Calendar.MARCH, 5))))
        adapter.setFooterItems(listOf("Ver más"))
        adapter.setLoadMoreVisible(true)
        adapter.showLoadingIndicator()

        adapter.addItems(listOf(deposit(2, date(2026, Calendar.FEBRUARY, 10))))

        // The sections are footer, March, February and loading, so the new February month goes
        // before the loading row rather than after it.
        assertEquals(4, adapter.numberOfSections)
        assertEquals(2, adapter.getSectionItemUserType(0, 0))
        assertEquals(0, adapter.getSectionItemUserType(3, 0))
        adapter.hideLoadingIndicator()
        // The remaining sections are footer, March and February.
        assertEquals(3, adapter.numberOfSections)
    }
}
