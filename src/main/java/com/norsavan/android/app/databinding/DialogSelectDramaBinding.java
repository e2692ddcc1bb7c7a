/*
 * Gives typed access to the views of the dialog_select_drama layout, whose root is a LinearLayout.
 * An inflate overload creates the tree from that layout and calls bind. bind resolves each
 * required child by id in a fixed order and stops with a NullPointerException naming the first one
 * missing. The fields then hold those views unchanged, including the two RecyclerViews rvEp and
 * rvEpSum, which get no adapter here.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class DialogSelectDramaBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; bind casts the view it receives to this type.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as ImageView, so the view with id cl_close must be an ImageView or a subclass, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView clClose;

  /**
   * Comes from an external shape library; the view with id cl_select_layout must be of this class
   * for bind to succeed.
   */
  @NonNull
  public final ShapeConstraintLayout clSelectLayout;

  @NonNull
  public final ConstraintLayout clSeriesInfo;

  @NonNull
  public final ImageView imgVipV;

  @NonNull
  public final RelativeLayout llVipFree;

  @NonNull
  public final RecyclerView rvEp;

  @NonNull
  public final RecyclerView rvEpSum;

  @NonNull
  public final TextView tvEpName;

  @NonNull
  public final TextView tvVipFree;

  /**
   * Stores the views as given without checks; bind is the path that guarantees none is null.
   */
  public DialogSelectDramaBinding(@NonNull LinearLayout root, @NonNull ImageView clClose,
      @NonNull ShapeConstraintLayout clSelectLayout, @NonNull ConstraintLayout clSeriesInfo,
      @NonNull ImageView imgVipV, @NonNull RelativeLayout llVipFree, @NonNull RecyclerView rvEp,
      @NonNull RecyclerView rvEpSum, @NonNull TextView tvEpName, @NonNull TextView tvVipFree) {
    this.root = root;
    this.clClose = clClose;
    this.clSelectLayout = clSelectLayout;
    this.clSeriesInfo = clSeriesInfo;
    this.imgVipV = imgVipV;
    this.llVipFree = llVipFree;
    this.rvEp = rvEp;
    this.rvEpSum = rvEpSum;
    this.tvEpName = tvEpName;
    this.tvVipFree = tvVipFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.dialog_select_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the root can already be in parent when a missing child makes
    // bind throw.
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root; children are matched by id anywhere below
   * it.
   */
  @NonNull
  public static DialogSelectDramaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out jumps past the return to the exception, with id still naming the failed lookup.
    // For example, if img_vip_v is missing, the three earlier lookups succeed, id is left at
    // R.id.img_vip_v, and the message names that view rather than any later one.
    missingId: {
      id = R.id.cl_close;
      ImageView clClose = ViewBindings.findChildViewById(rootView, id);
      if (clClose == null) {
        break missingId;
      }

      id = R.id.cl_select_layout;
      ShapeConstraintLayout clSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSelectLayout == null) {
        break missingId;
      }

      id = R.id.cl_series_info;
      ConstraintLayout clSeriesInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSeriesInfo == null) {
        break missingId;
      }

      id = R.id.img_vip_v;
      ImageView imgVipV = ViewBindings.findChildViewById(rootView, id);
      if (imgVipV == null) {
        break missingId;
      }

      id = R.id.ll_vip_free;
      RelativeLayout llVipFree = ViewBindings.findChildViewById(rootView, id);
      if (llVipFree == null) {
        break missingId;
      }

      id = R.id.rv_ep;
      RecyclerView rvEp = ViewBindings.findChildViewById(rootView, id);
      if (rvEp == null) {
        break missingId;
      }

      id = R.id.rv_ep_sum;
      RecyclerView rvEpSum = ViewBindings.findChildViewById(rootView, id);
      if (rvEpSum == null) {
        break missingId;
      }

      id = R.id.tv_ep_name;
      TextView tvEpName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpName == null) {
        break missingId;
      }

      id = R.id.tv_vip_free;
      TextView tvVipFree = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFree == null) {
        break missingId;
      }

      return new DialogSelectDramaBinding((LinearLayout) rootView, clClose, clSelectLayout,
          clSeriesInfo, imgVipV, llVipFree, rvEp, rvEpSum, tvEpName, tvVipFree);
    }
    // getResourceName converts the numeric id left by the failed lookup into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
