package com.brimetro.musicbee;

import static org.junit.Assert.assertTrue;

import com.brimetro.musicbee.activity.BindCardActivity;
import com.brimetro.musicbee.activity.GoodsDetailActivity;
import com.brimetro.musicbee.activity.LoginActivity;
import com.brimetro.musicbee.activity.PlayerActivity;
import com.brimetro.musicbee.activity.SearchActivity;
import com.brimetro.musicbee.activity.SettingActivity;
import com.brimetro.musicbee.activity.SplashActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screens within three touches of the start on a phone of 360 x 740 dp, reached by touch
 * (a finger's down and up, handed to the window): on each, every shown control and text has room,
 * lies on the screen, is reached by a touch at its centre and shows something (see
 * ProgramRun.layoutFaults). Each screen's picture and layout are written under target/layout-walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LayoutWalkTest {

    private ProgramRun run;
    private final List<String> faults = new ArrayList<>();

    @Test
    public void theScreensNearTheStartCanBeUsedOnASmallPhone() throws Exception {
        run = ProgramRun.withStandIn(new File("target/layout-walk")).seedHome();
        try {
            run.launch();
            check("privacy dialog", SplashActivity.class);
            run.touch("同意");
            check("home", MainActivity.class);
            for (String tab : new String[] {"可交易", "已售罄", "全部"}) {
                run.touch(tab);
                check("home " + tab, MainActivity.class);
            }
            run.touch("筛选");
            assertTrue("the filter shows", run.dialogWindow() != null);
            check("filter", MainActivity.class);
            run.touch("确定");
            run.touch("搜索作品或音乐人");
            check("search", SearchActivity.class);
            run.back();
            run.touch("我的");
            check("me tab, logged out", MainActivity.class);
            run.touch("发布");
            check("login", LoginActivity.class);
            run.type("请输入手机号", "13800000001");
            run.touch("获取验证码");
            run.step("请输入验证码=<sms>");
            run.tapId("ivChoose");
            run.touch("登录");
            check("home, logged in", MainActivity.class);
            run.touch("夏夜晚风");
            check("goods", GoodsDetailActivity.class);
            run.touch("播放试听");
            check("player", PlayerActivity.class);
            run.back();
            run.back();
            run.touch("发布");
            check("publish: real-name check", BindCardActivity.class);
            run.back();
            run.touch("我的");
            check("me tab", MainActivity.class);
            run.touch("设置");
            check("settings", SettingActivity.class);
        } finally {
            run.stop();
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The touch before reached this screen; what it shows is written out and its faults kept. */
    private void check(String screen, Class<?> expected) throws Exception {
        assertTrue(screen + ": " + run.current(), expected.isInstance(run.current()));
        File shot = run.show(screen);
        if (shot != null) {
            Files.write(new File(shot.getPath().replace(".png", ".txt")).toPath(), run.layoutOf().getBytes(StandardCharsets.UTF_8));
        }
        for (String fault : run.layoutFaults()) {
            faults.add(screen + ": " + fault);
        }
    }
}
