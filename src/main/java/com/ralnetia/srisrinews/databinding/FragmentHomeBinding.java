/*
 * Gives typed access to the twelve named child views of the fragment_home layout, whose top view
 * is a NestedScrollView. inflate builds the tree and hands it to bind, which resolves each view by
 * id in turn. bind calls the private constructor only when all twelve were found; otherwise it
 * throws an exception naming the first id it could not find. The references are final, and getRoot
 * returns the scroll view at the top.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetia.srisrinews.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView; bind sets it by casting the view it was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout curveLayout;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final ImageView imageQuotes;

  @NonNull
  public final ImageView imageQuotesBG;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageShareQuotes;

  @NonNull
  public final ImageView imageShareQuotesBG;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutQuotes;

  @NonNull
  public final RelativeLayout layoutQuotesShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtWebsite;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout curveLayout, @NonNull ImageView imageMenu,
      @NonNull ImageView imageQuotes, @NonNull ImageView imageQuotesBG,
      @NonNull ImageView imageShare, @NonNull ImageView imageShareQuotes,
      @NonNull ImageView imageShareQuotesBG, @NonNull LinearLayout layoutContainer,
      @NonNull RelativeLayout layoutQuotes, @NonNull RelativeLayout layoutQuotesShare,
      @NonNull ProgressBar progressBar, @NonNull TextView txtWebsite) {
    this.rootView = rootView;
    this.curveLayout = curveLayout;
    this.imageMenu = imageMenu;
    this.imageQuotes = imageQuotes;
    this.imageQuotesBG = imageQuotesBG;
    this.imageShare = imageShare;
    this.imageShareQuotes = imageShareQuotes;
    this.imageShareQuotesBG = imageShareQuotesBG;
    this.layoutContainer = layoutContainer;
    this.layoutQuotes = layoutQuotes;
    this.layoutQuotesShare = layoutQuotesShare;
    this.progressBar = progressBar;
    this.txtWebsite = txtWebsite;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns this layout's root rather than the
    // parent, which bind needs; a parent that is given still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break leaves id on the first missing view;
    // e.g. if imageShare is absent, curveLayout through imageQuotesBG were found, id is
    // R.id.imageShare, and the seven later views are not searched.
    missingId: {
      id = R.id.curveLayout;
      // findChildViewById looks through rootView's descendants but not rootView itself.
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

      id = R.id.imageQuotesBG;
      ImageView imageQuotesBG = ViewBindings.findChildViewById(rootView, id);
      if (imageQuotesBG == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.imageShareQuotes;
      ImageView imageShareQuotes = ViewBindings.findChildViewById(rootView, id);
      if (imageShareQuotes == null) {
        break missingId;
      }

      id = R.id.imageShareQuotesBG;
      ImageView imageShareQuotesBG = ViewBindings.findChildViewById(rootView, id);
      if (imageShareQuotesBG == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutQuotes;
      RelativeLayout layoutQuotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotes == null) {
        break missingId;
      }

      id = R.id.layoutQuotesShare;
      RelativeLayout layoutQuotesShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotesShare == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtWebsite;
      TextView txtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (txtWebsite == null) {
        break missingId;
      }

      // The cast expects the top of the layout to be a NestedScrollView; any other root type
      // throws ClassCastException.
      return new FragmentHomeBinding((NestedScrollView) rootView, curveLayout, imageMenu,
          imageQuotes, imageQuotesBG, imageShare, imageShareQuotes, imageShareQuotesBG,
          layoutContainer, layoutQuotes, layoutQuotesShare, progressBar, txtWebsite);
    }
    // Reached only by a break, with id holding the first missing view; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
