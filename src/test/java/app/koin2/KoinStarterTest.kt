package app.koin2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.dsl.module

/**
 * The container started through KoinStarter (over the tree's ModuleLoader on Koin's own classes):
 * eager singles are built at the start, later modules join it, and it starts only once.
 */
class KoinStarterTest {

    class Register(val name: String)

    @Test
    fun startsOnceWithEagerSinglesAndTakesLaterModules() {
        var built = 0
        startKoin {
            load(listOf(module { single(createdAtStart = true) { built++; Register("caja") } }))
        }
        assertEquals(1, built)
        assertSame(KoinStarter.get().get<Register>(), KoinStarter.get().get<Register>())

        loadModules(listOf(module { factory { 7 } }))
        assertEquals(7, KoinStarter.get().get<Int>())

        assertThrows(KoinAppAlreadyStartedException::class.java) { startKoin { } }
    }
}
