// Backend stand-in (see StandInServer): an answer in the app's envelope (base/BaseResultBean:
// code, msg, data; code "000" is success), or a bare HTTP status.
package musicbee.standin;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Answer {

    public static final String OK = "000";

    final int status;
    final Map<String, Object> envelope;

    private Answer(int status, Map<String, Object> envelope) {
        this.status = status;
        this.envelope = envelope;
    }

    public static Answer ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", OK);
        envelope.put("msg", "success");
        envelope.put("data", data);
        return new Answer(200, envelope);
    }

    /** A success with nothing to hand back; its data is not null, which the app reads as done. */
    public static Answer done() {
        return ok("success");
    }

    /** A refusal inside the envelope (HTTP 200): the app shows msg and gets no data. */
    public static Answer fail(String code, String msg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        return new Answer(200, envelope);
    }

    /** HTTP 401: the token the request carries belongs to no session; the app then signs out. */
    public static Answer unauthorized() {
        return fail(401, "401", "登录已失效，请重新登录");
    }

    static Answer fail(int status, String code, String msg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        return new Answer(status, envelope);
    }
}
