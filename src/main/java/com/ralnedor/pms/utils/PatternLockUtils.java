package com.ralnedor.pms.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Property;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.TextView;

import com.ralnedor.pms.ui.widget.PatternLockView;

import java.util.List;

/**
 * Class to add some utilities
 *
 */

public class PatternLockUtils {

    /**
     * Simple method to get color from colors
     * @param context Context of activity
     * @param resId ResID of color
     * @return int value of color
     */
    public static int getColor(@NonNull Context context, @ColorRes int resId) {
        // Resolves the color through ContextCompat so the same call works on platform versions
        // both with and without theme-aware color lookup.
        return ContextCompat.getColor(context, resId);
    }


    /**
     * Simple method to get dimension(Res) in px value
     * @param context Context of activity
     * @param resId ResID of dimension
     * @return float value of dimension
     */
    public static float getDimensionInPx(@NonNull Context context, @DimenRes int resId) {
        return context.getResources().getDimension(resId);
    }


    /**
     * Method to get the string value of pattern
     * @param mPatternLockView PatternLockView
     * @param pattern List of dots selected
     * @return String value of pattern
     */
    public static String patternToString(PatternLockView mPatternLockView, List<PatternLockView.Dot> pattern){

        // A null pattern gives an empty string, and an empty list also yields an empty string, so
        // the two cases cannot be told apart afterwards.
        if(pattern == null){
            return "";
        }

        int patternSize = pattern.size();
        StringBuilder builder = Utils.getThreadSafeStringBuilder();
        for(int i = 0; i < patternSize; i++){
            PatternLockView.Dot dot = pattern.get(i);
            // Each dot becomes its row-major index, column + row * dotCount. On a 3x3 grid, row 1
            // column 2 gives 2 + 1*3 = 5, so the top row drawn left to right reads "012".
            builder.append(dot.getColumn() + (dot.getRow() * mPatternLockView.getDotCount()));
        }
        return builder.toString();
    }


    /**
     * Shakes the view horizontally and gives haptic feedback
     */
    public static void shock(TextView textView){
        Property<View, Float> translation = View.TRANSLATION_X;
        // TRANSLATION_X only offsets drawing, so the shake never moves the view's layout position.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(textView, PropertyValuesHolder.
                ofKeyframe(translation,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.1f, -20),
                Keyframe.ofFloat(.2f, 0),
                Keyframe.ofFloat(.3f, 20),
                Keyframe.ofFloat(.4f, 0),
                Keyframe.ofFloat(.5f, -20),
                Keyframe.ofFloat(.6f, 0),
                Keyframe.ofFloat(.7f, 20),
                Keyframe.ofFloat(.8f, 0),
                Keyframe.ofFloat(.9f, -20),
                Keyframe.ofFloat(1f, 0)));
        // At 500 ms each keyframe step lasts 50 ms.
        animator.setDuration(500);
        animator.start();
        textView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }
}
