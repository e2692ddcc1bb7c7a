/*
 * A player cell that inflates its item layout and, once bind() supplies a drama, episode index and
 * Listener, fills in the episode title, lock panel, cover, favourite count and click handlers.
 * Playback goes through a PlayerWrapper passed to setVodPlayer, which also gets this layout's
 * videoView. Play and pause taps read the wrapper's isPlaying() and report the result to the
 * Listener. Nothing appears before bind(), because bindVideo returns without changes while
 * videoModel is null. The PlayerWrapper event callbacks at the end have empty bodies.
 */
package com.norsavan.android.app.ui.module.player.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.NumberFormatUtil
import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.data.db.repository.AutoUnlockSource
import com.norsavan.android.app.databinding.ItemPlayerVideoBinding
import com.norsavan.android.app.ui.module.player.view.wrapper.PlayerWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.rtmp.TXVodPlayer
import java.math.BigDecimal
import viewext.click

class PlayVideoView constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), PlayerWrapper.PlayerEventListener {

    // 当前结构所代表的短剧信息
    private var videoModel: VideoModel? = null

    // 当前结构所代表的剧集信息
    var episodeIndex: Int = 0

    // 通过 PlayerWrapper 操作播放器的抽象对象
    private var vodPlayer: PlayerWrapper<VideoModel>? = null

    private var listener: Listener? = null

    var binding: ItemPlayerVideoBinding

    init {
        // attachToParent is true, so the inflated layout becomes a child of this view right away.
        // binding is assigned only here.
        binding = ItemPlayerVideoBinding.inflate(LayoutInflater.from(context), this, true)

    }

    /**
     * The play icon and bottom-right area are shown only when the player reports an explicit true
     * for playing. The container click is forwarded to the listener in every case.
     */
    private fun handlePlayAreaClick(view: PlayVideoView,binding: ItemPlayerVideoBinding,clicked: View) {

        if (vodPlayer?.isPlaying() == true) {
            view.setBottomRightVisible(true)
            binding.imgPlay.visibility = View.VISIBLE
            binding.imgPlay.isSelected = false
        }
        view.listener?.onContainerClick()
    }

    /**
     * Keeps its current value when AutoUnlockSource returns no config. bindVideo refreshes it from
     * config.lockSwitch otherwise.
     */
    private var autoLockEnabled: Boolean = true

    /**
     * Rebuilds all item UI from videoModel and the current episodeIndex. bind() calls it after
     * storing both, so it can also be called again later to refresh the cell.
     */
    fun bindVideo() {
        // 点击回调沿用绑定时的视图
        val binding = this.binding
        videoModel?.let { data ->

            binding.tvShortsEpName.visibility = View.VISIBLE

            // Joined with no space, so title "Drama" and index 3 give "DramaEP.3".
            binding.tvShortsEpName.text = data.title + "EP." + episodeIndex

            // 解锁操作
            if (data.isShowLock) {
                binding.clUnlock.visibility = View.VISIBLE
                // toInt truncates, so a price of 19.9 is shown as 19.
                binding.tvRequireCoins.text = context.getString(R.string.require_coins_or_bonus,data.price.toInt())
                binding.tvUnlockNow.click {
                    listener?.onUnlockClick()
                }
                binding.tvGetFreeBonus.click {
                    // 免费获取coin
                    listener?.onGetFreeBonusClick()
                }
                val config = AutoUnlockSource.getInstance().getUnlock()
                autoLockEnabled = config?.lockSwitch ?: autoLockEnabled
                binding.imgAutoLock.isSelected = autoLockEnabled
                // The tap goes only to AutoUnlockSource. This view copies the switch back into
                // imgAutoLock only when bindVideo runs again.
                binding.imgAutoLock.click {
                    AutoUnlockSource.getInstance().toggleLockSwitch()
                }
            } else {
                binding.clUnlock.visibility = View.GONE
            }

            binding.imgCover.visibility = View.VISIBLE
            Glide.with(binding.imgCover)
                .load(data.cover)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide continue with its normal failure handling on
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Glide 加载成功后的回调，这里必须有返回值
                        listener?.onPlayPrepare()
                        // Returning false lets Glide still set the drawable into imgCover;
                        // onPlayPrepare fires only after a successful load.
                        return false
                    }

                })
                .into(binding.imgCover)

            // 收藏书籍
            binding.tvFavorite.text = NumberFormatUtil.formatSavings(context,data.addBookShelfCount.toDouble())
            binding.tvFavorite.isSelected = data.isAddBookShelf
            binding.tvFavorite.click {
                // A null flag counts as false, so the first tap favourites. The icon and the
                // listener then receive the same new value.
                videoModel?.isAddBookShelf = !(videoModel?.isAddBookShelf ?: false)
                binding.tvFavorite.isSelected = videoModel?.isAddBookShelf ?: false
                listener?.onFavoriteChanged(videoModel?.isAddBookShelf ?: false)
            }
            binding.tvSeries.click {
                listener?.onSeriesClick()
            }

            // Inside let the lambda parameter is data, so this is the PlayVideoView itself.
            binding.videoView.setOnClickListener { handlePlayAreaClick(this,binding, it) }
            // 暂停、播放
            binding.imgPlay.click {
                // Only an explicit true counts as playing; with no player attached the check is
                // false, so the else branch runs and resume is a no-op.
                if (vodPlayer?.isPlaying() == true) {
                    // 暂停事件
                    binding.imgPlay.isSelected = true
                    // This branch calls nothing on vodPlayer. It only marks the icon and reports
                    // onPlayToggled(false).
                    onPlayStateUpdated(true)
                    listener?.onPlayToggled(false)
                }else{
                    setBottomRightVisible(true)
                    binding.imgPlay.isSelected = false
                    resumePlayback()
                    listener?.onPlayToggled(true)
                }
            }
        }
    }

    internal fun resumePlayback() {
        // With no player attached, the default true makes the icon VISIBLE. Otherwise it is
        // VISIBLE only if the player is already playing, and GONE if not.
        binding.imgPlay.visibility = (vodPlayer?.isPlaying() ?: true).let {
            if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.imgPlay.isSelected = true
        vodPlayer?.resume()
    }

    fun bind(
        videoModel: VideoModel,
        `posj`: Int,
        listener: Listener
    ) {
        this.videoModel = videoModel
        // posj becomes the number shown after "EP." in the title.
        this.episodeIndex = posj
        this.listener = listener
        bindVideo()
    }

    fun setVodPlayer(playerWrapper: PlayerWrapper<VideoModel>) {
        vodPlayer = playerWrapper
        // Hands the layout's videoView to the wrapper, so video renders inside this cell.
        playerWrapper.setVideoView(binding!!.videoView)
    }

    fun setBottomRightVisible(visible: Boolean) {
        binding.clBottomRight.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

    }

    fun setPlayIconVisible(visible: Boolean) {
        binding.imgPlay.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * This view calls seven of these: onFavoriteChanged, onPlayToggled, onSeriesClick,
     * onUnlockClick, onGetFreeBonusClick, onContainerClick and onPlayPrepare.
     */
    interface Listener {
        fun onFavoriteChanged(
            favorited: Boolean
        )

        fun onEpisodeChanged(index: Int, byUser: Boolean)

        fun onPlayingChanged(isPlaying: Boolean)
        fun onPlayToggled(toPlaying: Boolean)
        fun onSeriesClick()
        fun onShareClick()
        fun onBackClick()
        fun onMoreClick()
        fun onUnlockClick()
        fun onGetFreeBonusClick()
        fun onContainerClick()
        fun onPlayPrepare()
        fun onPlayEnd()
        fun onLockChanged(locked: Boolean)
        fun onCollapse()
    }

    /**
     * Formats a decimal number by stripping any trailing zeros.
     * 格式化小数，避免使用科学计数法
     */
    fun formatDecimal(number: Double?): String {
        // A null input becomes 0.0. Then 2.50 gives "2.5", and 100.0 strips to 1E+2, which
        // toPlainString prints as "100".
        return BigDecimal.valueOf(number ?: 0.0)
            .stripTrailingZeros() // 去依小数尾部的零
            .toPlainString() // 使用标准小数格式，以避免科学计数法
    }

    /**
     * The PlayerWrapper event callbacks below are all empty, so player events change nothing in
     * this view.
     */
    override fun onPlayBegin() {
    }

    override fun onPlayPrepare() {
    }

    override fun onPlayProgress(durationMs: Int, progressMs: Int, loadedMs: Int) {
    }

    override fun onPlayEnd(isEnded: Boolean) {
    }

    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
    }

    override fun onFirstFrame() {
    }

    private fun onPlayStateUpdated(isPlaying: Boolean = false) {
    }

    override fun onPlayError(errorCode: Int) {
    }

}
