/*
 * Gives typed access to the views of the fragment_quotes layout, including two RecyclerViews. The
 * NestedScrollView at the top is exposed both through getRoot and as the public mScrollView field.
 * inflate builds the tree and passes it to bind, which looks up ten child views by id and takes
 * the scroll view straight from its argument. It builds the instance only when every lookup
 * succeeded; otherwise it throws naming the first missing id.
 */
package com.ralnetia.srisrinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetia.srisrinews.R;

public final class FragmentQuotesBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView and set from the view given to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout curveLayout;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutQuotes;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Refers to the same object as rootView, because bind sets both from its argument; it is public,
   * whereas rootView is reached only through getRoot.
   */
  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvSelectedCategory;

  private FragmentQuotesBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout curveLayout, @NonNull ImageView imageMenu,
      @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutQuotes,
      @NonNull RelativeLayout layoutTop, @NonNull NestedScrollView mScrollView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull TextView tvHeading,
      @NonNull TextView tvSelectedCategory) {
    this.rootView = rootView;
    this.curveLayout = curveLayout;
    this.imageMenu = imageMenu;
    this.layoutCategory = layoutCategory;
    this.layoutQuotes = layoutQuotes;
    this.layoutTop = layoutTop;
    this.mScrollView = mScrollView;
    this.progressBar = progressBar;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.tvHeading = tvHeading;
    this.tvSelectedCategory = tvSelectedCategory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than the parent, while a given
    // parent still supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_quotes, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the first view not found; e.g. a
    // missing layoutTop means id is R.id.layoutTop and nothing after it is searched.
    missingId: {
      id = R.id.curveLayout;
      LinearLayout curveLayout = ViewBindings.findChildViewById(rootView, id);
      if (curveLayout == null) {
        break missingId;
      }

      id = R.id.imageMenu;
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutQuotes;
      LinearLayout layoutQuotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotes == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // Not searched by id because findChildViewById skips rootView itself, so the scroll view
      // that is the layout's root is taken by casting the argument; this step changes no id and
      // cannot break, and a root that is not a NestedScrollView throws ClassCastException here.
      NestedScrollView mScrollView = (NestedScrollView) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvSelectedCategory;
      TextView tvSelectedCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCategory == null) {
        break missingId;
      }

      // The same cast as for mScrollView, so the first constructor argument and mScrollView are
      // one object.
      return new FragmentQuotesBinding((NestedScrollView) rootView, curveLayout, imageMenu,
          layoutCategory, layoutQuotes, layoutTop, mScrollView, progressBar, recyclerView1,
          recyclerView2, tvHeading, tvSelectedCategory);
    }
    // Only reached by a break; getResourceName turns id into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
