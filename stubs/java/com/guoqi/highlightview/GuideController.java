// Stand-in for guoqi highlightview (com.guoqi.highlightview): the guide under the name some callers use.
package com.guoqi.highlightview;

public class GuideController extends Guide {

    GuideController(GuideBuilder builder) {
        super(builder);
    }

    public void setCheckLocation(boolean check) {
        setShouldCheckLocInWindow(check);
    }
}
