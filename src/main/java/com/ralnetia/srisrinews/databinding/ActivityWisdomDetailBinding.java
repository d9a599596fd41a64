/*
 * Wraps the view tree of the activity_wisdom_detail layout so callers get typed references to its
 * ten named child views instead of looking each up by id. Callers go through inflate, which builds
 * the tree from the layout resource, or through bind, which takes a tree that is already built.
 * Both paths end in bind, which resolves every child and only then calls the private constructor,
 * so an instance exists only when all ten views were found. The references are final and set once,
 * and getRoot hands back the RelativeLayout at the top of the tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetia.srisrinews.R;

public final class ActivityWisdomDetailBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its RelativeLayout type, so callers need no cast;
   * bind supplies it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout curveLayout;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageQuotes;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final LinearLayout layoutDailyRead;

  @NonNull
  public final RelativeLayout layoutQuotes;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has checked every argument
   * for null first.
   */
  private ActivityWisdomDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout curveLayout, @NonNull ImageView imageClose,
      @NonNull ImageView imageQuotes, @NonNull ImageView imageShare,
      @NonNull LinearLayout layoutDailyRead, @NonNull RelativeLayout layoutQuotes,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.curveLayout = curveLayout;
    this.imageClose = imageClose;
    this.imageQuotes = imageQuotes;
    this.imageShare = imageShare;
    this.layoutDailyRead = layoutDailyRead;
    this.layoutQuotes = layoutQuotes;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWisdomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWisdomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given: the parent still supplies
    // layout params, but inflate then returns the layout's own root instead of the parent, which
    // is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_wisdom_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWisdomDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its resource id in id, so a break out of this block leaves id
    // naming the first view that was not found; lookups run in order and stop at the first miss,
    // e.g. if imageQuotes is absent then id is R.id.imageQuotes and imageShare onward are never
    // searched.
    missingId: {
      id = R.id.curveLayout;
      // findChildViewById searches the descendants of rootView but not rootView itself.
      LinearLayout curveLayout = ViewBindings.findChildViewById(rootView, id);
      if (curveLayout == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageQuotes;
      ImageView imageQuotes = ViewBindings.findChildViewById(rootView, id);
      if (imageQuotes == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.layoutDailyRead;
      LinearLayout layoutDailyRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyRead == null) {
        break missingId;
      }

      id = R.id.layoutQuotes;
      RelativeLayout layoutQuotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotes == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; a different root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityWisdomDetailBinding((RelativeLayout) rootView, curveLayout, imageClose,
          imageQuotes, imageShare, layoutDailyRead, layoutQuotes, progressBar, recyclerView,
          tvDescription, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
