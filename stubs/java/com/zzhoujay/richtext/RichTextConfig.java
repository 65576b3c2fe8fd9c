// Stand-in for RichText's RichTextConfig, written from the app's calls.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichTextConfig {
    public static class RichTextConfigBuilder {
        private final String source;

        RichTextConfigBuilder(String source) {
            this.source = source;
        }

        public void into(TextView textView) {
            textView.setText(Html.fromHtml(source));
        }
    }
}
