/*
 * Outcome of a POS payment launch: Completed on success, CameBack for any other result.
 */
package com.ixvaza.payments.withpospublic.models

enum class TransactionResult { CameBack, Completed }
