/*
 * Marks a mixin class with the name of the class it modifies.
 */
package net.ralmevex.bmu.api.mixin.annotations

@Target(AnnotationTarget.CLASS)
annotation class Mixer(val value: String)
