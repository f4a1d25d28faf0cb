/*
 * Binds the activity_monograph layout, whose RelativeLayout root holds a fragment container and
 * two transition views, into one object with typed fields. The inflate overloads create the tree
 * and hand it to bind, which checks the three ids in order and throws naming the first one
 * missing.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class ActivityMonographBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentMonograph;

  @NonNull
  public final ImageView transitionImage;

  @NonNull
  public final LinearLayout transitionToolbar;

  private ActivityMonographBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentMonograph, @NonNull ImageView transitionImage,
      @NonNull LinearLayout transitionToolbar) {
    this.rootView = rootView;
    this.fragmentMonograph = fragmentMonograph;
    this.transitionImage = transitionImage;
    this.transitionToolbar = transitionToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonographBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams for that parent while
    // keeping the returned view the layout root; a null parent combined with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_monograph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonographBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_monograph;
      FragmentContainerView fragmentMonograph = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMonograph == null) {
        break missingId;
      }

      // These two ids are camelCase in the layout, unlike fragment_monograph, so the R.id names
      // here must match the XML spelling exactly.
      id = R.id.transitionImage;
      ImageView transitionImage = ViewBindings.findChildViewById(rootView, id);
      if (transitionImage == null) {
        break missingId;
      }

      id = R.id.transitionToolbar;
      LinearLayout transitionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transitionToolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups pass; a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ActivityMonographBinding((RelativeLayout) rootView, fragmentMonograph,
          transitionImage, transitionToolbar);
    }
    // Example: with transitionImage absent, id still holds R.id.transitionImage when the block
    // exits, so the message names that id even if transitionToolbar is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
