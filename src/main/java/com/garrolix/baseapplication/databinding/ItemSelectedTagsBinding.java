/*
 * Binds the selected-tag item, a RelativeLayout root holding one ImageView. The inflate methods
 * create the layout and delegate to bind, which can also wrap a root inflated elsewhere. If the
 * image view cannot be found, bind throws a NullPointerException naming its id.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class ItemSelectedTagsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectedTag;

  private ItemSelectedTagsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectedTag) {
    this.rootView = rootView;
    this.ivSelectedTag = ivSelectedTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the RelativeLayout root rather than the parent.
    // Attaching is a separate step.
    View root = inflater.inflate(R.layout.item_selected_tags, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedTagsBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup happens, so when the break is taken, id is iv_selected_tag.
    missingId: {
      id = R.id.iv_selected_tag;
      ImageView ivSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedTag == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise it throws ClassCastException.
      return new ItemSelectedTagsBinding((RelativeLayout) rootView, ivSelectedTag);
    }
    // Produces the resource name of the missing id for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
