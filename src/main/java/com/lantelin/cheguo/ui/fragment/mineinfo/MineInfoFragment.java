/*
 * Shows the signed-in user's profile, lets the user edit it, and uploads the result. The record
 * lives in userBean. It comes from the copy cached in AppConfig, or from GetUserInfoApi when that
 * copy is empty. initView copies it into the rows and turns 1-based numeric codes into labels from
 * string arrays. The first menu item turns edit mode on; while it is on, row clicks open text
 * dialogs, list pickers or a shared city picker, which write into userBean and redraw. Pressing
 * the item again runs updateInfo, which validates and posts the bean and leaves edit mode on
 * success.
 */
package com.lantelin.cheguo.ui.fragment.mineinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.ChangeUserApi;
import com.lantelin.cheguo.api.GetUserInfoApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.bean.UserBeanResult;
import com.lantelin.cheguo.helper.HttpOauthUtil;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.view.CustomerContentItem;
import com.lantelin.cheguo.view.CustomerPickerFilterView;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;

/**
 * Row handlers act only while edit is true, so outside edit mode the rows are read-only displays.
 */
public class MineInfoFragment extends BaseFragment {
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.user_realname_txt)
    CustomerContentItem userRealnameTxt;
    @Bind(R.id.user_cardid_txt)
    CustomerContentItem userCardidTxt;
    @Bind(R.id.user_sex_txt)
    CustomerContentItem userSexTxt;
    @Bind(R.id.user_censusregister_txt)
    CustomerContentItem userCensusregisterTxt;
    @Bind(R.id.user_ismarried_txt)
    CustomerContentItem userIsmarriedTxt;
    @Bind(R.id.user_email_txt)
    CustomerContentItem userEmailTxt;
    @Bind(R.id.user_financialstatus_txt)
    CustomerContentItem userFinancialstatusTxt;
    @Bind(R.id.user_profession_txt)
    CustomerContentItem userProfessionTxt;
    @Bind(R.id.user_monthlyincome_txt)
    CustomerContentItem userMonthlyincomeTxt;
    @Bind(R.id.user_worktype_txt)
    CustomerContentItem userWorktypeTxt;
    @Bind(R.id.user_accumulationfund_txt)
    CustomerContentItem userAccumulationfundTxt;
    @Bind(R.id.user_socialsecurity_txt)
    CustomerContentItem userSocialsecurityTxt;
    @Bind(R.id.user_housestatus_txt)
    CustomerContentItem userHousestatusTxt;
    @Bind(R.id.user_company_txt)
    CustomerContentItem userCompanyTxt;
    @Bind(R.id.user_domicile_txt)
    CustomerContentItem userDomicileTxt;
    @Bind(R.id.user_detailedaddress_txt)
    CustomerContentItem userDetailedaddressTxt;
    @Bind(R.id.user_dirvelicence_txt)
    CustomerContentItem userDirvelicenceTxt;
    @Bind(R.id.user_havecar_txt)
    CustomerContentItem userHavecarTxt;
    @Bind(R.id.pull_refresh_rv)
    SwipeRefreshLayout pullRefreshRv;
    @Bind(R.id.user_info_llc)
    LinearLayoutCompat userInfoLlc;
    /**
     * The single copy of the profile shared by every handler. Dialogs only mutate this object;
     * nothing reaches the server until updateInfo sends the whole bean.
     */
    private UserBean userBean;
    /**
     * Replaced with a fresh instance before each request in initDate and updateInfo.
     */
    private HttpOauthUtil httpOauthUtil;
    /**
     * This and errorLayout stay null until ensureErrorLayout inflates the error stub.
     */
    private TextView errorTextView;
    private View errorLayout;
    @Bind(R.id.error_vs)
    ViewStub errorVs;
    @Bind(R.id.city_view)
    ViewStub cityView;
    /**
     * Inflated on the first domicile or census-register click and then reused by both; each click
     * installs its own listener, so a confirmation writes to the row clicked last.
     */
    private CustomerPickerFilterView cityViewFilter;
    /**
     * True while the city picker is shown. A row click toggles it, the picker's close callback
     * clears it, and onBackPressed checks it first.
     */
    private boolean mFilterViewOpened = false;
    /**
     * Kept from onCreateOptionsMenu so that network callbacks and updateInfo can show, hide or
     * retitle the edit item later.
     */
    private Menu menu_;
    /**
     * Edit mode flag. It gates every row handler, picks the menu title, decides how hideRight
     * styles rows, and changes what back navigation does.
     */
    private boolean edit = false;


    /**
     * Takes no arguments; the fragment reads everything it needs from AppConfig or the network.
     */
    public static MineInfoFragment newInstance() {
        MineInfoFragment fragment = new MineInfoFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called, menu_ stays null, and
        // the callbacks that use it would fail.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mine_info_fragment, container, false);
        // Binds before the toolbar and refresh layout are used below; until this call those fields
        // are null.
        ButterKnife.bind(this, root);
        toolbar.setTitle(R.string.mine_info);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setUpButton_(toolbar);
        // A pull refetches the profile from the server. hideErrorLayout later stops the spinner on
        // success; the error path leaves the refresh layout hidden instead.
        pullRefreshRv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initDate();
            }
        });
        // At this point edit is still false, so this strips arrow icons and placeholder text from
        // every row.
        hideRight();
        return root;
    }

    /**
     * Replaces the toolbar's navigation action with a back arrow whose result depends on the mode.
     */
    protected void setUpButton_(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode it goes through onBackPressed, so open pickers close first and
                // unsaved changes need confirmation. Otherwise it pops this fragment, and finishes
                // the activity only when the back stack has nothing to pop.
                if (edit) {
                    onBackPressed();
                } else if (!getFragmentManager().popBackStackImmediate()) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefers the cached profile so the screen fills without a request; only an empty cache
        // triggers initDate.
        userBean = AppConfig.getAppConfig(getActivity()).getUserInfo();
        if (!StringUtils.isEmpty(userBean)) {
            initView();
        } else initDate();
    }

    /**
     * A ViewStub can be inflated only once, so the null check makes repeated errors reuse the same
     * layout and the same try-again listener.
     */
    private void ensureErrorLayout() {
        if (errorLayout == null) {
            errorLayout = errorVs.inflate();
            errorTextView = (TextView) errorLayout.findViewById(R.id.error_tv);
            View tryAgainButton = errorLayout.findViewById(R.id.try_btn);
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDate();
                }
            });
        }
    }

    /**
     * Safe to call before any error: with no inflated layout it only shows the content and ends
     * the refresh spinner.
     */
    private void hideErrorLayout() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.GONE);
        pullRefreshRv.setVisibility(View.VISIBLE);
        pullRefreshRv.setRefreshing(false);
    }

    /**
     * An empty or null message skips the toast and leaves the error text unchanged, but the error
     * layout still replaces the content.
     */
    public void setError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            TypedValue tv = new TypedValue();
            // 180 px is the fallback when the theme has no action bar size. For example, a 56 dp
            // action bar at density 3.0 gives 168 px, so the toast sits 174 px below the top, just
            // under the toolbar.
            int actionBarHeight = 180;
            if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
            Toast toast = Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, actionBarHeight + 6);
            toast.getView().setBackgroundColor(Color.parseColor("#f0000000"));
            toast.show();
        }
        // Inflated lazily here, so the error stub costs nothing until the first failure.
        ensureErrorLayout();
        errorLayout.setVisibility(View.VISIBLE);
        pullRefreshRv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorMessage))
            errorTextView.setText(errorMessage);
    }

    /**
     * Runs again whenever the menu is rebuilt, so the title is chosen from edit to match the
     * current mode.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu_ = menu;
        inflater.inflate(R.menu.mine_info_menu, menu);
        // The code assumes the edit action is the first item of mine_info_menu; initDate shows or
        // hides it by the same position.
        MenuItem menuItem = menu.getItem(0);
        menuItem.setTitle(!edit ? R.string.mine_info_edit : R.string.mine_info_save);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A single action serves as both edit and save. Save runs updateInfo, which switches edit
        // off only after the server accepts the change.
        switch (item.getItemId()) {
            case R.id.action_edit:
                if (edit) {//保存
                    updateInfo();
                } else {
                    // Entering edit mode: the title becomes save and hideRight adds arrows and
                    // placeholders to the selectable rows.
                    edit = !edit;
                    item.setTitle(!edit ? R.string.mine_info_edit : R.string.mine_info_save);
                    //编辑
                    hideRight();
                }
                break;
        }
        // The result of super is returned even for the handled action, so other menu handlers
        // still see the event.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the profile behind a loading message. It is called on first view when no cache
     * exists, on pull-to-refresh and from the error layout's try-again button.
     */
    private void initDate() {
        httpOauthUtil = HttpOauthUtil.newInstance(getActivity());
        GetUserInfoApi api = new GetUserInfoApi();
        httpOauthUtil.loadingRequest(api, new BeanRequest.SuccessListener<UserBeanResult>() {
            @Override
            public void onResponse(UserBeanResult response) {
                // Overwrites userBean and the cache with the server copy, so any unsaved edits in
                // the bean are lost.
                userBean = response.getData();
                AppConfig.getAppConfig(getActivity()).setUserInfo(userBean);
                initView();
                hideErrorLayout();
                // This relies on onCreateOptionsMenu having already set menu_ by the time the
                // response arrives.
                menu_.getItem(0).setVisible(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An empty bean keeps later handlers from dereferencing null. The edit item is
                // hidden so an empty profile cannot be edited and saved.
                userBean = new UserBean();
                setError(error.getMessage());
                menu_.getItem(0).setVisible(false);
            }
        }, getString(R.string.loading));
    }

    /**
     * Each row shows either a plain string field or a numeric code mapped into a string array. A
     * code k shows array[k-1] only when 1 <= k <= length; 0 or an out-of-range code leaves the
     * row's current text alone.
     */
    private void initView() {
        //实名验证 userRealnameTxt
        userRealnameTxt.setRightText(userBean.getRealname());
        //身份证号 userCardidTxt
        userCardidTxt.setRightText(userBean.getCardid());
        //性别 userSexTxt
        String[] sex = getResources().getStringArray(R.array.sex);
        // With a two-entry sex array, getSex() == 2 shows sex[1]; 0 or 3 fails the bounds check
        // and the text is not changed.
        if (userBean.getSex() <= sex.length && userBean.getSex() > 0) {
            userSexTxt.setRightText(sex[userBean.getSex() - 1]);
        }
        //户籍 userCensusregisterTxt
        if (!StringUtils.isEmpty(userBean.getCensusregistername()))
            userCensusregisterTxt.setRightText(userBean.getCensusregistername());
        //婚姻状况 userIsmarriedTxt
        String[] ismarried = getResources().getStringArray(R.array.ismarried);
        if (userBean.getIsmarried() <= ismarried.length && userBean.getIsmarried() > 0) {
            userIsmarriedTxt.setRightText(ismarried[userBean.getIsmarried() - 1]);
        }
        //email userEmailTxt
        userEmailTxt.setRightText(userBean.getEmail());
        // 个人信用状态
        String[] financialstatus = getResources().getStringArray(R.array.financialstatus);
        if (userBean.getFinancialstatus() <= financialstatus.length && userBean.getFinancialstatus() > 0) {
            userFinancialstatusTxt.setRightText(financialstatus[userBean.getFinancialstatus() - 1]);
        }
        // 职业
        String[] profession = getResources().getStringArray(R.array.profession);
        if (userBean.getProfession() <= profession.length && userBean.getProfession() > 0) {
            userProfessionTxt.setRightText(profession[userBean.getProfession() - 1]);
        }
        // 月收入
        String[] monthlyincome = getResources().getStringArray(R.array.monthlyincome);
        if (userBean.getMonthlyincome() <= monthlyincome.length && userBean.getMonthlyincome() > 0) {
            userMonthlyincomeTxt.setRightText(monthlyincome[userBean.getMonthlyincome() - 1]);
        }
        // 行业
        String[] worktype = getResources().getStringArray(R.array.worktype);
        if (userBean.getWorktype() <= worktype.length && userBean.getWorktype() > 0) {
            userWorktypeTxt.setRightText(worktype[userBean.getWorktype() - 1]);
        }
        //公积金
        String[] accumulationfund = getResources().getStringArray(R.array.accumulationfund);
        if (userBean.getAccumulationfund() <= accumulationfund.length && userBean.getAccumulationfund() > 0) {
            userAccumulationfundTxt.setRightText(accumulationfund[userBean.getAccumulationfund() - 1]);
        }
        // 社保
        String[] socialsecurity = getResources().getStringArray(R.array.socialsecurity);
        if (userBean.getSocialsecuritystatus() <= socialsecurity.length && userBean.getSocialsecuritystatus() > 0) {
            userSocialsecurityTxt.setRightText(socialsecurity[userBean.getSocialsecuritystatus() - 1]);
        }
        // 居住状况
        String[] housestatus = getResources().getStringArray(R.array.housestatus);
        if (userBean.getHousestatus() <= housestatus.length && userBean.getHousestatus() > 0) {
            userHousestatusTxt.setRightText(housestatus[userBean.getHousestatus() - 1]);
        }
        //工作单位 userCompanyTxt
        userCompanyTxt.setRightText(userBean.getCompany());
        //户口所在地 userDomicileTxt
        if (!StringUtils.isEmpty(userBean.getDomicilename()))
            userDomicileTxt.setRightText(userBean.getDomicilename());
        //详细地址 userDetailedaddressTxt
        userDetailedaddressTxt.setRightText(userBean.getDetailedaddress());
        //  驾驶执照
        String[] dirvelicence = getResources().getStringArray(R.array.dirvelicence);
        if (userBean.getDirvelicence() <= dirvelicence.length && userBean.getDirvelicence() > 0) {
            userDirvelicenceTxt.setRightText(dirvelicence[userBean.getDirvelicence() - 1]);
        }
        // 车辆
        String[] havecar = getResources().getStringArray(R.array.havecar);
        if (userBean.getHavecar() <= havecar.length && userBean.getHavecar() > 0) {
            userHavecarTxt.setRightText(havecar[userBean.getHavecar() - 1]);
        }
    }

    /**
     * Opens a text dialog prefilled with the current name. Only a name that passes validation
     * reaches userBean.
     */
    @OnClick(R.id.user_realname_txt)
    public void realNameClick() {
        if (edit) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final ClearableEditText inputServer = new ClearableEditText(getActivity());
            inputServer.setText(StringUtils.isEmpty(userBean.getRealname()) ? "" : userBean.getRealname());
            builder.setTitle(R.string.user_apply_name).setView(inputServer)
                    .setNegativeButton(
                            R.string.cancle, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton(R.string.sure, null);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // getButton returns the button only after show(), which is why this step comes after
            // dialog.show().
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in order: empty, then non-Chinese, then length. For example, a
                    // one-character name passes the first two and is rejected by the 2 to 10
                    // range.
                    if (StringUtils.isEmpty(inputServer.getText().toString())) {
                        UIHelper.ToastMessage(getActivity(), R.string.apply_name_empty_notice);
                    } else if (!StringUtils.isChinese(inputServer.getText().toString())) {
                        UIHelper.ToastMessage(getActivity(), R.string.change_name_type_title);
                    } else if (inputServer.getText().toString().length() >= 2 && inputServer.getText().toString().length() <= 10) {
                        // After this assignment initView redraws from the bean, so the row shows
                        // the accepted value.
                        userBean.setRealname(inputServer.getText().toString());
                        initView();
                        dialog.dismiss();
                    } else {
                        UIHelper.ToastMessage(getActivity(), R.string.change_name_type_title);
                    }
                }
            });
            // Runs on every dismissal, whether from cancel or success, so the keyboard opened for
            // the edit text is always closed.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideSoftInputFromWindow();
                }
            });
        }
    }

    /**
     * The same dialog pattern as the name dialog, applied to the ID card number.
     */
    @OnClick(R.id.user_cardid_txt)
    public void cardIDClick() {
        if (edit) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final ClearableEditText inputServer = new ClearableEditText(getActivity());
            // The field accepts at most 18 characters; longer input is cut off as it is typed.
            InputFilter[] filters = {new InputFilter.LengthFilter(18)};
            inputServer.setFilters(filters);
            inputServer.setText(StringUtils.isEmpty(userBean.getCardid()) ? "" : userBean.getCardid());
            inputServer.setSingleLine(true);
            builder.setTitle(R.string.user_apply_card).setView(inputServer)
                    .setNegativeButton(
                            R.string.cancle, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton(R.string.sure, null);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isEmpty(inputServer.getText().toString())) {
                        UIHelper.ToastMessage(getActivity(), R.string.apply_card_empty_notice);
                    } else if (!StringUtils.isCardId(inputServer.getText().toString())) {
                        UIHelper.ToastMessage(getActivity(), R.string.apply_card_error_notice);
                    } else {
                        userBean.setCardid(inputServer.getText().toString());
                        initView();
                        dialog.dismiss();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideSoftInputFromWindow();
                }
            });
        }
    }


    /**
     * List pickers give a 0-based index, while the bean and initView use 1-based codes, hence the
     * +1 on each setter.
     */
    @OnClick(R.id.user_sex_txt)
    public void sexClick() {
        if (edit) {
            String[] sex = getResources().getStringArray(R.array.sex);
            dialogCustomer(getString(R.string.mine_info_sex), sex, new DialogClickListener() {
                @Override
                public void dialogSureClick(int i) {
                    // Tapping the second entry gives i = 1 and stores 2, which initView maps back
                    // to sex[1].
                    userBean.setSex(i + 1);
                    initView();
                }
            });
        }
    }

    @OnClick(R.id.user_ismarried_txt)
    public void ismarried() {
        if (edit) {
            String[] ismarried = getResources().getStringArray(R.array.ismarried);
            dialogCustomer(getString(R.string.mine_info_marri_status), ismarried, new DialogClickListener() {
                @Override
                public void dialogSureClick(int i) {
                    userBean.setIsmarried(i + 1);
                    initView();
                }
            });
        }
    }

    /**
     * Unlike the name and ID checks, there is no separate empty check: only values that pass
     * StringUtils.isEmail are stored.
     */
    @OnClick(R.id.user_email_txt)
    public void emailClick() {
        if (edit) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final ClearableEditText inputServer = new ClearableEditText(getActivity());
            inputServer.setText(StringUtils.isEmpty(userBean.getEmail()) ? "" : userBean.getEmail());
            builder.setTitle(R.string.mine_info_email).setView(inputServer)
                    .setNegativeButton(
                            R.string.cancle, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton(R.string.sure, null);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtils.isEmail(inputServer.getText().toString())) {
                        UIHelper.ToastMessage(getActivity(), R.string.mine_info_email_format_notice);
                    } else {
                        userBean.setEmail(inputServer.getText().toString());
                        initView();
                        dialog.dismiss();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideSoftInputFromWindow();
                }
            });
        }
    }

    @OnClick(R.id.user_financialstatus_txt)
    public void financialstatus() {
        if (edit) {
            String[] financialstatus = getResources().getStringArray(R.array.financialstatus);
            dialogCustomer(getString(R.string.mine_info_credit), financialstatus, new DialogClickListener() {
                @Override
                public void dialogSureClick(int i) {
                    userBean.setFinancialstatus(i + 1);
                    initView();
                }
            });
        }
    }

    @OnClick(R.id.user_profession_txt)
    public void profession() {
        if (edit) {
            String[] profession = getResources().getStringArray(R.array.profession);
            dialogCustomer(getString(R.string.mine_info_occ), profession, new DialogClickListener() {
                @Override
                public void dialogSureClick(int i) {
                    userBean.setProfession(i + 1);
                    initView();
                }
            });
        }
    }

    @OnClick(R.id.user_monthlyincome_txt)
    public void monthlyincome() {
        if (edit) {
            String[] monthlyincome = getResources().getStringArray(R.array.monthlyincome);
            dialogCustomer(getString(R.string.mine_info_wage), monthlyincome, new DialogClickListener() {
                @Override
                public void dialogSureClick(int i) {
                    userBean.setMonthlyincome(i + 1);
                    initView();
                }
            });
        }
    }

    @OnClick(R.id.user_worktype_txt)
    public void worktype() {
        if (edit) {
            String[] worktype = getResources().getStringArray(R.array.worktype);
            dialogCustomer(getString(R.string.mine_info_trade), worktype, new DialogClickListener() {
                @Override
                public void dialogSureClick(int i) {
                    userBean.setWorktype(i + 1);
                    initView();
                }
            });
        }
    }

    @OnClick(R.id.user_accumulationfund_txt)
    public void accumulationfund() {
        if (edit) {
            String[] accumulationfund = getResources().getStringArray(R.array.accumulationfund);
            dialogCustomer(getString(R.string.mine_info_fund), accumulationfund, new DialogClickListener() {
                @Override
                public void dialogSureClick(int i) {
                    userBean.setAccumulationfund(i + 1);
                    initView();
                }
            });
        }
    }

    @OnClick(R.id.user_socialsecurity_txt)
    public void socialsecurity() {
        if (edit) {
            String[] socialsecurity = getResources().getStringArray(R.array.socialsecurity);
            dialogCustomer(getString(R.string.mine_info_social), socialsecurity, new DialogClickListener() {
                @Override
                public void dialogSureClick(int i) {
                    userBean.setSocialsecuritystatus(i + 1);
                    initView();
                }
            });
        }
    }

    @OnClick(R.id.user_housestatus_txt)
    public void housestatus() {
        if (edit) {
            String[] housestatus = getResources().getStringArray(R.array.housestatus);
            dialogCustomer(getString(R.string.mine_info_house_status), housestatus, new DialogClickListener() {
                @Override
                public void dialogSureClick(int i) {
                    userBean.setHousestatus(i + 1);
                    initView();
                }
            });
        }
    }

    /**
     * Company name: any length up to 50 characters is accepted, including an empty string, which
     * clears the field.
     */
    @OnClick(R.id.user_company_txt)
    public void company() {
        if (edit) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final ClearableEditText inputServer = new ClearableEditText(getActivity());
            inputServer.setSingleLine(true);
            inputServer.setText(StringUtils.isEmpty(userBean.getCompany()) ? "" : userBean.getCompany());
            builder.setTitle(R.string.mine_info_workunit).setView(inputServer)
                    .setNegativeButton(
                            R.string.cancle, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton(R.string.sure, null);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A 51-character name gets the length notice and leaves the dialog open for
                    // correction.
                    if (inputServer.getText().toString().length() > 50) {
                        UIHelper.ToastMessage(getActivity(), R.string.mine_info_company_length_notice);
                    } else {
                        userBean.setCompany(inputServer.getText().toString());
                        initView();
                        dialog.dismiss();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideSoftInputFromWindow();
                }
            });
        }
    }

    /**
     * Opens or closes the shared city picker for the domicile field. The picker is prefilled with
     * the bean's current area code.
     */
    @OnClick(R.id.user_domicile_txt)
    public void domicile() {
        if (edit) {
            // The ViewStub can be inflated only once, so later clicks reuse the inflated picker.
            if (cityViewFilter == null) {
                cityViewFilter = (CustomerPickerFilterView) cityView.inflate();
            }
            cityViewFilter.setAreaCode(userBean.getDomicile());
            // Replaces any listener left by the census-register row, so the picker's result goes
            // to the domicile fields.
            cityViewFilter.setFilterCustomerSelectedListener(new CustomerPickerFilterView.CityselectedListener() {
                @Override
                public void onClose() {
                    mFilterViewOpened = false;
                    cityViewFilter.setVisibility(!mFilterViewOpened ? View.GONE : View.VISIBLE);
                }

                @Override
                public void sureClick(String provinceName, String cityName, String cityCode) {
                    // Confirming does not close the picker; the user closes it through onClose or
                    // back navigation.
                    userBean.setDomicile(cityCode);
                    // The shown name is the province and city names joined without a separator,
                    // and the code stored is the city code.
                    userBean.setDomicilename(provinceName + cityName);
                    initView();
                }
            });
            // A second click on the row hides the picker again, because each click toggles the
            // open state.
            mFilterViewOpened = !mFilterViewOpened;
            cityViewFilter.setVisibility(mFilterViewOpened ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.user_dirvelicence_txt)
    public void dirvelicence() {
        if (edit) {
            String[] dirvelicence = getResources().getStringArray(R.array.dirvelicence);
            dialogCustomer(getString(R.string.mine_info_drivlicense), dirvelicence, new DialogClickListener() {
                @Override
                public void dialogSureClick(int i) {
                    userBean.setDirvelicence(i + 1);
                    initView();
                }
            });
        }
    }

    @OnClick(R.id.user_havecar_txt)
    public void havecar() {
        if (edit) {
            String[] havecar = getResources().getStringArray(R.array.havecar);
            dialogCustomer(getString(R.string.mine_info_vehicle), havecar, new DialogClickListener() {
                @Override
                public void dialogSureClick(int i) {
                    userBean.setHavecar(i + 1);
                    initView();
                }
            });
        }
    }

    /**
     * The same rules as the company dialog: at most 50 characters, empty allowed.
     */
    @OnClick(R.id.user_detailedaddress_txt)
    public void detailedaddress() {
        if (edit) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final ClearableEditText inputServer = new ClearableEditText(getActivity());
            inputServer.setText(StringUtils.isEmpty(userBean.getDetailedaddress()) ? "" : userBean.getDetailedaddress());
            builder.setTitle(R.string.mine_info_detailadd).setView(inputServer)
                    .setNegativeButton(
                            R.string.cancle, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton(R.string.sure, null);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (inputServer.getText().toString().length() > 50) {
                        UIHelper.ToastMessage(getActivity(), R.string.mine_info_address_length_notice);
                    } else {
                        userBean.setDetailedaddress(inputServer.getText().toString());
                        initView();
                        dialog.dismiss();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideSoftInputFromWindow();
                }
            });
        }
    }

    /**
     * setItems closes the dialog on a tap and reports the tapped index, 0-based, to listener.
     * There is no cancel button; dismissing the dialog calls nothing.
     */
    private void dialogCustomer(String text, String[] s, final DialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(text).setItems(s, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                listener.dialogSureClick(i);
            }
        });
        builder.create().show();
    }

    /**
     * Gets the 0-based index of the chosen list entry; callers convert it into the bean's 1-based
     * code.
     */
    public interface DialogClickListener {
        void dialogSureClick(int i);
    }

    /**
     * Mirrors domicile but writes the census-register fields. It takes over the same picker and
     * mFilterViewOpened flag, so both rows share one open state.
     */
    @OnClick(R.id.user_censusregister_txt)
    public void censusregister() {
        if (edit) {
            if (cityViewFilter == null) {
                cityViewFilter = (CustomerPickerFilterView) cityView.inflate();
            }
            cityViewFilter.setAreaCode(userBean.getCensusregister());
            cityViewFilter.setFilterCustomerSelectedListener(new CustomerPickerFilterView.CityselectedListener() {
                @Override
                public void onClose() {
                    mFilterViewOpened = false;
                    cityViewFilter.setVisibility(!mFilterViewOpened ? View.GONE : View.VISIBLE);
                }

                @Override
                public void sureClick(String provinceName, String cityName, String cityCode) {
                    userBean.setCensusregister(cityCode);
                    userBean.setCensusregistername(provinceName + cityName);
                    initView();
                }
            });
            mFilterViewOpened = !mFilterViewOpened;
            cityViewFilter.setVisibility(mFilterViewOpened ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only runs in edit mode. Real name and ID card are validated again here because they may be
     * empty or stale in a bean loaded from the cache or server; every other field is sent as it
     * is.
     */
    private void updateInfo() {
        if (edit) {
            try {
                // The first failed check shows its notice and stops; nothing is sent and edit mode
                // stays on.
                if (StringUtils.isEmpty(userBean.getRealname())) {
                    UIHelper.ToastMessage(getActivity(), R.string.apply_name_empty_notice);
                } else if (userBean.getRealname().length() < 2 || userBean.getRealname().length() > 10) {
                    UIHelper.ToastMessage(getActivity(), R.string.change_name_type_title);
                } else if (!StringUtils.isChinese(userBean.getRealname())) {
                    UIHelper.ToastMessage(getActivity(), R.string.change_name_type_title);
                } else if (StringUtils.isEmpty(userBean.getCardid())) {
                    UIHelper.ToastMessage(getActivity(), R.string.apply_card_empty_notice);
                } else if (!StringUtils.isCardId(userBean.getCardid())) {
                    UIHelper.ToastMessage(getActivity(), R.string.apply_card_error_notice);
                } else {
                    // The whole bean is serialized with fastjson and sent as one userinfo string,
                    // so the server receives every field, including ones that were not edited.
                    String jsonString = JSON.toJSONString(userBean);
                    httpOauthUtil = HttpOauthUtil.newInstance(getActivity());
                    ChangeUserApi api = new ChangeUserApi();
                    api.setUserinfo(jsonString);
                    // The error listener is null, so a failed save only ends the loading state and
                    // leaves edit mode and the local edits in place.
                    httpOauthUtil.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {
                            UIHelper.ToastMessage(getActivity(), response.getMessage());
                            AppConfig.getAppConfig(getActivity()).setUserInfo(userBean);
                            // The title is chosen before edit is flipped: edit is true here, so
                            // the item reads edit again once the flag becomes false.
                            menu_.findItem(R.id.action_edit).setTitle(edit ? R.string.mine_info_edit : R.string.mine_info_save);
                            edit = !edit;
                            // Runs with edit now false, removing arrows and any placeholder text
                            // still showing.
                            hideRight();
                        }
                    }, null, getString(R.string.to_loading));
                }
            } catch (Exception e) {
                L.e("MineInfoFragment", e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no references to the destroyed view.
        ButterKnife.unbind(this);
    }

    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token targets the activity window, so this works whatever view holds
        // focus.
        imm.hideSoftInputFromWindow(
                getActivity().getWindow().getDecorView()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Restyles the direct CustomerContentItem children of userInfoLlc to match edit; other child
     * types are skipped.
     */
    private void hideRight() {
        View layout = null;
        for (int i = 0; i < userInfoLlc.getChildCount(); i++) {
            layout = userInfoLlc.getChildAt(i);
            if (layout instanceof CustomerContentItem) {
                if (edit) {
                    // Ids are compared as strings. The five excluded rows (name, ID card, email,
                    // address and company) get no arrow or placeholder, while every picker row
                    // does.
                    if (!(StringUtils.isSame(layout.getId() + "", "" + R.id.user_realname_txt) ||
                            StringUtils.isSame(layout.getId() + "", "" + R.id.user_cardid_txt) ||
                            StringUtils.isSame(layout.getId() + "", "" + R.id.user_email_txt) ||
                            StringUtils.isSame(layout.getId() + "", "" + R.id.user_detailedaddress_txt) ||
                            StringUtils.isSame(layout.getId() + "", "" + R.id.user_company_txt)
                    )) {
                        ((CustomerContentItem) layout).setRightIcon(R.drawable.more_body_click_n);
                        // An empty picker row shows the please_default text in edit mode so the
                        // user can see it is selectable.
                        if (StringUtils.isEmpty(((CustomerContentItem) layout).getRightText()))
                            ((CustomerContentItem) layout).setRightText(getString(R.string.please_default));
                    }
                } else {
                    // Leaving edit mode clears a row only when its text equals the placeholder
                    // exactly; real values stay, and every row loses its icon.
                    if (StringUtils.isSame(((CustomerContentItem) layout).getRightText(), getString(R.string.please_default))) {
                        ((CustomerContentItem) layout).setRightText("");
                    }
                    ((CustomerContentItem) layout).setRightIcon(0);
                }
            }
        }
    }

    /**
     * Back handling has three steps, in order: close an open city picker, finish the activity
     * outside edit mode, or ask before discarding unsaved edits.
     */
    public void onBackPressed() {
        // The picker is closed before anything else, so a back press while choosing a city does
        // not leave the screen.
        if (cityViewFilter != null && mFilterViewOpened) {
            mFilterViewOpened = !mFilterViewOpened;
            cityViewFilter.setVisibility(mFilterViewOpened ? View.VISIBLE : View.GONE);
        } else if (!edit) {
            getActivity().finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.min_info_change_notice);
            builder.setTitle(R.string.notice);
            // Confirming finishes the activity without saving; the edited userBean is not written
            // to AppConfig.
            builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            });
            builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
