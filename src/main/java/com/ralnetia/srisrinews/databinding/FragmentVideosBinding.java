/*
 * Binds the views of the fragment_videos layout to typed fields. The inflate overloads create the
 * tree and pass it to bind, which checks each required id in turn. bind returns a binding only
 * when all are found and otherwise throws with the name of the first missing one. The
 * NestedScrollView root doubles as mScrollView.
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

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout curveLayout;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Assigned the root itself in bind rather than found by id, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final TextView tvHeading;

  /**
   * Only bind calls this, and only after every lookup returned non-null.
   */
  private FragmentVideosBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout curveLayout, @NonNull ImageView imageMenu,
      @NonNull LinearLayout layoutCategory, @NonNull RelativeLayout layoutTop,
      @NonNull NestedScrollView mScrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView1, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.curveLayout = curveLayout;
    this.imageMenu = imageMenu;
    this.layoutCategory = layoutCategory;
    this.layoutTop = layoutTop;
    this.mScrollView = mScrollView;
    this.progressBar = progressBar;
    this.recyclerView1 = recyclerView1;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so a true value needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks follow field order; if layoutTop and tvHeading are both missing, the reported id is
    // layoutTop because it is checked first.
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

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, before progressBar and the later
      // ids are checked.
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

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      return new FragmentVideosBinding((NestedScrollView) rootView, curveLayout, imageMenu,
          layoutCategory, layoutTop, mScrollView, progressBar, recyclerView1, tvHeading);
    }
    // Reports the id of the lookup that failed, resolved to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
