/*
 * Creates the API error handler as a JsonApiErrorHandler that wraps a LegacyApiErrorHandler, and
 * both are built from the Android Resources found in the scope.
 */
package app.di4

import android.content.res.Resources
import com.telvavel.ixvaza.core.ApiErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import utils.JsonApiErrorHandler
import utils.LegacyApiErrorHandler

internal object ApiErrorHandlerDefinition : Function2<Scope, ParametersHolder, ApiErrorHandler> {
  override fun invoke(details: Scope, parameters: ParametersHolder): ApiErrorHandler {
    // Resources is resolved twice, once for each handler.
    return JsonApiErrorHandler(details.get(Resources::class, null, null), LegacyApiErrorHandler(details.get(Resources::class, null, null)))
  }

}
