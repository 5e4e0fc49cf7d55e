// Stand-in for the carrier's one-tap sign-in SDK, which no registry serves and which needs the
// carrier's network (a sign-in service, not rebuilt). When a person confirms the SIM's number on the
// SDK's screen, the SDK's result reaches the program as its one-tap screen hands it on: RxBus
// OneQuickLOGIN with a LoginBean holding the carrier's accessToken and token. The token is the
// number in URL-safe Base64, which the backend stand-in reads as the carrier would answer it.
package onetap;

import com.brimetro.musicbee.bean.LoginBean;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import me.jingbin.bymvvm.rxbus.RxBus;
import me.jingbin.bymvvm.rxbus.RxCodeConstants;

public final class OneTapLogin {

    private OneTapLogin() {
    }

    /** The person confirms one-tap sign-in with the SIM whose number is simNumber. */
    public static void confirm(String simNumber) {
        LoginBean result = new LoginBean();
        result.setAccessToken(UUID.randomUUID().toString().replace("-", ""));
        result.setToken(Base64.getUrlEncoder().withoutPadding()
                .encodeToString(simNumber.getBytes(StandardCharsets.UTF_8)));
        RxBus.getDefault().post(RxCodeConstants.OneQuickLOGIN, result);
    }
}
