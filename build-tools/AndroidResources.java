// Build helper run by Maven (maven-antrun-plugin) with the JDK's single-file source launcher:
//   java build-tools/AndroidResources.java prepare ...   (before aapt)
//   java build-tools/AndroidResources.java rjava ...     (after aapt)
// It stands in for the parts of the Android Gradle plugin that aapt (v1) does not do:
//   prepare: unpack AARs (classes.jar + libs/*.jar onto the class path), merge the app's res/ and
//            every AAR's res/ into ONE folder that aapt1 accepts (attrs defined once, declare-styleables
//            merged, <id> rewritten, aapt:attr inline resources extracted, support-library copies of
//            clashing resources that name support classes kept under a prefixed name).
//   rjava:   write R.java for every AAR package from aapt's R.txt (only the symbols listed in the AAR's
//            own R.txt; support packages see their prefixed copies), and check the first commit's R
//            classes (their numbers are pinned in res/values/public.xml).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * One instance serves one command. The `prefix` and `warnings` fields are filled while that
 * command runs. `prepare` leaves `order.txt` and `renames.txt` in the AAR folder, and `rjava`
 * reads them back. So `rjava` must run after `prepare`, with the same `--aar-dir` and the same
 * `--rename-prefix`, or the prefixed names it looks up will not exist.
 */
public class AndroidResources {
    /**
     * Namespace of inline `aapt:attr` elements; `writeXmlResource` only parses a file whose raw
     * text contains this string.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";

    /**
     * `args[0]` picks the command and the rest are read as `--key value` pairs. For example,
     * `rjava --out gen --rtxt R.txt` gives `{out=gen, rtxt=R.txt}`. A trailing key with no value
     * is dropped, and a repeated key keeps its last value.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        // The bound `i + 1 < args.length` ensures every key has a following value; only one
        // leading `--` is stripped from each key.
        for (int i = 1; i + 1 < args.length; i += 2) o.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        switch (args.length == 0 ? "" : args[0]) {
            case "prepare" -> new AndroidResources().prepare(o);
            case "rjava" -> new AndroidResources().rjava(o);
            // Exit status 2 signals a missing or unknown command, before any file is touched.
            default -> { System.err.println("usage: prepare|rjava --key value ..."); System.exit(2); }
        }
    }

    /**
     * Looks up a required option and fails with the option's name when it is absent. Callers read
     * options lazily, so a later missing option can fail after earlier steps have already written
     * files.
     */
    static String req(Map<String, String> o, String k) {
        String v = o.get(k);
        if (v == null) throw new IllegalArgumentException("missing --" + k);
        return v;
    }

    /**
     * Splits on CR, LF and the platform path separator (`:` or `;`), so one file may hold one
     * entry per line or a class-path-style list. Blank entries are dropped. A missing file yields
     * an empty list, which is how `rjava` treats an absent `renames.txt` or `order.txt`.
     */
    static List<String> lines(Path p) throws IOException {
        if (!Files.exists(p)) return List.of();
        return Arrays.stream(Files.readString(p).split("[\\r\\n" + File.pathSeparator + "]+"))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------------------------------------
    // prepare
    // ------------------------------------------------------------------------------------------------
    record Source(String name, Path res, boolean renamable, boolean app) {}

    /**
     * Name prefix for kept support copies. It is set by both commands and used by `merge`,
     * `rewriteRefs` and `rjava` to rebuild the prefixed names.
     */
    String prefix;
    /**
     * Collected while merging values files and printed only once `prepare` has finished.
     */
    final List<String> warnings = new ArrayList<>();

    /**
     * Runs in a fixed order: unpack the AARs, copy their jars, write `order.txt`, merge resources
     * (which writes `renames.txt`), then merge assets. The AAR folder names computed here are what
     * `rjava` later reads from `order.txt`.
     */
    void prepare(Map<String, String> o) throws Exception {
        Path localRepo = Paths.get(req(o, "local-repo")).toAbsolutePath().normalize();
        List<Path> mainAars = lines(Paths.get(req(o, "aar-list"))).stream().map(Paths::get).collect(Collectors.toList());
        // A test AAR that is also a main AAR is dropped here, so it is unpacked once and its
        // classes go only to the main class folder.
        List<Path> testAars = lines(Paths.get(req(o, "test-aar-list"))).stream().map(Paths::get)
                .filter(p -> !mainAars.contains(p)).collect(Collectors.toList());
        Path aarDir = Paths.get(req(o, "aar-dir"));
        Path classes = Paths.get(req(o, "classes"));
        Path testClasses = Paths.get(req(o, "test-classes"));
        // Both group lists are comma-separated groupId prefixes, matched by `inGroups`.
        List<String> lastGroups = Arrays.asList(o.getOrDefault("last-groups", "com.android.support,android.arch").split(","));
        List<String> renamableGroups = Arrays.asList(o.getOrDefault("renamable-groups", "com.android.support").split(","));
        prefix = o.getOrDefault("rename-prefix", "support_");

        // priority: app > other AARs (Maven's order: a library before its dependencies) > "last" groups
        List<Path> ordered = new ArrayList<>();
        // Two passes form a stable partition: AARs outside the last groups keep their Maven order
        // ahead of those inside them.
        for (Path p : mainAars) if (!inGroups(localRepo, p, lastGroups)) ordered.add(p);
        for (Path p : mainAars) if (inGroups(localRepo, p, lastGroups)) ordered.add(p);

        List<String> order = new ArrayList<>();
        List<Source> sources = new ArrayList<>();
        // The app is added first, so its candidate is always first under every key it defines and
        // wins the merge.
        sources.add(new Source("app", Paths.get(req(o, "app-res")), false, true));
        for (Path aar : ordered) {
            String coord = coordinate(localRepo, aar);
            // Folder name is the coordinate with `:` turned into `_`. For example,
            // `com.android.support:appcompat-v7:28.0.0` becomes
            // `com.android.support_appcompat-v7_28.0.0`. `rjava` recovers the group from the part
            // before the first `_`.
            Path dir = aarDir.resolve(coord.replace(':', '_'));
            unzip(aar, dir);
            // Every unpacked AAR is listed in priority order, including those without a `res`
            // folder, because `rjava` and the asset merge both read this list.
            order.add(dir.getFileName().toString());
            if (Files.isDirectory(dir.resolve("res")))
                sources.add(new Source(coord, dir.resolve("res"), inGroups(localRepo, aar, renamableGroups), false));
        }
        // classes: lowest priority first, so that of two AARs holding the same class the preferred one wins
        List<Path> rev = new ArrayList<>(ordered);
        // `extractJars` overwrites existing class files, so the AAR written last wins. Reversing
        // the list makes the highest-priority AAR the last writer.
        Collections.reverse(rev);
        for (Path aar : rev) extractJars(aarDir.resolve(coordinate(localRepo, aar).replace(':', '_')), classes);
        // Test-only AARs unpack under `aarDir/test` and feed only the test class folder; their
        // resources are not merged.
        for (Path aar : testAars) {
            Path dir = aarDir.resolve("test").resolve(coordinate(localRepo, aar).replace(':', '_'));
            unzip(aar, dir);
            extractJars(dir, testClasses);
        }
        Files.write(aarDir.resolve("order.txt"), order);

        Path out = Paths.get(req(o, "merged-res"));
        // The merged folder is rebuilt from scratch, so resources dropped since the last run do
        // not linger.
        deleteTree(out);
        merge(sources, out, aarDir.resolve("renames.txt"));

        // assets: the app's, then the AARs' (the first copy of a path wins); Robolectric reads them
        // from the resource apk only, so aapt -A gets this folder
        Path assets = Paths.get(req(o, "merged-assets"));
        deleteTree(assets);
        Files.createDirectories(assets);
        List<Path> assetDirs = new ArrayList<>();
        if (o.containsKey("app-assets")) assetDirs.add(Paths.get(o.get("app-assets")));
        for (String d : order) assetDirs.add(aarDir.resolve(d).resolve("assets"));
        // The app's folder comes first, then the AAR folders in priority order; a missing folder
        // is skipped.
        for (Path d : assetDirs) {
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> st = Files.walk(d)) {
                for (Path f : st.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path t = assets.resolve(d.relativize(f).toString());
                    // An existing target means a higher-priority folder already supplied this
                    // path, so later copies are ignored.
                    if (Files.exists(t)) continue;
                    Files.createDirectories(t.getParent());
                    Files.copy(f, t);
                }
            }
        }
        for (String w : warnings) System.out.println("warning: " + w);
    }

    /**
     * Takes the groupId from the coordinate and matches it exactly or as a dotted sub-group. For
     * example, `com.android.support` matches `com.android.support.test` but not
     * `com.android.supportx`. Blank entries, such as those from an empty option, never match.
     */
    static boolean inGroups(Path repo, Path aar, List<String> groups) {
        String g = coordinate(repo, aar).split(":")[0];
        return groups.stream().anyMatch(x -> !x.isBlank() && (g.equals(x) || g.startsWith(x + ".")));
    }

    /** groupId:artifactId:version from a path in the local repository */
    static String coordinate(Path repo, Path aar) {
        Path rel = repo.relativize(aar.toAbsolutePath().normalize());
        int n = rel.getNameCount();
        if (n < 4 || rel.startsWith("..")) return aar.getFileName().toString().replaceFirst("\\.aar$", "");
        String group = IntStream.range(0, n - 3).mapToObj(i -> rel.getName(i).toString()).collect(Collectors.joining("."));
        return group + ":" + rel.getName(n - 3) + ":" + rel.getName(n - 2);
    }

    /**
     * Unpacks once per AAR change. The `.unpacked` stamp is only created after every entry is
     * written, so an interrupted unpack is redone. A stamp at least as new as the archive skips
     * the work.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        Path stamp = dir.resolve(".unpacked");
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(zip)) >= 0) return;
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path t = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path would land outside the target folder are not
                // written.
                if (!t.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.createFile(stamp);
    }

    static void extractJars(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs")))
            try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // Kotlin libraries list their top-level functions (e.g. lifecycleScope) in
                    // META-INF/*.kotlin_module; without it kotlinc cannot find them.
                    boolean kotlinModule = n.startsWith("META-INF/") && n.endsWith(".kotlin_module");
                    if (e.isDirectory() || (n.startsWith("META-INF/") && !kotlinModule) || n.endsWith("module-info.class")) continue;
                    Path t = classes.resolve(n).normalize();
                    Files.createDirectories(t.getParent());
                    Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Reverse path order puts every child before its parent, so each directory is already empty
     * when it is deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    // --- merging ---------------------------------------------------------------------------------

    /** A resource value or file, keyed by type + qualifier + name. */
    static final class Res {
        /**
         * `src` decides priority (its position in the source list) and whether the entry may be
         * kept under the prefix.
         */
        Source src; String type; String qualifier; String name;
        Element element;   // values resource (null for a file)
        Path file;         // file resource
        String folder;     // for files: res sub-folder name
        String fileName;   // for files
    }

    /**
     * The qualifier keeps its leading dash. `key("string", "-de", "app_name")` gives
     * `string-de/app_name`, and an empty qualifier gives `string/app_name`.
     */
    static String key(String type, String qualifier, String name) { return type + qualifier + "/" + name; }

    /**
     * `string-array` and `integer-array` map to `array`, so they clash with a plain `<array>` of
     * the same name.
     */
    static String normType(String tag) {
        return switch (tag) {
            case "string-array", "integer-array" -> "array";
            default -> tag;
        };
    }

    /**
     * Reads every source into candidate lists keyed by type, qualifier and name, in priority
     * order. It then picks winners (renaming some support copies), writes files and values files,
     * and finally writes one values file holding all attrs, styleables and otherwise undeclared
     * ids.
     */
    void merge(List<Source> sources, Path out, Path renamesFile) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        DocumentBuilder db = f.newDocumentBuilder();

        // Each list is in source order, so index 0 is the winner unless a rename moves a candidate
        // to its own key.
        Map<String, List<Res>> byKey = new LinkedHashMap<>();            // candidates, priority order
        Map<String, List<Element>> attrDefs = new LinkedHashMap<>();     // attr name -> definitions (priority order)
        // Records every non-framework attr name in first-seen order, including bare references;
        // `attrDefs` holds only those with a `format` or child elements.
        Map<String, Boolean> attrSeen = new LinkedHashMap<>();
        // Union of attr names per styleable across all sources, in first-seen order; duplicates
        // collapse.
        Map<String, LinkedHashSet<String>> styleables = new LinkedHashMap<>();
        Map<Source, Map<String, Element>> roots = new HashMap<>();       // root element per values file (namespaces)
        // Maps each values entry to the root of the file it came from, so written values files can
        // copy that root's namespace declarations.
        Map<Res, Element> rootOf = new HashMap<>();

        for (Source s : sources) {
            if (!Files.isDirectory(s.res)) continue;
            List<Path> folders;
            // Folders and files are sorted, so the merge order and the generated file numbers
            // repeat from run to run.
            try (Stream<Path> st = Files.list(s.res)) { folders = st.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
            for (Path folder : folders) {
                String fname = folder.getFileName().toString();
                // Splits at the first dash. `values-v21` gives type `values` and qualifier `-v21`;
                // `drawable-hdpi-v4` gives `drawable` and `-hdpi-v4`.
                int dash = fname.indexOf('-');
                String type = dash < 0 ? fname : fname.substring(0, dash);
                String qual = dash < 0 ? "" : fname.substring(dash);
                List<Path> files;
                try (Stream<Path> st = Files.list(folder)) { files = st.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
                for (Path file : files) {
                    String fn = file.getFileName().toString();
                    if (fn.startsWith(".")) continue;
                    if (type.equals("values")) {
                        if (!fn.endsWith(".xml")) continue;
                        Element root = db.parse(file.toFile()).getDocumentElement();
                        for (Element e : children(root)) {
                            String tag = e.getTagName();
                            String name = e.getAttribute("name");
                            switch (tag) {
                                // These tags carry no resource and are dropped silently.
                                case "eat-comment", "skip" -> { }
                                // These tags are dropped with a warning that names the source.
                                case "macro", "overlayable", "staging-public-group", "public-group" ->
                                    warnings.add("dropped <" + tag + "> " + name + " from " + s.name + " (aapt2-only)");
                                case "attr" -> addAttr(e, attrDefs, attrSeen);
                                // Child attrs named `android:...` join the styleable's set but are
                                // never defined here.
                                case "declare-styleable" -> {
                                    LinkedHashSet<String> set = styleables.computeIfAbsent(name, k -> new LinkedHashSet<>());
                                    for (Element a : children(e)) {
                                        if (!a.getTagName().equals("attr")) continue;
                                        set.add(a.getAttribute("name"));
                                        if (!a.getAttribute("name").startsWith("android:")) addAttr(a, attrDefs, attrSeen);
                                    }
                                }
                                default -> {
                                    Element el = e;
                                    String t;
                                    // The replacement `item` is created in the same document but
                                    // never attached; step 3 imports it like any other element.
                                    if (tag.equals("id")) {           // aapt2 shorthand, unknown to aapt1
                                        el = root.getOwnerDocument().createElement("item");
                                        el.setAttribute("type", "id");
                                        el.setAttribute("name", name);
                                        t = "id";
                                    } else if (tag.equals("item")) {
                                        t = e.getAttribute("type");
                                    } else if (tag.equals("public")) {
                                        // Pin entries get their own `public:` type, so they never
                                        // compete with the resource they pin.
                                        t = "public:" + e.getAttribute("type");
                                    } else {
                                        t = normType(tag);
                                    }
                                    Res r = new Res();
                                    r.src = s; r.type = t; r.qualifier = qual; r.name = name; r.element = el;
                                    byKey.computeIfAbsent(key(t, qual, name), k -> new ArrayList<>()).add(r);
                                    rootOf.put(r, root);
                                }
                            }
                        }
                    } else {
                        // A nine-patch loses its whole `.9.png` suffix, and other files lose only
                        // their last extension. For example, `btn.9.png` becomes `btn` and
                        // `main.xml` becomes `main`.
                        String name = fn.endsWith(".9.png") ? fn.substring(0, fn.length() - 6) : fn.replaceFirst("\\.[^.]*$", "");
                        Res r = new Res();
                        r.src = s; r.type = type; r.qualifier = qual; r.name = name; r.file = file; r.folder = fname; r.fileName = fn;
                        byKey.computeIfAbsent(key(type, qual, name), k -> new ArrayList<>()).add(r);
                    }
                }
            }
        }

        // 0. aapt1 assigns ids (and checks <public>) before it reads layouts, so an id that exists only
        //    as "@+id/x" in a layout cannot be pinned: declare every pinned id as a values item too.
        for (List<Res> cands : new ArrayList<>(byKey.values())) {
            // Iterates over a copy because `put` below adds keys. Index 0 is the first pin for
            // that name; only an id with no default-qualifier values entry gets one.
            Res p = cands.get(0);
            if (!p.type.equals("public:id") || byKey.containsKey(key("id", "", p.name))) continue;
            // Created in the pin file's document, and `rootOf` reuses that file's root, so the new
            // item is written with the same namespaces.
            Element item = p.element.getOwnerDocument().createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", p.name);
            Res r = new Res();
            r.src = p.src; r.type = "id"; r.qualifier = ""; r.name = p.name; r.element = item;
            byKey.put(key("id", "", p.name), new ArrayList<>(List.of(r)));
            rootOf.put(r, rootOf.get(p));
        }

        // 1. which (type,name) of the renamable side (support library) must keep their own copy:
        //    a clash with a different winner where the losing support copy names support classes.
        Set<String> renamed = new TreeSet<>();
        // Nothing is kept when the winner is the app or is itself from a renamable source.
        for (List<Res> cands : byKey.values()) {
            Res win = cands.get(0);
            if (win.src.renamable || win.src.app) continue;
            for (Res r : cands.subList(1, cands.size())) {
                // only files (layouts ...) and strings (behavior class names) are looked up by name from
                // library code; styles are resolved by name at aapt time, so a renamed style helps no one
                if (!r.src.renamable || (r.element != null && !r.type.equals("string"))) continue;
                // XML files are compared with whitespace collapsed and values by text plus
                // serialized element. A binary file yields only its size, which never contains the
                // support package string, so binary files are never kept.
                String mine = content(r), theirs = content(win);
                // Entries are `type/name` without a qualifier. One differing copy therefore
                // renames that name in every qualifier folder of every renamable source.
                if (!mine.equals(theirs) && mine.contains("android.support.")) renamed.add(r.type + "/" + r.name);
            }
        }
        // Written even when empty, so `rjava` never reads names from an earlier run.
        Files.write(renamesFile, renamed);
        if (!renamed.isEmpty()) System.out.println("kept support copies under '" + prefix + "': " + renamed);

        // 2. choose winners; renamed support resources become separate keys
        Map<String, Res> winners = new LinkedHashMap<>();
        // Pins are keyed apart and the first one wins. A renamed support candidate moves to a
        // prefixed key: with prefix `support_`, `layout/abc_x` becomes `layout/support_abc_x`, so
        // it no longer loses to the winner. Every other candidate keeps its key, and `putIfAbsent`
        // leaves the earliest one.
        for (List<Res> cands : byKey.values()) {
            for (Res r : cands) {
                if (r.type.startsWith("public:")) { winners.putIfAbsent("public/" + r.type + "/" + r.name, r); continue; }
                boolean ren = r.src.renamable && renamed.contains(r.type + "/" + r.name);
                String k = key(r.type, r.qualifier, (ren ? prefix : "") + r.name);
                winners.putIfAbsent(k, r);
            }
        }

        // 3. write: values per (qualifier folder, source) so every file keeps its source's namespaces
        Map<String, Map<Source, List<Res>>> valuesOut = new TreeMap<>();
        // File resources are written immediately. Values are grouped by output folder, then by
        // source, and written below; the `TreeMap` keeps folder order fixed.
        for (Res r : winners.values()) {
            if (r.element != null) {
                valuesOut.computeIfAbsent("values" + r.qualifier, k -> new LinkedHashMap<>())
                        .computeIfAbsent(r.src, k -> new ArrayList<>()).add(r);
            } else {
                boolean ren = r.src.renamable && renamed.contains(r.type + "/" + r.name);
                // A kept support file gets the prefixed file name, which aapt turns into the
                // prefixed resource name that `rewriteRefs` points to.
                Path target = out.resolve(r.folder).resolve(ren ? prefix + r.fileName : r.fileName);
                Files.createDirectories(target.getParent());
                // XML files go through `writeXmlResource` for inline extraction and reference
                // rewriting; other files are copied byte for byte.
                if (r.fileName.endsWith(".xml")) writeXmlResource(db, r, target, renamed);
                else Files.copy(r.file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // One counter across all folders keeps the generated file names unique and in write order.
        int idx = 0;
        for (var folder : valuesOut.entrySet()) {
            for (var bySrc : folder.getValue().entrySet()) {
                Source s = bySrc.getKey();
                Document doc = db.newDocument();
                Element root = doc.createElement("resources");
                doc.appendChild(root);
                // Namespace declarations come from the first entry's file only, although a
                // source's entries may come from several of its values files.
                Element srcRoot = rootOf.get(bySrc.getValue().get(0));
                NamedNodeMap at = srcRoot.getAttributes();
                for (int i = 0; i < at.getLength(); i++) {
                    Attr a = (Attr) at.item(i);
                    if (a.getName().startsWith("xmlns")) root.setAttribute(a.getName(), a.getValue());
                }
                for (Res r : bySrc.getValue()) {
                    Element el = (Element) doc.importNode(r.element, true);
                    boolean ren = r.src.renamable && renamed.contains(r.type + "/" + r.name);
                    // The kept copy takes its prefixed name here, matching the key chosen in step
                    // 2.
                    if (ren) el.setAttribute("name", prefix + r.name);
                    root.appendChild(el);
                }
                String xml = serialize(doc);
                // References inside a renamable source's values are pointed at the prefixed names,
                // including references to entries that lost the merge.
                if (s.renamable) xml = rewriteRefs(xml, renamed);
                // The name is `m` plus a three-digit counter plus the sanitized source name. For
                // example, counter 3 and `com.android.support:appcompat-v7:28.0.0` give
                // `m003_com_android_support_appcompat_v7_28_0_0.xml`.
                Path target = out.resolve(folder.getKey()).resolve(String.format("m%03d_%s.xml", idx++, s.name.replaceAll("[^A-Za-z0-9]", "_")));
                Files.createDirectories(target.getParent());
                Files.writeString(target, xml);
            }
        }

        // 3b. aapt1 resolves "@id/x" only if x is already known (aapt2 allows forward references):
        //     declare every id that XML files use as a values item
        Set<String> ids = new TreeSet<>();
        // Matches both `@id/x` and `@+id/x`; names may contain letters, digits, `_` and `.`.
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        try (Stream<Path> st = Files.walk(out)) {
            // Only non-values XML files are scanned, judged by the parent folder's name starting
            // with `values`.
            for (Path x : st.filter(q -> q.toString().endsWith(".xml") && !q.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = idRef.matcher(Files.readString(x));
                while (m.find()) ids.add(m.group(1));
            }
        }
        // Ids that already have a values entry among the winners are removed, whatever their
        // qualifier, so they are not declared twice.
        for (Res r : winners.values()) if (r.element != null && r.type.equals("id")) ids.remove(r.name);

        // 4. attrs: exactly one definition each (the preferred one); declare-styleables: union, by reference
        Document doc = db.newDocument();
        Element root = doc.createElement("resources");
        doc.appendChild(root);
        // The first definition recorded is the highest-priority one and is the only one written.
        // An attr that was only referenced gets a bare `<attr name>`.
        for (String name : attrSeen.keySet()) {
            List<Element> defs = attrDefs.get(name);
            Element el;
            if (defs != null && !defs.isEmpty()) {
                el = (Element) doc.importNode(defs.get(0), true);
            } else {
                el = doc.createElement("attr");
                el.setAttribute("name", name);
            }
            root.appendChild(el);
        }
        // Styleables list attrs by name only, because the single definitions are already written
        // above in the same file.
        for (var st : styleables.entrySet()) {
            Element ds = doc.createElement("declare-styleable");
            ds.setAttribute("name", st.getKey());
            for (String a : st.getValue()) {
                Element ref = doc.createElement("attr");
                ref.setAttribute("name", a);
                ds.appendChild(ref);
            }
            root.appendChild(ds);
        }
        for (String id : ids) {
            Element item = doc.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", id);
            root.appendChild(item);
        }
        // Written last, into the default values folder, after step 3 has filled that folder.
        Path attrs = out.resolve("values").resolve("m000_attrs.xml");
        Files.createDirectories(attrs.getParent());
        Files.writeString(attrs, serialize(doc));
    }

    /**
     * Framework (`android:`) attrs are ignored. Every other name is marked seen, and the element
     * counts as a definition only when it has a `format` attribute or child elements such as enum
     * or flag values.
     */
    static void addAttr(Element a, Map<String, List<Element>> defs, Map<String, Boolean> seen) {
        String name = a.getAttribute("name");
        if (name.startsWith("android:")) return;
        seen.put(name, true);
        boolean isDef = !a.getAttribute("format").isEmpty() || !children(a).isEmpty();
        if (isDef) defs.computeIfAbsent(name, k -> new ArrayList<>()).add(a);
    }

    /**
     * Returns only element children, skipping text, comments and other node kinds.
     */
    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    /**
     * Builds the text that step 1 compares to decide whether two copies differ; see the comment
     * there.
     */
    static String content(Res r) throws IOException {
        if (r.file != null) return r.fileName.endsWith(".xml") ? Files.readString(r.file).replaceAll("\\s+", " ") : Long.toString(Files.size(r.file));
        return r.element.getTextContent().trim() + "|" + serializeQuiet(r.element);
    }

    String rewriteRefs(String text, Set<String> renamed) {
        for (String tn : renamed) {
            String[] p = tn.split("/", 2);
            text = text.replaceAll("@(\\+?)" + Pattern.quote(p[0]) + "/" + Pattern.quote(p[1]) + "(?![A-Za-z0-9_.])",
                    "@$1" + p[0] + "/" + prefix + p[1]);
        }
        return text;
    }

    /** Copies an XML file resource; extracts aapt:attr inline resources (aapt1 does not know them). */
    void writeXmlResource(DocumentBuilder db, Res r, Path target, Set<String> renamed) throws Exception {
        String text = Files.readString(r.file);
        if (text.contains(AAPT_NS)) {
            Document d = db.parse(r.file.toFile());
            String base = target.getFileName().toString().replaceFirst("\\.xml$", "");
            int[] counter = {0};
            // The rename set is passed only for renamable sources, so only their extracted files
            // have references rewritten.
            extractInline(d.getDocumentElement(), r.type, base, target.getParent(), counter, db, r.src.renamable ? renamed : Set.of());
            d.getDocumentElement().removeAttribute("xmlns:aapt");
            text = serialize(d);
        }
        if (r.src.renamable) text = rewriteRefs(text, renamed);
        Files.writeString(target, text);
    }

    void extractInline(Element e, String type, String base, Path dir, int[] counter, DocumentBuilder db, Set<String> renamed) throws Exception {
        for (Element c : children(e)) {
            if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) {
                String attrName = c.getAttribute("name");
                // Only the first element child of `aapt:attr` is extracted.
                Element content = children(c).get(0);
                String name = base + "__" + counter[0]++;
                Document nd = db.newDocument();
                Element copy = (Element) nd.importNode(content, true);
                nd.appendChild(copy);
                // The new root gets an explicit Android namespace declaration because it no longer
                // sits under the original root that declared it.
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", "http://schemas.android.com/apk/res/android");
                // Nested inline resources in the copy are extracted before it is written.
                extractInline(copy, type, base, dir, counter, db, renamed);
                String xml = serialize(nd);
                if (!renamed.isEmpty()) xml = rewriteRefs(xml, renamed);
                Files.writeString(dir.resolve(name + ".xml"), xml);
                // `android:` names are set namespaced so they serialize with that prefix; other
                // names are set as plain attributes.
                if (attrName.startsWith("android:"))
                    e.setAttributeNS("http://schemas.android.com/apk/res/android", attrName, "@" + type + "/" + name);
                else
                    e.setAttribute(attrName, "@" + type + "/" + name);
                // Removing the child is fine here because `children` returned a snapshot list.
                e.removeChild(c);
            } else {
                extractInline(c, type, base, dir, counter, db, renamed);
            }
        }
    }

    /**
     * Builds a fresh identity transformer per call and writes UTF-8.
     */
    static String serialize(Node n) throws TransformerException {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(n), new StreamResult(w));
        return w.toString();
    }

    /**
     * Wraps the checked exception, so `content` only has to declare `IOException`.
     */
    static String serializeQuiet(Node n) {
        try { return serialize(n); } catch (TransformerException e) { throw new RuntimeException(e); }
    }

    // ------------------------------------------------------------------------------------------------
    // rjava
    // ------------------------------------------------------------------------------------------------
    record Sym(String kind, String type, String name, String value) {}

    /**
     * Each R.txt line is `kind type name value`, for example `int drawable abc_x 0x7f070001`. The
     * limit of 4 keeps an array value like `{ 0x7f010001, 0x7f010002 }` whole. Keys are
     * `type/name`; a repeated key keeps its last line, and short lines are skipped.
     */
    static Map<String, Sym> readRtxt(Path p) throws IOException {
        Map<String, Sym> m = new LinkedHashMap<>();
        for (String l : Files.readAllLines(p)) {
            String[] a = l.trim().split(" ", 4);
            if (a.length < 4) continue;
            m.put(a[1] + "/" + a[2], new Sym(a[0], a[1], a[2], a[3]));
        }
        return m;
    }

    /**
     * Collects the symbols each library package needs from the AAR R.txt files, then writes an R
     * class per package with values from aapt's merged R.txt. Optionally it checks the app's
     * pinned R classes and exits 1 on any mismatch.
     */
    void rjava(Map<String, String> o) throws Exception {
        Path aarDir = Paths.get(req(o, "aar-dir"));
        Map<String, Sym> all = readRtxt(Paths.get(req(o, "rtxt")));
        Path out = Paths.get(req(o, "out"));
        prefix = o.getOrDefault("rename-prefix", "support_");
        // An absent `renames.txt` gives an empty set, so no prefixed lookups happen.
        Set<String> renamed = new HashSet<>(lines(aarDir.resolve("renames.txt")));
        List<String> renamableGroups = Arrays.asList(o.getOrDefault("renamable-groups", "com.android.support").split(","));
        // Package names are colon-separated; the default empty string matches no package.
        Set<String> skip = new HashSet<>(Arrays.asList(o.getOrDefault("skip-packages", "").split(":")));
        deleteTree(out);

        // package -> symbols it needs (union over AARs with that package)
        Map<String, LinkedHashSet<String>> needs = new TreeMap<>();
        Map<String, Boolean> renamable = new HashMap<>();
        for (String dirName : lines(aarDir.resolve("order.txt"))) {
            Path d = aarDir.resolve(dirName);
            Path manifest = d.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) continue;
            // The package is taken from the first `package="..."` attribute preceded by
            // whitespace; a manifest without one is skipped.
            Matcher m = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find()) continue;
            String pkg = m.group(1);
            if (skip.contains(pkg)) continue;             // aapt writes these itself (-J, --extra-packages)
            Path rtxt = d.resolve("R.txt");
            List<String> syms = new ArrayList<>();
            if (Files.exists(rtxt)) {
                for (String k : readRtxt(rtxt).keySet()) syms.add(k);
            }
            // An AAR with no R.txt and no `res` folder has no resources and gets no R class. An
            // AAR whose R.txt exists but is empty still gets an R class without inner classes.
            if (syms.isEmpty() && !Files.isDirectory(d.resolve("res"))) continue;   // no resources at all
            // Without its own R.txt, an AAR's package gets every symbol aapt built.
            if (!Files.exists(rtxt)) syms.addAll(all.keySet());
            needs.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).addAll(syms);
            // Recovers the groupId written by `prepare`: `com.android.support_appcompat-v7_28.0.0`
            // gives `com.android.support`.
            String group = dirName.split("_")[0];
            boolean ren = renamableGroups.stream().anyMatch(g -> group.equals(g) || group.startsWith(g + "."));
            // A package counts as renamable if any AAR declaring it is in a renamable group.
            renamable.merge(pkg, ren, (a, b) -> a || b);
        }
        int missing = 0;
        for (var e : needs.entrySet()) {
            String pkg = e.getKey();
            boolean ren = renamable.getOrDefault(pkg, false);
            Map<String, List<String>> byType = new TreeMap<>();
            for (String k : e.getValue()) {
                String type = k.substring(0, k.indexOf('/'));
                String name = k.substring(k.indexOf('/') + 1);
                String src = k;
                // A renamable package keeps the original field name but takes the prefixed
                // symbol's value. For example, `R.layout.abc_x` gets the id of
                // `layout/support_abc_x`.
                if (ren && renamed.contains(k)) src = type + "/" + prefix + name;
                Sym s = all.get(src);
                // Symbols missing from the merged table are counted and left out of the class.
                if (s == null) { missing++; continue; }
                // An array value is copied as aapt wrote it, `{ ... }`, which is a valid Java
                // array initializer.
                String jt = s.kind().equals("int[]") ? "int[]" : "int";
                byType.computeIfAbsent(type, t -> new ArrayList<>())
                        .add("        public static final " + jt + " " + name + " = " + s.value() + ";");
            }
            StringBuilder sb = new StringBuilder("/* generated from aapt's R.txt by build-tools/AndroidResources.java */\n");
            sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
            for (var t : byType.entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
                for (String f : t.getValue()) sb.append(f).append('\n');
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
        System.out.println("wrote R.java for " + needs.size() + " library packages" + (missing > 0 ? " (" + missing + " symbols of AAR R.txt files are not in the merged table)" : ""));

        // Takes a comma-separated list of R.java paths to check.
        String check = o.get("check-app-r");
        if (check != null) {
            // aapt1 insists that attr is the first type (0x01): types named here keep their entry
            // numbers but move to the given type byte
            Map<String, Integer> moved = new HashMap<>();
            // Entries look like `attr=0x01`; `Integer.decode` accepts hex or decimal, and blank
            // entries are skipped.
            for (String kv : o.getOrDefault("moved-types", "").split(",")) {
                if (kv.isBlank()) continue;
                String[] p = kv.split("=");
                moved.put(p[0].trim(), Integer.decode(p[1].trim()));
            }
            boolean ok = true;
            // `&=` keeps checking the remaining files after one fails, so all mismatches are
            // reported before exiting.
            for (String f : check.split(",")) ok &= checkAppR(Paths.get(f.trim()), all, moved);
            if (!ok) System.exit(1);
        }
    }

    /** Reports where a first-commit R.java disagrees with the resource table aapt built. */
    static boolean checkAppR(Path rJava, Map<String, Sym> all, Map<String, Integer> moved) throws IOException {
        List<String> errors = new ArrayList<>();
        String cls = null;
        Pattern clsP = Pattern.compile("static final class (\\w+)");
        Pattern intP = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        Pattern arrP = Pattern.compile("static final int\\[\\] (\\w+)\\s*=\\s*\\{([^}]*)\\}");
        String text = Files.readString(rJava);
        int checked = 0;
        for (String line : text.split("\n")) {
            Matcher m = clsP.matcher(line);
            if (m.find()) { cls = m.group(1); continue; }
            if (cls == null) continue;
            m = intP.matcher(line);
            if (m.find()) {
                checked++;
                long mine = Long.decode(m.group(2));
                // Moves the type byte for a moved type. With `attr=0x01`, `0x7f020005` becomes
                // `(0x7f020005 & 0xff00ffff) | 0x010000`, which is `0x7f010005`.
                if (moved.containsKey(cls)) mine = (mine & 0xff00ffffL) | ((long) moved.get(cls) << 16);
                Sym s = all.get(cls + "/" + m.group(1));
                if (s == null) errors.add(cls + "." + m.group(1) + " is not a resource aapt built");
                else if (Long.decode(s.value()) != mine)
                    errors.add(String.format("%s.%s: R.java has 0x%x, aapt gave %s", cls, m.group(1), mine, s.value()));
                continue;
            }
            m = arrP.matcher(line);
            if (m.find()) {
                checked++;
                Sym s = all.get(cls + "/" + m.group(1));
                String mine = normArr(m.group(2));
                Integer attrType = moved.get("attr");
                // Styleable arrays hold attr ids, so their entries are moved to the attr type byte
                // as well; `normArr` has already turned them into decimal.
                if (cls.equals("styleable") && attrType != null)
                    mine = Arrays.stream(mine.split(",")).map(x -> Long.toString((Long.parseLong(x) & 0xff00ffffL) | ((long) attrType << 16)))
                            .collect(Collectors.joining(","));
                if (s == null) errors.add(cls + "." + m.group(1) + " is not a resource aapt built");
                else if (!normArr(s.value().replaceAll("[{}]", "")).equals(mine))
                    errors.add(cls + "." + m.group(1) + ": R.java has {" + mine + "}, aapt gave " + s.value());
            }
        }
        if (!errors.isEmpty()) {
            errors.forEach(e -> System.err.println("R mismatch: " + e));
            System.err.println(errors.size() + " of " + checked + " fields of " + rJava + " do not match the resources; pin them in res/values/public.xml");
            return false;
        }
        System.out.println("checked " + checked + " fields of " + rJava + ": all match the resource table");
        return true;
    }

    /**
     * Splits on commas, trims, drops empty parts and decodes hex or decimal to decimal text. For
     * example, ` 0x7f010001, 0x10 ` gives `2130771969,16`, and an empty string gives an empty
     * string.
     */
    static String normArr(String s) {
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty())
                .map(x -> Long.toString(Long.decode(x))).collect(Collectors.joining(","));
    }
}
