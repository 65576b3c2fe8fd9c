/*
 * Collects the delivery step of a tenant signing flow hosted by TenantSigningActivity: four meter
 * readings, delivery photos and a list of house configuration items, then checks the tenant and
 * contract beans and opens CheckIncomeAndExpenditureActivity with everything in one Bundle.
 * Configuration items arrive from a server request at start-up and from EventBus
 * HouseConfigureHolder events. Each item is shown as an inflated row in a LinearLayout, with a
 * parallel list whose indices must match the row positions. The lifecycle sets the order:
 * onCreateView registers for events and restores saved fields, then onActivityCreated runs
 * initView, initData and initOnClick.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.bean.ChaoBiaoBean;
import com.ralnedor.pms.bean.ExchangeHouseOldSumInfo;
import com.ralnedor.pms.bean.HouseConfigure;
import com.ralnedor.pms.bean.HouseDeliveryBean;
import com.ralnedor.pms.bean.MyHeTongBean;
import com.ralnedor.pms.bean.MyWuYeBean;
import com.ralnedor.pms.bean.MyZuKeBean;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.Sign;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.HouseConfigureHolder;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.CheckIncomeAndExpenditureActivity;
import com.ralnedor.pms.ui.activity.DecimalInputWatcher;
import com.ralnedor.pms.ui.activity.HousingAllocationTSActivity;
import com.ralnedor.pms.ui.activity.TenantSigningActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the shared click listener for the next button, the back button and the photo picker's
 * add action, dispatching on the clicked view's id.
 */
public class PropertyDeliveryFragment extends Fragment implements View.OnClickListener {

	/**
	 * Created in initData, so it is null until onActivityCreated has run; filled by initWuYeData.
	 */
	private MyWuYeBean wuYeBean;
	/**
	 * One list object is reused for every rebuild; it is cleared each time, so repeated calls
	 * don't duplicate photos.
	 */
	private List<PicUrl> pictureList = new ArrayList<PicUrl>();

	/**
	 * Hands the current mList_Configuration object to the bean and rebuilds the photo list from
	 * the widget with type "4". It runs on each submit, so the bean always reflects the latest
	 * selection and photos.
	 */
	private void initWuYeData() {
		wuYeBean.setmList_ConfigurationBean(mList_Configuration);
		pictureList.clear();
		pictureList.addAll(wu_ye_fw_photopick.setPhotoTypes("4", ""));
		wuYeBean.setDeliveryPicList(pictureList);
	}

	/**
	 * Refreshes the bean before returning it, so createWuYe sends current data even when reached
	 * asynchronously after the ID check.
	 */
	private MyWuYeBean getMyWuYeBean() {
		initWuYeData();
		return wuYeBean;
	}

	/**
	 * Gathers tenant, contract, property and meter data into one Bundle. The cast requires the
	 * host to be TenantSigningActivity. The optional pactInfo and exchange info are added only
	 * when non-null, so the receiver sees those keys as absent rather than null.
	 */
	private void createWuYe() {
		TenantSigningActivity signingActivity = (TenantSigningActivity) getActivity();
		// 【4】新建物业
		Intent intent = new Intent();

		Bundle bundle = new Bundle();
		bundle.putParcelable("bean", myHeTongBean);
		bundle.putParcelable("ZuKeBean", myZuKeBean);
		bundle.putParcelable("Wy_bean", getMyWuYeBean());
		bundle.putString("houseId", signingActivity.getHouseId());
		bundle.putString("houseAddress", signingActivity.getHouseAddress());
		bundle.putParcelable("PersonInfo", personInfo);
		bundle.putString("houseStatus", signingActivity.houseStatus);
		bundle.putString("shoudingStatus", signingActivity.shoudingStatus);
		bundle.putParcelable("chaoBiaoBean", buildChaoBiaoBean());
		bundle.putInt("signType", signType);
		if (pactInfo != null) {
			bundle.putParcelable("pactInfo", pactInfo);
			bundle.putString("id", pactInfo.getId());
		}
		if (exchangeHouseOldSumInfo != null) {
			bundle.putParcelable("exchangeHouseOldSumInfo", exchangeHouseOldSumInfo);
		}
		intent.setClass(getContext(), CheckIncomeAndExpenditureActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/*
	 * ADD第三步：房屋配置
	 */
	private EditText chao_biao_elec;
	private EditText chao_biao_water;
	private EditText chao_biao_hot_water;
	private EditText chao_biao_gas;
	private TextView addTextView;
	/**
	 * Set by a row's click handler just before the editor opens with request code 2.
	 * onActivityResult uses it to replace or remove that same row.
	 */
	private int current_postion = 0; // 记录点击更新的新条目位置

	/**
	 * The add button uses startActivity, not startActivityForResult, so this launch never returns
	 * a result to onActivityResult.
	 */
	private void initAdd() {
		addTextView = (TextView) view.findViewById(R.id.tv_wy_add);
		addTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HousingAllocationTSActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * The configuration request is sent only when the network is available; otherwise the list
	 * starts empty. Because the request is asynchronous, wuYeBean is created before any response
	 * is handled.
	 */
	private void initData() {
		if (Utils.isNetworkAvailable()) {
			smsQueryPeiZhiItem();
		}
		wuYeBean = new MyWuYeBean();
	}

	private PactInfo pactInfo;

	public void setPactInfo(PactInfo pactInfo) {
		this.pactInfo = pactInfo;
	}

	/**
	 * All three listeners end in onClick(View), which switches on the clicked view's id.
	 */
	private void initOnClick() {
		next_step.setOnClickListener(this);
		bt_hetong_create_back.setOnClickListener(this); // 上一步
		wu_ye_fw_photopick.setAddPhotoListener(this);// 房屋图片
	}

	/**
	 * Both configuration lists are created here, before initData sends its request, so the
	 * response callback has lists to add to.
	 */
	private void initView() {
		next_step = (Button) view.findViewById(R.id.bt_wuye_create);
		bt_hetong_create_back = (Button) view.findViewById(R.id.bt_hetong_three_back); // 上一步
		wu_ye_fw_photopick = (PhotoHorizontalScrollView) view.findViewById(R.id.hsv_fw_wyshowphoto);
		chao_biao_elec = (EditText) view.findViewById(R.id.chao_biao_elec);
		chao_biao_water = (EditText) view.findViewById(R.id.chao_biao_water);
		chao_biao_hot_water = (EditText)view.findViewById(R.id.chao_biao_hot_water);
		chao_biao_gas = (EditText)view.findViewById(R.id.chao_biao_gas);
		// Each meter field gets its own DecimalInputWatcher bound to that EditText.
		chao_biao_elec.addTextChangedListener(new DecimalInputWatcher(chao_biao_elec));
		chao_biao_water.addTextChangedListener(new DecimalInputWatcher(chao_biao_water));
		chao_biao_hot_water.addTextChangedListener(new DecimalInputWatcher(chao_biao_hot_water));
		chao_biao_gas.addTextChangedListener(new DecimalInputWatcher(chao_biao_gas));
		mlist = new ArrayList<HouseConfigure>();
		mList_Configuration = new ArrayList<HouseConfigure>();
		initAdd();
		// With signType 1001, the button text changes and the fields and photos are prefilled.
		// This needs setPactInfo to have supplied a PactInfo with a house delivery before
		// onActivityCreated.
		if (signType == 1001) {
			next_step.setText(R.string.next_step);
			HouseDeliveryBean houseDelivery = pactInfo.getHouseDelivery();
			chao_biao_elec.setText(houseDelivery.getElectricMeterRead());
			chao_biao_water.setText(houseDelivery.getWaterMeterRead());
			chao_biao_hot_water.setText(houseDelivery.getHotWaterMeterRead());
			chao_biao_gas.setText(houseDelivery.getGasMeterRead());
			List<PicUrl> delivery_picList = houseDelivery.getPicList();
			wu_ye_fw_photopick.addDeletablePhotos(delivery_picList, true);
		}
	}

	/**
	 * Supplied by setSignType or restored from saved state, and also passed on in the Bundle.
	 */
	private int signType;

	public void setSignType(int signType) {
		this.signType = signType;
	}

	/**
	 * The order matters: initData's callback and initOnClick both use fields that initView
	 * assigns.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
		initOnClick();
	}

	/*
	 ****************************************************************************** 资产部分
	 */
	private View items_view;
	/**
	 * Assigned only in addHouseConfigItem, so it stays null until the first row is added.
	 * onActivityResult's request 2 is reached only from an existing row.
	 */
	private LinearLayout fw_pz_ll;
	/**
	 * Index-aligned with the child views of fw_pz_ll: every insert or removal must touch both at
	 * the same position.
	 */
	private List<HouseConfigure> mlist; // 房屋资产集合
	/**
	 * Holds only the rows with status "1", rebuilt on each submit from mlist. The same object is
	 * handed to wuYeBean.
	 */
	private List<HouseConfigure> mList_Configuration;

	/**
	 * Request 1 delivers photos picked from the album. Request 2 returns from the item editor:
	 * result 1 means an updated item under "update", result 2 means the item was deleted.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			wu_ye_fw_photopick.addPhotos(AlbumUtils.getUriList(resultCode, data));
			break;
		case 2:
			if (resultCode == 1) {
				// 更新
				if (data != null && data.getExtras() != null) {
					// The old row and list entry are removed first. The new ones are inserted at
					// the same index, which keeps the order.
					fw_pz_ll.removeViewAt(current_postion); // 移除之前的，然后把新建好的view添加到移除之前的位置
					mlist.remove(current_postion); // list也移除之前的对象

					HouseConfigure configure = (HouseConfigure) data.getParcelableExtra("update");
					if (configure == null) {
						return;
					}
					// 定义新的option item
					View itemfwpz_view = View.inflate(getActivity(), R.layout.item_house_config, null);
					LinearLayout fw_pz_ll00 = (LinearLayout) itemfwpz_view.findViewById(R.id.qy_itemfwpz_ll);
					ImageView itemfwpz_select = (ImageView) itemfwpz_view.findViewById(R.id.qy_itemfwpz_select);

					TextView itemfwpz_peizhi = (TextView) itemfwpz_view.findViewById(R.id.qy_itemfwpz_furniture);
					TextView itemfwpz_number = (TextView) itemfwpz_view.findViewById(R.id.qy_itemfwpz_number);
					TextView itemfwpz_belong = (TextView) itemfwpz_view.findViewById(R.id.qy_itemfwpz_belonger);
					TextView itemfwpz_belong_describe = (TextView) itemfwpz_view
							.findViewById(R.id.qy_itemfwpz_describe);
					Button dele_options = (Button) itemfwpz_view.findViewById(R.id.butn_qif_delete_fwpz);

					// 设置整个条目的状态
					if (configure.getPeiZhiKey() != null && configure.getCount() != null) {
						itemfwpz_peizhi.setText(configure.getPeiZhiKey());
						itemfwpz_number.setText("数量: " + configure.getCount());
						// Ownership "1" shows owner and "2" shows company; any other value leaves
						// the label unset.
						if ("1".equals(configure.getGuishuType())) {
							itemfwpz_belong.setText("属于: 房主");
						} else if ("2".equals(configure.getGuishuType())) {
							itemfwpz_belong.setText("属于: 公司");
						}
						// Unlike addHouseConfigItem, the status the editor returns is kept here,
						// so an edited item may come back unchecked ("2").
						if ("2".equals(configure.getStatus())) {
							itemfwpz_select.setImageResource(R.drawable.cb_nochecked);
						} else if ("1".equals(configure.getStatus())) {
							itemfwpz_select.setImageResource(R.drawable.cb_yeschecked);
						}

						// 描述信息
						String wpbz = configure.getWpbz();
						if (wpbz == null) {
							wpbz = "";
						}
						// Descriptions longer than 15 characters are cut. For example, a
						// 20-character note shows its first 15 characters plus "...".
						if (wpbz.length() > 15) {
							itemfwpz_belong_describe.setText("描述: " + wpbz.substring(0, 15) + "...");
						} else {
							itemfwpz_belong_describe.setText("描述: " + wpbz);
						}
					}
					// The view is new, so all three listeners must be bound again against the
					// shared container and list.
					fw_pz_ll.addView(itemfwpz_view, current_postion);
					mlist.add(current_postion, configure);
					setSelectIV(itemfwpz_select, fw_pz_ll, mlist);
					setClick(fw_pz_ll00, fw_pz_ll, mlist);
					deleteItem(dele_options, fw_pz_ll, mlist);

				}

			} else if (resultCode == 2) {
				// 2 == 删除资产项 ： 删除listview的item项
				if (data != null && data.getExtras() != null) {
					fw_pz_ll.removeViewAt(current_postion); // 更新view的item删除
					mlist.remove(current_postion); // list集合也移除相关数据
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_phs_addPic:// 添加图片
			if (Utils.isNetworkAvailable()) {
				// Request code 1 matches the album case in onActivityResult. Nothing happens when
				// offline.
				AlbumUtils.builder().start(getActivity(), this, 1);
			}
			break;
		case R.id.bt_wuye_create:
			// Checks run in order; the first missing field shows a toast and stops the submit.
			if (myZuKeBean == null) {
				ToastUtil.showToast("租客信息不全!");
				return;
			}
			if (myHeTongBean == null) {
				ToastUtil.showToast("合同信息不全");
				return;
			}

			// 提交信息
			// 【1】租客
			if (StringUtil.isEmpty(myZuKeBean.getZ_Name())) {
				ToastUtil.showToast("租客信息不全!");
				return;
			}
			if (StringUtil.isEmpty(myZuKeBean.getZ_PhoneNumber())) {
				ToastUtil.showToast("租客信息不全!");
				return;
			}
			// The placeholder texts shown before a choice is made count as empty, just like blank
			// values.
			if (StringUtil.isEmpty(myZuKeBean.getZ_Sex()) || "选择性别".equals(myZuKeBean.getZ_Sex())) {
				ToastUtil.showToast("租客信息不全!");
				return;
			}
			if (StringUtil.isEmpty(myZuKeBean.getZ_IdCard())) {
				ToastUtil.showToast("租客信息不全!");
				return;
			}

			// 【2】合同
			if (TextUtils.isEmpty(myHeTongBean.getH_start_time()) || "起始时间".equals(myHeTongBean.getH_start_time())) {
				ToastUtil.showToast("合同信息不全!");
				return;
			}
			if (TextUtils.isEmpty(myHeTongBean.getH_end_time()) || "截止时间".equals(myHeTongBean.getH_end_time())) {
				ToastUtil.showToast("合同信息不全!");
				return;
			}
			if (StringUtil.isEmpty(myHeTongBean.getH_zujin())) {
				ToastUtil.showToast("合同信息不全!");
				return;
			}
			if (StringUtil.isEmpty(myHeTongBean.getH_yajin())) {
				ToastUtil.showToast("合同信息不全!");
				return;
			}
			if (StringUtil.isEmpty(myHeTongBean.getQianyue_time())) {
				ToastUtil.showToast("合同信息不全!");
				return;
			}
			if (StringUtil.isEmpty(myHeTongBean.getChengjiaorenbumen())) {
				ToastUtil.showToast("合同信息不全!");
				return;
			}
			
			//更新
			if(mList_Configuration != null && mList_Configuration.size() > 0){
				mList_Configuration.clear();
			}
			
			// Only checked rows (status "1") are sent. For example, with rows of status 1, 2 and
			// 1, two items go on.
			for (HouseConfigure houseConfigure : mlist) {
				if("1".equals(houseConfigure.getStatus())){
					mList_Configuration.add(houseConfigure);
				}
			}
			
			initWuYeData();
			// 【4】可以建立租客
			if (myZuKeBean != null) {
				// Document type "1" needs a server ID check first, and createWuYe then runs only
				// from its success callback. Any other type submits directly.
				String zjType = myZuKeBean.getZ_zjType();
				if (StringUtil.isNotEmpty(zjType) && "1".equals(zjType)) {
					checkIdCardAndSign(myZuKeBean);
					return;
				}
			}
			createWuYe();
			break;
		case R.id.bt_hetong_three_back: // 上一步
			((TenantSigningActivity) getActivity()).selectTab(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Delivered on the main thread while the view exists: registration happens in onCreateView and
	 * removal in onDestroyView.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConfigurationEvent(HouseConfigureHolder event) {
		addHouseConfigItem(event.getConfigure(), 1);
	}

	/**
	 * The keys mirror onSaveInstanceState. Restoring here, before onActivityCreated, lets initView
	 * see the saved signType and pactInfo.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// 注册事件总线
		EventBus.getDefault().register(this);
		// 有可能是fragment销毁时保存的数据
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("sign")) sign = (Sign) savedInstanceState.get("sign");
			if (savedInstanceState.containsKey("pactInfo")) this.pactInfo = (PactInfo) savedInstanceState.get("pactInfo");
			if (savedInstanceState.containsKey("personInfo")) this.personInfo = (PersonInfo) savedInstanceState.get("personInfo");
			if (savedInstanceState.containsKey("signType")) this.signType = savedInstanceState.getInt("signType");
			if (savedInstanceState.containsKey("exchangeHouseOldSumInfo")) this.exchangeHouseOldSumInfo = (ExchangeHouseOldSumInfo) savedInstanceState.get("exchangeHouseOldSumInfo");
		}

		// Inflated without a parent and kept in view, which the later findViewById lookups depend
		// on.
		view = View.inflate(getActivity(), R.layout.fragment_property_delivery, null);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * signType is always written; the other fields are written only when non-null, matching the
	 * containsKey checks on restore.
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (sign != null) outState.putParcelable("sign", sign);
		if (this.personInfo != null) outState.putParcelable("personInfo", this.personInfo);
		if (this.exchangeHouseOldSumInfo != null) outState.putParcelable("exchangeHouseOldSumInfo", this.exchangeHouseOldSumInfo);
		if (this.pactInfo != null) outState.putParcelable("pactInfo", this.pactInfo);
		outState.putInt("signType", this.signType);
	}

	// 请求房屋配置信息
	private void smsQueryPeiZhiItem() {
		String houseId = "";
		TenantSigningActivity signingActivity = (TenantSigningActivity) getActivity();
		if (StringUtil.isNotEmpty(signingActivity.getHouseId())) {
			houseId = signingActivity.getHouseId();
		} else if (StringUtil.isNotEmpty(AppConfig.houseId)) {
			houseId = AppConfig.houseId;
		}

		String parenthouseId = "";
		if (StringUtil.isNotEmpty(AppConfig.parentHouseId)) {
			parenthouseId = AppConfig.parentHouseId;
		}

		// A constant "1", so the emptiness check below always passes and status is always sent.
		String status = "1";
		JSONObject json = new JSONObject();
		if (StringUtil.isNotEmpty(houseId)) {
			json.put("houseId", houseId);
		}
		if (StringUtil.isNotEmpty(parenthouseId)) {
			json.put("parentHouseId", parenthouseId);
		}
		if (StringUtil.isNotEmpty(status)) {
			json.put("status", status);
		}
		String url = ApiUrls.HOUSE_CONFIGURE_LIST;
		AbHttpManager.getInstance().post(getActivity(), url, json, false, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				// Drops the response if the fragment has been detached in the meantime.
				if (getActivity() == null) return;
				ResultArray<HouseConfigure> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<HouseConfigure>>(){}.getType());
				List<HouseConfigure> configures = resultArray.getResultList();
				if (configures != null && configures.size() > 0) {
					// Each non-null item becomes a checked row through the same path used for
					// EventBus events.
					for (HouseConfigure configure : configures) {
						if (configure != null) {
							addHouseConfigItem(configure, 1);
						}
					}
				}
			}

			// Failures are ignored, leaving the list as it was.
			@Override
			public void onFailure(String error) {
				
			}
		});
	}

	private Sign sign; // 签名
	private PersonInfo personInfo;
	private Button next_step;
	private Button bt_hetong_create_back;// 上一步

	public void setSign(Sign sign) {
		this.sign = sign;
	}

	public void setPersonInfo(PersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	private MyZuKeBean myZuKeBean;

	/**
	 * The submit checks read these beans, so the host must set them before the next button is
	 * tapped.
	 */
	public void setZuKeBean(MyZuKeBean getMyZuKeBean) {
		this.myZuKeBean = getMyZuKeBean;
	}

	private MyHeTongBean myHeTongBean;

	public void setHeTongBean(MyHeTongBean bean) {
		this.myHeTongBean = bean;
	}

	/*
	 ****************************************************************************** 抄表部分
	 */
	private View view;
	private PhotoHorizontalScrollView wu_ye_fw_photopick;
	private ExchangeHouseOldSumInfo exchangeHouseOldSumInfo;  // 置换旧房源信息
	public void setExchangeHouseOldSumInfo(ExchangeHouseOldSumInfo exchangeHouseOldSumInfo) {
		this.exchangeHouseOldSumInfo = exchangeHouseOldSumInfo;
	}
	
	/**
	 * Fills the electric, water and hot-water fields from the bean; the gas field keeps its
	 * current text. It must run after initView.
	 */
	public void showMeterReadings(ChaoBiaoBean bean) {
		chao_biao_elec.setText(bean.getElectricMeterRead());
		chao_biao_water.setText(bean.getWaterMeterRead());
		chao_biao_hot_water.setText(bean.getHotWaterMeterRead());
	}

	/******************************************************************************* 资产部分
	 *******************************************************************************/

	// 点击条目进入编辑
	private void setClick(final LinearLayout itemLayout, final LinearLayout container,
			final List<HouseConfigure> configures) {
		itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < container.getChildCount(); i++) {
					View child = container.getChildAt(i);
					if (null != child) {
						LinearLayout childItemLayout = (LinearLayout) child.findViewById(R.id.qy_itemfwpz_ll);
						if (null != childItemLayout) {
							if (v == childItemLayout) {
								current_postion = i;
								Bundle bundles = new Bundle();
								bundles.putParcelable("wuye_update", configures.get(i));
								startActivityForResult(
										new Intent(getActivity(), HousingAllocationTSActivity.class).putExtras(bundles),
										2);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Finds the row index the same way and toggles its status: "2" becomes "1" (checked) and "1"
	 * becomes "2" (unchecked), updating the icon. Any other non-empty value is set to "1", and a
	 * null or empty status is left as is.
	 */
	private void setSelectIV(final ImageView selectIcon, final LinearLayout container,
			final List<HouseConfigure> configures) {
		selectIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < container.getChildCount(); i++) {
					View child = container.getChildAt(i);
					if (null != child) {
						ImageView childSelectIcon = (ImageView) child.findViewById(R.id.qy_itemfwpz_select);
						if (null != childSelectIcon) {
							if (v == childSelectIcon) {
								HouseConfigure configure = configures.get(i);
								if (configure != null && StringUtil.isNotEmpty(configure.getStatus())) {
									if ("2".equals(configure.getStatus())) { // 从待验收变为已验收 2 --> 1
										configure.setStatus("1");
										selectIcon.setImageResource(R.drawable.cb_yeschecked);
									} else if ("1".equals(configure.getStatus())) { // 从已验收变为待验收 1-->2
										configure.setStatus("2");
										selectIcon.setImageResource(R.drawable.cb_nochecked);
									} else {
										configures.get(i).setStatus("1"); // 默认是已验收
									}
								}
							}
						}
					}
				}
			}
		});
	}

	// 删除这个条目
	private void deleteItem(final Button deleteButton, final LinearLayout container,
			final List<?> items) {
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < container.getChildCount(); i++) {
					View child = container.getChildAt(i);
					if (null != child) {
						Button childDeleteButton = (Button) child.findViewById(R.id.butn_qif_delete_fwpz);
						if (null != childDeleteButton) {
							if (v == childDeleteButton) {
								container.removeViewAt(i);
								items.remove(i);
							}
						}
					}
				}
			}
		});
	}

	// 创建添加好的item项
	private void addHouseConfigItem(HouseConfigure configure, int type) {

		configure.setStatus("1");
		// 动态的添加房屋配置条目
		fw_pz_ll = (LinearLayout) view.findViewById(R.id.ll_wy_fangwupeizhi);

		// 定义新的option item
		items_view = View.inflate(getActivity(), R.layout.item_house_config, null);
		LinearLayout fw_pz_ll00 = (LinearLayout) items_view.findViewById(R.id.qy_itemfwpz_ll);
		ImageView itemfwpz_select = (ImageView) items_view.findViewById(R.id.qy_itemfwpz_select);

		TextView itemfwpz_peizhi = (TextView) items_view.findViewById(R.id.qy_itemfwpz_furniture);
		TextView itemfwpz_number = (TextView) items_view.findViewById(R.id.qy_itemfwpz_number);
		TextView itemfwpz_belong = (TextView) items_view.findViewById(R.id.qy_itemfwpz_belonger);
		TextView itemfwpz_belong_describe = (TextView) items_view.findViewById(R.id.qy_itemfwpz_describe);
		Button dele_options = (Button) items_view.findViewById(R.id.butn_qif_delete_fwpz);

		itemfwpz_select.setImageResource(R.drawable.cb_yeschecked);
		if (type == 1) {
			// 整个条目的状态
			mlist.add(configure);
			itemfwpz_peizhi.setText(configure.getPeiZhiKey());
			itemfwpz_number.setText("数量: " + configure.getCount());
			if ("1".equals(configure.getGuishuType())) {
				itemfwpz_belong.setText("属于: 房主");
			} else if ("2".equals(configure.getGuishuType())) {
				itemfwpz_belong.setText("属于: 公司");
			}


			// 描述信息
			String wpbz = configure.getWpbz();
			if (wpbz == null) {
				wpbz = "";
			}
			if (wpbz.length() > 15) {
				itemfwpz_belong_describe.setText("描述: " + wpbz.substring(0, 15) + "...");
			} else {
				itemfwpz_belong_describe.setText("描述: " + wpbz);
			}
			// The row is appended at the end, as mlist.add was, so the view and list indices stay
			// aligned.
			fw_pz_ll.addView(items_view);
			setSelectIV(itemfwpz_select, this.fw_pz_ll, mlist);
			setClick(fw_pz_ll00, this.fw_pz_ll, mlist);
			deleteItem(dele_options, this.fw_pz_ll, mlist);
		}
	}

	/**
	 * Sends the ID number to the server. A result with isLegal true calls createWuYe, and false
	 * shows a toast. A missing result object or a failed request does nothing.
	 */
	private void checkIdCardAndSign(MyZuKeBean myZuKeBean) {
		String url = ApiUrls.CHECK_ID_CARD;
		JSONObject json = new JSONObject();
		if (myZuKeBean != null && StringUtil.isNotEmpty(myZuKeBean.getZ_IdCard())) {
			json.put("idCard", myZuKeBean.getZ_IdCard());
		} else {
			ToastUtil.showToast("请检查身份证号！");
			return;
		}
		AbHttpManager.getInstance().post(getActivity(), url, json, true, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				if (getActivity() == null) return;
				JSONObject jsonObject = JSON.parseObject(result);
				JSONObject resultJson = jsonObject.getJSONObject("result");
				if (resultJson != null) {
					boolean isLegal = resultJson.getBoolean("isLegal");
					if (isLegal) {
						createWuYe();
					} else {
						ToastUtil.showToast("请检查身份证号");
					}
				}
			}

			@Override
			public void onFailure(String error) {

			}
		});
	}

	// 抄表信息
	private ChaoBiaoBean buildChaoBiaoBean(){
		ChaoBiaoBean bean = new ChaoBiaoBean();
		bean.setElectricMeterRead(chao_biao_elec.getText().toString().trim());
		bean.setWaterMeterRead(chao_biao_water.getText().toString().trim());
		bean.setHotWaterMeterRead(chao_biao_hot_water.getText().toString().trim());
		bean.setGasMeterRead(chao_biao_gas.getText().toString().trim());
		return bean;
	}
}
