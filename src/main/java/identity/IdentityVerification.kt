/*
 * Collects identity-check data in an immutable record whose fields are all nullable, filled step
 * by step through the nested fluent builder. Each builder method stores one value and returns the
 * same builder, so calls chain. build then copies the current values into a new record, and any
 * field never set stays null.
 */
package identity

data class IdentityVerification(
    val issueNumber: String?,
    val gender: Gender?,
    val documentNumber: String?,
    val fiscalId: String?,
    val selfie: Selfie?,
    val documentEncoded: DocumentEncoded?,
    val status: VerificationStatus?
) {

    class IdentityVerificationBuilder {
        private var issueNumber: String? = null
        private var gender: Gender? = null
        private var documentNumber: String? = null
        private var fiscalId: String? = null
        private var selfie: Selfie? = null
        private var documentEncoded: DocumentEncoded? = null
        private var status: VerificationStatus? = null

        /**
         * build can be called more than once, and each call makes a fresh record from the
         * builder's state at that moment. Because the record's properties are vals, later setter
         * calls never change records already built.
         */
        fun build() = IdentityVerification(
            issueNumber,
            gender,
            documentNumber,
            fiscalId,
            selfie,
            documentEncoded,
            status
        )

        /**
         * Status has no direct setter. markCompleted and markPending overwrite each other, so
         * whichever is called last decides the built status.
         */
        fun markCompleted(): IdentityVerificationBuilder {
            this.status = VerificationStatus.Completed
            return this
        }

        fun setDocumentEncoded(documentEncoded: DocumentEncoded): IdentityVerificationBuilder {
            this.documentEncoded = documentEncoded
            return this
        }

        fun setDocumentNumber(documentNumber: String): IdentityVerificationBuilder {
            this.documentNumber = documentNumber
            return this
        }

        fun setGender(gender: Gender): IdentityVerificationBuilder {
            this.gender = gender
            return this
        }

        fun setIssueNumber(issueNumber: String): IdentityVerificationBuilder {
            this.issueNumber = issueNumber
            return this
        }

        fun markPending(): IdentityVerificationBuilder {
            this.status = VerificationStatus.Pending
            return this
        }

        fun setSelfie(selfie: Selfie): IdentityVerificationBuilder {
            this.selfie = selfie
            return this
        }
    }
}
