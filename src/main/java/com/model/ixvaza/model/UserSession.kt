package com.model.ixvaza.model

import app.terms.TermsAndConditionsList
import com.model.ixvaza.model.reader.ReaderModel
import identity.Gender
import org.joda.time.DateTime
import java.io.Serializable

/**
 * Serializable session; equality compares ids, flags, credentials, settings and capabilities, but
 * leaves out the nullable profile fields.
 */
class UserSession(
    val userId: Int,
    val token: String,
    val email: String,
    var firstName: String,
    val userCapabilities: UserCapabilities2,
    val availableSubsidiaries: ArrayList<IdentifiedName>
) : Serializable {

    var isTermsAccepted = false
    var isPinEnabled = false
    var notificationsEnabled = false
    var isBiometricEnabled = false
    var sessionLocked = false

    var middleName: String? = null
    var lastName: String? = null
    var accountType: User2.UserRole? = null
    var birthDate: DateTime? = null
    var cuit: String? = null
    var documentNumber: String? = null
    var identityType: Gender? = null
    var phoneNumber: String? = null
    var avatarUrl: String? = null
    var registrationCode: String? = null
    /** The key the card fields typed by hand are encrypted with before they are sent. */
    var encryptionKey: String? = null
    /**
     * Starts as an empty string, so hasPushToken stays false until a token is set.
     */
    var pushToken: String? = ""
    var readerModel: ReaderModel = ReaderModel.NotSet
    var settings: TermsAndConditionsList = TermsAndConditionsList()
    val hasMultipleSubsidiaries get() = availableSubsidiaries.size > 1
    /** The value the professional account's URL ends with: the user's id. */
    val urlSegment: String get() = userId.toString()

    /** Whether buyers may leave comments on the user's operations. */
    var feedbackSettings = FeedbackSettings()

    /** A user who may not manage the subsidiaries: the settings hide its feedback and bill options. */
    val isRestrictedUser: Boolean
        get() = !userCapabilities.isCanManageSubsidiaries

    /** The automatic cash-out is offered to a user who may cash out. */
    val isAutomaticCashoutEnabled: Boolean
        get() = userCapabilities.isCanCashOut

    /** The wallet's money features are offered to a user who may transfer. */
    val isTransferEnabled: Boolean
        get() = userCapabilities.isCanTransfer

    /**
     * What the user may do, as the menus ask it.
     */
    val capabilities: UserCapabilities2
        get() = userCapabilities

    /**
     * Alias for lastName: reading or writing name reads or writes lastName.
     */
    var name
        get() = lastName
        set(value) {
            lastName = value
        }

    /**
     * First name plus the middle name when set, e.g. "Ana" and "Luz" give "Ana Luz"; lastName is
     * not included.
     */
    val fullName: String
        get() {
            return buildString {
                append(firstName)
                middleName?.let { middle ->
                    append(" ")
                    append(middle)
                }
            }
        }

    var notificationIds: List<Int> = emptyList()

    /**
     * Builds a new list on each call, so a list read earlier keeps its old contents; duplicate ids
     * are kept.
     */
    fun addNotificationId(aNotificationId: Int) {
        notificationIds = notificationIds.let {
            val newList = it.toMutableList()
            newList += aNotificationId
            newList
        }
    }

    /**
     * False both for null and for the empty default.
     */
    @get:JvmName("hasPushToken")
    val hasPushToken: Boolean
        get() = !pushToken.isNullOrEmpty()

    /**
     * pushToken holds the profile image URL ("profileImageUrl").
     */
    fun hasProfileImage() = hasPushToken

    fun profileImageUrl() = pushToken

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as UserSession

        return (userId == other.userId) &&
                (isTermsAccepted == other.isTermsAccepted) &&
                (isPinEnabled == other.isPinEnabled) &&
                (notificationsEnabled == other.notificationsEnabled) &&
                (isBiometricEnabled == other.isBiometricEnabled) &&
                (sessionLocked == other.sessionLocked) &&
                (settings == other.settings) &&
                (token == other.token) &&
                (email == other.email) &&
                (firstName == other.firstName) &&
                (pushToken == other.pushToken) &&
                (readerModel == other.readerModel) &&
                (userCapabilities == other.userCapabilities) &&
                (availableSubsidiaries == other.availableSubsidiaries)
    }

    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + token.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }
}
