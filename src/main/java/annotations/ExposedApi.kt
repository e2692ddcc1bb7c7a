package annotations

/** Marks constructors and members meant for use from outside their module; it carries no behaviour. */
@Target(AnnotationTarget.CLASS, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExposedApi
