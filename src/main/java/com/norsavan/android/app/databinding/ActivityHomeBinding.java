/*
 * Binds R.layout.activity_home, exposing its ConstraintLayout root, a divider View, a
 * CommonTabLayout, a ViewPager2 and a RelativeLayout. The field names differ from the layout ids,
 * and the constructor maps them. It maps home_divider_line to dividerLine, home_main_tab to
 * mainTab, home_main_vp to mainViewPager, and rl_bottom_container to bottomContainer. bind finds
 * the four children in that order and builds the binding only when all are present.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norsavan.android.app.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binding class for layout activity_home.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the element with id home_divider_line may be of any view class.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final CommonTabLayout mainTab;

    @NonNull
    public final ViewPager2 mainViewPager;

    @NonNull
    public final RelativeLayout bottomContainer;

    /**
     * Arguments are stored unchecked under differently named fields; only bind ensures they are
     * non-null.
     */
    public ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View homeDividerLine,
                                @NonNull CommonTabLayout homeMainTab, @NonNull ViewPager2 homeMainVp,
                                @NonNull RelativeLayout rlBottomContainer) {
        this.rootView = rootView;
        this.dividerLine = homeDividerLine;
        this.mainTab = homeMainTab;
        this.mainViewPager = homeMainVp;
        this.bottomContainer = rlBottomContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; with attachToParent true the root is added once by addView, so
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The four lookups stop at the first null; for example, a layout with no home_main_vp
        // reports that id and never checks rl_bottom_container.
        missingId:
        {
            id = R.id.home_divider_line;
            View homeDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (homeDividerLine == null) {
                break missingId;
            }

            id = R.id.home_main_tab;
            CommonTabLayout homeMainTab = ViewBindings.findChildViewById(rootView, id);
            if (homeMainTab == null) {
                break missingId;
            }

            id = R.id.home_main_vp;
            ViewPager2 homeMainVp = ViewBindings.findChildViewById(rootView, id);
            if (homeMainVp == null) {
                break missingId;
            }

            id = R.id.rl_bottom_container;
            RelativeLayout rlBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomContainer == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; another root type throws
            // ClassCastException here even though all four children were found.
            return new ActivityHomeBinding((ConstraintLayout) rootView, homeDividerLine, homeMainTab,
                    homeMainVp, rlBottomContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
