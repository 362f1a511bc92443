/*
 * Unbinder for BaseActivity. It holds the target only so unbind can tell whether it has already
 * run.
 */
package com.velnovo.emenuadmin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * BaseActivity binds no views itself; this is the root the screens' bindings extend.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, as in the screens' bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes the next unbind throw.
    target = null;
  }
}
