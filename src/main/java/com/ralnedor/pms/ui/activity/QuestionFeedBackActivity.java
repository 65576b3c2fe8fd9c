/*
 * Collects user feedback: the user picks one of three categories, enters a phone number and a note
 * (typed or through SpeechInputHelper), and may attach photos in a horizontal strip filled from
 * the album picker. The category buttons update the type field and their highlight together
 * through selectBtn. The save button checks the note, then the phone, then the photo strip. submit
 * then posts the category, both texts and the strip's photo list as JSON. A successful response
 * shows a toast and closes the screen.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;

import java.util.List;

public class QuestionFeedBackActivity extends BaseActivity {

    private TextView tvQuestionSave,tvQuestionOne,tvQuestionTwo,tvQuestionThree;
    private EditText edQuestionPhone,etQuestionNote;
    private ImageView ivQuestionYuyin;
    private String type = "1";  //反馈类型：1：升级问题、2：bug提交、3：意见反馈
    private PhotoHorizontalScrollView hsv_fqu_scroll;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View contentView = View.inflate(this, R.layout.activity_question_feedback, null);
        addViewToParentLayout(contentView);
        tvQuestionSave = (TextView) contentView.findViewById(R.id.tv_question_save);
        edQuestionPhone = (EditText) contentView.findViewById(R.id.ed_question_phone);
        etQuestionNote = (EditText) contentView.findViewById(R.id.et_question_note);
        tvQuestionOne = (TextView) contentView.findViewById(R.id.tv_question_one);
        tvQuestionTwo = (TextView) contentView.findViewById(R.id.tv_question_two);
        tvQuestionThree = (TextView) contentView.findViewById(R.id.tv_question_three);
        ivQuestionYuyin =  (ImageView) contentView.findViewById(R.id.iv_question_yuyin);
        hsv_fqu_scroll = findViewById(R.id.hsv_fqu_scroll);
        // Highlights the first category at start so the buttons match type's initial value of "1".
        selectBtn(tvQuestionOne);
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        ivQuestionYuyin.setOnClickListener(this);
        tvQuestionSave.setOnClickListener(this);
        tvQuestionOne.setOnClickListener(this);
        tvQuestionTwo.setOnClickListener(this);
        tvQuestionThree.setOnClickListener(this);

        hsv_fqu_scroll.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album picker opens only while the network is available; request code 0 here
                // is the one onActivityResult matches.
                if(isNetworkAvailable())
                {
                    AlbumUtils.builder().start(QuestionFeedBackActivity.this,0);

                }
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("问题反馈");
    }
    //激活系统图库选择或拍照回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==0){
            // resultCode is not checked here; it is handed with data to AlbumUtils.getUriList, and
            // the returned list is added to the strip.
            hsv_fqu_scroll.addPhotos(AlbumUtils.getUriList(resultCode,data));

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_tfour_back:
                finish();
                break;
            // Each category case sets type and moves the highlight in the same step, so the value
            // submitted always matches the highlighted button.
            case R.id.tv_question_one:
                type = "1";
                selectBtn(tvQuestionOne);
                break;
            case R.id.tv_question_two:
                type = "2";
                selectBtn(tvQuestionTwo);
                break;
            case R.id.tv_question_three:
                type = "3";
                selectBtn(tvQuestionThree);
                break;
            case R.id.iv_question_yuyin:
                // A new helper is built on each tap with the note field as its target; the
                // instance is not kept in a field.
                new SpeechInputHelper(context,etQuestionNote);
                break;
            case R.id.tv_question_save:
                if (isNetworkAvailable()) {
                    String phone = edQuestionPhone.getText().toString();
                    String note = etQuestionNote.getText().toString();
                   // The note is checked before the phone, so when both are empty only the note
                   // message appears.
                   if (StringUtil.isEmpty(note)){
                        showToast("反馈不能为空");
                   }else if (StringUtil.isEmpty(phone)){
                       showToast("电话不能为空");
                    }else {

                        // Submission runs only when hasNoPhotos() returns true; any other result
                        // shows the uploading message and sends nothing. The network is checked
                        // once more just before submit.
                        if(hsv_fqu_scroll.hasNoPhotos()) {
                            if (isNetworkAvailable()) {
                                submit(hsv_fqu_scroll.getPhotos());
                            }
                        }
                        else
                        {
                            showToast("图片正在上传");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key event the base class routes here closes the screen.
        finish();
    }

    private TextView selectedButton;

    /**
     * selectedButton holds the previously highlighted button and is null only before the first
     * call, so that call just highlights the given button.
     */
    private void selectBtn(TextView button) {
        if (selectedButton != null) {
            selectedButton.setTextColor(ColorUtil.getColor(R.color.black));
            selectedButton.setBackgroundResource(R.drawable.questionfeedback_btn_gray);
        }
        button.setTextColor(ColorUtil.getColor(R.color.white));
        button.setBackgroundResource(R.drawable.questionfeedback_btn_green);
        selectedButton = button;
    }

    //提交反馈
    private void submit(List<PicUrl> picList) {
        String url = ApiUrls.FEEDBACK_SUBMIT;
        JSONObject params = new JSONObject();
        try {
            // Each type value maps to a fixed typeName; a value outside these three would send
            // neither key, but onClick only ever assigns "1", "2" or "3".
            if (type.equals("1")) {
                params.put("type", "1");
                params.put("typeName", "升级问题");
            } else if (type.equals("2")) {
                params.put("type", "2");
                params.put("typeName", "bug提交");
            } else if (type.equals("3")) {
                params.put("type", "3");
                params.put("typeName", "意见反馈");
            }
            // Phone and note are read from the fields again at send time rather than passed in.
            params.put("phone", edQuestionPhone.getText().toString());
            params.put("problem", etQuestionNote.getText().toString());
            // The photo list goes into params as a list object, not as a string.
            params.put("picList",picList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Skips the toast and finish when the activity is already closing as the response
                // arrives. The response body is not parsed, so any success callback counts as
                // submitted.
                if (isFinishing()) {
                    return;
                }
                showToast("提交成功");
                finish();
            }
            @Override
            public void onFailure(String error) {
            }
        });
    }

}
