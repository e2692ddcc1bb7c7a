/*
 * Swaps a view in its parent for another view and later puts the original back, reusing the
 * original's position, layout params and id. ensureParent resolves the parent and the child index
 * once and caches them. inflate2 and replaceView insert the new view at that index, and restore
 * reverses the swap. currentView tracks whichever view sits in the tree at the moment, and
 * layoutId lets inflate2 skip a repeat request.
 */
package skeleton;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSwapper {
    public static final String TAG = "v5.c";
    public final View originalView;
    public final ViewGroup.LayoutParams layoutParams;
    //the parent view of the source view
    public ViewGroup parent;
    //the index of the source view in it's parent view ChildViews
    public int index = 0;
    //the current View exist in the View tree
    /**
     * 当前的View，有可能被替换为别的View
     */
    public View currentView;
    //the inflate view
    public View inflatedView;

    /**
     * -1 means nothing has been inflated; restore sets it back to -1 so a later inflate2 of the
     * same layout runs again.
     */
    public int layoutId = -1;

    /**
     * Copied onto every replacement, so lookups by the original id find whichever view is shown.
     */
    public final int originalId;

    public ViewSwapper(View originalView) {
        this.originalView = originalView;
        this.layoutParams = originalView.getLayoutParams();
        currentView = originalView;
        originalId = originalView.getId();
    }

    /**
     * 获取到原View的所属的父布局，原view不一定被Attach，但是必须要有父布局的，否则无法执行任何操作
     */
    public final boolean ensureParent() {
        // The parent and index are resolved only the first time. If the view is later moved, the
        // cached position is still used.
        if (this.parent == null) {
            this.parent = (ViewGroup) this.originalView.getParent();

            if (this.parent == null) {
                Log.e(TAG, "the source view have not attach to any view");
                return false;
            }

            final int count = this.parent.getChildCount();
            // If the view is not found among the children, index stays 0 and replacements go in at
            // the front.
            for (int index = 0; index < count; index++) {
                if (this.originalView == this.parent.getChildAt(index)) {
                    this.index = index;
                    break;
                }
            }
        }

        return true;
    }

    public void inflate2(int layoutId) {
        if (this.layoutId == layoutId) {
            return;
        }

        if (ensureParent()) {
            this.layoutId = layoutId;

            final Context context = this.originalView.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The parent is passed so the inflated root gets matching layout params, but it is not
            // attached, because replaceView does the attaching.
            replaceView(inflater.inflate(layoutId, parent, false));
        }
    }

    /**
     * replace the original view
     */
    public void replaceView(View view) {
        if (currentView == view) {
            return;
        }

        // A view that already has a parent is detached first, since addView would reject a view
        // that still has a parent.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }

        if (ensureParent()) {
            this.inflatedView = view;
            parent.removeView(currentView);
            this.inflatedView.setId(originalId);
            // Example: if the original was child 2 of its parent, the replacement is added as
            // child 2 with the original's layout params.
            parent.addView(this.inflatedView, index, layoutParams);
            currentView = this.inflatedView;
        }
    }

    //put the view back
    public void restore() {
        // Does nothing until ensureParent has resolved a parent.
        if (this.parent != null) {
            this.parent.removeView(this.currentView);
            this.parent.addView(originalView, index, layoutParams);
            this.currentView = originalView;
            this.inflatedView = null;
            this.layoutId = -1;
        }
    }

    /**
     * 当前的view，若未做替换便是原view，由于中途会进行替换，因此需要注意
     */
    public View getCurrentView() {
        return this.currentView;
    }

    /**
     * 原View
     */
    public View getOriginalView() {
        return this.originalView;
    }

    /**
     * 替换的View
     */
    public View getInflatedView() {
        return this.inflatedView;
    }
}
