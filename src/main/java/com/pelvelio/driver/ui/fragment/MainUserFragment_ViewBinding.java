/*
 * Wires MainUserFragment's views by id: display views only get a field, while eight clickable
 * views get a field plus a click listener that calls the fragment's matching handler method. Each
 * clickable view is also kept in a private field of this object so that unbind can detach its
 * listener later. The constructor needs the already inflated layout as source. unbind clears the
 * fragment's fields, then removes every listener and drops the kept views. A missing view or a
 * view of the wrong type makes the constructor throw.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class MainUserFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null on unbind so that a second unbind can be detected.
   */
  private MainUserFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view; the same holds for
   * the seven view fields below.
   */
  private View tvGuideView;

  private View tvCriterionView;

  private View tvCheckTruckView;

  private View btnLogoutView;

  private View tvVersionView;

  private View tvPrivacyView;

  private View tvPrivatePhoneView;

  private View tvWorkPhoneView;

  /**
   * target is final so that the anonymous listeners can call its handler methods.
   */
  public MainUserFragment_ViewBinding(final MainUserFragment target, View source) {
    this.target = target;

    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", SuperTextView.class);
    target.tvBizData = Utils.findRequiredViewAsType(source, R.id.tv_biz_data, "field 'tvBizData'", SuperTextView.class);
    // Reused for each clickable view: the view is looked up, cast into the fragment's field and
    // stored in the matching kept field, then given its listener.
    View view;
    // The lookup message names both the field and the handler, so a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'onTvGuideClicked'");
    target.tvGuide = Utils.castView(view, R.id.tv_guide, "field 'tvGuide'", SuperTextView.class);
    tvGuideView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGuideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_criterion, "field 'tvCriterion' and method 'onTvCriterionClicked'");
    target.tvCriterion = Utils.castView(view, R.id.tv_criterion, "field 'tvCriterion'", SuperTextView.class);
    tvCriterionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCriterionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_truck, "field 'tvCheckTruck' and method 'onTvCheckTruckClicked'");
    target.tvCheckTruck = Utils.castView(view, R.id.tv_check_truck, "field 'tvCheckTruck'", SuperTextView.class);
    tvCheckTruckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCheckTruckClicked();
      }
    });
    // Views without a handler need only one typed lookup and no kept reference.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onBtnLogoutClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", SuperButton.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onTvVersionClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", SuperTextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onTvVersionClicked receives the clicked view.
        target.onTvVersionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onTvPrivacyClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", SuperTextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPrivacyClicked();
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
    target.tvPositionTime = Utils.findRequiredViewAsType(source, R.id.tv_position_time, "field 'tvPositionTime'", TextView.class);
    target.rcvMenu = Utils.findRequiredViewAsType(source, R.id.rcv_menu, "field 'rcvMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_private_phone, "field 'tvPrivatePhone' and method 'onTvPrivatePhoneClicked'");
    target.tvPrivatePhone = Utils.castView(view, R.id.tv_private_phone, "field 'tvPrivatePhone'", SuperTextView.class);
    tvPrivatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPrivatePhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_phone, "field 'tvWorkPhone' and method 'onTvWorkPhoneClicked'");
    target.tvWorkPhone = Utils.castView(view, R.id.tv_work_phone, "field 'tvWorkPhone'", SuperTextView.class);
    tvWorkPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvWorkPhoneClicked();
      }
    });
  }

  /**
   * The target check comes first and the field is nulled at once, so a repeated call fails before
   * it touches any view.
   */
  @Override
  public void unbind() {
    MainUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared so that the fragment no longer holds views of the unbound
    // layout.
    target.tvUserInfo = null;
    target.tvBizData = null;
    target.tvGuide = null;
    target.tvCriterion = null;
    target.tvCheckTruck = null;
    target.smartRefreshLayout = null;
    target.btnLogout = null;
    target.tvVersion = null;
    target.tvPrivacy = null;
    target.fragmentContainer = null;
    target.tvCurrentAddress = null;
    target.tvPositionTime = null;
    target.rcvMenu = null;
    target.tvPrivatePhone = null;
    target.tvWorkPhone = null;

    // Listeners are removed through the kept views, because the fragment's fields were just set to
    // null, and each kept reference is then dropped as well.
    tvGuideView.setOnClickListener(null);
    tvGuideView = null;
    tvCriterionView.setOnClickListener(null);
    tvCriterionView = null;
    tvCheckTruckView.setOnClickListener(null);
    tvCheckTruckView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvPrivatePhoneView.setOnClickListener(null);
    tvPrivatePhoneView = null;
    tvWorkPhoneView.setOnClickListener(null);
    tvWorkPhoneView = null;
  }
}
