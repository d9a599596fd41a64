/*
 * Binds the views of the fragment_tour_schdule layout to typed public fields. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id. The root must be a NestedScrollView, and the
 * same instance is used for getRoot and for mScrollView.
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

public final class FragmentTourSchduleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout curveLayout;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final ImageView imageQuotes;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final RelativeLayout layoutQuotes;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is always the same object as
   * rootView.
   */
  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final TextView tvButtonRegister;

  @NonNull
  public final TextView tvTourDate;

  @NonNull
  public final TextView tvTourDesc;

  @NonNull
  public final TextView tvTourTitle;

  private FragmentTourSchduleBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout curveLayout, @NonNull ImageView imageMenu,
      @NonNull ImageView imageQuotes, @NonNull LinearLayout layoutCategory,
      @NonNull RelativeLayout layoutQuotes, @NonNull NestedScrollView mScrollView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView1,
      @NonNull TextView tvButtonRegister, @NonNull TextView tvTourDate,
      @NonNull TextView tvTourDesc, @NonNull TextView tvTourTitle) {
    this.rootView = rootView;
    this.curveLayout = curveLayout;
    this.imageMenu = imageMenu;
    this.imageQuotes = imageQuotes;
    this.layoutCategory = layoutCategory;
    this.layoutQuotes = layoutQuotes;
    this.mScrollView = mScrollView;
    this.progressBar = progressBar;
    this.recyclerView1 = recyclerView1;
    this.tvButtonRegister = tvButtonRegister;
    this.tvTourDate = tvTourDate;
    this.tvTourDesc = tvTourDesc;
    this.tvTourTitle = tvTourTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourSchduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourSchduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching happens separately below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_tour_schdule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourSchduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order, and the error names the first missing view in that order: if
    // both imageMenu and tvTourTitle are absent, the message names imageMenu.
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

      id = R.id.imageQuotes;
      ImageView imageQuotes = ViewBindings.findChildViewById(rootView, id);
      if (imageQuotes == null) {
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

      // Cast rather than looked up; a layout whose root is not a NestedScrollView fails here with
      // ClassCastException, before the remaining ids are checked.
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

      id = R.id.tvButtonRegister;
      TextView tvButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonRegister == null) {
        break missingId;
      }

      id = R.id.tvTourDate;
      TextView tvTourDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTourDate == null) {
        break missingId;
      }

      id = R.id.tvTourDesc;
      TextView tvTourDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTourDesc == null) {
        break missingId;
      }

      id = R.id.tvTourTitle;
      TextView tvTourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new FragmentTourSchduleBinding((NestedScrollView) rootView, curveLayout, imageMenu,
          imageQuotes, layoutCategory, layoutQuotes, mScrollView, progressBar, recyclerView1,
          tvButtonRegister, tvTourDate, tvTourDesc, tvTourTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
