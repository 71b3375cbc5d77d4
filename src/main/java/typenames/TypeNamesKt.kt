package typenames

import org.koin.mp.KoinPlatformTools as PlatformTools
import kotlin.reflect.KClass

// Caché de los nombres de clase ya calculados.
private val classNames: MutableMap<KClass<*>, String> = PlatformTools.safeHashMap()

/**
 * On a miss, the name is computed and cached, so later calls reuse it.
 */
fun KClass<*>.getCachedName(): String = classNames[this] ?: saveName()

fun KClass<*>.saveName(): String {
  val name = PlatformTools.getClassName(this)
  classNames[this] = name
  return name
}
