/*
 * Binds the views of the activity_camera_flow layout to typed final fields, so callers need no
 * findViewById calls or casts. There are two ways in. inflate builds the view tree and hands it to
 * bind, while bind alone wraps a tree that was inflated elsewhere. bind looks up the fifteen
 * required child views in a fixed order and passes them, with the root, to the private
 * constructor. If a lookup returns null, bind throws a NullPointerException naming the first
 * missing ID, so any binding it returns has every field set.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The fields are assigned once in the constructor and never reassigned, so a binding stays tied to
 * the view tree it was built from.
 */
public final class ActivityCameraFlowBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot, which narrows
   * ViewBinding's View return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aiBottomLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnCamera;

  @NonNull
  public final MaterialButton btnCrop;

  @NonNull
  public final ImageView btnSoundAutoRec;

  @NonNull
  public final CircleImageView cameraRollImage;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final LinearLayout confirmCropLayout;

  @NonNull
  public final RelativeLayout cropperLayout;

  @NonNull
  public final CropImageView cropviewImage;

  @NonNull
  public final SeekBar sbZoomControl;

  @NonNull
  public final CustomFontTextView tvCameraRoll;

  @NonNull
  public final CustomFontTextView tvCropInstructions;

  @NonNull
  public final CustomFontTextView tvInstructions;

  @NonNull
  public final CustomFontTextView tvSoundRecognition;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityCameraFlowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aiBottomLayout, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnCamera, @NonNull MaterialButton btnCrop,
      @NonNull ImageView btnSoundAutoRec, @NonNull CircleImageView cameraRollImage,
      @NonNull PreviewView cameraView, @NonNull LinearLayout confirmCropLayout,
      @NonNull RelativeLayout cropperLayout, @NonNull CropImageView cropviewImage,
      @NonNull SeekBar sbZoomControl, @NonNull CustomFontTextView tvCameraRoll,
      @NonNull CustomFontTextView tvCropInstructions, @NonNull CustomFontTextView tvInstructions,
      @NonNull CustomFontTextView tvSoundRecognition) {
    this.rootView = rootView;
    this.aiBottomLayout = aiBottomLayout;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.btnCrop = btnCrop;
    this.btnSoundAutoRec = btnSoundAutoRec;
    this.cameraRollImage = cameraRollImage;
    this.cameraView = cameraView;
    this.confirmCropLayout = confirmCropLayout;
    this.cropperLayout = cropperLayout;
    this.cropviewImage = cropviewImage;
    this.sbZoomControl = sbZoomControl;
    this.tvCameraRoll = tvCameraRoll;
    this.tvCropInstructions = tvCropInstructions;
    this.tvInstructions = tvInstructions;
    this.tvSoundRecognition = tvSoundRecognition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes; use the
   * three-argument form when the view will go into a known ViewGroup.
   */
  @NonNull
  public static ActivityCameraFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent while still returning the layout root itself; with true, LayoutInflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_camera_flow, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraFlowBinding bind(@NonNull View rootView) {
    // Always holds the ID of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: a failed lookup breaks out past the return to the error path below, and the
    // block can only end by returning or breaking.
    missingId: {
      id = R.id.ai_bottom_layout;
      // findChildViewById is generic, so the result is cast to the declared type; a view with this
      // ID but of another class raises ClassCastException here instead of yielding null.
      LinearLayout aiBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiBottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if btn_camera is absent, id holds R.id.btn_camera when the
      // break happens, and btn_crop and later IDs are never checked.
      id = R.id.btn_camera;
      LinearLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_crop;
      MaterialButton btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_sound_auto_rec;
      ImageView btnSoundAutoRec = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundAutoRec == null) {
        break missingId;
      }

      id = R.id.cameraRollImage;
      CircleImageView cameraRollImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraRollImage == null) {
        break missingId;
      }

      id = R.id.camera_view;
      PreviewView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.confirm_crop_layout;
      LinearLayout confirmCropLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmCropLayout == null) {
        break missingId;
      }

      id = R.id.cropper_layout;
      RelativeLayout cropperLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropperLayout == null) {
        break missingId;
      }

      id = R.id.cropview_image;
      CropImageView cropviewImage = ViewBindings.findChildViewById(rootView, id);
      if (cropviewImage == null) {
        break missingId;
      }

      id = R.id.sb_zoom_control;
      SeekBar sbZoomControl = ViewBindings.findChildViewById(rootView, id);
      if (sbZoomControl == null) {
        break missingId;
      }

      id = R.id.tv_camera_roll;
      CustomFontTextView tvCameraRoll = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraRoll == null) {
        break missingId;
      }

      id = R.id.tv_crop_instructions;
      CustomFontTextView tvCropInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvCropInstructions == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      CustomFontTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_sound_recognition;
      CustomFontTextView tvSoundRecognition = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundRecognition == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another class fails with
      // ClassCastException even after every child was found.
      return new ActivityCameraFlowBinding((RelativeLayout) rootView, aiBottomLayout, btnBack,
          btnCamera, btnCrop, btnSoundAutoRec, cameraRollImage, cameraView, confirmCropLayout,
          cropperLayout, cropviewImage, sbZoomControl, tvCameraRoll, tvCropInstructions,
          tvInstructions, tvSoundRecognition);
    }
    // getResourceName turns the integer ID into its package:id/entry name, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it; it means the inflated layout does not
    // match this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
