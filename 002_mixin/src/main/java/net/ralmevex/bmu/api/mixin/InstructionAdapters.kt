/*
 * Clones a mixin method's body for splicing into a target, redirecting mixin-owned member
 * references to the target, relocating locals, and keeping or replacing returns.
 */
package net.ralmevex.bmu.api.mixin

import org.objectweb.asm.Opcodes.GOTO
import org.objectweb.asm.Opcodes.POP
import org.objectweb.asm.Opcodes.POP2
import org.objectweb.asm.Type
import org.objectweb.asm.tree.*

object InstructionAdapters {
    class AlterThisReference(val source: MethodNode, private val target: String, private val mixin: String) {
        private val sizes = Type.getArgumentsAndReturnSizes(source.desc)

        fun copy(shift: Int, keepReturns: Boolean): InsnList {
            // Fresh labels per call let each copy be inserted again without sharing nodes with
            // earlier copies.
            val labels = source.instructions.filterIsInstance<LabelNode>().associateWith { LabelNode() }
            val end = LabelNode()
            val copy = InsnList()
            for (insn in source.instructions) {
                val clone = insn.clone(labels)
                when (clone) {
                    is FieldInsnNode -> if (clone.owner == mixin) clone.owner = target
                    is MethodInsnNode -> if (clone.owner == mixin) clone.owner = target
                    // Mixin locals past its parameters move past the target's.
                    is VarInsnNode -> if (clone.`var` >= sizes shr 2) clone.`var` += shift
                    is IincInsnNode -> if (clone.`var` >= sizes shr 2) clone.`var` += shift
                }
                if (keepReturns || !Injectors.isReturn(clone)) copy.add(clone)
                else {
                    if (sizes and 3 > 0) copy.add(InsnNode(if (sizes and 3 == 2) POP2 else POP))
                    copy.add(JumpInsnNode(GOTO, end))
                }
            }
            copy.add(end)
            return copy
        }
    }
}
