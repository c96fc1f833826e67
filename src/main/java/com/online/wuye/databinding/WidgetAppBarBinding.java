/*
 * Wraps the app-bar layout, which holds an ImageView and two TextViews (iv_navi, tv_func,
 * tv_title) under a ConstraintLayout root. inflate builds the layout and passes its root to bind.
 * bind finds the three children by ID and either constructs the binding or throws a
 * NullPointerException naming the absent child.
 */
package com.online.wuye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.online.wuye.R;

public final class WidgetAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNavi;

  @NonNull
  public final TextView tvFunc;

  @NonNull
  public final TextView tvTitle;

  private WidgetAppBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNavi,
      @NonNull TextView tvFunc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNavi = ivNavi;
    this.tvFunc = tvFunc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: nothing is attached, and the root's layout attributes have no parent to
    // resolve against, so callers add getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root instead of parent; the addView below does
    // the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAppBarBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets a break carry the missing view's ID out of the block to
    // the error path.
    missingId: {
      id = R.id.iv_navi;
      ImageView ivNavi = rootView.findViewById(id);
      if (ivNavi == null) {
        break missingId;
      }

      id = R.id.tv_func;
      TextView tvFunc = rootView.findViewById(id);
      if (tvFunc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetAppBarBinding((ConstraintLayout) rootView, ivNavi, tvFunc, tvTitle);
    }
    // For example, a tree lacking tv_func breaks at the second check with id set to R.id.tv_func,
    // and that ID's full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
