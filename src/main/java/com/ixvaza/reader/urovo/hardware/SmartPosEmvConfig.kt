/*
 * Bundles a transaction type, a reader transaction request and a card read mode into one immutable
 * value.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.reader.reader.ReaderTransactionRequest

data class SmartPosEmvConfig(val transactionType: TransactionType,val transactionRequest: ReaderTransactionRequest,val mode: CardReadMode)
