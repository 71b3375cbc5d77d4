/*
 * Holds mutable app configuration values: generic text slots, a timestamp, a count, a string list,
 * flags, locale codes, payment settings and an app version. Some slots carry specific meanings
 * that the accessors below expose. equals and hashCode compare only a chosen subset of these
 * fields.
 */
package com.model.ixvaza.model

import app.settings.TormeNexSettings
import java.io.Serializable
import java.util.Objects

/**
 * Set only at construction, and read only by equals and hashCode.
 */
class AppConfig(private val appHasReaderDemo: Boolean) : Serializable {
    /**
     * Default carries a null version string, while V2 carries "2.0.0".
     */
    enum class AppVersion(val version: String? = null) {
        Default,
        V2("2.0.0")
    }

    var primaryText: String? = null
    var secondaryText: String? = null
    var tertiaryText: String? = null
    var fallbackText: String? = null
    var errorText: String? = null
    var headerText: String? = null
    var subtitle: String? = null
    var timestamp: Long = 0
    var label: String? = null
    var detail: String? = null
    var hint: String? = null
    var footer: String? = null
    var count: Int = 0
    var items: List<String> = emptyList()
    var note: String? = null
    var isEnabled: Boolean = true
    var countryCode: String? = null
    var language: String? = null

    var paymentMode: TormeNexSettings = TormeNexSettings(false, TormeNexSettings.ActionType.OPEN_URL)
    var version: AppVersion = AppVersion.Default

    /**
     * True when either errorText or fallbackText is set, even if the other one is null.
     */
    fun hasError() = errorText != null || fallbackText != null

    /**
     * The minimum Android app version ("minAppVersionAndroid"), kept in detail.
     */
    fun minimumVersion() = detail

    /**
     * The deposit messages, kept in items.
     */
    val labels: List<String>
        get() = items

    /**
     * The unread feedback messages ("feedbackUnreadMessages"), kept in count.
     */
    val totalFeedbacks: Int
        get() = count

    /**
     * tertiaryText, items, countryCode and language are not compared, so two configs that differ
     * only in those fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AppConfig

        if (timestamp != other.timestamp) return false
        if (count != other.count) return false
        if (appHasReaderDemo != other.appHasReaderDemo) return false
        if (primaryText != other.primaryText) return false
        if (secondaryText != other.secondaryText) return false
        if (fallbackText != other.fallbackText) return false
        if (errorText != other.errorText) return false
        if (headerText != other.headerText) return false
        if (subtitle != other.subtitle) return false
        if (paymentMode != other.paymentMode) return false
        if (label != other.label) return false
        if (detail != other.detail) return false
        if (hint != other.hint) return false
        if (footer != other.footer) return false
        if (note != other.note) return false
        if (version != other.version) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    /**
     * Hashes the fields that equals compares, except paymentMode. This stays consistent, because
     * equal configs still share every hashed field.
     */
    override fun hashCode(): Int = Objects.hash(
        timestamp, count, appHasReaderDemo, primaryText, secondaryText, fallbackText, errorText,
        headerText, subtitle, label, detail, hint, footer, note, version, isEnabled
    )
}
