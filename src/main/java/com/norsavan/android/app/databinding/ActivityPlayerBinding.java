/*
 * Binds the player screen layout: inflate creates the view tree and bind resolves twelve required
 * children by id in a fixed order before constructing the binding around the root
 * ConstraintLayout. Lookups are nested so each runs only after the previous one succeeded, and the
 * first missing view ends binding with a NullPointerException naming its resource. Fields expose
 * the short video view, cover image, two visibility groups, title and action views, and an error
 * ViewStub.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoView;

public final class ActivityPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clBottomRight;

    /**
     * A ViewStub, not the error view itself; once a caller inflates it, the stub leaves the
     * hierarchy and this field still points at the detached stub.
     */
    @NonNull
    public final ViewStub commErrorView;

    @NonNull
    public final AppCompatTextView dramaName;

    @NonNull
    public final AppCompatTextView icMore;

    @NonNull
    public final AppCompatTextView iconBack;

    @NonNull
    public final TextView ivFavorite;

    @NonNull
    public final TextView ivSeries;

    @NonNull
    public final ConstraintLayout topView;

    /**
     * Filled from the view with id tv_layer_group; the field name differs from the id.
     */
    @NonNull
    public final Group coverLayer;

    /**
     * Filled from tv_video_group; a ConstraintLayout Group toggles the visibility of all the views
     * it references together.
     */
    @NonNull
    public final Group playerOverlay;

    @NonNull
    public final ImageView videoCover;

    @NonNull
    public final TUIShortVideoView videoShortView;

    /**
     * tvLayerGroup and tvVideoGroup land in coverLayer and playerOverlay respectively, so callers
     * must match argument order, not names.
     */
    public ActivityPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottomRight, @NonNull ViewStub commErrorView, @NonNull AppCompatTextView dramaName, @NonNull AppCompatTextView icMore, @NonNull AppCompatTextView iconBack, @NonNull TextView ivFavorite, @NonNull TextView ivSeries, @NonNull ConstraintLayout topView, @NonNull Group tvLayerGroup, @NonNull Group tvVideoGroup, @NonNull ImageView videoCover, @NonNull TUIShortVideoView videoShortView) {
        this.root = rootView;
        this.clBottomRight = clBottomRight;
        this.commErrorView = commErrorView;
        this.dramaName = dramaName;
        this.icMore = icMore;
        this.iconBack = iconBack;
        this.ivFavorite = ivFavorite;
        this.ivSeries = ivSeries;
        this.topView = topView;
        this.coverLayer = tvLayerGroup;
        this.playerOverlay = tvVideoGroup;
        this.videoCover = videoCover;
        this.videoShortView = videoShortView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root for bind; attaching
        // happens separately below.
        View view = inflater.inflate(R.layout.activity_player, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup so the thrown message names whichever id failed; if
        // video_cover is absent, i holds R.id.video_cover when the nested checks fall through.
        int i = R.id.cl_bottom_right;
        ConstraintLayout clBottomRight = ViewBindings.findChildViewById(rootView, R.id.cl_bottom_right);
        if (clBottomRight != null) {
            i = R.id.comm_error_view;
            ViewStub commErrorView = ViewBindings.findChildViewById(rootView, R.id.comm_error_view);
            if (commErrorView != null) {
                i = R.id.drama_name;
                AppCompatTextView dramaName = ViewBindings.findChildViewById(rootView, R.id.drama_name);
                if (dramaName != null) {
                    i = R.id.ic_more;
                    AppCompatTextView icMore = ViewBindings.findChildViewById(rootView, R.id.ic_more);
                    if (icMore != null) {
                        i = R.id.icon_back;
                        AppCompatTextView iconBack = ViewBindings.findChildViewById(rootView, R.id.icon_back);
                        if (iconBack != null) {
                            i = R.id.iv_favorite;
                            TextView ivFavorite = ViewBindings.findChildViewById(rootView, R.id.iv_favorite);
                            if (ivFavorite != null) {
                                i = R.id.iv_series;
                                TextView ivSeries = ViewBindings.findChildViewById(rootView, R.id.iv_series);
                                if (ivSeries != null) {
                                    i = R.id.top_view;
                                    ConstraintLayout topView = ViewBindings.findChildViewById(rootView, R.id.top_view);
                                    if (topView != null) {
                                        i = R.id.tv_layer_group;
                                        Group tvLayerGroup = ViewBindings.findChildViewById(rootView, R.id.tv_layer_group);
                                        if (tvLayerGroup != null) {
                                            i = R.id.tv_video_group;
                                            Group tvVideoGroup = ViewBindings.findChildViewById(rootView, R.id.tv_video_group);
                                            if (tvVideoGroup != null) {
                                                i = R.id.video_cover;
                                                ImageView videoCover = ViewBindings.findChildViewById(rootView, R.id.video_cover);
                                                if (videoCover != null) {
                                                    i = R.id.video_short_view;
                                                    // The lookup skips rootView itself and searches the
                                                    // subtrees of its children.
                                                    TUIShortVideoView videoShortView = ViewBindings.findChildViewById(rootView, R.id.video_short_view);
                                                    if (videoShortView != null) {
                                                        // The cast requires the layout root to be a
                                                        // ConstraintLayout; any other root type throws
                                                        // ClassCastException here.
                                                        return new ActivityPlayerBinding((ConstraintLayout) rootView, clBottomRight, commErrorView, dramaName, icMore, iconBack, ivFavorite, ivSeries, topView, tvLayerGroup, tvVideoGroup, videoCover, videoShortView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, since every success path returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
