/*
 * Looks up descriptive text maps from two YAML resources, one keyed by APDU text and one by field
 * name. Each resource is parsed only once, on first lookup, under a lock, and is then served from
 * memory. A key that is absent yields null.
 */
package app.apdu

import app.command.Apdu
import app.resource.ResourceLoader
import app.yaml.YamlParser

class DescriptionCatalog {
    companion object {
        private val apduDescriptions: Map<String, Map<String, String?>> by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApduDescriptionsLoader)

        private object ApduDescriptionsLoader : () -> Map<String, Map<String, String?>> {
            override fun invoke() =
                YamlParser().parse(ResourceLoader.load("apdus.yaml")) as Map<String, Map<String, String?>>
        }

        private val descriptions: Map<String, Map<String, String?>> by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DescriptionsLoader)

        private object DescriptionsLoader : () -> Map<String, Map<String, String?>> {
            override fun invoke() =
                YamlParser().parse(ResourceLoader.load("descriptions.yaml")) as Map<String, Map<String, String?>>
        }

        fun getFieldDescriptions(field: String): Map<String, String?>? = descriptions[field]

        /**
         * The lookup key is the Apdu's toString() text.
         */
        fun getApduDescription(apdu: Apdu): Map<String, String?>? = apduDescriptions[apdu.toString()]
    }
}
