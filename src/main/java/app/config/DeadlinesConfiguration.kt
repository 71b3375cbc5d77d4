package app.config

/**
 * There is no default, so every caller must decide whether the clarifying deadlines text shows.
 */
data class DeadlinesConfiguration(
    /**
     * Al ser definido en true, se muestra un texto aclaratorio sobre los plazos.
     */
    val showClarifyingTextOfDeadlines: Boolean
)
