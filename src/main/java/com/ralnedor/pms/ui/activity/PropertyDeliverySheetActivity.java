/*
 * Builds and edits a property delivery sheet made of house configuration rows and delivery photos,
 * then returns the edited bean to the calling screen. initData reads the passed bean and either
 * shows its lists or fetches the sheet by contract id, falling back to the house's configuration
 * list. Each row is built by addConfigure into configContainer, and its state is kept in three
 * lists that share one index: the container's children, configures and itemHolders. New and edited
 * rows come back from the configuration editor through onActivityResult. collectResult drops
 * unchecked rows and gathers the photos before the bean is returned with result code 212.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.HouseConfigure;
import com.ralnedor.pms.bean.MyWuYeBean;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.WuYe;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.HouseConfigureHolder;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 添加物业交割单 */
public class PropertyDeliverySheetActivity extends BaseActivity {

    private TextView addButton;
    private TextView saveButton;
    private LinearLayout configContainer;
    private PhotoHorizontalScrollView photoScrollView;

    private String houseId;// 房源id
    private String compactId;// 合同id
    private MyWuYeBean wuYeBean;
    /**
     * Row index of the configuration last opened for editing, or -1 until a row is clicked;
     * onActivityResult uses it to pick the row that a "modify" result replaces.
     */
    private int selectedIndex = -1;
    /**
     * Index i here matches child i of configContainer and itemHolders.get(i): addConfigure appends
     * to all three and the delete listener removes the same index from each.
     */
    private List<HouseConfigure> configures = new ArrayList<>();
    /**
     * Refilled by collectResult on every save; it is not read before that.
     */
    private List<PicUrl> deliveryPics = new ArrayList<>();
    private List<ConfigItemHolder> itemHolders = new ArrayList<>();

    @Override
    protected void initView(Bundle bundle) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_property_delivery, null));
        addButton = findViewById(R.id.tv_wy_add);
        saveButton = findViewById(R.id.bt_wuye_create);
        configContainer = findViewById(R.id.ll_wy_fangwupeizhi);
        photoScrollView = findViewById(R.id.hsv_fw_wyshowphoto);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("添加物业交割单");
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Opens the album picker with request code 0, and only when the network is available;
        // onActivityResult hands the chosen URIs to the photo strip.
        photoScrollView.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    AlbumUtils.builder().start(PropertyDeliverySheetActivity.this, 0);
                }
            }
        });
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closeActivity();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                closeActivity();
                break;
            case R.id.tv_wy_add://添加房屋配置
                bundle.putString("isModify", "new");
                bundle.putParcelable("peiZhi", new HouseConfigure());
                // Request code 214 is also used when an existing row is opened for editing;
                // onActivityResult tells the two apart by the "isModify" extra.
                startActivityForResult(new Intent(context, HousingAllocationActivity.class).putExtras(bundle), 214);
                break;
            case R.id.bt_wuye_create:
                // The sheet is returned only when hasNoPhotos reports true; the bean goes back
                // under "Wy_bean", the key initData reads, with result code 212.
                if (photoScrollView.hasNoPhotos()) {
                    bundle.putParcelable("Wy_bean", collectResult());
                    setResult(212, getIntent().putExtras(bundle));
                    finish();
                } else showToast("正在上传附件!");
                break;
        }
    }

    @Override
    protected void initData() {
        try {
            Intent intent = getIntent();
            houseId = intent.getStringExtra("houseId");
            intent.getStringExtra("parentHouseId");
            compactId = intent.getStringExtra("ChengZuId");
            wuYeBean = intent.getParcelableExtra("Wy_bean");
        } catch (Exception e) { }
        saveButton.setText("保存");
        // If the passed bean has neither a configuration list nor a picture list, the sheet is
        // fetched by contract id. Otherwise the passed lists are shown directly, which is the case
        // for any bean built by collectResult, since it sets both lists.
        if (wuYeBean.getmList_ConfigurationBean() == null && wuYeBean.getDeliveryPicList() == null) {
            if (isNetworkAvailable()) loadCompact();
        } else showConfigures(wuYeBean.getmList_ConfigurationBean(), wuYeBean.getDeliveryPicList());
    }

    /** 查询物业交割单 */
    public void loadCompact() {
        String url = ApiUrls.PROPERTY_DELIVERY_INFO;
        JSONObject object = new JSONObject();
        object.put("compactId", compactId);
        // The response type is built with a Gson TypeToken and handed to fastjson; a failed
        // request is ignored and the screen stays empty.
        AbHttpManager.getInstance().post(this, url, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // Stops callbacks that arrive after the activity has begun finishing from touching
                // its views.
                if (isFinishing()) return;
                ResultObj<WuYe> result = JSON.parseObject(content,
                        new TypeToken<ResultObj<WuYe>>() {}.getType());
                if (result.getResult() != null) showWuYe(result.getResult());
            }
            @Override
            public void onFailure(String message) { }
        });
    }

    public void showWuYe(WuYe wuYe) {
        List<HouseConfigure> configures = null;
        List<PicUrl> picUrls = null;
        // articlesDetaile holds the configuration list as a JSON array string. When it is empty,
        // configures stays null, so showConfigures below shows only the pictures, and the house's
        // list is added later when loadConfigures returns.
        if (StringUtil.isNotEmpty(wuYe.getArticlesDetaile())) {
            configures = JSON.parseArray(wuYe.getArticlesDetaile(), HouseConfigure.class);
        } else loadConfigures();// 查询房屋配置清单
        if (wuYe.getPicList() != null) picUrls = wuYe.getPicList();
        showConfigures(configures, picUrls);
    }

    /** 查询房屋配置清单 */
    private void loadConfigures() {
        JSONObject object = new JSONObject();
        object.put("houseId", houseId);
        // Asks for the house's configurations with status "1", the same value addConfigure gives
        // every row.
        object.put("status", "1");
        AbHttpManager.getInstance().post(this, ApiUrls.HOUSE_CONFIGURE_LIST, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                try {
                    ResultArray<HouseConfigure> resultArray = JSON.parseObject(content,
                            new TypeToken<ResultArray<HouseConfigure>>() {}.getType());
                    List<HouseConfigure> configures = resultArray.getResultList();
                    // An empty or missing list adds no rows, and the null picture list leaves the
                    // photo strip untouched.
                    if (configures != null && configures.size() > 0) showConfigures(configures, null);
                } catch (Exception e) { }
            }
            @Override
            public void onFailure(String message) { }
        });
    }

    public void showConfigures(List<HouseConfigure> configList, List<PicUrl> pictureList) {
        // Rows are appended to any already shown and are never cleared, so showing a list twice
        // duplicates its rows.
        if (configList != null) for (HouseConfigure configure : configList) addConfigure(configure);
        if (pictureList != null) photoScrollView.setPhotoView(pictureList);
    }

    // 房屋配置
    private void addConfigure(HouseConfigure configure) {
        // Every row starts checked with status "1", whatever status it arrived with. The checkbox
        // toggles between "1" and "2", and collectResult drops rows with "2".
        configure.setStatus("1");
        ConfigItemHolder itemHolder = new ConfigItemHolder();
        itemHolder.getCheckbox().setImageResource(R.drawable.cb_yeschecked);
        configures.add(configure);
        if (StringUtil.isNotEmpty(configure.getPeiZhiKey())) {
            itemHolder.getNameView().setText(configure.getPeiZhiKey());
        }
        if (StringUtil.isNotEmpty(configure.getCount())) {
            itemHolder.getNumberView().setText("数量: " + configure.getCount());
        }
        // GuishuType "1" shows the owner and "2" the company; any other value leaves the layout's
        // default text.
        if ("1".equals(configure.getGuishuType())) {
            itemHolder.getBelongView().setText("属于: " + "房主");
        } else if ("2".equals(configure.getGuishuType())) {
            itemHolder.getBelongView().setText("属于: " + "公司");
        }
        if (StringUtil.isNotEmpty(configure.getWpbz())) {
            itemHolder.getDescribeView().setText("描述: " + configure.getWpbz());
        }
        configContainer.addView(itemHolder.getItemView());
        // The listeners get the shared container and list and find their row's position at click
        // time, so a row keeps the right index after rows above it are deleted.
        setCheckListener(itemHolder.getCheckbox(), configContainer, configures);
        setItemClickListener(itemHolder.getInfoLayout(), configContainer, configures);
        setDeleteListener(itemHolder.getDeleteButton(), configContainer, configures);
        itemHolders.add(itemHolder);
    }

    private void updateConfigure(HouseConfigure configure, int index) {
        // index comes from selectedIndex; a value outside the list makes get throw, and the catch
        // in onActivityResult absorbs that.
        ConfigItemHolder itemHolder = itemHolders.get(index);
        configures.set(index, configure);
        itemHolder.getNameView().setText(configure.getPeiZhiKey());
        itemHolder.getNumberView().setText("数量: " + configure.getCount());
        if (StringUtil.isNotEmpty(configure.getGuishuType())) {
            if (configure.getGuishuType().equals("1")) {
                itemHolder.getBelongView().setText("属于: " + "房主");
            } else if (configure.getGuishuType().equals("2")) {
                itemHolder.getBelongView().setText("属于: " + "公司");
            }
        }
        // Unlike addConfigure, these texts are written without empty checks, so every field of the
        // row is overwritten.
        itemHolder.getDescribeView().setText("描述: " + configure.getWpbz());
    }

    private void setItemClickListener(LinearLayout infoLayout, LinearLayout linearLayout, List<HouseConfigure> beanList) {
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the clicked view with each row's info layout to find the row's current
                // position, which is saved for onActivityResult and used to pass that
                // configuration to the editor.
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    if (view == linearLayout.getChildAt(i).findViewById(R.id.ll_pz_infoView)) {
                        selectedIndex = i;
                        Bundle bundle = new Bundle();
                        bundle.putString("isModify", "modify");
                        bundle.putParcelable("peiZhi", beanList.get(i));
                        startActivityForResult(new Intent(context, HousingAllocationActivity.class).putExtras(bundle), 214);
                    }
                }
            }
        });
    }

    private void setCheckListener(ImageView checkBox, LinearLayout linearLayout, List<HouseConfigure> beanList) {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    if (v == linearLayout.getChildAt(i).findViewById(R.id.iv_pz_checkbox)) {
                        // Flips "2" to "1" and "1" to "2" and swaps the checkbox image to match;
                        // any other status is left as it is.
                        if (beanList.get(i).getStatus().equals("2")) {
                            beanList.get(i).setStatus("1");
                            checkBox.setImageResource(R.drawable.cb_yeschecked);
                        } else if (beanList.get(i).getStatus().equals("1")) {
                            beanList.get(i).setStatus("2");
                            checkBox.setImageResource(R.drawable.cb_nochecked);
                        }
                    }
                }
            }
        });
    }

    private void setDeleteListener(Button deleteButton, LinearLayout layout, List<?> beanList) {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    if (v == layout.getChildAt(i).findViewById(R.id.bt_pz_delete)) {
                        // Removes the same position from the container, the configuration list and
                        // the holders, so the three stay aligned.
                        layout.removeViewAt(i);
                        beanList.remove(i);
                        // keep the holders in step with the rows so later edits hit the right row
                        itemHolders.remove(i);
                    }
                }
            }
        });
    }

    public MyWuYeBean collectResult() {
        // After a removal i is stepped back so the element shifted into slot i is checked too. For
        // statuses 1, 2, 2, the one at i=1 is removed, i drops to 0, and the next pass at i=1
        // finds the second "2".
        for (int i = 0; i < configures.size(); i++) {
            if ("2".equals(configures.get(i).getStatus())) {
                // Only the list is trimmed; unchecked rows stay on screen.
                configures.remove(i);
                i--;
            }
        }
        wuYeBean.setmList_ConfigurationBean(configures);
        deliveryPics.clear();
        // The list returned by setPhotoTypes("4", "") is copied in after clearing, so repeated
        // saves do not pile up pictures.
        deliveryPics.addAll(photoScrollView.setPhotoTypes("4", ""));
        wuYeBean.setDeliveryPicList(deliveryPics);
        return wuYeBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 214 is the configuration editor. A result with no intent makes getParcelableExtra throw
        // on null data, and the catch below swallows it.
        if (requestCode == 214) {
            try {
                if (data.getParcelableExtra("peiZhi") != null) {
                    HouseConfigure configure = data.getParcelableExtra("peiZhi");
                    String isModify = data.getStringExtra("isModify");
                    if ("new".equals(isModify)) addConfigure(configure);
                    else if ("modify".equals(isModify)) updateConfigure(configure, selectedIndex);
                }
            } catch (Exception e) { }
        } else if (requestCode == 0) {
            // Request code 0 matches the album start in initOnClickListener.
            photoScrollView.addPhotos(AlbumUtils.getUriList(resultCode, data));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationEvent(HouseConfigureHolder holder) {
        holder.getConfigure();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflates one configuration row and keeps its views; addConfigure creates one holder per row
     * and stores it in itemHolders at the row's index.
     */
    private class ConfigItemHolder {

        private final View itemView;
        private final LinearLayout infoLayout;
        private final ImageView checkbox;
        private final TextView nameView;
        private final TextView numberView;
        private final TextView belongView;
        private final TextView describeView;
        private final Button deleteButton;


        public ConfigItemHolder() {
            itemView = View.inflate(PropertyDeliverySheetActivity.this, R.layout.item_add_housing_config, null);
            infoLayout = itemView.findViewById(R.id.ll_pz_infoView);//配置信息
            checkbox = itemView.findViewById(R.id.iv_pz_checkbox);
            nameView = itemView.findViewById(R.id.tv_pz_name);
            numberView = itemView.findViewById(R.id.tv_pz_number);
            belongView = itemView.findViewById(R.id.tv_pz_belong);
            describeView = itemView.findViewById(R.id.tv_pz_describe);
            deleteButton = itemView.findViewById(R.id.bt_pz_delete);
            itemView.findViewById(R.id.v_pz_bottomLine);
        }

        public View getItemView() {
            return itemView;
        }

        public LinearLayout getInfoLayout() {
            return infoLayout;
        }

        public ImageView getCheckbox() {
            return checkbox;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getNumberView() {
            return numberView;
        }

        public TextView getBelongView() {
            return belongView;
        }

        public TextView getDescribeView() {
            return describeView;
        }

        public Button getDeleteButton() {
            return deleteButton;
        }

    }
}
