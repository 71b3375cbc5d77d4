package app.deposit.transfer

/**
 * The withdraw sheet's request to change where the money goes; value is true when the sheet was
 * transferring to a third party's account, false for a withdrawal to the merchant's own account.
 */
class TransferTypeEvent(val value: Boolean)
