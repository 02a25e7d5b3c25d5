/*
 * Rewrites already loaded classes at runtime: each class's bytes pass through a ClassResolver
 * built from the TransformerConfig, and the result goes to redefineClasses. The Instrumentation
 * comes from a ByteBuddy agent installed when Bmu is first used.
 */
package net.ralmevex.bmu.api

import java.lang.instrument.ClassDefinition
import java.lang.instrument.Instrumentation
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.ForkJoinTask
import net.bytebuddy.agent.ByteBuddyAgent
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter

object Bmu {

    private val pool: ForkJoinPool = ForkJoinPool.commonPool()
    private val instrumentation: Instrumentation = ByteBuddyAgent.install()

    fun resolve(reader: ClassReader, config: TransformerConfig) : ByteArray {
        // COMPUTE_FRAMES has ASM recompute stack map frames and max sizes, so the visitor may
        // alter method bodies freely.
        val writer = ClassWriter(ClassWriter.COMPUTE_FRAMES)

        reader.accept(ClassResolver(writer, config), 0)

        return writer.toByteArray()
    }

    @JvmOverloads
    fun apply(classes: List<Class<*>>, config: TransformerConfig, async: Boolean = true): ForkJoinTask<*> {
        val task = pool.submit {
            // Classes are redefined one after another in a single task, so an exception stops the
            // remaining ones and surfaces on join.
            classes.forEach {
                applyInternal(it, config)
            }
        }
        // When async is false this blocks until every class is redefined; otherwise the returned
        // task may still be running.
        if (!async) task.join()

        return task
    }

    fun apply(clazz: Class<*>, config: TransformerConfig): ForkJoinTask<*> = apply(listOf(clazz), config)
    inline fun <reified C : Any> apply(config: TransformerConfig) : ForkJoinTask<*> = apply(C::class.java, config)

    // Redefines the already loaded class with its transformed bytecode.
    private fun applyInternal(c: Class<*>, config: TransformerConfig) {
        // ClassReader(name) reads the class file through the system class loader's resources.
        instrumentation.redefineClasses(ClassDefinition(c, resolve(ClassReader(c.name), config)))
    }
}
