/*
 * Holds seventeen permission flags for a user. All start false except the QR, terminal and reader
 * flags, which start true. Each menu question below is answered from one or two of these flags,
 * and equality and hashing cover all seventeen flags.
 */
package com.model.ixvaza.model

import java.io.Serializable

class UserCapabilities2: Serializable {
    /**
     * Backs hasCatalog, isCartEnabled, isCustomAmountEnabled and canViewClients, and also,
     * together with isCanUseTerminal, canCloseBatch.
     */
    var isCanCharge: Boolean = false
    var isCanRefund: Boolean = false
    var isCanViewReports: Boolean = false
    var isCanManageUsers: Boolean = false
    var isCanCashOut: Boolean = false
    var isCanPayServices: Boolean = false
    var isCanTopUp: Boolean = false
    /**
     * Also decides canSendFeedback.
     */
    var isCanManageSubsidiaries: Boolean = false
    var isCanTransfer: Boolean = false
    var canManageCards: Boolean = false
    var isCanVoid: Boolean = false
    var isCanSeeBalance: Boolean = false
    /**
     * Backs both canEditCatalog and canManageClients.
     */
    var isCanManageProducts: Boolean = false
    var isCanReceivePayments: Boolean = false
    /**
     * Defaults to true, as do the next two flags, so a new instance allows QR, terminal and reader
     * use until they are cleared.
     */
    var isCanUseQr: Boolean = true
    var isCanUseTerminal: Boolean = true
    var isCanUseReader: Boolean = true

    /**
     * The menu entries each flag opens: the catalog and the cart are sold from, the catalog edited with product management.
     */
    fun hasCatalog() = isCanCharge
    fun isCartEnabled() = isCanCharge
    fun isCustomAmountEnabled() = isCanCharge
    /**
     * Follows hasCatalog, so in the end it turns on and off with isCanCharge.
     */
    fun isInventoryEnabled() = hasCatalog()
    fun canEditCatalog() = isCanManageProducts
    fun canManageStaff() = isCanManageUsers
    /**
     * Viewing clients needs only the charge flag, while managing them needs isCanManageProducts.
     */
    fun canViewClients() = isCanCharge
    fun canManageClients() = isCanManageProducts
    /**
     * Needs both flags: a user who may charge but has isCanUseTerminal set to false cannot close a
     * batch.
     */
    fun canCloseBatch() = isCanUseTerminal && isCanCharge
    fun canViewTransactions() = isCanViewReports
    /**
     * Either flag is enough, so a user with only isCanRefund sees the history but not the
     * transactions.
     */
    fun canViewHistory() = isCanViewReports || isCanRefund
    fun canSendFeedback() = isCanManageSubsidiaries

    /**
     * Two instances are equal only when all seventeen flags match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as UserCapabilities2

        if (isCanCharge != other.isCanCharge) return false
        if (isCanRefund != other.isCanRefund) return false
        if (isCanViewReports != other.isCanViewReports) return false
        if (isCanManageUsers != other.isCanManageUsers) return false
        if (isCanCashOut != other.isCanCashOut) return false
        if (isCanPayServices != other.isCanPayServices) return false
        if (isCanTopUp != other.isCanTopUp) return false
        if (isCanManageSubsidiaries != other.isCanManageSubsidiaries) return false
        if (isCanTransfer != other.isCanTransfer) return false
        if (canManageCards != other.canManageCards) return false
        if (isCanVoid != other.isCanVoid) return false
        if (isCanSeeBalance != other.isCanSeeBalance) return false
        if (isCanManageProducts != other.isCanManageProducts) return false
        if (isCanReceivePayments != other.isCanReceivePayments) return false
        if (isCanUseTerminal != other.isCanUseTerminal) return false
        if (isCanUseQr != other.isCanUseQr) return false
        if (isCanUseReader != other.isCanUseReader) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the flags as a list in a fixed order; this covers the same seventeen flags that
        // equals compares, so equal instances hash alike.
        return listOf(
            isCanCharge, isCanRefund, isCanViewReports, isCanManageUsers, isCanCashOut,
            isCanPayServices, isCanTopUp, isCanManageSubsidiaries, isCanTransfer, canManageCards,
            isCanVoid, isCanSeeBalance, isCanManageProducts, isCanReceivePayments,
            isCanUseTerminal, isCanUseQr, isCanUseReader
        ).hashCode()
    }
}
