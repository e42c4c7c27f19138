package com.lantelin.cheguo.ui.fragment.apply;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.events.ActivityChangeEvent;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseFragment;
import com.lantelin.common.widget.CenterTitleToolbar;

import de.greenrobot.event.EventBus;

/**
 * 申请结果。Shown after a car-loan application (flag: the phone already has an account) or a
 * used-car booking (flag: this car was booked before). Either way a set flag means the
 * application is already on record under the phone.
 */
public class ApplyResultFragment extends BaseFragment {

    public static ApplyResultFragment newInstance(boolean isExistPhone) {
        ApplyResultFragment fragment = new ApplyResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(UIHelper.ISEXISTPHONE, isExistPhone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.apply_result_fragment, container, false);
        CenterTitleToolbar toolbar = (CenterTitleToolbar) root.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.user_apply_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setUpButton(toolbar);
        ((TextView) root.findViewById(R.id.apply_result_tv)).setText(getArguments().getBoolean(UIHelper.ISEXISTPHONE)
                ? "您的申请已有记录，可在“我的”中查看进度"
                : "申请提交成功，我们会尽快与您联系");
        root.findViewById(R.id.apply_result_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ActivityChangeEvent(UIHelper.UICHANGETYPE.MAINHOME));
                getActivity().finish();
            }
        });
        return root;
    }
}
