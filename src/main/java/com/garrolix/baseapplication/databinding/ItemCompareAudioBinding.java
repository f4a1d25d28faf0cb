/*
 * Binds the item_compare_audio layout, exposing its player images, custom progress bar and
 * progress line views, play control and comment text as typed fields under a LinearLayout root.
 * Both inflate overloads hand the inflated root to bind. Bind checks all five children in a fixed
 * order and only then calls the private constructor. The first missing child aborts with a
 * NullPointerException naming it, and the binding holds only these final references.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.SoundProgressBarView;
import com.garrolix.baseapplication.util.view.SoundProgressLineView;

public final class ItemCompareAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView birdPlayerImgDown;

  /**
   * Held as a SoundProgressBarView rather than an ImageView like birdPlayerImgDown, so callers get
   * that custom view's API directly.
   */
  @NonNull
  public final SoundProgressBarView birdPlayerImgUp;

  @NonNull
  public final SoundProgressLineView birdPlayerProgressLine;

  @NonNull
  public final ImageView btPlay;

  @NonNull
  public final AutoResizeTextView tvAudioComment;

  /**
   * Private: only bind calls it, after all five children were found, so every argument is
   * non-null.
   */
  private ItemCompareAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView birdPlayerImgDown, @NonNull SoundProgressBarView birdPlayerImgUp,
      @NonNull SoundProgressLineView birdPlayerProgressLine, @NonNull ImageView btPlay,
      @NonNull AutoResizeTextView tvAudioComment) {
    this.rootView = rootView;
    this.birdPlayerImgDown = birdPlayerImgDown;
    this.birdPlayerImgUp = birdPlayerImgUp;
    this.birdPlayerProgressLine = birdPlayerProgressLine;
    this.btPlay = btPlay;
    this.tvAudioComment = tvAudioComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompareAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached. Only a true attachToParent adds it to parent, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_compare_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go down image, up image, progress line, play, comment, and the first null breaks out
    // with id set to that view. For example, a missing bt_play leaves id as R.id.bt_play, and
    // tv_audio_comment is never searched.
    missingId: {
      id = R.id.bird_player_img_down;
      ImageView birdPlayerImgDown = ViewBindings.findChildViewById(rootView, id);
      if (birdPlayerImgDown == null) {
        break missingId;
      }

      id = R.id.bird_player_img_up;
      SoundProgressBarView birdPlayerImgUp = ViewBindings.findChildViewById(rootView, id);
      if (birdPlayerImgUp == null) {
        break missingId;
      }

      id = R.id.bird_player_progress_line;
      SoundProgressLineView birdPlayerProgressLine = ViewBindings.findChildViewById(rootView, id);
      if (birdPlayerProgressLine == null) {
        break missingId;
      }

      id = R.id.bt_play;
      ImageView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.tv_audio_comment;
      AutoResizeTextView tvAudioComment = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioComment == null) {
        break missingId;
      }

      return new ItemCompareAudioBinding((LinearLayout) rootView, birdPlayerImgDown,
          birdPlayerImgUp, birdPlayerProgressLine, btPlay, tvAudioComment);
    }
    // The resource name, in package:type/entry form, is what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
