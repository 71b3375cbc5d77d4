package cashin

import java.io.Serializable

/**
 * The cash-in methods enabled for the merchant; a method not listed is disabled.
 */
class CashinConfiguration private constructor(private val enabledTypes: Set<CashinType>) : Serializable {

    fun isEnabled(type: CashinType): Boolean = type in enabledTypes

    class CashinConfigurationBuilder {
        private val types = LinkedHashSet<CashinType>()

        fun add(type: CashinType): CashinConfigurationBuilder {
            types.add(type)
            return this
        }

        fun build(): CashinConfiguration = CashinConfiguration(types.toSet())
    }
}
