/*
 * One shared LiveData of Any; observers react to each change, whatever value is posted.
 */
package app.event

import androidx.lifecycle.MutableLiveData

/**
 * App-wide event keys about books: bookShelfChanged fires whenever the shelf gains, loses or
 * reloads books.
 */
object BookKey {
    val bookShelfChanged = MutableLiveData<Any>()
}
