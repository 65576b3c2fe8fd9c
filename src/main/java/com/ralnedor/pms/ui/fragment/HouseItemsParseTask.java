package com.ralnedor.pms.ui.fragment;

/**
 * Runs parseHouseItems on a background thread with the page result kept by the callback.
 */
class HouseItemsParseTask implements Runnable {
    HouseItemsParseTask(HouseItemsCallback hi, String response) {
        this.hi = hi;
        this.response = response;
    }

    final HouseItemsCallback hi;
    final String response;

    @Override
    public void run() {
        hi.fragment.parseHouseItems(response, hi.parentIds, hi.result);
    }

}
