/*
 * Carries the title, message, action type, name and optional link and phone that a close-account
 * screen needs, in the form of a navigation direction. Equality, hashing and toString are all
 * value-based over these six fields. As a result, two directions built from the same closure
 * options compare equal.
 */
package app.account2

import app.account.CloseActionType
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class CloseAccountNavigationDirection(
    val title: String,
    val message: String,
    val type: CloseActionType,
    val name: String,
    val link: String?,
    val phone: String?
) : NavigationDirection() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloseAccountNavigationDirection) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (link != other.link) return false
        if (phone != other.phone) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 chain in field order; a null link or phone adds 0, so it
     * matches equals for nulls.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CloseAccountNavigationDirection(title=$title, message=$message, type=$type, name=$name, link=$link, phone=$phone)"
    }
}
