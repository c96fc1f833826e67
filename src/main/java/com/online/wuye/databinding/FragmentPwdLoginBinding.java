/*
 * Exposes the views of the password-login layout as typed fields. inflate builds the layout and
 * passes its root to bind, and bind can also be used on a tree inflated elsewhere. bind looks up
 * all seven required children and throws a NullPointerException naming the first absent one, so a
 * returned instance never holds a null field.
 */
package com.online.wuye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.online.wuye.R;
import com.online.wuye.widget.LoginTypeLayout;

public final class FragmentPwdLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final LoginTypeLayout layoutLogin;

  @NonNull
  public final TextView tvProtocol;

  private FragmentPwdLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull EditText etPhone, @NonNull EditText etPwd,
      @NonNull ImageView ivBack, @NonNull ImageView ivProtocol,
      @NonNull LoginTypeLayout layoutLogin, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivBack = ivBack;
    this.ivProtocol = ivProtocol;
    this.layoutLogin = layoutLogin;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the result stays detached, and its root layout parameters are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; false returns the inflated root for bind,
    // and addView attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pwd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPwdLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById, so breaking out keeps the ID of the missing view for the
    // message below; only falling through all seven checks reaches the constructor.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      ImageView ivProtocol = rootView.findViewById(id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LoginTypeLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new FragmentPwdLoginBinding((ConstraintLayout) rootView, btnLogin, etPhone, etPwd,
          ivBack, ivProtocol, layoutLogin, tvProtocol);
    }
    // For example, without et_pwd the third lookup breaks with id equal to R.id.et_pwd, and
    // getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
