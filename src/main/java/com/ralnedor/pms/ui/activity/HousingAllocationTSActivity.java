/*
 * Adds or edits one house configuration entry, with a photo strip alongside the form. The
 * dictionary of entry names is fetched here over HTTP into dictionaryList. The presence of the
 * "wuye_update" extra switches the page into edit mode: the form is filled and a delete icon
 * appears. Every save or delete rebuilds draftConfig from the form plus the houseId and status
 * fields. Saving in edit mode returns the draft with result code 1, delete returns it with code 2,
 * and saving in add mode posts it on EventBus. onViewInitialized must find the delete icon before
 * initData and initOnClickListener use it.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.HouseConfigure;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.event.HouseConfigureHolder;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.PickerHelper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HousingAllocationTSActivity extends BaseActivity implements View.OnClickListener {
    private HouseConfigure houseConfigure;

    private PhotoHorizontalScrollView photoScrollView;
    private TextView belongTextView;
    private TextView nameTextView;
    private EditText numEditText;
    private EditText describeEditText;
    private TextView saveTextView;
    private ImageView deleteImageView;

    /**
     * Stays null until a fetch returns a non-null list. A later failed or unparsable response
     * keeps the previous list.
     */
    private List<DictionaryBean> dictionaryList;

    private String[] belongNames = {"业主", "公司"};
    private String[] belongValues = {"1", "2"};

    private String belong = "";
    private String houseName = "";
    private String count = "";
    private String remark = "";
    /**
     * Replaced by a new object on each collectForm; this is what save and delete hand back. The
     * incoming houseConfigure itself is never modified.
     */
    private HouseConfigure draftConfig = new HouseConfigure();
    private String houseId = "";
    /**
     * Taken from the edited entry, otherwise empty. The form has no status input, so it passes
     * into the draft unchanged.
     */
    private String status = "";

    /**
     * Builds the draft only from the form plus houseId and status, so any other field of the
     * incoming entry is absent from the result. The label maps as in the tag picker: "业主" gives
     * "1", "公司" gives "2", and any other text leaves guishuType unset.
     */
    private void collectForm() {
        belong = belongTextView.getText().toString();
        houseName = nameTextView.getText().toString();
        count = numEditText.getText().toString().trim();
        remark = describeEditText.getText().toString().trim();

        draftConfig = new HouseConfigure();
        draftConfig.setPeiZhiKey(houseName);
        draftConfig.setId(houseId);
        draftConfig.setCount(count);
        draftConfig.setWpbz(remark);
        draftConfig.setStatus(status);

        if (StringUtil.isNotEmpty(belong)) {
            if (belong.equals("业主")) {
                draftConfig.setGuishuType("1");
            } else if (belong.equals("公司")) {
                draftConfig.setGuishuType("2");
            }
        }
    }

    @Override
    protected void initData() {
        // Runs before the extras are read, so the list is requested in both add and edit mode.
        fetchDictionary();
        try {
            houseConfigure = getIntent().getParcelableExtra("wuye_update");
            if (houseConfigure == null) {
                // A null extra means add mode: the form stays blank, delete stays hidden, and save
                // goes through EventBus.
                return;
            }
            // Shown only in edit mode. This relies on deleteImageView having already been looked
            // up in onViewInitialized, which leaves it GONE by default.
            deleteImageView.setVisibility(View.VISIBLE);
            LogUtil.e("xxxxxx获取对象成功", houseConfigure.getPeiZhiKey() + "");
            // A guishuType other than "1" or "2" leaves the belong label as laid out.
            if (StringUtil.isNotEmpty(houseConfigure.getGuishuType())) {
                if (houseConfigure.getGuishuType().equals("1")) {
                    belongTextView.setText("业主");
                } else if (houseConfigure.getGuishuType().equals("2")) {
                    belongTextView.setText("公司");
                }
            }
            if (StringUtil.isNotEmpty(houseConfigure.getPeiZhiKey())) {
                nameTextView.setText(houseConfigure.getPeiZhiKey());
            }
            if (StringUtil.isNotEmpty(houseConfigure.getCount())) {
                numEditText.setText(houseConfigure.getCount());
            }
            if (StringUtil.isNotEmpty(houseConfigure.getWpbz())) {
                describeEditText.setText(houseConfigure.getWpbz());
            }
            if (StringUtil.isNotEmpty(houseConfigure.getId())) {
                houseId = houseConfigure.getId();
            }
            if (StringUtil.isNotEmpty(houseConfigure.getStatus())) {
                status = houseConfigure.getStatus();
            }
        } catch (Exception e) {
            // Any exception while reading the extra or filling views is logged, and the remaining
            // fields are skipped. Values set before the failure stay.
            LogUtil.e("xxxxxx获取对象失败", e.toString());
        }

    }

    @Override
    protected void initOnClickListener() {
        belongTextView.setOnClickListener(this);
        nameTextView.setOnClickListener(this);
        saveTextView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);
        photoScrollView.setAddPhotoListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("添加房源配置");
        deleteImageView = findViewById(R.id.iv_tfour_pad11);
        deleteImageView.setImageResource(R.drawable.delete_white);
        int padding = getDimensionPx(R.dimen.px_30);
        deleteImageView.setPadding(getDimensionPx(R.dimen.px_60), padding, padding, padding);
        deleteImageView.setVisibility(View.GONE);
    }

    /**
     * 获取配置字典列表
     */

    public void fetchDictionary() {
        // The dictionary type's value is sent as the "mark" filter for the list request.
        String type = DictionaryType.HOUSE_CONFIGURE.getValue();

        String url = ApiUrls.DICTIONARY_LIST;
        JSONObject object = new JSONObject();
        try {
            object.put("mark", type);
            LogUtil.e("TAG------", "获取房源配置URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response arrives later through the callback, so dictionaryList may still be null
        // when the user first taps the name field.
        AbHttpManager.getInstance().post(this, url, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Skips updating an activity that is already closing.
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "获取房源配置返回：" + response);
                try {
                    ResultArray<DictionaryBean> wrapper = new ResultArray<>();

                    // The Gson TypeToken only supplies the generic Type, so fastjson can build
                    // DictionaryBean elements. Any parse error is swallowed and leaves the list
                    // unchanged.
                    wrapper = JSON.parseObject(response, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());

                    List<DictionaryBean> dictionaryList = wrapper.getResultList();
                    if (dictionaryList != null) {
                        // The qualified this is required because the local variable shadows the
                        // field.
                        HousingAllocationTSActivity.this.dictionaryList = dictionaryList;
                    }
                } catch (Exception e) {

                }
            }


            // Failures are ignored; the list stays as it was and the next tap on the name field
            // retries the fetch.
            @Override
            public void onFailure(String message) {
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the album launch in onClick; the returned URIs are appended to
        // the photo strip, and other codes are ignored.
        switch (requestCode) {
            case 1:
                photoScrollView.addPhotos(AlbumUtils.getUriList(resultCode, data));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.wy_pz_tv_belong:
                PickerHelper.showTagPicker(this, belongNames, belongValues, belongTextView);
                break;
            case R.id.wy_pz_tv_name:
                // No picker opens on this tap; a refetch starts and a toast is shown, so the user
                // must tap again after the data arrives.
                if (dictionaryList == null || dictionaryList.size() == 0) {
                    fetchDictionary();
                     showToast("费用类型");
                } else {
                    if (dictionaryList.size() > 0) {
                        showPicker(dictionaryList, nameTextView);
                    }
                }
                break;
            case R.id.wy_pz_tv_save:
                // Edit mode returns the draft to the caller with result code 1; add mode instead
                // broadcasts it and sets no result.
                if (houseConfigure != null) {
                    collectForm();
                    Intent intent = new Intent();
                    intent.putExtra("update", draftConfig);
                    setResult(1, intent);
                } else {
                    collectForm();
                    EventBus.getDefault().post(new HouseConfigureHolder(draftConfig));
                }
                finish();
                break;
            case R.id.iv_phs_addPic:
                // Without a network connection the tap does nothing.
                if (Utils.isNetworkAvailable()){
                    AlbumUtils.builder().start(this, 1);
                }
                break;
            case R.id.iv_tfour_pad11:
                // Delete sends back the current form contents with result code 2. Because houseId
                // and status are included, the caller can match the entry.
                collectForm();
                Intent intent = new Intent();
                intent.putExtra("update", draftConfig);
                setResult(2, intent);
                finish();
                break;
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_housing_allocation, null));

        PickerHelper.getInstance();
        photoScrollView = findViewById(R.id.hsv_housing_showphoto);
        belongTextView = findViewById(R.id.wy_pz_tv_belong);
        nameTextView = findViewById(R.id.wy_pz_tv_name);
        numEditText = findViewById(R.id.wy_pz_et_num);
        describeEditText = findViewById(R.id.wy_pz_et_describe);
        saveTextView = findViewById(R.id.wy_pz_tv_save);
    }

    /**
     * Closes without saving, for any key the base class forwards here.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    /**
     * Works like a plain list picker, but each selection also turns the text black and records its
     * id in both the tag and houseId.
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
                    textView.setTextColor(Color.BLACK);
                }
            });
        }

        actionSheet.show();
    }

}
