/*
 * Wires EditItemActivity's view fields and click handlers to its layout, on top of the bindings
 * BaseActivity_ViewBinding sets up. The constructor looks up each view by id and assigns it into
 * the activity's fields. It attaches debounced click listeners that call chooseImage, delete and
 * save, and keeps those clickable views in its own fields. unbind undoes this: it nulls the
 * activity's fields, detaches the listeners and then lets the base class clear its own bindings.
 */
package com.velnovo.emenuadmin.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnovo.emenuadmin.R;

public class EditItemActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditItemActivity target;

  private View imgView;
  private View imgDeleteView;
  private View btnSaveView;

  @UiThread
  public EditItemActivity_ViewBinding(EditItemActivity target) {
    // With no root given, the window's decor view is the root searched for every id, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditItemActivity_ViewBinding(final EditItemActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rvCategories, "field 'rvCategories'", RecyclerView.class);
    target.etItemName = Utils.findRequiredViewAsType(source, R.id.et_item_name, "field 'etItemName'", EditText.class);
    target.etItemShortDescription = Utils.findRequiredViewAsType(source, R.id.et_short_description, "field 'etItemShortDescription'", EditText.class);
    target.etItemLongDescription = Utils.findRequiredViewAsType(source, R.id.et_long_description, "field 'etItemLongDescription'", EditText.class);
    target.etItemPrice = Utils.findRequiredViewAsType(source, R.id.et_item_price, "field 'etItemPrice'", EditText.class);
    target.etItemPriority = Utils.findRequiredViewAsType(source, R.id.et_item_priority, "field 'etItemPriority'", EditText.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tv_item_id, "field 'tvItemId'", TextView.class);
    // The img view is both a field and a click target, so it is found once, cast into the field,
    // and then given the chooseImage listener.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'chooseImage'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one is
    // processed, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImage();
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
    EditItemActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
    target.etItemName = null;
    target.etItemShortDescription = null;
    target.etItemLongDescription = null;
    target.etItemPrice = null;
    target.etItemPriority = null;
    target.tvItemId = null;
    target.img = null;

    // The listeners capture the activity, so they are removed before the view references are
    // dropped.
    imgView.setOnClickListener(null);
    imgView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
