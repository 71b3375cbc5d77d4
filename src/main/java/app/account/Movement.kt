/*
 * Enumerates the kinds of account movement as one sealed hierarchy, so the compiler can check a
 * `when` over Movement for exhaustiveness. Identified movements and two settlements carry an id
 * and creation date, described payments and tagged variants carry a nullable description, and the
 * rest hold no data. No class here overrides equals, so instances compare by identity, like the
 * singleton objects.
 */
package app.account

import org.joda.time.DateTime

sealed class Movement {

    /**
     * The four subclasses inherit id and createdAtDate from this base, so code holding any
     * IdentifiedMovement can read both without narrowing.
     */
    sealed class IdentifiedMovement(val id: String, val createdAtDate: DateTime) : Movement() {

        class Deposit(id: String, createdAtDate: DateTime) : IdentifiedMovement(id, createdAtDate)

        class Withdrawal(id: String, createdAtDate: DateTime) : IdentifiedMovement(id, createdAtDate)

        class Transfer(id: String, createdAtDate: DateTime) : IdentifiedMovement(id, createdAtDate)

        class Refund2(id: String, createdAtDate: DateTime) : IdentifiedMovement(id, createdAtDate)

    }

    /**
     * Only Confirmed and Rejected carry id and date, declared on each class rather than here, so
     * reading them needs a cast to that subclass.
     */
    sealed class Settlement : Movement() {

        class Confirmed(val id: String, val createdAtDate: DateTime) : Settlement()

        class Rejected(val id: String, val createdAtDate: DateTime) : Settlement()

        object Cancelled : Settlement()

        object Expired : Settlement()

        object Reversed : Settlement()

        object Dismissed : Settlement()

    }

    object Unknown : Movement()

    object Empty : Movement()

    sealed class Alert : Movement() {

        object Info : Alert()

        object Blocked : Alert()

    }

    object Idle : Movement()

    object Closed : Movement()

    object Open : Movement()

    sealed class Outcome : Movement() {

        object Granted : Outcome()

        object Pardoned : Outcome()

        object Waived : Outcome()

        object Declined : Outcome()

        object Approved : Outcome()

        object Deferred : Outcome()

    }

    sealed class Payment : Movement() {

        /**
         * The description is a private constructor property, so neither callers nor subclasses can
         * read it; Plain takes the null default.
         */
        sealed class Described(private val description: String? = null) : Payment() {

            class Summary(description: String?) : Described(description)

            class Detail(description: String?) : Described(description)

            class Label(description: String?) : Described(description)

            class Caption(description: String?) : Described(description)

            class Hint(description: String?) : Described(description)

            /**
             * The only Described variant that also carries a date.
             */
            class Dated(description: String?, val createdAtDate: DateTime) : Described(description)

            object Plain : Described()

        }

        object Cash : Payment()

        object Bank : Payment()

        object Card : Payment()

    }

    /**
     * With no default, both variants must pass a description, possibly null.
     */
    sealed class Tagged(private val description: String?) : Movement() {

        class Secondary(description: String?) : Tagged(description)

        class Primary(description: String?) : Tagged(description)

    }

    sealed class Lookup : Movement() {

        object Backward : Lookup()

        object Forward : Lookup()

    }

    object Ready : Movement()

}
