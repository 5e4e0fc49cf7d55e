// Backend stand-in (see StandInServer): the ai-server/ area of base/HttpClient.kt. The feature
// switches (config/list): a model is switched on only when whoever runs the stand-in says so
// (setSwitch). AI generation is not rebuilt: each request is kept with the input the program sent
// (lyrics, style, description, chosen voice, uploaded file) and answered at once as a finished
// work whose audio is a short tone this stand-in makes and serves (ai/N-....wav). It keeps every
// person's uploads and works (songs and background music of music-server/api/ai/music too), their
// sharing to the creation square, upvotes and collects; the AI singers come from the seed.
package musicbee.standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AiServer extends Area {

    /** Works as the lists type them: music-server list type 1 song, 2 background music; covers; stem separations. */
    public static final String SONG = "song";
    public static final String BGM = "bgm";
    public static final String COVER = "cover";
    public static final String SEPARATE = "separate";

    /** Points a song costs, as the program's dialog shows it (background music costs by its length, as a cover does). */
    static final int CREATION_COST = 10;

    private final Map<String, Boolean> switches = new LinkedHashMap<>();
    private final List<Map<String, Object>> singers = new ArrayList<>();
    /** Uploaded sources (convertVoiceOriginal), newest last. */
    private final List<Map<String, Object>> originals = new ArrayList<>();
    /** Finished works of every kind ("kind" is one of the constants above), newest last. */
    private final List<Map<String, Object>> works = new ArrayList<>();
    private final Map<Integer, Set<String>> upvotes = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> collects = new LinkedHashMap<>();
    private int nextId = 1;
    private int nextFile = 1;

    AiServer(StandInServer server) {
        super("ai-server/", server);
        on("POST", "api/config/list", this::configList);
        on("GET", "api/musicfy/singerList", call -> Answer.ok(new ArrayList<>(singers)));
        on("POST", "api/musicfy/convertVoiceOriginal", this::upload);
        on("GET", "api/musicfy/convertVoiceOriginalList", call -> mine(call, originals, null));
        on("GET", "api/musicfy/separateVoiceList", this::separateVoiceList);
        on("GET", "api/musicfy/convertVoice", this::convertVoice);
        on("GET", "api/musicfy/separateVoice", this::separateVoice);
        on("GET", "api/musicfy/convertVoicePage", call -> mine(call, works, call.intParam("type", 1) == 2 ? SEPARATE : COVER));
        on("GET", "api/musicfy/retry", this::retry);
        on("GET", "api/musicfy/share", this::share);
        on("GET", "api/musicfy/shareList", this::shareList);
        on("GET", "api/musicfy/upvote", call -> mark(call, upvotes, "convertVoiceId"));
        on("GET", "api/musicfy/upvoteQuery", call -> query(call, upvotes));
        on("GET", "api/musicfy/collect", call -> mark(call, collects, "id"));
        on("GET", "api/musicfy/collectQuery", call -> query(call, collects));
    }

    public synchronized void setSwitch(String model, boolean on) {
        switches.put(model, on);
    }

    /** Adds an AI singer (SingerListBean fields: name, gender, briefIntroduction, ...); its audition is a served tone. */
    public void addSinger(Map<String, Object> fields) {
        synchronized (server) {
            Map<String, Object> singer = new LinkedHashMap<>(fields);
            int id = nextId++;
            singer.put("id", id);
            singer.put("auditionUrl", keepFile(id + ".wav", tone(id, 2)));
            singers.add(singer);
        }
    }

    /**
     * Keeps a file (an upload that reached the app's storage, or a made work) with the server's
     * files, under a name of its own, and answers the address that serves it.
     */
    public String keepFile(String name, byte[] bytes) {
        synchronized (server) {
            return server.keepFile("ai/" + nextFile++ + "-" + name, bytes);
        }
    }

    /** The kept uploads, oldest first. */
    public synchronized List<Map<String, Object>> originals() {
        return new ArrayList<>(originals);
    }

    /** The works made, oldest first. */
    public synchronized List<Map<String, Object>> works() {
        return new ArrayList<>(works);
    }

    /**
     * Makes a work for the caller from the request's input (music-server's creation: a song or
     * background music), after the points it costs are spent; answers its id or the refusal.
     */
    synchronized Answer create(Call call, String kind, Map<String, Object> input, int seconds) {
        Sessions.Account account = sessions.account(call);
        if (account == null) {
            return Answer.fail("001", "请先登录");
        }
        String refusal = server.music().spend(account.userId, call.intParam("free", 0) == 1, BGM.equals(kind) ? cost(seconds) : CREATION_COST);
        if (refusal != null) {
            return Answer.fail("002", refusal);
        }
        Map<String, Object> work = work(account, kind, input);
        work.put("share", call.intParam("share", 0));
        Object name = input.get("name") != null ? input.get("name")
                : input.get("songDescription") != null ? input.get("songDescription") : input.get("style");
        work.put("name", name);
        work.put("title", name);
        work.put("musicalStyle", input.get("style"));
        work.put("fileName", (seconds > 0 ? seconds : 2) + "秒");
        work.put("url", keepFile(work.get("id") + ".wav", tone((Integer) work.get("id"), seconds > 0 ? Math.min(seconds, 5) : 2)));
        work.put("musicUrl", work.get("url"));
        return Answer.ok(String.valueOf(work.get("id")));
    }

    /** The caller's works of this kind as a page of music-server's list (MusicListBean). */
    synchronized Answer musicList(Call call, String kind) {
        return mine(call, works, kind);
    }

    private synchronized Answer configList(Call call) {
        return Answer.ok(Boolean.TRUE.equals(switches.get(call.param("model"))));
    }

    /** An uploaded source: its title and the address of the file the upload put in storage. */
    private synchronized Answer upload(Call call) {
        Sessions.Account account = sessions.account(call);
        String title = call.param("title");
        String url = call.param("musicUrl");
        if (account == null) {
            return Answer.fail("001", "请先登录");
        }
        if (title == null || title.trim().isEmpty() || url == null || url.isEmpty()) {
            return Answer.fail("002", "请上传音频并填写名称");
        }
        Map<String, Object> original = new LinkedHashMap<>();
        original.put("id", nextId++);
        original.put("account", account.userId);
        original.put("title", title.trim());
        original.put("musicUrl", url);
        original.put("url", url);
        original.put("type", 1);
        String served = server.baseUrl();
        original.put("duration", seconds(url.startsWith(served) ? server.file(url.substring(served.length())) : null));
        original.put("cover", "");
        original.put("createTime", System.currentTimeMillis());
        originals.add(original);
        return Answer.ok(String.valueOf(original.get("id")));
    }

    /** Sources to separate: the caller's uploads (type 1) and finished covers (type 0). */
    private synchronized Answer separateVoiceList(Call call) {
        List<Map<String, Object>> sources = new ArrayList<>();
        for (Map<String, Object> w : works) {
            if (COVER.equals(w.get("kind"))) {
                Map<String, Object> source = new LinkedHashMap<>(w);
                source.put("type", 0);
                source.put("url", w.get("combinedPlay"));
                sources.add(source);
            }
        }
        sources.addAll(originals);
        return mine(call, sources, null);
    }

    private synchronized Answer convertVoice(Call call) {
        Map<String, Object> original = byId(originals, call.intParam("originalId", 0));
        Map<String, Object> singer = byId(singers, call.intParam("singerId", 0));
        if (original == null || singer == null) {
            return Answer.fail("002", "请选择音频和AI音乐人");
        }
        Answer refused = spend(call, (Integer) original.get("duration"));
        if (refused != null) {
            return refused;
        }
        Map<String, Object> cover = work(sessions.account(call), COVER, original);
        cover.put("convertVoiceOriginalId", original.get("id"));
        cover.put("singerId", singer.get("id"));
        cover.put("singerName", singer.get("name"));
        cover.put("share", call.intParam("share", 0));
        String url = keepFile(cover.get("id") + ".wav", tone((Integer) cover.get("id"), 2));
        cover.put("combinedPlay", url);
        cover.put("combinedUrl", url);
        cover.put("musicUrl", url);
        return Answer.ok(String.valueOf(cover.get("id")));
    }

    /** Splits an upload (type 1) or a cover (type 0) into vocals and accompaniment. */
    private synchronized Answer separateVoice(Call call) {
        int id = call.intParam("originalId", 0);
        Map<String, Object> source = call.intParam("type", 1) == 0 ? byId(works, id) : byId(originals, id);
        if (source == null) {
            return Answer.fail("002", "请选择音频");
        }
        Answer refused = spend(call, (Integer) source.get("duration"));
        if (refused != null) {
            return refused;
        }
        Map<String, Object> stems = work(sessions.account(call), SEPARATE, source);
        stems.put("convertVoiceOriginalId", id);
        stems.put("vocalsPlay", keepFile(stems.get("id") + "-vocals.wav", tone((Integer) stems.get("id"), 2)));
        stems.put("vocalsUrl", stems.get("vocalsPlay"));
        stems.put("instrumentalPlay", keepFile(stems.get("id") + "-instrumental.wav", tone((Integer) stems.get("id") + 7, 2)));
        stems.put("instrumentalUrl", stems.get("instrumentalPlay"));
        return Answer.ok(String.valueOf(stems.get("id")));
    }

    private synchronized Answer retry(Call call) {
        Map<String, Object> work = byId(works, call.intParam("convertVoiceId", 0));
        if (work == null || sessions.account(call) == null || !sessions.account(call).userId.equals(work.get("account"))) {
            return Answer.fail("002", "作品不存在");
        }
        work.put("status", 1);
        return Answer.ok(String.valueOf(work.get("id")));
    }

    /** Shows a work on the creation square (share 1) or takes it off (0). */
    private synchronized Answer share(Call call) {
        Map<String, Object> work = byId(works, call.intParam("convertVoiceId", 0));
        Sessions.Account account = sessions.account(call);
        if (work == null || account == null || !account.userId.equals(work.get("account"))) {
            return Answer.fail("002", "作品不存在");
        }
        work.put("share", call.intParam("share", 0));
        return Answer.ok(String.valueOf(work.get("share")));
    }

    /** The creation square: shared works of everyone, newest first; sort 0 (最热) most upvoted first. */
    private synchronized Answer shareList(Call call) {
        Sessions.Account account = sessions.account(call);
        int sort = call.intParam("sort", 1);
        List<Map<String, Object>> shared = new ArrayList<>();
        for (int i = works.size() - 1; i >= 0; i--) {
            Map<String, Object> w = works.get(i);
            if (Integer.valueOf(1).equals(w.get("share"))) {
                Map<String, Object> item = new LinkedHashMap<>(w);
                Set<String> voters = upvotes.getOrDefault(w.get("id"), new HashSet<>());
                item.put("type", COVER.equals(w.get("kind")) ? 1 : SONG.equals(w.get("kind")) ? 2 : 3);
                item.put("upvoteQuantity", voters.size());
                item.put("upvoteStatus", account != null && voters.contains(account.userId));
                shared.add(item);
            }
        }
        if (sort == 0) {
            shared.sort(Comparator.comparing(w -> -(Integer) w.get("upvoteQuantity")));
        }
        return Answer.ok(page(shared, call));
    }

    /** Upvote or collect (status 1) of a work by the caller, or its withdrawal (0). */
    private synchronized Answer mark(Call call, Map<Integer, Set<String>> marks, String idName) {
        Sessions.Account account = sessions.account(call);
        int id = call.intParam(idName, 0);
        if (account == null) {
            return Answer.fail("001", "请先登录");
        }
        if (byId(works, id) == null) {
            return Answer.fail("002", "作品不存在");
        }
        Set<String> by = marks.computeIfAbsent(id, k -> new HashSet<>());
        if (call.intParam("status", 0) == 1) {
            by.add(account.userId);
        } else {
            by.remove(account.userId);
        }
        return Answer.ok(String.valueOf(by.size()));
    }

    /** Whether the caller has upvoted (collected) the work and by how many, as the JSON text of CollectQueryBean. */
    private synchronized Answer query(Call call, Map<Integer, Set<String>> marks) {
        Sessions.Account account = sessions.account(call);
        Set<String> by = marks.getOrDefault(call.intParam("id", 0), new HashSet<>());
        boolean marked = account != null && by.contains(account.userId);
        return Answer.ok("{\"collect\":" + (marked ? 1 : 0) + ",\"collectSum\":" + by.size() + "}");
    }

    private Answer spend(Call call, Integer seconds) {
        Sessions.Account account = sessions.account(call);
        if (account == null) {
            return Answer.fail("001", "请先登录");
        }
        String refusal = server.music().spend(account.userId, call.intParam("free", 0) == 1, cost(seconds == null ? 0 : seconds));
        return refusal == null ? null : Answer.fail("002", refusal);
    }

    /** Points a cover, separation or background music costs, as the program counts them: 30 up to 3 minutes, 10 more for each started minute after. */
    static int cost(int seconds) {
        return seconds <= 180 ? 30 : 30 + (seconds - 180 + 59) / 60 * 10;
    }

    private Map<String, Object> work(Sessions.Account account, String kind, Map<String, Object> input) {
        Map<String, Object> work = new LinkedHashMap<>(input);
        work.put("id", nextId++);
        work.put("kind", kind);
        work.put("account", account.userId);
        work.put("status", 1);
        work.put("state", SONG.equals(kind) ? 2 : 3);
        work.put("auditStatus", 1);
        work.put("marketStatus", 0);
        work.put("share", work.containsKey("share") ? work.get("share") : 0);
        work.put("cover", "");
        work.put("createTime", System.currentTimeMillis());
        works.add(work);
        return work;
    }

    /** A page (page, pageSize) of the caller's entries of this kind (any when null), newest first. */
    private Answer mine(Call call, List<Map<String, Object>> list, String kind) {
        Sessions.Account account = sessions.account(call);
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && account != null; i--) {
            Map<String, Object> e = list.get(i);
            if (account.userId.equals(e.get("account")) && (kind == null || kind.equals(e.get("kind")))) {
                found.add(e);
            }
        }
        return account == null ? Answer.fail("001", "请先登录") : Answer.ok(page(found, call));
    }

    private static Map<String, Object> byId(List<Map<String, Object>> list, int id) {
        for (Map<String, Object> e : list) {
            if (Integer.valueOf(id).equals(e.get("id"))) {
                return e;
            }
        }
        return null;
    }

    /** A WAV file of a plain tone (pitch by n) lasting this many seconds: 8 kHz, 16 bit, mono. */
    public static byte[] tone(int n, int seconds) {
        int samples = 8000 * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * (220 + 20 * (n % 20)) * i / 8000)));
        }
        return wav.array();
    }

    /** The length in seconds of a WAV file (its data size over its byte rate); 0 for other files. */
    static int seconds(byte[] file) {
        if (file == null || file.length < 44 || !new String(file, 0, 4).equals("RIFF")) {
            return 0;
        }
        ByteBuffer wav = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        return wav.getInt(28) == 0 ? 0 : wav.getInt(40) / wav.getInt(28);
    }
}
