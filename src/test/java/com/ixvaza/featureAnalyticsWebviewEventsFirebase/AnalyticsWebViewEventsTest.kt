/*
 * Checks the JavaScript bridge that GetAnalyticsWebViewInterface gives to web pages: a page's
 * logEvent call becomes a CustomEvent passed to the AnalyticsLogger it was built with. The logger
 * here only appends to logged, so each test reads exactly what the bridge produced, in order.
 */
package com.ixvaza.featureAnalyticsWebviewEventsFirebase

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent
import com.ixvaza.core.analytics.analytics_public.events.Event
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.stub.LoggerStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsWebViewEventsTest {

    /**
     * Fresh for each test, since JUnit creates a new instance per test method.
     */
    private val logged = mutableListOf<Event>()
    private val bridge = GetAnalyticsWebViewInterface(
        object : AnalyticsLogger {
            override fun logEvent(event: Event) {
                logged += event
            }
        },
        LogContextFactory(LoggerStub())
    ).getAnalyticsInterface()

    @Test
    fun aPageEventReachesAnalyticsWithItsStringAndNumberParameters() {
        // Only string and number values pass: plan, items and amount arrive as string, int and
        // double, while the boolean trial is dropped.
        bridge.logEvent("checkout", """{"plan":"pro","items":3,"amount":150.5,"trial":true}""")

        val event = logged.single() as CustomEvent
        assertEquals("checkout", event.name)
        assertEquals("pro", event.params.getString("plan"))
        assertEquals(3, event.params.getInt("items"))
        assertEquals(150.5, event.params.getDouble("amount"), 0.0)
        assertFalse(event.params.containsKey("trial"))
    }

    @Test
    fun unreadableParametersStillLogTheEventWithoutThem() {
        // Neither a non-JSON string nor an empty one stops the event; both arrive by name with
        // empty params.
        bridge.logEvent("opened", "not json")
        bridge.logEvent("closed", "")

        assertEquals(listOf("opened", "closed"), logged.map { (it as CustomEvent).name })
        assertTrue(logged.all { (it as CustomEvent).params.isEmpty })
    }
}
