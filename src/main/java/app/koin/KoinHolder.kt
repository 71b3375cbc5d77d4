package app.koin

import org.koin.core.Koin as a_2

/**
 * Implementers expose their a_2 instance through koin.
 */
interface KoinHolder {
    val koin: a_2
}
