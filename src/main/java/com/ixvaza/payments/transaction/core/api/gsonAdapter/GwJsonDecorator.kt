/*
 * Base class for serializers that name the type they handle through their generic argument. A
 * subclass passes itself to resolveClassName, which reads that argument from its generic
 * superclass into className. checkType then compares a type name against className, and both steps
 * log through one shared context.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.google.gson.JsonSerializer

abstract class GwJsonDecorator<T>(logContextFactory: LogContextFactory) : JsonSerializer<T> {
    private val logContext: LogContext = logContextFactory.getLogContext("GwJsonDecorator", LogLevel.Info, "--------------------------")
    /**
     * This stays null until resolveClassName runs, and until then checkType returns false for
     * every input.
     */
    var className: String? = null
        private set

    protected fun resolveClassName(classRef: Any) {
        // Example: a superclass string "a.GwJsonDecorator<a.GwRefund>" yields "a.GwRefund". If the
        // superclass has no type argument, nothing matches and className becomes null. Because the
        // match is lazy and stops at the first '>', a nested generic argument is cut short.
        val regex = "<(.*?)>".toRegex()
        val clazz = classRef.javaClass.genericSuperclass?.toString()
        className = regex.find(clazz?: "")?.groupValues?.get(1)

        logContext.start("getClassName") {
            withChild {
                log("className", className)
            }
        }
    }

    abstract fun init(serializer: JsonSerializer<T>)

    fun checkType(type: String): Boolean {
        logContext.start("checkType") {
            withChild {
                log("type", type)
            }
        }

        // The comparison is an exact string match with the fully qualified name taken from the
        // superclass text.
        return type == className
    }
}
