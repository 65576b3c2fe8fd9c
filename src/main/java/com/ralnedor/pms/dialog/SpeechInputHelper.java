/*
 * Types recognised speech into an EditText. The constructor asks for audio permission, and the
 * grant callback opens a recognizer dialog set to Mandarin Chinese. Each result's JSON is reduced
 * to plain text and appended to what the field already holds. Init failures show a toast with the
 * code, and recognition errors are only logged.
 */
package com.ralnedor.pms.dialog;

import android.content.Context;
import android.widget.EditText;

import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.permission.PermissionHelper;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechInputHelper {

    private EditText editText;

    public SpeechInputHelper(final Context context, EditText editText) {
        this.editText = editText;
        // The dialog opens only from this grant callback, so without the audio permission nothing
        // is shown.
        PermissionHelper.requestAudio(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                startRecognizer(context);
            }
        });
    }

    private void startRecognizer(Context context) {
        //1.创建RecognizerDialog对象
        RecognizerDialog dialog = new RecognizerDialog(context, initListener);
        //2.设置accent、language等参数
        dialog.setParameter("language", "zh_cn");
        dialog.setParameter("accent", "mandarin");
        //3.设置回调接口
        dialog.setListener(recognizerListener);
        //4.显示dialog，接收语音输入
        dialog.show();
    }

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Zero is treated as success; any other code is only reported through a toast.
            if (code != 0) {
                ToastUtil.showToast("初始化失败，错误码: " + code);
            }
        }
    };

    private RecognizerDialogListener recognizerListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // isLast is never read, so every result chunk is appended as soon as it arrives.
            String recognizedText = parseResult(results.getResultString());
            String sn = null;

            try {
                JSONObject jsonObj = new JSONObject(results.getResultString());
                sn = jsonObj.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The map is rebuilt on each call and holds just this chunk, so the buffer ends up
            // equal to recognizedText. If parsing failed, sn is null, which LinkedHashMap accepts
            // as a key.
            Map<String, String> iatResults = new LinkedHashMap<>();
            iatResults.put(sn, recognizedText);

            StringBuffer resultBuffer = new StringBuffer();
            for (String key : iatResults.keySet()) {
                resultBuffer.append(iatResults.get(key));
            }

            // Appending keeps earlier chunks and anything typed before, and setSelection then
            // moves the cursor past the new text.
            String dest = editText.getText().toString();
            editText.setText(dest + resultBuffer.toString());
            editText.setSelection(editText.length());
        }

        @Override
        public void onError(SpeechError speechError) {
            LogUtil.e(speechError);
        }
    };

    /**
     * Joins the first candidate "w" of each "ws" entry's "cw" array, so
     * [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] gives "你好". A JSON error stops the loop and returns the text
     * gathered so far.
     */
    public String parseResult(String json){
        StringBuffer retStr = new StringBuffer();

        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                retStr.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retStr.toString();
    }
}
