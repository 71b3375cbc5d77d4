/*
 * Bundles what is gathered once a card is confirmed: the confirmation, the reader, its
 * must-go-online result, the reader info and the transaction total.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.confirmCard

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.payments.transaction.model.transaction.TransactionTotal
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionConfirmation
import com.ixvaza.reader.model.ReaderResult

/**
 * As a data class, its equality and copy cover all five fields.
 */
data class Confirmation(
    val confirmation: CardTransactionConfirmation,
    val configurableReader: ConfigurableReader,
    val readerResult: ReaderResult.MustGoOnline,
    val readerInfo: ReaderInfo,
    val transactionTotal: TransactionTotal
)
