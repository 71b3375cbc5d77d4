/*
 * Models help selection: nothing chosen, or a chosen list position.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help

sealed class HelpNavigationOption {

    object Unselected : HelpNavigationOption()

    class Option(val position: Int) : HelpNavigationOption()
}
