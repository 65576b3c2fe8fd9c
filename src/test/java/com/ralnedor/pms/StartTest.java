package com.ralnedor.pms;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.ui.activity.GuideActivity;
import com.ralnedor.pms.ui.activity.LoginActivity;
import com.ralnedor.pms.ui.activity.MainActivity;
import com.ralnedor.pms.ui.activity.SplashActivity;
import com.ralnedor.pms.ui.fragment.HouseStateFragment2;
import com.ralnedor.pms.ui.fragment.MineFragment;
import com.ralnedor.pms.ui.fragment.MyContractFragment;
import com.ralnedor.pms.ui.fragment.WorkBenchFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.AppStart.swipeLeft;

public class StartTest extends JobTest {
    @Before
    public void setUp() throws Exception {
        answer(ApiUrls.loginUrl, "{\"id\":\"7\",\"token\":\"t7\",\"gcid\":\"g1\",\"accountMark\":\"admin\",\"nickName\":\"Li\"}");
    }

    private static void login(Activity login, String code, String user, String password) {
        type(login, R.id.et_lg_code, code);
        type(login, R.id.et_lg_userName, user);
        type(login, R.id.et_lg_password, password);
        click(login, R.id.bt_lg_button);
    }

    @Test
    public void launcherGuideAndLoginReachTheMainTabs() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertTrue(open(launcher) instanceof SplashActivity);

        Activity guide = next();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.vp_viewPager);
        swipeLeft(pages);
        assertEquals(1, pages.getCurrentItem());
        swipeLeft(pages);

        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        login(login, "g1", "zhang", "secret");

        Activity main = next();
        assertTrue(main instanceof MainActivity);
        BackendServer.Request request = request(ApiUrls.loginUrl);
        assertTrue(request.body, request.body.contains("\"accountName\":\"zhang\"") && request.body.contains("\"accountPwd\":\"secret\""));
        Class<?>[] tabs = {WorkBenchFragment.class, HouseStateFragment2.class, MyContractFragment.class, MineFragment.class};
        for (int tab = 0; tab < tabs.length; tab++) {
            assertTrue(tabs[tab].isInstance(page(main, R.id.vp_am_viewPager, tab)));
        }
    }

    @Test
    public void loginWithoutPasswordIsRefusedWithItsMessage() throws Exception {
        Activity login = open(LoginActivity.class);
        login(login, "g1", "zhang", "");
        toast("请输入密码");
        assertTrue(requests().isEmpty());
    }
}
