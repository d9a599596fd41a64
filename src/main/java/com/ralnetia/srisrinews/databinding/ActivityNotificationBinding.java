/*
 * Gives typed access to the views of the activity_notification layout, which has a LinearLayout
 * root. The inflate methods create the tree and pass its root to bind. bind checks ten required
 * children in a fixed order and builds the instance only when all are present. A missing child
 * stops bind at the first failed check and raises a NullPointerException naming that ID.
 */
package com.ralnetia.srisrinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetia.srisrinews.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layoutDailyRead;

  @NonNull
  public final ImageView noti1;

  @NonNull
  public final ImageView noti2;

  @NonNull
  public final ImageView noti3;

  /**
   * Typed as RelativeLayout, so the view with ID save must be a RelativeLayout for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final TextView tvDescription;

  /**
   * Called only from bind, once all ten lookups have returned non-null views.
   */
  private ActivityNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layoutDailyRead, @NonNull ImageView noti1, @NonNull ImageView noti2,
      @NonNull ImageView noti3, @NonNull RelativeLayout save, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutDailyRead = layoutDailyRead;
    this.noti1 = noti1;
    this.noti2 = noti2;
    this.noti3 = noti3;
    this.save = save;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // Adding by hand rather than through the inflater keeps bind's input the same root either way;
    // parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Every null result jumps past the return to the throw below, with id still set to the ID that
    // failed. For example, with cancel and layout1 present but layout2 absent, the block exits
    // with id equal to R.id.layout2, and later IDs are never checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layoutDailyRead;
      LinearLayout layoutDailyRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyRead == null) {
        break missingId;
      }

      id = R.id.noti1;
      ImageView noti1 = ViewBindings.findChildViewById(rootView, id);
      if (noti1 == null) {
        break missingId;
      }

      id = R.id.noti2;
      ImageView noti2 = ViewBindings.findChildViewById(rootView, id);
      if (noti2 == null) {
        break missingId;
      }

      id = R.id.noti3;
      ImageView noti3 = ViewBindings.findChildViewById(rootView, id);
      if (noti3 == null) {
        break missingId;
      }

      id = R.id.save;
      RelativeLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one; a different root
      // type throws ClassCastException here.
      return new ActivityNotificationBinding((LinearLayout) rootView, cancel, layout1, layout2,
          layout3, layoutDailyRead, noti1, noti2, noti3, save, tvDescription);
    }
    // Converts the failing ID to its readable package:type/entry name for the message, for example
    // <package>:id/layout2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
