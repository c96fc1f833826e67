/*
 * Gives typed access to the two text views tv_address and tv_address_detail under a LinearLayout
 * root. Both inflate overloads end in bind, which requires both views and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.online.wuye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.online.wuye.R;

public final class LayoutPoiResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDetail;

  private LayoutPoiResultBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressDetail) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvAddressDetail = tvAddressDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than parent, so bind gets the layout root;
    // parent is still passed so the root's layout attributes resolve, and it must be non-null when
    // attaching.
    View root = inflater.inflate(R.layout.layout_poi_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoiResultBinding bind(@NonNull View rootView) {
    int id;
    // tv_address is looked up before tv_address_detail, so if both are missing the message names
    // tv_address, because the first break leaves its ID in id.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = rootView.findViewById(id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the bound tree's root to be one; any other root type
      // throws ClassCastException here.
      return new LayoutPoiResultBinding((LinearLayout) rootView, tvAddress, tvAddressDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
