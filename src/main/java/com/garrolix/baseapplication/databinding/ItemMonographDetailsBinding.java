/*
 * Wraps the monograph detail item layout, whose LinearLayout root contains a header title, a
 * standard text view, and a split row. The split row is a LinearLayout holding a title/value pair.
 * inflate creates the layout and delegates to bind, and bind can also wrap a root inflated
 * elsewhere. All five children are required. bind checks them in a fixed order and reports only
 * the first absent one, so an instance cannot exist with a null field.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ItemMonographDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three kinds of text, header, standard and split, have their own view in one item. Which
   * ones are shown is left to the code using the binding.
   */
  @NonNull
  public final CustomFontTextView headerTitle;

  @NonNull
  public final LinearLayout splitTextLayout;

  @NonNull
  public final CustomFontTextView splitTitle;

  @NonNull
  public final CustomFontTextView splitValue;

  @NonNull
  public final CustomFontTextView standardText;

  private ItemMonographDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView headerTitle, @NonNull LinearLayout splitTextLayout,
      @NonNull CustomFontTextView splitTitle, @NonNull CustomFontTextView splitValue,
      @NonNull CustomFontTextView standardText) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.splitTextLayout = splitTextLayout;
    this.splitTitle = splitTitle;
    this.splitValue = splitValue;
    this.standardText = standardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonographDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, no attachment, so no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonographDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the item's own LinearLayout and not the parent. The
    // optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.item_monograph_details, parent, false);
    // A true attachToParent with a null parent makes addView throw, so callers asking to attach
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonographDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup. id always holds the id most
    // recently searched for, so the message names that view. For example, if splitTitle is
    // missing, the exception is raised before splitValue or standardText are searched.
    missingId: {
      id = R.id.headerTitle;
      CustomFontTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.splitTextLayout;
      LinearLayout splitTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitTextLayout == null) {
        break missingId;
      }

      id = R.id.splitTitle;
      CustomFontTextView splitTitle = ViewBindings.findChildViewById(rootView, id);
      if (splitTitle == null) {
        break missingId;
      }

      id = R.id.splitValue;
      CustomFontTextView splitValue = ViewBindings.findChildViewById(rootView, id);
      if (splitValue == null) {
        break missingId;
      }

      id = R.id.standardText;
      CustomFontTextView standardText = ViewBindings.findChildViewById(rootView, id);
      if (standardText == null) {
        break missingId;
      }

      // Casting assumes the root is a LinearLayout. Binding a view of another type throws
      // ClassCastException rather than a missing-id error.
      return new ItemMonographDetailsBinding((LinearLayout) rootView, headerTitle, splitTextLayout,
          splitTitle, splitValue, standardText);
    }
    // Resolves the id recorded before the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
