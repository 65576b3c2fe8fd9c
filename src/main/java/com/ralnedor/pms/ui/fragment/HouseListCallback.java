/*
 * Handles the reply to the by-ids house request sent during a tab "1" load-more. On failure it
 * stops the load-more spinner and shows a toast. On success it queues a HouseListResponseTask in
 * the background, which appends the parsed rows. Neither path does anything once the fragment has
 * no activity.
 */
package com.ralnedor.pms.ui.fragment;

import com.ralnedor.pms.bean.ResultList;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.utils.BackgroundTaskExecutor;
import com.ralnedor.pms.utils.ToastUtil;

class HouseListCallback implements HttpCallback {
    final HouseListFragment fragment;
    final ResultList resultList;

    HouseListCallback(HouseListFragment fragment, ResultList resultList) {
        this.fragment = fragment;
        this.resultList = resultList;
    }

    @Override
    public void onFailure(String errorMsg) {
        if (fragment.getActivity() == null) {
            return;
        }

        //不管数据加载成功或失败都要调用下面代码
        fragment.refreshLayout.finishLoadMore();
        ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
    }

    @Override
    public void onSuccess(String response) {
        if (fragment.getActivity() == null) {
            return;
        }

        //在后台线程解析加载更多数据
        BackgroundTaskExecutor.executeTask(new HouseListResponseTask(this, response));
    }
}
