package app.koin

import app.di3.a_2

/**
 * Implementers expose their a_2 instance through koin.
 */
interface KoinHolder {
    val koin: a_2
}
