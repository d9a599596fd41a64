/*
 * Binds the item_article_detail_button layout, a LinearLayout root with one required
 * MaterialButton, to typed fields. Both inflate overloads pass the new tree to bind, which either
 * returns the binding or throws when innerButton is absent.
 */
package com.ralnetia.srisrinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetia.srisrinews.R;
import com.google.android.material.button.MaterialButton;

public final class ItemArticleDetailButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton innerButton;

  /**
   * Only bind calls this, and only once innerButton is found, so neither field is null.
   */
  private ItemArticleDetailButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton innerButton) {
    this.rootView = rootView;
    this.innerButton = innerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_article_detail_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.innerButton;
      MaterialButton innerButton = ViewBindings.findChildViewById(rootView, id);
      if (innerButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type throws ClassCastException at this
      // cast.
      return new ItemArticleDetailButtonBinding((LinearLayout) rootView, innerButton);
    }
    // With a single lookup, the only id that can be reported is innerButton, given by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
