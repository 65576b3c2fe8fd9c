/*
 * Records an offline payment against one or more unpaid bills passed in the launching Intent,
 * together with the contract whose address is shown for confirmation. initData adds up the bills'
 * unpaid amounts, shows the total and stores it as the amount field's tag; that tag is the ceiling
 * checked both by the text watcher and by submit(). submit() checks its inputs in a fixed order
 * and then opens a confirmation dialog, whose confirm button calls submitIncome to post one entry
 * per bill. Photos arrive through onActivityResult under request code 0, the code the add-photo
 * listener passes to the album picker.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.ShouZhi;
import com.ralnedor.pms.callback.ConfirmDialogListener;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.dialog.ConfirmDialog;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.ui.widget.SelectDictionaryView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.EditTextUtil;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类描述：线下收款
 */
public class OfflineIncomeSubmitActivity extends BaseActivity {

    private EditText amountEdit;
    private ImageView helpIcon;
    private TextView dateText;
    private EditText noteEdit;
    private TextView saveButton;
    private PhotoHorizontalScrollView photoScrollView;
    /**
     * Bills read from the Intent in initData; the list size decides whether the amount can be
     * edited and how each bill's amount is sent.
     */
    private List<ShouZhi> shouZhiList;
    /**
     * Read from the Intent and used only for the address line in the confirmation dialog.
     */
    private PactInfo pactInfo;
    /**
     * Supplies the payment method id and key for the request; a key is required only while the
     * view is visible.
     */
    private SelectDictionaryView paymentWayView;


    private void goBack() {
        finish();
    }

    /**
     * Checks the amount, the payment method, the date and pending photos in that order, and stops
     * at the first failure with a toast; only when all pass is the confirmation dialog shown.
     */
    private void submit() {
        //收款金额
        final String amount = amountEdit.getText().toString().trim();
        //收款日期
        final String date = dateText.getText().toString();
        //备注
        final String note = noteEdit.getText().toString();

        if (StringUtil.isEmpty(amount)) {
            //为空
            showToast("请输入收款金额");
            return;
        }
        //账单欠款
        double maxAmount = (double) amountEdit.getTag();

        // The ceiling is the rounded total set as the tag in initData. With a total of 1200.50, an
        // input of "0" is rejected as not positive and "1200.51" as too large. Text that does not
        // parse, such as "12a", raises NumberFormatException and gets the invalid-amount toast.
        try {
            double inputMoney = Double.parseDouble(amount);
            if (inputMoney <= 0) {
                showToast("收款金额必须大于0");
                return;
            }
            if (inputMoney > maxAmount) {
                showToast("收款金额不能大于账单金额");
                return;
            }
        } catch (NumberFormatException e) {
            showToast("请输入合法金额");
            return;
        }
        // A payment method is demanded only when its selector is visible; a hidden selector lets
        // an empty key through to the request.
        if (paymentWayView.getVisibility() == View.VISIBLE && StringUtil.isEmpty(paymentWayView.getDictionaryKey())) {
            showToast("请选择支付方式");
            return;
        }

        if (StringUtil.isEmpty(date)) {
            showToast("请选择收款时间");
            return;
        }

        // Submission is blocked whenever hasNoPhotos() returns false, with a message that an
        // upload is still in progress.
        if (!photoScrollView.hasNoPhotos()) {
            showToast("正在上传图片，请稍后");
            return;
        }
        // The dialog shows the amount exactly as typed and the number of bills being settled.
        ConfirmDialog.getInstance().show(this, "确认收款信息", "房间信息：" + PactUtils.splicAddress(pactInfo.getHouse()) +
                "\n\n实收金额：" + amount + "元 （" + shouZhiList.size() + "笔）", new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Amount, note and date are the values captured before the dialog opened, but the
                // payment method is read again at the moment of confirmation.
                submitIncome(amount, note, date, paymentWayView.getDictionaryId(), paymentWayView.getDictionaryKey());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 重写父类方法实现改变statusbar高度
     */
    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText(R.string.income_submit);
    }

    /**
     * 创建模板类
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_offline_income_submit, null));
        amountEdit = (EditText) findViewById(R.id.et_income_money);
        helpIcon = (ImageView) findViewById(R.id.iv_offline_income_help);
        dateText = (TextView) findViewById(R.id.tv_income_date);
        noteEdit = (EditText) findViewById(R.id.et_asz_note);
        // Places the cursor at the end of any preset note text.
        noteEdit.setSelection(noteEdit.getText().length());
        saveButton = (TextView) findViewById(R.id.tv_asz_save);
        photoScrollView = (PhotoHorizontalScrollView) findViewById(R.id.dhs_asz_photo);
        // The date defaults to the current time, so the date check in submit() passes unless the
        // text is cleared.
        dateText.setText(Utils.getToday_yyyyMMddHHmmss());
        paymentWayView = (SelectDictionaryView) findViewById(R.id.layout_payment_way);
    }

    /**
     * 事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_income_date: //收款日期
                showDatePicker(dateText.getText().toString(), dateText);
                break;
            case R.id.tv_asz_save:
                submit();
                break;
            case R.id.iv_tfour_back:
                goBack();
                break;
            case R.id.iv_offline_income_help:
                showToastById(R.string.offline_income_multi_limit);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 matches the request code given to AlbumUtils in the add-photo listener; results
        // under code 101 are ignored.
        switch (requestCode) {
            case 101:
                //裁剪图片回调
                break;
            case 0:
                //相册选择或照相界面回调
                photoScrollView.addPhotos(AlbumUtils.getUriList(resultCode, data));
                break;
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        // Both extras must be present: the loop below and the dialog in submit() read shouZhiList
        // and pactInfo without null checks.
        Intent intent = getIntent();
        shouZhiList = intent.getParcelableArrayListExtra("shouZhiList");
        pactInfo = intent.getParcelableExtra("pactInfo");
        //金额相加
        double sum = 0;
        for (ShouZhi shouZhi : shouZhiList) {
            sum += shouZhi.getUnpaidMoneyFloat();
        }
        // Rounding removes floating-point drift from the summed doubles. For example, 0.1 + 0.2
        // gives 0.30000000000000004, which becomes 0.3 and is shown as "0.30".
        sum = BigDecimal.valueOf(sum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");
        amountEdit.setText(df.format(sum));
        // The tag keeps the numeric total as the upper limit that afterTextChanged and submit()
        // read back.
        amountEdit.setTag(sum);

        // With several bills the total is fixed, because submitIncome sends each bill's own unpaid
        // amount and ignores the typed value.
        if (shouZhiList.size() == 1) {
            //只有一笔，可以编辑金额
            amountEdit.setEnabled(true);
            EditTextUtil.getInstance().setEditTextNum(amountEdit);
            amountEdit.setSelection(amountEdit.getText().length());
            amountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // If the new value exceeds the ceiling, its last character is removed.
                        // With a ceiling of 500, typing "5000" leaves "500". The deletion fires
                        // this watcher again on the shortened text. Text that does not parse, such
                        // as "" or ".", is ignored by the empty catch.
                        double maxAmount = (double) amountEdit.getTag();
                        String inputText = s.toString();
                        int lastIndex = inputText.length();
                        double inputMoney = Double.parseDouble(inputText);
                        if (inputMoney > maxAmount) {
                            showToast("收款金额不能大于账单金额");
                            s.delete(lastIndex - 1, lastIndex);
                            return;
                        }
                        int spot = inputText.indexOf(".");//小数点的位置
                        // A leading "." (spot 0) is not trimmed. decimalDigits counts the digits
                        // after the point: "12.345" has length 6, spot becomes 3, 6 - 3 = 3 > 2,
                        // so one digit is cut to give "12.34".
                        if (spot > 0) {//找到了小数点
                            int decimalDigits = lastIndex - (++spot);
                            if (decimalDigits > 2) {
                                s.delete(lastIndex - 1, lastIndex);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            // The field is disabled and not focusable, so the summed total cannot be changed.
            amountEdit.setEnabled(false);
            amountEdit.setFocusable(false);
        }


    }

    /**
     * 设置监听
     */
    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        // Opens the album picker for more payment proof photos, but only when the network check
        // passes.
        photoScrollView.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //照片超过5张，不能再添加了
                if (isNetworkAvailable()) {
                    // At most 5 photos. The album is asked for 5 minus those already present, e.g.
                    // 3 present allows 2 more. Nothing opens unless isNetworkAvailable() returns
                    // true.
                    if (photoScrollView.getPhotos().size() >= 5) {
                        showToast("最多上传5张凭证");
                        return;
                    }
                    // Request code 0 routes the picked images to the case 0 branch of
                    // onActivityResult.
                    AlbumUtils.builder().start(OfflineIncomeSubmitActivity.this, 0, 5 - photoScrollView.getPhotos().size());
                }
            }
        });
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Closes the screen for whatever key event BaseActivity forwards here.
        goBack();
    }


    /**
     * 选择日期
     *
     * @return @自定义日期选择框
     */
    private void showDatePicker(String currentTime, final TextView timeText) {
        // The picker range runs from 2010-01-01 to now, since maxCalendar is the current time. The
        // initial selection is the date currently shown.
        SimpleDateFormat sdf = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd();
        // If parsing the fixed earliest date fails, minDate stays null and is passed to setTime
        // below.
        Date minDate = null;
        try {
            minDate = sdf.parse("2010-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar minCalendar = Calendar.getInstance();//日历对象
        minCalendar.setTime(minDate);

        Calendar maxCalendar = Calendar.getInstance();
        // 解析失败时沿用最早日期
        Date shownDate = minDate;
        try {
            // The text shown in the date field is parsed into the initial selection.
            // SimpleDateFormat.parse reads from the start of the string and ignores trailing text,
            // so the time part of the shown value does not block parsing.
            shownDate = sdf.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(shownDate);
        Utils.closeInPut(this);
        //时间选择器
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调


                // 获取当前系统时间
                Date now = new Date();

                // The picker returns only a day, so the current clock time is copied in. A day
                // picked at 14:05:09 is stored with 14:05:09.
                date.setHours(now.getHours());
                date.setMinutes(now.getMinutes());
                date.setSeconds(now.getSeconds());
                timeText.setText(DateUtils.toFormatTime_yyyyMMddHHmmss(date));
            }
        });

        // Shows only year, month and day; the three time wheels are off.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);

        // The upper bound is the moment the picker opens, so future dates cannot be chosen.
        builder.setRangDate(minCalendar, maxCalendar);
        builder.setDate(selectedDate);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        final TimePickerView timePicker = builder.build();
        // The initial selection is set on the builder and again on the built picker.
        timePicker.setDate(selectedDate);
        timePicker.show();
    }

    /**
     * 提交收款
     */
    private void submitIncome(String money, String desc, String date, String paymentWay, String paymentWayName) {
        // Builds the request body as an "affirmList" array with one entry per bill, each carrying
        // that bill's payer and account fields, the shared note, date, payment method and photo
        // list.
        String url = ApiUrls.OFFLINE_INCOME_AFFIRM;
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        // With more than one bill, each entry carries the bill's own unpaid amount; a single bill
        // carries the typed amount, which submit() kept within the ceiling.
        boolean moreThanOne = shouZhiList.size() > 1;
        for (ShouZhi shouZhi : shouZhiList) {
            JSONObject entry = new JSONObject();
            if (moreThanOne) {
                //多笔账单时，金额传入账单金额
                entry.put("practicalMoney", shouZhi.getUnpaidMoney());
            } else {
                entry.put("practicalMoney", money);
            }
            entry.put("payerName", shouZhi.getPayerName());
            entry.put("payerPhone", shouZhi.getPayerPhone());
            entry.put("paymentAccountNo", shouZhi.getPaymentAccountNo());
            entry.put("paymentRemark", shouZhi.getPaymentRemark());
            entry.put("tableBankNo", shouZhi.getTableBankNo());
            entry.put("predictTime", shouZhi.getPredictTime());
            entry.put("affirmDesc", desc);
            entry.put("gotoTime", date);
            entry.put("paymentMethod", paymentWay);
            entry.put("paymentMethodName", paymentWayName);
            entry.put("id", shouZhi.getId());
            //图片
            entry.put("picList", photoScrollView.getPhotos());
            array.add(entry);
        }
        jsonObject.put("affirmList", array);
        AbHttpManager.getInstance().post(this, url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // Skips UI work if the activity is already closing when the response arrives.
                if (isFinishing()) {
                    return;
                }
                // Reports success to the calling screen through RESULT_OK before closing.
                setResult(RESULT_OK);
                showToastById(R.string.income_success);
                finish();
            }

            @Override
            public void onFailure(String content) {
                if (isFinishing()) {
                    return;
                }
                showToast(content);
            }
        });
    }
}
