/*
 * Wires HomeFragment's views for Butter Knife. The constructor looks up the address text and the
 * banner image and stores them in the fragment's fields. It then finds each of the fifteen
 * clickable views, keeps it in a field and gives it a debounced listener that forwards to
 * HomeFragment.onClick. unbind reverses all of this: it clears the fragment's view fields, removes
 * each listener and drops the view references. The constructor needs the inflated layout, and
 * unbind may run only once.
 */
package com.zalmedor.jinjinfinancial.modules.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * Each view field here is held only so that unbind can remove its listener; the fragment itself
   * never receives these views.
   */
  private View viewCompanyRegistry;

  private View viewDeclareDutiable;

  private View viewCompanyConversion;

  private View viewCompanyCancellation;

  private View viewConversionPersonnel;

  private View viewConversionName;

  private View viewRemoveAbnormal;

  private View viewChangeOfBusinessAddress;

  private View viewSelfEmployedRegistration;

  private View viewZeroDeclarationForSmallTaxpayers;

  private View viewDeclareSmall;

  private View viewDeclareMiddle;

  private View viewMoreService;

  private View viewProxyAuth;

  private View viewAccountantAuth;

  /**
   * source is the inflated root. findRequiredView and findRequiredViewAsType throw if an id is
   * missing or a view has the wrong type, and the message names the field or method that needed
   * it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup, and its value is copied into the matching field before
    // the next lookup overwrites it.
    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_registry, "method 'onClick'");
    viewCompanyRegistry = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once and does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so HomeFragment.onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_declare_dutiable, "method 'onClick'");
    viewDeclareDutiable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_conversion, "method 'onClick'");
    viewCompanyConversion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_cancellation, "method 'onClick'");
    viewCompanyCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_conversion_personnel, "method 'onClick'");
    viewConversionPersonnel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_conversion_name, "method 'onClick'");
    viewConversionName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remove_abnormal, "method 'onClick'");
    viewRemoveAbnormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_of_business_address, "method 'onClick'");
    viewChangeOfBusinessAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self_employed_registration, "method 'onClick'");
    viewSelfEmployedRegistration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zero_declaration_for_small_taxpayers, "method 'onClick'");
    viewZeroDeclarationForSmallTaxpayers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_declare_small, "method 'onClick'");
    viewDeclareSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_declare_middle, "method 'onClick'");
    viewDeclareMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_service, "method 'onClick'");
    viewMoreService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_proxy_auth, "method 'onClick'");
    viewProxyAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the fifteen bindings, and all of them share the same forwarding body.
    view = Utils.findRequiredView(source, R.id.cl_accountant_auth, "method 'onClick'");
    viewAccountantAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws instead of failing later on null fields. target is cleared first, and the
   * local copy then nulls the fragment's view fields, so the fragment keeps no views once its
   * layout is gone.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.ivBanner = null;

    // Removing each listener also drops that anonymous listener's hold on the fragment before the
    // view field is cleared.
    viewCompanyRegistry.setOnClickListener(null);
    viewCompanyRegistry = null;
    viewDeclareDutiable.setOnClickListener(null);
    viewDeclareDutiable = null;
    viewCompanyConversion.setOnClickListener(null);
    viewCompanyConversion = null;
    viewCompanyCancellation.setOnClickListener(null);
    viewCompanyCancellation = null;
    viewConversionPersonnel.setOnClickListener(null);
    viewConversionPersonnel = null;
    viewConversionName.setOnClickListener(null);
    viewConversionName = null;
    viewRemoveAbnormal.setOnClickListener(null);
    viewRemoveAbnormal = null;
    viewChangeOfBusinessAddress.setOnClickListener(null);
    viewChangeOfBusinessAddress = null;
    viewSelfEmployedRegistration.setOnClickListener(null);
    viewSelfEmployedRegistration = null;
    viewZeroDeclarationForSmallTaxpayers.setOnClickListener(null);
    viewZeroDeclarationForSmallTaxpayers = null;
    viewDeclareSmall.setOnClickListener(null);
    viewDeclareSmall = null;
    viewDeclareMiddle.setOnClickListener(null);
    viewDeclareMiddle = null;
    viewMoreService.setOnClickListener(null);
    viewMoreService = null;
    viewProxyAuth.setOnClickListener(null);
    viewProxyAuth = null;
    viewAccountantAuth.setOnClickListener(null);
    viewAccountantAuth = null;
  }
}
