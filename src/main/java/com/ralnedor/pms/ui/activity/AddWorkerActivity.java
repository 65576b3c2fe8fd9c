/*
 * Form screen for adding a worker, or for editing one passed in as the "gongrenBean" Parcelable
 * extra. initView inflates the layout and reads the extras, and initData loads the account-type
 * dictionary. When a worker was passed, initData also fills the fields and sets mode 2, otherwise
 * it sets mode 1. Text fields are edited through an input dialog, the note through speech input,
 * and the card type through an action sheet built from dictionaryList, which writes
 * selectedCardType. Submit posts the form to SAVE_WORKER, and on success opens
 * SelectWorkerActivity with the result forwarded and finishes.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.GongrenBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.event.ConfigurationEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.InputDialog;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改工人信息，或者添加工人信息界面
 */
public class AddWorkerActivity extends BaseActivity {

    /**
     * Their text is sent as it stands by both save requests, whether or not the user changed it.
     */
    private TextView customerNameView, customerPhoneView, bankNameView, accountNumView, submitView;
    private ImageView voiceView;
    private EditText noteEdit;
    private TextView cardTypeView;
    //1代表添加工人，2代表编辑工人
    private int mode;
    private Context context;
    /**
     * Account-type options, null until a response with a non-null list arrives; each such response
     * replaces the whole list.
     */
    private List<DictionaryBean> dictionaryList;
    private String type;
    /**
     * Dictionary mark sent by every dictionary request, both in loadDictionary and in the edit
     * prefill.
     */
    String accountType = DictionaryType.ACCOUNT_TYPE.getValue();
    String dictionaryUrl = ApiUrls.DICTIONARY_LIST;
    /**
     * Id of the chosen card type, from the picker or, when editing, the worker's stored type.
     */
    private String selectedCardType;
    /**
     * Worker being edited, read from the intent; null means add mode, and saveEdit reads its id,
     * so saveEdit is reached only in mode 2.
     */
    GongrenBean gongrenBean;

    /**
     * 点击编辑按钮之后,的保存操作
     */

    private void saveEdit() {

        // Sends the same keys as saveAdd, differing only in carrying the worker's id; cardType
        // stays null if no type was picked or matched.
        String url = ApiUrls.SAVE_WORKER;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", gongrenBean.getId());
        jsonObject.put("customer", customerNameView.getText().toString());
        jsonObject.put("customerCalls", customerPhoneView.getText().toString());
        jsonObject.put("cardType", selectedCardType);
        jsonObject.put("accontNum", accountNumView.getText().toString());
        jsonObject.put("content", noteEdit.getText().toString());
        jsonObject.put("accontName", bankNameView.getText().toString());
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Skips all UI work when the response lands after the screen has started
                // finishing.
                if (isFinishing()) return;


                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // Only a status.code of "200" navigates; a missing status object or a
                    // malformed body throws, is caught, and leaves the user on the form.
                    String code = jsonObject.getJSONObject("status").getString("code");
                    if ("200".equals(code)) {
                        Intent intent = new Intent(AddWorkerActivity.this, SelectWorkerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("gongren", 999);
                        intent.putExtras(bundle);
                        // FLAG_ACTIVITY_FORWARD_RESULT hands the result this screen owes its
                        // caller on to SelectWorkerActivity, which receives a "gongren" extra of
                        // 999.
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                        finish();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the form open and shows nothing from here.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 点击新增按钮之后的操作
     */
    private void saveAdd() {
        String url = ApiUrls.SAVE_WORKER;
        JSONObject jsonObject = new JSONObject();
        // The empty id is the only difference from the body that saveEdit sends.
        jsonObject.put("id", "");
        jsonObject.put("customer", customerNameView.getText().toString());
        jsonObject.put("customerCalls", customerPhoneView.getText().toString());
        jsonObject.put("cardType", selectedCardType);
        jsonObject.put("accontNum", accountNumView.getText().toString());
        jsonObject.put("content", noteEdit.getText().toString());
        jsonObject.put("accontName", bankNameView.getText().toString());
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Any success response navigates, without checking a status code. It also posts
                // ConfigurationEvent on the default EventBus before finishing.
                if (isFinishing()) return;

                Intent intent = new Intent(context, SelectWorkerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("gongren", 999);
                intent.putExtras(bundle);
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                EventBus.getDefault().post(new ConfigurationEvent());
                finish();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }


    private void submit() {
        // Checks only the name and phone, by comparing them with the literal "请填写"; any other text
        // passes, including an empty string.
        if ("请填写".equals(customerNameView.getText().toString())) {
            this.showToast("请填写工人姓名");
        } else if ("请填写".equals(customerPhoneView.getText().toString())) {
            this.showToast("请填写工人电话");
        } else {
            saveAdd();
        }
    }

    @Override
    protected void initOnClickListener() {
        // Every view registered here reports to onClick, which dispatches on view id, so each id
        // needs a case there.
        backButton.setOnClickListener(this);
        customerNameView.setOnClickListener(this);
        customerPhoneView.setOnClickListener(this);

        voiceView.setOnClickListener(this);

        bankNameView.setOnClickListener(this);
        accountNumView.setOnClickListener(this);

        submitView.setOnClickListener(this);
        cardTypeView.setOnClickListener(this);

    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);

        // Requires the "isType" extra. "1" shows the add title and anything else shows the edit
        // title. The title does not decide mode: initData sets mode from gongrenBean
        // alone.
        if (type.equals("1")) {
            titleName.setText("添加工人");
        } else {
            titleName.setText("编辑工人");
        }
    }

    /**
     * Asynchronously fills dictionaryList; a parse failure or a null list leaves the previous list
     * in place.
     */
    public void loadDictionary() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mark", accountType);


        AbHttpManager.getInstance().post(this, dictionaryUrl, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) return;
                try {
                    // The Gson TypeToken only supplies the generic ResultArray<DictionaryBean>
                    // type to fastjson's parser.
                    ResultArray<DictionaryBean> list = JSON.parseObject(result, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> dictionaryBeanList = list.getResultList();
                    if (dictionaryBeanList != null) {
                        dictionaryList = dictionaryBeanList;

                    }
                } catch (Exception e) {

                }


            }

            @Override
            public void onFailure(String message) {

            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.hose_gr_name_tv:
               showTextInputDialog(customerNameView);
                break;
            case R.id.hose_gr_phone_tv:
                showTextInputDialog(customerPhoneView);
                break;

            case R.id.iv_addr_yuyin:
                // The helper is built against the note field and is not stored.
                new SpeechInputHelper(context, noteEdit);
                break;
            case R.id.hose_gr_bank_tv:
                showTextInputDialog(bankNameView);
                break;
            case R.id.hose_num_bank_tv:
                showTextInputDialog(accountNumView);
                break;
            case R.id.hose_type_bank_tv:
                // With no options loaded, a tap starts a fetch and shows a toast instead of the
                // picker, and a later tap opens the picker once the response has filled the list.
                if (dictionaryList == null || dictionaryList.isEmpty()) {
                    loadDictionary();
                    showToast("费用类型");
                } else {
                    showCardTypePicker(dictionaryList, cardTypeView);
                }

                break;

            case R.id.tv_addr_submit:
                //进行新增或者编辑的提交操作
                if (mode == 1) {
                    submit();
                } else if (mode == 2) {
                    saveEdit();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // This fetch only stores the list; the second, identical request below also matches the
        // worker's card type to set the view, and either response may land first.
        loadDictionary();
        if (gongrenBean != null) {

            if (StringUtil.isNotEmpty(gongrenBean.getCustomer())) {
                customerNameView.setText(gongrenBean.getCustomer());
            }
            if (StringUtil.isNotEmpty(gongrenBean.getCustomerCalls())) {
                customerPhoneView.setText(gongrenBean.getCustomerCalls());
            }
            if (StringUtil.isNotEmpty(gongrenBean.getContent())) {
                noteEdit.setText(gongrenBean.getContent());
            }
            if (StringUtil.isNotEmpty(gongrenBean.getAccontName())) {
                bankNameView.setText(gongrenBean.getAccontName());
            }
            // getCardType() is dereferenced directly, so an edited worker is expected to carry a
            // card type object.
            if (StringUtil.isNotEmpty(gongrenBean.getCardType().getId())) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mark", accountType);
                AbHttpManager.getInstance().post(this, dictionaryUrl, jsonObject, false, new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) return;

                        try {
                            ResultArray<DictionaryBean> list = JSON.parseObject(result, new TypeToken<ResultArray<DictionaryBean>>() {
                            }.getType());
                            List<DictionaryBean> dictionaryBeanList = list.getResultList();
                            if (dictionaryBeanList != null) {
                                dictionaryList = dictionaryBeanList;
                                // Each entry that does not match blanks the view, until a match
                                // sets its key and the card type kept for the save, and returns.
                                // With no match, the view ends up showing a single space.
                                for (DictionaryBean dictionaryBean : dictionaryBeanList) {
                                    if (dictionaryBean.getId().equals(gongrenBean.getCardType().getId())) {
                                        cardTypeView.setText(dictionaryBean.getKey());
                                        selectedCardType = dictionaryBean.getId();

                                        return;
                                    } else {
                                        cardTypeView.setText(" ");
                                    }

                                }

                            }
                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });

            }
            if (StringUtil.isNotEmpty(gongrenBean.getAccontNum())) {
                accountNumView.setText(gongrenBean.getAccontNum());
            }
            // mode is set while the card-type match may still be pending, so a quick save can send
            // a null cardType.
            mode = 2;
        } else {
            mode = 1;
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Kept so that dialogs and intents built inside callbacks can reach the activity, where
        // this would mean the callback.
        context = this;
        View view = View.inflate(this, R.layout.activity_add_worker, null);
        addViewToParentLayout(view);
        Intent intent = getIntent();
        // initData and onViewInitialized both rely on these two fields.
        gongrenBean = intent.getParcelableExtra("gongrenBean");
        type = intent.getStringExtra("isType");
        customerNameView = (TextView) view.findViewById(R.id.hose_gr_name_tv);
        customerPhoneView = (TextView) view.findViewById(R.id.hose_gr_phone_tv);
        voiceView = (ImageView) view.findViewById(R.id.iv_addr_yuyin);
        noteEdit = (EditText) view.findViewById(R.id.et_addr_note);
        bankNameView = (TextView) view.findViewById(R.id.hose_gr_bank_tv);
        accountNumView = (TextView) view.findViewById(R.id.hose_num_bank_tv);
        submitView = (TextView) view.findViewById(R.id.tv_addr_submit);
        cardTypeView = (TextView) view.findViewById(R.id.hose_type_bank_tv);
    }



    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the screen without saving.
        finish();
    }

    /**
     * 显示文本输入对话框，确认后写回该控件
     */
    private void showTextInputDialog(final TextView textView) {
        // The dialog opens prefilled with the view's current text; confirm writes the entry back
        // as typed, and cancel leaves the view unchanged.
        new InputDialog().showInputDialog(context, (textView.getText().toString()), new InputDialog.InputListener() {
            @Override
            public void onConfirm(String content) {
                textView.setText(content);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Adds one item per entry in list order; picking one shows its key, stores its id in the view
     * tag and in selectedCardType for the save requests, and turns the text black.
     */
    public void showCardTypePicker(List<DictionaryBean> list, final TextView textView) {
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (final DictionaryBean bean : list) {
            actionSheet.addItem(bean.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    textView.setText(bean.getKey());
                    textView.setTag(bean.getId());
                    selectedCardType = bean.getId();
                    textView.setTextColor(Color.BLACK);

                }
            });
        }
        actionSheet.show();
    }

}
