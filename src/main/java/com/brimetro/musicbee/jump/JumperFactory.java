/*
 * Picks the jumper for an action by trying each listed class in a fixed order and returning the
 * first instance whose isSupport accepts it. Each candidate is built by reflection through its
 * public single-String constructor, so each one parses the action again. Null is returned when no
 * class matches.
 */
package com.brimetro.musicbee.jump;

import com.brimetro.musicbee.jump.jumpers.BrowserJumper;
import com.brimetro.musicbee.jump.jumpers.EarningRecordJumper;
import com.brimetro.musicbee.jump.jumpers.HotDetailJumper;
import com.brimetro.musicbee.jump.jumpers.InviteJumper;
import com.brimetro.musicbee.jump.jumpers.MailSaleAndBuyJumper;
import com.brimetro.musicbee.jump.jumpers.MessageListJumper;
import com.brimetro.musicbee.jump.jumpers.PhotoCommentJumper;
import com.brimetro.musicbee.jump.jumpers.PhotoMainJumper;
import com.brimetro.musicbee.jump.jumpers.RankingJumper;
import com.brimetro.musicbee.jump.jumpers.ScreenShotWebViewJumper;
import com.brimetro.musicbee.jump.jumpers.SelectedWorksJumper;
import com.brimetro.musicbee.jump.jumpers.StrategyJumper;
import com.brimetro.musicbee.jump.jumpers.SystemMessageJumper;
import com.brimetro.musicbee.jump.jumpers.TagDetailJumper;
import com.brimetro.musicbee.jump.jumpers.UserCircleJumper;
import com.brimetro.musicbee.jump.jumpers.UserEarningJumper;
import com.brimetro.musicbee.jump.jumpers.UserFollowerJumper;
import com.brimetro.musicbee.jump.jumpers.UserJumper;
import com.brimetro.musicbee.jump.jumpers.UserPreferenceJumper;
import com.brimetro.musicbee.jump.jumpers.VerifyResultJumper;
import com.brimetro.musicbee.jump.jumpers.WebViewJumper;

import java.lang.reflect.InvocationTargetException;

public class JumperFactory {
    /**
     * Order settles overlaps. A site link with a photocomment path is claimed by PhotoMainJumper
     * and one with the hot-detail path by HotDetailJumper, both ahead of BrowserJumper, which
     * accepts any http(s) link and must stay last.
     */
    private static Class[] JUMPER_CLASSES = new Class[]{
            MailSaleAndBuyJumper.class,
            SystemMessageJumper.class,
            TagDetailJumper.class,
            EarningRecordJumper.class,

            InviteJumper.class,
            MessageListJumper.class,
            PhotoCommentJumper.class,
            PhotoMainJumper.class,

            RankingJumper.class,
            StrategyJumper.class,
            UserCircleJumper.class,
            UserEarningJumper.class,

            UserFollowerJumper.class,
            UserJumper.class,
            UserPreferenceJumper.class,
            VerifyResultJumper.class,

            WebViewJumper.class,
            SelectedWorksJumper.class,
            HotDetailJumper.class,
            ScreenShotWebViewJumper.class,
            // 最后兜底BrowserJumper，支持所有http(s)链接
            BrowserJumper.class
    };


    /**
     * 通过action来生成不同的IJumper
     *
     * @param action
     * @return
     */
    public IJumper createJumper(String action) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        for (int i = 0; i < JUMPER_CLASSES.length; i++) {
            // getConstructor finds only public constructors, so a class added here without a
            // public (String) constructor throws NoSuchMethodException, which propagates to the
            // caller.
            Object obj = JUMPER_CLASSES[i].getConstructor(new Class[]{String.class}).newInstance(new Object[]{action});
            if (obj != null && ((IJumper) obj).isSupport()) {
                return (IJumper) obj;
            }
        }
        // A null result here makes JumpUtils return false without starting anything.
        return null;
    }
}
