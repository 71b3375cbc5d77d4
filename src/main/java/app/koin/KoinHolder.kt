package app.koin

import org.koin.core.Koin

/**
 * Implementers expose their Koin instance through koin.
 */
interface KoinHolder {
    val koin: Koin
}
