/*
 * Binds a meter to a house or room for a meter type passed in the launching intent. The brand
 * picker puts a tag ("1", "2" or "0") on brandText and calls showStep, which swaps in the matching
 * group of inputs. save() validates those inputs, and submitMeter() posts them to the endpoint
 * chosen by the same tag. For tag "1", checkPermissionBinding and loginBrandAccount fetch and use
 * a stored id/secret pair, and ChangePermissionsActivity is opened to enter or change that pair.
 * The caller gets result 2013 after a successful bind and 2014 when the user backs out.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.EditTextUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.dialog.ActionSheet;

public class BoundMeterActivity extends BaseActivity {
	private LinearLayout brandLayout;
	private TextView brandText;
	private RelativeLayout brandNameLayout;
	private EditText brandNameInput;
	private LinearLayout zeroLayout;
	private EditText meterNoInput;
	private LinearLayout countTypeLayout;
	private TextView countTypeText;
	private EditText priceInput;
	private TextView unitText;
	private LinearLayout layoutOne;
	private TextView meterNumLabel;
	private EditText meterNumInput;
	private LinearLayout layoutTwo;
	private EditText cellNoInput, houseNoInput;
	private LinearLayout changePermissionLayout;
	private TextView bindStateText;
	private TextView changePermissionText;
	private Button saveButton;

	/**
	 * Credential pair for the tag "1" brand. Both stay empty until checkPermissionBinding gets a
	 * successful reply, and both are passed as extras to ChangePermissionsActivity.
	 */
	private String permissionId = "";
	private String permissionKey = "";
	/**
	 * When true, an unbound or failed reply in checkPermissionBinding opens
	 * ChangePermissionsActivity. It is set by the change-permission click and by a successful
	 * login in loginBrandAccount.
	 */
	private boolean needChangePermission;

	/**
	 * Meter type code from the intent extra "type": 10 water, 20 hot water, 30 gas, 40
	 * electricity, 50 reclaimed water. The code picks the labels, the unit, the validation path
	 * and the request body.
	 */
	private String meterType = "";
	private String meterTypeName = "";
	private String meterCode;
	private String communityNo;
	private String roomNo;
	private String brand;
	private String meterNo;
	private String countType;
	private String price;
	/**
	 * Target ids from the intent. parentId is sent as house_id (parentHouseId for custom meters)
	 * and houseId as room_id (houseId for custom meters), each only when StringUtil reports it
	 * non-empty.
	 */
	private String parentId = "";
	private String houseId = "";
	/**
	 * Step whose input group is visible: 1 is the brand-account fields, 2 the community/room
	 * fields, 3 the custom meter fields, and 0 means no brand has been picked yet.
	 */
	private int currentStep = 0;

	/**
	 * Shows the new step's group and the save button, then hides the previous group unless it is
	 * the same step. Example: going from step 1 to step 3 shows zeroLayout and brandNameLayout,
	 * then hides layoutOne and changePermissionLayout. From the initial step 0, hideStep matches
	 * no branch and hides nothing.
	 */
	private void showStep(int step) {
		if (step == 1) {
			layoutOne.setVisibility(View.VISIBLE);
			changePermissionLayout.setVisibility(View.VISIBLE);
		} else if (step == 2) {
			layoutTwo.setVisibility(View.VISIBLE);
		} else if (step == 3) {
			zeroLayout.setVisibility(View.VISIBLE);
			brandNameLayout.setVisibility(View.VISIBLE);
		}
		saveButton.setVisibility(View.VISIBLE);
		if (currentStep != step) {
			hideStep(currentStep);
		}
		currentStep = step;
	}

	private void hideStep(int step) {
		if (step == 1) {
			layoutOne.setVisibility(View.GONE);
			changePermissionLayout.setVisibility(View.GONE);
		} else if (step == 2) {
			layoutTwo.setVisibility(View.GONE);
		} else if (step == 3) {
			zeroLayout.setVisibility(View.GONE);
			brandNameLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_bdm_brand:
			showBrandPicker(new String[] { "丁盯" }, new String[] { "1" }, brandText);
			break;
		case R.id.ll_bdm_countType:
			showCountTypePicker(new String[] { "余数", "底数", "金额" }, new String[] { "1", "2", "3" }, countTypeText);
			break;
		case R.id.bt_bdm_save:
			save();
			break;
		case R.id.iv_tfour_back:
			goBack();
			break;
		// With no stored credential pair, the screen first asks the server, and the flag makes an
		// unbound or failed reply open the entry screen. With a pair stored, the change screen
		// opens prefilled.
		case R.id.tv_bdm_change_p:
			if (StringUtil.isEmpty(permissionId) || StringUtil.isEmpty(permissionKey)) {
				needChangePermission = true;
				checkPermissionBinding();
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("permissionsKey", permissionKey);
				bundle.putString("permissionsId", permissionId);
				startActivity(new Intent(context, ChangePermissionsActivity.class).putExtras(bundle));
			}
			break;
		}
	}

	/**
	 * Validation is keyed on the brand tag. Each branch reads its own inputs into the fields that
	 * submitMeter later sends, and it stops at the first empty value with a toast.
	 */
	private void save() {
		if ("1".equals(brandText.getTag())) {
			// For water meters, a credential stored by checkPermissionBinding is required before
			// the meter code is read.
			if ("10".equals(meterType)) {
				if (StringUtil.isNotEmpty(permissionId) || StringUtil.isNotEmpty(permissionKey)) {
					// 丁盯
					meterCode = meterNumInput.getText().toString().trim();
					if (StringUtil.isEmpty(meterCode)) {
						showToast("请填写水表编码!");
					} else {
						submitMeter();
					}
				} else {
					showToast("请先绑定授权账号!");
				}
			} else if ("40".equals(meterType)) {
				if (StringUtil.isEmpty(meterNumInput.getText().toString().trim())) {
					showToast("请填写房源名称!");
				}
			}
		} else if ("2".equals(brandText.getTag())) {
			communityNo = cellNoInput.getText().toString().trim();
			roomNo = houseNoInput.getText().toString().trim();
			if (StringUtil.isEmpty(communityNo)) {
				showToast("请填写小区编号!");
			} else if (StringUtil.isEmpty(roomNo)) {
				showToast("请填写房间号!");
			} else {
				submitMeter();
			}
		} else if ("0".equals(brandText.getTag())) {
			brand = brandNameInput.getText().toString().trim();
			meterNo = meterNoInput.getText().toString().trim();
			// countType keeps its previous value until a calculation method has been picked in
			// showCountTypePicker.
			if (countTypeText.getTag() != null) {
				countType = countTypeText.getTag().toString();
			}
			price = priceInput.getText().toString().trim();
			if (StringUtil.isEmpty(brand)) {
				showToast("请填写" + meterTypeName + "品牌名称!");
			} else if (StringUtil.isEmpty(meterNo)) {
				showToast("请填写表号!");
			} else if (StringUtil.isEmpty(countType)) {
				showToast("请选择计算方式!");
			} else if (StringUtil.isEmpty(price)) {
				showToast("请填写单价!");
			} else {
				submitMeter();
			}
		}
	}

	/**
	 * Result 2014 tells the caller nothing was bound. Both the back icon and handleKeyDown end up
	 * here.
	 */
	private void goBack() {
		setResult(2014, getIntent());
		finish();
	}

	/**
	 * 查看授权账号是否绑定
	 */
	private void checkPermissionBinding() {
		// Asks the server whether the current user, identified by phone with type "2", has a brand
		// account bound.
		String url = ApiUrls.CHECK_AUTH_ACCOUNT_URL;
		JSONObject ob = new JSONObject();
		try {
			User user = BaseApplication.getCurrentUser();
			if (user != null) {
				if (StringUtil.isNotEmpty(user.getPhone())) {
					ob.put("phone", user.getPhone());
				}
			}
			ob.put("type", "2");
			LogUtil.e("TAG------", "查看是否绑定公司URL：" + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AbHttpManager.getInstance().post(this, url, ob, true, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				// The reply may arrive after the activity has begun finishing, so view updates and
				// startActivity are skipped then.
				if (isFinishing()) {
					return;
				}
				try {
					LogUtil.e("TAG---", "绑表是否授权账号");
					// Expects a "result" object holding "success", "id" and "secret". Any parse
					// error or missing field is swallowed by the empty catch, and the stored
					// credentials stay unchanged.
					JSONObject json = JSON.parseObject(result).getJSONObject("result");
					if (json.getBoolean("success")) {
						permissionId = json.getString("id");
						permissionKey = json.getString("secret");
						bindStateText.setText("已绑定授权账号");
						changePermissionText.setText("变更");
						// A bound account is logged in right away with the returned pair.
						loginBrandAccount(permissionId, permissionKey);
					} else {
						if (needChangePermission) {
							Bundle bundle = new Bundle();
							bundle.putString("permissionsKey", permissionKey);
							bundle.putString("permissionsId", permissionId);
							startActivity(new Intent(context, ChangePermissionsActivity.class).putExtras(bundle));
						}
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(String error) {
				if (isFinishing()) {
					return;
				}
				if (needChangePermission) {
					startActivity(new Intent(context, ChangePermissionsActivity.class));
				}
			}
		});
	}

	/**
	 * The URL and body follow the brand tag and match the branches save() validated. Tag "1" with
	 * type 10 sends uuid. Tag "2" sends the community and room numbers. Tag "0" sends the custom
	 * meter fields, with intelligenceType and meterType fixed at 0 and the real type code under
	 * "type". If no branch matches, the URL stays empty.
	 */
	private void submitMeter() {
		String url = "";
		String brandName = brandText.getText().toString();
		JSONObject ob = new JSONObject();
		try {
			if ("1".equals(brandText.getTag()) && "10".equals(meterType)) {
				url = ApiUrls.BIND_SMART_WATER_METER_URL;
				ob.put("uuid", meterCode);
				if (StringUtil.isNotEmpty(parentId)) {
					ob.put("house_id", parentId);
				}
				if (StringUtil.isNotEmpty(houseId)) {
					ob.put("room_id", houseId);
				}
			} else if ("2".equals(brandText.getTag())) {
				url = ApiUrls.BIND_COMMUNITY_METER_URL;
				ob.put("communityNo", communityNo);
				ob.put("roomNo", roomNo);
				ob.put("meterType", meterType);
				if (StringUtil.isNotEmpty(parentId)) {
					ob.put("house_id", parentId);
				}
				if (StringUtil.isNotEmpty(houseId)) {
					ob.put("room_id", houseId);
				}
			} else if ("0".equals(brandText.getTag())) {
				url = ApiUrls.BIND_CUSTOM_METER_URL;
				ob.put("meterNo", meterNo);
				ob.put("brand", brand);
				ob.put("countType", countType);
				ob.put("price", price);
				ob.put("intelligenceType", 0);
				ob.put("meterType", 0);
				ob.put("type", meterType);
				if (StringUtil.isNotEmpty(houseId)) {
					ob.put("houseId", houseId);
				}
				if (StringUtil.isNotEmpty(parentId)) {
					ob.put("parentHouseId", parentId);
				}
			}
			// When present, the user's nickname is sent under both loginname and userName.
			User user = BaseApplication.getCurrentUser();
			if (user != null && StringUtil.isNotEmpty(user.getNickName())) {
				ob.put("loginname", user.getNickName());
			}
			if (user != null && StringUtil.isNotEmpty(user.getNickName())) {
				ob.put("userName", user.getNickName());
			}
			LogUtil.e("TAG------", brandName + "挷表URL：" + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AbHttpManager.getInstance().post(this, url, ob, true, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				try {
					// Returns 2013 with the meter type code, so the caller can tell which kind of
					// meter was bound. Failures are ignored and the screen stays open.
					setResult(2013, getIntent().putExtra("type", meterType));
					finish();
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(String error) {

			}

		});
	}

	@Override
	protected void initOnClickListener() {
		backButton.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		countTypeLayout.setOnClickListener(this);
		changePermissionText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void onViewInitialized() {
		addStatusBarView(findViewById(R.id.v_tfour_status_bar));
		titleName.setText("绑表");
	}

	@Override
	protected void initData() {
		try {
			Intent intent = getIntent();
			// The type code drives the title, the unit and the input label. An unknown code leaves
			// the name and unit empty, so the title is just the bind suffix.
			meterType = intent.getStringExtra("type");
			parentId = intent.getStringExtra("parentId");
			houseId = intent.getStringExtra("houseId");
			String unitStr = "";
			if ("10".equals(meterType)) {
				meterTypeName = "水表";
				unitStr = "元/吨";
			} else if ("20".equals(meterType)) {
				meterTypeName = "热水表";
				unitStr = "元/吨";
			} else if ("30".equals(meterType)) {
				meterTypeName = "燃气表";
				unitStr = "元/m³";
			} else if ("40".equals(meterType)) {
				meterTypeName = "电表";
				unitStr = "元/度";
			} else if ("50".equals(meterType)) {
				meterTypeName = "中水表";
				unitStr = "元/吨";
			}
			titleName.setText(meterTypeName + "绑表");
			unitText.setText(unitStr);

			if ("10".equals(meterType)) {
				meterNumLabel.setText("水表编码");
			} else if ("20".equals(meterType)) {
				meterNumLabel.setText("热水表序列号");
			} else if ("30".equals(meterType)) {
				meterNumLabel.setText("燃气表序列号");
			} else if ("40".equals(meterType)) {
				meterNumLabel.setText("房源名称");
			} else if ("50".equals(meterType)) {
				meterNumLabel.setText("中水表序列号");
			}

		} catch (Exception e) {
		}
	}

	@Override
	protected void initView(Bundle outState) {
		addViewToParentLayout(View.inflate(this, R.layout.activity_boundmeter, null));
		brandLayout = (LinearLayout) findViewById(R.id.ll_bdm_brand);
		brandText = (TextView) findViewById(R.id.tv_bdm_brand);
		brandNameLayout = (RelativeLayout) findViewById(R.id.rl_bdm_brandName);
		brandNameInput = (EditText) findViewById(R.id.et_bdm_brandName);
		zeroLayout = (LinearLayout) findViewById(R.id.ll_bdm_zero);
		meterNoInput = (EditText) findViewById(R.id.et_bdm_meterNo);
		countTypeLayout = (LinearLayout) findViewById(R.id.ll_bdm_countType);
		countTypeText = (TextView) findViewById(R.id.tv_bdm_countType);
		priceInput = (EditText) findViewById(R.id.et_bdm_price);
		EditTextUtil.getInstance().setEditTextNum(priceInput);
		unitText = (TextView) findViewById(R.id.tv_bdm_unit);
		layoutOne = (LinearLayout) findViewById(R.id.ll_bdm_one);
		meterNumLabel = (TextView) findViewById(R.id.tv_bdm_meterNum);
		meterNumInput = (EditText) findViewById(R.id.et_bdm_meterNum);
		layoutTwo = (LinearLayout) findViewById(R.id.ll_bdm_two);
		cellNoInput = (EditText) findViewById(R.id.et_bdm_cellNo);
		houseNoInput = (EditText) findViewById(R.id.et_bdm_houseNo);
		changePermissionLayout = (LinearLayout) findViewById(R.id.ll_bdm_change_p);
		bindStateText = (TextView) findViewById(R.id.tv_bdm_bind_state);
		changePermissionText = (TextView) findViewById(R.id.tv_bdm_change_p);
		saveButton = (Button) findViewById(R.id.bt_bdm_save);
	}

	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		goBack();
	}

	/**
	 * Each item carries its tag value. Picking the first value works only for water (10) and
	 * electricity (40); when neither credential is set it also checks for a stored account, and it
	 * shows step 1. The second and third values select steps 2 and 3. The choice lives only in
	 * brandText's text and tag, which save() and submitMeter() read.
	 */
	public void showBrandPicker(String[] labels, final String[] values, final TextView target) {
		ActionSheet actionSheet = new ActionSheet(context);
		actionSheet.build();
		actionSheet.setCancelable(true);
		actionSheet.setCanceledOnTouchOutside(true);
		for (int i = 0; i < labels.length; i++) {
			final String label = labels[i];
			final String value = values[i];
			actionSheet.addItem(labels[i],
					ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
						@Override
						public void onItemClick(int position) {
							// Items are matched by their value against the array entries, not by
							// the clicked position.
							if (value.equals(values[0])) {
								if ("10".equals(meterType)
										|| "40".equals(meterType)) {
									target.setText(label);
									target.setTag(value);
									if (StringUtil
											.isEmpty(permissionId)
											&& StringUtil
													.isEmpty(permissionKey)) {
										checkPermissionBinding();
									}
									showStep(1);
								} else {
									showToast("丁盯没有可绑定的" + meterTypeName);
								}
							} else if (value.equals(values[1])) {
								target.setText(label);
								target.setTag(value);
								showStep(2);
							} else if (value.equals(values[2])) {
								target.setText(label);
								target.setTag(value);
								showStep(3);
							}
						}
					});
		}
		actionSheet.show();
	}

	/**
	 * Stores the picked calculation method: the label goes on the view, and the code ("1"
	 * remainder, "2" base, "3" amount) goes in its tag for save().
	 */
	public void showCountTypePicker(String[] labels, final String[] values, final TextView target) {
		ActionSheet actionSheet = new ActionSheet(context);
		actionSheet.build();
		actionSheet.setCancelable(true);
		actionSheet.setCanceledOnTouchOutside(true);
		for (int i = 0; i < labels.length; i++) {
			final String label = labels[i];
			final String value = values[i];
			actionSheet.addItem(labels[i],
					ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
						@Override
						public void onItemClick(int position) {
							target.setText(label);
							target.setTag(value);
						}
					});
		}
		actionSheet.show();
	}

	/**
	 * Logs in to the brand service with the client id and secret. On success it sets
	 * needChangePermission. A failed login is ignored.
	 */
	private void loginBrandAccount(String id,String key) {
		// 登录丁盯
		String url = ApiUrls.LOGIN_METER_ACCOUNT_URL;
		JSONObject ob = new JSONObject();
		try {
			ob.put("client_id", id);
			ob.put("client_secret", key);
			LogUtil.e("TAG------", "登录丁盯URL：" + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(this, url, ob, false,
				new HttpCallback() {
					@Override
					public void onSuccess(String result) {
						if (isFinishing()) {
							return;
						}
						LogUtil.e("TAG------", "登录丁盯水表返回：" + result);
						try {
							needChangePermission = true;
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(String error) {

					}
				});
	}
}
