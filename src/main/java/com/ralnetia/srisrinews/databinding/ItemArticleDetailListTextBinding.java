/*
 * Binds the item_article_detail_list_text layout, a LinearLayout root holding a caption TextView
 * and a dot TextView, to typed fields. Both inflate overloads hand the tree to bind. bind checks
 * innerCaption then innerDot and throws, naming the first missing one, instead of returning a
 * partial binding.
 */
package com.ralnetia.srisrinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetia.srisrinews.R;

public final class ItemArticleDetailListTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView innerCaption;

  @NonNull
  public final TextView innerDot;

  /**
   * Only bind calls this, after both lookups succeed, so every field holds a view.
   */
  private ItemArticleDetailListTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView innerCaption, @NonNull TextView innerDot) {
    this.rootView = rootView;
    this.innerCaption = innerCaption;
    this.innerDot = innerDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailListTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_article_detail_list_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailListTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // innerCaption is checked before innerDot, so if both are missing the message names
    // innerCaption.
    missingId: {
      id = R.id.innerCaption;
      TextView innerCaption = ViewBindings.findChildViewById(rootView, id);
      if (innerCaption == null) {
        break missingId;
      }

      id = R.id.innerDot;
      TextView innerDot = ViewBindings.findChildViewById(rootView, id);
      if (innerDot == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here.
      return new ItemArticleDetailListTextBinding((LinearLayout) rootView, innerCaption, innerDot);
    }
    // Resolves the id of the failed lookup to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
