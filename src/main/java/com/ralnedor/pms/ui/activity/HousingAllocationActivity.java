/*
 * Edits one house configuration entry through a form with four inputs: an owner-or-company label,
 * a name picked from a dictionary list, a count and a remark. initData reads the "isModify" and
 * "peiZhi" extras, starts the dictionary request through ZiDianRequest and copies the incoming
 * object into the views with fillForm. The picker and fillForm both write houseId, which
 * collectForm later copies back. On save, collectForm writes the form into that same object. The
 * object is then both posted on EventBus and returned as the activity result before the page
 * closes.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.HouseConfigure;
import com.ralnedor.pms.event.HouseConfigureHolder;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ZiDianRequest;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.PickerHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HousingAllocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Comes from the "peiZhi" extra or is created by fillForm. collectForm mutates this instance,
     * so the posted event and the returned result carry the same object.
     */
    private HouseConfigure houseConfigure;
    private String modifyFlag;
    private TextView belongTextView;
    private TextView nameTextView;
    private EditText numEditText;
    private EditText describeEditText;
    private TextView saveTextView;

    /**
     * Parallel arrays handed to the tag picker: index 0 pairs with "1" and index 1 with "2".
     * collectForm and fillForm repeat this mapping by literal text, so any change must be made in
     * all three places.
     */
    private String[] belongNames = {"业主", "公司"};
    private String[] belongValues = {"1", "2"};

    private String belong = "";
    private String houseName = "";
    private String count = "";
    private String remark = "";
    /**
     * Id of the chosen dictionary entry. It is seeded by fillForm from the incoming object and
     * replaced by each picker selection.
     */
    private String houseId = "";

    private void exitPage(){
        finish();
    }

    /**
     * Overwrites name, id, count and remark on every call, even with empty strings. guishuType
     * only changes when the label matches a known text. For example, a label of "公司" sets "2",
     * while a blank label keeps the object's earlier type. Relies on fillForm having made
     * houseConfigure non-null.
     */
    private void collectForm() {
        belong = belongTextView.getText().toString();
        houseName = nameTextView.getText().toString();
        count = numEditText.getText().toString().trim();
        remark = describeEditText.getText().toString().trim();

        houseConfigure.setPeiZhiKey(houseName);
        houseConfigure.setId(houseId);
        houseConfigure.setCount(count);
        houseConfigure.setWpbz(remark);
        if (StringUtil.isNotEmpty(belong)){
            if (belong.equals("业主")){
                houseConfigure.setGuishuType("1");
            } else if (belong.equals("公司")){
                houseConfigure.setGuishuType("2");
            }
        }
    }

    /**
     * Adds one sheet row per dictionary entry. Tapping a row shows its key, stores its id in the
     * view tag and in houseId, so a save sends the id of the last pick.
     */
    public void showPicker(List<DictionaryBean> list, final TextView textView) {
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);

        for (final DictionaryBean item : list) {
            actionSheet.addItem(item.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    textView.setText(item.getKey());
                    textView.setTag(item.getId());
                    houseId = item.getId();
                }
            });
        }

        actionSheet.show();
    }

    /**
     * Copies only non-empty fields, so empty ones keep the layout's defaults, and a guishuType
     * other than "1" or "2" leaves the label untouched. Creating a fresh object when none was
     * passed is what lets collectForm write without a null check.
     */
    private void fillForm() {
        if (houseConfigure != null) {
            if (StringUtil.isNotEmpty(houseConfigure.getPeiZhiKey())) {
                nameTextView.setText(houseConfigure.getPeiZhiKey());
            }
            if (StringUtil.isNotEmpty(houseConfigure.getId())) {
                houseId = houseConfigure.getId();
            }
            if (StringUtil.isNotEmpty(houseConfigure.getCount())) {
                numEditText.setText(houseConfigure.getCount());
            }
            if (StringUtil.isNotEmpty(houseConfigure.getWpbz())) {
                describeEditText.setText(houseConfigure.getWpbz());
            }
            if (StringUtil.isNotEmpty(houseConfigure.getGuishuType())) {
                if ("1".equals(houseConfigure.getGuishuType())) {
                    belongTextView.setText("业主");
                } else if ("2".equals(houseConfigure.getGuishuType())) {
                    belongTextView.setText("公司");
                }
            }
        } else {
            houseConfigure = new HouseConfigure();
        }
    }

    @Override
    protected void initData() {
        // If reading the extras throws, both fields stay null and fillForm takes the new-object
        // branch.
        try {
            Intent intent = getIntent();
            modifyFlag = intent.getStringExtra("isModify");
            houseConfigure = intent.getParcelableExtra("peiZhi");
        } catch (Exception e) {
        }
        PickerHelper.getInstance();
        // Started early so the list is likely loaded by the time the name field is tapped.
        ZiDianRequest.getInstance().getZiDian(this, "房源配置");
        fillForm();
    }

    @Override
    protected void initOnClickListener() {
        belongTextView.setOnClickListener(this);
        nameTextView.setOnClickListener(this);
        saveTextView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("添加房源配置");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                exitPage();
                break;
            case R.id.wy_pz_tv_belong:
                PickerHelper.showTagPicker(this, belongNames, belongValues, belongTextView);
                break;
            case R.id.wy_pz_tv_name:
                // While the list is still empty, another fetch is started and only a toast is
                // shown; the user has to tap again once the data has arrived.
                if (ZiDianRequest.getInstance().getHousePeizList().size() == 0) {
                    ZiDianRequest.getInstance().getZiDian(this, "房源配置");
                     showToast("正在获取费用类型!");
                } else {
                    if (ZiDianRequest.getInstance().getHousePeizList().size() > 0) {
                        showPicker(ZiDianRequest.getInstance().getHousePeizList(), nameTextView);
                    }
                }
                break;
            case R.id.wy_pz_tv_save:
                collectForm();
                // The event and the result below carry the same object, and the result echoes the
                // "isModify" value received at launch.
                EventBus.getDefault().post(new HouseConfigureHolder(houseConfigure));
                Bundle bundle = new Bundle();
                bundle.putParcelable("peiZhi", houseConfigure);
                bundle.putString("isModify", modifyFlag);
                // Reuses the launching intent, so its original extras go back to the caller
                // together with the new bundle.
                setResult(214, getIntent().putExtras(bundle));
                finish();
                break;
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_housing_allocation, null));

        belongTextView = findViewById(R.id.wy_pz_tv_belong);
        nameTextView = findViewById(R.id.wy_pz_tv_name);
        numEditText = findViewById(R.id.wy_pz_et_num);
        describeEditText = findViewById(R.id.wy_pz_et_describe);
        saveTextView = findViewById(R.id.wy_pz_tv_save);
    }

    /**
     * Every key event forwarded here by the base class closes the page without saving.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        exitPage();
    }

}
