/*
 * Hosts the loan application form. startActivity packs the car id, term, loan amount, brand code
 * and product id into the intent. onCreate reads them back and places an ApplyPutFragment built
 * from them into user_apply_fl. Apart from these values and the fragment manager, the activity
 * keeps no state.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.fragment.apply.ApplyPutFragment;
import com.lantelin.common.app.BaseActivity;

public class UserApplyActivity extends BaseActivity {

    private String carid;
    private int timelimit;
    private double loanMoney;
    private String brandcode;
    private int productid;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;


    /**
     * These keys must match the ones read in onCreate; "loanmoney" is lower-case in both places.
     */
    public static void startActivity(Context context, String carid, int timelimit, double loanMoney, String brandcode, int productid) {
        Intent intent = new Intent(context, UserApplyActivity.class);
        intent.putExtra("brandcode", brandcode);
        intent.putExtra("timelimit", timelimit);
        intent.putExtra("loanmoney", loanMoney);
        intent.putExtra("carid", carid);
        intent.putExtra("productid", productid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_apply_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        carid = intent.getStringExtra("carid");
        // Missing extras fall back to 0 for the numbers and to null for carid and brandcode.
        timelimit = intent.getIntExtra("timelimit", 0);
        loanMoney = intent.getDoubleExtra("loanmoney", 0);
        brandcode = intent.getStringExtra("brandcode");
        productid = intent.getIntExtra("productid", 0);
        initView();
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();
        // A transaction is begun each time but committed only when the container is empty.
        fragmentTransaction = fragmentManager.beginTransaction();
        // Runs on every onCreate. On recreation user_apply_fl already holds the restored form,
        // which is kept with what the user entered.
        if (fragmentManager.findFragmentById(R.id.user_apply_fl) == null) {
            fragmentTransaction.replace(R.id.user_apply_fl, ApplyPutFragment.newInstance(carid, timelimit, loanMoney, brandcode, productid));
            fragmentTransaction.commit();
        }
    }
}
