/*
 * Contract for turning a signature request into an activity intent builder;
 * MaterialSignatureNavigator implements it.
 */
package navigation2

import com.utils.ixvaza.architecture.ActivityIntentBuilder

import model.MaterialSignatureRequest

interface SignatureIntentFactory {
    fun createSignatureIntent(materialSignatureRequest: MaterialSignatureRequest): ActivityIntentBuilder
}
