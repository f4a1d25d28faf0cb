/*
 * Binds the activity_premium_model_download layout, a ConstraintLayout root with an action bar,
 * back button, title and a RecyclerView, into typed fields. inflate creates the tree and hands it
 * to bind, which checks four child ids, reuses the root as clView, and throws a
 * NullPointerException naming the first id it cannot find. getRoot and clView return the same
 * object.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;

public final class ActivityPremiumModelDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Same object as the root; bind assigns it by cast because findChildViewById never returns the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final RecyclerView rvModels;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  private ActivityPremiumModelDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton btnBack,
      @NonNull ConstraintLayout clView, @NonNull RecyclerView rvModels,
      @NonNull AutoResizeTextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.clView = clView;
    this.rvModels = rvModels;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumModelDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumModelDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attachToParent is
    // true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_premium_model_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumModelDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Cast after two successful lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here, and id is left alone since this step cannot break out.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      id = R.id.rv_models;
      RecyclerView rvModels = ViewBindings.findChildViewById(rootView, id);
      if (rvModels == null) {
        break missingId;
      }

      // Uses the snake_case toolbar_title, whereas activity_offline_data looks up toolbarTitle;
      // the two layouts must keep their own spellings.
      id = R.id.toolbar_title;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The second cast of the root cannot fail after the clView cast succeeded, so rootView and
      // clView share one object.
      return new ActivityPremiumModelDownloadBinding((ConstraintLayout) rootView, actionBar, btnBack,
          clView, rvModels, toolbarTitle);
    }
    // Example: with rv_models and toolbar_title both absent, id holds R.id.rv_models at the break,
    // so only rv_models is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
