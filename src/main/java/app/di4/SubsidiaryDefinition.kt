package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.core.RepositoryErrorHandler
import com.ixvaza.repository.subsidiary.SubsidiaryRepository
import com.ixvaza.repository.subsidiary.SubsidiaryRepositoryApi
import telvovan.ContextBitmapFileSaver
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SubsidiaryRepositoryApi from the service generator, both error handlers, and a
 * ContextBitmapFileSaver created here around the Android context.
 */
internal object SubsidiaryDefinition : Function2<Scope, ParametersHolder, SubsidiaryRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): SubsidiaryRepository {
    // The file saver is constructed directly rather than resolved, so each repository gets a new
    // one. androidContext() requires Koin to have been started with an Android context.
    return SubsidiaryRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null), details.get(RepositoryErrorHandler::class, null, null), ContextBitmapFileSaver(details.androidContext()))
  }

}
