/*
 * Shows the photos of the houses passed in the launch extras and lets the user add more. initData
 * builds the list and the photo categories, then autoRefresh drives onRefresh, which sends one
 * picture-list request per house and stores non-empty results on that HouseName. Adding photos
 * goes through setCurrentHouse and showSubTypePicker, then the album result in onActivityResult,
 * an upload through PhotoUploadUtil, submitPhotos to save the records, and another autoRefresh.
 * currentHouse and subType carry the user's choice from the picker step into the upload callbacks.
 * The pageFrom extra decides whether back asks for confirmation and what saving does.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.HouseName;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.SubType;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PictureUploadListener;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.utils.uploadPhotoUtils.PhotoUploadUtil;
import com.ralnedor.pms.adapter.HousePhotoAdapter;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.LoadingDialog;
import com.ralnedor.pms.dialog.PromptDialog;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房源图片上传
 */
public class UploadHousingPhotoActivity extends BaseActivity implements OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HousePhotoAdapter adapter;
    private ArrayList<HouseName> houseList;

    /**
     * Read from the "isPage" extra. "1" makes back ask for confirmation, "2" makes save close the
     * related screens, and any other value just finishes.
     */
    private String pageFrom = "";
    private String type;

    /**
     * Category name chosen in the picker; it is passed to PhotoUploadUtil and set on each uploaded
     * PicUrl.
     */
    private String subType;
    private String subTypeKey;
    /**
     * House whose photos are being added. It must be set through setCurrentHouse before an upload
     * succeeds, because the success callback reads its ids.
     */
    private HouseName currentHouse;
    /**
     * Choices offered by showSubTypePicker, filled in initData in a fixed order with keys 110 to
     * 117; key 113 is added only for some values of type.
     */
    private List<SubType> subTypes = new ArrayList<>();


    /**
     * The back icon confirms only when pageFrom is "1", and save does extra work only when it is
     * "2"; every other value, including null or empty, just finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                if (StringUtil.isNotEmpty(pageFrom)) {
                    if ("1".equals(pageFrom)) {
                        showExitConfirm();
                    } else {
                        this.finish();
                    }
                } else {
                    this.finish();
                }
                break;
            case R.id.bt_hup_save:
                if (StringUtil.isNotEmpty(pageFrom)) {
                    if ("2".equals(pageFrom)) {
                        showToast("保存成功");
                        // Finishes the module-choice and details screens if their static instances
                        // are still set, then posts a CommonEvent to EventBus subscribers before
                        // finishing itself.
                        if (ChoiceEditHousingModuleActivity.instance != null) {
                            ChoiceEditHousingModuleActivity.instance.finish();
                        }
                        if (HousingDetailsActivity.instance != null) {
                            HousingDetailsActivity.instance.finish();
                        }
                        EventBus.getDefault().post(new CommonEvent("xiugaiHouseInfo"));
                        this.finish();
                    } else {
                        this.finish();
                    }
                } else {
                    this.finish();
                }
                break;
        }
    }

    /**
     * Stops the pull indicator at once instead of waiting for the responses. It then sends one
     * request per house, and each response updates its own HouseName, so the responses can arrive
     * in any order.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshLayout.finishRefresh();
        for (HouseName name : houseList) {
            loadHousePhotos(name);
        }
    }

    /**
     * The ids are sent only when non-empty, while type is always 1. A response with a missing or
     * empty list leaves the house's earlier pictures in place, and failures are ignored.
     */
    private void loadHousePhotos(HouseName houseName) {
        JSONObject params = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(houseName.getParentId())) {
                params.put("tblId", houseName.getParentId());
            }
            if (StringUtil.isNotEmpty(houseName.getId())) {
                params.put("tblSubId", houseName.getId());
            }
            params.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, ApiUrls.HOUSE_PICTURE_LIST, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                // Skips the adapter update when the response arrives after the screen has started
                // closing.
                if (isFinishing())
                    return;
                // fastjson is given the generic Type built by Gson's TypeToken, so the list
                // elements are parsed as PicUrl.
                ResultArray<PicUrl> result = JSON.parseObject(responseInfo, new TypeToken<ResultArray<PicUrl>>() {
                }.getType());
                List<PicUrl> picUrls = result.getResultList();
                if (picUrls != null && picUrls.size() > 0) {
                    houseName.setPicList(picUrls);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findViewById(R.id.bt_hup_save).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("房屋图片");
    }

    /**
     * Relies on initView having already found refreshLayout and recyclerView. Any exception while
     * reading the extras is swallowed, which leaves houseList, type or pageFrom unset.
     */
    @Override
    protected void initData() {
        try {
            Bundle bundle = getIntent().getExtras();
            houseList = bundle.getParcelableArrayList("names");
            type = bundle.getString("type");
            pageFrom = bundle.getString("isPage");
            if (houseList != null && houseList.size() > 0) {
                if (houseList.get(0) != null) {
                    HouseName house = houseList.get(0);
                    String parentId = house.getParentId();
                    String id = house.getId();
                }
            }
        } catch (Exception e) {
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created before the autoRefresh below, because the refresh path calls
        // adapter.notifyDataSetChanged.
        adapter = new HousePhotoAdapter(this, type, R.layout.item_upload_housing_photo, houseList);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        // Fires onRefresh through the listener set just above, which starts the first photo load.
        refreshLayout.autoRefresh();
        subTypes.add(new SubType("环境", "110"));
        subTypes.add(new SubType("楼道", "111"));
        subTypes.add(new SubType("客厅", "112"));
        // Types "1" and "3" add the bedroom choice with key 113, while "2" and "4" skip it. The
        // entries after it follow in the same order for every type.
        switch (type) {
            case "1":
                subTypes.add(new SubType("卧室", "113"));
                break;
            case "2":
                break;
            case "3":
                subTypes.add(new SubType("卧室", "113"));
                break;
            case "4":
                break;
        }
        subTypes.add(new SubType("厨房", "114"));
        subTypes.add(new SubType("卫生间", "115"));
        subTypes.add(new SubType("户型图", "116"));
        subTypes.add(new SubType("其他", "117"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View rootView = View.inflate(this, R.layout.activity_housing_photo, null);
        addViewToParentLayout(rootView);

        refreshLayout = findViewById(R.id.srl_rlv_refresh);
        recyclerView = findViewById(R.id.rv_rlv_recycler);
    }

    /**
     * Any key routed here acts like the back icon: confirm when pageFrom is "1", otherwise finish.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        if (StringUtil.isNotEmpty(pageFrom)) {
            if ("1".equals(pageFrom)) {
                showExitConfirm();
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    /**
     * The activity is finished only from the dialog listener's onClick.
     */
    private void showExitConfirm() {
        PromptDialog.create().showWithListener(this, true, "确定要退出当前页面的编辑吗?\n退出后可在房源详情中继续编辑", new ViewClickListener() {
            @Override
            public void onClick(View view) {
                UploadHousingPhotoActivity.this.finish();
            }
        });
    }

    public void setCurrentHouse(HouseName currentHouse) {
        this.currentHouse = currentHouse;
    }

    /**
     * Each item captures its own name and key in final locals. A tap records that category and
     * opens the album with request code 0, which onActivityResult checks for.
     */
    public void showSubTypePicker() {
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);

        for (SubType sub : subTypes) {
            final String subTypeName = sub.getSubType();
            final String key = sub.getKey();
            actionSheet.addItem(key, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    subType = subTypeName;
                    subTypeKey = key;
                    AlbumUtils.builder().start(UploadHousingPhotoActivity.this, 0);
                }
            });
        }
        actionSheet.show();
    }

    /**
     * Only request code 0 is handled. The loading dialog shown here is dismissed on upload
     * failure, on save failure, or after a successful save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            List<PicUrl> picUrls = AlbumUtils.getUriList(resultCode, data);
            if (picUrls != null && picUrls.size() > 0) {
                LoadingDialog.getInstance(this).show();
                PhotoUploadUtil.builder().toUpload(picUrls,subType, new PictureUploadListener() {
                    @Override
                    public void onFailure(String error) {
                        if (isFinishing())
                            return;
                        LoadingDialog.getInstance(UploadHousingPhotoActivity.this).dismiss();
                    }

                    @Override
                    public void onSuccess(List<PicUrl> uploadedPics) {
                        if (isFinishing())
                            return;
                        // Each uploaded picture gets the current house's ids, type "1" and the
                        // chosen category. indexNumber is the existing list size minus one, so
                        // with 3 pictures already loaded every new picture gets "2".
                        for (PicUrl url : uploadedPics) {
                            url.setTblId(currentHouse.getParentId());
                            url.setTblSubId(currentHouse.getId());
                            url.setType("1");
                            url.setSubType(subType);
                            if (currentHouse != null && currentHouse.getPicList() != null) {
                                url.setIndexNumber(String.valueOf(currentHouse.getPicList().size() - 1));
                            }
                        }
                        submitPhotos(uploadedPics);
                    }

                    @Override
                    public void onSuccess(String url, String smallUrl) {

                    }
                });
            }
        }
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Sends all tagged pictures in one request under picList. On success, autoRefresh reloads
     * every house so the new pictures appear, and then the dialog is closed.
     */
    private void submitPhotos(List<PicUrl> paths) {
        JSONObject param = new JSONObject();
        try {
            param.put("picList", paths);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, ApiUrls.SAVE_HOUSE_PICTURES, param, true, new HttpCallback() {
            @Override
            public void onFailure(String message) {
                if (isFinishing())
                    return;
                LoadingDialog.getInstance(UploadHousingPhotoActivity.this).dismiss();
            }

            @Override
            public void onSuccess(String responseInfo) {
                if (isFinishing())
                    return;
                refreshLayout.autoRefresh();
                LoadingDialog.getInstance(UploadHousingPhotoActivity.this).dismiss();
            }
        });
    }
}
