/*
 * Binds a layout of three DrawableTextView children (c_tv_login_code, c_tv_login_pwd,
 * c_tv_login_quick) and a plain TextView c_tv_title under a ConstraintLayout root. inflate creates
 * the layout and delegates to bind. bind resolves the four views in a fixed order and builds the
 * binding only when none of them is null. The first absent view ends binding with a
 * NullPointerException that carries its resource name.
 */
package com.online.wuye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.online.wuye.R;
import com.online.wuye.widget.DrawableTextView;

public final class WidgetLoginTypesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be the layout's ConstraintLayout root, because bind casts to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView cTvLoginCode;

  @NonNull
  public final DrawableTextView cTvLoginPwd;

  @NonNull
  public final DrawableTextView cTvLoginQuick;

  @NonNull
  public final TextView cTvTitle;

  private WidgetLoginTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView cTvLoginCode, @NonNull DrawableTextView cTvLoginPwd,
      @NonNull DrawableTextView cTvLoginQuick, @NonNull TextView cTvTitle) {
    this.rootView = rootView;
    this.cTvLoginCode = cTvLoginCode;
    this.cTvLoginPwd = cTvLoginPwd;
    this.cTvLoginQuick = cTvLoginQuick;
    this.cTvTitle = cTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoginTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoginTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false resolves the root's layout attributes yet returns the root
    // itself for bind; addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_login_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoginTypesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c_tv_login_code;
      // findViewById is generic, so the result takes the declared type; a view with this ID but an
      // unrelated class fails here with ClassCastException rather than returning null.
      DrawableTextView cTvLoginCode = rootView.findViewById(id);
      if (cTvLoginCode == null) {
        break missingId;
      }

      id = R.id.c_tv_login_pwd;
      DrawableTextView cTvLoginPwd = rootView.findViewById(id);
      if (cTvLoginPwd == null) {
        break missingId;
      }

      id = R.id.c_tv_login_quick;
      DrawableTextView cTvLoginQuick = rootView.findViewById(id);
      if (cTvLoginQuick == null) {
        break missingId;
      }

      id = R.id.c_tv_title;
      TextView cTvTitle = rootView.findViewById(id);
      if (cTvTitle == null) {
        break missingId;
      }

      return new WidgetLoginTypesBinding((ConstraintLayout) rootView, cTvLoginCode, cTvLoginPwd,
          cTvLoginQuick, cTvTitle);
    }
    // Reached only through a break, when id holds the ID of the first absent view, for example
    // R.id.c_tv_title if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
