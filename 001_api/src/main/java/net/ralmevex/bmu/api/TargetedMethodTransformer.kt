/*
 * Runs the wrapped transformer only on methods whose name and descriptor both equal the signature,
 * leaving every other method untouched.
 */
package net.ralmevex.bmu.api

import org.objectweb.asm.tree.MethodNode

class TargetedMethodTransformer(
    private val signature: ByteCodeUtils.MethodSignature,
    private val transformer: InjectionTransformer
) : InjectionTransformer {
    override fun transform(method: MethodNode) {
        if (method.name == signature.name && method.desc == signature.descriptor) transformer.transform(method)
    }
}
