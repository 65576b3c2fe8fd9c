/*
 * Background job from HouseListCallback. It passes the by-ids reply and the paging result to
 * handleHouseDetails, which appends the rows.
 */
package com.ralnedor.pms.ui.fragment;

class HouseListResponseTask implements Runnable {
    final HouseListCallback callback;
    final String response;

    HouseListResponseTask(HouseListCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.fragment.handleHouseDetails(response, callback.resultList);
    }
}
