/*
 * Shows a car's financing form: it fetches the finance plan for the car, brand and current city,
 * fills in the car details and the default product's first rate, and recomputes the monthly
 * payment whenever the loan amount is edited. Product, term and car choices go to the host through
 * the static RightShowHideClick callback. The host sends the chosen rate, term and product id back
 * through the CarLoanSetDate methods, which update the shared ratio, timelimit and productid
 * fields. Error and empty states are ViewStubs, inflated on first use, that replace the form. The
 * loan button validates the amount and opens UserApplyActivity.
 */
package com.lantelin.cheguo.ui.fragment.carloan;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.GetFinanceplanApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.ApplyPlanBean;
import com.lantelin.cheguo.bean.CityBean;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.ui.CarLoanActivity;
import com.lantelin.cheguo.ui.UserApplyActivity;
import com.lantelin.cheguo.view.CustomerContentItem;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.ClearableEditText;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CarLoanFragment extends BaseFragment implements CarLoanSetDate {

    /**
     * Rate, term and product id of the current selection. initView sets them from the default
     * product, setDateProduct and setDateTime replace them, and computerLoan and loadBtnClick read
     * them; timelimit is 0 until one of these runs.
     */
    private double ratio;
    private int timelimit;
    private int productid;
    /**
     * Whether the inflated guide view is shown; noticeClick flips it on each click.
     */
    private boolean viewOpen = false;
    private View guideView;
    /**
     * Static, so the callback passed to the most recent newInstance call is the one every instance
     * of this fragment uses; it is not saved in the arguments.
     */
    private static RightShowHideClick rightShowHideClick;
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.car_image)
    ImageView carImage;
    @Bind(R.id.car_name)
    TextView carName;
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.car_price)
    TextView carPrice;
    @Bind(R.id.car_name_customer)
    CustomerContentItem carNameCustomer;
    @Bind(R.id.car_month_customer)
    CustomerContentItem carMonthCustomer;
    @Bind(R.id.loan_guide)
    ViewStub loanGuide;
    @Bind(R.id.car_money_customer_et)
    ClearableEditText carMoneyCustomerEt;
    @Bind(R.id.car_notice_customer)
    CustomerContentItem carNoticeCustomer;
    @Bind(R.id.error_vs)
    ViewStub errorVs;
    @Bind(R.id.empty_vs)
    ViewStub emptyVs;
    @Bind(R.id.car_loan_rl)
    RelativeLayout carLoanRl;
    @Bind(R.id.car_time_customer)
    CustomerContentItem carTimeCustomer;
    private String brandcode;
    private String carid;
    private View errorLayout;
    private TextView errorTextView;
    private View emptyLayout;
    private TextView emptyTextView;
    private ApplyPlanBean applyPlanBean;
    /**
     * Amount typed in the loan field, in the unit that is multiplied by 10000 below. computerLoan
     * updates it on each text change, and loadBtnClick reads it without parsing the text again.
     */
    private double loanMoney;

    /**
     * carid and carcode go into the arguments so that onCreate reads them back from the same
     * Bundle; carcode is stored under the key brandcode.
     */
    public static CarLoanFragment newInstance(RightShowHideClick rightShowHideClickCallback, String carid, String carcode) {
        CarLoanFragment fragment = new CarLoanFragment();
        Bundle args = new Bundle();
        args.putString("brandcode", carcode);
        args.putString("carid", carid);
        fragment.setArguments(args);
        rightShowHideClick = rightShowHideClickCallback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            brandcode = bundle.getString("brandcode");
            carid = bundle.getString("carid");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound field is used, and the toolbar calls right
        // after it depend on that.
        View view = inflater.inflate(R.layout.car_loan_fragment, container, false);
        ButterKnife.bind(this, view);

        // The cast on the next line requires the host to be an AppCompatActivity.
        toolbar.setTitle(R.string.car_loan_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top back stack entry if there is one; when nothing can be popped, the
                // activity is finished instead.
                if (!getFragmentManager().popBackStackImmediate()) {
                    getActivity().finish();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HashMap<String, String> car_loan = new HashMap<>();
        car_loan.put("carid", carid);
        // Logs an analytics event tagged with the car id before any data is loaded.
        MobclickAgent.onEvent(getActivity(), "car_loan", car_loan);

        // Shows a monthly payment of 0 until a plan has loaded and an amount is typed.
        carMonthCustomer.setRightHtml(getString(R.string.car_loan_month_pay, 0));

        initDate();

    }

    private void initDate() {
        // The area code of the city stored in the app config decides which finance products the
        // server returns.
        CityBean cityBean = AppConfig.getAppConfig(getActivity()).getCityBean();
        GetFinanceplanApi getFinanceplanApi = new GetFinanceplanApi();
        getFinanceplanApi.setCarid(carid);
        getFinanceplanApi.setAreacode(cityBean.getAreacode());
        getFinanceplanApi.setBrandcode(brandcode);
        HttpClient httpClient = HttpClient.newInstance(getActivity());
        // loadingRequest delivers either a parsed ApplyPlanBean or a VolleyError; a successful
        // load hides any earlier error view before filling the form.
        httpClient.loadingRequest(getFinanceplanApi, new BeanRequest.SuccessListener<ApplyPlanBean>() {
            @Override
            public void onResponse(ApplyPlanBean response) {
                // The response can arrive after the fragment is detached or its view destroyed, and
                // getString and view access would fail then.
                if (isAdded() && getView() != null) {
                    hideErrorLayout();
                    initView(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As for a response, the error is shown only while the view exists.
                if (isAdded() && getView() != null) {
                    setError(error.getMessage());
                }
            }
        });

    }

    private void ensureErrorLayout() {
        if (errorLayout == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused. The
            // retry button reissues the same request through initDate.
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
     * errorLayout stays null until the first error, so a first successful load has nothing to
     * hide.
     */
    private void hideErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (carLoanRl != null) {
            carLoanRl.setVisibility(View.VISIBLE);
        }

    }

    public void setError(String errorMessage) {
        // Falls back to 180 pixels when the theme gives no action bar size. The toast is then
        // placed 6 pixels below that height, across the full width.
        int actionBarHeight = 180;
        if (!TextUtils.isEmpty(errorMessage)) {
            TypedValue tv = new TypedValue();
            if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            Toast toast = Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, actionBarHeight + 6);
            toast.getView().setBackgroundColor(Color.parseColor("#f0000000"));
            toast.show();
        }
        // The error view replaces the form. With an empty message no toast is shown and the error
        // text keeps whatever it showed before.
        ensureErrorLayout();
        errorLayout.setVisibility(View.VISIBLE);
        carLoanRl.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorMessage))
            errorTextView.setText(errorMessage);
    }

    private void ensureEmptyLayout() {
        if (emptyLayout == null) {
            // Inflated once, like the error view; the image and message are fixed, so later calls
            // to setEmpty only change visibility.
            emptyLayout = emptyVs.inflate();
            emptyTextView = (TextView) emptyLayout.findViewById(R.id.desc);
            ImageView imageView = (ImageView) emptyLayout.findViewById(R.id.image);
            imageView.setImageResource(R.drawable.empty_carloan);
            emptyTextView.setText("该城市暂无金融产品");
        }
    }

    /**
     * 显示空数据布局
     */
    public void setEmpty() {
        ensureEmptyLayout();
        emptyLayout.setVisibility(View.VISIBLE);
        carLoanRl.setVisibility(View.GONE);
    }


    private void initView(ApplyPlanBean applyPlanBean) {
        this.applyPlanBean = applyPlanBean;
        // A null product list shows the empty view, but the car details below are still filled in
        // and the service block is skipped.
        if (applyPlanBean.getData().getFinanceproductlist() == null) {
            setEmpty();
        }
        // Fills the header from the plan's car info; the guide price string takes the msrp and is
        // rendered as HTML.
        ImageHelper.load(getActivity(), applyPlanBean.getData().getCarInfo().getCarpic(), carImage);
        carName.setText(applyPlanBean.getData().getCarInfo().getCars());
        carType.setText(applyPlanBean.getData().getCarInfo().getCarname());
        carPrice.setText(Html.fromHtml(getString(R.string.car_guide_price, applyPlanBean.getData().getCarInfo().getMsrp())));

        //填充服务信息
        if (!StringUtils.isEmpty(applyPlanBean.getData().getDefaultfinanceproduct())
                && !StringUtils.isEmpty(applyPlanBean.getData().getFinanceproductlist())) {
            // With one product or none there is nothing to choose, so the arrow icon is removed;
            // carNameClick likewise opens the selector only when there is more than one product.
            if (applyPlanBean.getData().getFinanceproductlist().size() <= 1) {
                carNameCustomer.setRightIcon(0);
            } else {
                carNameCustomer.setRightIcon(R.drawable.more_body_click_n);
            }
            carNameCustomer.setRightHtml(getString(R.string.car_name_txt,
                    "", applyPlanBean.getData().getDefaultfinanceproduct().getProductname()));

            // The default product's first rate entry becomes the initial selection, and its ratio,
            // timelimit and productid feed computerLoan and the loan button.
            ratio = applyPlanBean.getData().getDefaultfinanceproduct().getRatios().get(0).getRatio();
            timelimit = applyPlanBean.getData().getDefaultfinanceproduct().getRatios().get(0).getTimelimit();
            productid = applyPlanBean.getData().getDefaultfinanceproduct().getRatios().get(0).getProductid();
            // 设置参数
            carid = applyPlanBean.getData().getCarInfo().getCarid() + "";
            brandcode = applyPlanBean.getData().getCarInfo().getCarcode();
            // 设置默认利率列表
            rightShowHideClick.setDefaultRatios(applyPlanBean.getData().getDefaultfinanceproduct().getRatios());

            carTimeCustomer.setRightHtml(getString(R.string.car_loan_notice_time_title, timelimit));


            // Recomputes on each change of the amount text, so the monthly payment follows the
            // typing.
            carMoneyCustomerEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    computerLoan();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    private void computerLoan() {
        // The payment is amount × 10000 × (1 + ratio) / timelimit, truncated to int. For example,
        // an amount of 10 with ratio 0.12 over 36 gives 100000 × 1.12 / 36 = 3111.1, shown as
        // 3111. With timelimit 0 the double division yields Infinity or NaN, which the cast turns
        // into Integer.MAX_VALUE or 0.
        loanMoney = StringUtils.parseDouble(carMoneyCustomerEt.getText().toString());
        carMonthCustomer.setRightHtml(getString(R.string.car_loan_month_pay,
                (int) (loanMoney * 10000 * (1 + ratio) / timelimit)));
    }

    @OnClick(R.id.loan_btn)
    public void loadBtnClick() {
        // The checks run in order, and the first one that fails shows its message and stops the
        // method.
        if (StringUtils.isEmpty(timelimit)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_loantime_empty_notice);
            return;
        }
        if (StringUtils.isEmpty(carMoneyCustomerEt.getText().toString())) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_loanmoney_empty_notice);
            return;
        }
        if (!StringUtils.isDouble(carMoneyCustomerEt.getText().toString())) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_loanmoney_error_notice);
            return;
        }
        // Rejects more than two decimal places: for "12.345" the text after the last dot is "345",
        // which has three digits, so the error is shown.
        int index = carMoneyCustomerEt.getText().toString().lastIndexOf(".");
        if (index > -1) {
            String decimalNum = carMoneyCustomerEt.getText().toString().substring(index + 1);
            if (decimalNum.length() > 2) {
                UIHelper.ToastMessage(getActivity(), getString(R.string.apply_loanmoney_error_notice));
                return;
            }
        }

        // Uses the loanMoney that computerLoan stored on the last text change.
        if (loanMoney == 0) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_loanmoney_zero_notice);
            return;
        }

        // Both sides are scaled by 10000, so this rejects an amount above 70 percent of the guide
        // price: with an msrp of 20, the largest accepted amount is 14.
        if (loanMoney * 10000 > applyPlanBean.getData().getCarInfo().getMsrp() * 10000 * 0.7) {
            UIHelper.ToastMessage(getActivity(), R.string.car_money_customer_et);
            return;
        }

        if (StringUtils.isEmpty(brandcode)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_carcode_empty_notice);
            return;
        }

        if (StringUtils.isEmpty(productid)) {
            UIHelper.ToastMessage(getActivity(), R.string.apply_productid_empty_notice);
            return;
        }
        MobclickAgent.onEvent(getActivity(), "car_loan_btn");
        // Passes the carid and brandcode from the loaded plan together with the current term,
        // amount and product id.
        UserApplyActivity.startActivity(getActivity(), carid, timelimit, loanMoney, brandcode, productid);
    }

    @OnClick(R.id.car_notice_customer)
    public void noticeClick() {
        // The guide stub is inflated on the first click only. Later clicks toggle its visibility
        // and swap the arrow icon, and the table is rebuilt on each click.
        if (guideView == null) {
            guideView = loanGuide.inflate();
        }
        viewOpen = !viewOpen;
        guideView.setVisibility(viewOpen ? View.VISIBLE : View.GONE);
        carNoticeCustomer.setRightIcon(viewOpen ? R.drawable.assignment_body_click2_n : R.drawable.more_body_click_n);
        setNoticeView();
    }


    @OnClick(R.id.car_loan_info)
    public void carSelectClick() {
        // Does nothing until a plan with car info has loaded; the car code goes to the host for
        // picking another car.
        if (!StringUtils.isEmpty(applyPlanBean) && !StringUtils.isEmpty(applyPlanBean.getData()) && !StringUtils.isEmpty(applyPlanBean.getData().getCarInfo()))
            rightShowHideClick.carSelect(applyPlanBean.getData().getCarInfo().getCarcode());
    }

    @OnClick(R.id.car_name_customer)
    public void carNameClick() {
        // Opens the product selector only when more than one product exists, which matches the
        // arrow icon set in initView.
        if (!StringUtils.isEmpty(applyPlanBean) && !StringUtils.isEmpty(applyPlanBean.getData())
                && !StringUtils.isEmpty(applyPlanBean.getData().getFinanceproductlist())
                && applyPlanBean.getData().getFinanceproductlist().size() > 1) {
            rightShowHideClick.loanTypeSelect(applyPlanBean.getData().getFinanceproductlist());
        }
    }

    @OnClick(R.id.car_time_customer)
    public void timeSelect() {
        rightShowHideClick.loanTimeSelect();
    }

    /**
     * Called after a product choice. It updates the shared rate fields and the product and term
     * labels, then recomputes the payment and rebuilds the guide table.
     */
    @Override
    public void setDateProduct(String title, String productname, double ratio, int timeLimit, int productId) {
        this.ratio = ratio;
        this.timelimit = timeLimit;
        this.productid = productId;

        carNameCustomer.setRightHtml(getString(R.string.car_name_txt, title, productname));
        carTimeCustomer.setRightHtml(getString(R.string.car_loan_notice_time_title, timeLimit));

        computerLoan();
        setNoticeView();

    }

    /**
     * Called after a term choice. Only the term label changes, and the payment is recomputed with
     * the new ratio and term.
     */
    @Override
    public void setDateTime(double ratio, int timeLimit, int productId) {
        this.ratio = ratio;
        this.timelimit = timeLimit;
        this.productid = productId;

        carTimeCustomer.setRightHtml(getString(R.string.car_loan_notice_time_title, timeLimit));

        computerLoan();
    }

    private void setNoticeView() {

        // Does nothing until the guide stub has been inflated. The rate list comes from the host,
        // which must be a CarLoanActivity for the cast to succeed.
        if (guideView != null) {
            TableLayout tableLayout1 = (TableLayout) guideView.findViewById(R.id.tableLayout1);
            TextView carCodeRemark = (TextView) guideView.findViewById(R.id.car_code_remark);
            // Clearing first makes repeated calls rebuild the table instead of adding rows to it.
            tableLayout1.removeAllViews();
            List<ApplyPlanBean.ApplyPlan.RatiosEntity> ratios = ((CarLoanActivity) getActivity()).getRadiosList();
            if (ratios.size() <= 0) {
                tableLayout1.setVisibility(View.GONE);
            } else {
                // 生成数据
                TableRow tableRow = new TableRow(getActivity());

                // Header row holding the term and rate column titles.
                TextView tv1 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.car_loan_notice_tv, tableRow, false);
                tv1.setText(R.string.car_loan_dkqx_title);
                TextView tv2 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.car_loan_notice_tv, tableRow, false);
                tv2.setText(R.string.car_loan_yl_title);

                tableRow.addView(tv1);
                tableRow.addView(tv2);
                tableLayout1.addView(tableRow);

                // Stays true only if every entry has display equal to 1, and in that case the
                // table is hidden even though the header row was added.
                boolean display = true;
                // Each entry whose display is not 1 gets a row with its term and its per-period
                // rate.
                for (int i = 0; i < ratios.size(); i++) {
                    // 显示表格
                    if (ratios.get(i).getDisplay() != 1) {
                        TableRow tableRow1 = new TableRow(getActivity());
                        tableRow1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                        TextView textView1 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.car_loan_notice_tv, tableRow1, false);
                        textView1.setText(getResources().getString(R.string.car_loan_notice_time_title, ratios.get(i).getTimelimit()));

                        TextView textView2 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.car_loan_notice_tv, tableRow1, false);
                        DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
                        // Gives the per-period rate as a percentage with two decimals: 0.12 over
                        // 36 is 0.333, formatted as ".33" and shown as "0.33". parseDouble drops
                        // trailing zeros, so 0.5 shows as "0.5". The format always uses a dot,
                        // which parseDouble reads, whatever the device's locale.
                        String ratio = "" + Double.parseDouble(df.format(ratios.get(i).getRatio() * 100 / ratios.get(i).getTimelimit()));
                        textView2.setText(ratio);

                        tableRow1.addView(textView1);
                        tableRow1.addView(textView2);
                        display = false;

                        tableLayout1.addView(tableRow1);
                    }
                }

                tableLayout1.setVisibility(display ? View.GONE : View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields set by the binder, so bound views must not be used after this; late
        // network replies are filtered out by the isAdded and getView checks in initDate.
        ButterKnife.unbind(this);
    }
}
