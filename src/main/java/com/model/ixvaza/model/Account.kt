/*
 * Holds an account's id, names, email, birth date and permission set. All setters are private, so
 * values are written only through the nested AccountBuilder. The builder fills one Account in
 * place through chained calls, and build hands that instance over and starts a fresh one. Callers
 * then check access through hasPermission against the stored set.
 */
package com.model.ixvaza.model

import java.io.Serializable
import java.util.Date

class Account : Serializable {
    var id: Int = 0
        private set
    var firstName: String = ""
        private set
    var lastName: String = ""
        private set

    var email: String? = null
        private set
    var birthDate: Date? = null
        private set
    /**
     * Starts empty, is filled only by addPermission, and is read only through hasPermission.
     * Adding the same permission twice keeps a single entry.
     */
    private val permissions: HashSet<Permission>

    val fullName: String
        get() = firstName + " " + lastName

    enum class Permission {
        OWN_HISTORY, GENERAL_HISTORY, REFUNDS, EDIT_CATALOG, CHECK_OTHER_USERS, EDIT_CLIENTS, MAKE_ANNULMENTS
    }

    init {
        this.permissions = HashSet<Permission>()
    }

    fun hasPermission(permission: Permission): Boolean {
        return permissions.contains(permission)
    }


    class AccountBuilder {
        private var account = Account()

        fun withId(id: Int): AccountBuilder {
            account.id = id
            return this
        }

        fun withFirstName(firstName: String): AccountBuilder {
            account.firstName = firstName
            return this
        }

        fun withLastName(lastName: String): AccountBuilder {
            account.lastName = lastName
            return this
        }

        fun withEmail(email: String): AccountBuilder {
            account.email = email
            return this
        }

        fun withBirthDate(date: Date): AccountBuilder {
            account.birthDate = date
            return this
        }

        fun addPermission(permission: Permission): AccountBuilder {
            account.permissions.add(permission)
            return this
        }

        /**
         * Swapping in a new Account means later builder calls cannot change the account that was
         * already returned.
         */
        fun build(): Account {
            val toReturn = account
            account = Account()
            return toReturn
        }
    }
}
