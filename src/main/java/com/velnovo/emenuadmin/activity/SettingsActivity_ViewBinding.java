package com.velnovo.emenuadmin.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnovo.emenuadmin.R;

/**
 * Binds the colour swatch and seven click targets on top of what BaseActivity_ViewBinding binds.
 */
public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  private View view2131230939;

  private View view2131230940;

  private View view2131230941;

  private View view2131230942;

  private View view2131230938;

  private View view2131230943;

  private View view2131230937;

  private View view2131230936;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Bound as a plain View with no cast, so any view type with id vwColor fits.
    target.colorView = Utils.findRequiredView(source, R.id.vwColor, "field 'colorView'");
    // The local variable is reused for every target; each one's own field keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tvManageCategories, "method 'manageCategories'");
    view2131230939 = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageCategories();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManageOffer1, "method 'manageOffer1'");
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageOffer1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManageOffer2, "method 'manageOffer2'");
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageOffer2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManageOffer3, "method 'manageOffer3'");
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageOffer3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangePassword, "method 'changePassword'");
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManageSliders, "method 'manageSliders'");
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageSliders();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeLogo, "method 'changeLogo'");
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeColor, "method 'changeColor'");
    view2131230936 = view;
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
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorView = null;

    // Clearing each listener drops the activity reference held by its anonymous callback.
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;

    // The base binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
