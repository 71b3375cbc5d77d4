package fenrezo

import org.koin.core.instance.InstanceFactory
import app.scope.InstanceKeys
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Makes the factory resolvable by an extra type, using the definition's own qualifier and scope
 * qualifier. Returns the same pair so calls can be chained.
 */
fun <S : Any> Pair<Module, InstanceFactory<out S>>.registerClass(clazz: KClass<S>) : Pair<Module, InstanceFactory<out S>> {
    second.beanDefinition.secondaryTypes = second.beanDefinition.secondaryTypes + clazz
    // Register the factory under the key of the additional type as well.
    val key = InstanceKeys.keyOf(clazz, second.beanDefinition.qualifier, second.beanDefinition.scopeQualifier)

    first.mappings[key] = second

    return this
}

/**
 * Same as registerClass for several types at once. An empty array adds no mappings.
 */
fun Pair<Module, InstanceFactory<*>>.registerClasses(classes: Array<KClass<*>>) : Pair<Module, InstanceFactory<*>> {
    val definition = second.beanDefinition
    definition.secondaryTypes = definition.secondaryTypes + classes

    classes.forEach { clazz ->
        // Register the factory under the key of each additional type.
        val key = InstanceKeys.keyOf(clazz, second.beanDefinition.qualifier, second.beanDefinition.scopeQualifier)

        first.mappings[key] = second
    }

    return this
}
