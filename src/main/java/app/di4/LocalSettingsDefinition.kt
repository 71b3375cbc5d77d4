/*
 * Builds local settings as a LocalSettingsRepositoryCache over LocalSettingsRepositoryDisk, which
 * is given the DiskIO resolved from the scope. Unlike the API-backed repositories, it needs no
 * service generator or error handler.
 */
package app.di4

import com.ixvaza.repository.core.cache.Cache
import com.ixvaza.repository.core.disk.DiskIO
import com.ixvaza.repository.localsettings.LocalSettingsRepository
import com.ixvaza.repository.localsettings.LocalSettingsRepositoryCache
import com.ixvaza.repository.localsettings.LocalSettingsRepositoryDisk
import java.lang.reflect.Type
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LocalSettingsDefinition : Function2<Scope, ParametersHolder, LocalSettingsRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): LocalSettingsRepository {
    val DiskIOParam: DiskIO = details.get(DiskIO::class, null, null)
    val disk = LocalSettingsRepositoryDisk(DiskIOParam)
    // one shared cache per repository type, created on first use
    val map: MutableMap<Type, Cache> = details.get(Map::class, named("CACHE:MAP"), null)
    // The first creation stores a new Cache under LocalSettingsRepository. Every later creation
    // reuses it, so all instances share the same cached settings.
    if (!map.containsKey(LocalSettingsRepository::class.java)) {
      map[LocalSettingsRepository::class.java] = Cache()
    }
    // Non-null, because the key was checked or inserted just above.
    val cache = map[LocalSettingsRepository::class.java]!!
    return LocalSettingsRepositoryCache(disk, cache)
  }

}
