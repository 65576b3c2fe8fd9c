package com.ralnedor.pms.ui.fragment;

/**
 * Background task; it goes through handleZiHouses because parseZiHouses is private.
 */
class ZiHouseParseTask implements Runnable {
    ZiHouseParseTask(ZiHouseCallback zi, String response) {
        this.zi = zi;
        this.response = response;
    }

    final ZiHouseCallback zi;
    final String response;

    @Override
    public void run() {
        ZiHouseCallback callback = zi;
        HouseStateFragment.handleZiHouses(callback.fragment, response, callback.parentIds);
    }

}
