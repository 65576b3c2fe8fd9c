// Stand-in for RichText, written from the app's calls: renders the HTML with Html.fromHtml. It loads
// no images, so it keeps no image cache to set up or recycle.
package com.zzhoujay.richtext;

import android.content.Context;

public class RichText {
    public static void initCacheDir(Context context) {
    }

    public static RichTextConfig.RichTextConfigBuilder from(String source) {
        return new RichTextConfig.RichTextConfigBuilder(source);
    }

    public static void recycle() {
    }
}
