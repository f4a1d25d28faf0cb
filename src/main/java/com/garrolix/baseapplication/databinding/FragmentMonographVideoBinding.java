/*
 * Binds the fragment_monograph_video layout, exposing its RelativeLayout root plus a back button,
 * an ExoPlayer PlayerView, a comment text view and a progress bar as non-null fields. inflate
 * creates the view tree and hands it to bind, which resolves the four ids in order and throws on
 * the first one that is absent; only then does the private constructor store them.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class FragmentMonographVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Holds only the view; no player is created or attached here.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final CustomFontTextView tvComment;

  @NonNull
  public final ProgressBar videoProgress;

  private FragmentMonographVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull PlayerView playerView,
      @NonNull CustomFontTextView tvComment, @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.playerView = playerView;
    this.tvComment = tvComment;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonographVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonographVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned View is the layout root that bind
    // expects, with params matched to the parent's type.
    View root = inflater.inflate(R.layout.fragment_monograph_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonographVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports when several are missing.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      CustomFontTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all lookups, so a root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new FragmentMonographVideoBinding((RelativeLayout) rootView, btnBack, playerView,
          tvComment, videoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
