/*
 * Lists the card insertion states a reader transaction request can ask for.
 */
package com.ixvaza.cps.model.model.transaction.reader

enum class CardInsertionStatus {
    Inserted,
    NotInserted,
    Any
}
