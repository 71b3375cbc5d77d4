/*
 * Enum of transaction types; valueOf matches constant names exactly, so irregular spellings such
 * as Preuth and PublicBankOfChinaLOG must be matched as written.
 */
package com.ixvaza.reader.gardazo.model

enum class GardazoTransactionType {
    Goods,
    Services,
    Cash,
    Cashback,
    Inquiry,
    Transfer,
    Admin,
    CashDeposit,
    Payment,
    PublicBankOfChinaLOG,
    Sale,
    Preuth,
    ECQ_DesignatedLoad,
    ECQ_UndesignatedLoad,
    ECQ_CashLoad,
    ECQ_CashLoadVoid,
    ECQ_InquireLog,
    Refund,
    UpdatePin
}
