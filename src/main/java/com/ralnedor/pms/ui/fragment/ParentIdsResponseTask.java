/*
 * Background job from ParentIdsCallback. It passes the by-ids reply and the paging result to
 * handleParentHouseDetails, which replaces the list.
 */
package com.ralnedor.pms.ui.fragment;

class ParentIdsResponseTask implements Runnable {
    final ParentIdsCallback callback;
    final String response;

    ParentIdsResponseTask(ParentIdsCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.fragment.handleParentHouseDetails(response, callback.resultList);
    }
}
