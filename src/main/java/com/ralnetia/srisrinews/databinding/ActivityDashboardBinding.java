/*
 * Gives typed access to the views of the activity_dashboard layout, whose root is a DrawerLayout.
 * Inflation leads into bind, which first casts the root. It then resolves the includeAppBar child,
 * wraps it in its own AppBarDashboardBinding, and looks up the remaining required children in a
 * fixed order. An instance is built only when every lookup succeeds; the first missing ID ends
 * bind with a NullPointerException that names it.
 */
package com.ralnetia.srisrinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnetia.srisrinews.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Holds the binding that AppBarDashboardBinding.bind makes from the included view, not the
   * included view itself.
   */
  @NonNull
  public final AppBarDashboardBinding includeAppBar;

  @NonNull
  public final LinearLayout layoutBiography;

  @NonNull
  public final LinearLayout layoutBlog;

  @NonNull
  public final LinearLayout layoutFacebook;

  @NonNull
  public final LinearLayout layoutHome;

  @NonNull
  public final LinearLayout layoutInstagram;

  @NonNull
  public final LinearLayout layoutTwitter;

  @NonNull
  public final LinearLayout layoutYoutube;

  /**
   * Filled from the view with ID nav_view; the field name differs from the ID.
   */
  @NonNull
  public final RelativeLayout navView;

  @NonNull
  public final ImageView toggleNotification;

  private ActivityDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull AppBarDashboardBinding includeAppBar,
      @NonNull LinearLayout layoutBiography, @NonNull LinearLayout layoutBlog,
      @NonNull LinearLayout layoutFacebook, @NonNull LinearLayout layoutHome,
      @NonNull LinearLayout layoutInstagram, @NonNull LinearLayout layoutTwitter,
      @NonNull LinearLayout layoutYoutube, @NonNull RelativeLayout navView,
      @NonNull ImageView toggleNotification) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.includeAppBar = includeAppBar;
    this.layoutBiography = layoutBiography;
    this.layoutBlog = layoutBlog;
    this.layoutFacebook = layoutFacebook;
    this.layoutHome = layoutHome;
    this.layoutInstagram = layoutInstagram;
    this.layoutTwitter = layoutTwitter;
    this.layoutYoutube = layoutYoutube;
    this.navView = navView;
    this.toggleNotification = toggleNotification;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. It is added below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException even if every child exists.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.includeAppBar;
      // Looked up as a plain View because it only serves as input to the nested binding's bind
      // call.
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates directly, before the remaining lookups run,
      // and does not pass through the labeled error path.
      AppBarDashboardBinding binding_includeAppBar = AppBarDashboardBinding.bind(includeAppBar);

      id = R.id.layoutBiography;
      LinearLayout layoutBiography = ViewBindings.findChildViewById(rootView, id);
      if (layoutBiography == null) {
        break missingId;
      }

      id = R.id.layoutBlog;
      LinearLayout layoutBlog = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlog == null) {
        break missingId;
      }

      id = R.id.layoutFacebook;
      LinearLayout layoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layoutHome;
      LinearLayout layoutHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutHome == null) {
        break missingId;
      }

      id = R.id.layoutInstagram;
      LinearLayout layoutInstagram = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstagram == null) {
        break missingId;
      }

      id = R.id.layoutTwitter;
      LinearLayout layoutTwitter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwitter == null) {
        break missingId;
      }

      id = R.id.layoutYoutube;
      LinearLayout layoutYoutube = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutube == null) {
        break missingId;
      }

      id = R.id.nav_view;
      RelativeLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toggleNotification;
      ImageView toggleNotification = ViewBindings.findChildViewById(rootView, id);
      if (toggleNotification == null) {
        break missingId;
      }

      return new ActivityDashboardBinding((DrawerLayout) rootView, drawerLayout,
          binding_includeAppBar, layoutBiography, layoutBlog, layoutFacebook, layoutHome,
          layoutInstagram, layoutTwitter, layoutYoutube, navView, toggleNotification);
    }
    // id holds whichever lookup failed first. If both layoutBlog and nav_view are absent, only
    // layoutBlog is reported, because the checks stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
