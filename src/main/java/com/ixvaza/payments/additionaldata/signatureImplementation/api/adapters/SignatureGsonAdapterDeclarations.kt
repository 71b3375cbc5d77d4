/*
 * Builds the Gson serializer that wraps a SignatureImage's base64 text in nested data and
 * attributes objects. The key names sit in nested constant objects whose nesting mirrors the JSON
 * path.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.api.adapters

import com.ixvaza.payments.additionaldata.signatureImplementation.model.SignatureImage
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal object SignatureGsonAdapterDeclarations {

    /**
     * Only the keys below "data" are declared here; serialize writes the top-level "data" key as a
     * literal.
     */
    object Keys {
        object Data {
            const val ATTRIBUTES = "attributes"

            object Attributes {
                const val SIGNATURE_IMAGE = "signatureImage"
            }
        }
    }

    /**
     * Serializes a [SignatureImage] to the following JSON:
     * ```json
     * { "data": { "attributes": { "signatureImage": "<base64>" } } }
     * ```
     */
    class SignatureImageSerializer : JsonSerializer<SignatureImage> {
        override fun serialize(
            src: SignatureImage,
            typeOfSrc: Type?,
            context: JsonSerializationContext?,
        ): JsonElement {
            // The objects are built from the innermost outward: attributes, then data, then the
            // root. Each one is therefore complete before it is added to its parent.
            val attributes = JsonObject().apply {
                addProperty(Keys.Data.Attributes.SIGNATURE_IMAGE, src.base64)
            }
            val data = JsonObject().apply {
                add(Keys.Data.ATTRIBUTES, attributes)
            }
            return JsonObject().apply {
                add("data", data)
            }
        }
    }
}
