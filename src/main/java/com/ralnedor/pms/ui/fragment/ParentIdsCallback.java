/*
 * Handles the reply to the by-ids request sent during a tab "1" refresh. On failure it stops the
 * refresh spinner, shows a toast and updates the empty-list background. On success it queues a
 * ParentIdsResponseTask, which parses the reply in the background and replaces the list. Neither
 * path does anything once the fragment has no activity.
 */
package com.ralnedor.pms.ui.fragment;

import com.ralnedor.pms.bean.ResultList;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.utils.BackgroundTaskExecutor;
import com.ralnedor.pms.utils.ToastUtil;

class ParentIdsCallback implements HttpCallback {
    final HouseListFragment fragment;
    final ResultList resultList;

    ParentIdsCallback(HouseListFragment fragment, ResultList resultList) {
        this.fragment = fragment;
        this.resultList = resultList;
    }

    @Override
    public void onFailure(String errorMsg) {
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.refreshLayout.finishRefresh();
        ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
        fragment.updateEmptyState();
    }

    @Override
    public void onSuccess(final String response) {
        if (fragment.getActivity() == null) {
            return;
        }

        //在后台线程解析第一页数据
        BackgroundTaskExecutor.executeTask(new ParentIdsResponseTask(this, response));
    }
}
