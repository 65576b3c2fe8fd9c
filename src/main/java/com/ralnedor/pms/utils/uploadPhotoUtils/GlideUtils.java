package com.ralnedor.pms.utils.uploadPhotoUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.callback.Startable;
import com.ralnedor.pms.utils.StringUtil;

import d.c.a.f_2;
import d.c.a.g_2;
import d.c.a.j;
import d.c.a.q.k.e.b;
import d.c.a.u.g.c_2;
import d.c.a.u.h.d_2;

/**
 * Static helpers that pick a path from a PicUrl and pass it to the image request chain. Every
 * entry point skips empty paths and leaves the ImageView as it was.
 */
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
     * This overload does not call getPath, so callers must pass an already-prefixed path.
     */
    private static void setImageLoader(String path, ImageView picture, Context context) {
        f_2 requestBuilder = j.b(context).a(path);
        //设置最终要加载图片的ImageView组件
        requestBuilder.a(picture);
    }

    /**
     * Both callbacks call stop, so the indicator clears whether the load succeeds or fails. If the
     * path is empty, neither start nor stop is called.
     */
    private static void setImageLoader(String path, ImageView picture, Startable onStart) {
        if (StringUtil.isNotEmpty(path)) {
            String path1 = getPath(path);
            // start runs before the request is built, so a stop from either callback always comes
            // after it.
            onStart.start();
            f_2 requestBuilder = j.b(picture.getContext()).a(path1);
            requestBuilder.a_10(new d.c.a.u.d_2<String, b>() {
                @Override
                public boolean onException(Exception e, String s, d.c.a.u.h.j<b> target, boolean isFirstResource) {
                    onStart.stop();
                    return false;
                }

                @Override
                public boolean onResourceReady(b resource, String model, d.c.a.u.h.j<b> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    onStart.stop();
                    return false;
                }
            });

            requestBuilder.a(picture);

        }
    }

    /**
     * Here start and stop come from the target's own lifecycle hooks, not from a call made before
     * the request.
     */
    private static void setImageLoader(String path, ImageView picture, Activity activity, Startable onStart) {
        if (StringUtil.isNotEmpty(path)) {
            String path1 = getPath(path);
            g_2<String> requestBuilder = j.a(activity).a(path1);
            requestBuilder.b_4(R.mipmap.default_error);
            requestBuilder.a(new d_2(picture) {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    onStart.stop();
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    onStart.start();
                }

                @Override
                public void onResourceReady(b resource, c_2<? super b> animation) {
                    // The base handling runs first. The drawable is then set explicitly, and stop
                    // is called last.
                    super.onResourceReady(resource, animation);
                    picture.setImageDrawable(resource);
                    onStart.stop();
                }
            });

        }
    }

    /**
     * Target with empty start and failure hooks. It is used when anim is true, in place of passing
     * the ImageView directly.
     */
    private static d_2 setAnim(ImageView imageView) {
        return new d_2(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onResourceReady(b resource, c_2 glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
            }
        };
    }

    public static void setImageView(int resouceID, ImageView imageView) {
        j.b(imageView.getContext()).a(Integer.valueOf(resouceID)).a(imageView);
    }

    /**
     * Prefers the big URL and falls back to the small one. If neither passes isUrl, nothing loads
     * and onStart is never called.
     */
    public static void setBigImageView(PicUrl pictureUrl, ImageView imageView, Startable onStart) {
        if (isUrl(pictureUrl.getBig())) {
            setImageLoader(pictureUrl.getBig(), imageView, onStart);
        } else if (isUrl(pictureUrl.getSmall())) {
            setImageLoader(pictureUrl.getSmall(), imageView, onStart);
        }
    }

    public static void setBigImageView(PicUrl pictureUrl, ImageView imageView, boolean anim) {
        if (isUrl(pictureUrl.getBig())) {
            setImageView(pictureUrl.getBig(), imageView, anim);
        } else if (isUrl(pictureUrl.getSmall())) {
            setImageView(pictureUrl.getSmall(), imageView, anim);
        }
    }

    /**
     * Prefers the small URL and falls back to the big one. If neither passes isUrl, nothing
     * happens.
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

    public static void setSmallImageView(PicUrl pictureUrl, ImageView imageView, Startable onStart) {
        if (isUrl(pictureUrl.getSmall())) {
            setImageLoader(pictureUrl.getSmall(), imageView, onStart);
        } else if (isUrl(pictureUrl.getBig())) {
            setImageLoader(pictureUrl.getBig(), imageView, onStart);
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
     * Unlike the other small variants, this one also tries the middle URL between small and big.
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

    public static void setImageView(String path, ImageView imageView) {
        if (StringUtil.isNotEmpty(path)) {
            String path1 = getPath(path);
            j.b(imageView.getContext()).a(path1).a(imageView);
        }
    }

    public static void setImageView(String path, ImageView imageView, boolean anim) {
        if (StringUtil.isNotEmpty(path)) {
            String path1 = getPath(path);
            if (anim) {
                j.b(imageView.getContext()).a(path1).a(setAnim(imageView));
            } else {
                j.b(imageView.getContext()).a(path1).a(imageView);
            }
        }
    }

    public static void setImageView(String path, ImageView imageView, Activity activity, boolean anim) {
        if (StringUtil.isNotEmpty(path)) {
            String path1 = getPath(path);
            if (anim) {
                j.a(activity).a(path1).a(setAnim(imageView));
            } else {
                j.a(activity).a(path1).a(imageView);
            }
        }
    }

    public static void setImageView(String path, ImageView imageView, Fragment fragment, boolean anim) {
        if (StringUtil.isNotEmpty(path)) {
            String path1 = getPath(path);
            if (anim) {
                j.a(fragment).a(path1).a(setAnim(imageView));
            } else {
                j.a(fragment).a(path1).a(imageView);
            }
        }
    }

    /**
     * getPath is applied here, so the three-argument setImageLoader receives a path that is
     * already prefixed.
     */
    public static void setImageView(String path, ImageView imageView, Activity activity) {
        if (StringUtil.isNotEmpty(path)) {
            String path1 = getPath(path);
            setImageLoader(path1, imageView, activity);
        }
    }

    public static void setImageView(String path, ImageView imageView, Fragment fragment) {
        if (StringUtil.isNotEmpty(path)) {
            String path1 = getPath(path);
            j.a(fragment).a(path1).a(imageView);
        }
    }
}
