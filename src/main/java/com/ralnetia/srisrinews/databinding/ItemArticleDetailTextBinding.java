/*
 * Binds the item_article_detail_text layout, a LinearLayout root with one required caption
 * TextView, to typed fields. Inflation goes through bind, which returns the binding or throws a
 * NullPointerException naming innerCaption when it is absent.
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

public final class ItemArticleDetailTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView innerCaption;

  /**
   * Only bind calls this, and only once innerCaption is found, so neither field is null.
   */
  private ItemArticleDetailTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView innerCaption) {
    this.rootView = rootView;
    this.innerCaption = innerCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_article_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.innerCaption;
      TextView innerCaption = ViewBindings.findChildViewById(rootView, id);
      if (innerCaption == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException at this cast.
      return new ItemArticleDetailTextBinding((LinearLayout) rootView, innerCaption);
    }
    // innerCaption is the only lookup, so its full resource name is the only one this message can
    // carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
