// Stand-in for MPAndroidChart 3.0.x Description, written from the app's calls: a text at a position.
package com.github.mikephil.charting.components;

import android.graphics.PointF;

public class Description extends ComponentBase {
    private String text = "Description Label";
    private PointF position;

    public Description() {
        setTextSize(8f);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPosition(float x, float y) {
        position = new PointF(x, y);
    }

    public PointF getPosition() {
        return position;
    }
}
