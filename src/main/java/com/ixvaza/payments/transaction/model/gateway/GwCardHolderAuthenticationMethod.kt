package com.ixvaza.payments.transaction.model.gateway

/**
 * name() and valueOf use the entry names, and declaration order fixes each ordinal and the
 * compareTo order. Renaming an entry changes its string form, and inserting or reordering entries
 * shifts ordinals. Add new methods at the end so existing ordinals stay the same.
 */
enum class GwCardHolderAuthenticationMethod {
    /**
     * No signature or PIN validation is required to complete this transaction.
     */
    NotAuthenticated,

    /**
     * A PIN verification at the terminal is made.
     */
    Pin,

    /**
     * The card holder's PIN is verified offline.
     */
    OfflinePin,

    /**
     * An online signature analysis algorithm is applied at the terminal which determines the authenticity of the signature.
     */
    ElectronicSignatureAnalysis,

    /**
     * Also known s "card branded signature" is a paperless signature analysis in which the terminal shows the card owner's
     * signature to the vendor who decides wether the signature is valid or not and gives the answer to the terminal.
     */
    ManualSignature,

    /**
     * A paper printed signature analysis is performed in which the transaction is supervised by the bank. A receipt is
     * printed by the terminal and the signature entered on it is validated by the bank.
     */
    ManualOther,

    /**
     * Some other method not among these can be used to perform the authentication of the card holder.
     */
    Unknown,

    /**
     * The terminal does not perform any card holder verification but it is performed in other ways by the credit card
     * company and the result is obtained online, for example, when the terminal is off-line the mag stripe data is collected
     * in a periodical basis and authenticated using the CVV. When the user has lacked any transactions for more than one this
     * is a Terminal Risk Management.
     */
    SystematicOther,

    /**
     * American Express Domain Specific
     */
    ETicketEnvAmex;
}
