/*
 * Annotation giving a mixin method its injection type and optional target signature.
 */
package net.ralmevex.bmu.api.mixin.annotations

const val METHOD_SELF = "<SELF>"


@Target(AnnotationTarget.FUNCTION)
annotation class Injection(val type: Int, val to: String = METHOD_SELF)
