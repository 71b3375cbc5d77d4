/*
 * Builds the CacheCleaner from the two shared cache maps: the plain one under CACHE:MAP and the
 * sync one under SYNC_CACHE_MAP.
 */
package app.di4

import com.ixvaza.repository.core.cache.CacheCleaner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CacheCleanerDefinition : Function2<Scope, ParametersHolder, CacheCleaner> {
  override fun invoke(details: Scope, parameters: ParametersHolder): CacheCleaner {
    // The qualifier strings must match the module's named singles exactly.
    return CacheCleaner(details.get(Map::class, named("CACHE:MAP"), null), details.get(Map::class, named("SYNC_CACHE_MAP"), null))
  }

}
