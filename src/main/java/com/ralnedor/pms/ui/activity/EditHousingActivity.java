/*
 * Edits, adds or deletes one room of a house record passed in through the launching Intent, and
 * sends the result to the server as JSON. initData reads the room and a mode flag, starts the
 * dictionary loads (orientations, features, house types) and fills the form from the room. Pickers
 * and dialogs write a display text plus an id tag onto a TextView, and the save click reads those
 * tags back into fields before checking them. The mode flag then decides whether the add, update
 * or edit request is posted. The add, update and delete requests end with result code 101; the
 * edit request instead refreshes the open details screen.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.EditTextUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.InputDialog;
import com.ralnedor.pms.dialog.PromptDialog;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class EditHousingActivity extends BaseActivity {
	/**
	 * orientationTv, typeTv and payMethodTv carry the chosen dictionary id in their view tag; the
	 * save click reads ids from these tags, not from the text.
	 */
	private TextView nameTv, addressTv, orientationTv, typeTv, rentTimeTv;
	private TextView areaEt;
	private EditText priceEt;
	private EditText lowPriceEt;
	private Button saveButton;
	private RelativeLayout nameRl, orientationRl, typeRl, rentTimeRl, payMethodRl;
	private ImageView deleteIcon;
	private TextView payMethodTv;

	private TagFlowLayout tagLayout;

	private String houseName;
	private String availableDate;
	private String area;
	private String rent;
	private String lowPrice;
	private String features;

	private String orientationId;
	private String orientationValue;

	private String typeId;
	private String typeValue;

	/**
	 * Picks the edit URL in saveEditedHousing; read from the "houseTypecode" extra.
	 */
	private String houseTypeCode;

	private HouseType houseType;
	/**
	 * Stays null until loadOrientations succeeds; the orientation click reloads it while it is
	 * null or empty.
	 */
	private List<DictionaryBean> orientationList;
	/**
	 * Ids of the feature tags currently selected, rebuilt on every selection change and joined
	 * into the tese value on save.
	 */
	private List<String> selectedFeatures = new ArrayList<>();
	private List<DictionaryBean> payMethods = new ArrayList<DictionaryBean>();
	private String payMethodId;

	/**
	 * "101" means add, "102" means update with delete allowed; null or empty means the type-based
	 * edit request.
	 */
	private String isAddHouse = "";

	private List<DictionaryBean> houseTypeList = new ArrayList<>();
	@Override
	protected void onViewInitialized() {
		addStatusBarView(findViewById(R.id.v_tfour_status_bar));
		titleName.setText("编辑房间");
	}

	/**
	 * 保存房源详情
	 */
	private void saveEditedHousing() {
		int urlGroup;
		String URL = "";
		// The code is mapped to a group, and the group to a URL. For example "4" gives group 2 and
		// EDIT_ROOM_URL_TYPE_2_4, the same URL as "2". Any other code leaves URL empty.
		switch (houseTypeCode) {
			case "1":
				urlGroup = 0;
				break;
			case "2":
				urlGroup = 1;
				break;
			case "3":
				urlGroup = 3;
				break;
			case "4":
				urlGroup = 2;
				break;
			default:
				urlGroup = -1;
				break;
		}
		switch (urlGroup) {
			case 0:
				URL = ApiUrls.EDIT_ROOM_URL_TYPE_1;
				break;
			case 1:
				URL = ApiUrls.EDIT_ROOM_URL_TYPE_2_4;
				break;
			case 2:
				URL = ApiUrls.EDIT_ROOM_URL_TYPE_2_4;
				break;
			case 3:
				URL = ApiUrls.EDIT_ROOM_URL_TYPE_3;
				break;
			default:
				break;
		}


		JSONObject jsonObject = new JSONObject();
		try {
			// Unlike the add and update payloads, this one has no parentId, chaoxiang text or
			// payMethod.
			jsonObject.put("id", houseType.getId());

		jsonObject.put("chaoxiangId", orientationId);
		jsonObject.put("fangjianName", houseName);
		jsonObject.put("kezuTime", availableDate);
		jsonObject.put("mianji", area);
		jsonObject.put("zujin", rent);
		jsonObject.put("dijia", lowPrice);
		if (StringUtil.isNotEmpty(features)){
			jsonObject.put("tese",features);
		}
		if (StringUtil.isNotEmpty(typeId)) {
			jsonObject.put("huxing", typeValue);
			jsonObject.put("huxingId", typeId);
		}

			LogUtil.e("TAG------", "编辑房源URL：" + URL);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AbHttpManager.getInstance().post(EditHousingActivity.this, URL, jsonObject, true, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				// Refreshes the details screen only if that instance still exists and is not
				// closing, so the user sees the saved data when this activity finishes.
				if (HousingDetailsActivity.instance != null && !HousingDetailsActivity.instance.isFinishing()) {
					HousingDetailsActivity.instance.loadHouseData();
				}
				showToast("保存成功");
				finish();
			}

			@Override
			public void onFailure(String errorMsg) {

			}
		});
	}

	/**
	 * 保存房源详情
	 */
	private void saveHousingDetails() {
		String URL = ApiUrls.ADD_ROOM_URL;
		JSONObject jsonObject = new JSONObject();
		try {
			// The room is created under the parent of the room passed in, so parentId comes from
			// that room and no id is sent.
			jsonObject.put("parentId", houseType.getParentId());
			jsonObject.put("chaoxiangId", orientationId);

			jsonObject.put("chaoxiang", orientationValue);
			jsonObject.put("fangjianName", houseName);
			// The house type of the room passed in is sent by default, and the block below
			// overrides it when the user picked a type.
			if (houseType.getHuxing() != null) {
				jsonObject.put("huxing", houseType.getHuxing().getValue());
				jsonObject.put("huxingId", houseType.getHuxing().getId());
			}
			jsonObject.put("kezuTime", availableDate);
			jsonObject.put("mianji", area);
			jsonObject.put("zujin", rent);
			jsonObject.put("dijia", lowPrice);
			jsonObject.put("payMethod", payMethodId);
			if (StringUtil.isNotEmpty(features)){
				jsonObject.put("tese",features);
			}
			// A type picked from the list replaces the parent house's one.
			if (StringUtil.isNotEmpty(typeId)) {
				jsonObject.put("huxing", typeValue);
				jsonObject.put("huxingId", typeId);
			}
			LogUtil.e("TAG------", "编辑房源URL：" + URL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(EditHousingActivity.this, URL, jsonObject, true, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				// Result code 101 is also used by the update and delete requests.
				setResult(101, new Intent());
				finish();
			}

			@Override
			public void onFailure(String errorMsg) {

			}
		});
	}

	private void deleteHousing() {
		String URL;
		URL = ApiUrls.DELETE_ROOM_URL;
		JSONObject jsonObject = new JSONObject();
		try {
			// Without a room, an empty object is posted.
			if (houseType != null) {
				jsonObject.put("parentId", houseType.getParentId());
				jsonObject.put("id", houseType.getId());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(EditHousingActivity.this, URL, jsonObject, true, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				setResult(101, new Intent());
				finish();
			}

			@Override
			public void onFailure(String errorMsg) {

			}
		});
	}

	private void confirmDeleteHousing() {
		// Deletion runs only from the dialog's confirm listener.
		PromptDialog.create().showWithListener(this, true, "确定要删除该房间吗?", new ViewClickListener() {
			@Override
			public void onClick(View v) {
				deleteHousing();
			}
		});
	}


	/**
	 * 加载特色标签
	 */
	private void loadHousingFeatures() {
		String mark = DictionaryType.HOUSE_CHARACTERISTICS.getMark();
		JSONObject jsonObject = new JSONObject();
		// The mark selects which dictionary the shared DICTIONARY_URL returns; the orientation and
		// house-type loads use the same URL with other marks.
		jsonObject.put("mark", mark);
		AbHttpManager.getInstance().post(EditHousingActivity.this, ApiUrls.DICTIONARY_URL, jsonObject, false, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				// The response is parsed into a ResultArray of DictionaryBean; a null list leaves
				// the tag layout without an adapter.
				ResultArray<DictionaryBean> dictionary = JSON.parseObject(result, new TypeToken<ResultArray<DictionaryBean>>() {
				}.getType());
				List<DictionaryBean> list = dictionary.getResultList();
				if (list != null) {
					setupFeatureTags(list);
				}
			}

			@Override
			public void onFailure(String errorMsg) {

			}
		});
	}

	/**
	 * 加载朝向数据
	 */
	private void loadOrientations() {
		String mark = DictionaryType.HOUSE_ORIENTATION.getMark();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("mark", mark);
		AbHttpManager.getInstance().post(EditHousingActivity.this, ApiUrls.DICTIONARY_URL, jsonObject, false, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				ResultArray<DictionaryBean> dictionary = JSON.parseObject(result, new TypeToken<ResultArray<DictionaryBean>>() {
				}.getType());
				List<DictionaryBean> list = dictionary.getResultList();
				if (list != null) {
					// A null list keeps the earlier value, so the next orientation click tries the
					// load again.
					orientationList = list;
				}
			}

			@Override
			public void onFailure(String errorMsg) {

			}
		});
	}

	/**
	 * 加载户型数据
	 */
	private void loadHouseTypes() {
		String URL = ApiUrls.DICTIONARY_URL;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mark", "f3556b81-2f90-4e3b-8138-75070410fc9f");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(EditHousingActivity.this, URL, jsonObject, false, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				try {
					// Parse errors are caught and ignored, and houseTypeList keeps its earlier
					// content (empty at first), so a type click starts a reload.
					ResultArray<DictionaryBean> dictionary = JSON.parseObject(result, new TypeToken<ResultArray<DictionaryBean>>() {
					}.getType());
					List<DictionaryBean> list = dictionary.getResultList();
					if (list != null) {
						houseTypeList = list;
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(String errorMsg) {

			}
		});
	}


	// 绑定控件
	private void bindViews() {
		nameRl = (RelativeLayout) findViewById(R.id.hose_list_name_rl);
		orientationRl = (RelativeLayout) findViewById(R.id.hose_list_orentation_rl);
		RelativeLayout meanOfArea = (RelativeLayout) findViewById(R.id.the_measure_of_area_rl);
		RelativeLayout housePrice = (RelativeLayout) findViewById(R.id.hose_price_rl);
		RelativeLayout houseLowPrice = (RelativeLayout) findViewById(R.id.hose_low_price_rl);
		rentTimeRl = (RelativeLayout) findViewById(R.id.can_rend_time_rl);

		addressTv = (TextView) findViewById(R.id.hose_list_adress_tv);
		nameTv = (TextView) findViewById(R.id.hose_list_name_tv);
		orientationTv = (TextView) findViewById(R.id.hose_orentation_tv);
		areaEt = (EditText) findViewById(R.id.hose_measure_of_area_tv);
		priceEt = (EditText) findViewById(R.id.hose_price_tv);
		lowPriceEt  = (EditText)  findViewById(R.id.hose_low_price_tv);
		// Both price fields are set up through EditTextUtil; their text is later passed to
		// Double.valueOf when saving.
		EditTextUtil.getInstance().setEditTextNum(priceEt);
		EditTextUtil.getInstance().setEditTextNum(lowPriceEt);
		rentTimeTv = (TextView) findViewById(R.id.can_rend_time_tv);
		saveButton = (Button) findViewById(R.id.house_info_sure_bt);
		tagLayout = (TagFlowLayout) findViewById(R.id.tfl_afl_flowlayout);
		payMethodRl = (RelativeLayout) findViewById(R.id.hose_low_price_paymeath);
		payMethodTv = (TextView) findViewById(R.id.hose_low_price_tv_paymeath);
		deleteIcon = (ImageView) findViewById(R.id.iv_tfour_pad11);
		typeRl = (RelativeLayout) findViewById(R.id.hose_list_type_rl);//户型
		typeTv = (TextView) findViewById(R.id.hose_type_tv);//户型
	}

	/**
	 * 提交编辑后的房间
	 */
	private void updateHousing() {
		String URL = ApiUrls.UPDATE_ROOM_URL;
		JSONObject jsonObject = new JSONObject();
		try {
			// Sends both parentId and id so the server can find the existing room, together with
			// payMethod, which the type-based edit payload does not send.
			jsonObject.put("parentId", houseType.getParentId());
			jsonObject.put("id", houseType.getId());
			jsonObject.put("chaoxiangId", orientationId);
			jsonObject.put("chaoxiang", orientationValue);
			jsonObject.put("fangjianName", houseName);
			jsonObject.put("kezuTime", availableDate);
			jsonObject.put("mianji", area);
			jsonObject.put("zujin", rent);
			jsonObject.put("dijia", lowPrice);
			jsonObject.put("payMethod", payMethodId);
			if (StringUtil.isNotEmpty(features)) {
				jsonObject.put("tese", features);
			}
			if (StringUtil.isNotEmpty(typeId)) {
				jsonObject.put("huxing", typeValue);
				jsonObject.put("huxingId", typeId);
			}
			LogUtil.e("TAG------", "编辑房源URL：" + URL);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AbHttpManager.getInstance().post(EditHousingActivity.this, URL, jsonObject, true, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				setResult(101, new Intent());
				finish();
			}

			@Override
			public void onFailure(String errorMsg) {

			}
		});
	}

	/**
	 * 用房源数据填充各控件
	 */
	private void fillViews() {
		// Copies the room into the form. Only the orientation, pay method and date also set state
		// that save reads directly; the other values are read back from the views.
		nameTv.setText(houseType.getFangjianName());

		DictionaryBean orientation = houseType.getChaoxiang();
		if (orientation != null) {
			if (StringUtil.isNotEmpty(orientation.getKey())) {
				orientationTv.setText(orientation.getKey());
			}
			if (StringUtil.isNotEmpty(orientation.getId())) {
				// The id goes into the tag because the save click takes orientationId from this
				// tag.
				orientationTv.setTag(orientation.getId());
			}
		}

		String meanArea = houseType.getMianji();
		if (StringUtil.isNotEmpty(meanArea)) {
			// A stored "0" becomes a hint, so the field is empty. If the area is "0", save then
			// stops with the area prompt until a value is typed; rent and floor price behave the
			// same way below.
			if ("0".equals(meanArea)) {
				areaEt.setHint("0");
			} else {
				areaEt.setText(meanArea);
			}
		}
		String rentPrice = houseType.getZujin();
		if (StringUtil.isNotEmpty(rentPrice)) {
			if ("0".equals(rentPrice)) {
				priceEt.setHint("0");
			} else {
				priceEt.setText(rentPrice);
			}
		}

		String floorPrice = houseType.getDijia();
		if (StringUtil.isNotEmpty(floorPrice)) {
			if ("0".equals(floorPrice)) {
				lowPriceEt.setHint("0");
			} else {
				lowPriceEt.setText(floorPrice);
			}
		}
		String availableTime = houseType.getKezuTime();
		if (StringUtil.isNotEmpty(availableTime)) {
			rentTimeTv.setText(availableTime);
			// Setting availableDate here lets save pass the date check without opening the picker.
			availableDate = availableTime;
		}
		// Codes "1" to "5" must match the ids built into payMethods in initData. The tag
		// is set because save reads payMethodId back from payMethodTv's tag. An unknown code
		// leaves the tag null, and save then asks for a pay method.
		String payMethod = houseType.getPayMethod();
		if (StringUtil.isNotEmpty(houseType.getPayMethod())) {
			switch (payMethod) {
				case "1":
					payMethodTv.setText("押一付一");
					payMethodTv.setTag("1");
					payMethodId = "1";
					break;
				case "2":
					payMethodTv.setText("押一付三");
					payMethodTv.setTag("2");
					payMethodId = "2";
					break;
				case "3":
					payMethodTv.setText("半年付");
					payMethodTv.setTag("3");
					payMethodId = "3";
					break;
				case "4":
					payMethodTv.setText("年付");
					payMethodTv.setTag("4");
					payMethodId = "4";
					break;
				case "5":
					payMethodTv.setText("押一付二");
					payMethodTv.setTag("5");
					payMethodId = "5";
					break;
			}
		}

		// Builds the address line from up to three area names and the room name. For example,
		// names "A", "B", empty and room "3" give "A B - 3间". The suffix "间" is left off only when
		// the room is named "公区".
		StringBuilder addressBuilder = Utils.getThreadSafeStringBuilder();
		if (StringUtil.isNotEmpty(houseType.getQuyuAName())) {
			addressBuilder.append(houseType.getQuyuAName());
		}
		if (StringUtil.isNotEmpty(houseType.getQuyuBName())) {
			addressBuilder.append(" ");
			addressBuilder.append(houseType.getQuyuBName());
		}
		if (StringUtil.isNotEmpty(houseType.getQuyuCName())) {
			addressBuilder.append(" ");
			addressBuilder.append(houseType.getQuyuCName());
		}
		String roomName = houseType.getFangjianName();
		if (StringUtil.isNotEmpty(roomName)) {
			addressBuilder.append(" - ");
			addressBuilder.append(roomName);

			if (!"公区".equals(roomName)) {
				addressBuilder.append("间");
			}
		}

		addressTv.setText(addressBuilder.toString());
	}

	@Override
	protected void initData() {
		// An empty tag means save sets orientationId to "" and asks for an orientation when the
		// room has none.
		orientationTv.setTag("");
		try {
			Intent intent = getIntent();
			// If reading the extras throws, the exception is ignored and houseType stays null, so
			// the else branch below only shows the network toast.
			houseType = intent.getParcelableExtra("housingItem");
			houseTypeCode = intent.getStringExtra("houseTypecode");
			isAddHouse = intent.getStringExtra("isAddHouse");
			if (StringUtil.isNotEmpty(isAddHouse) && "102".equals(isAddHouse)) {
				deleteIcon.setVisibility(View.VISIBLE);
				deleteIcon.setImageResource(R.drawable.delete_white);
			}else {
				deleteIcon.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
		// Builds the five fixed pay methods with ids "1" to "5". The list is appended to, so it
		// holds five entries only if this runs once.
		for (int j = 0; j < 5; j++) {
			DictionaryBean de = new DictionaryBean();
			switch (j) {

				case 0:
					de.setKey("押一付一");
					de.setId("1");
					payMethods.add(de);
					break;
				case 1:
					de.setKey("押一付三");
					de.setId("2");
					payMethods.add(de);
					break;
				case 2:
					de.setKey("半年付");
					de.setId("3");
					payMethods.add(de);
					break;
				case 3:
					de.setKey("年付");
					de.setId("4");
					payMethods.add(de);
					break;
				case 4:
					de.setKey("押一付二");
					de.setId("5");
					payMethods.add(de);
					break;
			}
		}


		// The three loads run asynchronously. fillViews does not need them, because it takes the
		// orientation text and id from the room itself.
		if (houseType != null && isNetworkAvailable()) {
			loadOrientations();
			loadHousingFeatures();
			fillViews();
			loadHouseTypes();
		} else {
			showToast("亲，当前网络环境欠佳，请稍后重试!");
		}
	}

	@Override
	protected void initOnClickListener() {
		backButton.setOnClickListener(this);
		nameRl.setOnClickListener(this);
		orientationRl.setOnClickListener(this);
		typeRl.setOnClickListener(this);
		rentTimeRl.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		payMethodRl.setOnClickListener(this);
		deleteIcon.setOnClickListener(this);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		addViewToParentLayout(View.inflate(this, R.layout.activity_edit_housing, null));
		bindViews();
	}

	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_tfour_back:
				finish();
				break;
			case R.id.hose_list_orentation_rl:
				if (orientationList == null || orientationList.size() == 0) {
					showToast("正在获取朝向");
					loadOrientations();
					return;
				}
				showDictionaryOptions(orientationList, orientationTv);
				break;
			case R.id.hose_list_name_rl:
				showTextEditor(nameTv);
				break;
			case R.id.can_rend_time_rl:
				showDatePicker(rentTimeTv.getText().toString(), rentTimeTv);
				break;
			case R.id.house_info_sure_bt:
				// Reads every value fresh from the views on each save, so the values of an earlier
				// failed attempt are replaced.
				houseName = nameTv.getText().toString();
				area = areaEt.getText().toString();
				rent = priceEt.getText().toString();
				lowPrice = lowPriceEt.getText().toString();
				orientationValue = orientationTv.getText().toString();

				typeValue = typeTv.getText().toString();
				// An empty typeId makes every save method skip the huxing override.
				typeId = typeTv.getTag() != null ? typeTv.getTag().toString() : "";
					if (payMethodTv.getTag()!=null){
						payMethodId = payMethodTv.getTag().toString();
					}else {
						payMethodId = "";
					}


				if (orientationTv.getTag() != null) {
					orientationId = orientationTv.getTag().toString();
				}
				// Reset before joining, so if no tag is selected, features stays null and no tese
				// is sent. For example, ids "a" and "b" give "a,b".
				features = null;
				for (String featureId : selectedFeatures) {//标签
					if (StringUtil.isEmpty(features)){
						features = featureId;
					}else {
						features += ","+featureId;
					}
				}
				Double priceDouble = 0d;
				Double lowDouble = 0d;
				// The rent and floor price are checked for emptiness and parsed before the other
				// fields, so these prompts come first.
				if (StringUtil.isEmpty(rent)){
					showToast("请输入出租价!");
					return;
				}

				 priceDouble = Double.valueOf(rent);

				if (StringUtil.isEmpty(lowPrice)){
					showToast("请输入底价!");
					return;
				}

				 lowDouble = Double.valueOf(lowPrice);


				// The checks run in a fixed order and only the first failing one shows a prompt.
				if (StringUtil.isEmpty(houseName)) {
					showToast("请输入房间名称!");
				} else if (StringUtil.isEmpty(orientationId)) {
					showToast("请选择房间朝向!");
				} else if (StringUtil.isEmpty(area)) {
					showToast("请输入房间面积!");
				}  else if (StringUtil.isEmpty(availableDate)) {
					showToast("请选择可租时间!");
				} else if (StringUtil.isEmpty(orientationValue)) {
					showToast("请选择朝向!");
				}  else if (StringUtil.isEmpty(payMethodId)) {
					showToast("请选择付款方式!");
				} else if (rent.contains("-")) {
					showToast("出租价不能为负数!");
				} else if (lowPrice.contains("-")) {
					showToast("底价不能为负数!");
				} else if(priceDouble<lowDouble){
					showToast("出租价不能低于底价!");
				}else {
					// "101" adds and "102" updates. An empty flag uses the type-based edit, and
					// any other value sends nothing.
					if (StringUtil.isNotEmpty(isAddHouse)) {
						if ("101".equals(isAddHouse)) {
							saveHousingDetails();
						} else if ("102".equals(isAddHouse)) {
							updateHousing();
						}
					} else {
						saveEditedHousing();
					}
				}
				break;
			case R.id.hose_list_type_rl:
				if (houseTypeList == null || houseTypeList.size() == 0) {
					showToast("正在获取户型");
					loadHouseTypes();
					return;
				}
				showDictionaryOptions(houseTypeList, typeTv);
				break;
			case R.id.hose_low_price_paymeath:
				if (payMethods==null&& payMethods.size()==0){
					return;
				}
				showDictionaryChoices(payMethods, payMethodTv);
				break;
			case R.id.iv_tfour_pad11:
				confirmDeleteHousing();
				break;
			default:
				break;

		}
	}

	// 选择朝向或户型
	public void showDictionaryOptions(List<DictionaryBean> dictionaries, final TextView textView) {
		// Each item sets the view's text to the entry key and its tag to the entry id; the save
		// click reads the id from that tag.
		final ActionSheet actionsheet = new ActionSheet(context);
		actionsheet.build();
		actionsheet.setCancelable(true);
		actionsheet.setCanceledOnTouchOutside(true);
		for (final DictionaryBean dictionary : dictionaries) {
			actionsheet.addSheetItem(dictionary.getKey(), ActionSheet.SheetItemColor.Green_up,
					new ActionSheet.OnSheetItemClickListener() {
						@Override
						public void onItemClick(int which) {
							textView.setText(dictionary.getKey());
							textView.setTag(dictionary.getId());
						}
					});
		}
		actionsheet.show();
	}

	// 输入框编辑
	private void showTextEditor(TextView textView) {
		// Opens with the current text; confirming writes the new value back to the view, and save
		// reads the room name from it.
		new InputDialog().showInputDialog(context, textView.getText().toString(), new InputDialog.InputListener() {
			@Override
			public void onConfirm(String value) {
				textView.setText(value);
			}

			@Override
			public void onCancel() {
			}
		});
	}

	// 选择可租时间
	private void showDatePicker(String date, final TextView textView) {
		Utils.closeInPut(this);
		com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String mCurrentTime = DateUtils.toFormatTime_yyyyMMdd(date);
				// A formatted date containing "1900" is ignored, so the view and availableDate
				// keep their earlier value.
				if (!mCurrentTime.contains("1900")) {
					textView.setText(mCurrentTime);
					textView.setTextColor(Color.BLACK);
					// availableDate, not the view text, is what save checks and sends.
					availableDate = mCurrentTime;
				}
			}
		});
		// Shows only year, month and day and hides the time columns, matching the date-only format
		// above.
		builder.setType(new boolean[]{true, true, true, false, false, false});
		builder.setTitleSize(16);
		builder.setSubCalSize(16);
		builder.setTitleText("选择时间");

		builder.isCenterLabel(false);
		builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
		builder.setCancelColor(ColorUtil.getColor(R.color.green_style));

		com.bigkoo.pickerview.TimePickerView pvTime = builder.build();

		pvTime.isLunarCalendar();
		// The picker always opens on today, not on the date already shown.
		pvTime.setDate(Calendar.getInstance());
		pvTime.show();
	}

	// 付款方式
	public void showDictionaryChoices(List<DictionaryBean> dictionaries, final TextView textView) {
		// Used for the pay method. It writes the key and id in the same way as
		// showDictionaryOptions, so payMethodTv's tag holds "1" to "5".
		final ActionSheet actionSheet = new ActionSheet(context);
		actionSheet.build();
		actionSheet.setCancelable(true);
		actionSheet.setCanceledOnTouchOutside(true);
		for (final DictionaryBean dictionary : dictionaries) {
			actionSheet.addSheetItem(dictionary.getKey(), ActionSheet.SheetItemColor.Green_up,
					new ActionSheet.OnSheetItemClickListener() {
						@Override
						public void onItemClick(int which) {
							textView.setText(dictionary.getKey());
							textView.setTag(dictionary.getId());
						}
					});
		}
		actionSheet.show();
	}

	/**
	 * 设置房源特色画面效果
	 */
	private void setupFeatureTags(final List<DictionaryBean> items) {
		// Each tag view shows the key of the entry at its position; no tag is preselected, so
		// features come only from this session's selection.
		tagLayout.setAdapter(new TagAdapter<DictionaryBean>(items) {
			@Override
			public View getView(FlowLayout parent, int position, DictionaryBean item) {
				TextView tv = (TextView) LayoutInflater.from(EditHousingActivity.this).inflate(R.layout.item_housing_feature, tagLayout, false);
				if (items != null) {
					String name = items.get(position).getKey();
					if (StringUtil.isNotEmpty(name)) {
						tv.setText(items.get(position).getKey());
					}
				}
				return tv;
			}
		});

		tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				TextView tv = (TextView) view.findViewById(R.id.item_iht_tese);
				// Swaps the text color between black and white to mark the tag; any other color is
				// left unchanged.
				if (tv.getCurrentTextColor() == Color.BLACK) {
					tv.setTextColor(Color.WHITE);
				} else if (tv.getCurrentTextColor() == Color.WHITE) {
					tv.setTextColor(Color.BLACK);
				}
				return true;
			}
		});

		tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {
				// The whole list is rebuilt from the selected positions, mapping each to its entry
				// id, so deselecting removes an id.
				selectedFeatures.clear();
				for (int p : selectPosSet) {
					selectedFeatures.add(items.get(p).getId());
				}
			}
		});
	}
}
