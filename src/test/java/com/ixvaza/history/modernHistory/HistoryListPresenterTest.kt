/*
 * Robolectric tests of HistoryListPresenterFromBuyerId with no server behind it. They cover which
 * period it starts on and which ranges it accepts, whether it asks for a period summary, and how
 * HistoryPageCallback turns responses into view calls. historyWithSummary starts Koin with one
 * AppConfiguration whose history configuration says whether summaries are enabled. tearDown stops
 * Koin, so a test that changes the setting stops Koin itself before starting it again. The view
 * records every call as a string in shown, and the page test compares that list in order.
 */
package com.ixvaza.history.modernHistory

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.config.HistoryConfiguration
import com.ixvaza.model.HistoryOperation
import com.ixvaza.view.HistorySummary
import com.model.ixvaza.config.AppConfiguration
import config.TransactionConfiguration
import history.MaterialHistorySelectPeriodActivity.Period
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import java.util.Date

/**
 * The history list: the period and search it asks for, and the pages and errors the server
 * answers with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryListPresenterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val shown = mutableListOf<String>()

    /**
     * Records each view call as a short string so whole sequences can be compared with one
     * assertEquals.
     */
    private val view = object : HistoryListInterface.HistoryListView {
        override fun showLoadingHistory(offset: Int) {}
        override fun setHistory(history: ArrayList<HistoryOperation>, summary: HistorySummary?) {
            shown.add("lista ${history.map { it.id }}")
        }
        override fun moreHistoryLoaded(history: ArrayList<HistoryOperation>, canLoadMore: Boolean) {
            shown.add("mas ${history.map { it.id }} $canLoadMore")
        }
        override fun showRequestError(message: String) { shown.add("error $message") }
        override fun onExpiredSession() { shown.add("sesion vencida") }
    }

    /**
     * hasSummary sets whether the history configuration asks for a period summary. A transaction
     * configuration is built alongside it for the same AppConfiguration.
     */
    private fun historyWithSummary(hasSummary: Boolean) {
        val configuration = AppConfiguration.Builder()
            .apply {
                transactionConfiguration = TransactionConfiguration.Builder().build()
                historyConfiguration = HistoryConfiguration(hasSummary)
            }.build()
        startKoin { modules(module { single { configuration } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aPeriodIsTakenOnlyWhenItsRangeIsInOrder() {
        historyWithSummary(true)
        // With no login data and no buyer id, the presenter starts on the last week.
        val presenter = HistoryListPresenterFromBuyerId(null, context, null, view)
        assertEquals(Period.LAST_WEEK, presenter.selectedPeriod)
        // Divides the range in milliseconds by 86,400,000 ms per day and rounds, so a week of 167
        // or 169 hours still gives 7 (167 / 24 ≈ 6.96).
        assertEquals(7L, Math.round((presenter.dateTo.time - presenter.dateFrom.time) / 86_400_000.0))
        assertTrue(presenter.mustRetrieveSummary())
        // One buyer's operations come without the period's summary.
        assertFalse(HistoryListPresenterFromBuyerId(null, context, 7, view).mustRetrieveSummary())

        val from = Date(1_000_000L)
        val to = Date(2_000_000L)
        // A custom range from 1,000,000 ms to 2,000,000 ms after the epoch, with from before to,
        // is accepted and stored as given.
        presenter.selectedPeriodIs(Period.CUSTOM, from, to)
        assertEquals(Period.CUSTOM, presenter.selectedPeriod)
        assertEquals(from, presenter.dateFrom)

        try {
            // Swapping from and to makes from later than to. The call must throw
            // IllegalArgumentException; reaching the throw line below fails the test.
            presenter.selectedPeriodIs(Period.TODAY, to, from)
            throw AssertionError("a reversed range was taken")
        } catch (expected: IllegalArgumentException) {
        }
        // The refused call leaves the earlier CUSTOM choice in place.
        assertEquals(Period.CUSTOM, presenter.selectedPeriod)
    }

    @Test
    fun aSearchHasNoRangeAndNoSummary() {
        historyWithSummary(true)
        // The extra string argument is a search query. Search results never ask for a summary,
        // even with summaries enabled.
        val search = HistoryListPresenterFromBuyerId(null, context, null, "cafe", view)
        assertTrue(search.isShowingSearchResults)
        assertFalse(search.mustRetrieveSummary())

        // Koin has to be stopped before it can start again with summaries turned off.
        stopKoin()
        historyWithSummary(false)
        // With summaries turned off, a plain period list does not ask for one either.
        assertFalse(HistoryListPresenterFromBuyerId(null, context, null, view).mustRetrieveSummary())
    }

    @Test
    fun pagesFillTheListAndErrorsReachTheView() {
        historyWithSummary(false)
        // A buyer id of 7, with summaries turned off.
        val presenter = HistoryListPresenterFromBuyerId(null, context, 7, view)
        // linkedMapOf keeps insertion order, so the view receives the ids as [1, 2].
        val first = linkedMapOf("1" to HistoryOperation().apply { id = 1 }, "2" to HistoryOperation().apply { id = 2 })

        // The callback is built with offset 0, and the page goes to setHistory.
        HistoryPageCallback(presenter, 0).onResponse(null, Response.success(first))
        // An empty later page goes to moreHistoryLoaded with canLoadMore false. The list it passes
        // holds the operations loaded so far, [1, 2].
        HistoryPageCallback(presenter, 1).onResponse(null, Response.success(linkedMapOf()))
        // A 401 is reported as an expired session, with no error text.
        HistoryPageCallback(presenter, 2).onResponse(
            null, Response.error(401, "{}".toResponseBody(null))
        )
        // A 500 shows the detail text of the error in the body.
        HistoryPageCallback(presenter, 2).onResponse(
            null, Response.error(500, """{"errors":[{"title":"Error","detail":"Sin servicio"}]}""".toResponseBody(null))
        )

        assertEquals(listOf("lista [1, 2]", "mas [1, 2] false", "sesion vencida", "error Sin servicio"), shown)
    }
}
