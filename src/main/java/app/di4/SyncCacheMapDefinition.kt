package app.di4

import com.ixvaza.repository.core.cache.Cache
import java.lang.reflect.Type
import java.util.HashMap
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the empty HashMap that is registered as the SYNC_CACHE_MAP single. The companies
 * definition places its SyncCache in this map, and CacheCleaner also receives it.
 */
internal object SyncCacheMapDefinition : Function2<Scope, ParametersHolder, Map<Type, Cache>> {
  override fun invoke(details: Scope, parameters: ParametersHolder): Map<Type, Cache> {
    return HashMap()
  }

}
