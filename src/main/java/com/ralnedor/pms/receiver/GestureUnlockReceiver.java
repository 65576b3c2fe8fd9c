package com.ralnedor.pms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnedor.pms.utils.BaseUtil;
import com.ralnedor.pms.utils.LogUtil;

public class GestureUnlockReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        // 如果闹钟广播发生
        if (intent.getAction().equals("short")) {
            LogUtil.e("tag--------","闹钟事件发生了");
            BaseUtil.setReceptionBackstage(true);
        }else{
            LogUtil.e("tag--------","闹钟事件没有发生了");
        }
    }
}
