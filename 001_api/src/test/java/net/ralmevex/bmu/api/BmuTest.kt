/*
 * Checks the core module with Calc.twice: plusTwo swaps its first IMUL for IADD, so twice(5) gives
 * 7 rather than 10. One test loads the rewritten bytes directly; the other expects an existing
 * instance to change, then revert under an empty config.
 */
package net.ralmevex.bmu.api

import org.junit.Assert.assertEquals
import org.junit.Test
import org.objectweb.asm.ClassReader
import org.objectweb.asm.Opcodes.*
import org.objectweb.asm.tree.InsnNode

class Calc {
    fun twice(x: Int) = x * 2
}

class BmuTest {
    private val plusTwo = TransformerConfig.of {
        transformMethod(TargetedMethodTransformer(ByteCodeUtils.MethodSignature.of("twice(I)I")) {
            it.instructions.set(it.instructions.first { insn -> insn.opcode == IMUL }, InsnNode(IADD))
        })
    }

    @Test
    fun resolveTransformsOnlyTheTargetedMethod() {
        val bytes = Bmu.resolve(ClassReader(Calc::class.java.name), plusTwo)
        // A throwaway loader defines the rewritten bytes as a separate class beside the
        // already-loaded Calc rather than replacing it.
        val type = object : ClassLoader() { val type = defineClass(null, bytes, 0, bytes.size) }.type
        assertEquals(7, type.getMethod("twice", Int::class.java).invoke(type.getConstructor().newInstance(), 5))
    }

    @Test
    fun applyRedefinesLoadedClasses() {
        val calc = Calc()
        Bmu.apply(Calc::class.java, plusTwo).join()
        assertEquals(7, calc.twice(5))
        Bmu.apply<Calc>(TransformerConfig.of {}).join()
        assertEquals(10, calc.twice(5))
        Bmu.apply(listOf(Calc::class.java), plusTwo, false)
        assertEquals(7, calc.twice(5))
    }
}
