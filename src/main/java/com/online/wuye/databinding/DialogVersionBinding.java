/*
 * View binding for dialog_version that holds the LinearLayout root, the btnUpdate button and the
 * tvContent text. Both inflate overloads end in bind. bind checks btn_update first and then
 * tv_content, and throws naming the first id it cannot find.
 */
package com.online.wuye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.online.wuye.R;

/**
 * Binding for dialog_version: a LinearLayout root with btnUpdate, tvContent.
 */
public final class DialogVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView tvContent;

  private DialogVersionBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent's layout params apply; it is added to the
    // parent only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block to the shared throw; finding both views
    // leads to the return.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      // The id is reassigned before this lookup, so a missing tv_content is reported by its own
      // name.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails.
      return new DialogVersionBinding((LinearLayout) rootView, btnUpdate, tvContent);
    }
    // Resolves the last attempted id into its resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
