package app.settings

import java.io.Serializable

data class TormeNexSettings(
        val enabled: Boolean,
        val type: ActionType,
        val url: String? = null
) : Serializable {

    // Usable when enabled and either a request is made or a non-blank URL is set
    val isUsable: Boolean get() = enabled && (type == ActionType.DO_REQUEST || (url != null && !url.isBlank()))

    /**
     * OPEN_URL needs a non-blank url to be usable, while DO_REQUEST works without one.
     */
    enum class ActionType {
        OPEN_URL,
        DO_REQUEST
    }
}
