/*
 * Reads the declaring class's bytes by name and returns the tree method whose name plus descriptor
 * equals the reflected method's key, throwing if none matches.
 */
package net.ralmevex.bmu.api

import java.lang.reflect.Method
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode

object Sources {
    fun sourceOf(method: Method) = ByteCodeUtils.byteCodeSignature(method).let { signature ->
        ClassNode().also { ClassReader(method.declaringClass.name).accept(it, 0) }.methods.first { it.name + it.desc == signature }
    }
}
