/*
 * Extensions on View, RecyclerView, ViewPager2, EditText and ImageView that report visibility,
 * scroll edges, page selection, clicks and text changes, and that draw shadows, widen touch areas
 * and fit images. Several observers add listeners to the view or its ViewTreeObserver and remove
 * them again from an OnAttachStateChangeListener when the view detaches. State between callbacks
 * lives either in view tags or in captured local sets and variables. onItemVisibilityChange builds
 * on onVisibilityChange and visibleFraction. The flow builders tie listener removal to cancelling
 * the collection through awaitClose.
 */
package com.norsavan.android.app.ui.module.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.ViewGroupUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.norsavan.android.app.common.util.intOf

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Calls block with (view, visible) from global layout, optional scroll and window focus events,
 * and stores the last reported state in a view tag. Groups in list are watched for added children,
 * which switch the layout check to a containment test.
 */
fun View.onVisibilityChange(
    list: List<ViewGroup>? = null,
    checkOnScroll: Boolean = true,
    block: (View, Boolean) -> (Unit)
) {
    // A true marker tag means listeners are already registered, so a repeated call adds nothing;
    // the tag is set only at the end of this function.
    val tag = getTag(112828121)
    if (tag == true) {
        return
    }
    // This one Rect is reused by every check, and visibleFraction overwrites it each time.
    val visibleRecord = Rect()

    // Any nonzero fraction counts as visible. With no stored state, only a visible result is
    // reported, so a view that starts hidden gets no initial false. After that only changes are
    // reported: for example, stored true and a fraction of 0 gives block(false).
    fun checkVisiblePercent() {
        val lastVisible = getTag(-208931566) as? Boolean
        val visiblePercent = visibleFraction(visibleRecord) > 0
        if (lastVisible == null) {
            if (visiblePercent) {
                block(this, true)
                setTag(-208931566, true)
            }
        } else if (lastVisible != visiblePercent) {
            block(this, visiblePercent)
            setTag(-208931566, visiblePercent)
        }
    }


    // On focus gain, the current state is reported if it differs from the stored one, including
    // when nothing is stored yet. On focus loss, false is reported only if the view was last
    // reported visible.
    fun updateVisibility(hasFocus: Boolean) {
        val lastVisible = getTag(-208931566) as? Boolean
        val visiblePercent = visibleFraction(visibleRecord) > 0
        if (hasFocus) {
            if (lastVisible != visiblePercent) {
                block(this, visiblePercent)
                setTag(-208931566, visiblePercent)
            }
        } else if (lastVisible == true) {
            block(this, false)
            setTag(-208931566, false)
        }
    }

    // When a watched group has an added child, this view is reported hidden if the child's global
    // visible rect fully contains this view's rect, and visible otherwise. That branch calls block
    // on every layout, even when the state is unchanged. With no such child, it falls back to
    // checkVisiblePercent.
    class OnViewGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        var view: View? = null
        override fun onGlobalLayout() {
            if (view != null) {
                val rect = Rect()
                view?.getGlobalVisibleRect(rect)
                val myRect = Rect()
                this@onVisibilityChange.getGlobalVisibleRect(myRect)
                if (rect.contains(myRect)) {
                    block(this@onVisibilityChange, false)
                    this@onVisibilityChange.setTag(-208931566, false)
                } else {
                    block(this@onVisibilityChange, true)
                    this@onVisibilityChange.setTag(-208931566, true)
                }
            } else {
                checkVisiblePercent()
            }

        }
    }

    val onGlobalLayoutListener = OnViewGlobalLayoutListener()

    // Setting the hierarchy listener replaces any listener the group already had. The last added
    // child becomes the covering view, and any removal clears it even if other children remain.
    list?.forEach {
        it.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                onGlobalLayoutListener.view = child
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                onGlobalLayoutListener.view = null
            }
        })
    }
    viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    // Nullable, so the detach handler removes a scroll listener only when one was added.
    var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    if (checkOnScroll) {
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            checkVisiblePercent()
        }
        viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    val windowFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener {
        updateVisibility(it)
    }
    viewTreeObserver.addOnWindowFocusChangeListener(windowFocusChangeListener)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        // Removes everything registered above and then this listener itself. The marker tag is not
        // cleared, so a later onVisibilityChange call on the same view still returns early.
        override fun onViewDetachedFromWindow(v: View) {
            // removeGlobalOnLayoutListener is the older name for the same removal and is used if
            // the newer call throws.
            try {
                v.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
            } catch (e: Exception) {
                v.viewTreeObserver.removeGlobalOnLayoutListener(onGlobalLayoutListener)
            }
            v.viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusChangeListener)
            scrollChangedListener?.let {
                v.viewTreeObserver.removeOnScrollChangedListener(it)
            }
            list?.forEach {
                it.setOnHierarchyChangeListener(null)
            }
            this@onVisibilityChange.removeOnAttachStateChangeListener(this)
        }

    })
    setTag(112828121, true)
}

/**
 * Shifts this rect by the other rect's top-left corner and keeps its size: (50,80,150,130)
 * relative to (10,20,…) gives (40,60,140,110).
 */
fun Rect.rectRelativeTo(otherRect: Rect): Rect {
    return Rect(
        left - otherRect.left,
        top - otherRect.top,
        left - otherRect.left + width(),
        top - otherRect.top + height()
    )
}

/**
 * Replaces the background with a bitmap of the old background drawn over a blurred shadow rect.
 * Padding grows by shadowSize on each side chosen in direction; the default sides are left, bottom
 * and right.
 */
fun View.shadow(
    direction: Int = flagLeft() or flagBottom() or flagRight(),
    shadowSize: Int = 5.intOf(),
    @ColorInt shadowColor: Int = Color.parseColor("#3c000000")
) {
    // Runs through post so width and height are laid out. max(…,1) keeps the bitmap at least 1x1.
    fun drawShadow() {
        val currentDrawable = background
        val bitmap = currentDrawable.toBitmap(max(width, 1), max(height, 1))
        // A side gets shadowSize only if its flag bit is set. With the defaults and shadowSize 5,
        // left, right and bottom are 5 and top is 0, so the canvas is width+10 by height+5.
        val left = if (direction and flagLeft() == flagLeft()) shadowSize else 0
        val right = if (direction and flagRight() == flagRight()) shadowSize else 0
        val bottom = if (direction and flagBottom() == flagBottom()) shadowSize else 0
        val top = if (direction and flagTop() == flagTop()) shadowSize else 0
        fun getHorizontalShadowSize() = left + right
        fun getVerticalShadowSize() = top + bottom
        // Padding grows by the same amounts so the content stays off the shadow; every call adds
        // the amounts again.
        setPadding(
            paddingLeft + left,
            paddingTop + top,
            paddingRight + right,
            paddingBottom + bottom
        )
         val shadowBitmap = Bitmap.createBitmap(
            width + getHorizontalShadowSize(),
            height + getVerticalShadowSize(),
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(shadowBitmap)
        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        shadowPaint.maskFilter = BlurMaskFilter(shadowSize.toFloat(), BlurMaskFilter.Blur.NORMAL)
        shadowPaint.color = shadowColor
        // The shadow rect is inset by shadowSize on all four canvas sides whatever direction is,
        // and the blur spreads it back out. The old background is then drawn over it, offset by
        // the chosen side sizes.
        c.drawRect(Rect(shadowSize, shadowSize, c.width - shadowSize, c.height - shadowSize), shadowPaint)
        c.drawBitmap(
            bitmap,
            null,
            Rect(left, top, c.width - right, c.height - bottom),
            Paint()
        )
        background = BitmapDrawable(resources, shadowBitmap)
    }

    // If the view is not attached yet, it waits for the first attach and then removes the
    // listener, so the shadow is drawn once.
    if (isAttachedToWindow) {
        post {
            drawShadow()
        }
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                post {
                    drawShadow()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {

            }
        })
    }
}

/**
 * Writes the local visible rect into rect and returns its area over the full view area. It returns
 * 0 when the view is detached, not VISIBLE, or fully clipped. For example, a 100x200 view showing
 * 100x50 gives 0.25.
 */
fun View.visibleFraction(rect: Rect): Float {
    val myRect = rect
    val visible = getLocalVisibleRect(myRect)
    return if (!ViewCompat.isAttachedToWindow(this) ||
        isVisible.not() ||
        !visible
    ) {
        0f
    } else {
        myRect.width() * myRect.height() / (width * height).toFloat()
    }
}

/**
 * Grows this view's touch area by width on the left and right and by height on the top and bottom,
 * through a touch delegate on its parent. One MultiTouchDelegate per parent keeps a rect for each
 * expanded child. If the parent already has a delegate of another type, it is kept and no rect is
 * stored.
 */
@SuppressLint("RestrictedApi")
fun View.expand(width: Int, height: Int) {
    class MultiTouchDelegate(bounds: Rect?, delegateView: View) :
        TouchDelegate(bounds, delegateView) {
        /**
         * The target is chosen on ACTION_DOWN, and later events of the gesture go to it until
         * ACTION_CANCEL clears it.
         */
        private var currentTarget: View? = null
        val targetRects = mutableMapOf<View, Rect>()

        // 寻找坐标范围内应该处理事件的view
        private fun findTargetAt(x: Int, y: Int): View? {
            // mutableMapOf keeps insertion order, so where expanded rects overlap, the child
            // expanded first wins.
            for ((child, rect) in targetRects) {
                if (rect.contains(x, y)) return child
            }
            return null
        }

        @SuppressLint("Recycle")
        override fun onTouchEvent(event: MotionEvent): Boolean {

            val x = event.x.toInt()
            val y = event.y.toInt()
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> currentTarget = findTargetAt(x, y)
                MotionEvent.ACTION_CANCEL -> currentTarget = null
            }
            return currentTarget?.let {
                // Moves the event to the target's centre in the target's own coordinates, so the
                // target always sees the touch inside its bounds.
                event.setLocation(it.width / 2f, it.height / 2f)
                it.dispatchTouchEvent(event)
            } ?: false
        }
    }

    // getDescendantRect gives the target's bounds in parent coordinates, and the negative inset
    // grows them. A 40x40 view at (100,100) with width 20 and height 10 becomes (80,90)-(160,150).
    fun updateExpandedArea(parentView: ViewGroup, target: View, width: Int, height: Int) {
        val rect = Rect()
        ViewGroupUtils.getDescendantRect(parentView, target, rect)
        rect.inset(-width, -height)
        (parentView.touchDelegate as? MultiTouchDelegate)?.targetRects?.put(target, rect)
    }

    val parentView = parent as? ViewGroup ?: return
    if (parentView.touchDelegate == null) {
        parentView.touchDelegate = MultiTouchDelegate(null, this)
    }
    // Posted so the target is laid out before its bounds are read; the rect is computed once and
    // is not refreshed on later layouts.
    post {
        updateExpandedArea(parentView, this, width, height)
    }

}

/**
 * Starts animator on press and reverses it on release or cancel. The touch listener returns false,
 * so normal click handling still runs and calls action. Any existing touch and click listeners are
 * replaced.
 */
fun View.extraAnimClickListener(
    animator: ValueAnimator,
    action: (View) -> Unit
) {
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animator.start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                animator.reverse()
            }
        }
        false
    }
    setOnClickListener {
        action(this)
    }
}


/**
 * rect is given as fractions of the view size and defaults to the whole view. The drawable is
 * scaled by the smaller ratio so it fits, then centred on the rect's centre. For example, a
 * 400x300 view with a 200x100 image gives scales 2 and 3; min 2 makes the image 400x200,
 * translated by (0,50).
 */
fun ImageView.fitIntoRect(rect: RectF? = null) {
    post {
        val imgRect = rect ?: RectF(0f, 0f, 1f, 1f)
        scaleType = ImageView.ScaleType.MATRIX
        val matrix = imageMatrix
        drawable?.let { it.minimumWidth to it.intrinsicHeight }?.let { image ->
            val scaleX = imgRect.width() * measuredWidth / image.first
            val scaleY = imgRect.height() * measuredHeight / image.second
            val minScale = min(scaleX, scaleY)
            matrix.postScale(minScale, minScale)
            val centerX = imgRect.centerX() * measuredWidth
            val centerY = imgRect.centerY() * measuredHeight
            matrix.postTranslate(
                centerX - image.first * minScale / 2,
                centerY - image.second * minScale / 2
            )
            imageMatrix = matrix
        }
    }
}

/**
 * Gives this view's global visible rect relative to the top-left corner of otherView's global
 * visible rect.
 */
fun View.visibleRectBetween(otherView: View): Rect {
    val parentPosition = Rect()
    otherView.getGlobalVisibleRect(parentPosition)
    val childPosition = Rect()
    getGlobalVisibleRect(childPosition)
    return childPosition.rectRelativeTo(parentPosition)
}

/**
 * On API 30 and above it uses the current window bounds. Below that it uses the real metrics of
 * the default display, or the resource display metrics when there is no display.
 */
fun Context.getScreenSize(): Size {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

        val windowMetrics =
            getSystemService(WindowManager::class.java).currentWindowMetrics
        Size(windowMetrics.bounds.width(), windowMetrics.bounds.height())
    } else {
        val display = getSystemService(WindowManager::class.java).defaultDisplay
        val displayMetrics = display?.let {
            DisplayMetrics().apply { it.getRealMetrics(this) }
        } ?: resources.displayMetrics
        Size(displayMetrics.widthPixels, displayMetrics.heightPixels)

    }
}

/**
 * Reports an adapter position with true when its child first passes the threshold, and with false
 * when it drops below or the list becomes hidden. visibleIndexs holds the positions currently
 * reported visible, so each change fires once.
 */
fun RecyclerView.onItemVisibilityChange(
    percent: Float = 0.5f,
    scrollParents: List<ViewGroup>? = null,
    block: (View, Int, Boolean) -> Unit
) {
    val recordRect = Rect()
    val visibleIndexs = mutableSetOf<Int>()
    // Only attached children are checked. A position whose child has left the layout keeps its
    // entry and gets no false until it is checked again.
    fun checkVisibility() {
        val count = childCount
        repeat(count) { index ->
            val item = getChildAt(index)
            val adapterIndex = getChildAdapterPosition(item)
            // -1 is RecyclerView.NO_POSITION, used for children that have no adapter position.
            if (adapterIndex != -1) {
                val isChildVisible = item.getLocalVisibleRect(recordRect)
                val visibleArea = recordRect.height() * recordRect.width()
                val realArea = item.width * item.height
                Log.e("pos", index.toString())
                Log.e("visiblePercent", visibleFraction(recordRect).toString())
                Log.e("isChildVisible", isChildVisible.toString())
                Log.e("visibleArea", visibleArea.toString())
                Log.e("realArea * percent", (realArea * percent).toString())
                Log.e("adapterIndex", adapterIndex.toString())
                Log.e("visibleAdapterIndexs", visibleIndexs.toString())
                // visibleFraction here is the list's own fraction and it overwrites recordRect, so
                // the child's area has to be computed first. With percent 0.5, a 100x200 child
                // needs at least 10000 visible pixels.
                if (visibleFraction(recordRect) > percent && isChildVisible && visibleArea >= realArea * percent) {

                    // add returns false for a position already recorded, so true is reported once
                    // per entry.
                    if (visibleIndexs.add(adapterIndex)) {
                        block(item, adapterIndex, true)
                    }
                } else if (visibleIndexs.contains(adapterIndex)) {
                    block(item, adapterIndex, false)
                    visibleIndexs.remove(adapterIndex)
                }
            }

        }
    }

    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            checkVisibility()
        }
    }
    addOnScrollListener(listener)

    // Reuses onVisibilityChange for the list itself, without its scroll check. Because of the
    // marker tag, a second call on the same list adds no list-visibility handling.
    onVisibilityChange(scrollParents, false) { _, isVisible ->
        if (isVisible) {
            checkVisibility()
        } else {
            val count = childCount
            repeat(count) { index ->
                val item = getChildAt(index)
                val adapterIndex = getChildAdapterPosition(item)
                if (visibleIndexs.contains(adapterIndex)) {
                    block(item, adapterIndex, false)
                    visibleIndexs.remove(adapterIndex)
                }
            }
        }
    }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {

        }

        // Only the scroll listener is removed here; the list visibility listeners are cleaned up
        // by onVisibilityChange's own detach handler.
        override fun onViewDetachedFromWindow(v: View) {
            val recyclerView = v as? RecyclerView ?: return
            recyclerView.removeOnScrollListener(listener)
            this@onItemVisibilityChange.removeOnAttachStateChangeListener(this)
        }

    })
}


/**
 * Bit flags for shadow sides, combined with or and tested with and; bit 0 is unused.
 */
fun flagLeft() = 1 shl 1

fun flagRight() = 1 shl 2

fun flagBottom() = 1 shl 3

fun flagTop() = 1 shl 4

/**
 * On each selection, the previous page gets false first if it differs, and then the new page gets
 * true. The item current at registration is the first previous page, and reselecting a page
 * reports only true.
 */
fun ViewPager2.observePageSelected(block: (position: Int, isSelected: Boolean) -> Unit) {
    var page = currentItem
    val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (page != position) {
                block(page, false)
            }
            block(position, true)
            page = position
        }
    }
    registerOnPageChangeCallback(callback)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            if (v !is ViewPager2) return
            if (ViewCompat.isAttachedToWindow(v)) {
                v.unregisterOnPageChangeCallback(callback)
            }
            this@observePageSelected.removeOnAttachStateChangeListener(this)
        }

    })
}

/**
 * True when the view is attached, VISIBLE and at least partly unclipped; the size of the visible
 * part is not checked.
 */
fun View.isVisibleOnScreen(): Boolean {
    return ViewCompat.isAttachedToWindow(this) && isVisible && getLocalVisibleRect(Rect())
}

/**
 * Each collection sets a click listener that replaces any existing one, and cancelling the
 * collection clears it. trySend does not suspend, so a click that the channel buffer cannot take
 * is dropped.
 */
inline fun View.clickFlow(): Flow<Unit> {
    return callbackFlow {
        setOnClickListener {
            trySend(Unit)
        }
        awaitClose {
            setOnClickListener(null)
        }
    }
}

/**
 * Each collection adds its own watcher, which is removed when the collection ends.
 */
fun EditText.textChangeFlow(): Flow<CharSequence> {
    return callbackFlow {
        val watcher = ChannelTextWatcher(this)
        addTextChangedListener(watcher)
        awaitClose {
            removeTextChangedListener(watcher)
        }
    }
}

/**
 * Tracks the adapter position of the child under the top-left corner and of the child under the
 * bottom-right corner. At the top, a rising position reports the old item with 0, and a falling
 * one reports the new item with 1 and the old with 2. At the bottom it is mirrored: for example, a
 * rise from 7 to 8 gives (8, 1) and then (7, 2).
 */
fun RecyclerView.observeScrollEdges(onEdge: ((view: View?, index: Int, direction: Int) -> Unit)?) {

    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Index -1 means nothing has been seen yet, so the first item found only sets the state
        // and fires nothing.
        var topItem = Item(-1, null)
        var bottomItem = Item(-1, null)
        var newTop = Item(0, null)
        var newBottom = Item(Int.MAX_VALUE, null)
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.findChildViewUnder(0f, 0f)?.let { top ->
                val pos = recyclerView.getChildAdapterPosition(top)
                newTop = newTop.copy(index = pos, view = top)
                if (topItem.isNegative) {
                    topItem = newTop
                }
                if (topItem.isBefore(newTop)) {
                    onEdge?.invoke(topItem.view, topItem.index, 0)
                } else if (topItem.isAfter(newTop)) {
                    onEdge?.invoke(newTop.view, newTop.index, 1)
                    onEdge?.invoke(topItem.view, topItem.index, 2)
                }
                topItem = topItem.copy(index = newTop.index, view = newTop.view)
            }
            recyclerView.findChildViewUnder(
                recyclerView.width.toFloat(),
                recyclerView.height.toFloat()
            )?.let { bottom ->
                val pos = recyclerView.getChildAdapterPosition(bottom)
                newBottom = newBottom.copy(index = pos, view = bottom)
                if (bottomItem.isNegative) {
                    bottomItem = newBottom
                }
                if (bottomItem.isBefore(newBottom)) {
                    onEdge?.invoke(newBottom.view, newBottom.index, 1)
                    onEdge?.invoke(bottomItem.view, bottomItem.index, 2)
                } else if (bottomItem.isAfter(newBottom)) {
                    onEdge?.invoke(bottomItem.view, bottomItem.index, 0)
                }
                bottomItem = bottomItem.copy(index = newBottom.index, view = newBottom.view)
            }
        }

    })
}

/**
 * Runs only on vertical scroll events. It reports 2 when the list cannot scroll further down and 1
 * when it cannot scroll further up, and the down check is tested first. It fires on every such
 * event while the list stays at the edge.
 */
fun RecyclerView.onScrollBoundary(callback: ((direction: Int) -> Unit)?) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy == 0) {
                return
            }
            if (!recyclerView.canScrollVertically(1)) {
                callback?.invoke(2)
            } else if (!recyclerView.canScrollVertically(-1)) {
                callback?.invoke(1)
            }
        }
    })
}
