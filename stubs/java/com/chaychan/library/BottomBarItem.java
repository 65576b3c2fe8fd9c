// Stand-in for BottomBarLayout's BottomBarItem, written from the app's calls: a vertical item whose
// children (icon, text) show the selected state through their state_selected drawables and colours.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class BottomBarItem extends LinearLayout {
    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
