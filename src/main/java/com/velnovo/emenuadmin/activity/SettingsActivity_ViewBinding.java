/*
 * Links SettingsActivity to its layout. It fills colorView and gives each of eight rows a click
 * listener that calls the matching handler, after the BaseActivity binding's own setup. Every view
 * is looked up by id, and a missing id raises an exception naming the field or method. Each
 * clickable view is kept in a field so unbind can detach its listener. unbind then clears the
 * activity reference and the fields and passes on to the parent, and a second call throws.
 */
package com.velnovo.emenuadmin.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnovo.emenuadmin.R;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the seven fields below serve the same
   * purpose for their rows.
   */
  private View tvManageCategoriesView;

  private View tvManageOffer1View;

  private View tvManageOffer2View;

  private View tvManageOffer3View;

  private View tvChangePasswordView;

  private View tvManageSlidersView;

  private View tvChangeLogoView;

  private View tvChangeColorView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    // The parent binding runs first, so BaseActivity's views are bound before this class's.
    super(target, source);

    this.target = target;

    // One local is reused for each lookup, and its value is copied into the matching field before
    // the next lookup overwrites it.
    View view;
    // Bound as a plain View because the swatch is only given a background color, so no type cast
    // is needed.
    target.colorView = Utils.findRequiredView(source, R.id.vwColor, "field 'colorView'");
    view = Utils.findRequiredView(source, R.id.tvManageCategories, "method 'manageCategories'");
    tvManageCategoriesView = view;
    // The debouncing listener ignores a repeat tap that comes before the previous click was
    // handled, so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageCategories();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManageOffer1, "method 'manageOffer1'");
    tvManageOffer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageOffer1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManageOffer2, "method 'manageOffer2'");
    tvManageOffer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageOffer2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManageOffer3, "method 'manageOffer3'");
    tvManageOffer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageOffer3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangePassword, "method 'changePassword'");
    tvChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManageSliders, "method 'manageSliders'");
    tvManageSlidersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageSliders();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeLogo, "method 'changeLogo'");
    tvChangeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeColor, "method 'changeColor'");
    tvChangeColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeColor();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A null target means the bindings were already released, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorView = null;

    // Listeners are removed before the fields are cleared, so the views no longer hold references
    // to the activity.
    tvManageCategoriesView.setOnClickListener(null);
    tvManageCategoriesView = null;
    tvManageOffer1View.setOnClickListener(null);
    tvManageOffer1View = null;
    tvManageOffer2View.setOnClickListener(null);
    tvManageOffer2View = null;
    tvManageOffer3View.setOnClickListener(null);
    tvManageOffer3View = null;
    tvChangePasswordView.setOnClickListener(null);
    tvChangePasswordView = null;
    tvManageSlidersView.setOnClickListener(null);
    tvManageSlidersView = null;
    tvChangeLogoView.setOnClickListener(null);
    tvChangeLogoView = null;
    tvChangeColorView.setOnClickListener(null);
    tvChangeColorView = null;

    // The parent's unbind runs last and clears BaseActivity's bindings.
    super.unbind();
  }
}
