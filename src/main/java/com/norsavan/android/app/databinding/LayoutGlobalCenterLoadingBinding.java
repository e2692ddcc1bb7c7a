/*
 * Binds a loading layout whose FrameLayout root also serves as the flGlobalCenterLoading field,
 * with one required animated image child sva_img; bind throws a NullPointerException naming
 * sva_img when that child is absent.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutGlobalCenterLoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Same object as root, since bind passes rootView for both.
     */
    @NonNull
    public final FrameLayout flGlobalCenterLoading;

    @NonNull
    public final SVGAImageView svaImg;

    public LayoutGlobalCenterLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flGlobalCenterLoading, @NonNull SVGAImageView svaImg) {
        this.root = rootView;
        this.flGlobalCenterLoading = flGlobalCenterLoading;
        this.svaImg = svaImg;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutGlobalCenterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutGlobalCenterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout root rather
        // than parent, which bind needs.
        View view = inflater.inflate(R.layout.layout_global_center_loading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutGlobalCenterLoadingBinding bind(@NonNull View rootView) {
        // The root itself is the container, so it is taken by cast rather than looked up;
        // findChildViewById searches only beneath rootView and would not return it.
        FrameLayout flGlobalCenterLoading = (FrameLayout) rootView;
        SVGAImageView svaImg = ViewBindings.findChildViewById(rootView, R.id.sva_img);
        if (svaImg != null) {
            return new LayoutGlobalCenterLoadingBinding((FrameLayout) rootView, flGlobalCenterLoading, svaImg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sva_img)));
    }
}
