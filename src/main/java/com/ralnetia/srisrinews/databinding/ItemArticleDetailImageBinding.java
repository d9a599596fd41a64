/*
 * Binds the item_article_detail_image layout, a LinearLayout root with one required ImageView, to
 * typed fields. Inflation goes through bind, which returns the binding or throws a
 * NullPointerException naming innerImage when it is absent.
 */
package com.ralnetia.srisrinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetia.srisrinews.R;

public final class ItemArticleDetailImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView innerImage;

  /**
   * Private; bind calls it only after innerImage is found, so both fields are non-null.
   */
  private ItemArticleDetailImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView innerImage) {
    this.rootView = rootView;
    this.innerImage = innerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; a true attachToParent with a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.item_article_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.innerImage;
      ImageView innerImage = ViewBindings.findChildViewById(rootView, id);
      if (innerImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ItemArticleDetailImageBinding((LinearLayout) rootView, innerImage);
    }
    // innerImage is the only lookup, so its full resource name is the only one that can appear in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
