package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.cards.CardsRepository
import com.ixvaza.repository.cards.CardsRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the cards repository by resolving the service generator and API error handler from the
 * scope and passing both to CardsRepositoryApi.
 */
internal object CardsDefinition : Function2<Scope, ParametersHolder, CardsRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): CardsRepository {
    // As a factory definition, this runs on every injection and gives a fresh instance each time.
    return CardsRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null))
  }

}
