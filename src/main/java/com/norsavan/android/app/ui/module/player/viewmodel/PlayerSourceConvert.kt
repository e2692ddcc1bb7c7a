/*
 * Turns Chapter records into sources for the TUI player: ImgPlaySource for a still image shown for
 * a fixed duration, and VideoPlaySource for a playable chapter. Each conversion looks up the book
 * through BookDataSource, so an empty chapter cover can fall back to the book cover.
 * toTUIPlaySources builds a whole playlist and splits chapters by canView. toVideoPlaySources
 * keeps only the viewable chapters that come after a skipped prefix.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.db.entity.Chapter
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.ui.module.player.repo.ImgPlaySource
import com.norsavan.android.app.ui.module.player.repo.VideoPlaySource
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource
import kotlin.jvm.JvmStatic

object PlayerSourceConvert {

    @JvmStatic
    fun toImgPlaySource(chapter: Chapter?): ImgPlaySource {
        val book = BookDataSource.getInstance().getBookDetail(chapter?.bookSkuId)
        val imgPlaySource =
            ImgPlaySource(chapter?.cover?.let { it.ifEmpty { book?.cover ?: "" } })
        // chapter must be non-null here or the !! throws. Seconds become milliseconds, so 45
        // becomes 45000, and the 1-based chapterNumber becomes a 0-based index.
        imgPlaySource.duration = chapter!!.seconds * 1000L
        imgPlaySource.index = chapter.chapterNumber - 1
        imgPlaySource.bookName = book?.bookName
        return imgPlaySource
    }

    @JvmStatic
    fun toVideoPlaySource(chapter: Chapter?): VideoPlaySource {
        val book = BookDataSource.getInstance().getBookDetail(chapter?.bookSkuId)
        val videoPlaySource = VideoPlaySource()
        // A null chapter gets index 0.
        videoPlaySource.index = (chapter?.chapterNumber ?: 1) - 1
        videoPlaySource.bookName = book?.bookName
        videoPlaySource.coverPictureUrl = chapter?.cover.let { it?.ifEmpty { book?.cover ?: "" } }
        videoPlaySource.videoURL = chapter?.playUrl
        return videoPlaySource
    }

    /**
     * chapter 转 TUIPlaySource
     *
     * @param showImgAtLast 是否将image放到最后
     */
    @JvmStatic
    fun toTUIPlaySources(
        list: List<Chapter>?,
        bookCid: String?,
        bookSkuId: String?,
        showImgAtLast:Boolean=false
    ): MutableList<TUIPlaySource?> {
        val sources = mutableListOf<TUIPlaySource?>()
        // Holds the chapterNumber of the first chapter that cannot be viewed, or -1 when every
        // chapter can be viewed.
        val notCanViewIndex = list?.firstOrNull { !it.canView() }?.chapterNumber ?: -1

        val playSections = if (notCanViewIndex > -1) {
            // Takes the first chapterNumber entries. With chapters 1 to 5 and chapter 3 locked,
            // subList(0, 3) keeps chapters 1 to 3, and the filter below then drops chapter 3.
            list?.subList(0, notCanViewIndex)
        } else {
            list?.filter { it.canView() }
        }
        val book = BookDataSource.getInstance().getBookDetail(bookSkuId)

        // In this branch every chapter keeps its list position: viewable chapters become videos
        // and locked chapters become images. Since one source is added per chapter, sources.size
        // always equals the list index.
        if(showImgAtLast){
            list?.forEachIndexed { index, chapter ->
                if (chapter.canView()) {
                    val videoPlaySource = VideoPlaySource()
                    videoPlaySource.coverPictureUrl =
                        chapter.cover.let { it?.ifEmpty { book?.cover ?: "" } }
                    videoPlaySource.videoURL = chapter.playUrl
                    videoPlaySource.index = index
                    videoPlaySource.bookName=bookCid
                    videoPlaySource.setExtInfoAndNotify(videoPlaySource.videoURL)
                    sources.add(videoPlaySource)
                } else {
                    val imgPlaySource =
                        ImgPlaySource(chapter.cover.let { it?.ifEmpty { book?.cover ?: "" } })
                    imgPlaySource.duration = chapter.seconds * 1000L
                    imgPlaySource.index = sources.size
                    imgPlaySource.bookName=bookCid
                    imgPlaySource.setExtInfoAndNotify(imgPlaySource.imgUrl)
                    sources.add(imgPlaySource)
                }
            }
        }else{
            playSections?.filter { it.canView() }
                ?.forEachIndexed { index, chapter ->
                    val videoPlaySource = VideoPlaySource()
                    videoPlaySource.coverPictureUrl =
                        chapter.cover.let { it?.ifEmpty { book?.cover ?: "" } }
                    videoPlaySource.videoURL = chapter.playUrl
                    videoPlaySource.index = index
                    videoPlaySource.bookName=bookCid
                    videoPlaySource.setExtInfoAndNotify(videoPlaySource.videoURL)
                    sources.add(videoPlaySource)
                }
            // Only the first locked chapter is appended, as an image whose index equals the number
            // of videos before it; its playUrl is kept in videoUrl.
            list?.firstOrNull { !it.canView() }?.let {
                val imgPlaySource =
                    ImgPlaySource(it.cover.let { it?.ifEmpty { book?.cover ?: "" } })
                imgPlaySource.duration = it.seconds * 1000L
                imgPlaySource.index = sources.size
                imgPlaySource.bookName=bookCid
                imgPlaySource.setExtInfoAndNotify(imgPlaySource.imgUrl)
                imgPlaySource.videoUrl = it.playUrl
                sources.add(imgPlaySource)
            }
        }
        return sources
    }

    @JvmStatic
    fun toVideoPlaySources(list: List<Chapter>?, ignore: Int): MutableList<VideoPlaySource?> {
        val sources = mutableListOf<VideoPlaySource?>()
        list?.forEachIndexed { index, chapter ->
            val pos = index + 1
            if (pos > ignore && chapter.canView()) {
                sources.add(toVideoPlaySource(chapter))
            }
        }
        return sources
    }

}
