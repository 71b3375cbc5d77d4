/*
 * Checks TermsGate as a ChainableOperation by logging every callback into one shared list, so the
 * order of calls can be compared as strings. When the user's settings hold a term, execute calls
 * the TermsCallback's onAccepted (logged as "openTerms") and holds back completion until
 * completeTerms is called. When the terms list is empty, execute completes at once.
 */
package onboarding.gate

import app.chain.ChainableOperation
import app.terms.TermsAndConditions
import app.terms.TermsAndConditionsList
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The terms step of the post-login chain: a user with terms to accept stops the chain until the
 * terms screen reports them accepted; a user without terms goes straight on.
 */
class TermsGateTest {

    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test.
     */
    private val calls = mutableListOf<String>()

    private val termsCallback = object : TermsGate.TermsCallback {
        override fun onAccepted() {
            calls += "openTerms"
        }

        override fun showTerms() {
            calls += "showTerms"
        }
    }

    private val done = object : ChainableOperation.CompletionCallback {
        override fun onComplete() {
            calls += "done"
        }
    }

    private fun user(vararg terms: TermsAndConditions) =
        UserSession(7, "token", "ana@example.com", "Ana", UserCapabilities2(), arrayListOf(IdentifiedName(1, "Local")))
            .apply { settings = TermsAndConditionsList(terms.toList()) }

    @Test
    fun userWithTermsWaitsForTheTermsScreen() {
        val gate = TermsGate(user(TermsAndConditions(3, true, "https://terms.example/3")), termsCallback)

        gate.execute(done)
        assertEquals(listOf("openTerms"), calls)

        gate.completeTerms()
        assertEquals(listOf("openTerms", "done"), calls)
    }

    @Test
    fun userWithoutTermsGoesOn() {
        TermsGate(user(), termsCallback).execute(done)

        assertEquals(listOf("done"), calls)
    }
}
