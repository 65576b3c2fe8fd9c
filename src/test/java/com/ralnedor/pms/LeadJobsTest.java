package com.ralnedor.pms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.MyHeTongBean;
import com.ralnedor.pms.bean.MyZuKeBean;
import com.ralnedor.pms.ui.activity.CheckIncomeAndExpenditureActivity;
import com.ralnedor.pms.ui.activity.TenantContractPreviewActivity;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.ui.activity.AddRemarksAtHousingActivity;
import com.ralnedor.pms.ui.activity.HousingContractActivity;
import com.ralnedor.pms.ui.activity.HousingDetailsActivity;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part B jobs B25-B30 and the screens no other screen starts (U01-U08). */
public class LeadJobsTest extends JobTest {
    private static final String HOUSE = "{\"id\":\"h1\",\"parentId\":\"h1\",\"status\":\"20\",\"isJizhong\":\"0\",\"splitCount\":\"1\",\"remark\":\"old\"}";

    @Before
    public void logIn() {
        loggedIn();
    }

    /** A house's details screen as the house list opens it. */
    private Activity house() throws Exception {
        answer(ApiUrls.HOUSE_DETAIL, HOUSE);
        answer(ApiUrls.HOUSE_CONFIGURES, "{\"list\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousingDetailsActivity.class)
                .putExtra("id", "h1").putExtra("parentId", "h1").putExtra("code", "3")
                .putExtra("housingItem", JSON.parseObject(HOUSE, HouseType.class));
        Activity house = open(intent);
        request(ApiUrls.HOUSE_CONFIGURES);
        return house;
    }

    /** Taps an item of the details screen's "more" sheet. */
    private static void more(Activity house, int item) {
        click(house, R.id.iv_house_more);
        ViewPager pages = ShadowDialog.getLatestDialog().findViewById(R.id.vp_hInfo_viewPager);
        GridView grid = (GridView) pages.getChildAt(0);
        grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
    }

    /** Taps the shown text {@code label} below {@code view}. */
    private static boolean tap(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    /** Taps a button of the details screen's bottom bar. */
    private static void button(Activity house, String label) {
        GridView grid = house.findViewById(R.id.gv_house_btButtons);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (tap(grid.getAdapter().getView(i, null, grid), label)) {
                return;
            }
        }
        throw new AssertionError(label);
    }

    /** Row {@code n} of the list below {@code view}, laid out as on a phone screen. */
    private static View row(View view, int n) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
            return ((RecyclerView) view).getChildAt(n);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = row(((ViewGroup) view).getChildAt(i), n);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private long count(String url) {
        return requests().stream().filter(r -> url.endsWith(r.path)).count();
    }

    @Test
    public void houseRemarkIsSavedAndTheHouseReloaded() throws Exception {
        Activity house = house();
        more(house, 5);
        Activity remark = next();
        assertTrue(remark instanceof AddRemarksAtHousingActivity);
        assertEquals("old", text(remark, R.id.et_afab_content));

        type(remark, R.id.et_afab_content, "");
        click(remark, R.id.tv_afab_save);
        toast("请添加房源备注!");
        assertTrue(requests().stream().noneMatch(r -> r.path.endsWith("remark")));

        type(remark, R.id.et_afab_content, "keys at the desk");
        click(remark, R.id.tv_afab_save);
        String body = request(ApiUrls.HOUSE_REMARK).body;
        assertTrue(body, body.contains("\"id\":\"h1\"") && body.contains("\"remark\":\"keys at the desk\""));
        AppStart.until(() -> remark.isFinishing() && count(ApiUrls.HOUSE_DETAIL) == 2);
    }

    /** The bill check the signing wizard opens with its tenant and contract. */
    private Activity billCheck(String isElectron) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckIncomeAndExpenditureActivity.class)
                .putExtra("bean", JSON.parseObject("{\"h_start_time\":\"2024-01-01\",\"h_end_time\":\"2024-12-31\","
                        + "\"h_zujin\":\"2000\",\"h_yajin\":\"2000\",\"h_shouzuri\":\"提前付款天数\",\"h_qiqian\":\"3\",\"tiqianType\":\"1\"}", MyHeTongBean.class))
                .putExtra("ZuKeBean", JSON.parseObject("{\"z_Name\":\"Wang\",\"z_PhoneNumber\":\"13800000000\",\"isElectron\":\""
                        + isElectron + "\",\"electronicTemplateId\":\"t1\"}", MyZuKeBean.class))
                .putExtra("houseId", "h1").putExtra("houseAddress", "1-101").putExtra("signType", 1000);
        return open(intent);
    }

    @Test
    public void contractPreviewHandsTheGeneratedFileToTheViewer() throws Exception {
        answer(ApiUrls.PREVIEW_CONTRACT, "{\"path\":\"" + ApiUrls.BASE_URL + "c1.pdf\"}");
        Activity check = billCheck("1");
        click(check, R.id.btn_ac_preview);
        String body = request(ApiUrls.PREVIEW_CONTRACT).body;
        assertTrue(body, body.contains("\"electronicTemplateId\":\"t1\"") && body.contains("\"nickname\":\"Wang\""));
        Intent preview = AppStart.nextStarted();
        assertEquals(TenantContractPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(ApiUrls.BASE_URL + "c1.pdf", preview.getStringExtra("path"));
        open(preview);
        assertEquals("GET", request(ApiUrls.BASE_URL + "c1.pdf").method);
    }

    @Test
    public void previewRefusesPaperContractsAndReportsMissingFiles() throws Exception {
        Activity paper = billCheck("2");
        click(paper, R.id.btn_ac_preview);
        toast("纸质合同不提供预览");
        assertEquals(0, count(ApiUrls.PREVIEW_CONTRACT));

        answer(ApiUrls.PREVIEW_CONTRACT, "{}");
        click(billCheck("1"), R.id.btn_ac_preview);
        toast("未获取到文件地址");

        open(new Intent(RuntimeEnvironment.getApplication(), TenantContractPreviewActivity.class)
                .putExtra("path", "http://127.0.0.1:1/c1.pdf"));
        toast("文件下载失败");
    }

    @Test
    public void houseContractsListBothSidesAndOpenOne() throws Exception {
        answer(ApiUrls.TENANT_PACT_LIST, "{\"isWorkflowOpened\":\"0\",\"pageNo\":1,\"totalPage\":2,\"list\":[{\"id\":\"p1\",\"zukeName\":\"Wang\",\"zukePhone\":\"13800000000\"}]}");
        answer(ApiUrls.HOUSE_OWNER_CONTRACT_LIST, "{\"pageNo\":1,\"totalPage\":2,\"list\":[{\"id\":\"o1\",\"fangZhuName\":\"Zhao\",\"status\":0}]}");
        Activity house = house();
        button(house, "合同");
        Activity contracts = next();
        assertTrue(contracts instanceof HousingContractActivity);
        String body = request(ApiUrls.TENANT_PACT_LIST).body;
        assertTrue(body, body.contains("\"parenthouseId\":\"h1\"") && !body.contains("\"houseId\""));
        ViewPager pages = contracts.findViewById(R.id.vp_lvp_viewpager);
        View row = row(pages.getChildAt(0), 0);
        assertTrue(AppStart.texts(row).containsAll(Arrays.asList("Wang", "13800000000")));
        row.performClick();
        Intent tenant = AppStart.nextStarted();
        assertEquals(TenantContractDetailsActivity.class.getName(), tenant.getComponent().getClassName());
        assertEquals("3", tenant.getStringExtra("openEntry"));
        assertEquals("p1", tenant.getStringExtra("pactId"));

        pages.setCurrentItem(1);
        body = request(ApiUrls.HOUSE_OWNER_CONTRACT_LIST).body;
        assertTrue(body, body.contains("\"houseId\":\"h1\"") && body.contains("\"pageNo\":\"1\""));
        row = row(pages.getChildAt(1), 0);
        assertTrue(AppStart.texts(row).contains("Zhao"));
        row.performClick();
        Intent owner = AppStart.nextStarted();
        assertEquals(OwnerContractDetailsActivity.class.getName(), owner.getComponent().getClassName());
        assertEquals("o1", owner.getStringExtra("pactId"));
        assertEquals("0", owner.getStringExtra("auditStatus"));
    }

    @Test
    public void roomContractsFilterByRoomAndOwnerPagesKeepTheMainHouse() throws Exception {
        answer(ApiUrls.HOUSE_OWNER_CONTRACT_LIST, "{\"pageNo\":1,\"totalPage\":2,\"list\":[{\"id\":\"o1\",\"status\":0}]}");
        Intent room = new Intent(RuntimeEnvironment.getApplication(), HousingContractActivity.class)
                .putExtra("type", "2").putExtra("houseId", "r1").putExtra("houseParentId", "h1").putExtra("code", "2")
                .putExtra("houseType", JSON.parseObject("{\"id\":\"r1\",\"parentId\":\"h1\",\"status\":\"20\"}", HouseType.class));
        Activity contracts = open(room);
        String body = request(ApiUrls.TENANT_PACT_LIST).body;
        assertTrue(body, body.contains("\"houseId\":\"r1\"") && !body.contains("parenthouseId"));
        ViewPager pages = contracts.findViewById(R.id.vp_lvp_viewpager);
        pages.setCurrentItem(1);
        request(ApiUrls.HOUSE_OWNER_CONTRACT_LIST);
        row(pages.getChildAt(1), 0);
        AppStart.until(() -> count(ApiUrls.HOUSE_OWNER_CONTRACT_LIST) == 2);
        body = request(ApiUrls.HOUSE_OWNER_CONTRACT_LIST).body;
        assertTrue(body, body.contains("\"houseId\":\"h1\"") && body.contains("\"pageNo\":2"));

        PreferenceUtil.setAccountMark("staff");
        contracts = open(room);
        assertTrue(AppStart.texts(contracts.getWindow().getDecorView()).contains("暂无查看权限"));
        assertEquals(1, count(ApiUrls.TENANT_PACT_LIST));
    }
}
