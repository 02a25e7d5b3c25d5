/*
 * Builds name-plus-descriptor method keys from a reflected Method, and splits strings like
 * "twice(I)I" at the first parenthesis into "twice" and "(I)I".
 */
package net.ralmevex.bmu.api

import java.lang.reflect.Method
import org.objectweb.asm.Type

object ByteCodeUtils {
    fun byteCodeSignature(method: Method) = method.name + Type.getMethodDescriptor(method)

    class MethodSignature(val name: String, val descriptor: String) {
        companion object {
            fun of(signature: String) = MethodSignature(signature.substringBefore('('), signature.substring(signature.indexOf('(')))
        }
    }
}
