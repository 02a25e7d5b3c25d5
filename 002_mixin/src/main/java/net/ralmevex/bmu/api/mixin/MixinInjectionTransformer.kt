/*
 * Turns one mixin method into a transformer: the injector gets a factory copying the mixin code
 * shifted past the target's locals, with returns kept only for OVERWRITE, then the target reserves
 * the mixin's slots.
 */
package net.ralmevex.bmu.api.mixin

import net.ralmevex.bmu.api.InjectionTransformer
import net.ralmevex.bmu.api.mixin.annotations.InjectionType
import org.objectweb.asm.tree.InsnList
import org.objectweb.asm.tree.MethodNode

class MixinInjectionTransformer(
    private val injector: (MethodNode, () -> InsnList) -> Unit,
    private val type: Int,
    private val impl: InstructionAdapters.AlterThisReference
) : InjectionTransformer {
    override fun transform(method: MethodNode) {
        val shift = method.maxLocals
        injector(method) { impl.copy(shift, type == InjectionType.OVERWRITE) }
        method.maxLocals += impl.source.maxLocals
    }
}
