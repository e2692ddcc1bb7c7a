/*
 * The auto-play interval is fixed at 3 seconds and the indicator is a single dot style, whereas
 * the library lets the interval and the indicator style be chosen.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Stand-in for BannerViewPager: a ViewPager2 that pages the items of a BaseBannerAdapter, with a
 * dot indicator, optional auto-play (stopped while the lifecycle is not resumed), side pages
 * revealed and scaled down, a margin between pages and rounded page corners. It does not loop,
 * so the page position and the real item position it reports are the same.
 * Calls: N(lifecycle), W(autoPlay), m0(indicator visibility), u0(page margin px),
 * A0(reveal width px), w0/x0(page style, side page scale), C0(corner radius px), V(adapter),
 * q0(page callback), L(items) creates the pages, k() stops auto-play.
 */
public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

    private static final long INTERVAL = 3000;

    private final ViewPager2 viewPager;
    private final Indicator indicator;
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay = true;
    private int pageMargin;
    private int revealWidth;
    private int pageStyle;
    private float pageScale = 1f;
    private int cornerRadius;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // After the last page this scrolls back to the first, as the pager does not loop;
                // the library's looping pager always moves forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new Indicator(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicator, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.select(position);
            }
        });
    }

    public ViewPager2 getViewPager2() {
        return viewPager;
    }

    /** Follows the lifecycle: auto-play pauses when it is not resumed. */
    public BannerViewPager<T> N(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /** Turns auto-play on or off. */
    public BannerViewPager<T> W(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            k();
        }
        return this;
    }

    /** Sets the indicator's visibility (View.VISIBLE, INVISIBLE or GONE). */
    public BannerViewPager<T> m0(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    /** Sets the gap between pages in px. */
    public BannerViewPager<T> u0(int margin) {
        pageMargin = margin;
        return this;
    }

    /** Sets how far the previous and next pages show at the sides, in px. */
    public BannerViewPager<T> A0(int width) {
        revealWidth = width;
        return this;
    }

    public BannerViewPager<T> w0(int style, float scale) {
        return x0(style, scale, false);
    }

    /**
     * Sets the page style: any style other than 0 scales the side pages down to scale. The flag
     * (false at every call) changes nothing here.
     */
    public BannerViewPager<T> x0(int style, float scale, boolean flag) {
        pageStyle = style;
        pageScale = scale;
        return this;
    }

    /** Sets the corner radius of each page in px. */
    public BannerViewPager<T> C0(int radius) {
        cornerRadius = radius;
        return this;
    }

    public BannerViewPager<T> V(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> q0(b_2 callback) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                callback.b(position, position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                callback.a(position, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                callback.onPageScrollStateChanged(state);
            }
        });
        return this;
    }

    /** Shows the items as pages (the adapter must be set first) and starts auto-play if on. */
    public void L(List<? extends T> items) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        int side = revealWidth + pageMargin;
        recyclerView.setPadding(side, 0, side, 0);
        recyclerView.setClipToPadding(false);
        viewPager.setOffscreenPageLimit(1);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        transformer.addTransformer(this::transformPage);
        viewPager.setPageTransformer(transformer);
        adapter.setItems(items);
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        indicator.setCount(adapter.getItemCount());
        indicator.select(viewPager.getCurrentItem());
        k();
        if (autoPlay) {
            postDelayed(next, INTERVAL);
        }
    }

    /** Stops auto-play. */
    public void k() {
        removeCallbacks(next);
    }

    private void transformPage(View page, float position) {
        if (pageStyle != 0 && pageScale < 1f) {
            float distance = Math.min(1f, Math.abs(position));
            float scale = 1f - (1f - pageScale) * distance;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
        if (cornerRadius > 0 && !page.getClipToOutline()) {
            page.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            page.setClipToOutline(true);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        k();
        if (autoPlay && adapter != null) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        k();
    }

    @Override
    protected void onDetachedFromWindow() {
        k();
        super.onDetachedFromWindow();
    }

    /** Page change callback: a is onPageSelected, b is onPageScrolled; both also get the real item position. */
    public interface b_2 {
        void onPageScrollStateChanged(int state);

        void a(int position, int realPosition);

        void b(int position, int realPosition, float positionOffset, int positionOffsetPixels);
    }

    /** A row of dots, the selected one opaque. */
    private static class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float dot;
        private int count;
        private int selected;

        Indicator(Context context) {
            super(context);
            dot = 6 * context.getResources().getDisplayMetrics().density;
            paint.setColor(0xFFFFFFFF);
        }

        void setCount(int count) {
            this.count = count;
            requestLayout();
            invalidate();
        }

        void select(int position) {
            selected = position;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension((int) (dot * Math.max(0, 2 * count - 1)), (int) (dot * 2));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < count; i++) {
                paint.setAlpha(i == selected ? 255 : 100);
                canvas.drawCircle(dot / 2 + i * 2 * dot, dot, dot / 2, paint);
            }
        }
    }
}
