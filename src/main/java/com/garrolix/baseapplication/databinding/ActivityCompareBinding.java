/*
 * Binds the activity_compare layout, a LinearLayout root holding one required
 * FragmentContainerView. inflate builds the view tree and passes it to bind, and bind alone wraps
 * a tree inflated elsewhere. If compare_fragment is absent, bind throws a NullPointerException
 * that names it.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;

public final class ActivityCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView compareFragment;

  private ActivityCompareBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView compareFragment) {
    this.rootView = rootView;
    this.compareFragment = compareFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned and given LayoutParams from parent;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompareBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.compare_fragment;
      FragmentContainerView compareFragment = ViewBindings.findChildViewById(rootView, id);
      if (compareFragment == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another class throws ClassCastException.
      return new ActivityCompareBinding((LinearLayout) rootView, compareFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
