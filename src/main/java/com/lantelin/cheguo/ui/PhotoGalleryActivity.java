/*
 * Shows an array of image URLs as full-screen pages that can be swiped, starting at the page whose
 * URL equals defaultImage. A "position / total" counter is set once in onCreate and then refreshed
 * from onPageSelected. Tapping any image closes the activity. The nested adapter creates one
 * PhotoView per page and enables zoom only after its image has loaded.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.view.CustomerViewPagerFixed;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片拖动查看
 */
public class PhotoGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @Bind(R.id.toolbar)
    CenterTitleToolbar toolbar;
    @Bind(R.id.viewPager)
    CustomerViewPagerFixed viewPager;
    @Bind(R.id.count_textView)
    TextView countTextView;

    /**
     * title, defaultImage and images are passed as intent extras; defaultImage only picks the
     * start page and is not added to the pages.
     */
    public static void startActivity(Context context, String title, String defaultImage, String[] images) {
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("defaultImage", defaultImage);
        intent.putExtra("images", images);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gallery_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String defaultImage = intent.getStringExtra("defaultImage");
        // images must not be null, because onCreate reads its length to find the start page.
        String[] images = intent.getStringArrayExtra("images");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle(title);
        // onPageSelected keeps the counter current; it does not fire for setCurrentItem(0) when
        // the pager is already on page 0, which is why the counter is also set directly below.
        viewPager.setOnPageChangeListener(this);
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        adapter.setImages(images);
        // The same tap listener is given to every page, so tapping any image ends the activity.
        adapter.setOnClickListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        viewPager.setAdapter(adapter);
        int index = 0;
        // The last match wins, and no match leaves page 0. For example, images [a, b, a] with
        // default a gives index 2.
        for (int i = 0 ;i<images.length;i++){
             if (StringUtils.isSame(images[i],defaultImage))
                 index=i;
        }
        L.d("PhotoGalleryActivity",images+"==="+defaultImage+"==="+index);
        viewPager.setCurrentItem(index);
        // For example, index 2 with five images shows "3 / 5".
        countTextView.setText((index + 1) + " / " + viewPager.getAdapter().getCount());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position counts from 0 and the counter from 1.
        countTextView.setText((position + 1) + " / " + viewPager.getAdapter().getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Holds the URL array and the tap listener; both setters must be called before the adapter is
     * attached, because instantiateItem reads them.
     */
    private static class ImagePagerAdapter extends PagerAdapter {
        private String[] images;

        public void setOnClickListener(PhotoViewAttacher.OnViewTapListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        private PhotoViewAttacher.OnViewTapListener onClickListener;

        public void setImages(String[] images) {
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imgUrl = images[position];
            final PhotoView photoView = new PhotoView(container.getContext());
            // Zoom stays off while the image loads and is turned on only in onSuccess, so a page
            // whose load fails cannot be zoomed.
            photoView.setMinimumScale(1.0f);
            photoView.setZoomable(false);
            photoView.setOnViewTapListener(onClickListener);
            ImageHelper.load(container.getContext(), imgUrl, photoView, new Callback() {
                @Override
                public void onSuccess() {
                    photoView.setZoomable(true);
                }

                @Override
                public void onError() {

                }
            });
            // The PhotoView fills the container and is also returned as the page key, which
            // isViewFromObject compares by identity and destroyItem removes.
            container.addView(photoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null array gives an empty pager instead of an error.
            return images == null ? 0 : images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
