// Stand-in for PhotoPicker (me.iwf.photopicker): holds the long-press menu callback.
package me.iwf.photopicker.event;

public class PhotoOnLongClickManager {
    private static final PhotoOnLongClickManager INSTANCE = new PhotoOnLongClickManager();
    private PhotoOnLongClick listener;

    public static PhotoOnLongClickManager getInstance() {
        return INSTANCE;
    }

    public void setOnLongClickListener(PhotoOnLongClick listener) {
        this.listener = listener;
    }
}
