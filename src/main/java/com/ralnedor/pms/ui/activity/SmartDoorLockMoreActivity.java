/*
 * Shows three paged histories for one smart door lock (authorisations, door openings and password
 * changes) as tabs on a single screen, each backed by its own list, adapter, refresh layout and
 * page counter. The house, sub-house and lock come from the launching intent in initData, which
 * then opens the authorisation tab. Selecting a tab builds its list on first use, always reloads
 * page 1, and shows only that tab's container. Pull-to-refresh posts page 1 and replaces the list.
 * Load-more posts the next page and appends. The authorisation adapter calls back here to edit,
 * freeze, unfreeze or delete an entry.
 */
package com.ralnedor.pms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.DoorLockAuthRecordAdapter;
import com.ralnedor.pms.adapter.DoorLockModifyPwdRecordAdapter;
import com.ralnedor.pms.adapter.DoorLockOpenRecordAdapter;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DoorLockAuthRecord;
import com.ralnedor.pms.bean.DoorLockDetailInfo;
import com.ralnedor.pms.bean.DoorLockModifyPwdRecord;
import com.ralnedor.pms.bean.DoorLockOpenRecord;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultList;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.utils.ActivityLauncher;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *@描述: 智能门锁--授权记录、开门记录、改密码记录
 */
public class SmartDoorLockMoreActivity extends BaseActivity implements DoorLockAuthRecordAdapter.AuthRecordListener{
	/**
	 * Tab headers; the selected one is drawn green with its underline shown, the other two grey.
	 */
	private TextView authRecordButton;
	private TextView openDoorRecordButton;
	private TextView modifyPwdRecordButton;
	/**
	 * Stay null until their tab is first opened; the null check in each show method uses this to
	 * do the one-time list setup.
	 */
	private List<DoorLockAuthRecord> authRecords;
	private List<DoorLockOpenRecord> openRecords;
	private List<DoorLockModifyPwdRecord> modifyPwdRecords;
	/**
	 * Built together with their lists in the show methods, so they are null before the matching
	 * tab has been opened.
	 */
	private DoorLockAuthRecordAdapter authAdapter;
	private DoorLockModifyPwdRecordAdapter modifyPwdAdapter;
	private DoorLockOpenRecordAdapter openRecordAdapter;
	private SmartRefreshLayout authRefreshLayout;
	private SmartRefreshLayout openDoorRefreshLayout;
	private SmartRefreshLayout modifyPwdRefreshLayout;
    /**
     * One page size is shared by all three tabs and sent with every request.
     */
    private int pageSize = 10;
	/**
	 * Last page loaded for each tab. A refresh sets it back to 1, and a load-more that returns
	 * rows raises it by one.
	 */
	private int authPageNo = 1;
	private int openPageNo = 1;
	private int modifyPwdPageNo = 1;
	/**
	 * Sent as parenthouseid in every request; read once from the intent.
	 */
	private String parentHouseId;
	/**
	 * Supplies the lock id and house id for all record requests, and the room name for the title.
	 */
	private HouseType houseType;
	/**
	 * Used only when opening the password editor, which takes its lock id from here rather than
	 * from houseType.
	 */
	private DoorLockDetailInfo lockInfo;

	@Override
	public void onClick(View v) {
		// Back closes the screen, and each tab header switches to its own list.
		switch (v.getId()) {
		case R.id.iv_tfour_back:
			closeActivity();
			break;
		case R.id.bt_auth_record:
			showAuthRecords();
			break;
		case R.id.bt_open_door_record:
			showOpenRecords();
			break;
		case R.id.bt_modify_pwd_record:
			showModifyPwdRecords();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onViewInitialized() {
		addStatusBarView(statusBar);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The layout is inflated without a parent and then handed to the base class, which adds it
		// to its own container.
		View view = View.inflate(this, R.layout.activity_smart_door_lock_more, null);
		addViewToParentLayout(view);
		authRefreshLayout = view.findViewById(R.id.auth_record_list_srl);
		openDoorRefreshLayout = view.findViewById(R.id.open_door_record_list_srl);
		modifyPwdRefreshLayout = view.findViewById(R.id.modify_pwd_record_list_srl);
		authRecordButton = (TextView) view.findViewById(R.id.bt_auth_record);
		openDoorRecordButton = (TextView) view.findViewById(R.id.bt_open_door_record);
		modifyPwdRecordButton = (TextView) view.findViewById(R.id.bt_modify_pwd_record);
	}

	@Override
	protected void initOnClickListener() {
		// This relies on initView having already looked up the three tab buttons, or these
		// calls would hit null fields.
		backButton.setOnClickListener(this);
		authRecordButton.setOnClickListener(this);
		openDoorRecordButton.setOnClickListener(this);
		modifyPwdRecordButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// All three extras are read without null checks; houseType is dereferenced right away, so
		// the launcher must always supply it.
		parentHouseId = intent.getStringExtra("parentHouseId");
		houseType=intent.getParcelableExtra("currentSubHouse");
		lockInfo=intent.getParcelableExtra("currentLockInfo");
	    String unitName=houseType.getFangjianName();
	    // Adds the suffix 间 unless the name is empty or equals 公区, so "301" becomes "301间" while
	    // 公区 is shown unchanged.
	    if (StringUtil.isNotEmpty(unitName)&&!"公区".equals(unitName)) {
	    	unitName=unitName+"间";
		}
		titleName.setText(unitName);
		// Opens the authorisation tab by default, which also builds its list and fires the first
		// request.
		showAuthRecords();
	}

	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		// Closes the screen for whatever key reaches this handler, without checking keyCode.
		closeActivity();
	}

	private void closeActivity() {
		finish();
	}

	//结束授权记录的刷新和加载
	private void finishAuthRefresh() {
		// Stops both the refresh and the load-more indicators, because the same callbacks serve
		// both kinds of request.
		authRefreshLayout.finishRefresh();
		authRefreshLayout.finishLoadmore();
		// Re-enables load-more after every response, so the authorisation and password lists never
		// mark the end of data; the user can keep pulling and receive empty pages.
		authRefreshLayout.setLoadmoreFinished(false);
	}
	
	//结束修改密码记录的刷新和加载
	private void finishModifyPwdRefresh() {
		modifyPwdRefreshLayout.finishRefresh();
		modifyPwdRefreshLayout.finishLoadmore();
		modifyPwdRefreshLayout.setLoadmoreFinished(false);
	}

	//授权记录
	private void showAuthRecords() {
		// One-time setup: creates the list, wires pull-to-refresh and load-more to the request
		// methods, and attaches a vertical layout manager and adapter. The adapter gets this
		// activity as its AuthRecordListener.
		if(authRecords == null) {
			authRecords = new ArrayList<>();
			authRefreshLayout.setEnableRefresh(true);
			authRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
				@Override
				public void onLoadmore(RefreshLayout refreshLayout) {
					loadMoreAuthRecords();
				}

				@Override
				public void onRefresh(RefreshLayout refreshLayout) {
					refreshAuthRecords();
				}
			});
			((RecyclerView) findViewById(R.id.auth_record_list)).setLayoutManager(new LinearLayoutManager(context));
		    authAdapter = new DoorLockAuthRecordAdapter(context, R.layout.item_smart_lock_auth_record, authRecords, this);
		    ((RecyclerView) findViewById(R.id.auth_record_list)).setAdapter(authAdapter);
		}
		// Runs on every tab switch, not just the first, so switching back always refetches page 1.
		refreshAuthRecords();
		// Only one of the three list containers is visible at a time; each show method sets all
		// three so the order of switches does not matter.
		findViewById(R.id.auth_record_list_ll).setVisibility(View.VISIBLE);
		findViewById(R.id.open_door_record_list_ll).setVisibility(View.GONE);
		findViewById(R.id.modify_pwd_record_list_ll).setVisibility(View.GONE);
		authRecordButton.setTextColor(ColorUtil.getColor(R.color.colorText_Green));
		openDoorRecordButton.setTextColor(ColorUtil.getColor(R.color.hui999999));
		modifyPwdRecordButton.setTextColor(ColorUtil.getColor(R.color.hui999999));
		findViewById(R.id.bt_auth_record_line).setVisibility(View.VISIBLE);
		findViewById(R.id.bt_open_door_record_line).setVisibility(View.GONE);
		findViewById(R.id.bt_modify_pwd_line).setVisibility(View.GONE);
	}
	
	//开门记录
	private void showOpenRecords() {
		// Same lazy setup as the authorisation tab, but this adapter takes no listener, so open
		// records have no per-row actions here.
		if(openRecords == null) {
			openRecords = new ArrayList<>();
			openDoorRefreshLayout.setEnableRefresh(true);
			openDoorRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
				@Override
				public void onLoadmore(RefreshLayout refreshLayout) {
					loadMoreOpenRecords();
				}

				@Override
				public void onRefresh(RefreshLayout refreshLayout) {
					refreshOpenRecords();
				}
			});
			((RecyclerView) findViewById(R.id.open_door_record_list)).setLayoutManager(new LinearLayoutManager(context));
			openRecordAdapter = new DoorLockOpenRecordAdapter(context, R.layout.item_smart_lock_open_record, openRecords);
		    ((RecyclerView) findViewById(R.id.open_door_record_list)).setAdapter(openRecordAdapter);
		}
		refreshOpenRecords();
		findViewById(R.id.auth_record_list_ll).setVisibility(View.GONE);
		findViewById(R.id.open_door_record_list_ll).setVisibility(View.VISIBLE);
		findViewById(R.id.modify_pwd_record_list_ll).setVisibility(View.GONE);
		authRecordButton.setTextColor(ColorUtil.getColor(R.color.hui999999));
		openDoorRecordButton.setTextColor(ColorUtil.getColor(R.color.colorText_Green));
		modifyPwdRecordButton.setTextColor(ColorUtil.getColor(R.color.hui999999));
		findViewById(R.id.bt_auth_record_line).setVisibility(View.GONE);
		findViewById(R.id.bt_open_door_record_line).setVisibility(View.VISIBLE);
		findViewById(R.id.bt_modify_pwd_line).setVisibility(View.GONE);
	}
	
	//改密码记录
	private void showModifyPwdRecords() {
		// Same lazy setup again, for password-change records, also without a row listener.
		if(modifyPwdRecords == null) {
			modifyPwdRecords = new ArrayList<>();
			modifyPwdRefreshLayout.setEnableRefresh(true);
			modifyPwdRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
				@Override
				public void onLoadmore(RefreshLayout refreshLayout) {
					loadMoreModifyPwdRecords();
				}

				@Override
				public void onRefresh(RefreshLayout refreshLayout) {
					refreshModifyPwdRecords();
				}
			});
			((RecyclerView) findViewById(R.id.modify_pwd_record_list)).setLayoutManager(new LinearLayoutManager(context));
			modifyPwdAdapter = new DoorLockModifyPwdRecordAdapter(context, R.layout.item_smart_lock_modify_pwd_record, modifyPwdRecords);
		    ((RecyclerView) findViewById(R.id.modify_pwd_record_list)).setAdapter(modifyPwdAdapter);
		}
		refreshModifyPwdRecords();
		findViewById(R.id.auth_record_list_ll).setVisibility(View.GONE);
		findViewById(R.id.open_door_record_list_ll).setVisibility(View.GONE);
		findViewById(R.id.modify_pwd_record_list_ll).setVisibility(View.VISIBLE);
		authRecordButton.setTextColor(ColorUtil.getColor(R.color.hui999999));
		openDoorRecordButton.setTextColor(ColorUtil.getColor(R.color.hui999999));
		modifyPwdRecordButton.setTextColor(ColorUtil.getColor(R.color.colorText_Green));
		findViewById(R.id.bt_auth_record_line).setVisibility(View.GONE);
		findViewById(R.id.bt_open_door_record_line).setVisibility(View.GONE);
		findViewById(R.id.bt_modify_pwd_line).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Reloads page 1 of authorisation records. It is called on tab entry, on pull-down, and after
	 * a modify, freeze or unfreeze.
	 */
	private void refreshAuthRecords() {
		JSONObject params=new JSONObject();
		params.put("lockid", houseType.getLockId());
		// The lock type is sent as a fixed string, identical in every request in this class.
		params.put("lockType","3");
		params.put("parenthouseid", parentHouseId);
		params.put("houseid", houseType.getId());
		params.put("pageSize", pageSize);
	    params.put("pageNo", 1);
	    String url=ApiUrls.DOOR_LOCK_AUTH_RECORDS;
		AbHttpManager.getInstance().post(SmartDoorLockMoreActivity.this, url, params,false, new HttpCallback() {
			@Override
			public void onFailure(String message) {
				// Skips UI work when the response arrives after the screen has started closing.
				if (isFinishing()) {
					return;
				}
				finishAuthRefresh();
			}
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				ResultArray<DoorLockAuthRecord> resultArray=JSON.parseObject(result, new TypeToken<ResultArray<DoorLockAuthRecord>>() {}.getType());
				// Empties the current list first. If the server sends no list, the empty list is
				// shown.
				authRecords.clear();
			    List<DoorLockAuthRecord> authRecords = resultArray.getResultList();
                if (authRecords != null) {
                	// Otherwise the field is repointed to the server's list, so later load-more
                	// calls append to that list object.
                	SmartDoorLockMoreActivity.this.authRecords = authRecords;
				}
                // The adapter is given whichever list the field now holds.
                authAdapter.setNewData(SmartDoorLockMoreActivity.this.authRecords);
                finishAuthRefresh();
                // Resets paging so the next load-more asks for page 2.
                authPageNo=1;
			}
		});
	}

	/**
	 * Requests the page after the last one loaded. With pageSize 10 and authPageNo 1 it asks for
	 * page 2; if that brings rows, authPageNo becomes 2 and the next call asks for page 3.
	 */
	private void loadMoreAuthRecords() {
		JSONObject params=new JSONObject();
		params.put("lockid", houseType.getLockId());
		params.put("lockType","3");
		params.put("parenthouseid", parentHouseId);
		params.put("houseid", houseType.getId());
		params.put("pageSize", pageSize);
	    params.put("pageNo", authPageNo+1);
		String url=ApiUrls.DOOR_LOCK_AUTH_RECORDS;
		AbHttpManager.getInstance().post(SmartDoorLockMoreActivity.this, url, params,false, new HttpCallback() {
			@Override
			public void onFailure(String message) {
				if (isFinishing()) {
					return;
				}
				finishAuthRefresh();
			}
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				ResultArray<DoorLockAuthRecord> resultArray=JSON.parseObject(result, new TypeToken<ResultArray<DoorLockAuthRecord>>() {}.getType());
			    List<DoorLockAuthRecord> authRecords = resultArray.getResultList();
                // An empty or missing page leaves the counter unchanged, so the next pull asks for
                // the same page again.
                if (authRecords != null&&!authRecords.isEmpty()) {
                	SmartDoorLockMoreActivity.this.authRecords.addAll(authRecords);
                	authPageNo++;
				}
                // A full notify is used because rows were appended to the list the adapter already
                // holds.
                authAdapter.notifyDataSetChanged();
                finishAuthRefresh();
			}
		});
	}
	
	/**
	 * Same page-1 reload as for authorisations, against the password-change endpoint and using the
	 * password-change list and counter.
	 */
	private void refreshModifyPwdRecords() {
		JSONObject params=new JSONObject();
		params.put("lockid", houseType.getLockId());
		params.put("lockType","3");
		params.put("parenthouseid", parentHouseId);
		params.put("houseid", houseType.getId());
		params.put("pageSize", pageSize);
	    params.put("pageNo", 1);
		String url=ApiUrls.DOOR_LOCK_MODIFY_PWD_RECORDS;
		AbHttpManager.getInstance().post(SmartDoorLockMoreActivity.this, url, params,false, new HttpCallback() {
			@Override
			public void onFailure(String message) {
				if (isFinishing()) {
					return;
				}
				finishModifyPwdRefresh();
			}
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				ResultArray<DoorLockModifyPwdRecord> resultArray=JSON.parseObject(result, new TypeToken<ResultArray<DoorLockModifyPwdRecord>>() {}.getType());
				// Clears the old list, then repoints the field to the server's list when there is
				// one, the same pattern as the authorisation refresh.
				modifyPwdRecords.clear();
			    List<DoorLockModifyPwdRecord> pwdRecords = resultArray.getResultList();
                if (pwdRecords != null) {
                	modifyPwdRecords = pwdRecords;
				}
                modifyPwdAdapter.setNewData(modifyPwdRecords);
                finishModifyPwdRefresh();
                modifyPwdPageNo=1;
			}
		});
	}

	/**
	 * Asks for modifyPwdPageNo + 1 and appends, raising the counter only when the page contains
	 * rows.
	 */
	private void loadMoreModifyPwdRecords() {
		JSONObject params=new JSONObject();
		params.put("lockid", houseType.getLockId());
		params.put("lockType","3");
		params.put("parenthouseid", parentHouseId);
		params.put("houseid", houseType.getId());
		params.put("pageSize", pageSize);
	    params.put("pageNo", modifyPwdPageNo+1);
		String url=ApiUrls.DOOR_LOCK_MODIFY_PWD_RECORDS;
		AbHttpManager.getInstance().post(SmartDoorLockMoreActivity.this, url, params,false, new HttpCallback() {
			@Override
			public void onFailure(String message) {
				if (isFinishing()) {
					return;
				}
				finishModifyPwdRefresh();
			}
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				ResultArray<DoorLockModifyPwdRecord> resultArray=JSON.parseObject(result, new TypeToken<ResultArray<DoorLockModifyPwdRecord>>() {}.getType());
			    List<DoorLockModifyPwdRecord> pwdRecords = resultArray.getResultList();
                if (pwdRecords != null&&!pwdRecords.isEmpty()) {
                	modifyPwdRecords.addAll(pwdRecords);
                	modifyPwdPageNo++;
				}
                modifyPwdAdapter.notifyDataSetChanged();
                finishModifyPwdRefresh();
			}
		});
	}

	/**
	 * Page-1 reload of door-open records. Unlike the other two tabs, it also sends parentBodyId
	 * and uses the server's paging info to decide whether load-more stays enabled.
	 */
	private void refreshOpenRecords() {
		JSONObject params=new JSONObject();
		params.put("lockid", houseType.getLockId());
		params.put("lockType","3");
		params.put("parenthouseid", parentHouseId);
		params.put("houseid", houseType.getId());
		// Only the two open-record requests send this fixed parentBodyId value.
		params.put("parentBodyId", "znMenSuo");
		params.put("pageSize", pageSize);
	    params.put("pageNo", 1);
		String url=ApiUrls.DOOR_LOCK_OPEN_RECORDS;
		AbHttpManager.getInstance().post(SmartDoorLockMoreActivity.this, url, params,false, new HttpCallback() {
			@Override
			public void onFailure(String message) {
				// On failure, load-more is left enabled (hasMoreData true) so the user can retry.
				if (isFinishing()) {
					return;
				}
				//失败时保留加载更多，便于重试
				finishOpenRecordLoad(true);
			}
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				ResultArray<DoorLockOpenRecord> resultArray=JSON.parseObject(result, new TypeToken<ResultArray<DoorLockOpenRecord>>() {}.getType());
				openRecords.clear();
			    List<DoorLockOpenRecord> openRecords = resultArray.getResultList();
                if (openRecords != null) {
                	SmartDoorLockMoreActivity.this.openRecords = openRecords;
				}
                openRecordAdapter.setNewData(SmartDoorLockMoreActivity.this.openRecords);
                // Paging is reset before the end-of-data check, so the next load-more asks for
                // page 2.
                openPageNo = 1;
                // Assumes the response always carries paging info; its page number and total page
                // count decide whether more data exists.
                ResultList pageInfo = resultArray.getResult();
                // For example, page 1 of totalPage 3 gives true and load-more stays on; page 3 of
                // 3 gives false.
                boolean hasMoreData = pageInfo.getPageNo() < pageInfo.getTotalPage();
                finishOpenRecordLoad(hasMoreData);
			}
		});
	}

	/**
	 * Asks for openPageNo + 1 and appends. Whether load-more stays enabled depends on the page
	 * number and total page count the server reports, not on how many rows arrived.
	 */
	private void loadMoreOpenRecords() {
		JSONObject params=new JSONObject();
		params.put("lockid", houseType.getLockId());
		params.put("lockType","3");
		params.put("parenthouseid", parentHouseId);
		params.put("houseid", houseType.getId());
		params.put("parentBodyId", "znMenSuo");
		params.put("pageSize", pageSize);
	    params.put("pageNo", openPageNo+1);
		String url=ApiUrls.DOOR_LOCK_OPEN_RECORDS;
		AbHttpManager.getInstance().post(SmartDoorLockMoreActivity.this, url, params,false, new HttpCallback() {
			@Override
			public void onFailure(String message) {
				if (isFinishing()) {
					return;
				}
				//失败时保留加载更多，便于重试
				finishOpenRecordLoad(true);
			}
			@Override
			public void onSuccess(String result) {
				if (isFinishing()) {
					return;
				}
				ResultArray<DoorLockOpenRecord> resultArray=JSON.parseObject(result, new TypeToken<ResultArray<DoorLockOpenRecord>>() {}.getType());
			    List<DoorLockOpenRecord> openRecords = resultArray.getResultList();
                // An empty page adds nothing and leaves openPageNo as it was.
                if (openRecords != null&&!openRecords.isEmpty()) {
                	SmartDoorLockMoreActivity.this.openRecords.addAll(openRecords);
                	openPageNo++;
				}
                openRecordAdapter.notifyDataSetChanged();
                ResultList pageInfo = resultArray.getResult();
                // On page 3 of totalPage 3 this is false, so load-more is turned off until the
                // next refresh re-enables it.
                boolean hasMoreData = pageInfo.getPageNo() < pageInfo.getTotalPage();
                finishOpenRecordLoad(hasMoreData);
			}
		});
	}
	
	//结束开门记录的刷新和加载
	private void finishOpenRecordLoad(boolean hasMoreData) {
		// Stops both indicators, because refresh and load-more share this finisher.
		openDoorRefreshLayout.finishRefresh();
		openDoorRefreshLayout.finishLoadmore();
		// Inverts the flag: when there is no more data, load-more is marked finished and further
		// pulls stop firing.
		openDoorRefreshLayout.setLoadmoreFinished(!hasMoreData);
	}

	@Override
	public void onModify(DoorLockAuthRecord authRecord) {
		// Without this permission the editor is not opened; the user only sees a toast.
		if (!PermissionManager.instance().judgeHasPermission("fq_znsb_znms_mmsq")) {//无修改密码权限
			showToast("您无权限操作!");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(SmartDoorLockMoreActivity.this, SmartDoorLockModifyPwdActivity.class);
		Bundle bundle=new Bundle();
		// The lock id comes from the lock passed in the intent, while the key id and the record
		// come from the tapped row.
		bundle.putString("lockId", lockInfo.getLockId());
		bundle.putString("keyId", authRecord.getKeyId());
		bundle.putParcelable("authRecord", authRecord);
		intent.putExtras(bundle);
		// Request code 101 ties the result back to this call.
		new ActivityLauncher(this).startForResult(intent, 101, (requestCode, resultCode, data)->{
			// The list reloads only when the editor reports success; a cancel leaves the list as
			// it is.
			if (resultCode == Activity.RESULT_OK && requestCode == 101) {
				refreshAuthRecords();
			}
		});
	}

	@Override
	public void onFreeze(DoorLockAuthRecord authRecord) {
		// The list is refetched from page 1 instead of updating the row locally, so it shows the
		// server's current state; freeze and unfreeze do the same.
		refreshAuthRecords();
	}

	@Override
	public void onUnfreeze(DoorLockAuthRecord authRecord) {
		refreshAuthRecords();
	}

	@Override
	public void onDelete(DoorLockAuthRecord authRecord) {
		// Removes the record locally by id, without a server request, then redraws the list.
		Iterator<DoorLockAuthRecord> iterator = authRecords.iterator();
        while (iterator.hasNext()) {
            DoorLockAuthRecord next = iterator.next();
            // Every entry with a matching id is removed, so duplicates go too. This needs a
            // non-null id on each listed record.
            if (next.getId().equals(authRecord.getId())) {
                iterator.remove();
            }
        }
        authAdapter.notifyDataSetChanged();
	}

}
