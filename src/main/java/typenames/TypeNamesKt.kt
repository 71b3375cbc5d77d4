package typenames

import platform.PlatformTools
import kotlin.reflect.KClass

// Caché de los nombres de clase ya calculados.
private val classNames: MutableMap<KClass<*>, String> = PlatformTools.createMap()

/**
 * On a miss, the name is computed and cached, so later calls reuse it.
 */
fun KClass<*>.getCachedName(): String = classNames[this] ?: saveName()

fun KClass<*>.saveName(): String {
  val name = PlatformTools.className(this)
  classNames[this] = name
  return name
}
