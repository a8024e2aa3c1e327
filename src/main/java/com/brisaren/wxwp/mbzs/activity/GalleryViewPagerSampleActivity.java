/*
 * A full-screen image browser. It receives a list of image paths or URLs plus the one to open
 * first, pages through them in a ViewPager and keeps a "current/total" counter in sync.
 * SamplePagerAdapter builds one zoomable PhotoView per page and loads it with the app-wide
 * ImageLoader options. The adapter reads the urls and options fields, so both must be set before
 * the adapter is attached. Tapping an image or the back button closes the screen.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.View.HackyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryViewPagerSampleActivity extends Activity {

    private static final String ISLOCKED_ARG = "isLocked";
    private ViewPager mViewPager;
    private TextView text;
    private List<String> urls;
    private String url;
    private DisplayImageOptions options;
    private ImageButton back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        urls = (List<String>) getIntent().getSerializableExtra("urls");
        url = getIntent().getStringExtra("url");

        // Index of the starting image in the list, used both for the counter and for the first
        // page shown; if url is at index 2 of 5 images, the counter reads "3/5".
        int currentPage = urls.indexOf(url);
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        back = (ImageButton)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        options = AppApplication.getInstance().getOptions();
        text = (TextView) findViewById(R.id.text);
        text.setText(currentPage + 1 + "/" + urls.size());
        mViewPager.setAdapter(new SamplePagerAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                text = (TextView) findViewById(R.id.text);
                // Positions are zero-based, so the counter adds one: page 0 of 4 shows "1/4".
                text.setText(position + 1 + "/" + urls.size());

            }

        });
        // Jumps to the starting image once the adapter is set; the counter set above already
        // matches this page.
        mViewPager.setCurrentItem(currentPage);
    }

    private class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                    finish();
                }
            });
            // Any entry containing "http" is loaded as given; every other entry is treated as a
            // local file path and prefixed with the file scheme for ImageLoader.
            if (urls.get(position).contains("http")) {
                ImageLoader.getInstance()
                        .displayImage(urls.get(position), photoView, options);
            } else {
                // Local images opened with fromCompareActivity set are rotated by cameraRotate
                // degrees, or 270 when that extra is missing; network images are never rotated.
                boolean fromCompareActivity = getIntent().getBooleanExtra("fromCompareActivity", false);
                if (fromCompareActivity) {
                    int cameraRotate = getIntent().getIntExtra("cameraRotate", 270);
                    photoView.setRotation(cameraRotate);
                }
                ImageLoader.getInstance().displayImage("file://" + urls.get(position), photoView, options);
            }
            // The page view is added to the container and also returned as the page's key object,
            // which is why isViewFromObject can compare by identity and destroyItem can remove obj
            // directly.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int i, Object obj) {
            container.removeView((View) obj);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }

}
