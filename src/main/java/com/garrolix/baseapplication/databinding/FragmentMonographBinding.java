/*
 * Wraps an inflated fragment_monograph layout and exposes each of its 35 id'd child views as a
 * typed, non-null field, alongside the ConstraintLayout root. Control runs from inflate to bind to
 * the private constructor: inflate builds the view tree, bind looks up every view by id and either
 * returns a complete binding or throws, and the constructor only stores what bind found. A caller
 * that already holds an inflated view can skip inflate and call bind directly. All fields are
 * final and set once, so a binding never changes after bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.viewpagerdots.DotsIndicator;
import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.AutoResizeTextView;
import com.garrolix.baseapplication.util.view.CustomFontTextView;
import com.garrolix.baseapplication.util.view.SoundProgressBarView;
import com.garrolix.baseapplication.util.view.SoundProgressLineView;

public final class FragmentMonographBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, as ViewBinding requires; it is the same object
   * bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view whose XML id matches its name, found under the root by bind.
   * None can be null, because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final ImageButton action3d;

  @NonNull
  public final ImageButton actionEgg;

  @NonNull
  public final ImageButton actionMap;

  @NonNull
  public final ImageButton actionReference;

  @NonNull
  public final ImageButton actionSighting;

  @NonNull
  public final ImageButton actionSimilar;

  /**
   * Typed as Button, which is a TextView, while the other action fields are ImageButtons, which
   * are ImageViews; so this one carries text, not an image drawable.
   */
  @NonNull
  public final Button actionSimilarTxt;

  @NonNull
  public final ImageButton actionSounds;

  @NonNull
  public final ImageButton actionVideo;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageView birdPlayerImgDown;

  /**
   * Paired in name with birdPlayerImgDown but typed as SoundProgressBarView, not ImageView; both
   * are found by the same generic lookup.
   */
  @NonNull
  public final SoundProgressBarView birdPlayerImgUp;

  @NonNull
  public final SoundProgressLineView birdPlayerProgressLine;

  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final ImageView btCloseSound;

  @NonNull
  public final ImageView btPlay;

  @NonNull
  public final ImageView btRepeat;

  /**
   * Only stored here; this binding does not connect the indicator to viewPager, so whatever uses
   * the binding must do that.
   */
  @NonNull
  public final DotsIndicator dots;

  @NonNull
  public final ImageButton fillerWeight;

  @NonNull
  public final ImageButton home;

  @NonNull
  public final RecyclerView infoRecycler;

  @NonNull
  public final CustomFontTextView nameOne;

  @NonNull
  public final CustomFontTextView nameThree;

  @NonNull
  public final CustomFontTextView nameTwo;

  @NonNull
  public final ImageView plateImage;

  @NonNull
  public final ImageView plateImage2;

  @NonNull
  public final LinearLayout platesDivider;

  @NonNull
  public final ImageView preloadImg;

  @NonNull
  public final RecyclerView rvAudios;

  @NonNull
  public final LinearLayout soundBar;

  @NonNull
  public final LinearLayout soundPlayerLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AutoResizeTextView toolbarTitle;

  @NonNull
  public final AutoResizeTextView tvAudioComment;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that bind is the only way to build a binding, which keeps every field non-null.
   * Many parameters share a type (eleven ImageButtons, several ImageViews, LinearLayouts and
   * CustomFontTextViews), so swapped arguments still compile but wire the wrong views. The call in
   * bind must list them in exactly this order.
   */
  private FragmentMonographBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton action3d, @NonNull ImageButton actionEgg, @NonNull ImageButton actionMap,
      @NonNull ImageButton actionReference, @NonNull ImageButton actionSighting,
      @NonNull ImageButton actionSimilar, @NonNull Button actionSimilarTxt,
      @NonNull ImageButton actionSounds, @NonNull ImageButton actionVideo, @NonNull ImageButton back,
      @NonNull ImageView birdPlayerImgDown, @NonNull SoundProgressBarView birdPlayerImgUp,
      @NonNull SoundProgressLineView birdPlayerProgressLine, @NonNull LinearLayout bottomToolbar,
      @NonNull ImageView btCloseSound, @NonNull ImageView btPlay, @NonNull ImageView btRepeat,
      @NonNull DotsIndicator dots, @NonNull ImageButton fillerWeight, @NonNull ImageButton home,
      @NonNull RecyclerView infoRecycler, @NonNull CustomFontTextView nameOne,
      @NonNull CustomFontTextView nameThree, @NonNull CustomFontTextView nameTwo,
      @NonNull ImageView plateImage, @NonNull ImageView plateImage2,
      @NonNull LinearLayout platesDivider, @NonNull ImageView preloadImg,
      @NonNull RecyclerView rvAudios, @NonNull LinearLayout soundBar,
      @NonNull LinearLayout soundPlayerLayout, @NonNull RelativeLayout toolbar,
      @NonNull AutoResizeTextView toolbarTitle, @NonNull AutoResizeTextView tvAudioComment,
      @NonNull ViewPager viewPager) {
    // Plain assignments with no checks of their own, so the non-null guarantee rests entirely on
    // bind.
    this.rootView = rootView;
    this.action3d = action3d;
    this.actionEgg = actionEgg;
    this.actionMap = actionMap;
    this.actionReference = actionReference;
    this.actionSighting = actionSighting;
    this.actionSimilar = actionSimilar;
    this.actionSimilarTxt = actionSimilarTxt;
    this.actionSounds = actionSounds;
    this.actionVideo = actionVideo;
    this.back = back;
    this.birdPlayerImgDown = birdPlayerImgDown;
    this.birdPlayerImgUp = birdPlayerImgUp;
    this.birdPlayerProgressLine = birdPlayerProgressLine;
    this.bottomToolbar = bottomToolbar;
    this.btCloseSound = btCloseSound;
    this.btPlay = btPlay;
    this.btRepeat = btRepeat;
    this.dots = dots;
    this.fillerWeight = fillerWeight;
    this.home = home;
    this.infoRecycler = infoRecycler;
    this.nameOne = nameOne;
    this.nameThree = nameThree;
    this.nameTwo = nameTwo;
    this.plateImage = plateImage;
    this.plateImage2 = plateImage2;
    this.platesDivider = platesDivider;
    this.preloadImg = preloadImg;
    this.rvAudios = rvAudios;
    this.soundBar = soundBar;
    this.soundPlayerLayout = soundPlayerLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAudioComment = tvAudioComment;
    this.viewPager = viewPager;
  }

  /**
   * Returns the very view passed to bind, or the one inflate created, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout attributes that need a parent's LayoutParams type are
   * not turned into params.
   */
  @NonNull
  public static FragmentMonographBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent's type without adding it. Attaching is done separately below, because
    // inflating with attachToRoot true returns the parent instead of the layout root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.fragment_monograph, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added before bind runs, so
    // a missing-view exception still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in field order and stops at the first one that is absent. For example, if
   * action_map is missing, id holds R.id.action_map and the message names it, even if later ids
   * are missing too. findChildViewById searches only the root's children, so an id on the root
   * itself is never matched.
   */
  @NonNull
  public static FragmentMonographBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labeled block sends every failed lookup to one shared error path without nesting. Normal
    // completion always returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // id is reassigned before each lookup, so at any break it names the view that was not found.
      id = R.id.action_3d;
      // findChildViewById is generic, so the cast to ImageButton happens on assignment. A view
      // that has this id but a different type throws ClassCastException here instead of reaching
      // the missing-view message.
      ImageButton action3d = ViewBindings.findChildViewById(rootView, id);
      if (action3d == null) {
        break missingId;
      }

      id = R.id.action_egg;
      ImageButton actionEgg = ViewBindings.findChildViewById(rootView, id);
      if (actionEgg == null) {
        break missingId;
      }

      id = R.id.action_map;
      ImageButton actionMap = ViewBindings.findChildViewById(rootView, id);
      if (actionMap == null) {
        break missingId;
      }

      id = R.id.action_reference;
      ImageButton actionReference = ViewBindings.findChildViewById(rootView, id);
      if (actionReference == null) {
        break missingId;
      }

      id = R.id.action_sighting;
      ImageButton actionSighting = ViewBindings.findChildViewById(rootView, id);
      if (actionSighting == null) {
        break missingId;
      }

      id = R.id.action_similar;
      ImageButton actionSimilar = ViewBindings.findChildViewById(rootView, id);
      if (actionSimilar == null) {
        break missingId;
      }

      id = R.id.action_similar_txt;
      Button actionSimilarTxt = ViewBindings.findChildViewById(rootView, id);
      if (actionSimilarTxt == null) {
        break missingId;
      }

      id = R.id.action_sounds;
      ImageButton actionSounds = ViewBindings.findChildViewById(rootView, id);
      if (actionSounds == null) {
        break missingId;
      }

      id = R.id.action_video;
      ImageButton actionVideo = ViewBindings.findChildViewById(rootView, id);
      if (actionVideo == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      // The ids mix naming styles (bottomToolbar next to bt_close_sound), so the XML id cannot
      // always be read straight from the field name.
      id = R.id.bottomToolbar;
      LinearLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.bt_close_sound;
      ImageView btCloseSound = ViewBindings.findChildViewById(rootView, id);
      if (btCloseSound == null) {
        break missingId;
      }

      id = R.id.bt_play;
      ImageView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.bt_repeat;
      ImageView btRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btRepeat == null) {
        break missingId;
      }

      id = R.id.dots;
      DotsIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.filler_weight;
      ImageButton fillerWeight = ViewBindings.findChildViewById(rootView, id);
      if (fillerWeight == null) {
        break missingId;
      }

      id = R.id.home;
      ImageButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.infoRecycler;
      RecyclerView infoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (infoRecycler == null) {
        break missingId;
      }

      id = R.id.name_one;
      CustomFontTextView nameOne = ViewBindings.findChildViewById(rootView, id);
      if (nameOne == null) {
        break missingId;
      }

      id = R.id.name_three;
      CustomFontTextView nameThree = ViewBindings.findChildViewById(rootView, id);
      if (nameThree == null) {
        break missingId;
      }

      id = R.id.name_two;
      CustomFontTextView nameTwo = ViewBindings.findChildViewById(rootView, id);
      if (nameTwo == null) {
        break missingId;
      }

      id = R.id.plateImage;
      ImageView plateImage = ViewBindings.findChildViewById(rootView, id);
      if (plateImage == null) {
        break missingId;
      }

      id = R.id.plateImage2;
      ImageView plateImage2 = ViewBindings.findChildViewById(rootView, id);
      if (plateImage2 == null) {
        break missingId;
      }

      id = R.id.platesDivider;
      LinearLayout platesDivider = ViewBindings.findChildViewById(rootView, id);
      if (platesDivider == null) {
        break missingId;
      }

      id = R.id.preload_img;
      ImageView preloadImg = ViewBindings.findChildViewById(rootView, id);
      if (preloadImg == null) {
        break missingId;
      }

      id = R.id.rv_audios;
      RecyclerView rvAudios = ViewBindings.findChildViewById(rootView, id);
      if (rvAudios == null) {
        break missingId;
      }

      id = R.id.soundBar;
      LinearLayout soundBar = ViewBindings.findChildViewById(rootView, id);
      if (soundBar == null) {
        break missingId;
      }

      id = R.id.soundPlayerLayout;
      LinearLayout soundPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundPlayerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AutoResizeTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_audio_comment;
      AutoResizeTextView tvAudioComment = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioComment == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All 35 lookups have succeeded at this point. The cast of the root to ConstraintLayout
      // happens only now, so a root of another type passes every lookup and then throws
      // ClassCastException.
      return new FragmentMonographBinding((ConstraintLayout) rootView, action3d, actionEgg,
          actionMap, actionReference, actionSighting, actionSimilar, actionSimilarTxt, actionSounds,
          actionVideo, back, birdPlayerImgDown, birdPlayerImgUp, birdPlayerProgressLine,
          bottomToolbar, btCloseSound, btPlay, btRepeat, dots, fillerWeight, home, infoRecycler,
          nameOne, nameThree, nameTwo, plateImage, plateImage2, platesDivider, preloadImg, rvAudios,
          soundBar, soundPlayerLayout, toolbar, toolbarTitle, tvAudioComment, viewPager);
    }
    // getResourceName turns the int id into its package:type/entry form, such as
    // com.garrolix.baseapplication:id/action_map, so the message shows the XML id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a caller that wants to handle a missing view must catch
    // that type; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
