/*
 * Binds the activity_image_extra_content layout to seven typed fields. One of them, background, is
 * the LinearLayout root itself and not a looked-up child. inflate builds the view tree and passes
 * it to bind, and bind alone wraps a tree inflated elsewhere. bind looks up the six real children
 * in a fixed order and throws a NullPointerException naming the first ID not found.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jsibbold.zoomage.ZoomageView;
import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.ui.imagezoom.CustomSegement;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ActivityImageExtraContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionRequiredLayout;

  @NonNull
  public final ImageButton back;

  /**
   * Refers to the same object that getRoot returns, so changes made through either field affect
   * the same view.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final ZoomageView imageZoom;

  /**
   * CustomSegement is a project view, matched by exact class on assignment, so a layout entry of
   * another class throws ClassCastException.
   */
  @NonNull
  public final CustomSegement segmentedView;

  @NonNull
  public final CustomFontTextView tvRequiresPurchase;

  /**
   * Private and reached only from bind, so every argument, including background, is non-null.
   */
  private ActivityImageExtraContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionRequiredLayout, @NonNull ImageButton back,
      @NonNull LinearLayout background, @NonNull Button btnPurchase,
      @NonNull ZoomageView imageZoom, @NonNull CustomSegement segmentedView,
      @NonNull CustomFontTextView tvRequiresPurchase) {
    this.rootView = rootView;
    this.actionRequiredLayout = actionRequiredLayout;
    this.back = back;
    this.background = background;
    this.btnPurchase = btnPurchase;
    this.imageZoom = imageZoom;
    this.segmentedView = segmentedView;
    this.tvRequiresPurchase = tvRequiresPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageExtraContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageExtraContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself while parent, if given, supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_image_extra_content, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageExtraContentBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup; background needs no lookup, so it never appears in the
    // error message.
    int id;
    missingId: {
      id = R.id.action_required_layout;
      LinearLayout actionRequiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionRequiredLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root layout itself is the background view
      LinearLayout background = (LinearLayout) rootView;

      // The root has already been cast to LinearLayout for background, so a root of another class
      // throws ClassCastException here, before btn_purchase and later children are checked.
      id = R.id.btn_purchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.imageZoom;
      // The generic lookup casts to ZoomageView at assignment, so a view with this ID but another
      // class throws ClassCastException instead of reporting a missing ID.
      ZoomageView imageZoom = ViewBindings.findChildViewById(rootView, id);
      if (imageZoom == null) {
        break missingId;
      }

      id = R.id.segmented_view;
      CustomSegement segmentedView = ViewBindings.findChildViewById(rootView, id);
      if (segmentedView == null) {
        break missingId;
      }

      id = R.id.tv_requires_purchase;
      CustomFontTextView tvRequiresPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiresPurchase == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already stored as background.
      return new ActivityImageExtraContentBinding((LinearLayout) rootView, actionRequiredLayout,
          back, background, btnPurchase, imageZoom, segmentedView, tvRequiresPurchase);
    }
    // getResourceName gives the package:id/entry form, e.g. the segmented_view entry when that
    // view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
