/*
 * Connects EditCategoryActivity's layout views and click handlers for Butter Knife. The
 * constructor finds each required view by id under a root view, stores it in the activity's
 * fields, and sets debouncing click listeners that call showImageChooser, delete and save. The
 * clickable views are kept so that unbind can remove their listeners, null the activity fields and
 * then clear the base bindings. A second unbind throws.
 */
package com.velnovo.emenuadmin.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnovo.emenuadmin.R;

public class EditCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private EditCategoryActivity target;

  private View imgView;
  private View imgDeleteView;
  private View btnSaveView;

  @UiThread
  public EditCategoryActivity_ViewBinding(EditCategoryActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCategoryActivity_ViewBinding(final EditCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etCategoryName = Utils.findRequiredViewAsType(source, R.id.et_category_name, "field 'etCategoryName'", EditText.class);
    target.tvCategoryId = Utils.findRequiredViewAsType(source, R.id.tv_category_id, "field 'tvCategoryId'", TextView.class);
    target.etPriority = Utils.findRequiredViewAsType(source, R.id.et_priority, "field 'etPriority'", EditText.class);
    // img is both a bound field and a click target, so it is found once, cast for the field, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'showImageChooser'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // The debouncing listener passes taps on to the activity handler through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImageChooser();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'delete'");
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'save'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    EditCategoryActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCategoryName = null;
    target.tvCategoryId = null;
    target.etPriority = null;
    target.img = null;

    imgView.setOnClickListener(null);
    imgView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // The base bindings are cleared last, after this class has released its own views.
    super.unbind();
  }
}
