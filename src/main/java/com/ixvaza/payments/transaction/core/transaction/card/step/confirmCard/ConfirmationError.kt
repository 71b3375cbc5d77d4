/*
 * Models how a card confirmation can fail, and every case carries the reader involved.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.confirmCard

import com.ixvaza.cps.utils.general.versionmanager.Version
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader

internal sealed class ConfirmationError(val configurableReader: ConfigurableReader) {
    class Rejected(configurableReader: ConfigurableReader) : ConfirmationError(configurableReader)
    /**
     * Besides a message, this case supplies a factory that builds a new confirmation step for a
     * given Version.
     */
    class InvalidParameter(
        configurableReader: ConfigurableReader,
        val message: String,
        val cloneConfirmationStep: (Version) -> ConfirmationStep
    ) : ConfirmationError(configurableReader)
}
