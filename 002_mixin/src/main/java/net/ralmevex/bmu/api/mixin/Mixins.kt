/*
 * Turns a @Mixer-annotated class into a transformer configuration. It registers one targeted
 * MixinInjectionTransformer for each @Injection method, fed with that method's instructions as
 * adapted by AlterThisReference using the internal names of the mixer target and the mixin class.
 * The KClass overload only delegates.
 */
package net.ralmevex.bmu.api.mixin

import net.ralmevex.bmu.api.ByteCodeUtils
import net.ralmevex.bmu.api.Sources
import net.ralmevex.bmu.api.TargetedMethodTransformer
import net.ralmevex.bmu.api.TransformerConfig
import net.ralmevex.bmu.api.mixin.annotations.Injection
import net.ralmevex.bmu.api.mixin.annotations.METHOD_SELF
import net.ralmevex.bmu.api.mixin.annotations.Mixer
import kotlin.reflect.KClass

object Mixins {
    fun mixinOf(clazz: Class<*>): TransformerConfig.MutableTransformerConfiguration {
        return TransformerConfig.of {
            // A missing @Mixer fails with IllegalArgumentException inside the configuration block,
            // before any method is registered.
            val mixer: Mixer = clazz.getAnnotation(Mixer::class.java)
                ?: throw IllegalArgumentException("Given class must be annotated with @Mixer")

            // Class.methods lists public methods only, inherited ones included, so non-public
            // annotated methods are never picked up.
            for (it in clazz.methods) {
                // Check that the method is annotated with @Injection
                if (!it.isAnnotationPresent(Injection::class.java)) continue
                val injection = it.getAnnotation(Injection::class.java)

                // Resolve the instructions of the mixin method
                val instructions = Sources.sourceOf(it)

                // Prepare the instruction source for injection
                val impl = InstructionAdapters.AlterThisReference(
                    instructions,
                    mixer.value.replace('.', '/'),
                    clazz.name.replace('.', '/')
                )


                // When to is left as METHOD_SELF, the target is the mixin method's own bytecode
                // signature; the same type code both selects the injector and is passed to the
                // transformer.
                transformMethod(
                    TargetedMethodTransformer(
                        ByteCodeUtils.MethodSignature.of(if (injection.to == METHOD_SELF) ByteCodeUtils.byteCodeSignature(it)
                        else injection.to),
                        MixinInjectionTransformer(Injectors.of(injection.type), injection.type, impl)
                    )
                )
            }
        }
    }

    fun mixinOf(from: KClass<*>): TransformerConfig.MutableTransformerConfiguration {
        return mixinOf(from.java)
    }
}
