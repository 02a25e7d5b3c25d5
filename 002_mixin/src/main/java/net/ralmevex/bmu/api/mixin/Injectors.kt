/*
 * Maps an InjectionType constant to a function that splices generated code into a method tree;
 * OVERWRITE swaps the whole body, other types insert one fresh copy before each chosen anchor, and
 * unknown types change nothing.
 */
package net.ralmevex.bmu.api.mixin

import net.ralmevex.bmu.api.mixin.annotations.InjectionType
import org.objectweb.asm.Opcodes
import org.objectweb.asm.tree.*

object Injectors {
    fun of(type: Int): (MethodNode, () -> InsnList) -> Unit = { method, code ->
        val instructions = method.instructions
        if (type == InjectionType.OVERWRITE) {
            method.instructions = code()
            // Old handlers and debug ranges point at labels no longer in the list, so they are
            // dropped.
            method.tryCatchBlocks.clear()
            method.localVariables = null
        } else when (type) {
            InjectionType.AFTER_BEGIN -> listOf(instructions.first)
            InjectionType.BEFORE_END -> listOf(instructions.last(::isReturn))
            InjectionType.BEFORE_RETURN -> instructions.filter(::isReturn)
            InjectionType.BEFORE_INVOKE -> instructions.filterIsInstance<MethodInsnNode>()
            else -> listOf()
        }.forEach { instructions.insertBefore(it, code()) }
    }

    fun isReturn(insn: AbstractInsnNode) = insn.opcode in Opcodes.IRETURN..Opcodes.RETURN
}
