package cashin

import java.io.Serializable

/**
 * The cash-in methods enabled for the merchant; a method not listed is disabled.
 */
class CashinConfiguration private constructor(private val enabledTypes: Set<CashinType>) : Serializable {

    fun isEnabled(type: CashinType): Boolean = type in enabledTypes

    /** Cash-in is offered when the subsidiary enables at least one of its methods. */
    val enabled: Boolean get() = enabledTypes.isNotEmpty()

    class CashinConfigurationBuilder {
        private val types = LinkedHashSet<CashinType>()

        fun add(type: CashinType): CashinConfigurationBuilder {
            types.add(type)
            return this
        }

        fun build(): CashinConfiguration = CashinConfiguration(types.toSet())
    }
}
