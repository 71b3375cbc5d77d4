package app.scope

import org.koin.ext.getFullName as getTypeName
import org.koin.core.qualifier.Qualifier as QualifierHolder
import kotlin.reflect.KClass

object InstanceKeys {

    @JvmStatic
    fun keyOf(clazz: KClass<*>, typeQualifier: QualifierHolder?, scopeQualifier: QualifierHolder): String {
        // A null type qualifier leaves the middle segment empty, so the key always has three
        // colon-separated parts.
        return clazz.getTypeName() + ":" + (typeQualifier?.value ?: "") + ":" + scopeQualifier
    }
}
