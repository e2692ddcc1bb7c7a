package marker

/** Marks the Parcelable entity and parameter classes; it carries no behaviour. */
@Target(AnnotationTarget.CLASS)
annotation class EntityMarker
