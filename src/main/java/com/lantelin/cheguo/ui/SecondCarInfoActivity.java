/*
 * Shows one used car's details. The car id and display hints come from the launching intent, and
 * one HTTP request fetches the record. On success the detail stub and its five section stubs are
 * inflated and filled; on failure an error stub is inflated, whose retry button repeats the
 * request. Each section has a static holder bound by id through ButterKnife. authsource picks what
 * is shown: 1 gives the first source block and evaluation prices, while 2 gives the second block
 * plus a countdown that disables the second submit button when it ends.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.GetSecondCarDetailApi;
import com.lantelin.cheguo.bean.SecondCarInfoBean;
import com.lantelin.cheguo.view.CustomerContentItem;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 二手车详情
 */
public class SecondCarInfoActivity extends BaseActivity {
    /**
     * Holds the main detail layout's views, including the five stubs from which the section
     * layouts are inflated. The constructor binds every field at once, so it must be given the
     * inflated detail layout.
     */
    static class CarInfoViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.price_tv)
        TextView priceTv;
        @Bind(R.id.second_car_info_scatter_vs)
        ViewStub secondCarInfoScatterVs;
        @Bind(R.id.second_car_info_detect_vs)
        ViewStub secondCarInfoDetectVs;
        @Bind(R.id.second_car_info_authreport_vs)
        ViewStub secondCarInfoAuthreportVs;
        @Bind(R.id.second_car_info_image_vs)
        ViewStub secondCarInfoImageVs;
        @Bind(R.id.second_car_info_assess_vs)
        ViewStub secondCarInfoAssessVs;
        @Bind(R.id.car_brand)
        TextView carBrand;//车的型号
        @Bind(R.id.car_price_all)
        TextView carPriceAll;//新车裸车价＋购置税
        @Bind(R.id.car_company_info)
        CustomerContentItem carCompanyInfo;
        @Bind(R.id.go_top)
        ImageView goTop;
        @Bind(R.id.submit00)
        TextView submit00;
        @Bind(R.id.type00)
        LinearLayout type00;
        @Bind(R.id.limited_time)
        TextView limitedTime;
        @Bind(R.id.submit01)
        TextView submit01;
        @Bind(R.id.type01)
        LinearLayout type01;
        @Bind(R.id.car_info_scroll)
        ScrollView carInfoScroll;
        @Bind(R.id.car_info_source01)
        LinearLayout carInfoSource01;
        @Bind(R.id.car_brand_source)
        TextView carBrandSource;//车的型号
        @Bind(R.id.price_tv_source)
        TextView priceTvSource;//价格
        @Bind(R.id.car_price_all_source)
        TextView carPriceAllSource;//新车裸车价＋购置税
        @Bind(R.id.car_info_source02)
        LinearLayout carInfoSource02;

        CarInfoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the car-condition section: six value texts filled from the response's carinfo, plus a
     * 'more' link.
     */
    static class CarInfoScatterViewHolder {
        @Bind(R.id.oncardtime)
        TextView oncardtime;
        @Bind(R.id.distance)
        TextView distance;
        @Bind(R.id.usetype)
        TextView usetype;
        @Bind(R.id.cartype)
        TextView cartype;
        @Bind(R.id.standard)
        TextView standard;
        @Bind(R.id.location)
        TextView location;
        @Bind(R.id.car_scatter_more)
        TextView carScatterMore;

        CarInfoScatterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the detect section: a container that receives one row per report entry, plus a 'more'
     * link.
     */
    static class CarInfoDetectViewHolder {
        @Bind(R.id.detect_root)
        LinearLayout detectRoot;
        @Bind(R.id.detect_more)
        TextView detectMore;

        CarInfoDetectViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds only the auth-report 'more' link; this section has no other content to fill.
     */
    static class CarInfoAuthReportViewHolder {
        @Bind(R.id.authreport_more)
        TextView authreportMore;

        CarInfoAuthReportViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the image section: a row that receives up to four thumbnails, and a label carrying the
     * total image count.
     */
    static class CarInfoImageViewHolder {
        @Bind(R.id.imagelist)
        LinearLayout imagelist;
        @Bind(R.id.image_more)
        TextView imageMore;

        CarInfoImageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the evaluation price texts; ensureAssessLayout writes one response value into each of
     * the seven.
     */
    static class CarInfoAssessViewHolder {
        @Bind(R.id.assess_price_trader)
        TextView assessPriceTrader;//车商
        @Bind(R.id.assess_price_oneself)
        TextView assessPriceOneself;//个人
        @Bind(R.id.assess_price_retail)
        TextView assessPriceRetail;//流通商
        @Bind(R.id.assess_price_trader_min)
        TextView assessPriceTraderMin;//车商
        @Bind(R.id.assess_price_trader_max)
        TextView assessPriceTraderMax;//车商
        @Bind(R.id.assess_price_oneself_max)
        TextView assessPriceOneselfMax;//个人
        @Bind(R.id.assess_price_retail_max)
        TextView assessPriceRetailMax;//流通商

        CarInfoAssessViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    /**
     * Inflated once by ensurearInfoLayout, and the result is kept in carInfoLayout because a
     * ViewStub can be inflated only a single time.
     */
    @Bind(R.id.second_car_info_fragment)
    ViewStub secondCarInfoFragment;
    /**
     * Inflated lazily by ensureErrorLayout only when a request fails, so a successful load never
     * creates the error views.
     */
    @Bind(R.id.error_vs)
    ViewStub errorVs;
    /**
     * Stays null until the first error; hideErrorLayout and ensureErrorLayout test it to learn
     * whether the error stub was inflated.
     */
    private View errorLayout;
    private TextView errorTextView;
    /**
     * Each *Layout field caches the view a stub produced. The null checks in ensurearInfoLayout
     * use it to keep a stub from being inflated twice on a retry or a second load.
     */
    private View carInfoLayout;
    private CarInfoViewHolder carInfoViewHolder;
    private View carInfoScatterLayout;
    private CarInfoScatterViewHolder carInfoScatterViewHolder;
    private View carInfoDetectLayout;
    private CarInfoDetectViewHolder carInfoDetectViewHolder;
    private View carInfoAuthReportLayout;
    private CarInfoAuthReportViewHolder carInfoAuthReportViewHolder;
    private View carInfoImageLayout;
    private CarInfoImageViewHolder carInfoImageViewHolder;
    private View carInfoAssessLayout;
    private CarInfoAssessViewHolder carInfoAssessViewHolder;
    /**
     * Created on the first initData call and reused by every retry.
     */
    private HttpClient httpClient;
    /**
     * These four values start from the intent and are overwritten from the response in setCarInfo.
     * Click handlers and the countdown then read the updated values.
     */
    private String carId;
    private String carbrand;
    private String authsource;
    private int salestatus;
    /**
     * Created only in the authsource 2 branch of setCarInfo, so it stays null for other sources.
     */
    private SouceLimited souceLimited;

    /**
     * Packs the four values under the same keys onCreate reads back.
     */
    public static void startActivity(Context mContext, String carId, String carbrand, String authsource, int salestatus) {
        Intent intent = new Intent(mContext, SecondCarInfoActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("carbrand", carbrand);
        intent.putExtra("authsource", authsource);
        intent.putExtra("salestatus", salestatus);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_car_info_activity);
        // Binding must follow setContentView, because the toolbar and stubs are looked up in the
        // layout just set.
        ButterKnife.bind(this);
        carId = getIntent().getStringExtra("carId");
        carbrand = getIntent().getStringExtra("carbrand");
        authsource = getIntent().getStringExtra("authsource");
        // A missing salestatus extra becomes 0, which the code treats like any value other than 2.
        // The extras are read before initView because it titles the toolbar with carbrand.
        salestatus = getIntent().getIntExtra("salestatus", 0);
        /**初始化视图*/
        initView();
        /**初始化数据*/
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel the timer keeps firing after destroy, and its callbacks write into
        // the holder's views.
        if (souceLimited != null)
            souceLimited.cancel();
    }

    private void initView() {

        // When StringUtils.isEmpty reports carbrand empty, the generic title string is used
        // instead.
        toolbar.setTitle(StringUtils.isEmpty(carbrand) ? getString(R.string.secondcar_title) : carbrand);
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first so that getSupportActionBar returns the
        // toolbar-backed action bar configured here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
    }

    /**
     * Sends one detail request for carId. Success goes to setCarInfo, and failure goes to setError
     * with the Volley error message. The error view's retry button calls this method again.
     */
    private void initData() {
        GetSecondCarDetailApi getSecondCarDetailApi = new GetSecondCarDetailApi();
        getSecondCarDetailApi.setSecondcarid(carId);
        // Reusing the client across retries avoids building a new instance for each request.
        if (httpClient == null) {
            httpClient = HttpClient.newInstance(this);
        }
        httpClient.loadingRequest(getSecondCarDetailApi, new BeanRequest.SuccessListener<SecondCarInfoBean>() {
            @Override
            public void onResponse(SecondCarInfoBean response) {
                setCarInfo(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setError(error.getMessage());
            }
        });
    }

    /**
     * Inflates the detail stub and then the five section stubs bound on its holder, each only
     * while its cached layout is still null. It rebuilds all six holders on every call. setCarInfo
     * writes to these holders right after this returns, so it must run first.
     */
    private void ensurearInfoLayout() {
        if (carInfoLayout == null) {
            carInfoLayout = secondCarInfoFragment.inflate();
        }
        // The holder is rebuilt on each call, but it binds against the cached carInfoLayout, so it
        // reaches the same views as before.
        carInfoViewHolder = new CarInfoViewHolder(carInfoLayout);

        if (carInfoScatterLayout == null) {
            carInfoScatterLayout = carInfoViewHolder.secondCarInfoScatterVs.inflate();
        }
        carInfoScatterViewHolder = new CarInfoScatterViewHolder(carInfoScatterLayout);

        if (carInfoAssessLayout == null) {
            carInfoAssessLayout = carInfoViewHolder.secondCarInfoAssessVs.inflate();
        }
        carInfoAssessViewHolder = new CarInfoAssessViewHolder(carInfoAssessLayout);

        if (carInfoImageLayout == null) {
            carInfoImageLayout = carInfoViewHolder.secondCarInfoImageVs.inflate();
        }
        carInfoImageViewHolder = new CarInfoImageViewHolder(carInfoImageLayout);

        if (carInfoDetectLayout == null) {
            carInfoDetectLayout = carInfoViewHolder.secondCarInfoDetectVs.inflate();
        }
        carInfoDetectViewHolder = new CarInfoDetectViewHolder(carInfoDetectLayout);

        if (carInfoAuthReportLayout == null) {
            carInfoAuthReportLayout = carInfoViewHolder.secondCarInfoAuthreportVs.inflate();
        }
        carInfoAuthReportViewHolder = new CarInfoAuthReportViewHolder(carInfoAuthReportLayout);
    }

    /**
     * Inflates the error stub on first use, caches its message text and wires the retry button.
     * Later calls do nothing, so the listener is attached once.
     */
    private void ensureErrorLayout() {
        if (errorLayout == null) {
            errorLayout = errorVs.inflate();
            errorTextView = (TextView) errorLayout.findViewById(R.id.error_tv);
            View tryAgainButton = errorLayout.findViewById(R.id.try_btn);
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail layout was already hidden by setError, so until the new request
                    // answers, neither layout is showing.
                    hideErrorLayout();
                    initData();
                }
            });
        }
    }

    private void hideErrorLayout() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.GONE);
    }

    /**
     * 当error事情的时候调用
     *
     * @param errorMessage 错误信息
     */
    public void setError(String errorMessage) {
        ensureErrorLayout();
        errorLayout.setVisibility(View.VISIBLE);
        hideCarInfoLayout();
        // An empty message leaves the text the error view already shows, whether from its layout
        // or from an earlier error.
        if (!TextUtils.isEmpty(errorMessage)) {
            errorTextView.setText(errorMessage);
        }
    }

    private void hideCarInfoLayout() {
        if (carInfoLayout != null)
            carInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the whole detail screen from one response. It shows the detail layout, refreshes the
     * cached car fields and sets the texts and images. It then chooses the visible blocks by
     * authsource and salestatus, attaches click listeners and decides which optional sections
     * appear.
     */
    private void setCarInfo(final SecondCarInfoBean response) {
        hideErrorLayout();
        ensurearInfoLayout();
        carInfoLayout.setVisibility(View.VISIBLE);
        // The response replaces the intent values, so later URLs and the company screen use the
        // server's id and authsource. Both are made into strings by appending an empty string.
        carId = response.getData().getId() + "";
        carbrand = response.getData().getCarbrand();
        authsource = response.getData().getAuthsource() + "";
        salestatus = response.getData().getSalestatus();
        toolbar.setTitle(StringUtils.isEmpty(carbrand) ? getString(R.string.secondcar_title) : carbrand);
        ImageHelper.load(SecondCarInfoActivity.this, response.getData().getCarpic(), carInfoViewHolder.image);
        double purchaseTax = response.getData().getPurchasetax();
        // Purchase tax is divided by 10000 and rounded half up to 2 places, so 12345 gives 1.23.
        // BigDecimal.valueOf takes the double's shortest decimal form, so 15050 gives 1.505,
        // which rounds to 1.51.
        BigDecimal purchaseTaxInTenThousands = BigDecimal.valueOf(purchaseTax / 10000).setScale(2, RoundingMode.HALF_UP);
        //车的信息
        carInfoViewHolder.carBrand.setText(response.getData().getCarname());
        carInfoViewHolder.priceTv.setText(getString(R.string.secondcar_info_price, response.getData().getPrice()));
        // Both total-price texts format the new-car price together with the tax already rounded to
        // two places above.
        carInfoViewHolder.carPriceAll.setText(getString(R.string.secondcar_info_price_tax, response.getData().getNewcarprice(), purchaseTaxInTenThousands));
        /**车在源地的信息显示*/
        carInfoViewHolder.carBrandSource.setText(response.getData().getCarname());
        // Html.fromHtml renders markup in this formatted resource, unlike the plain setText used
        // for priceTv.
        carInfoViewHolder.priceTvSource.setText(Html.fromHtml(getString(R.string.secondcar_info_soure_price, response.getData().getPrice())));
        carInfoViewHolder.carPriceAllSource.setText(getString(R.string.secondcar_info_price_tax, response.getData().getNewcarprice(), purchaseTaxInTenThousands));
        //车行的信息
        carInfoViewHolder.carCompanyInfo.setLeftText(response.getData().getCompanyname());
        // salestatus 2 disables both submit buttons and restyles submit00. Any other value
        // re-enables them, which matters when a reload brings a different status.
        if (salestatus == 2) {
            carInfoViewHolder.submit00.setBackgroundResource(R.drawable.second_car_sub_bg);
            carInfoViewHolder.submit00.setTextColor(getResources().getColor(R.color.white));
            carInfoViewHolder.submit00.setEnabled(false);
            carInfoViewHolder.submit01.setEnabled(false);
        } else {
            carInfoViewHolder.submit00.setEnabled(true);
            carInfoViewHolder.submit01.setEnabled(true);
        }
        // authsource 1 and 2 pick complementary blocks. Any other value changes none of these
        // visibilities and leaves the layout defaults.
        if (StringUtils.isSame(authsource, "1")) {
            carInfoViewHolder.carInfoSource01.setVisibility(View.VISIBLE);//显示原车源信息
            carInfoViewHolder.carInfoSource02.setVisibility(View.GONE);
            carInfoViewHolder.type00.setVisibility(View.VISIBLE);
            carInfoViewHolder.type01.setVisibility(View.GONE);
            carInfoAssessLayout.setVisibility(View.VISIBLE);//显示估价项
        } else if (StringUtils.isSame(authsource, "2")) {
            carInfoViewHolder.carInfoSource01.setVisibility(View.GONE);//隐藏原车源信息
            carInfoViewHolder.carInfoSource02.setVisibility(View.VISIBLE);
            carInfoViewHolder.type01.setVisibility(View.VISIBLE);
            carInfoViewHolder.type00.setVisibility(View.GONE);
            carInfoAssessLayout.setVisibility(View.GONE);//隐藏估价项
            L.d(getClass().getName(), response.getData().getPublishtime() + "====" + response.getData().getDaylimit());
            // The end time is publish time plus daylimit calendar days, so a publish at 10:00 with
            // daylimit 3 ends at 10:00 three days later. The countdown length is
            // StringUtils.dateBetween of that end and the server's currenttime, not the device
            // clock.
            if (salestatus != 2) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(StringUtils.parseDate(response.getData().getPublishtime()));
                calendar.add(Calendar.DATE, response.getData().getDaylimit());
                Date end = calendar.getTime();
                L.d(getClass().getName(), StringUtils.dateBetween(end, StringUtils.parseDate(response.getData().getCurrenttime())) + "");
                souceLimited = new SouceLimited(StringUtils.dateBetween(end, StringUtils.parseDate(response.getData().getCurrenttime())), 1000);
                souceLimited.start();
            } else {
                // A sold car gets a zero-length timer. CountDownTimer.start then calls onFinish at
                // once, which writes the sold label into limitedTime.
                souceLimited = new SouceLimited(0, 1000);
                souceLimited.start();
            }
        }
        // goTop appears once the scroll offset exceeds 600 pixels and hides at or below it: an
        // offset of 601 shows it, and 600 hides it.
        carInfoViewHolder.carInfoScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (carInfoViewHolder.carInfoScroll.getScrollY() > 600) {
                    carInfoViewHolder.goTop.setVisibility(View.VISIBLE);
                } else {
                    carInfoViewHolder.goTop.setVisibility(View.GONE);
                }
            }
        });
        // Each listener below logs an analytics event and then opens the next screen.
        carInfoViewHolder.priceTvSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SecondCarInfoActivity.this, "secondcar_info_priceTvSource");
                WebViewActivity.startActivity(SecondCarInfoActivity.this, "", "", "http://mobile.example" + getString(R.string.secondcar_source_url));
            }
        });
        // Both submit buttons open the same apply screen with the response's car id. A disabled
        // button gets no clicks, which is how salestatus 2 and an ended countdown block applying.
        carInfoViewHolder.submit00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SecondCarInfoActivity.this, "secondcar_info_submit00");
                SecondCarApplyActivity.startActivity(SecondCarInfoActivity.this, response.getData().getId()+ "");
            }
        });
        carInfoViewHolder.submit01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SecondCarInfoActivity.this, "secondcar_info_submit01");
                SecondCarApplyActivity.startActivity(SecondCarInfoActivity.this, response.getData().getId()+ "");
            }
        });
        carInfoViewHolder.goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SecondCarInfoActivity.this, "secondcar_info_gotop");
                carInfoViewHolder.carInfoScroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // The company screen receives the name, the company id and the authsource refreshed from
        // this response.
        carInfoViewHolder.carCompanyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SecondCarInfoActivity.this, "secondcar_info_company");
                SecondCarCompanyActivity.startActivity(SecondCarInfoActivity.this, response.getData().getCompanyname(), response.getData().getCompanyid(), authsource);
            }
        });
        //车况细节
        carInfoScatterViewHolder.oncardtime.setText(response.getData().getCarinfo().getOncardtime());
        // distance goes through a format string resource, while the other condition fields are
        // shown as returned.
        carInfoScatterViewHolder.distance.setText(getString(R.string.secondcar_info_distance, response.getData().getCarinfo().getDistance()));
        carInfoScatterViewHolder.usetype.setText(response.getData().getCarinfo().getUsetype());
        carInfoScatterViewHolder.cartype.setText(response.getData().getCarinfo().getCartype());
        carInfoScatterViewHolder.standard.setText(response.getData().getCarinfo().getStandard());
        carInfoScatterViewHolder.location.setText(response.getData().getCarinfo().getLocation());
        // The link URL uses carId, already replaced with the response id, and the raw authsource
        // value from the response.
        carInfoScatterViewHolder.carScatterMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SecondCarInfoActivity.this, "secondcar_info_carScatterMore_url");
                WebViewActivity.startActivity(SecondCarInfoActivity.this, "", "", "http://mobile.example" + getString(R.string.secondcar_scatter_more, carId, response.getData().getAuthsource()));
            }
        });
        // Each optional section is hidden when its data is empty or when authsource selects the
        // other source type. The auth report shows only for sources other than 1, detect and
        // assess only for sources other than 2, and images for any source.
        if (StringUtils.isEmpty(response.getData().getAuthreport()) || StringUtils.isSame(authsource, "1")) {
            carInfoAuthReportLayout.setVisibility(View.GONE);
        } else {
            carInfoAuthReportLayout.setVisibility(View.VISIBLE);
            ensureAuthReportLayout();
        }
        if (StringUtils.isEmpty(response.getData().getReport()) || StringUtils.isSame(authsource, "2")) {
            carInfoDetectLayout.setVisibility(View.GONE);
        } else {
            carInfoDetectLayout.setVisibility(View.VISIBLE);
            ensureDetectLayout(response.getData().getReport());
        }
        if (StringUtils.isEmpty(response.getData().getImgs())) {
            carInfoImageLayout.setVisibility(View.GONE);
        } else {
            carInfoImageLayout.setVisibility(View.VISIBLE);
            ensureImageLayout(response.getData().getCarbrand(), response.getData().getImgs());
        }
        // This check runs after the authsource block above, so it can hide an assess layout that
        // authsource 1 made visible when no evaluation prices came back.
        if (StringUtils.isEmpty(response.getData().getEvalprice()) || StringUtils.isSame(authsource, "2")) {
            carInfoAssessLayout.setVisibility(View.GONE);
        } else {
            carInfoAssessLayout.setVisibility(View.VISIBLE);
            ensureAssessLayout(response.getData().getEvalprice());
        }
    }

    /**
     * 原车源远程检测报告布控
     */
    private void ensureAuthReportLayout() {
        // Only wires the link. The URL is built when tapped, from the carId and authsource current
        // at that moment.
        carInfoAuthReportViewHolder.authreportMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SecondCarInfoActivity.this, "secondcar_info_authreportMore_url");
                WebViewActivity.startActivity(SecondCarInfoActivity.this, "", "", "http://mobile.example" + getString(R.string.secondcar_detect_more, carId, authsource));
            }
        });
    }

    /**
     * 原厂车源检测报告布控
     *
     * @param list 检测项集合
     */
    private void ensureDetectLayout(List<SecondCarInfoBean.DataEntity.ReportEntity> list) {
        // num counts rows from 1 and becomes the URL fragment of each row, so the second entry
        // links to the detect page at anchor 2.
        int num = 1;
        for (SecondCarInfoBean.DataEntity.ReportEntity reportEntity : list) {
            // Passing false for attachToRoot gives the row detectRoot's layout params, while the
            // explicit addView below places it.
            View view = LayoutInflater.from(this).inflate(R.layout.second_car_info_detect_vs_item, carInfoDetectViewHolder.detectRoot, false);
            ((TextView) view.findViewById(R.id.left_tv)).setText(reportEntity.getName());
            ((TextView) view.findViewById(R.id.detect_num)).setText(getString(R.string.secondcar_info_detect_numtotal, reportEntity.getNum()));
            // Zero errors shows the normal icon and the ok text; any other count shows the error
            // icon with the count in the text.
            if (reportEntity.getErrornum() == 0) {
                ((TextView) view.findViewById(R.id.detect_status)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.secondcar_normal, 0);
                ((TextView) view.findViewById(R.id.detect_status)).setText(getString(R.string.secondcar_info_detect_status_ok));
            } else {
                ((TextView) view.findViewById(R.id.detect_status)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.secondcar_error, 0);
                ((TextView) view.findViewById(R.id.detect_status)).setText(getString(R.string.secondcar_info_detect_status_error, reportEntity.getErrornum()));
            }
            webStart(view, "http://mobile.example" + getString(R.string.secondcar_detect_more, carId, authsource) + "#" + num);
            carInfoDetectViewHolder.detectRoot.addView(view);
            num++;
        }
        // The 'more' link opens the same detect page as the rows, but without a fragment.
        carInfoDetectViewHolder.detectMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SecondCarInfoActivity.this, "secondcar_info_detectMore_url");
                WebViewActivity.startActivity(SecondCarInfoActivity.this, "", "", "http://mobile.example" + getString(R.string.secondcar_detect_more, carId, authsource));
            }
        });
    }

    /**
     * Gives each row its own listener that captures its URL, so rows keep distinct anchors.
     */
    private void webStart(View view, final String url) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivity(SecondCarInfoActivity.this, "", "", url);
            }
        });
    }

    /**
     * 车图片界面
     *
     * @param carName 车名称
     * @param listImg 图片集合
     */
    private void ensureImageLayout(final String carName, final List<String> listImg) {
        // Only the first four images become thumbnails: a list of 7 shows 4 and a list of 2 shows
        // 2. The label below still reports the full count.
        int num = listImg.size();
        if (num > 4) {
            num = 4;
        }
        for (int i = 0; i < num; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.second_car_info_image_vs_item, carInfoImageViewHolder.imagelist, false);
            ImageView imageItem = (ImageView) view.findViewById(R.id.image_item);
            // Every thumbnail but the last shows a spacer, so with 4 thumbnails, indices 0 to 2
            // get the margin and index 3 does not.
            if (i < (num - 1)) {
                view.findViewById(R.id.image_margin).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.image_margin).setVisibility(View.GONE);
            }
            ImageHelper.load(this, listImg.get(i), imageItem);
            // The tag stores this item's URL so the listener can tell the gallery which image to
            // open first.
            view.setTag(listImg.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imgUrl = v.getTag().toString();
                    int length = listImg.size();
                    // The gallery receives the full list, including any images beyond the four
                    // shown.
                    String[] images = listImg.toArray(new String[length]);
                    PhotoGalleryActivity.startActivity(SecondCarInfoActivity.this, carName, imgUrl, images);
                }
            });
            carInfoImageViewHolder.imagelist.addView(view);
        }
        carInfoImageViewHolder.imageMore.setText(getString(R.string.second_car_info_image_more, listImg.size()));
        carInfoImageViewHolder.imageMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SecondCarInfoActivity.this, "secondcar_info_image");
                int length = listImg.size();
                String[] images = listImg.toArray(new String[length]);
                // Unlike a thumbnail tap, this passes no start image.
                PhotoGalleryActivity.startActivity(SecondCarInfoActivity.this, carName, null, images);
            }
        });
    }

    /**
     * 车估价信息
     *
     * @param evalprice 报价
     */
    private void ensureAssessLayout(SecondCarInfoBean.DataEntity.EvalpriceEntity evalprice) {
        // Writes one response value into each of the seven texts. Only the oneself text goes
        // through a format string; the rest are set as returned.
        carInfoAssessViewHolder.assessPriceOneself.setText(getString(R.string.secondcar_info_assess_oneself, evalprice.getC2cprice()));
        carInfoAssessViewHolder.assessPriceTrader.setText(evalprice.getC2bprice());
        carInfoAssessViewHolder.assessPriceRetail.setText(evalprice.getB2cprice());
        carInfoAssessViewHolder.assessPriceTraderMin.setText(evalprice.getC2bpricelow());
        carInfoAssessViewHolder.assessPriceTraderMax.setText(evalprice.getC2cpricelow());
        carInfoAssessViewHolder.assessPriceOneselfMax.setText(evalprice.getB2cpricelow());
        carInfoAssessViewHolder.assessPriceRetailMax.setText(evalprice.getB2cpricehigh());
    }

    /**
     * Counts down the time left on an authsource 2 listing, refreshing limitedTime on each tick
     * and disabling submit01 at the end. As an inner class, it reads the activity's salestatus and
     * holder.
     */
    class SouceLimited extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SouceLimited(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Both branches grey out and disable submit01. They differ only in the label: the sold
            // text when salestatus is 2, and the ended text otherwise.
            if (salestatus == 2) {
                carInfoViewHolder.limitedTime.setText(Html.fromHtml(getString(R.string.second_car_info_limited_time, "已售出")));
                carInfoViewHolder.submit01.setBackgroundResource(R.color.text_gray);
                carInfoViewHolder.submit01.setEnabled(false);
            } else {
                carInfoViewHolder.limitedTime.setText(Html.fromHtml(getString(R.string.second_car_info_limited_time, "已结束")));
                carInfoViewHolder.submit01.setBackgroundResource(R.color.text_gray);
                carInfoViewHolder.submit01.setEnabled(false);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            L.d("SouceLimited", StringUtils.formatDuring(millisUntilFinished));
            // StringUtils.formatDuring turns the remaining milliseconds into text, which is placed
            // in the limited-time resource and rendered through Html.fromHtml.
            carInfoViewHolder.limitedTime.setText(Html.fromHtml(getString(R.string.second_car_info_limited_time, StringUtils.formatDuring(millisUntilFinished))));
        }
    }
}
