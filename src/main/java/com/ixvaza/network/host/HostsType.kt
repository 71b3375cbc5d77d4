/*
 * Enumerates kinds of host sets the application distinguishes.
 */
package com.ixvaza.network.host

enum class HostsType {
    Application, Register, PaymentSdk, PasswordRecovery
}
