/*
 * Runs a form screen for filing a repair request (service type "1") or a cleaning request (type
 * "2") for one house, then posts it to the server. initView binds the views, initData reads the
 * service type and an optional house parcel from the intent, and initOnClickListener wires the
 * clicks. A house can instead come back from the search screen, which also starts a tenant lookup.
 * The selfApply flag switches between applicant fields and tenant fields, and refreshApplicantView
 * fills whichever set is shown. On submit the fields are checked in order and sent; on success an
 * EventBus event is posted and the screen closes.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.TenantInfoBean;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateStringGenerateUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddRepairCleaningActivity extends BaseActivity {
	/**
	 * 申请人姓名
	 */
	private EditText applicantNameEdit;
	/**
	 * 申请人电话
	 */
	private EditText applicantPhoneEdit;
	/**
	 * 租客手机号码
	 */
	private EditText tenantPhoneEdit;
	/**
	 * 语音输入
	 */
	private ImageView voiceFeedbackImage;
	/**
	 * 图片展示
	 */
	private PhotoHorizontalScrollView photoScrollView;
	/**
	 * 租客电话item
	 */
	private LinearLayout tenantPhoneItemLayout;
	/**
	 * 维修类型item
	 */
	private LinearLayout repairTypeLayout;
	/**
	 * 紧急程度item
	 */
	private LinearLayout degreeLayout;
	/**
	 * 租客姓名item
	 */
	private LinearLayout tenantNameItemLayout;
	/**
	 * 申请人姓名item
	 */
	private LinearLayout applicantNameItemLayout;
	/**
	 * 申请人电话item
	 */
	private LinearLayout applicantPhoneItemLayout;
	/**
	 * 维修位置item
	 */
	private LinearLayout repairSpaceLayout;
	/**
	 * 维修位置: 公共区域
	 */
	private TextView publicAreaText;
	/**
	 * 维修位置: 房间
	 */
	private TextView roomText;
	/**
	 * 选定的房源類
	 */
	private HouseType houseType;
	/**
	 * 日期集合
	 */
	private List<String> timeDateList;
	/**
	 * 时间段集合
	 */
	private List<String> timeSlotList;

	private RelativeLayout searchLayout;// 搜索布局
	private TextView addressText;// 搜索框
	private TextView appointmentTimeText;// 预约时间
	private TextView commonlyButton;// 一般
	private TextView repairTypeText;
	private TextView urgentButton;// 紧急
	private ImageView timeImage;
	private ImageView selfApplyCheckImage;
	private LinearLayout selfApplyLayout;// 管家代为申请
	private ImageView tenantCheckImage;
	private LinearLayout tenantLayout;// 租客亲自申请
	private EditText feedbackEdit;// 填写服务内空
	private EditText tenantNameEdit;// 填写租客姓名

	/**
	 * Sent as "houseId" on submit and in the tenant lookup; it comes from the house parcel or the
	 * search result, and submitRepair refuses to send while it is empty.
	 */
	private String houseId = "";
	/**
	 * 外部传入房源的标识：1，已传入房源；空，未传入
	 */
	private String houseTypeFlag = "";
	/**
	 * Built in initData by joining the three area names of the passed house with no separator.
	 */
	private String houseAddress = "";
	/**
	 * 申请时，选定的预约的日期段 String类型
	 */
	private String expectTimeSlot = "";
	/**
	 * 申请时，选定的预约的时间段 String类型
	 */
	private String expectTime = "";
	/**
	 * 申请时，选定的租客姓名
	 */
	private String tenantNameExtra = "";
	/**
	 * 申请时，选定的租客电话
	 */
	private String tenantPhoneExtra = "";
	/**
	 * 申请类型:1,维修；2，保洁
	 */
	private String bjWxBjType = "";
	/**
	 * 1：紧急，2：一般
	 */
	private String degree = "2";

	/**
	 * Filled by nothing shown here and read by nothing shown here.
	 */
	private Map<String, String> houseAddressMap = new LinkedHashMap<String, String>();

	private boolean selfApply = false;// 是否是管家申请:true，是；false，不是

	private List<DictionaryBean> repairTypeList = new ArrayList<DictionaryBean>();
	/**
	 * Starts equal to the value the public-area button sets, so a repair sent without tapping
	 * either zone button is sent as public area.
	 */
	private String repairZone = ("公共区域");
	/**
	 * Nickname and phone from the tenant lookup; refreshApplicantView writes them over the tenant
	 * fields whenever they are non-empty, even over text the user typed.
	 */
	private String tenantNameFromInfo = "";
	private String tenantPhoneFromInfo = "";

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 110 matches the startActivityForResult call for the search screen in onClick.
		if (requestCode == 110) {// 搜索
			try {
				if (data!=null){
				    // Each extra is copied only when non-empty, so a result that lacks one keeps
				    // the value held before.
				    if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))){
				        houseId = data.getStringExtra("houseId");
                    }
                    if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))){
                        addressText.setText(data.getStringExtra("houseAddress"));
                    }
                    if (StringUtil.isNotEmpty(data.getStringExtra("zukeName"))){
                        tenantNameExtra = data.getStringExtra("zukeName");
                    }
                    if (StringUtil.isNotEmpty(data.getStringExtra("zukePhone"))){
                        tenantPhoneExtra = data.getStringExtra("zukePhone");
                    }
                    // houseId is assigned above before this call, and loadTenantInfo reads that
                    // field, so this step has to stay after the houseId copy.
                    if (StringUtil.isNotEmpty(data.getStringExtra("parentHouseId"))){
                        loadTenantInfo(data.getStringExtra("parentHouseId"));
                    }
				}
			} catch (Exception e) {
				showToast("搜索异常,请重新输入!");
			}
		} else if (requestCode == 0) {
			// Request code 0 is the one passed to AlbumUtils in initOnClickListener; resultCode
			// and data are handed on to AlbumUtils, and the photos it returns are added to the
			// strip.
			photoScrollView.addPhotos(AlbumUtils.getUriList(resultCode, data));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_tfour_back:
			goBack();
			break;
		case R.id.rl_aarc_ssbuju:// 搜索
			Intent intent_search = new Intent();
			intent_search.setClass(context, SearchActivity.class);
			Bundle bundle_search = new Bundle();
			// The result comes back to onActivityResult under request 110.
			bundle_search.putInt("chooseMap", 110);
			bundle_search.putString("isType", "4");
			intent_search.putExtras(bundle_search);
			startActivityForResult(intent_search, 110);
			break;
		case R.id.ll_aarc_gc:// 管家代为申请
			// The two check images act as a radio pair: each click sets one selected and the other
			// not, then shows the matching name and phone rows.
			selfApplyCheckImage.setImageResource(R.drawable.xuanzhong);
			tenantCheckImage.setImageResource(R.drawable.noxuanzhong);
			selfApply = true;
			refreshApplicantView();
			break;
		case R.id.ll_aarc_zk:// 租客亲自申请
			selfApplyCheckImage.setImageResource(R.drawable.noxuanzhong);
			tenantCheckImage.setImageResource(R.drawable.xuanzhong);
			selfApply = false;
			refreshApplicantView();
			break;
		case R.id.tv_aarc_yytime:// 预约时间
			showTimePicker();
			break;
		case R.id.tv_aapc_commonly:// 一般
			commonlyButton.setTextColor(ColorUtil.getColor(R.color.white));
			commonlyButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
			urgentButton.setTextColor(ColorUtil.getColor(R.color.green_up));
			urgentButton.setBackgroundResource(R.drawable.background_button_rightup_green);
			// Degree "1" means urgent and "2" means normal. Each button swaps the colours and
			// backgrounds of both buttons so only one looks selected.
			degree = "2";
			break;
		case R.id.tv_aapc_urgent:// 紧急
			commonlyButton.setTextColor(ColorUtil.getColor(R.color.green_up));
			commonlyButton.setBackgroundResource(R.drawable.background_button_leftup_green);
			urgentButton.setTextColor(ColorUtil.getColor(R.color.white));
			urgentButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
			degree = "1";
			break;
		case R.id.tv_repair_public_area:// 公共区域
			publicAreaText.setTextColor(ColorUtil.getColor(R.color.white));
			publicAreaText.setBackgroundResource(R.drawable.background_button_leftdown_green);
			roomText.setTextColor(ColorUtil.getColor(R.color.green_up));
			roomText.setBackgroundResource(R.drawable.background_button_rightup_green);
			repairZone = "公共区域";
			break;
		case R.id.tv_repair_room:// 房间
			publicAreaText.setTextColor(ColorUtil.getColor(R.color.green_up));
			publicAreaText.setBackgroundResource(R.drawable.background_button_leftup_green);
			roomText.setTextColor(ColorUtil.getColor(R.color.white));
			roomText.setBackgroundResource(R.drawable.background_button_rightdown_green);
			repairZone = "房间";
			break;
		case R.id.ll_aarc_repairtype:// 维修类型
			// When the list is still empty this starts a fresh load and shows no picker, so the
			// user has to tap again after the reply comes in.
			if (repairTypeList == null || repairTypeList.size() == 0) {
				showToast("正在获取维修类型!");
				loadRepairTypes();
			} else {
				showRepairTypePicker(repairTypeList, repairTypeText);
			}

			break;
		case R.id.iv_aarc_fkyuyin:// 语音输入
			// The helper gets the feedback field, so speech input goes into the service content
			// that submitRepair sends.
			new SpeechInputHelper(this, feedbackEdit);
			break;
		case R.id.tv_aarc_submit:// 提交
			 if (!photoScrollView.hasNoPhotos()) {
				 showToast("图片正在上传");
			 } else if (isNetworkAvailable()) {
				 submitRepair(photoScrollView.getPhotos());
			 }
			break;
		default:
			break;
		}
	}

	// 退出返回上一页的功能
	private void goBack() {
		finish();
	}

	/**
	 * Returns five fixed two-hour slots from 9:00 to 19:00, in order; the picker's second column
	 * uses their indexes, so index 0 is "9:00-11:00".
	 */
	private List<String> getTimeSlots() {
		List<String> timeSlotList = new ArrayList<String>();
		timeSlotList.add("9:00-11:00");
		timeSlotList.add("11:00-13:00");
		timeSlotList.add("13:00-15:00");
		timeSlotList.add("15:00-17:00");
		timeSlotList.add("17:00-19:00");
		return timeSlotList;
	}

	/**
	 * Shows the applicant rows or the tenant rows according to selfApply and pre-fills only those
	 * fields that are still empty, so text the user typed survives a toggle. Applicant fields come
	 * from the current user's nickname and phone; tenant fields come from the passed house when
	 * houseTypeFlag is "1", otherwise from the search extras. If a source is empty, the field is
	 * cleared and given a hint.
	 */
	private void refreshApplicantView() {
		if (selfApply) {
			applicantNameItemLayout.setVisibility(View.VISIBLE);
			applicantPhoneItemLayout.setVisibility(View.VISIBLE);
			tenantNameItemLayout.setVisibility(View.GONE);
			tenantPhoneItemLayout.setVisibility(View.GONE);
			User user = BaseApplication.getCurrentUser();
            if (applicantNameEdit.getText()!=null && StringUtil.isNotEmpty(applicantNameEdit.getText().toString())){

            }else {
                if (user != null && StringUtil.isNotEmpty(user.getNickName())) {
                    applicantNameEdit.setText(user.getNickName());
                } else {
                    applicantNameEdit.setHint("填写申请人姓名");
                }
            }
            if (applicantPhoneEdit.getText()!=null&&StringUtil.isNotEmpty(applicantPhoneEdit.getText().toString())){

            }else {
                if (user != null && StringUtil.isNotEmpty(user.getPhone())) {
                    applicantPhoneEdit.setText(user.getPhone());
                } else {
                    applicantPhoneEdit.setHint("填写电话");
                }
            }
		} else {
			applicantNameItemLayout.setVisibility(View.GONE);
			applicantPhoneItemLayout.setVisibility(View.GONE);
			tenantNameItemLayout.setVisibility(View.VISIBLE);
			tenantPhoneItemLayout.setVisibility(View.VISIBLE);
			if (houseType != null && "1".equals(houseTypeFlag)) {
                if (tenantNameEdit.getText()!=null&&StringUtil.isNotEmpty(tenantNameEdit.getText().toString())){

                }else {
                    if (StringUtil.isNotEmpty(houseType.getZukeName())) {
                        tenantNameEdit.setText(houseType.getZukeName());
                    } else {
                        tenantNameEdit.setText("");
                        tenantNameEdit.setHint("填写租客姓名");
                    }
                }
                if (tenantPhoneEdit.getText()!=null&&StringUtil.isNotEmpty(tenantPhoneEdit.getText().toString())){

                }else {
                    if (StringUtil.isNotEmpty(houseType.getZukePhone())) {
                        tenantPhoneEdit.setText(houseType.getZukePhone());
                    } else {
                        tenantPhoneEdit.setText("");
                        tenantPhoneEdit.setHint("填写租客电话");
                    }
                }
			} else {
                if (tenantNameEdit.getText()!=null&&StringUtil.isNotEmpty(tenantNameEdit.getText().toString())){

                }else {
                    if (StringUtil.isNotEmpty(tenantNameExtra)) {
                        tenantNameEdit.setText(tenantNameExtra);
                    } else {
                        tenantNameEdit.setText("");
                        tenantNameEdit.setHint("填写租客姓名");
                    }
                }
                if (tenantPhoneEdit.getText()!=null&&StringUtil.isNotEmpty(tenantPhoneEdit.getText().toString())){

                }else {
                    if (StringUtil.isNotEmpty(tenantPhoneExtra)) {
                        tenantPhoneEdit.setText(tenantPhoneExtra);
                    } else {
                        tenantPhoneEdit.setText("");
                        tenantPhoneEdit.setHint("填写租客电话");
                    }
                }
			}
			// 只在查询到租客信息时覆盖
			if (StringUtil.isNotEmpty(tenantNameFromInfo)) {
				tenantNameEdit.setText(tenantNameFromInfo);
			}
			if (StringUtil.isNotEmpty(tenantPhoneFromInfo)) {
				tenantPhoneEdit.setText(tenantPhoneFromInfo);
			}
		}
	}

	// 时间选择器
	private void showTimePicker() {
		// Hides the soft keyboard first so it does not cover the picker.
		Utils.closeInPut(this);

		OptionsPickerView pvOptions = new OptionsPickerView.Builder(
				this, new OptionsPickerView.OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int options1, int options2, int options3, View v) {
						// options1 indexes the date list and options2 the slot list. The date goes
						// to expectTimeSlot and the slot goes to expectTime, and submitRepair
						// sends them under different keys.
						expectTimeSlot = timeDateList.get(options1);
						expectTime = timeSlotList.get(options2);
						appointmentTimeText.setText(expectTimeSlot + " " + expectTime);
						timeImage.setVisibility(View.GONE);
					}
				}).build();
		// Both lists are built only in initData for service types "1" and "2"; the third column is
		// unused.
		pvOptions.setPicker(timeDateList, timeSlotList, null);
		// Opens on the first generated date and the "9:00-11:00" slot.
		pvOptions.setSelectOptions(0, 0);
		pvOptions.show();
	}

	/**
	 * Asks the dictionary endpoint for the maintenance-type entries and keeps them for the
	 * repair-type picker. The reply is parsed by fastjson using the Gson TypeToken type.
	 */
	public void loadRepairTypes() {
		String mark = DictionaryType.MAINTENANCE_TYPE.getValue();
		String url = ApiUrls.DICTIONARY_LIST;
		JSONObject params = new JSONObject();
		try {
			params.put("mark", mark);
			LogUtil.e("TAG------", "获取费用类型URL：" + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AbHttpManager.getInstance().post(this, url, params, false,
				new HttpCallback() {

					@Override
					public void onSuccess(String response) {
						// Stops here once the activity is finishing, so a late reply does not
						// touch a closed screen.
						if (isFinishing()) return;
						LogUtil.e("TAG------", "获取费用类型返回：" + response);
						try {
							ResultArray<DictionaryBean> resultArray = JSON
									.parseObject(
											response,
											new TypeToken<ResultArray<DictionaryBean>>() {
											}
													.getType());
							List<DictionaryBean> results = resultArray
									.getResultList();
							// The list is replaced only when the server returns entries. Parse
							// errors and failures are ignored, so an earlier list stays in place.
							if (results != null) {
								repairTypeList = results;
							}
						} catch (Exception ex) {
						}
					}

					@Override
					public void onFailure(String msg) {

					}
				});

	}

	/**
	 * Reads the service type and the optional house from the intent. It then shows the matching
	 * title and fields and fills the applicant area. It expects the views from initView to
	 * be bound already.
	 */
	@Override
	protected void initData() {
		try {
            Intent intent = getIntent();
			bjWxBjType = intent.getStringExtra("isBjWxBj");
            if (intent.getParcelableExtra("housItem")!= null) {
                houseTypeFlag = "1";
                houseType = (HouseType) intent.getParcelableExtra("housItem");
                if (houseType != null) {
                    houseAddress = houseType.getQuyuAName() + houseType.getQuyuBName() + houseType.getQuyuCName();
                    houseId = houseType.getId();
                }
                addressText.setText(houseAddress);
            } else {
                houseTypeFlag = "";
            }
		} catch (Exception e) {
			showToast("用户没有可用数据");
		}
		// A non-empty type other than "1" or "2" matches neither branch. The title then stays as
		// set earlier, and the time lists are not built.
		if (StringUtil.isNotEmpty(bjWxBjType)){
			if (bjWxBjType.equals("1")) {// 维修
				titleName.setText("申请维修");
				degreeLayout.setVisibility(View.VISIBLE);
				repairTypeLayout.setVisibility(View.VISIBLE);
				repairSpaceLayout.setVisibility(View.VISIBLE);
				loadRepairTypes();
				// Both service types build the same date list and the same five slots for the
				// appointment picker.
				timeDateList = DateStringGenerateUtil.generateDateString(null, null);
				timeSlotList = getTimeSlots();
			} else if (bjWxBjType.equals("2")){// 保洁
				titleName.setText("申请保洁");
				degreeLayout.setVisibility(View.GONE);
				repairTypeLayout.setVisibility(View.GONE);
				repairSpaceLayout.setVisibility(View.GONE);
				timeDateList = DateStringGenerateUtil.generateDateString(null, null);
				timeSlotList = getTimeSlots();
			}
		} else {
			titleName.setText("申请服务");
		}
		refreshApplicantView();
	}

	@Override
	protected void initOnClickListener() {
		backButton.setOnClickListener(this);
		appointmentTimeText.setOnClickListener(this);
		// The search row is made clickable only while no house parcel has been read, so a
		// passed-in house cannot be swapped through search.
		if (houseType == null) {
			searchLayout.setOnClickListener(this);
		}
		selfApplyLayout.setOnClickListener(this);// 管家代为申请
		tenantLayout.setOnClickListener(this);// 租客亲自申请
		voiceFeedbackImage.setOnClickListener(this);
		commonlyButton.setOnClickListener(this);
		urgentButton.setOnClickListener(this);
		roomText.setOnClickListener(this);
		publicAreaText.setOnClickListener(this);
		repairTypeLayout.setOnClickListener(this);
		findViewById(R.id.tv_aarc_submit).setOnClickListener(this);// 提交
		photoScrollView.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()){
                    // Request code 0 sends the picked photos back to the onActivityResult branch
                    // for code 0.
                    AlbumUtils.builder().start(AddRepairCleaningActivity.this, 0);
                }
            }
        });
	}

    @Override
	protected void onViewInitialized() {
        // Sets the default title; initData replaces it once the service type is known.
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
		titleName.setText("申请服务");
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The form layout is inflated into the base activity's parent layout before any
		// findViewById below, because every lookup expects these views to exist.
		addViewToParentLayout(View.inflate(this, R.layout.activity_add_repaircleaning,
				null));

		searchLayout = (RelativeLayout) findViewById(R.id.rl_aarc_ssbuju);
		addressText = (TextView) findViewById(R.id.tv_aarc_search);
		selfApplyCheckImage = (ImageView) findViewById(R.id.iv_aarc_gc);
		selfApplyLayout = (LinearLayout) findViewById(R.id.ll_aarc_gc);
		tenantCheckImage = (ImageView) findViewById(R.id.iv_aarc_zk);
		tenantLayout = (LinearLayout) findViewById(R.id.ll_aarc_zk);
		applicantNameItemLayout = (LinearLayout) findViewById(R.id.ll_aarc_sqnameitem);
		applicantNameEdit = (EditText) findViewById(R.id.et_aarc_sqr_name);
		applicantPhoneItemLayout = (LinearLayout) findViewById(R.id.ll_aarc_sqphoneitem);
		applicantPhoneEdit = (EditText) findViewById(R.id.et_aarc_sqr_phone);
        tenantNameEdit = (EditText) findViewById(R.id.et_aarc_zkname);
        tenantNameItemLayout = (LinearLayout) findViewById(R.id.ll_aarc_zknameitem);
		tenantPhoneEdit = (EditText) findViewById(R.id.et_aarc_zkphone);
		tenantPhoneItemLayout = (LinearLayout) findViewById(R.id.ll_aarc_zkphoneitem);
		appointmentTimeText = (TextView) findViewById(R.id.tv_aarc_yytime);
		timeImage = (ImageView) findViewById(R.id.iv_aarc_timeImage);
		degreeLayout = (LinearLayout) findViewById(R.id.ll_aarc_degree);
		commonlyButton = (TextView) findViewById(R.id.tv_aapc_commonly);
		urgentButton = (TextView) findViewById(R.id.tv_aapc_urgent);
		repairSpaceLayout = (LinearLayout) findViewById(R.id.ll_repair_space);
		publicAreaText = (TextView) findViewById(R.id.tv_repair_public_area);
		roomText = (TextView) findViewById(R.id.tv_repair_room);
		repairTypeLayout = (LinearLayout) findViewById(R.id.ll_aarc_repairtype);
		repairTypeText = (TextView) findViewById(R.id.tv_aarc_repairtype);
		feedbackEdit = (EditText) findViewById(R.id.et_aarc_fankui);
		voiceFeedbackImage = (ImageView) findViewById(R.id.iv_aarc_fkyuyin);
		photoScrollView = (PhotoHorizontalScrollView) findViewById(R.id.hsv_aarc_showphoto);
		// The initial state is tenant applying: the tenant image is checked and selfApply is
		// false, so the tenant rows are visible and the applicant rows are hidden.
		selfApplyCheckImage.setImageResource(R.drawable.noxuanzhong);
		tenantCheckImage.setImageResource(R.drawable.xuanzhong);
		if (selfApply){
			applicantNameItemLayout.setVisibility(View.VISIBLE);
			applicantPhoneItemLayout.setVisibility(View.VISIBLE);
			tenantNameItemLayout.setVisibility(View.GONE);
			tenantPhoneItemLayout.setVisibility(View.GONE);
		} else {
			applicantNameItemLayout.setVisibility(View.GONE);
			applicantPhoneItemLayout.setVisibility(View.GONE);
			tenantNameItemLayout.setVisibility(View.VISIBLE);
			tenantPhoneItemLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the request body and posts it. Checks run in a fixed order: service type, house,
	 * appointment date, then name and phone for the shown mode. The first empty value shows a
	 * toast and returns before anything is sent.
	 */
	private void submitRepair(List<PicUrl> photos){
		String url = "";
		if (StringUtil.isNotEmpty(bjWxBjType)){
			if (bjWxBjType.equals("1")){// 维修
				url = ApiUrls.ADD_REPAIR;
			} else if (bjWxBjType.equals("2")){// 保洁
				url = ApiUrls.ADD_CLEANING;
			}
		} else {
			showToast("您准备申请什么服务呢?");
			return;
		}
		JSONObject params = new JSONObject();
		try {
			if (StringUtil.isNotEmpty(houseId)){
				params.put("houseId", houseId);
				// The repair type ID is the tag that showRepairTypePicker puts on the text view.
				// It is sent only after a type has been picked, so it is omitted when no type was
				// chosen.
				if (repairTypeText != null) {
					if (repairTypeText.getTag() != null){
						params.put("repairTypeId", repairTypeText.getTag());// 维修类型ID
					}
				}
			} else {
				showToast("请重新选择房源地址");
				return;
			}
			if (StringUtil.isNotEmpty(expectTimeSlot)){
				// Only the date part of the appointment goes here; the slot is added further down
				// under a key that depends on the service type.
				params.put("expectCompletionTime", expectTimeSlot);
			} else {
				showToast("请重新选择预约时间");
				return;
			}
			if (feedbackEdit.getText() != null){
				params.put("repairServiceContent", feedbackEdit.getText().toString());
			}
			if (selfApply){// 申请人
                if (applicantNameEdit.getText()!=null&&StringUtil.isNotEmpty(applicantNameEdit.getText().toString())){
                    params.put("customer", applicantNameEdit.getText().toString());
                } else {
                    showToast("请填写申请人姓名");
                    return;
                }
                if (applicantPhoneEdit.getText()!=null&&StringUtil.isNotEmpty(applicantPhoneEdit.getText().toString())){
                    params.put("customerCalls", applicantPhoneEdit.getText().toString());
                } else {
                    showToast("请填写联系电话");
                    return;
                }
                // "type" records who is applying: "1" when the steward applies on the tenant's
                // behalf, "2" when the tenant applies.
                params.put("type", "1");
			} else {
                if (tenantNameEdit.getText()!=null&&StringUtil.isNotEmpty(tenantNameEdit.getText().toString())){
                    params.put("customer", tenantNameEdit.getText().toString());
                } else {
                    showToast("请填写租客姓名");
                    return;
                }
                if (tenantPhoneEdit.getText()!=null&&StringUtil.isNotEmpty(tenantPhoneEdit.getText().toString())){
                    params.put("customerCalls", tenantPhoneEdit.getText().toString());
                } else {
                    showToast("请填写租客电话");
                    return;
                }
                params.put("type", "2");
			}
            // Degree is sent for both services; for cleaning, where the degree row is hidden, it
            // keeps the default "2".
            params.put("degree", degree);
			if (bjWxBjType.equals("1")) {// 维修
				params.put("repairZone", repairZone);// 维修位置
                params.put("repairTime", expectTime);
			} else if (bjWxBjType.equals("2")) {// 保洁
                params.put("cleanTimeSlot", expectTime);
			}

			params.put("picList", photos);
			params.put("status", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AbHttpManager.getInstance().post(this, url, params, true,
				new HttpCallback() {
					@Override
					public void onSuccess(String response) {
						if (isFinishing()) return;
						// A reply is treated as accepted only when status.code is "200"; any other
						// non-empty code shows the server's msg and keeps the form open.
						JSONObject status = JSON
								.parseObject(response)
								.getJSONObject("status");
						String code = status.getString("code");
						if (StringUtil.isNotEmpty(code)){
							if (code.equals("200")) {
								showToast("提交成功!");
								// When a house was passed in, one event is posted whatever the
								// service type. Otherwise the event depends on the type, so the
								// matching list screen can refresh.
								if (StringUtil.isNotEmpty(houseTypeFlag)){
									EventBus.getDefault().post(new CommonEvent("houseRepaicCleaningDetailsInfo"));
								} else if (StringUtil.isNotEmpty(bjWxBjType)){
									if (bjWxBjType.equals("1")) {// 维修
										EventBus.getDefault().post(new CommonEvent("rentRepaiInfo"));
									} else if (bjWxBjType.equals("2")){// 保洁
										EventBus.getDefault().post(new CommonEvent("rentCleaningInfo"));
									}
								}
								goBack();
							} else {
								showToast(status.getString("msg"));
							}
						}
					}

					@Override
					public void onFailure(String msg) {

					}
				});
	}

	@Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
		// Any key that reaches this handler closes the screen without saving.
		goBack();
	}

	// 维修类型选择器
	public void showRepairTypePicker(List<DictionaryBean> list,
			final TextView textView) {
		ActionSheet actionSheet = new ActionSheet(this);
		actionSheet.build();
		actionSheet.setCancelable(true);
		actionSheet.setCanceledOnTouchOutside(true);
		for (final DictionaryBean d : list) {
			actionSheet.addItem(d.getKey(), ActionSheet.SheetItemColor.Green_up,
					new ActionSheet.OnSheetItemClickListener() {
						@Override
						public void onItemClick(int which) {
							textView.setText(d.getKey());
							textView.setTag(d.getId());
						}
					});
		}
		actionSheet.show();
	}

	/**
	 * 租客信息
	 *
	 * @param parentHouseId
	 */
	private void loadTenantInfo(String parentHouseId) {
		// Looks up the tenant for the current houseId together with the given parent house ID. The
		// nickname and phone are stored in the FromInfo fields.
		String url = ApiUrls.TENANT_INFO;
		JSONObject params = new JSONObject();
		params.put("houseId", houseId);
		params.put("parentHouseId", parentHouseId);

		AbHttpManager.getInstance().post(this, url, params, false,
				new HttpCallback() {

					@Override
					public void onSuccess(String response) {
						if (isFinishing()) return;
						LogUtil.e("TAG------", "获取费用类型返回：" + response);
						Gson gson = new Gson();
						TenantInfoBean tenantInfoBean = gson.fromJson(response, TenantInfoBean.class);
						if (tenantInfoBean != null && tenantInfoBean.getResult() != null) {
							tenantNameFromInfo = tenantInfoBean.getResult().getNickname();
							tenantPhoneFromInfo = tenantInfoBean.getResult().getPhone();
						}
						// Refreshes even when no result came back. If the steward mode is showing,
						// the stored values are written into the tenant fields on the next switch
						// to tenant mode.
						refreshApplicantView();
					}

					@Override
					public void onFailure(String msg) {

					}
				});
	}

}
