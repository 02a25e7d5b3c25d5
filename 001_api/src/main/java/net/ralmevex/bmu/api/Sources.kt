package net.ralmevex.bmu.api

import java.lang.reflect.Method
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode

object Sources {
    fun sourceOf(method: Method) = ClassNode().also { ClassReader(method.declaringClass.name).accept(it, 0) }
        .methods.first { it.name + it.desc == ByteCodeUtils.byteCodeSignature(method) }
}
