/*
 * Binds the views of the fragment_wisdom layout, including two RecyclerViews and a spinner, to
 * typed fields. Inflation goes through bind, which looks up each required id in field order. bind
 * builds the binding only when every view exists and otherwise throws a NullPointerException
 * naming the first missing id. The NestedScrollView root is stored both as rootView and as
 * mScrollView.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetia.srisrinews.R;

public final class FragmentWisdomBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout curveLayout;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final RelativeLayout layoutQuotes;

  @NonNull
  public final LinearLayout layoutRecent;

  /**
   * Not looked up by id: bind stores the root here, so it is always the same object as rootView.
   */
  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Typed as AppCompatSpinner, so the view with this id in the layout must be an AppCompatSpinner
   * or a subclass.
   */
  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final TextView tvSelectedCategory;

  /**
   * Private; bind is the only caller and reaches it only when all lookups succeeded, so no field
   * is null.
   */
  private FragmentWisdomBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout curveLayout, @NonNull ImageView imageMenu,
      @NonNull LinearLayout layoutCategory, @NonNull RelativeLayout layoutQuotes,
      @NonNull LinearLayout layoutRecent, @NonNull NestedScrollView mScrollView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull AppCompatSpinner spinner,
      @NonNull LinearLayout spinnerLayout, @NonNull TextView tvSelectedCategory) {
    this.rootView = rootView;
    this.curveLayout = curveLayout;
    this.imageMenu = imageMenu;
    this.layoutCategory = layoutCategory;
    this.layoutQuotes = layoutQuotes;
    this.layoutRecent = layoutRecent;
    this.mScrollView = mScrollView;
    this.progressBar = progressBar;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.spinner = spinner;
    this.spinnerLayout = spinnerLayout;
    this.tvSelectedCategory = tvSelectedCategory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWisdomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWisdomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root without
    // attaching; the manual addView below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wisdom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWisdomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in field order, so with both layoutRecent and spinner missing the error
    // names layoutRecent.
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
      RelativeLayout layoutQuotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotes == null) {
        break missingId;
      }

      id = R.id.layoutRecent;
      LinearLayout layoutRecent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecent == null) {
        break missingId;
      }

      // The root is cast rather than found; a root of another type throws ClassCastException here,
      // before progressBar and later ids are checked.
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

      id = R.id.spinner;
      // The found view is cast to the declared type on assignment, so a view with this id of
      // another type fails with ClassCastException, not the missing-view error.
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      LinearLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.tvSelectedCategory;
      TextView tvSelectedCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCategory == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new FragmentWisdomBinding((NestedScrollView) rootView, curveLayout, imageMenu,
          layoutCategory, layoutQuotes, layoutRecent, mScrollView, progressBar, recyclerView1,
          recyclerView2, spinner, spinnerLayout, tvSelectedCategory);
    }
    // id keeps the value of the failed lookup, and getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
