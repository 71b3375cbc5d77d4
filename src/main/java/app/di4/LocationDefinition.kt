package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.address.LocationRepository
import com.ixvaza.repository.address.LocationRepositoryApi
import com.ixvaza.repository.address.LocationRepositoryCache
import com.ixvaza.repository.core.cache.Cache
import java.lang.reflect.Type
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds the location repository as a LocationRepositoryCache over LocationRepositoryApi. Its
 * Cache comes from the shared CACHE:MAP singleton, keyed by the LocationRepository class.
 */
internal object LocationDefinition : Function2<Scope, ParametersHolder, LocationRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): LocationRepository {
    val ApiParam: ServiceGenerator = details.get(ServiceGenerator::class, null, null)
    val ErrorParam: ApiErrorHandler = details.get(ApiErrorHandler::class, null, null)
    val api = LocationRepositoryApi(ApiParam, ErrorParam)
    // one shared cache per repository type, created on first use
    val map: MutableMap<Type, Cache> = details.get(Map::class, named("CACHE:MAP"), null)
    // Example: the first creation finds no key and stores a new Cache. A second creation finds it
    // and reuses it, so both LocationRepositoryCache instances read and write one Cache.
    if (!map.containsKey(LocationRepository::class.java)) {
      map[LocationRepository::class.java] = Cache()
    }
    // The !! cannot fail, because the entry was either found or inserted just above.
    val cache = map[LocationRepository::class.java]!!
    return LocationRepositoryCache(api, cache)
  }

}
