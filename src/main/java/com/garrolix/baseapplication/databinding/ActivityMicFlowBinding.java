/*
 * Holds typed references to the views of the activity_mic_flow layout, so callers reach each
 * control through a field instead of repeated id lookups. Both inflate overloads build the view
 * tree and pass its root to bind, which looks up every required child by id in a fixed order and
 * only then calls the private constructor. A caller that already has an inflated tree can call
 * bind directly. All fields are final, and getRoot returns the same ConstraintLayout that inflate
 * produced or bind received.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ActivityMicFlowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout;
   * the public container field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final LinearLayout actionView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final MaterialButton btnAnalyze;

  @NonNull
  public final ImageView btnImageRec;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final Button btnReturnToRecord;

  @NonNull
  public final ImageView btnRotate;

  /**
   * Not found by id: bind assigns the root itself here, because ViewBindings.findChildViewById
   * searches only below the root and would never return the root's own view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout recordView;

  @NonNull
  public final ImageView spectrogram;

  @NonNull
  public final ImageButton tips;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  @NonNull
  public final CustomFontTextView tvImageRecognition;

  @NonNull
  public final CustomFontTextView tvInstructions;

  @NonNull
  public final CustomFontTextView tvRotation;

  @NonNull
  public final CustomFontTextView tvSelectionDetails;

  @NonNull
  public final CustomFontTextView tvTimer;

  @NonNull
  public final LinearLayout viewRecord;

  @NonNull
  public final LinearLayout viewSelect;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this call.
   */
  private ActivityMicFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull LinearLayout actionView,
      @NonNull ImageButton back, @NonNull MaterialButton btnAnalyze,
      @NonNull ImageView btnImageRec, @NonNull ImageView btnRecord,
      @NonNull Button btnReturnToRecord, @NonNull ImageView btnRotate,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout recordView,
      @NonNull ImageView spectrogram, @NonNull ImageButton tips,
      @NonNull AutoResizeTextView toolbarTitle, @NonNull CustomFontTextView tvImageRecognition,
      @NonNull CustomFontTextView tvInstructions, @NonNull CustomFontTextView tvRotation,
      @NonNull CustomFontTextView tvSelectionDetails, @NonNull CustomFontTextView tvTimer,
      @NonNull LinearLayout viewRecord, @NonNull LinearLayout viewSelect) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionView = actionView;
    this.back = back;
    this.btnAnalyze = btnAnalyze;
    this.btnImageRec = btnImageRec;
    this.btnRecord = btnRecord;
    this.btnReturnToRecord = btnReturnToRecord;
    this.btnRotate = btnRotate;
    this.container = container;
    this.recordView = recordView;
    this.spectrogram = spectrogram;
    this.tips = tips;
    this.toolbarTitle = toolbarTitle;
    this.tvImageRecognition = tvImageRecognition;
    this.tvInstructions = tvInstructions;
    this.tvRotation = tvRotation;
    this.tvSelectionDetails = tvSelectionDetails;
    this.tvTimer = tvTimer;
    this.viewRecord = viewRecord;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes are not applied and the tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams; attachToRoot
    // stays false so the returned view is the layout root and not the parent, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_mic_flow, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each assignment to id comes before its lookup, so id always names the view being checked when
   * the block is left early. A root that is not a ConstraintLayout fails with ClassCastException
   * at the container cast, but only after the first eight lookups succeed.
   */
  @NonNull
  public static ActivityMicFlowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_bar;
      // findChildViewById returns null instead of throwing when the id is absent, which lets each
      // check fall through to the error path after the block.
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_view;
      LinearLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_analyze;
      MaterialButton btnAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalyze == null) {
        break missingId;
      }

      id = R.id.btn_image_rec;
      ImageView btnImageRec = ViewBindings.findChildViewById(rootView, id);
      if (btnImageRec == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_return_to_record;
      Button btnReturnToRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnToRecord == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      ImageView btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      // Takes the root itself rather than searching for it; id is not changed because this step
      // cannot leave the block, so a failure on record_view next still reports record_view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.record_view;
      RelativeLayout recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.spectrogram;
      ImageView spectrogram = ViewBindings.findChildViewById(rootView, id);
      if (spectrogram == null) {
        break missingId;
      }

      id = R.id.tips;
      ImageButton tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_image_recognition;
      CustomFontTextView tvImageRecognition = ViewBindings.findChildViewById(rootView, id);
      if (tvImageRecognition == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      CustomFontTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_rotation;
      CustomFontTextView tvRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvRotation == null) {
        break missingId;
      }

      id = R.id.tv_selection_details;
      CustomFontTextView tvSelectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionDetails == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      CustomFontTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.view_record;
      LinearLayout viewRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewRecord == null) {
        break missingId;
      }

      id = R.id.view_select;
      LinearLayout viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root is cast again for rootView, so
      // rootView and container end up as the same object.
      return new ActivityMicFlowBinding((ConstraintLayout) rootView, actionBar, actionView, back,
          btnAnalyze, btnImageRec, btnRecord, btnReturnToRecord, btnRotate, container, recordView,
          spectrogram, tips, toolbarTitle, tvImageRecognition, tvInstructions, tvRotation,
          tvSelectionDetails, tvTimer, viewRecord, viewSelect);
    }
    // getResourceName turns the numeric id into its full package:type/name form, for example
    // ending in id/tv_timer when that view is absent. If both tv_timer and view_select are absent,
    // only tv_timer is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding means every public field of a returned
    // binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
