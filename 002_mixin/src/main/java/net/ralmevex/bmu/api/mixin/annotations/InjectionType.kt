/*
 * Integer codes for Injection.type, kept as const vals so annotation arguments can use them.
 */
package net.ralmevex.bmu.api.mixin.annotations

interface InjectionType {
    companion object {
        const val AFTER_BEGIN = 200
        const val BEFORE_END = 201
        const val BEFORE_RETURN = 202
        const val BEFORE_INVOKE = 203
        const val OVERWRITE = 204
    }

}
