/*
 * Binds ManageOfferActivity's form views and its two click handlers, on top of the base activity
 * bindings. The constructor assigns the offer id label, title and description fields, active
 * checkbox and image view into the activity. It hooks debounced listeners to the image, which
 * calls chooseImage, and to the save button, which calls save. unbind nulls those fields, removes
 * both listeners and then clears the base bindings; it throws if the bindings are already cleared.
 */
package com.velnovo.emenuadmin.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnovo.emenuadmin.R;

public class ManageOfferActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ManageOfferActivity target;

  private View imgView;
  private View btnSaveView;

  @UiThread
  public ManageOfferActivity_ViewBinding(ManageOfferActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageOfferActivity_ViewBinding(final ManageOfferActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvOfferId = Utils.findRequiredViewAsType(source, R.id.tvOfferId, "field 'tvOfferId'", TextView.class);
    target.etOfferTitle = Utils.findRequiredViewAsType(source, R.id.et_offer_title, "field 'etOfferTitle'", EditText.class);
    target.etOfferDesc = Utils.findRequiredViewAsType(source, R.id.et_offer_desc, "field 'etOfferDesc'", EditText.class);
    target.cbActive = Utils.findRequiredViewAsType(source, R.id.cb_active, "field 'cbActive'", CheckBox.class);
    // The image view is found once, cast into the field and given the chooseImage listener, so one
    // view serves both roles.
    view = Utils.findRequiredView(source, R.id.img, "field 'imageView' and method 'chooseImage'");
    target.imageView = Utils.castView(view, R.id.img, "field 'imageView'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImage();
      }
    });
    // The save button is kept only in this binding, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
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
    ManageOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOfferId = null;
    target.etOfferTitle = null;
    target.etOfferDesc = null;
    target.cbActive = null;
    target.imageView = null;

    // Listeners are detached before the references are dropped, so the views no longer point to
    // the activity.
    imgView.setOnClickListener(null);
    imgView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
