// Stand-in for MPAndroidChart 3.0.x Highlight, written from the app's calls: the chosen entry's index.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
