// Stand-in for MPAndroidChart 3.0.x Legend, written from the app's calls. The charts here draw no
// legend (both callers turn it off), so its layout settings are accepted without effect.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { DEFAULT, CIRCLE }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { VERTICAL }

    public enum LegendPosition { ABOVE_CHART_LEFT }

    public enum LegendVerticalAlignment { TOP }

    public void setForm(LegendForm form) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setPosition(LegendPosition position) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }

    public void setFormSize(float size) {
    }

    public void setFormToTextSpace(float space) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setYOffset(float offset) {
    }
}
