/*
 * Keeps the injected receiver resolvers and a descriptor-to-type cache that the storage manager
 * creates once per registry.
 */
package sam.resolution

import descriptors.ClassDescriptor
import locking.CacheMap
import locking.LockFactories
import app.descriptors.DefaultType

class SamResolverRegistry(
    storageManager: LockFactories,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {

    private val resolverCache: CacheMap<ClassDescriptor, DefaultType> = storageManager.createCacheMap()
}
