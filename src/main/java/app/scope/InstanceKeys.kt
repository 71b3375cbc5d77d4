/*
 * Builds a string key from a class name, an optional type qualifier and a scope qualifier.
 */
package app.scope

import org.koin.ext.getFullName
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object InstanceKeys {

    @JvmStatic
    fun keyOf(clazz: KClass<*>, typeQualifier: Qualifier?, scopeQualifier: Qualifier): String {
        // A null type qualifier becomes empty, giving "full.Name::" plus the scope qualifier's
        // string form.
        return clazz.getFullName() + ":" + (typeQualifier?.value ?: "") + ":" + scopeQualifier
    }
}
