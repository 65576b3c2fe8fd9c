/*
 * Wraps CountDownTimer so that it starts as soon as it is constructed and forwards each tick, as
 * whole seconds left, and the finish event to a CountdownListener.
 */
package com.ralnedor.pms.utils;

import android.os.CountDownTimer;

import com.ralnedor.pms.callback.CountdownListener;

public class TimeCountDownUtil extends CountDownTimer {

    private CountdownListener countDownInterface;

    public TimeCountDownUtil(long millisInFuture, long countDownInterval, CountdownListener listener) {
        super(millisInFuture, countDownInterval);
        this.countDownInterface = listener;
        start();
    }

    public void close() {
        cancel(); // 取消
    }

    @Override
    public void onFinish() {
        countDownInterface.onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left reports 2.
        long seconds = millisUntilFinished / 1000; // 计算目前等于多少秒
        countDownInterface.onTick(seconds);

    }

}
