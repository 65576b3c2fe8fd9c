package com.ralnedor.pms.callback;

public interface CountdownListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
