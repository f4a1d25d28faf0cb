/*
 * Holds typed references to the views of the in-app product row layout: a RelativeLayout root, a
 * LinearLayout for the sales tag, and three text views for price, title and sales-tag text. There
 * are two ways in. The inflate methods create the layout and then hand its root to bind, while
 * bind alone wraps a view that was inflated elsewhere. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. A returned instance therefore never has
 * a null view field.
 */
package com.garrolix.baseapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolix.baseapplication.R;
import com.garrolix.baseapplication.util.view.CustomFontTextView;

public final class ItemInAppProductChildBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSalesTag;

  @NonNull
  public final CustomFontTextView tvIapPrice;

  @NonNull
  public final CustomFontTextView tvIapTitle;

  @NonNull
  public final CustomFontTextView tvSalesTag;

  private ItemInAppProductChildBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSalesTag, @NonNull CustomFontTextView tvIapPrice,
      @NonNull CustomFontTextView tvIapTitle, @NonNull CustomFontTextView tvSalesTag) {
    this.rootView = rootView;
    this.llSalesTag = llSalesTag;
    this.tvIapPrice = tvIapPrice;
    this.tvIapTitle = tvIapTitle;
    this.tvSalesTag = tvSalesTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInAppProductChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInAppProductChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root
    // rather than the parent. Attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.item_in_app_product_child, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInAppProductChildBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view being looked for. A null result breaks out of this
    // block with id still naming that view. For example, if tv_iap_price is absent, the search
    // stops there and tv_iap_title is never looked up.
    missingId: {
      id = R.id.ll_sales_tag;
      LinearLayout llSalesTag = ViewBindings.findChildViewById(rootView, id);
      if (llSalesTag == null) {
        break missingId;
      }

      id = R.id.tv_iap_price;
      CustomFontTextView tvIapPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvIapPrice == null) {
        break missingId;
      }

      id = R.id.tv_iap_title;
      CustomFontTextView tvIapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIapTitle == null) {
        break missingId;
      }

      id = R.id.tv_sales_tag;
      CustomFontTextView tvSalesTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesTag == null) {
        break missingId;
      }

      // The root must actually be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemInAppProductChildBinding((RelativeLayout) rootView, llSalesTag, tvIapPrice,
          tvIapTitle, tvSalesTag);
    }
    // Converts the numeric id of the first missing view into its full resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
