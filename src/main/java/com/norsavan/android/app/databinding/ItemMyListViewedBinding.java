/*
 * Binds a list item made of a cover image and an ExposureLayout under a ConstraintLayout root:
 * inflate creates the view tree, and bind resolves both children by id, failing with a
 * NullPointerException that names the first one missing.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout;
import com.ruffian.library.widget.RImageView;

public final class ItemMyListViewedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RImageView imgCover;

    /**
     * Typed as ExposureLayout, so the view under layout_exposure must be that class or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ExposureLayout layoutExposure;

    public ItemMyListViewedBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView imgCover, @NonNull ExposureLayout layoutExposure) {
        this.root = rootView;
        this.imgCover = imgCover;
        this.layoutExposure = layoutExposure;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemMyListViewedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemMyListViewedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params for the root, and the item
        // is returned unattached.
        View view = inflater.inflate(R.layout.item_my_list_viewed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMyListViewedBinding bind(@NonNull View rootView) {
        // Starts with img_cover; if it is missing i stays at that id, otherwise i moves to
        // layout_exposure before the second lookup.
        int i = R.id.img_cover;
        RImageView imgCover = ViewBindings.findChildViewById(rootView, R.id.img_cover);
        if (imgCover != null) {
            i = R.id.layout_exposure;
            ExposureLayout layoutExposure = ViewBindings.findChildViewById(rootView, R.id.layout_exposure);
            if (layoutExposure != null) {
                // Both lookups succeeded; the cast requires a ConstraintLayout root.
                return new ItemMyListViewedBinding((ConstraintLayout) rootView, imgCover, layoutExposure);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
