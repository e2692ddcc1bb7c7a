/*
 * Holds the string names of behavior events, one constant per event name.
 */
package com.norsavan.android.app.component.behavior

object BehaviorEventNames {
    const val BOOK_VIEW = "book_view"

    const val USER_READ_TIME = "user_read_time"

    const val PUBLIC_PROPERTY = "public_property"

    const val ADD_BOOK_SHELF = "add_book_shelf"
}
