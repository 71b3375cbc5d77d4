/*
 * Builds the companies repository as a CompaniesRepositoryCache over CompaniesRepositoryApi. The
 * Api also receives the MoneyRounder, and the repository gets a SyncCache drawn from the
 * SYNC_CACHE_MAP singleton, keyed by the CompaniesRepository class.
 */
package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.company.CompaniesRepository
import com.ixvaza.repository.company.CompaniesRepositoryApi
import com.ixvaza.repository.company.CompaniesRepositoryCache
import com.ixvaza.repository.core.cache.SyncCache
import java.lang.reflect.Type
import rounding.MoneyRounder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CompaniesDefinition : Function2<Scope, ParametersHolder, CompaniesRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): CompaniesRepository {
    val ApiParam: ServiceGenerator = details.get(ServiceGenerator::class, null, null)
    val ErrorParam: ApiErrorHandler = details.get(ApiErrorHandler::class, null, null)
    val MoneyRounderParam: MoneyRounder = details.get(MoneyRounder::class, null, null)
    val api = CompaniesRepositoryApi(ApiParam, ErrorParam, MoneyRounderParam)
    // one shared sync cache per repository type, created on first use
    val map: MutableMap<Type, SyncCache> = details.get(Map::class, named("SYNC_CACHE_MAP"), null)
    // This uses the sync map rather than CACHE:MAP, so the entry is kept apart from the plain
    // caches. The first creation stores a new SyncCache and every later one reuses it.
    if (!map.containsKey(CompaniesRepository::class.java)) {
      map[CompaniesRepository::class.java] = SyncCache()
    }
    // Non-null, because the check above guarantees the key is present.
    val cache = map[CompaniesRepository::class.java]!!
    return CompaniesRepositoryCache(api, cache)
  }

}
