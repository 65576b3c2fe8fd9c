package com.ralnedor.pms.utils.uploadPhotoUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.callback.LoadingIndicator;
import com.ralnedor.pms.utils.StringUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class GlideUtils {


    public static boolean isUrl(String imageUrl) {
        boolean isUrl = false;
        try {
            if (StringUtil.indexOf(imageUrl, "http://") || StringUtil.indexOf(imageUrl, "https://")) {
                isUrl = true;
            }
        } catch (Exception e) {
        }
        return isUrl;
    }


    private static String getPath(String path) {
        if (StringUtil.isNotEmpty(path) && !isUrl(path) && path.indexOf("file://") == -1) {
            return "file://" + path;
        }
        return path;
    }

    /**
     * Loads path exactly as given, without getPath, so callers must normalise it first;
     * setImageView(String, ImageView, Activity) reaches this overload because an Activity is a
     * Context.
     */
    private static void setImageLoader(String path, ImageView picture, Context context) {
        DrawableRequestBuilder requestBuilder = Glide.with(context).load(path);
        //设置最终要加载图片的ImageView组件
        requestBuilder.into(picture);
    }

    /**
     * Starts the indicator before the request and stops it from the listener on both success and
     * failure, so each start is paired with one stop; an empty path starts nothing and the
     * indicator is untouched.
     */
    private static void setImageLoader(String path, ImageView picture, LoadingIndicator loadingIndicator) {
        if (StringUtil.isNotEmpty(path)) {
            String uri = getPath(path);
            loadingIndicator.start();
            DrawableRequestBuilder requestBuilder = Glide.with(picture.getContext()).load(uri);
            // Returning false from both callbacks leaves Glide's normal handling in place, so the
            // drawable, or the failure, still reaches the ImageView target after the indicator
            // stops.
            requestBuilder.listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                    loadingIndicator.stop();
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    loadingIndicator.stop();
                    return false;
                }
            });

            requestBuilder.into(picture);

        }
    }

    /**
     * Lets the target lifecycle drive the indicator: Glide calls onLoadStarted when the request
     * begins and one of the other two callbacks when it ends. R.mipmap.default_error is registered
     * as the request's error drawable.
     */
    private static void setImageLoader(String path, ImageView picture, Activity activity, LoadingIndicator loadingIndicator) {
        if (StringUtil.isNotEmpty(path)) {
            String uri = getPath(path);
            DrawableTypeRequest<String> requestBuilder = Glide.with(activity).load(uri);
            requestBuilder.error(R.mipmap.default_error);
            requestBuilder.into(new GlideDrawableImageViewTarget(picture) {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    loadingIndicator.stop();
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    loadingIndicator.start();
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    // super shows the drawable and runs any animation before the indicator is
                    // stopped.
                    super.onResourceReady(resource, animation);
                    picture.setImageDrawable(resource);
                    loadingIndicator.stop();
                }
            });

        }
    }

    /**
     * Builds a target whose empty onLoadStarted and onLoadFailed skip the base class's placeholder
     * and error handling, so the view is not cleared when a load begins or fails; only a
     * successful result, with its animation, changes the image.
     */
    private static GlideDrawableImageViewTarget setAnim(ImageView imageView) {
        return new GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
            }
        };
    }

    /**
     * Boxing the ID makes Glide treat it as a resource ID rather than a string path or URL.
     */
    public static void setImageView(int resouceID, ImageView imageView) {
        Glide.with(imageView.getContext()).load(Integer.valueOf(resouceID)).into(imageView);
    }

    /**
     * Prefers the big URL and falls back to the small one. If neither passes isUrl, nothing loads
     * and loadingIndicator is never started.
     */
    public static void setBigImageView(PicUrl pictureUrl, ImageView imageView, LoadingIndicator loadingIndicator) {
        if (isUrl(pictureUrl.getBig())) {
            setImageLoader(pictureUrl.getBig(), imageView, loadingIndicator);
        } else if (isUrl(pictureUrl.getSmall())) {
            setImageLoader(pictureUrl.getSmall(), imageView, loadingIndicator);
        }
    }

    /**
     * Same big-then-small fallback as the indicator overload; anim selects the setAnim target
     * inside setImageView.
     */
    public static void setBigImageView(PicUrl pictureUrl, ImageView imageView, boolean anim) {
        if (isUrl(pictureUrl.getBig())) {
            setImageView(pictureUrl.getBig(), imageView, anim);
        } else if (isUrl(pictureUrl.getSmall())) {
            setImageView(pictureUrl.getSmall(), imageView, anim);
        }
    }

    /**
     * Reverse order: small first, big as fallback; if neither passes isUrl the view is left
     * untouched.
     */
    public static void setSmallImageView(PicUrl pictureUrl, ImageView imageView, boolean anim) {
        if (isUrl(pictureUrl.getSmall())) {
            setImageView(pictureUrl.getSmall(), imageView, anim);
        } else if (isUrl(pictureUrl.getBig())) {
            setImageView(pictureUrl.getBig(), imageView, anim);
        }
    }

    public static void setSmallImageView(PicUrl pictureUrl, ImageView imageView, Activity activity, boolean anim) {
        if (isUrl(pictureUrl.getSmall())) {
            setImageView(pictureUrl.getSmall(), imageView, activity, anim);
        } else if (isUrl(pictureUrl.getBig())) {
            setImageView(pictureUrl.getBig(), imageView, activity, anim);
        }
    }

    /**
     * Small-first fallback, but the load goes through the indicator-driven setImageLoader instead
     * of setImageView.
     */
    public static void setSmallImageView(PicUrl pictureUrl, ImageView imageView, LoadingIndicator loadingIndicator) {
        if (isUrl(pictureUrl.getSmall())) {
            setImageLoader(pictureUrl.getSmall(), imageView, loadingIndicator);
        } else if (isUrl(pictureUrl.getBig())) {
            setImageLoader(pictureUrl.getBig(), imageView, loadingIndicator);
        }
    }

    public static void setBigImageView(PicUrl pictureUrl, ImageView imageView) {
        if (isUrl(pictureUrl.getBig())) {
            setImageView(pictureUrl.getBig(), imageView);
        } else if (isUrl(pictureUrl.getSmall())) {
            setImageView(pictureUrl.getSmall(), imageView);
        }
    }

    /**
     * The only overload that also tries the middle variant, in the order small, middle, big.
     */
    public static void setSmallImageView(PicUrl pictureUrl, ImageView imageView) {
        if (isUrl(pictureUrl.getSmall())) {
            setImageView(pictureUrl.getSmall(), imageView);
        } else if (isUrl(pictureUrl.getMiddle())) {
            setImageView(pictureUrl.getMiddle(), imageView);
        } else if (isUrl(pictureUrl.getBig())) {
            setImageView(pictureUrl.getBig(), imageView);
        }
    }

    /**
     * An empty path makes no request, so the view keeps whatever it showed before.
     */
    public static void setImageView(String path, ImageView imageView) {
        if (StringUtil.isNotEmpty(path)) {
            String uri = getPath(path);
            Glide.with(imageView.getContext()).load(uri).into(imageView);
        }
    }

    public static void setImageView(String path, ImageView imageView, boolean anim) {
        if (StringUtil.isNotEmpty(path)) {
            String uri = getPath(path);
            if (anim) {
                Glide.with(imageView.getContext()).load(uri).into(setAnim(imageView));
            } else {
                Glide.with(imageView.getContext()).load(uri).into(imageView);
            }
        }
    }

    /**
     * Binding the request to the Activity, or to the Fragment in the next overload, ties the
     * request to that host's lifecycle rather than to the view's context.
     */
    public static void setImageView(String path, ImageView imageView, Activity activity, boolean anim) {
        if (StringUtil.isNotEmpty(path)) {
            String uri = getPath(path);
            if (anim) {
                Glide.with(activity).load(uri).into(setAnim(imageView));
            } else {
                Glide.with(activity).load(uri).into(imageView);
            }
        }
    }

    public static void setImageView(String path, ImageView imageView, Fragment fragment, boolean anim) {
        if (StringUtil.isNotEmpty(path)) {
            String uri = getPath(path);
            if (anim) {
                Glide.with(fragment).load(uri).into(setAnim(imageView));
            } else {
                Glide.with(fragment).load(uri).into(imageView);
            }
        }
    }

    /**
     * getPath is applied here, which is why the Context overload of setImageLoader can load the
     * string unchanged.
     */
    public static void setImageView(String path, ImageView imageView, Activity activity) {
        if (StringUtil.isNotEmpty(path)) {
            String uri = getPath(path);
            setImageLoader(uri, imageView, activity);
        }
    }

    public static void setImageView(String path, ImageView imageView, Fragment fragment) {
        if (StringUtil.isNotEmpty(path)) {
            String uri = getPath(path);
            Glide.with(fragment).load(uri).into(imageView);
        }
    }
}
