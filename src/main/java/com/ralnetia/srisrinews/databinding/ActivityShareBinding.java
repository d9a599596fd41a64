/*
 * Gives typed access to the eighteen required views of the activity_share layout under a
 * RelativeLayout root. The paired inflate methods produce the tree and feed its root to bind, and
 * bind may also be applied to a root inflated some other way. Lookups run in a fixed order, and
 * the instance exists only after all of them succeed, so every public field is non-null once
 * construction returns. The first missing child ends bind with a NullPointerException carrying
 * that ID's resource name.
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

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower RelativeLayout return type, which the ViewBinding
   * interface allows because Java return types may be covariant.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout curveLayout;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ImageView imageQuotes;

  @NonNull
  public final ImageView imageRefresh;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageShareProfile;

  @NonNull
  public final ImageView imageShareQuotes;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final RelativeLayout layoutQuotes;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvShareAuthor;

  @NonNull
  public final TextView tvShareSubDescription;

  @NonNull
  public final TextView tvSubDescription;

  @NonNull
  public final TextView txtWebsite;

  /**
   * Parameter order matches the lookup order in bind and the field order. Swapping two same-typed
   * arguments, such as two ImageViews, would still compile but would store the wrong views.
   */
  private ActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout curveLayout,
      @NonNull ImageView imageClose, @NonNull ImageView imageProfile, @NonNull ImageView imageQuotes,
      @NonNull ImageView imageRefresh, @NonNull ImageView imageShare,
      @NonNull ImageView imageShareProfile, @NonNull ImageView imageShareQuotes,
      @NonNull LinearLayout layoutDetails, @NonNull RelativeLayout layoutQuotes,
      @NonNull RelativeLayout layoutShare, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAuthor, @NonNull TextView tvShareAuthor,
      @NonNull TextView tvShareSubDescription, @NonNull TextView tvSubDescription,
      @NonNull TextView txtWebsite) {
    this.rootView = rootView;
    this.curveLayout = curveLayout;
    this.imageClose = imageClose;
    this.imageProfile = imageProfile;
    this.imageQuotes = imageQuotes;
    this.imageRefresh = imageRefresh;
    this.imageShare = imageShare;
    this.imageShareProfile = imageShareProfile;
    this.imageShareQuotes = imageShareQuotes;
    this.layoutDetails = layoutDetails;
    this.layoutQuotes = layoutQuotes;
    this.layoutShare = layoutShare;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvAuthor = tvAuthor;
    this.tvShareAuthor = tvShareAuthor;
    this.tvShareSubDescription = tvShareSubDescription;
    this.tvSubDescription = tvSubDescription;
    this.txtWebsite = txtWebsite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same View that was passed to bind, now typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not resolved against a
    // container, and the root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; passing parent only lets it build layout parameters,
    // and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed check into a jump to the shared throw, with id left at
    // the failing ID. Among the eighteen checks, a layout missing both imageRefresh and txtWebsite
    // reports only imageRefresh, the earlier one in this order.
    missingId: {
      id = R.id.curveLayout;
      // The assignment casts the result to LinearLayout, so a view with this ID of another type
      // throws ClassCastException rather than being treated as missing.
      LinearLayout curveLayout = ViewBindings.findChildViewById(rootView, id);
      if (curveLayout == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.imageQuotes;
      ImageView imageQuotes = ViewBindings.findChildViewById(rootView, id);
      if (imageQuotes == null) {
        break missingId;
      }

      id = R.id.imageRefresh;
      ImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.imageShareProfile;
      ImageView imageShareProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageShareProfile == null) {
        break missingId;
      }

      id = R.id.imageShareQuotes;
      ImageView imageShareQuotes = ViewBindings.findChildViewById(rootView, id);
      if (imageShareQuotes == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutQuotes;
      RelativeLayout layoutQuotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotes == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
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

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvShareAuthor;
      TextView tvShareAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAuthor == null) {
        break missingId;
      }

      id = R.id.tvShareSubDescription;
      TextView tvShareSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSubDescription == null) {
        break missingId;
      }

      id = R.id.tvSubDescription;
      TextView tvSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescription == null) {
        break missingId;
      }

      id = R.id.txtWebsite;
      TextView txtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (txtWebsite == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout. It runs only after every child lookup succeeds,
      // so a missing child is reported before a wrong root type.
      return new ActivityShareBinding((RelativeLayout) rootView, curveLayout, imageClose,
          imageProfile, imageQuotes, imageRefresh, imageShare, imageShareProfile, imageShareQuotes,
          layoutDetails, layoutQuotes, layoutShare, progressBar, recyclerView, tvAuthor,
          tvShareAuthor, tvShareSubDescription, tvSubDescription, txtWebsite);
    }
    // Produces a readable package:type/entry name for the failing ID, for example
    // <package>:id/imageRefresh, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
