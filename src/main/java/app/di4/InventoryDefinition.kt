package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.core.cache.Cache
import com.ixvaza.repository.inventory.InventoryRepository
import com.ixvaza.repository.inventory.InventoryRepositoryApi
import com.ixvaza.repository.inventory.InventoryRepositoryCache
import java.lang.reflect.Type
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds the inventory repository as an InventoryRepositoryCache over InventoryRepositoryApi. Its
 * Cache comes from the shared CACHE:MAP singleton, keyed by the InventoryRepository class.
 */
internal object InventoryDefinition : Function2<Scope, ParametersHolder, InventoryRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): InventoryRepository {
    val ApiParam: ServiceGenerator = details.get(ServiceGenerator::class, null, null)
    val ErrorParam: ApiErrorHandler = details.get(ApiErrorHandler::class, null, null)
    val api = InventoryRepositoryApi(ApiParam, ErrorParam)
    // one shared cache per repository type, created on first use
    val map: MutableMap<Type, Cache> = details.get(Map::class, named("CACHE:MAP"), null)
    // Example: the first creation finds no entry and stores a new Cache. Later factory calls find
    // it and reuse it, so all InventoryRepositoryCache instances share one Cache.
    if (!map.containsKey(InventoryRepository::class.java)) {
      map[InventoryRepository::class.java] = Cache()
    }
    // The !! is safe by construction, since the key was checked or inserted just above.
    val cache = map[InventoryRepository::class.java]!!
    return InventoryRepositoryCache(api, cache)
  }

}
