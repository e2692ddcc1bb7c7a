/*
 * Source-only annotation pairing a reason with a type.
 */
package app.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target
annotation class Justification(
    val reason: String,
    val type: String
)
