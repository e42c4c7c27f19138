/*
 * Attaches MineInfoFragment's views and click handlers to the fragment, and later detaches them.
 * bind looks up each required view by resource id in the given source, casts it and stores it in
 * the matching fragment field. For the nineteen profile rows it also installs a click listener
 * that forwards to the fragment method of the same row. unbind nulls every field that bind set, so
 * the fragment keeps no view references once its view is gone. bind must run before the fragment
 * touches any of these fields.
 */
package com.lantelin.cheguo.ui.fragment.mineinfo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.view.CustomerContentItem;
import com.lantelin.common.widget.CenterTitleToolbar;

/**
 * Typed on MineInfoFragment or a subclass, so each handler below can call the fragment's row
 * methods directly on target.
 */
public class MineInfoFragment$$ViewBinder<T extends MineInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar and the layout views near the end of bind get no listener; only the profile rows
    // are clickable.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Each row follows the same three steps: find the view, store it cast to the field's type,
    // then attach a listener that calls the fragment method named in the description.
    view = finder.findRequiredView(source, R.id.user_realname_txt, "field 'userRealnameTxt' and method 'realNameClick'");
    target.userRealnameTxt = finder.castView(view, R.id.user_realname_txt, "field 'userRealnameTxt'");
    // The debouncing listener drops quick repeat taps, so a double tap does not open a row's
    // dialog twice. target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_cardid_txt, "field 'userCardidTxt' and method 'cardIDClick'");
    target.userCardidTxt = finder.castView(view, R.id.user_cardid_txt, "field 'userCardidTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardIDClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_sex_txt, "field 'userSexTxt' and method 'sexClick'");
    target.userSexTxt = finder.castView(view, R.id.user_sex_txt, "field 'userSexTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexClick();
      }
    });
    // This row forwards to censusregister and the domicile row below forwards to domicile; both
    // methods open the same city picker.
    view = finder.findRequiredView(source, R.id.user_censusregister_txt, "field 'userCensusregisterTxt' and method 'censusregister'");
    target.userCensusregisterTxt = finder.castView(view, R.id.user_censusregister_txt, "field 'userCensusregisterTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.censusregister();
      }
    });
    view = finder.findRequiredView(source, R.id.user_ismarried_txt, "field 'userIsmarriedTxt' and method 'ismarried'");
    target.userIsmarriedTxt = finder.castView(view, R.id.user_ismarried_txt, "field 'userIsmarriedTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ismarried();
      }
    });
    view = finder.findRequiredView(source, R.id.user_email_txt, "field 'userEmailTxt' and method 'emailClick'");
    target.userEmailTxt = finder.castView(view, R.id.user_email_txt, "field 'userEmailTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_financialstatus_txt, "field 'userFinancialstatusTxt' and method 'financialstatus'");
    target.userFinancialstatusTxt = finder.castView(view, R.id.user_financialstatus_txt, "field 'userFinancialstatusTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.financialstatus();
      }
    });
    view = finder.findRequiredView(source, R.id.user_profession_txt, "field 'userProfessionTxt' and method 'profession'");
    target.userProfessionTxt = finder.castView(view, R.id.user_profession_txt, "field 'userProfessionTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profession();
      }
    });
    view = finder.findRequiredView(source, R.id.user_monthlyincome_txt, "field 'userMonthlyincomeTxt' and method 'monthlyincome'");
    target.userMonthlyincomeTxt = finder.castView(view, R.id.user_monthlyincome_txt, "field 'userMonthlyincomeTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthlyincome();
      }
    });
    view = finder.findRequiredView(source, R.id.user_worktype_txt, "field 'userWorktypeTxt' and method 'worktype'");
    target.userWorktypeTxt = finder.castView(view, R.id.user_worktype_txt, "field 'userWorktypeTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.worktype();
      }
    });
    view = finder.findRequiredView(source, R.id.user_accumulationfund_txt, "field 'userAccumulationfundTxt' and method 'accumulationfund'");
    target.userAccumulationfundTxt = finder.castView(view, R.id.user_accumulationfund_txt, "field 'userAccumulationfundTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accumulationfund();
      }
    });
    view = finder.findRequiredView(source, R.id.user_socialsecurity_txt, "field 'userSocialsecurityTxt' and method 'socialsecurity'");
    target.userSocialsecurityTxt = finder.castView(view, R.id.user_socialsecurity_txt, "field 'userSocialsecurityTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.socialsecurity();
      }
    });
    view = finder.findRequiredView(source, R.id.user_housestatus_txt, "field 'userHousestatusTxt' and method 'housestatus'");
    target.userHousestatusTxt = finder.castView(view, R.id.user_housestatus_txt, "field 'userHousestatusTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.housestatus();
      }
    });
    view = finder.findRequiredView(source, R.id.user_company_txt, "field 'userCompanyTxt' and method 'company'");
    target.userCompanyTxt = finder.castView(view, R.id.user_company_txt, "field 'userCompanyTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.company();
      }
    });
    view = finder.findRequiredView(source, R.id.user_domicile_txt, "field 'userDomicileTxt' and method 'domicile'");
    target.userDomicileTxt = finder.castView(view, R.id.user_domicile_txt, "field 'userDomicileTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.domicile();
      }
    });
    view = finder.findRequiredView(source, R.id.user_detailedaddress_txt, "field 'userDetailedaddressTxt' and method 'detailedaddress'");
    target.userDetailedaddressTxt = finder.castView(view, R.id.user_detailedaddress_txt, "field 'userDetailedaddressTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailedaddress();
      }
    });
    // The id, field and method here all use the spelling dirvelicence; the fragment's method and
    // layout id must keep that exact spelling for the lookup and the call to match.
    view = finder.findRequiredView(source, R.id.user_dirvelicence_txt, "field 'userDirvelicenceTxt' and method 'dirvelicence'");
    target.userDirvelicenceTxt = finder.castView(view, R.id.user_dirvelicence_txt, "field 'userDirvelicenceTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dirvelicence();
      }
    });
    view = finder.findRequiredView(source, R.id.user_havecar_txt, "field 'userHavecarTxt' and method 'havecar'");
    target.userHavecarTxt = finder.castView(view, R.id.user_havecar_txt, "field 'userHavecarTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.havecar();
      }
    });
    // The refresh container and the row container are bound as plain fields. The fragment's
    // hideRight iterates userInfoLlc's children, so rows must stay direct children of it.
    view = finder.findRequiredView(source, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    target.pullRefreshRv = finder.castView(view, R.id.pull_refresh_rv, "field 'pullRefreshRv'");
    view = finder.findRequiredView(source, R.id.user_info_llc, "field 'userInfoLlc'");
    target.userInfoLlc = finder.castView(view, R.id.user_info_llc, "field 'userInfoLlc'");
    // The two ViewStubs are stored uninflated; the fragment inflates each one lazily, and that can
    // happen only once.
    view = finder.findRequiredView(source, R.id.error_vs, "field 'errorVs'");
    target.errorVs = finder.castView(view, R.id.error_vs, "field 'errorVs'");
    view = finder.findRequiredView(source, R.id.city_view, "field 'cityView'");
    target.cityView = finder.castView(view, R.id.city_view, "field 'cityView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.userRealnameTxt = null;
    target.userCardidTxt = null;
    target.userSexTxt = null;
    target.userCensusregisterTxt = null;
    target.userIsmarriedTxt = null;
    target.userEmailTxt = null;
    target.userFinancialstatusTxt = null;
    target.userProfessionTxt = null;
    target.userMonthlyincomeTxt = null;
    target.userWorktypeTxt = null;
    target.userAccumulationfundTxt = null;
    target.userSocialsecurityTxt = null;
    target.userHousestatusTxt = null;
    target.userCompanyTxt = null;
    target.userDomicileTxt = null;
    target.userDetailedaddressTxt = null;
    target.userDirvelicenceTxt = null;
    target.userHavecarTxt = null;
    target.pullRefreshRv = null;
    target.userInfoLlc = null;
    target.errorVs = null;
    target.cityView = null;
  }
}
