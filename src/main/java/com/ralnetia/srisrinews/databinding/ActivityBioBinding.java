/*
 * Gives typed access to the views of the activity_bio layout. Both inflate methods build the view
 * tree and then hand its root to bind. bind can also be called on a root that was inflated
 * elsewhere. It looks up eight required children in a fixed order and creates the instance only
 * when all of them are found; otherwise it throws, naming the first missing ID.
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

public final class ActivityBioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout curveLayout;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageQuotes;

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

  /**
   * Reached only from bind after every lookup has succeeded, so no public field is ever null.
   */
  private ActivityBioBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout curveLayout,
      @NonNull ImageView imageClose, @NonNull ImageView imageQuotes,
      @NonNull LinearLayout layoutDailyRead, @NonNull RelativeLayout layoutQuotes,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.curveLayout = curveLayout;
    this.imageClose = imageClose;
    this.imageQuotes = imageQuotes;
    this.layoutDailyRead = layoutDailyRead;
    this.layoutQuotes = layoutQuotes;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout attributes against,
    // so those attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below. A non-null parent therefore only supplies
    // layout parameters here, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_bio, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBioBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID being
    // searched for, so the single throw below serves all checks. If curveLayout is found but
    // imageClose is not, id equals R.id.imageClose on exit.
    missingId: {
      id = R.id.curveLayout;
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

      // The cast expects a RelativeLayout root; any other root type fails with ClassCastException
      // instead of the missing-view error.
      return new ActivityBioBinding((RelativeLayout) rootView, curveLayout, imageClose, imageQuotes,
          layoutDailyRead, layoutQuotes, progressBar, recyclerView, tvDescription);
    }
    // getResourceName turns the number into package:type/entry form, giving for example Missing
    // required view with ID: <package>:id/imageClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
