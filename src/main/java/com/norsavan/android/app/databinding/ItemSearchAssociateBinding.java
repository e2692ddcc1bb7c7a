/*
 * Binds a row layout whose LinearLayout root holds a single tv_keyword TextView; inflate creates
 * the row and bind wraps it, throwing a NullPointerException when the keyword view is absent.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;

public final class ItemSearchAssociateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvKeyword;

    public ItemSearchAssociateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKeyword) {
        this.root = rootView;
        this.tvKeyword = tvKeyword;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemSearchAssociateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so root layout params from the XML are dropped; use the
        // three-argument form to keep them.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemSearchAssociateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_search_associate, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSearchAssociateBinding bind(@NonNull View rootView) {
        // With only one required child there is no id tracker; the error message below names
        // tv_keyword directly.
        TextView tvKeyword = ViewBindings.findChildViewById(rootView, R.id.tv_keyword);
        if (tvKeyword != null) {
            // Requires the layout root to be a LinearLayout, else ClassCastException.
            return new ItemSearchAssociateBinding((LinearLayout) rootView, tvKeyword);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_keyword)));
    }
}
