/*
 * Connects ManageSlidersActivity to its layout: fills mRecyclerView and makes the fab call
 * chooseImage, after the BaseActivity binding does its own setup. unbind undoes this and may run
 * only once, because a second call throws.
 */
package com.velnovo.emenuadmin.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnovo.emenuadmin.R;

public class ManageSlidersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManageSlidersActivity target;

  private View fabView;

  @UiThread
  public ManageSlidersActivity_ViewBinding(ManageSlidersActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageSlidersActivity_ViewBinding(final ManageSlidersActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "method 'chooseImage'");
    fabView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so the gallery is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImage();
      }
    });
  }

  @Override
  public void unbind() {
    ManageSlidersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // The listener is removed so the view no longer refers to the activity, and only then is the
    // field cleared.
    fabView.setOnClickListener(null);
    fabView = null;

    super.unbind();
  }
}
