/*
 * Pages full-size pictures in a ViewPager. Each page gets a new ImageView that GlideUtils loads
 * from the matching PicUrl. Tapping any page toggles the top bar, and the bottom bar if one was
 * given, sliding them off and back on screen with 400 ms translationY animations. The hidden flag
 * and measured offsets live in the adapter, so the toggle state is shared by all pages.
 */
package com.ralnedor.pms.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;

import java.util.List;

/**  图片适配器(加载大图用) */
public class PicturePagerAdapter extends PagerAdapter {

    /**
     * Zero means not yet measured. These are filled on the first tap, when the views have been
     * laid out.
     */
    private int topOffset = 0;
    private int bottomOffset = 0;
    /**
     * True while the bars are slid off screen, so the next tap slides them back.
     */
    private boolean hidden;
    private Context context;
    private List<PicUrl> pictures;
    private  View topView;
    private  View bottomView;

    public PicturePagerAdapter(Context context, List<PicUrl> pictures, View topView, View bottomView) {
        this.pictures = pictures;
        this.context = context;
        this.topView = topView;
        this.bottomView = bottomView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (pictures == null) {
            return 0;
        } else {
            return pictures.size();
        }
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // A new view is created for every page instead of being reused, and it is added to the
        // container before loading starts.
        ImageView viewPagerIcon = new ImageView(context);
        container.addView(viewPagerIcon);

        GlideUtils.setBigImageView(pictures.get(position),viewPagerIcon);
        viewPagerIcon.setOnClickListener(toggleListener);

        return viewPagerIcon;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    /**
     * One listener instance is shared by every page, so hiding on one page keeps the bars hidden
     * after swiping.
     */
    private View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(topOffset == 0){
                // If topView still reports height 0, topOffset stays 0 and is measured again on
                // the next tap.
                topOffset = topView.getHeight();
            }
            //这里要判断一下 因为有些界面有 底部的无法获得高度
            if(bottomView!=null){
                if(bottomOffset == 0){
                    bottomOffset = AppConfig.screenHeight - bottomView.getHeight();
                }
            }
            if(!hidden){
                // With a top height of 120 px, topView moves from 0 to -120 and ends just above
                // the screen top. bottomView moves by the full AppConfig.screenHeight.
                ObjectAnimator.ofFloat(topView,
                        "translationY", 0, -topOffset)
                        .setDuration(400)
                        .start();
                if(bottomView!=null){
                    ObjectAnimator.ofFloat(bottomView,
                            "translationY", 0, AppConfig.screenHeight)
                            .setDuration(400)
                            .start();
                }

                hidden = true;
            }else{
                //top 要从负数开始
                ObjectAnimator.ofFloat(topView,
                        "translationY", -topOffset, 0)
                        .setDuration(400)
                        .start();

                if(bottomView!=null){
                    ObjectAnimator.ofFloat(bottomView,
                            "translationY", AppConfig.screenHeight, 0)
                            .setDuration(400)
                            .start();
                }

                // Reset only after the reverse animations start, keeping the flag in step with the
                // bars' target positions.
                hidden = false;
            }
        }
    };
}
