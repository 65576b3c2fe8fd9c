// Stand-in for MPAndroidChart 3.0.x Easing, written from the app's calls: the easing curves it names.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public enum EasingOption implements TimeInterpolator {
        EaseInCubic, EaseInOutQuad;

        @Override
        public float getInterpolation(float t) {
            if (this == EaseInCubic) return t * t * t;
            return t < 0.5f ? 2 * t * t : 1 - (2 - 2 * t) * (2 - 2 * t) / 2;
        }
    }
}
