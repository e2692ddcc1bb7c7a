/*
 * Binds the customer service layout to typed fields: inflate creates the view tree, bind looks up
 * each required child by id and constructs the binding, and getRoot returns the top
 * ConstraintLayout. All six children are required, and the first one missing stops binding with a
 * NullPointerException naming its resource.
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
import com.norsavan.android.app.ui.module.widget.ZSToolBar;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityCustomerServiceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from the view with id bar, not an id matching the field name.
     */
    @NonNull
    public final ZSToolBar toolBar;

    @NonNull
    public final REditText etEmail;

    @NonNull
    public final REditText etHelp;

    @NonNull
    public final RLinearLayout rlAttachments;

    @NonNull
    public final RTextView tvAdd;

    @NonNull
    public final RTextView tvSend;

    public ActivityCustomerServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ZSToolBar bar, @NonNull REditText etEmail, @NonNull REditText etHelp, @NonNull RLinearLayout rlAttachments, @NonNull RTextView tvAdd, @NonNull RTextView tvSend) {
        this.root = rootView;
        this.toolBar = bar;
        this.etEmail = etEmail;
        this.etHelp = etHelp;
        this.rlAttachments = rlAttachments;
        this.tvAdd = tvAdd;
        this.tvSend = tvSend;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so root layout params from the XML are not resolved against any
        // container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so layout params resolve against it, but false so the view is attached
        // only below, when attachToParent is set.
        View view = inflater.inflate(R.layout.activity_customer_service, parent, false);
        if (attachToParent) {
            // parent is dereferenced only here, so a null parent with attachToParent true throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
        // i holds the id being looked up and is updated before each lookup, so after a failure it
        // still names the missing view for the exception message.
        int i = R.id.bar;
        ZSToolBar bar = ViewBindings.findChildViewById(rootView, R.id.bar);
        if (bar != null) {
            i = R.id.et_email;
            REditText etEmail = ViewBindings.findChildViewById(rootView, R.id.et_email);
            if (etEmail != null) {
                i = R.id.et_help;
                REditText etHelp = ViewBindings.findChildViewById(rootView, R.id.et_help);
                if (etHelp != null) {
                    i = R.id.rl_attachments;
                    RLinearLayout rlAttachments = ViewBindings.findChildViewById(rootView, R.id.rl_attachments);
                    if (rlAttachments != null) {
                        i = R.id.tv_add;
                        RTextView tvAdd = ViewBindings.findChildViewById(rootView, R.id.tv_add);
                        if (tvAdd != null) {
                            i = R.id.tv_send;
                            RTextView tvSend = ViewBindings.findChildViewById(rootView, R.id.tv_send);
                            if (tvSend != null) {
                                // The cast requires the layout's top element to be a
                                // ConstraintLayout.
                                return new ActivityCustomerServiceBinding((ConstraintLayout) rootView, bar, etEmail, etHelp, rlAttachments, tvAdd, tvSend);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored numeric id into its full package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
