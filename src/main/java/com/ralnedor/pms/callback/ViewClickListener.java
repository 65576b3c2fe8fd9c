package com.ralnedor.pms.callback;

import android.view.View;

public interface ViewClickListener {
    void onClick(View v);
}
