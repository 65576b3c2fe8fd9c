package com.ralnedor.pms.ui.fragment;

/**
 * Background Runnable that passes the response and the callback's parent ids to
 * HouseStateFragment.handleZiHouses, which runs parseZiHouses.
 */
class ZiHouseParseTask implements Runnable {
    ZiHouseParseTask(ZiHouseCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    final ZiHouseCallback callback;
    final String response;

    @Override
    public void run() {
        HouseStateFragment.handleZiHouses(callback.fragment, response, callback.parentIds);
    }

}
