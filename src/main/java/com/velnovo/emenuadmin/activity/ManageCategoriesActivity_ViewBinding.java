/*
 * Binds ManageCategoriesActivity's recycler view field from its layout, on top of the base
 * bindings, and clears it again in unbind, which throws if called twice.
 */
package com.velnovo.emenuadmin.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.velnovo.emenuadmin.R;

public class ManageCategoriesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManageCategoriesActivity target;

  @UiThread
  public ManageCategoriesActivity_ViewBinding(ManageCategoriesActivity target) {
    // The window's decor view is the root searched for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageCategoriesActivity_ViewBinding(ManageCategoriesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no recyclerView id, or if the view there is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ManageCategoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
