package annotations

/** Marks the application's process-wide flags; it carries no behaviour. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class CipherKeys
