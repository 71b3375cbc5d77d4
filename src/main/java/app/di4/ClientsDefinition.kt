/*
 * Builds the clients repository as a ClientsRepositoryCache layered over ClientsRepositoryApi. Its
 * Cache comes from the shared CACHE:MAP singleton, keyed by the ClientsRepository class.
 */
package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.clients.ClientsRepository
import com.ixvaza.repository.clients.ClientsRepositoryApi
import com.ixvaza.repository.clients.ClientsRepositoryCache
import com.ixvaza.repository.core.cache.Cache
import java.lang.reflect.Type
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ClientsDefinition : Function2<Scope, ParametersHolder, ClientsRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): ClientsRepository {
    val ApiParam: ServiceGenerator = details.get(ServiceGenerator::class, null, null)
    val ErrorParam: ApiErrorHandler = details.get(ApiErrorHandler::class, null, null)
    val api = ClientsRepositoryApi(ApiParam, ErrorParam)
    // one shared cache per repository type, created on first use
    val map: MutableMap<Type, Cache> = details.get(Map::class, named("CACHE:MAP"), null)
    // Example: the first creation finds no key and stores a new Cache. A later factory call finds
    // the key and reuses that Cache, so every ClientsRepositoryCache instance shares the same
    // entries.
    if (!map.containsKey(ClientsRepository::class.java)) {
      map[ClientsRepository::class.java] = Cache()
    }
    // The !! cannot fail here, because the key was either just checked or just inserted.
    val cache = map[ClientsRepository::class.java]!!
    return ClientsRepositoryCache(api, cache)
  }

}
