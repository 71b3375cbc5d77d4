/*
 * Implements SignatureIntentFactory by delegating to MaterialSignatureActivity's own builder
 * factory, so the request-to-intent mapping lives in that activity.
 */
package navigation2

import com.utils.ixvaza.architecture.ActivityIntentBuilder

import model.MaterialSignatureRequest

import signature.MaterialSignatureActivity

class MaterialSignatureNavigator: SignatureIntentFactory {
    override fun createSignatureIntent(materialSignatureRequest: MaterialSignatureRequest): ActivityIntentBuilder {
        return MaterialSignatureActivity.createIntentBuilder(materialSignatureRequest)
    }
}
