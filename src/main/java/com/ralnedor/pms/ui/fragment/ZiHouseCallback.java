/*
 * Handles the ZI_HOUSE_LIST reply for tab "1"'s refresh. A failure ends the refresh, shows a toast
 * and updates the fragment's background view. A success logs the elapsed request time and sends
 * the response, with the parent ids, to ZiHouseParseTask on the background executor.
 */
package com.ralnedor.pms.ui.fragment;

import android.os.SystemClock;

import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.utils.BackgroundTaskExecutor;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.ToastUtil;

import java.util.List;

class ZiHouseCallback implements HttpCallback {


    ZiHouseCallback(HouseStateFragment fragment, long startTime, List parentIds) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.parentIds = parentIds;
    }

    final HouseStateFragment fragment;
    final long startTime;
    final List parentIds;

    @Override
    public void onFailure(final String errorMsg) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.refreshLayout.finishRefresh();
        ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
        fragment.refreshBackgroundVisibility();
    }

    @Override
    public void onSuccess(final String response) {
        if (fragment.getActivity() == null) {
            return;
        }
        // startTime was taken just before the post in requestZiHouses, so this logs the request
        // round trip in milliseconds.
        LogUtil.d(ZiHouseCallback.class.getSimpleName() + ">>>>>>> getZiHouseList " + (SystemClock.elapsedRealtime() - startTime));
        BackgroundTaskExecutor.executeTask(new ZiHouseParseTask(this, response));
    }
}
