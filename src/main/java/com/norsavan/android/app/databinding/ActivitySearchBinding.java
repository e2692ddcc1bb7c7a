/*
 * Binds the activity_search layout: a search input, icon views, several LinearLayout sections,
 * four RecyclerViews, a refresh layout, a loading view, a flow layout and an included global error
 * layout. inflate builds the tree and hands the root to bind. bind looks up twenty children in
 * alphabetical id order, wraps the include as a nested LayoutGlobalErrorBinding, and only then
 * constructs the binding. A missing child stops the lookups and raises an exception naming that
 * id, so no partial binding is created.
 */
package com.norsavan.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavan.android.app.R;
import com.norsavan.android.app.ui.module.widget.LoadingView;
import com.norsavan.android.app.ui.module.widget.MultiLineFlowLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the activity_search layout. The field names differ from the view ids:
 * etSearch is et_search, cleanIcon is img_clean, and so on. The constructor takes arguments
 * named after the ids and stores them under these fields.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView cleanIcon;

  /**
   * Holds the view with id img_delete.
   */
  @NonNull
  public final ImageView deleteIcon;

  /**
   * Holds the view with id img_search.
   */
  @NonNull
  public final ImageView searchIcon;

  /**
   * Nested binding built from the view with id include_global_error. Its contents are reached
   * through it, not through fields here.
   */
  @NonNull
  public final LayoutGlobalErrorBinding globalError;

  /**
   * Holds the view with id ll_no_search_list.
   */
  @NonNull
  public final LinearLayout noSearchList;

  /**
   * Holds the view with id ll_recommend, which is a different view from
   * ll_recommend_search_history below.
   */
  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final LinearLayout recommendSearchHistory;

  /**
   * Holds ll_recommend_trending_search. It is an RLinearLayout, unlike the plain LinearLayout
   * sections.
   */
  @NonNull
  public final RLinearLayout recommendTrendingSearch;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Holds ll_trending_search, also an RLinearLayout.
   */
  @NonNull
  public final RLinearLayout trendingSearch;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Holds recommend_recycle_view_trending_search. This is distinct from trendingList, which holds
   * recycle_view_trending_search.
   */
  @NonNull
  public final RecyclerView recommendTrendingList;

  /**
   * Holds the view with id recycle_view_load_more.
   */
  @NonNull
  public final RecyclerView loadMoreList;

  /**
   * Holds the view with id recycle_view_no_load_more.
   */
  @NonNull
  public final RecyclerView noLoadMoreList;

  @NonNull
  public final RecyclerView trendingList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds sfl_recommend_history, a MultiLineFlowLayout rather than a RecyclerView.
   */
  @NonNull
  public final MultiLineFlowLayout recommendHistory;

  /**
   * Holds the view with id tv_cancel.
   */
  @NonNull
  public final TextView cancel;

  /**
   * Holds the view with id tv_go_discover.
   */
  @NonNull
  public final RTextView goDiscover;

  /**
   * Arguments must come in the order bind passes them. Many share a type: four RecyclerViews, four
   * plain LinearLayouts, three ImageViews and two RLinearLayouts. Swapping two of them would
   * compile but attach the wrong views to the fields.
   */
  public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imgClean, @NonNull ImageView imgDelete, @NonNull ImageView imgSearch,
      @NonNull LayoutGlobalErrorBinding includeGlobalError, @NonNull LinearLayout llNoSearchList,
      @NonNull LinearLayout llRecommend, @NonNull LinearLayout llRecommendSearchHistory,
      @NonNull RLinearLayout llRecommendTrendingSearch, @NonNull LinearLayout llSearch,
      @NonNull RLinearLayout llTrendingSearch, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recommendRecycleViewTrendingSearch, @NonNull RecyclerView recycleViewLoadMore,
      @NonNull RecyclerView recycleViewNoLoadMore, @NonNull RecyclerView recycleViewTrendingSearch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MultiLineFlowLayout sflRecommendHistory,
      @NonNull TextView tvCancel, @NonNull RTextView tvGoDiscover) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.cleanIcon = imgClean;
    this.deleteIcon = imgDelete;
    this.searchIcon = imgSearch;
    this.globalError = includeGlobalError;
    this.noSearchList = llNoSearchList;
    this.recommendLayout = llRecommend;
    this.recommendSearchHistory = llRecommendSearchHistory;
    this.recommendTrendingSearch = llRecommendTrendingSearch;
    this.searchLayout = llSearch;
    this.trendingSearch = llTrendingSearch;
    this.loadingView = loadingView;
    this.recommendTrendingList = recommendRecycleViewTrendingSearch;
    this.loadMoreList = recycleViewLoadMore;
    this.noLoadMoreList = recycleViewNoLoadMore;
    this.trendingList = recycleViewTrendingSearch;
    this.refreshLayout = refreshLayout;
    this.recommendHistory = sflRecommendHistory;
    this.cancel = tvCancel;
    this.goDiscover = tvGoDiscover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes get no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens through addView. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.et_search;
      // The local is named searchInput but reaches the etSearch field as the constructor's first
      // child argument.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.img_clean;
      ImageView cleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.include_global_error;
      View includeGlobalError = ViewBindings.findChildViewById(rootView, id);
      if (includeGlobalError == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the remaining fifteen ids are checked.
      // Anything LayoutGlobalErrorBinding.bind raises therefore comes ahead of later missing-id
      // errors.
      LayoutGlobalErrorBinding globalError = LayoutGlobalErrorBinding.bind(includeGlobalError);

      id = R.id.ll_no_search_list;
      LinearLayout noSearchList = ViewBindings.findChildViewById(rootView, id);
      if (noSearchList == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.ll_recommend_search_history;
      LinearLayout recommendSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (recommendSearchHistory == null) {
        break missingId;
      }

      id = R.id.ll_recommend_trending_search;
      RLinearLayout recommendTrendingSearch = ViewBindings.findChildViewById(rootView, id);
      if (recommendTrendingSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.ll_trending_search;
      RLinearLayout trendingSearch = ViewBindings.findChildViewById(rootView, id);
      if (trendingSearch == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recommend_recycle_view_trending_search;
      RecyclerView recommendTrendingList = ViewBindings.findChildViewById(rootView, id);
      if (recommendTrendingList == null) {
        break missingId;
      }

      // recycle_view_load_more and recycle_view_no_load_more are both required. A layout lacking
      // either one fails here, even if the other is present.
      id = R.id.recycle_view_load_more;
      RecyclerView loadMoreList = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreList == null) {
        break missingId;
      }

      id = R.id.recycle_view_no_load_more;
      RecyclerView noLoadMoreList = ViewBindings.findChildViewById(rootView, id);
      if (noLoadMoreList == null) {
        break missingId;
      }

      id = R.id.recycle_view_trending_search;
      RecyclerView trendingList = ViewBindings.findChildViewById(rootView, id);
      if (trendingList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sfl_recommend_history;
      MultiLineFlowLayout recommendHistory = ViewBindings.findChildViewById(rootView, id);
      if (recommendHistory == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_go_discover;
      RTextView goDiscover = ViewBindings.findChildViewById(rootView, id);
      if (goDiscover == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, searchInput, cleanIcon,
          deleteIcon, searchIcon, globalError, noSearchList, recommendLayout, recommendSearchHistory,
          recommendTrendingSearch, searchLayout, trendingSearch, loadingView, recommendTrendingList,
          loadMoreList, noLoadMoreList, trendingList, refreshLayout, recommendHistory, cancel,
          goDiscover);
    }
    // The resource name is in package:type/entry form. For example, a missing tv_go_discover is
    // reported under a name ending in id/tv_go_discover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
