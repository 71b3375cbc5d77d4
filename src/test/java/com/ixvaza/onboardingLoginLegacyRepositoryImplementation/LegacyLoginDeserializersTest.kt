/*
 * Builds Gson the way the app does. It starts a Koin application with the platform, configuration
 * and legacy login repository modules, collects every bound TypeAdapterRegistration, and lets each
 * one register on a single GsonBuilder. The tests parse JSON login answers into UserSession and
 * AppConfig. They check what the registered adapters make of roles, readers, subsidiaries and
 * legacy setting keys.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixvaza.config.configurationModule
import com.ixvaza.onboardingLoginLegacyRepositoryImplementation.di.OnboardingLoginLegacyRepositoryImplementationModuleProvider
import com.ixvaza.platformConfigurationModule
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.User2
import com.model.ixvaza.model.UserSession
import com.model.ixvaza.model.reader.ReaderModel
import gson.adapters.TypeAdapterRegistration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication

/** The login answer as the legacy login module's adapters read it, with the app's own configuration. */
class LegacyLoginDeserializersTest {

    private val gson: Gson = koinApplication {
        modules(listOf(platformConfigurationModule, configurationModule) + OnboardingLoginLegacyRepositoryImplementationModuleProvider.modules)
    }.koin.getAll<TypeAdapterRegistration>().let { registrations ->
        GsonBuilder().apply { registrations.forEach { it.register(this) } }.create()
    }

    /**
     * Fields shared by both UserSession payloads, spliced in after the opening brace. The
     * triple-quoted string keeps the inner quotes literal.
     */
    private val user = """"userId":7,"token":"t-1","email":"ana@comercio.com","firstName":"Ana""""

    @Test
    fun theUserKeepsItsRoleAndFallsBackToTheAvailableReader() {
        val session = gson.fromJson(
            """{$user,"userRole":"administrador","isSubUser":true,"selectedReader":"bluepad",
               "subsidiaries":[{"subsidiaryId":3,"subsidiaryName":"Centro"},{"subsidiaryId":4,"subsidiaryName":"Norte"}]}""",
            UserSession::class.java
        )

        // The lowercase role string maps to ADMINISTRADOR.
        assertEquals(User2.UserRole.ADMINISTRADOR, session.accountType)
        // isSubUser true comes out as isPinEnabled true.
        assertTrue(session.isPinEnabled)
        // The flavour offers only the MagicPos reader, so a Bluepad selection is not kept.
        assertEquals(ReaderModel.GardazoMagicPos, session.readerModel)
        // Each subsidiary's subsidiaryId becomes its id, in the order given.
        assertEquals(listOf(3, 4), session.availableSubsidiaries.map { it.id })
    }

    @Test
    fun aBrokenSubsidiaryDropsTheWholeListAndAnUnknownRoleGivesNone() {
        val session = gson.fromJson(
            """{$user,"userRole":"Cajero","subsidiaries":[{"subsidiaryId":3,"subsidiaryName":"Centro"},{"subsidiaryName":"Norte"}]}""",
            UserSession::class.java
        )

        // The second subsidiary has no subsidiaryId, and the whole list comes back empty rather
        // than keeping just the first.
        assertTrue(session.availableSubsidiaries.isEmpty())
        // "Cajero" is not mapped to any role, so accountType is null instead of failing the parse.
        assertEquals(null, session.accountType)
    }

    @Test
    fun appSettingsFallBackToTheLegacyKeys() {
        val settings = gson.fromJson("""{"depositTaxMessage":"IVA incluido","tormeNexURL":"https://lectores.example"}""", AppConfig::class.java)

        // With no version key in the JSON, minimumVersion() gives "0".
        assertEquals("0", settings.minimumVersion())
        // The legacy depositTaxMessage becomes the only label.
        assertEquals(listOf("IVA incluido"), settings.labels)
        assertTrue(settings.paymentMode.enabled)
        // The legacy URL key both enables payment mode and supplies its url.
        assertEquals("https://lectores.example", settings.paymentMode.url)
    }
}
