/*
 * Buffers the whole class as a tree, then at visitEnd runs every configured transformer, in list
 * order, over each method before replaying the tree into writer.
 */
package net.ralmevex.bmu.api

import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.Opcodes.ASM9
import org.objectweb.asm.tree.ClassNode

class ClassResolver(private val writer: ClassVisitor, private val config: TransformerConfig) : ClassNode(ASM9) {
    override fun visitEnd() {
        for (method in methods) config.transformers.forEach { it.transform(method) }
        accept(writer)
    }
}
