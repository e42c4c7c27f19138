package com.lantelin.cheguo.ui.fragment.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.events.FirstStartAppPermiEvent;

import de.greenrobot.event.EventBus;

/**
 * 引导页。One full-screen guide image; the last page also shows the start button, whose event
 * lets WelcomeActivity move on.
 */
public class GuideFragment extends LauncherBaseFragment {

    private ImageView guideImage;

    /**
     * type is 0 from WelcomeActivity, the only caller; the page does not vary by it.
     */
    public static GuideFragment newInstance(int position, int type, int imageResId) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("imageResId", imageResId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.guide_fragment, container, false);
        guideImage = (ImageView) root.findViewById(R.id.guide_image);
        guideImage.setImageResource(getArguments().getInt("imageResId"));
        // The container is the guide pager, whose page count tells which page is the last one.
        int position = getArguments().getInt("position");
        boolean last = container instanceof ViewPager
                && position == ((ViewPager) container).getAdapter().getCount() - 1;
        View start = root.findViewById(R.id.guide_start);
        start.setVisibility(last ? View.VISIBLE : View.GONE);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FirstStartAppPermiEvent());
            }
        });
        return root;
    }

    /**
     * The pager marks the page on screen as visible; only that page animates.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (guideImage == null) {
            return;
        }
        if (isVisibleToUser) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    public void startAnimation() {
        AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
        fadeIn.setDuration(800);
        guideImage.startAnimation(fadeIn);
    }

    @Override
    public void stopAnimation() {
        guideImage.clearAnimation();
    }
}
