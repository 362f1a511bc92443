/*
 * Binds RegisterActivity's four text fields by id and makes the sign-up button call register. Each
 * lookup throws if its id is absent from the layout, and the message names the field or method.
 * unbind clears the fields and the button listener, and it throws if run a second time. Unlike the
 * other bindings here, it has no parent binding to chain to.
 */
package com.velnovo.emenuadmin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnovo.emenuadmin.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View signUpView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etRestaurantName = Utils.findRequiredViewAsType(source, R.id.etRestaurantName, "field 'etRestaurantName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    // The description string names the target method, so a missing button gives a readable error.
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'register'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRestaurantName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;

    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
