/*
 * A single-method callback that edits a method's bytecode tree in place.
 */
package net.ralmevex.bmu.api

import org.objectweb.asm.tree.MethodNode

fun interface InjectionTransformer {
    fun transform(method: MethodNode)
}
