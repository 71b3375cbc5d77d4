package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.core.cache.Cache
import com.ixvaza.repository.services.ServiceRepositoryCache
import com.ixvaza.repository.services.ServicesRepository
import com.ixvaza.repository.services.ServicesRepositoryApi
import com.model.ixvaza.config.AppConfiguration
import java.lang.reflect.Type
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds the services repository as a ServiceRepositoryCache over ServicesRepositoryApi, which
 * also receives the app configuration. The Cache is taken from the shared CACHE:MAP singleton
 * under the ServicesRepository class key.
 */
internal object ServicesDefinition : Function2<Scope, ParametersHolder, ServicesRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): ServicesRepository {
    val AppConfiguration: AppConfiguration = details.get(AppConfiguration::class, null, null)
    val ApiParam: ServiceGenerator = details.get(ServiceGenerator::class, null, null)
    val ErrorParam: ApiErrorHandler = details.get(ApiErrorHandler::class, null, null)
    val api = ServicesRepositoryApi(AppConfiguration, ApiParam, ErrorParam)
    // one shared cache per repository type, created on first use
    val map: MutableMap<Type, Cache> = details.get(Map::class, named("CACHE:MAP"), null)
    // The key is the ServicesRepository interface class, matching how the other definitions key
    // their entries. The first creation stores a Cache and every later one reuses it.
    if (!map.containsKey(ServicesRepository::class.java)) {
      map[ServicesRepository::class.java] = Cache()
    }
    // Non-null, because the key was checked or set just above.
    val cache = map[ServicesRepository::class.java]!!
    return ServiceRepositoryCache(api, cache)
  }

}
