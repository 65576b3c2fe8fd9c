/*
 * Handles the ZI_HOUSE_LIST reply that follows a tab "1" load-more page. A failure ends the
 * load-more state and shows a toast. A success hands the response to HouseItemsParseTask on the
 * background executor, which passes it to the fragment's parseHouseItems.
 */
package com.ralnedor.pms.ui.fragment;

import com.ralnedor.pms.bean.ResultList;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.utils.BackgroundTaskExecutor;
import com.ralnedor.pms.utils.ToastUtil;

import java.util.List;

class HouseItemsCallback implements HttpCallback {


    HouseItemsCallback(HouseStateFragment fragment, List parentIds, ResultList result) {
        this.fragment = fragment;
        this.parentIds = parentIds;
        this.result = result;
    }

    final HouseStateFragment fragment;
    final List parentIds;
    /**
     * The parent HEZU_HOUSE_LIST page's result; parseHouseItems gives it to handleResult in place
     * of this reply's own result.
     */
    final ResultList result;

    @Override
    public void onFailure(final String errorMsg) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.refreshLayout.finishLoadMore();
        ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
    }

    @Override
    public void onSuccess(final String response) {
        if (fragment.getActivity() == null) {
            return;
        }
        BackgroundTaskExecutor.executeTask(new HouseItemsParseTask(this, response));
    }
}
