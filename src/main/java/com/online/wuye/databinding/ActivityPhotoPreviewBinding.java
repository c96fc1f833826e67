/*
 * View binding for activity_photo_preview that holds the FrameLayout root with the ivFinish image,
 * the pagerPhoto ViewPager and the tvIndex text. Both inflate overloads end in bind. bind looks
 * the children up by id in a fixed order and throws on the first one it cannot find.
 */
package com.online.wuye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewpager.widget.ViewPager;

import com.online.wuye.R;

/**
 * Binding for activity_photo_preview: a FrameLayout root with ivFinish, pagerPhoto, tvIndex.
 */
public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ViewPager pagerPhoto;

  @NonNull
  public final TextView tvIndex;

  private ActivityPhotoPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFinish, @NonNull ViewPager pagerPhoto, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.pagerPhoto = pagerPhoto;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply; the root is added by hand
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; reaching
    // the return means all three views were found.
    missingId: {
      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.pager_photo;
      ViewPager pagerPhoto = rootView.findViewById(id);
      if (pagerPhoto == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityPhotoPreviewBinding((FrameLayout) rootView, ivFinish, pagerPhoto, tvIndex);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
