/*
 * Models a card with a mutable mState that the three flag getters read; the copy constructor
 * repeats every field.
 */
package app.account

import org.joda.time.DateTime
import java.io.Serializable

class Card(val id: String,
           val number: String,
           var mState: CardState,
           val pinCleared: Boolean,
           val expireDate: DateTime,
           val createdAtDate: DateTime) : Serializable {

    /**
     * The copy gets its own mState, so setting it later leaves the source card unchanged.
     */
    constructor(other: Card) : this(
            other.id,
            other.number,
            other.mState,
            other.pinCleared,
            other.expireDate,
            other.createdAtDate)

    val isEnabled: Boolean
        get() = mState == CardState.Enabled

    val isFrozen: Boolean
        get() = mState == CardState.Frozen

    val isReported: Boolean
        get() = setOf(CardState.Reported).contains(mState)


    /**
     * Pending, Disabled and Reprinted set none of the three flags.
     */
    enum class CardState {
        Pending,
        Enabled,
        Disabled,
        Reported,
        Frozen,
        Reprinted
    }

    enum class CardReportReason {
        ReportedStolen,
        ReportedLost
    }
}
