/*
 * Full-screen picture viewer. onCreate reads the URL list and the start index from the hosting
 * activity's intent and corrects an out-of-range index. onCreateView then inflates the layout, and
 * initView sets up a ViewPager whose adapter builds one ImageView per URL. The title follows the
 * visible page through showTitle, which runs once at start and again on every page change, and the
 * back icon closes the activity. imageUrls and currentIndex are shared by onCreate, the title and
 * the pager adapter, so onCreate must run before the view is built.
 */
package com.belrabex.travel.service.ui.other;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.databinding.FrgShowPictureBinding;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 查看图片页面
 * Shows the pictures of the "imageUrls" extra one per page, starting at "currentIndex", with the
 * position in the title.
 */
public class ShowPictureFrg extends MFBaseFragment implements View.OnClickListener {

    private Activity context;
    private FrgShowPictureBinding binding;

    /**
     * Starts as an empty list rather than null, so the size and isEmpty checks still work when no
     * list is passed.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Intent intent = context.getIntent();
        if (intent != null) {
            // If the extra is missing, the empty list is kept.
            ArrayList<String> urls = intent.getStringArrayListExtra("imageUrls");
            if (urls != null) {
                imageUrls = urls;
            }
            // A missing extra gives 0, so the viewer opens on the first picture.
            currentIndex = intent.getIntExtra("currentIndex", 0);
        }
        // An index outside the list opens on the first picture.
        if (currentIndex < 0 || currentIndex >= imageUrls.size()) {
            currentIndex = 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_show_picture, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Restyles the title bar for viewing pictures: black background, no bottom line, white
        // title, and a white back icon that onClick handles.
        binding.includeTitle.navLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        binding.includeTitle.titleBottomLine.setVisibility(View.GONE);
        binding.includeTitle.titleTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        binding.includeTitle.titleLeftImage.setImageResource(R.drawable.back_white);
        binding.includeTitle.titleLeftImage.setVisibility(View.VISIBLE);
        binding.includeTitle.titleLeftImage.setOnClickListener(this);

        binding.pictureViewpager.setAdapter(new PicturePagerAdapter());
        binding.pictureViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // Jumps straight to the start page with no scroll animation.
        binding.pictureViewpager.setCurrentItem(currentIndex, false);
        // The title is set directly because onPageSelected does not fire when the pager is already
        // on the requested page, as it is when the index is 0.
        showTitle(currentIndex);
    }

    /**
     * 标题显示当前是第几张，例如 “查看图片(2/4)”
     */
    private void showTitle(int position) {
        // With no URLs the pager has no pages, so the plain title is shown instead of a count such
        // as (1/0).
        if (imageUrls.isEmpty()) {
            binding.includeTitle.titleTitle.setText("查看图片");
        } else {
            binding.includeTitle.titleTitle.setText("查看图片(" + (position + 1) + "/" + imageUrls.size() + ")");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so any other id does nothing.
        switch (v.getId()) {
            case R.id.title_left_image:
                context.finish();
                break;
        }
    }

    /**
     * One ImageView per picture URL, loaded through Universal Image Loader.
     */
    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a view matches its
            // key only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built for every page the pager requests; none is kept here, so
            // returning to a page calls the loader again.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The URL at this position is handed to the ImageLoader singleton with the shared
            // display options from ImageLoaderOptions.
            ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView, ImageLoaderOptions.getDisplayImageOptions());
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so the container holds only the pages
            // the pager still keeps.
            container.removeView((View) object);
        }
    }
}
