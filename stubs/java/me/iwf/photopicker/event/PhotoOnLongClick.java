// Stand-in for PhotoPicker (me.iwf.photopicker): long-press menu callback.
package me.iwf.photopicker.event;

public interface PhotoOnLongClick {
    void sendOnLongClick(int position, String url);
}
