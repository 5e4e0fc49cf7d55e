// Backend stand-in (see StandInServer): the ai-server/ area of base/HttpClient.kt. For now the
// feature switches (config/list): a model is switched on only when whoever runs the stand-in
// says so (setSwitch). AI generation is not rebuilt; later endpoints answer so that the flow runs.
package musicbee.standin;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AiServer extends Area {

    private final Map<String, Boolean> switches = new LinkedHashMap<>();

    AiServer(StandInServer server) {
        super("ai-server/", server);
        on("POST", "api/config/list", this::configList);
    }

    public synchronized void setSwitch(String model, boolean on) {
        switches.put(model, on);
    }

    private synchronized Answer configList(Call call) {
        return Answer.ok(Boolean.TRUE.equals(switches.get(call.param("model"))));
    }
}
