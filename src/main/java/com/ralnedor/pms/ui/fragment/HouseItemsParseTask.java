/*
 * Runnable for the background executor: it calls the fragment's parseHouseItems with the response
 * and with the parent ids and page result that the callback carries.
 */
package com.ralnedor.pms.ui.fragment;

class HouseItemsParseTask implements Runnable {
    HouseItemsParseTask(HouseItemsCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    final HouseItemsCallback callback;
    final String response;

    @Override
    public void run() {
        callback.fragment.parseHouseItems(response, callback.parentIds, callback.result);
    }

}
