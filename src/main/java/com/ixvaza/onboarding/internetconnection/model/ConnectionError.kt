/*
 * Lists kinds of connection failure; the fragment shows a dialog only for TIMEOUT.
 */
package com.ixvaza.onboarding.internetconnection.model

enum class ConnectionError {
    TIMEOUT
}
