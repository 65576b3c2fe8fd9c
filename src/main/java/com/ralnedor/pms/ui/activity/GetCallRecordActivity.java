/*
 * Shows the device call log in a list and returns the phone number the user taps to the calling
 * screen. After the READ_CALL_LOG permission is granted, each onResume reads the log newest first
 * and keeps one entry per phone number in four groups: all, incoming, outgoing and missed calls.
 * Repeat records only raise the count on the kept entry. The four lists are stored in a fixed
 * order that matches the category picker, so picking item N shows group N. A tap sets result code
 * 100 with the number under the "phone" extra and closes the screen.
 */
package com.ralnedor.pms.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.MyCallLog;
import com.ralnedor.pms.adapter.CallLogAdapter;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.utils.permission.PermissionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 获取手机通话记录的界面
 */
public class GetCallRecordActivity extends BaseActivity {

    private ListView callLogListView;
    /**
     * Per-category lists built from the maps below, one entry per number, newest first; they are
     * replaced on every resume.
     */
    private ArrayList<MyCallLog> allCalls = new ArrayList<>();
    private ArrayList<MyCallLog> answeredCalls = new ArrayList<>();
    private ArrayList<MyCallLog> dialedCalls = new ArrayList<>();
    private ArrayList<MyCallLog> missedCalls = new ArrayList<>();
    /**
     * Keyed by phone number; insertion order is kept, so with the newest-first query the first
     * record seen for a number is the one stored and shown.
     */
    private LinkedHashMap<String, MyCallLog> allCallsByNumber = new LinkedHashMap<>();
    private LinkedHashMap<String, MyCallLog> answeredCallsByNumber = new LinkedHashMap<>();
    private LinkedHashMap<String, MyCallLog> dialedCallsByNumber = new LinkedHashMap<>();
    private LinkedHashMap<String, MyCallLog> missedCallsByNumber = new LinkedHashMap<>();
    /**
     * Index 0 to 3 holds all, incoming, outgoing and missed lists, the same order as the picker
     * items; it stays empty until the log has been read.
     */
    private List<List<MyCallLog>> groupedCalls = new ArrayList<>();
    private CallLogAdapter callLogAdapter;
    private ContentResolver contentResolver;
    /** 切换列表 */
    private LinearLayout chooseListLayout;
    /** 切换列表名 */
    private TextView listNameView;

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        chooseListLayout.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("通话记录");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_get_call_record, null));
        callLogListView = findViewById(R.id.call_log_listview);
        chooseListLayout = findViewById(R.id.ll_cll_chooseList);
        listNameView = findViewById(R.id.tv_cll_listName);
    }

    @Override
    protected void initData() {
        // Only asks for the permission (request code 1); the log itself is read in onResume, so
        // nothing loads here.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_CALL_LOG)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALL_LOG}, 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finishActivity();
                break;
            case R.id.ll_cll_chooseList:
                // 选择通话记录的分类 ：全部通话 / 接听电话 / 拨出电话 / 未接来电 的弹窗
                showChooseListPopup(listNameView);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read once the call-log permission is granted; the grant dialog resumes this screen.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_CALL_LOG)) {
            return;
        }
        contentResolver = getContentResolver();
        // The cursor reads below use column indexes 0 to 5, so this order must match them.
        String[] projection = {Calls._ID
                , Calls.DATE
                , Calls.DURATION
                , Calls.CACHED_NAME
                , Calls.NUMBER
                , Calls.TYPE};
        // Sorting by date descending is what makes the first record per number the newest one.
        Cursor cursor = contentResolver.query(Calls.CONTENT_URI, projection, null, null, "date desc");
        // A device without a call log answers no cursor.
        if (cursor == null) {
            return;
        }
        // Clearing the maps first keeps a second resume from adding duplicate counts onto entries
        // from the last read.
        allCallsByNumber.clear();
        answeredCallsByNumber.clear();
        dialedCallsByNumber.clear();
        missedCallsByNumber.clear();
        while (cursor.moveToNext()) {
            MyCallLog thisCallLog = new MyCallLog();
            thisCallLog.setId(cursor.getInt(0));
            thisCallLog.setDate(cursor.getLong(1));
            // Age of the call in milliseconds, bucketed below: under 60000 gives "刚刚"; 150000
            // gives 150000 / 60000 = 2, so "2分钟"; anything under 86400000 gives "今天"; 108000000
            // (30 hours) falls under 172800000 and gives "昨天"; older calls get month-day
            // hour:minute.
            long interval = (new Date()).getTime() - thisCallLog.getDate();
            if (interval < 1000 * 60)	// 60s
            {
                thisCallLog.setDateFormat("刚刚");
            } else if (interval < 1000 * 60 * 60)	// 60min
            {
                thisCallLog.setDateFormat(interval / (1000 * 60) + "分钟");
            } else if (interval < 1000 * 60 * 60 * 24)	// today
            {
                thisCallLog.setDateFormat("今天");
            } else if (interval < 1000 * 60 * 60 * 24 * 2)	// yesterday
            {
                thisCallLog.setDateFormat("昨天");
            } else {
                thisCallLog.setDateFormat(new SimpleDateFormat("MM-dd HH:mm").format(new Date(thisCallLog.getDate())));
            }
            thisCallLog.setDuration(cursor.getLong(2));
            thisCallLog.setName(cursor.getString(3));
            thisCallLog.setTelNumber(cursor.getString(4));
            thisCallLog.setType(cursor.getInt(5));

            // all calls
            MyCallLog preThisNumCall = allCallsByNumber.get(thisCallLog.getTelNumber());
            if (preThisNumCall != null) {
                preThisNumCall.setCount(preThisNumCall.getCount() + 1);
            } else {
                thisCallLog.setCount(1);
                allCallsByNumber.put(thisCallLog.getTelNumber(), thisCallLog);
            }
            // Each record is also counted in exactly one typed map when its type is incoming,
            // outgoing or missed; other types appear only in the all-calls list.
            switch (thisCallLog.getType()) {
                case Calls.INCOMING_TYPE:	// answered calls
                {
                    preThisNumCall = answeredCallsByNumber.get(thisCallLog.getTelNumber());
                    if (preThisNumCall != null) {
                        preThisNumCall.setCount(preThisNumCall.getCount() + 1);
                    } else {
                        thisCallLog.setCount(1);
                        answeredCallsByNumber.put(thisCallLog.getTelNumber(), thisCallLog);
                    }
                    break;
                }
                case Calls.OUTGOING_TYPE:	// dialed calls
                {
                    preThisNumCall = dialedCallsByNumber.get(thisCallLog.getTelNumber());
                    if (preThisNumCall != null) {
                        preThisNumCall.setCount(preThisNumCall.getCount() + 1);
                    } else {
                        thisCallLog.setCount(1);
                        dialedCallsByNumber.put(thisCallLog.getTelNumber(), thisCallLog);
                    }
                    break;
                }
                case Calls.MISSED_TYPE:	// missed calls
                {
                    preThisNumCall = missedCallsByNumber.get(thisCallLog.getTelNumber());
                    if (preThisNumCall != null) {
                        preThisNumCall.setCount(preThisNumCall.getCount() + 1);
                    } else {
                        thisCallLog.setCount(1);
                        missedCallsByNumber.put(thisCallLog.getTelNumber(), thisCallLog);
                    }
                    break;
                }
            }
        }
        // The cursor is closed only after every row has been copied into objects, since nothing
        // reads from it later.
        cursor.close();

        // The all-calls list is shown as soon as it is built, so every resume puts the list back
        // on all calls.
        allCalls = new ArrayList<>(allCallsByNumber.values());
        showCallLogs(allCalls);
        answeredCalls = new ArrayList<>(answeredCallsByNumber.values());
        dialedCalls = new ArrayList<>(dialedCallsByNumber.values());
        missedCalls = new ArrayList<>(missedCallsByNumber.values());

        // Rebuilt in place with the new lists so the picker, which reads this field when an item
        // is chosen, sees the latest data.
        groupedCalls.clear();
        groupedCalls.add(allCalls);
        groupedCalls.add(answeredCalls);
        groupedCalls.add(dialedCalls);
        groupedCalls.add(missedCalls);

        // Set again on each successful read; the new listener simply replaces the old one.
        callLogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the number from the adapter's item at the tapped position, so it follows
                // whichever category is currently shown.
                String phone = ((MyCallLog) parent.getItemAtPosition(position)).getTelNumber();
                // The caller receives code 100 and the tapped number; nothing else is returned.
                setResult(100, new Intent().putExtra("phone", phone));
                finishActivity();
            }
        });
    }

    /**
     * A new adapter is made for every switch instead of changing the data in the existing one.
     */
    private void showCallLogs(List<MyCallLog> callLogs) {
        callLogAdapter = new CallLogAdapter(this, callLogs, R.layout.item_get_call_record);
        callLogListView.setAdapter(callLogAdapter);
    }
    
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key the base class forwards here closes the screen with no result set.
        finishActivity();
    }

    private void finishActivity() {
        finish();
    }

    /**
     * 选择通话记录的分类 ：全部通话 / 接听电话 / 拨出电话 / 未接来电 的弹窗
     * @param listName 显示当前分类名的控件
     */
    private void showChooseListPopup(TextView listName) {
    	// Item labels are indexed by the same id as groupedCalls, so the order here must match the
    	// group order built in onResume.
    	final String[] items = {"全部通话", "接听电话", "拨出电话", "未接来电"};
        int[] itemIds = {0, 1, 2, 3};
        final ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // Each listener captures its own final id; the which argument from the sheet is not used.
        for (final int id : itemIds) {
            actionSheet.addItem(items[id], ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    listName.setText(items[id]);
                    // Before the log has been read, groupedCalls is empty, so a pick only changes
                    // the label and the list stays as it is.
                    if (id < groupedCalls.size()) {
                        showCallLogs(groupedCalls.get(id));
                    }
                }
            });
        }
        actionSheet.show();
    }
}
