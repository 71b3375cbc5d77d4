package typenames

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

// Caché de los nombres de clase ya calculados.
private val classNames: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

/**
 * On a miss, the name is computed and cached, so later calls reuse it.
 */
fun KClass<*>.getCachedName(): String = classNames[this] ?: saveName()

fun KClass<*>.saveName(): String {
  val name = KoinPlatformTools.getClassName(this)
  classNames[this] = name
  return name
}
