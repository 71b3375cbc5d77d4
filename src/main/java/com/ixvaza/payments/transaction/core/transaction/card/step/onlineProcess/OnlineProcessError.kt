/*
 * Models the ways an online process can fail, each with the ConfigurableReader involved and an
 * optional message. OnlineDeclined carries the codes returned for a decline, while Other tags
 * every remaining failure with a Reason and offers one factory per reason.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.onlineProcess

import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader

sealed class OnlineProcessError(
    val configurableReader: ConfigurableReader,
    val message: String? = null,
) {
    /**
     * code and processorCode are both nullable, so a decline may come without either code.
     */
    class OnlineDeclined(
        val code: String?,
        val processorCode: String?,
        configurableReader: ConfigurableReader,
        message: String?,
    ) : OnlineProcessError(configurableReader, message)

    class Other(
        val reason: Reason,
        configurableReader: ConfigurableReader,
        message: String?,
    ) : OnlineProcessError(configurableReader, message) {

        enum class Reason {
            InvalidData,
            ServerError,
            Unauthorized,
            OfflineDeclined,
            UnableToGoOnline,
        }

        /**
         * Each factory defaults message to null, so invalidData(reader) builds
         * Other(Reason.InvalidData, reader, null).
         */
        companion object {

            fun invalidData(configurableReader: ConfigurableReader, message: String? = null): Other {
                return Other(Reason.InvalidData, configurableReader, message)
            }

            fun serverError(configurableReader: ConfigurableReader, message: String? = null): Other {
                return Other(Reason.ServerError, configurableReader, message)
            }

            fun unauthorized(configurableReader: ConfigurableReader, message: String? = null): Other {
                return Other(Reason.Unauthorized, configurableReader, message)
            }

            fun offlineDeclined(configurableReader: ConfigurableReader, message: String? = null): Other {
                return Other(Reason.OfflineDeclined, configurableReader, message)
            }

            fun unableToGoOnline(configurableReader: ConfigurableReader, message: String? = null): Other {
                return Other(Reason.UnableToGoOnline, configurableReader, message)
            }
        }

        /**
         * The text shows only the reason and leaves out configurableReader and message. Other is
         * not a data class, so this override is its only custom text form.
         */
        override fun toString(): String {
            return "${Other::class.simpleName}(" +
                    "reason=$reason" +
                    ")"
        }
    }
}
