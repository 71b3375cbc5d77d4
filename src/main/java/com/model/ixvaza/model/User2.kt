/*
 * Holds a user's identity, names, contact details, role level, privileges, subsidiaries and status
 * flags. All setters are private, so only the nested UserBuilder writes them. The builder fills
 * one User2 in place, and build hands that instance over and starts a fresh one. Equality and
 * hashing rest on id alone.
 */
package com.model.ixvaza.model

import java.io.Serializable
import java.util.Date

class User2 : Serializable {
    var id = 0
        private set
    var firstName: String = ""
        private set

    var lastName: String = ""
        private set

    var email: String? = null
        private set

    var birthDate: Date? = null
        private set
    var isActive: Boolean = false
        private set
    var roleLevel: Int = 0
        private set
    var displayName: String = ""
        private set
    var privileges: List<String> = emptyList()
        private set

    var subsidiaries: List<IdentifiedName> = emptyList()
        private set
    var idNumber: String? = null
        private set
    var age: Int = 0
        private set
    var position: String = ""
        private set
    /**
     * Defaults to true, while isActive defaults to false.
     */
    var isEnabled: Boolean = true
        private set

    /**
     * Joins with one space, so an empty lastName leaves a trailing space: "Ana" and "" give "Ana
     * ".
     */
    val fullName: String
        get() = firstName + " " + lastName

    /**
     * Two users with the same id are equal even if every other field differs. Users built without
     * withId all share id 0 and so compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val user = other as User2?
        return this.id == user!!.id
    }

    /**
     * Returns the id itself, which matches equals comparing only id.
     */
    override fun hashCode(): Int {
        return id
    }

    enum class UserRole(val string: String) {
        CAJERO("Cajero"),
        SUPERVISOR("Supervisor"),
        ADMINISTRADOR("Administrador")
    }

    class UserBuilder {
        private var user: User2 =
            User2()

        fun withId(id: Int): UserBuilder {
            user.id = id
            return this
        }

        fun withFirstName(firstName: String): UserBuilder {
            user.firstName = firstName
            return this
        }

        fun withLastName(lastName: String): UserBuilder {
            user.lastName = lastName
            return this
        }

        fun withEmail(email: String): UserBuilder {
            user.email = email
            return this
        }

        fun withBirthDate(date: Date): UserBuilder {
            user.birthDate = date
            return this
        }

        /**
         * Swapping in a fresh User2 keeps later builder calls from changing the user already
         * returned.
         */
        fun build(): User2 {
            val toReturn: User2 = user
            user =
                User2()
            return toReturn
        }

        /**
         * Unlike the with methods above, this setter and the ones after it return Unit. They
         * cannot be chained and must be called as separate statements before build.
         */
        fun setActive(active: Boolean) {
            user.isActive = active
        }

        fun withRoleLevel(level: Int) {
            user.roleLevel = level
        }

        fun withDisplayName(name: String) {
            user.displayName = name
        }



        fun withSubsidiaries(subsidiaries: List<IdentifiedName>) {
            user.subsidiaries = subsidiaries
        }

        fun withPrivileges(privileges: List<String>) {
            user.privileges = privileges
        }

        fun withIdNumber(idNumber: String) {
            user.idNumber = idNumber
        }

        fun withAge(age: Int) {
            user.age = age
        }

        fun withPosition(name: String) {
            user.position = name
        }

        fun withEnabled(enabled: Boolean) {
            user.isEnabled = enabled
        }
    }
}
