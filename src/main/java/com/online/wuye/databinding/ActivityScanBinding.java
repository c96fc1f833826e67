/*
 * View binding for activity_scan that holds the FrameLayout root plus the ivLight image and the
 * layoutContent frame. Both inflate overloads go through bind. bind looks up ivLight and then
 * layoutContent, and stops at the first one missing.
 */
package com.online.wuye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.online.wuye.R;

/**
 * Binding for activity_scan: a FrameLayout root with ivLight, layoutContent.
 */
public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final FrameLayout layoutContent;

  private ActivityScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLight, @NonNull FrameLayout layoutContent) {
    this.rootView = rootView;
    this.ivLight = ivLight;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so layout params come from the parent; the root is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path below reports exactly the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block; only when both views exist does control
    // reach the return.
    missingId: {
      id = R.id.iv_light;
      ImageView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      // Looked up only after ivLight was found, so a layout missing both views reports iv_light.
      id = R.id.layout_content;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      return new ActivityScanBinding((FrameLayout) rootView, ivLight, layoutContent);
    }
    // getResourceName gives the readable package:id/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
