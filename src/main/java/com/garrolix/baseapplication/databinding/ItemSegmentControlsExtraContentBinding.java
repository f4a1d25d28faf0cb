/*
 * Binds a layout whose two AppCompatButtons, extra and main, are inflated directly into a
 * caller-supplied parent. There is only one inflate method, and it requires that parent. It
 * inflates the layout into the parent and then binds the parent itself, so getRoot returns the
 * caller's ViewGroup. bind searches for both buttons under whatever root it gets and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class ItemSegmentControlsExtraContentBinding implements ViewBinding {
  /**
   * Typed as plain View, because the root is whatever parent was passed in and is never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton extra;

  @NonNull
  public final AppCompatButton main;

  private ItemSegmentControlsExtraContentBinding(@NonNull View rootView,
      @NonNull AppCompatButton extra, @NonNull AppCompatButton main) {
    this.rootView = rootView;
    this.extra = extra;
    this.main = main;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSegmentControlsExtraContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException whose message is "parent".
    // That happens before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent when parent is non-null, so
    // nothing is returned to keep. The buttons then live directly under parent.
    inflater.inflate(R.layout.item_segment_controls_extra_content, parent);
    // Binding the parent, not an inflated root, is what lets the lookups find the buttons just
    // added to it.
    return bind(parent);
  }

  @NonNull
  public static ItemSegmentControlsExtraContentBinding bind(@NonNull View rootView) {
    int id;
    // The extra button is searched first. If it is absent, id is R.id.extra and main is never
    // searched.
    missingId: {
      id = R.id.extra;
      AppCompatButton extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.main;
      AppCompatButton main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains both buttons is accepted as the root.
      return new ItemSegmentControlsExtraContentBinding(rootView, extra, main);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
