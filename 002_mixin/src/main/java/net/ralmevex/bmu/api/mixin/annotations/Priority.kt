/*
 * Five ascending priority levels, LOWEST 0 through HIGHEST 4, as compile-time constants.
 */
package net.ralmevex.bmu.api.mixin.annotations

interface Priority {
    companion object {
        const val HIGHEST = 4
        const val HIGH = 3
        const val MEDIUM = 2
        const val LOW = 1
        const val LOWEST = 0
    }
}
