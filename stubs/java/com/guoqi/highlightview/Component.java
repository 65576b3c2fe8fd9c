// Stand-in for guoqi highlightview (com.guoqi.highlightview): a view placed next to the highlighted target.
package com.guoqi.highlightview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);

    // 1: left of the target, 2: above, 3: right, 4: below, 5: over it
    int getAnchor();

    // 16: aligned with the target's start, 48: with its end, otherwise centred on it
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
