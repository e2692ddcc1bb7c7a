package badge

/**
 * Marks the drawables of this package (BadgeDrawable); it adds no members of its own.
 */
internal interface ViewClickHelper
