/*
 * Holds the ordered transformer list that ClassResolver applies; of runs a builder block on a
 * fresh mutable subclass whose transformMethod appends to that list.
 */
package net.ralmevex.bmu.api

open class TransformerConfig {
    val transformers = mutableListOf<InjectionTransformer>()

    class MutableTransformerConfiguration : TransformerConfig() {
        fun transformMethod(transformer: InjectionTransformer) = transformers.add(transformer)
    }

    companion object {
        fun of(block: MutableTransformerConfiguration.() -> Unit) = MutableTransformerConfiguration().apply(block)
    }
}
