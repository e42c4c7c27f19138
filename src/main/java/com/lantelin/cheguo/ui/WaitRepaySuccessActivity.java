/*
 * Shows a result screen with a titled toolbar whose home button opens the UserRepayListActivity
 * screen and whose share item opens a share panel. onCreate must set the layout and bind views
 * before initView runs, because initView uses the bound toolbar. The share helper is built on the
 * first share tap and reused after that.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.helper.UmengShareHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.widget.CenterTitleToolbar;

public class WaitRepaySuccessActivity extends BaseActivity {
    public static void startActivity(Context context){
        Intent intent=new Intent(context,WaitRepaySuccessActivity.class);
        context.startActivity(intent);
    }
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    private UmengShareHelper umengShareHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_repay_success_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){

        toolbar.setTitle(R.string.chedai_success_text);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
    }
    public void shareClick(){
        // The helper is built only once, so every later tap reuses it with the same fixed share
        // strings.
        if(umengShareHelper==null){
            umengShareHelper = new UmengShareHelper(this, getString(R.string.share_friend_title), getString(R.string.share_friend_context), getString(R.string.share_friend_url),"");
        }
        umengShareHelper.showCustomUI(false);
    }
    public void backClick(){
        // Home does not simply pop back: it opens the repay list screen and then finishes this
        // one, so this screen leaves the back stack.
        UserRepayListActivity.startActivity(this);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                backClick();
                result = true;
                break;
            case R.id.action_share:
                shareClick();
                result=true;
                break;
            default:
                // Any other item goes to the superclass handling.
                result=super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
