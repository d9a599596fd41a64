/*
 * Gives typed access to the views of the app_bar_dashboard layout: a container, a bottom bar, and
 * five tabs, each made of a LinearLayout, an ImageView and a TextView numbered 1 to 5. inflate
 * builds the tree from the layout and hands it to bind. bind looks up all seventeen child views by
 * id and calls the private constructor only when every one was found; otherwise it throws naming
 * the first missing id. Fields are final, so the references stay fixed for the life of the
 * binding, and getRoot returns the RelativeLayout at the top.
 */
package com.ralnetia.srisrinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetia.srisrinews.R;

public final class AppBarDashboardBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout; it is the view passed to bind, not a
   * child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout container;

  /**
   * The tab views come in three parallel sets numbered 1 to 5, and each set appears in the same
   * order in the fields, the constructor, bind's lookups and its return statement, so adding a tab
   * means changing all four together.
   */
  @NonNull
  public final ImageView imageTab1;

  @NonNull
  public final ImageView imageTab2;

  @NonNull
  public final ImageView imageTab3;

  @NonNull
  public final ImageView imageTab4;

  @NonNull
  public final ImageView imageTab5;

  @NonNull
  public final LinearLayout layoutTab1;

  @NonNull
  public final LinearLayout layoutTab2;

  @NonNull
  public final LinearLayout layoutTab3;

  @NonNull
  public final LinearLayout layoutTab4;

  @NonNull
  public final LinearLayout layoutTab5;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvTab4;

  @NonNull
  public final TextView tvTab5;

  /**
   * Private, so instances come only from bind, which has already checked all seventeen views for
   * null.
   */
  private AppBarDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull FrameLayout container,
      @NonNull ImageView imageTab1, @NonNull ImageView imageTab2, @NonNull ImageView imageTab3,
      @NonNull ImageView imageTab4, @NonNull ImageView imageTab5, @NonNull LinearLayout layoutTab1,
      @NonNull LinearLayout layoutTab2, @NonNull LinearLayout layoutTab3,
      @NonNull LinearLayout layoutTab4, @NonNull LinearLayout layoutTab5, @NonNull TextView tvTab1,
      @NonNull TextView tvTab2, @NonNull TextView tvTab3, @NonNull TextView tvTab4,
      @NonNull TextView tvTab5) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.imageTab1 = imageTab1;
    this.imageTab2 = imageTab2;
    this.imageTab3 = imageTab3;
    this.imageTab4 = imageTab4;
    this.imageTab5 = imageTab5;
    this.layoutTab1 = layoutTab1;
    this.layoutTab2 = layoutTab2;
    this.layoutTab3 = layoutTab3;
    this.layoutTab4 = layoutTab4;
    this.layoutTab5 = layoutTab5;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
    this.tvTab5 = tvTab5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return this layout's root rather than the
    // parent, while a non-null parent still supplies layout params; the addView below does the
    // attaching and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.app_bar_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in the order the fields are declared, each storing its id first; the first null
    // breaks out with id still set, e.g. if tvTab3 is missing after fourteen found views, id is
    // R.id.tvTab3 and tvTab4 and tvTab5 are not searched.
    missingId: {
      id = R.id.bottomBar;
      // findChildViewById searches below rootView and skips rootView itself, so an id placed on
      // the root would not be found here.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageTab1;
      ImageView imageTab1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTab1 == null) {
        break missingId;
      }

      id = R.id.imageTab2;
      ImageView imageTab2 = ViewBindings.findChildViewById(rootView, id);
      if (imageTab2 == null) {
        break missingId;
      }

      id = R.id.imageTab3;
      ImageView imageTab3 = ViewBindings.findChildViewById(rootView, id);
      if (imageTab3 == null) {
        break missingId;
      }

      id = R.id.imageTab4;
      ImageView imageTab4 = ViewBindings.findChildViewById(rootView, id);
      if (imageTab4 == null) {
        break missingId;
      }

      id = R.id.imageTab5;
      ImageView imageTab5 = ViewBindings.findChildViewById(rootView, id);
      if (imageTab5 == null) {
        break missingId;
      }

      id = R.id.layoutTab1;
      LinearLayout layoutTab1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab1 == null) {
        break missingId;
      }

      id = R.id.layoutTab2;
      LinearLayout layoutTab2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab2 == null) {
        break missingId;
      }

      id = R.id.layoutTab3;
      LinearLayout layoutTab3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab3 == null) {
        break missingId;
      }

      id = R.id.layoutTab4;
      LinearLayout layoutTab4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab4 == null) {
        break missingId;
      }

      id = R.id.layoutTab5;
      LinearLayout layoutTab5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab5 == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tvTab3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tvTab4;
      TextView tvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab4 == null) {
        break missingId;
      }

      id = R.id.tvTab5;
      TextView tvTab5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab5 == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException instead of the missing-view exception.
      return new AppBarDashboardBinding((RelativeLayout) rootView, bottomBar, container, imageTab1,
          imageTab2, imageTab3, imageTab4, imageTab5, layoutTab1, layoutTab2, layoutTab3,
          layoutTab4, layoutTab5, tvTab1, tvTab2, tvTab3, tvTab4, tvTab5);
    }
    // Only reached by a break; getResourceName turns id into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
