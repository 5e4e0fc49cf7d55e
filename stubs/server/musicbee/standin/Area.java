// Backend stand-in (see StandInServer): one area of the backend (a path prefix of
// base/HttpClient.kt such as user-server/), a table of the endpoints it answers.
package musicbee.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public abstract class Area {

    /** Answers one call of an endpoint. */
    public interface Endpoint {
        Answer answer(Call call);
    }

    private final String prefix;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Boolean> takesStaleToken = new HashMap<>();
    protected final StandInServer server;
    protected final Sessions sessions;

    protected Area(String prefix, StandInServer server) {
        this.prefix = prefix;
        this.server = server;
        this.sessions = server.sessions();
    }

    /** The path prefix, e.g. "user-server/". */
    public final String prefix() {
        return prefix;
    }

    /** Registers an endpoint; path is below the prefix, e.g. "api/musicOauth/login". */
    protected final void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    /** Like on(), for an endpoint that itself judges a token of no session (the token refresh). */
    protected final void onStaleTokenToo(String method, String path, Endpoint endpoint) {
        on(method, path, endpoint);
        takesStaleToken.put(method + " " + path, Boolean.TRUE);
    }

    /** Answers for the signed-in caller; a call that carries no session is refused. */
    protected final Answer signedIn(Call call, Function<Sessions.Account, Answer> answer) {
        Sessions.Account account = sessions.account(call);
        return account == null ? Answer.fail("401", "请先登录") : answer.apply(account);
    }

    /**
     * One page of a list as the app's page beans read it (records, total, size, current, pages),
     * at the call's page and pageSize (10 a page unless it says); size is the number of records on
     * it, as the screens read it (fewer than a page: no more to load).
     */
    protected static Map<String, Object> page(List<?> all, Call call) {
        int size = Math.max(1, call.intParam("pageSize", 10));
        int current = Math.max(1, call.intParam("page", 1));
        int from = Math.min(all.size(), (current - 1) * size);
        List<?> records = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        page.put("total", all.size());
        page.put("size", records.size());
        page.put("current", current);
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }

    /** A map of these names and values, in order (name, value, name, value, ...). */
    protected static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    final Answer answer(Call call) {
        String key = call.method + " " + call.path;
        Endpoint endpoint = endpoints.get(key);
        if (endpoint == null) {
            return Answer.fail(404, "404", "no such endpoint in the stand-in: " + call.method + " " + prefix + call.path);
        }
        if (!takesStaleToken.containsKey(key) && sessions.stale(call)) {
            return Answer.unauthorized();
        }
        return endpoint.answer(call);
    }
}
