/*
 * Applies TargetMixin to Target once before all tests, then each run reports a fresh Target's
 * result and note log. Expected strings show where each injection type places mixin code and which
 * methods it reaches.
 */
package net.ralmevex.bmu.api.mixin

import net.ralmevex.bmu.api.Bmu
import net.ralmevex.bmu.api.mixin.annotations.*
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

open class Notes {
    @JvmField var log = ""
    fun note(s: String) = 0.also { log += s }
}

class Target : Notes() {
    fun begin(x: Int): Int { note("t"); return x }
    fun end(x: Int): Int { if (x > 0) return x; note("t"); return -x }
    fun invoke(x: Int): Int { val k = x * 2; note("t"); return k }
    fun over(x: Int) = x
    fun other() = 1
}

@Mixer("net.ralmevex.bmu.api.mixin.Target")
class TargetMixin : Notes() {
    /**
     * The mixin's returned 0 is popped and jumped past, so "b" precedes "t" and begin(5) still
     * returns 5.
     */
    @Injection(InjectionType.AFTER_BEGIN) fun begin(x: Int) = note("b")
    @Injection(InjectionType.BEFORE_END) fun end(x: Int) = note("e")
    /**
     * end(1) leaves at its early return, gaining only "r"; end(-1) reaches the last return, where
     * "e" then "r" run.
     */
    @Injection(InjectionType.BEFORE_RETURN, to = "end(I)I") fun returns() { log += "r" }
    /**
     * Its local y is moved past the target's k, so k stays 10 while "i" lands before the note
     * call.
     */
    @Injection(InjectionType.BEFORE_INVOKE) fun invoke(x: Int): Int { val y = x + 1; note("i"); return y }
    @Injection(InjectionType.OVERWRITE) fun over(x: Int) = x * 3
    @Injection(InjectionType.AFTER_BEGIN, to = "other()I") fun elsewhere() = note("o")
    @Injection(InjectionType.OVERWRITE, to = "begin(I)I") private fun hidden() = -1
}

class MixinsTest {
    companion object {
        @BeforeClass @JvmStatic fun applyMixin() { Bmu.apply(Target::class.java, Mixins.mixinOf(TargetMixin::class)).join() }
    }

    private fun run(call: Target.() -> Int) = Target().let { "${it.call()} ${it.log}" }

    @Test
    fun eachInjectionTypePlacesTheMixinCode() {
        assertEquals("5 bt", run { begin(5) })
        assertEquals("1 r", run { end(1) })
        assertEquals("1 ter", run { end(-1) })
        assertEquals("10 it", run { invoke(5) })
        assertEquals("6 ", run { over(2) })
    }

    @Test
    fun injectionToTargetsTheNamedMethod() = assertEquals("1 o", run { other() })

    @Test(expected = IllegalArgumentException::class)
    fun mixinOfRequiresMixer() {
        Mixins.mixinOf(Target::class)
    }
}
