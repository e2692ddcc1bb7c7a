/*
 * Binds one row of TrendingSearchAdapter and one card of StyleNineShortAdapter twice through the
 * same holder: first to a book with two tags, then to a book with none. The tag container must go
 * from two children to zero, so a rebind clears the labels it added before.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.data.bean.DiscoverTagBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Discover's tag rows and search's trending rows are recycled: a row bound again shows only its new book's tags. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagRowsTest {
    private val context = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The first book has two tags and the second has none, so any label left over from the first
     * bind shows as a nonzero count.
     */
    private val books = listOf(book("ceo", "romance"), book())

    private fun book(vararg tags: String) = DiscoverBookBean().apply {
        title = "A drama"
        cover = ""
        setTags(tags.map { name -> DiscoverTagBean().apply { setName(name) } })
    }

    @Test
    fun aRecycledRowDropsTheTagsOfItsLastBook() {
        val trending = TrendingSearchAdapter(context, books)
        // A bare FrameLayout serves as the parent; the view type is 0.
        val row = trending.onCreateViewHolder(FrameLayout(context), 0)
        trending.onBindViewHolder(row, 0)
        assertEquals(2, row.labelLayout.childCount)
        // The same holder is bound again to position 1, as happens when a row is recycled.
        trending.onBindViewHolder(row, 1)
        assertEquals(0, row.labelLayout.childCount)

        val styleNine = StyleNineShortAdapter(context, "Top").apply { setBooks(books) }
        val card = styleNine.onCreateViewHolder(FrameLayout(context), 0)
        styleNine.onBindViewHolder(card, 0)
        assertEquals(2, card.tagLayout.childCount)
        styleNine.onBindViewHolder(card, 1)
        assertEquals(0, card.tagLayout.childCount)
    }
}
