/*
 * Builds a signer record from a chosen position and a chosen staff member and hands it back to the
 * opener. The position sheet opens as soon as data loads. Picking a position fills both position
 * texts and starts the person selector with request code 5. onActivityResult copies the chosen
 * staff name, id and department into fields, and collectPrincipal turns the screen and fields into
 * a MyPrincipalBean. Save and selection deliver it in one of three ways: result 1 under mPrincipal
 * when a reservation id came in, result 1 under update when editing, otherwise an EventBus post.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.bean.MyPrincipalBean;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.event.MyPrincipalHolder;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.dialog.ActionSheet;

import org.greenrobot.eventbus.EventBus;

/**
 * 签约助理
 */
public class AddAssistantsActivity extends BaseActivity {
	private TextView positionText;// 签约职务
	private TextView nameText; // 签约人
	private ImageView deleteView; // 删除按钮
	private TextView signerText;// 签约人职务
	/**
	 * These are parallel arrays: a name is shown in the picker and the value at the same index
	 * becomes the position text's tag. For example, 文秘 at index 1 gets tag "1".
	 */
	private String[] positionNames = { "业务员", "文秘", "呼叫中心文秘", "管家" }; // 名称
	private String[] positionValues = { "0", "1", "2", "3" }; // 职务值
	/**
	 * This is non-null only when the opener passed a record under yuding_update. Its presence
	 * selects the edit titles, shows the delete button and picks the update delivery.
	 */
	private MyPrincipalBean updatePrincipal; // 修改前
	private MyPrincipalBean principal; // 传递

	private Personnel staff = null; // 签约人信息
	/**
	 * Only a null check is made on this value, so any value, even an empty one, sends the bean
	 * back as mPrincipal with result code 1.
	 */
	private String reservationId;//预订标识
	private String staffId = "";// 签约人id
	private String name; // 签约人姓名
	private String position;//签约人职务
	private String type = "";// 类型
	private String deptName = "";// 部门

	private String deptId = ""; // 部门ID
	private String addHouseFlag = "";//添加房源过来的加传值 ,是为了判断根据这个标识显示标题

	private String userId; // 传用户ID


	/**
	 * Creates a new bean on each call from the on-screen position and name plus the staff and
	 * department fields. The position maps to type 0 to 3 in positionValues order. Text outside
	 * the four names leaves type at its earlier value, which is empty at first or whatever
	 * fillFromBean set.
	 */
	private void collectPrincipal() {
		position = positionText.getText().toString();
		name = nameText.getText().toString();
		if (StringUtil.isNotEmpty(position)) {
			if (position.equals("业务员")) {
				type = "0";
			} else if (position.equals("文秘")) {
				type = "1";
			} else if (position.equals("呼叫中心文秘")) {
				type = "2";
			} else if(position.equals("管家")) {
				type = "3";
			}
		}
		principal = new MyPrincipalBean();

		principal.setT_fzr_position(position);// 签约人职位
		principal.setT_fzr_name(name);// 签约人姓名
		principal.setType(type);

		principal.setUserid(staffId);// 员工id
		principal.setFuzerenId(staffId);// 员工id
		principal.setDptmName(deptName);// 部门
		principal.setDptmId(deptId);// 部门ID
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 从签约人中选择 */
		if (requestCode == 5 && data != null) {
			try {
				Bundle bundle = data.getBundleExtra("bundle");
				if (bundle != null && bundle.get("staffInfo") != null) {
					staff = (Personnel) bundle.get("staffInfo");
					// 姓名
					if (StringUtil.isNotEmpty(staff.getNickName())) {
						nameText.setText(staff.getNickName());

					}
					// 员工id
					if (StringUtil.isNotEmpty(staff.getId())) {
						staffId = staff.getId();
					}
					Department dptm = staff.getDptm();
					// 部门名称
					if (dptm != null
							&& StringUtil.isNotEmpty(dptm.getName())) {
						deptName = dptm.getName();
					}
					// 部门ID
					if (dptm != null
							&& StringUtil.isNotEmpty(dptm.getId())) {
						deptId = dptm.getId();
					}


					// A selection ends the page at once with the same delivery as the save button,
					// so picking a person also saves.
					collectPrincipal();

					if (reservationId != null) {
						Intent intent = new Intent();
						intent.putExtra("mPrincipal", principal);
						setResult(1, intent);
					} else if (updatePrincipal != null) {
						Intent intent = new Intent();
						intent.putExtra("update", principal);
						setResult(1, intent);
					} else {
						EventBus.getDefault().post(new MyPrincipalHolder(principal));
					}
					finish();
				}

			} catch (Exception e) {
				// Any exception while reading the extra or building the result, such as a bundle
				// value that is not a Personnel, lands here before finish, so the page stays open.
				showToast("未获取到签约人信息");
			}
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.ht_fzr_tv_save:
				collectPrincipal();
				if (reservationId != null) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("mPrincipal", principal);
					setResult(1, resultIntent);
				} else if (updatePrincipal != null) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("update", principal);
					setResult(1, resultIntent);
				} else {
					EventBus.getDefault().post(new MyPrincipalHolder(principal));
				}
				finish();
				break;
			case R.id.ht_tv_fzrname:
				// Tapping the position row reopens the sheet, and choosing an item there goes
				// straight on to the person selector.
				showPositionPicker(AddAssistantsActivity.this, positionNames, positionValues, positionText,signerText);
				break;

			case R.id.ht_tv_qyrname: /** 从签约人中选取 */
				intent.setClass(context, SelectPersonActivity.class);
				intent.putExtra("userId", userId); // 传用户ID
				startActivityForResult(intent, 5);
				break;

			case R.id.iv_tfour_pad11: // 删除
				// Deleting still sends the bean built from the current screen under update. Result
				// code 2 separates deletion from save and selection, which both use 1.
				final AlertDialog dialog = new AlertDialog.Builder(this).create();
				dialog.setMessage("确定要删除这条签约人信息？");
				dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						collectPrincipal();
						Intent resultIntent = new Intent();
						resultIntent.putExtra("update", principal);
						setResult(2, resultIntent);
						finish();
						dialog.dismiss();
					}
				});
				dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		inflateContent(R.layout.activity_add_assistants);
		userId = getIntent().getStringExtra("userId"); // 传用户ID
		positionText = findTextView(R.id.ht_tv_fzrname);
		nameText = findTextView(R.id.ht_tv_qyrname);
		signerText = findTextView(R.id.tv_adf_qianyuer);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// Missing extras leave these null. With both reservationId and updatePrincipal null,
		// delivery goes through EventBus.
		reservationId = intent.getStringExtra("yuding");
		addHouseFlag = intent.getStringExtra("isAddHouse");
		updatePrincipal = (MyPrincipalBean) intent
				.getParcelableExtra("yuding_update");
		if (updatePrincipal != null) {
			// Only the exact value "1" for isAddHouse switches the titles to the 负责人 wording; null
			// or any other value keeps 签约人.
			if(StringUtil.isNotEmpty(addHouseFlag) && "1".equals(addHouseFlag)){
				titleName.setText("修改负责人");
			}else {
				titleName.setText("修改签约人");
			}
			positionText.setText(updatePrincipal.getT_fzr_position());
			nameText.setText(updatePrincipal.getT_fzr_name());
			deleteView.setVisibility(View.VISIBLE);

			// Restores the type, ids and department that the screen does not show, so saving
			// without changes returns them.
			fillFromBean(updatePrincipal);
		} else {
			if(StringUtil.isNotEmpty(addHouseFlag) && "1".equals(addHouseFlag)){
				titleName.setText("添加负责人");
			}else {
				titleName.setText("添加签约人");
			}
			positionText.setText("管家");
			positionText.setTag(3);
			positionText.setTextColor(Color.BLACK);
			signerText.setText("管家");
		}
		// The sheet opens on every load, in add and edit mode alike.
		showPositionPicker(AddAssistantsActivity.this, positionNames, positionValues, positionText,signerText);
	}

	@Override
	protected void initOnClickListener() {
		findView(R.id.ht_fzr_tv_save).setOnClickListener(this);
		positionText.setOnClickListener(this);
		nameText.setOnClickListener(this);
		deleteView.setOnClickListener(this);
	}

	@Override
	protected void onViewInitialized() {
		addStatusBarView(findView(R.id.v_tfour_status_bar));
		// deleteView is assigned here and used by initData and initOnClickListener, so this
		// must run before either.
		deleteView = findImageView(R.id.iv_tfour_pad11);
	}



	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		finish();
	}

	/**
	 * 显示职务菜单，选中后跳转选择签约人
	 */
	public void showPositionPicker(Context sheetContext, String[] namesArray,
								   String[] valuesArray, final TextView positionText,
								   final TextView signerText ) {
		// Builds a sheet with one item per entry of namesArray, in array order.
		ActionSheet mActionSheet = new ActionSheet(sheetContext);
		mActionSheet.build();
		mActionSheet.setCancelable(true);
		mActionSheet.setCanceledOnTouchOutside(true);
		for (int i = 0; i < namesArray.length; i++) {
			final String positionName = namesArray[i];
			// valuesArray must be at least as long as namesArray or this index throws.
			final String positionValue = valuesArray[i];
			mActionSheet.addItem(positionName, ActionSheet.SheetItemColor.Green_up,
					new ActionSheet.OnSheetItemClickListener() {
						@Override
						public void onItemClick(int which) {
							positionText.setText(positionName);// 签约人职务
							positionText.setTag(positionValue);// 标识
							positionText.setTextColor(Color.BLACK);

							// signerText mirrors the chosen name only for the four known
							// positions; any other name leaves it unchanged.
							if (StringUtil.isNotEmpty(positionName)) {
								if (positionName.equals("业务员")) {
									signerText.setText("业务员");
								} else if (positionName.equals("文秘")) {
									signerText.setText("文秘");
								} else if (positionName.equals("呼叫中心文秘")) {
									signerText.setText("呼叫中心文秘");
								} else if(positionName.equals("管家")) {
									signerText.setText("管家");
								}
							}

							// Every position choice chains into the person selector, whose result
							// comes back to onActivityResult with request code 5.
							Intent intent = new Intent();
							intent.setClass(context, SelectPersonActivity.class);
							intent.putExtra("userId", userId); // 传用户ID
							startActivityForResult(intent, 5);
						}
					});
		}
		mActionSheet.show();
	}

	/**
	 * Only non-empty position, name, type, staff id, department name and department id are
	 * restored.
	 */
	public void fillFromBean(MyPrincipalBean bean) {
		if (StringUtil.isNotEmpty(bean.getT_fzr_position())) { // 签约人职位
			positionText.setText(bean.getT_fzr_position());
		}
		if (StringUtil.isNotEmpty(bean.getT_fzr_name())) {// 签约人姓名
			nameText.setText(bean.getT_fzr_name());
		}
		if (StringUtil.isNotEmpty(bean.getType())) { // 类型
			type = bean.getType();
		}

		// The bean's user id becomes staffId, which collectPrincipal writes back into both userid
		// and fuzerenId.
		if (StringUtil.isNotEmpty(bean.getUserid())) { // 员工id
			staffId = bean.getUserid();
		}
		if (StringUtil.isNotEmpty(bean.getDptmName())) { // 部门
			deptName = bean.getDptmName();
		}
		if (StringUtil.isNotEmpty(bean.getDptmId())) { // 部门ID
			deptId = bean.getDptmId();
		}
	}
}
