/*
 * Turns project, floor and room data into a flat list of rows and draws rooms two per row under
 * project and floor headings. The static builders addProjectHeader, addProjectItems and
 * addFloorGroups append HouseStateItem rows of four kinds to a caller's list. The constructor maps
 * each kind to its own layout through MultiTypeDelegate. convert fills each row, and bindHouseItem
 * colours each room cell by its status code and shows lock, water and electricity icons.
 * initHolder sends room-cell clicks to onClick, which checks a permission chosen by statesType,
 * reads the HouseType that convert tagged on the cell, and opens HousingDetailsActivity.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.HouseChengZu;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.ui.activity.HousingDetailsActivity;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HouseStateAdapter extends AbstractBindAdapter<HouseStateAdapter.HouseStateItem, BaseViewHolder> implements View.OnClickListener {
    /**
     * Passed unchanged to the details screen as the "status" extra. It stays null until setStatus
     * is called.
     */
    private String status;
    /**
     * Set once in the constructor. The values "1", "2" and "3" choose both the permission code in
     * onClick and which name field a room cell shows; any other value sets neither.
     */
    private String statesType = "";//房态类型
    private Context context;

    public HouseStateAdapter(String type, Context context, @Nullable List<HouseStateItem> data) {
        super(data);
        this.context=context;
        this.statesType=type;
        // The delegate reads the itemType already stored on each item, so the builders must set
        // itemType on every row they create.
        MultiTypeDelegate<HouseStateItem> multiTypeDelegate = new MultiTypeDelegate<HouseStateItem>() {
            @Override
            protected int getItemType(HouseStateItem item) {
                return item.itemType;
            }
        };

        // There are four row kinds and four layouts. Only TYPE_HOUSE_FLOOR_ITEM_ROW layouts hold
        // the two room cells that initHolder and convert look up.
        multiTypeDelegate
                .registerItemType(HouseStateItem.TYPE_DEFAULT, R.layout.item_house_state_fast_space)
                .registerItemType(HouseStateItem.TYPE_PROJECT_NAME, R.layout.item_house_state_fast_project_name)
                .registerItemType(HouseStateItem.TYPE_FLOOR_NAME, R.layout.item_house_state_fast_floor_name)
                .registerItemType(HouseStateItem.TYPE_HOUSE_FLOOR_ITEM_ROW, R.layout.item_house_state_fast_item);


        // The delegate must be installed in the constructor so layouts can be resolved before any
        // holder is created.
        setMultiTypeDelegate(multiTypeDelegate);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One list row. Which fields matter depends on itemType: projectName for project rows,
     * floorName for floor rows, and firstHouse/secondHouse for room rows. houses is used only as
     * scratch space inside addFloorGroups.
     */
    public static class HouseStateItem {
        static final int TYPE_DEFAULT = 1;// 默认的间隔
        static final int TYPE_PROJECT_NAME = 2;// 项目名称
        static final int TYPE_FLOOR_NAME = 3; // 楼层名称
        static final int TYPE_HOUSE_FLOOR_ITEM_ROW = 4;// 每行的具体房间列表

        public int itemType;
        public String projectName;
        public String floorName;// 楼层名称
        public HouseType firstHouse;// left house item, can be null
        public HouseType secondHouse;// right house, could be null
        public List<HouseType> houses;// houses, could be null
    }

    /**
     * Caches the six views of one room cell. bindHouseItem stores it as the cell's plain tag so
     * the findViewById lookups run only once per cell view.
     */
    public static class HouseStateViewHolder {
        private TextView nameView;//房间名称
        private TextView statusView;// 房间状态
        private TextView priceView;// 价格
        private ImageView lockIcon;// 智能锁图标
        private ImageView electricityIcon;//智能电表标
        private ImageView waterIcon;// 智能水表图标
    }

    /**
     * 将项目下所有楼宇和房间排成 HouseStateItem 的列表
     */
    public static void addProjectHeader(List<HouseStateItem> container, List<HouseType> allHouses) {
        // A null or empty list adds nothing. The heading text comes only from the first house,
        // with a null taizhang replaced by "". All houses are then paired two per row with no
        // floor headings.
        if (allHouses != null && allHouses.size() > 0) {
            // project name item
            HouseStateItem item = new HouseStateItem();
            item.itemType = HouseStateItem.TYPE_PROJECT_NAME;
            HouseType house = allHouses.get(0);
            item.projectName = BaseApplication.getContext().getString(R.string.project_name_format,
                    house.getTaizhang() == null ? "" : house.getTaizhang(), house.getLocalXiaoquFullAddress()
                    );
            container.add(item);
            // project floor items
            addHouseRows(container, allHouses);
        }
    }

    /**
     * Each project adds two rows: a name row, and a room row with only firstHouse set, so convert
     * hides that row's second cell. A null or empty list adds nothing.
     */
    public static void addProjectItems(List<HouseStateItem> container, List<HouseType> allProjects) {
        if (allProjects != null && allProjects.size() > 0) {
            for (int i = 0; i < allProjects.size(); i++) {
                HouseType house = allProjects.get(i);
                HouseStateItem item = new HouseStateItem();
                item.itemType = HouseStateItem.TYPE_PROJECT_NAME;
                item.projectName = BaseApplication.getContext().getString(R.string.project_name_format,
                        house.getTaizhang()==null?"":house.getTaizhang(), house.getLocalXiaoquFullAddress());
                container.add(item);

                // 将一行一个控件添加为一个单独的HouseStateItem (first house)
                HouseStateItem houseItem = new HouseStateItem();
                houseItem.itemType = HouseStateItem.TYPE_HOUSE_FLOOR_ITEM_ROW;
                houseItem.firstHouse = house;
                container.add(houseItem);
            }
        }
    }

    /**
     * 将当前楼层下所有房间每行两个放到容器中
     *
     * @param houses    当前楼层的所有房间（两个一行）
     */
    private static void addHouseRows(List<HouseStateItem> container, List<HouseType> houses) {
        // count tracks how many houses have been seen since the last emitted row. For 5 houses:
        // i=1 emits (0,1), i=3 emits (2,3), and i=4 is the last index with count 1, so it emits
        // house 4 alone. An empty list adds nothing.
        int count = 0;
        for (int i = 0; i < houses.size(); i++) {
            count++;
            if (count == 2 || i == houses.size() - 1) {
                // 将一行有两个控件添加为一个单独的HouseStateItem (first/second house)
                HouseStateItem houseItem = new HouseStateItem();
                houseItem.itemType = HouseStateItem.TYPE_HOUSE_FLOOR_ITEM_ROW;
                // count == 2 is tested first, so for an even-sized list the last index still
                // yields a full pair rather than a single house.
                if (count == 2) {
                    houseItem.firstHouse = houses.get(i - 1);
                    houseItem.secondHouse = houses.get(i);
                } else {// i == houses.size() - 1
                    houseItem.firstHouse = houses.get(i);
                }
                container.add(houseItem);
                // Reset after every emitted row so the next pair starts fresh.
                count = 0;
            }
        }
    }


    /**
     * Only room rows get listeners. The adapter itself handles clicks on both cells, and which
     * house was clicked comes from the view tag set in convert.
     */
    @Override
    public void initHolder(@NonNull BaseViewHolder holder, int viewType) {
        if (HouseStateItem.TYPE_HOUSE_FLOOR_ITEM_ROW == viewType) {
            View viewItem = holder.getView(R.id.rl_house_state_item_1);
            viewItem.setOnClickListener(this);
            viewItem = holder.getView(R.id.rl_house_state_item_2);
            viewItem.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The permission code follows statesType. The click stops when Utils.havePermissions
        // returns false.
        String permissionType = null;
        if ("1".equals(statesType)) {
            permissionType = "fq_ft_hz_lbck_xq";
        } else if ("2".equals(statesType)) {
            permissionType = "fq_ft_zz_lbck_xq";
        } else if ("3".equals(statesType)) {
            permissionType = "fq_ft_jz_lbck_xq";
        }
        if (!Utils.havePermissions(true,permissionType)){
            return;
        }
        // Reads the HouseType that convert stored under list_data_item. A house with an empty id
        // causes no navigation.
        HouseType houseType = (HouseType)v.getTag(R.id.list_data_item);
        if (StringUtil.isNotEmpty(houseType.getId())) {
            // 房间item的点击跳转房间详情界面
            Bundle bundle = new Bundle();
            // The details screen receives the room id together with this adapter's status and
            // statesType.
            bundle.putString("id", houseType.getId());
            bundle.putString("status", status);
            bundle.putString("statesType", statesType);
            context.startActivity(new Intent(context, HousingDetailsActivity.class)
                    .putExtras(bundle));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseStateItem item) {
        LogUtil.d(HouseStateAdapter.class.getSimpleName() + ">>>>>>> convert " + item);

        // Each row kind binds only the fields that its layout has.
        switch (item.itemType) {
            case HouseStateItem.TYPE_HOUSE_FLOOR_ITEM_ROW:// 房间项
                // Each cell is shown and bound only when its house is present; otherwise it is
                // hidden. This is how the odd single house at the end of a floor is drawn.
                if (item.firstHouse != null) {
                    helper.setVisible(R.id.rl_house_state_item_1, true);
                    View viewItem = helper.getView(R.id.rl_house_state_item_1);
                    // first house item, 第一个房间数据绑定到 rowItem
                    bindHouseItem(viewItem, item.firstHouse);
                    // The tag is reset on every bind so that, on recycled views, onClick always
                    // gets this row's house.
                    viewItem.setTag(R.id.list_data_item, item.firstHouse);
                } else {
                    helper.setVisible(R.id.rl_house_state_item_1, false);
                }
                if (item.secondHouse != null) {
                    helper.setVisible(R.id.rl_house_state_item_2, true);
                    // second house item
                    View viewItem = helper.getView(R.id.rl_house_state_item_2);
                    if (item.secondHouse != null) {
                        bindHouseItem(viewItem, item.secondHouse);
                    }
                    viewItem.setTag(R.id.list_data_item, item.secondHouse);
                } else {
                    // no second item in this row, hide it
                    helper.setVisible(R.id.rl_house_state_item_2, false);
                }
                break;
            case HouseStateItem.TYPE_PROJECT_NAME:// 项目名称
                helper.setText(R.id.tv_project_name, item.projectName);
                break;
            case HouseStateItem.TYPE_FLOOR_NAME:// 楼层名称
                helper.setText(R.id.tv_floor_name, item.floorName);
                break;
            // Spacer rows carry no data.
            case HouseStateItem.TYPE_DEFAULT:// 第一个间隔，默认不处理

                break;
        }
    }

    /**
     * 将当前项目下所有楼宇根据楼层分组。每层的房间放在一个列表中，动态维护一个楼层分组 项 组成的列表。
     *
     * @param container 房间列表
     * @param houses    当前项目楼宇下的所有房间
     */
    public static void addFloorGroups(List<HouseStateItem> container, List<HouseType> houses) {
        // Groups consecutive houses that share loucengA, skipping houses with an empty floor. A
        // floor that appears again after another floor starts a new group: floors A,A,B,A give
        // groups A(2), B(1) and A(1).
        List<HouseStateItem> floorGroups = new ArrayList<>();
        // Starts as "", which a real floor never equals because empty floors are skipped. The
        // first counted house therefore always opens a group.
        String currentFloor = "";
        for (int i = 0; i < houses.size(); i++) {
            HouseType house = houses.get(i);
            if (StringUtil.isEmpty(house.getLoucengA()))
                continue;
            // 检测是不是第一个房间或者 楼层发生变化
            if (!currentFloor.equals(house.getLoucengA())) {
                // 楼层发生变化, 先添加楼层项
                currentFloor =house.getLoucengA();
                HouseStateItem floorItem = new HouseStateItem();
                floorItem.itemType = HouseStateItem.TYPE_FLOOR_NAME;
                floorItem.floorName = BaseApplication.getContext().getString(R.string.floor_name_format, currentFloor);
                floorItem.houses = new ArrayList<>();
                floorItem.houses.add(house);
                floorGroups.add(floorItem);
            } else {
                // 没有楼层变化, 添加到当前楼层的列表中
                floorGroups.get(floorGroups.size() - 1).houses.add(house);
            }
        }
        // 遍历 floorGroups, 添加到房间列表
        for (HouseStateItem floorItem : floorGroups) {
            container.add(floorItem);
            // 将当前楼层下的房间排成每行两个，以方便绘制界面
            List<HouseType> floorHouses = floorItem.houses;
            // The list is detached from the heading row before pairing, so the heading item keeps
            // no reference to the rooms.
            floorItem.houses = null;
            addHouseRows(container, floorHouses);
        }
    }


    /**
     * 给 container 绑定一个房间数据
     *
     * @param container 容器布局
     * @param house     房间
     */
    private void bindHouseItem(View container, HouseType house) {
        // 更新三个控件的内容
        HouseStateViewHolder viewHolder = (HouseStateViewHolder) container.getTag();
        // The first bind of a cell view builds the cache. Later binds of the same recycled view
        // reuse it.
        if (viewHolder == null) {
            viewHolder = new HouseStateViewHolder();
            viewHolder.nameView = container.findViewById(R.id.tv_house_state_item_name);
            viewHolder.statusView = container.findViewById(R.id.tv_house_state_item_status);
            viewHolder.priceView = container.findViewById(R.id.tv_house_state_item_price);
            viewHolder.lockIcon = container.findViewById(R.id.iv_house_state_item_lock);
            viewHolder.electricityIcon = container.findViewById(R.id.iv_house_state_item_electricity);
            viewHolder.waterIcon = container.findViewById(R.id.iv_house_state_item_water);
            container.setTag(viewHolder);
        }
        // "2" and "3" show the room number (fangNo); "1" shows the room name. Any other statesType
        // leaves the name text as it was.
        if ("3".equals(statesType)||"2".equals(statesType)) {
            viewHolder.nameView.setText(house.getFangNo());
        } else if ("1".equals(statesType)) {
            viewHolder.nameView.setText(house.getFangjianName());
        }

        String houseStatus = house.getStatus();
        String priceContent = null;
        String statusContent = "";
        // 当前状态为已出租，价格显示成租客租金，状态描述显示租客姓名
        if ("40".equals(houseStatus)) {
            HouseChengZu houseChengZu = house.getChengzu();
            if (houseChengZu != null) {
                if (StringUtil.isNotEmpty(houseChengZu.getJiage())) {
                    // The value is parsed as float and truncated, so "1234.9" gives 1234. A result
                    // of 0 or less leaves priceContent null.
                    int price = (int) Float.parseFloat(houseChengZu.getJiage());
                    if (price > 0) {
                        priceContent = "￥" + price;
                    }
                }
                statusContent = houseChengZu.getZukeName();
            }
        } else {
            // 其他状态，价格显示成房间价格
            if (StringUtil.isNotEmpty(house.getZujin())) {
                // Outside "40", the room's own zujin is used, with the same truncation and the
                // same positive-only rule.
                int price = (int) Float.parseFloat(house.getZujin());
                if (price > 0) {
                    priceContent = "￥" + price;
                }
            }
            // 空置状态显示空置天数
            if ("20".equals(houseStatus)) {
                // 空置
                statusContent =  context.getString(R.string.vacancy_format, TextUtils.isEmpty(house.getKongZhiTian()) ? "0" : house.getKongZhiTian());
            }
        }
        // 设置label/状态/价格
        if (priceContent != null) {
            viewHolder.priceView.setText(priceContent);
        } else {
            // When there is no positive price, the text "面议" is shown instead.
            viewHolder.priceView.setText("面议");
        }
        viewHolder.statusView.setText(statusContent);
        // 根据房间状态设置背景色
        viewHolder.lockIcon.setVisibility(View.GONE);
        viewHolder.waterIcon.setVisibility(View.GONE);
        viewHolder.electricityIcon.setVisibility(View.GONE);
        // This is the default background. Codes 50, 51, 60, unknown codes and an empty status all
        // keep it, with grey text.
        int bgResId = R.drawable.housing_bg_qita;
        String status = house.getStatus();
        if (StringUtil.isNotEmpty(status)) {
            /**
             * 如果status不在以下已知状态中，则设置为其他的颜色
             */
            switch (status) {
                case "20":// 空置
                    bgResId = R.drawable.housing_bg_kongzhi;
                    setTextColors(viewHolder, R.color.color_3fb572);
                    break;
                case "40":// 出租
                    bgResId = R.drawable.housing_bg_chengzu;
                    setTextColors(viewHolder, R.color.color_52b67d);
                    break;
                case "30":// 预定
                    bgResId = R.drawable.housing_bg_yuding;
                    setTextColors(viewHolder, R.color.color_ff8400);
                    break;
                case "10"://10/11待配置均为配置
                case "11": {
                    bgResId = R.drawable.housing_bg_peizhi;
                    setTextColors(viewHolder, R.color.color_9e7702);
                }
                break;
                case "50":
                case "60":
                case "51": {
                    setTextColors(viewHolder, R.color.color_626262);
                }
                break;
                default:
                    setTextColors(viewHolder, R.color.color_626262);
            }
            // 是否加锁，水电
            String haslock = house.getHasLock();
            if (StringUtil.isNotEmpty(haslock)) {
                if ("1".equals(haslock)) {
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                    viewHolder.lockIcon.setImageResource(R.drawable.houseislock_h);
                } else if ("2".equals(haslock)) {
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                    viewHolder.lockIcon.setImageResource(R.drawable.houseislock_b);
                }
            }
            String isWater = house.getIsWater();
            if (StringUtil.isNotEmpty(isWater)) {
                if ("1".equals(isWater)) {
                    viewHolder.waterIcon.setVisibility(View.VISIBLE);
                    viewHolder.waterIcon.setImageResource(R.drawable.water_b);
                } else if ("2".equals(isWater)) {
                    viewHolder.waterIcon.setVisibility(View.VISIBLE);
                    viewHolder.waterIcon.setImageResource(R.drawable.water_h);
                }
            }
            String isElemeter = house.getIsElemeter();
            if (StringUtil.isNotEmpty(isElemeter)) {
                if ("1".equals(isElemeter)) {
                    viewHolder.electricityIcon.setVisibility(View.VISIBLE);
                    viewHolder.electricityIcon.setImageResource(R.drawable.electricity_b);
                } else if ("2".equals(isElemeter)) {
                    viewHolder.electricityIcon.setVisibility(View.VISIBLE);
                    viewHolder.electricityIcon.setImageResource(R.drawable.electricity_h);
                }
            }
        } else {
            // 值为空，就转成其他状态显示
            setTextColors(viewHolder, R.color.color_626262);
        }
        // The background goes on the whole cell and is set last, after the status switch has
        // chosen it.
        container.setBackgroundResource(bgResId);
    }



    private void setTextColors(HouseStateViewHolder viewHolder, int colorResId) {
        // One colour is resolved from the resource and applied to the name, status and price texts
        // together.
        int color = context.getResources().getColor(colorResId);
        viewHolder.nameView.setTextColor(color);
        viewHolder.statusView.setTextColor(color);
        viewHolder.priceView.setTextColor(color);
    }
}
