// Plain stand-in for iFlytek MSC speech (a host SDK that is not rebuilt): the dialog starts (onInit 0) but shows nothing; show()
// reports on the main thread that no speech was recognised.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        super(context);
        main.post(() -> initListener.onInit(0));
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        main.post(() -> listener.onError(new SpeechError("No speech recognised")));
    }
}
