// The Android part of the Maven build, run in generate-sources as a single-file Java program
// (java build/AndroidPrep.java key=value ...; JDK 11+ compiles and runs it, no other tools).
//
//  1. unpacks every AAR (in the order Maven lists them: dependents first) to target/aar/<name>/
//  2. puts each AAR's classes.jar and libs/*.jar into target/classes (main AARs) or
//     target/aar-test-classes (test-only AARs such as androidx.test:monitor)
//  3. rewrites the few AAPT2-only constructs in library resources that Debian's aapt (1) rejects
//  4. builds a small "android" include with the framework resources newer than API 29 (lStar, ...)
//  5. copies the app's res to target/app-res and adds public.xml/ids.xml made from the first
//     commit's R.java (kept out of the compile), so that aapt gives every resource the id R.java has
//  6. runs aapt (app res first, then the libraries'; -I framework-res.apk) -> target/resources.ap_,
//     target/R.txt; swaps attr's type id back when the app's ids do not have attr at 0x01
//  7. writes an R class for each library package (androidx.appcompat.R, ...) from its R.txt,
//     and the app's R with every symbol
//  8. writes com/android/tools/test_config.properties for Robolectric
// Inputs are fingerprinted: a build with nothing changed skips all of it.
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Everything is driven from main, which reads key=value arguments into the shared opt map that
 * every helper consults, then runs the steps in a fixed order: AAR unpacking, in-place resource
 * rewriting, the framework supplement, app resource copying with pinned ids, one aapt run, and
 * R/config generation. The one piece of state passed between steps is the int[256] type map
 * returned by copyAppRes. When it is non-null, remapApk patches the binary apk and remapText
 * patches each R.txt line, both mapping aapt's type bytes to the app's final ones. Two stamps cut
 * work short: android-prep.stamp for the whole run and a per-AAR .unpacked file.
 */
public class AndroidPrep {
    /**
     * Filled once by main from its arguments; insertion order is kept, so opt.toString() in
     * fingerprint is stable for the same argument list.
     */
    static final Map<String, String> opt = new LinkedHashMap<>();

    /**
     * Reads a required option; optional ones are read with getOrDefault or containsKey instead, so
     * only required keys fail here.
     */
    static String opt(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k + "=");
        return v;
    }

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '='; a repeated
        // key keeps its last value.
        for (String s : args) {
            int i = s.indexOf('=');
            opt.put(s.substring(0, i), s.substring(i + 1));
        }
        Path target = Paths.get(opt("target"));
        Path repo = opt.containsKey("repo") ? Paths.get(opt("repo")) : null;

        // nothing to do when no input changed since the last run (a second build skips aapt and keeps R)
        Path stamp = target.resolve("android-prep.stamp");
        String fingerprint = fingerprint();
        Path cfg = Paths.get(opt("testConfigDir"), "com", "android", "tools", "test_config.properties");
        // All conditions must hold: the same fingerprint, plus the config, the resource apk and
        // the R directory still present, so deleting any output forces a full run.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint) && Files.exists(cfg)
                && Files.exists(Paths.get(opt("resourceApk"))) && Files.isDirectory(Paths.get(opt("rDir")))) return;
        // Removed before any work and rewritten only at the very end, so a run that fails part-way
        // leaves no stamp and the next build starts over.
        Files.deleteIfExists(stamp);
        Path classes = Paths.get(opt("classes"));
        Path testClasses = Paths.get(opt("testClasses"));

        List<Path> libs = new ArrayList<>();
        // Only main AARs feed libs, and hence the resource fixes, aapt's -S list and the library R
        // classes; test AARs just contribute classes.
        for (Path aar : paths(opt.getOrDefault("aars", ""))) libs.add(unpack(repo, aar, target.resolve("aar"), classes));
        for (Path aar : paths(opt.getOrDefault("testAars", ""))) unpack(repo, aar, target.resolve("aar-test"), testClasses);

        // compat=false: hand the libraries' resources to aapt as they are (to see what aapt 1 rejects)
        boolean compat = !"false".equals(opt.get("compat"));
        // The fixes rewrite the unpacked files under target/aar in place, so they must come after
        // unpacking and before aapt reads them.
        if (compat) fixResources(libs);
        // Null when compat is off or androidAll is not given; then aapt gets framework-res alone.
        Path supplement = compat ? supplement(target) : null;

        // aapt
        Path rDir = Paths.get(opt("rDir"));
        Path apk = Paths.get(opt("resourceApk"));
        Path aaptGen = target.resolve("aapt-gen");
        // Both directories are cleared so that R classes of a package no longer present, and stale
        // aapt output, do not survive into this run.
        deleteTree(rDir);
        deleteTree(aaptGen);
        Files.createDirectories(rDir);
        Files.createDirectories(aaptGen);
        // aapt 1 insists on attr being type 0x01 ("First type is not attr!"); an app whose fixed ids put
        // attr elsewhere (AAPT2 order: anim 01, animator 02, array 03, attr 04, ...) is compiled with the
        // two type ids swapped in a copy of its public.xml, and the output is swapped back afterwards.
        Path appRes = target.resolve("app-res");
        // Must run before the command is built: it writes app-res (including the pinned
        // public.xml) and decides whether the type ids are swapped.
        int[] typeMap = copyAppRes(Paths.get(opt("res")), appRes, libs);
        List<String> cmd = new ArrayList<>(List.of(opt("aapt"), "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors"));
        cmd.addAll(List.of("-I", opt("frameworkRes")));
        if (supplement != null) cmd.addAll(List.of("-I", supplement.toString()));   // after framework-res
        cmd.addAll(List.of("-M", opt("manifest"), "-S", appRes.toString()));
        if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt("assets")))) cmd.addAll(List.of("-A", opt("assets")));
        // Each library's res follows the app's in aapt's -S order, in the order the AARs were
        // given; --auto-add-overlay lets later directories add resources the earlier ones lack.
        for (Path lib : libs) if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
        cmd.addAll(List.of("-J", aaptGen.toString(), "--output-text-symbols", aaptGen.toString(), "-F", apk.toString()));
        // A record of the exact command, for running aapt by hand; it is overwritten each run.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd, target.resolve("aapt.log"));
        // Has to happen before R.txt is read below, so that the apk and the remapped text end up
        // holding the same ids.
        if (typeMap != null) remapApk(apk, typeMap);

        // the whole symbol table (final ids), kept as target/R.txt for reference
        Map<String, String> symbols = new LinkedHashMap<>();
        StringBuilder all = new StringBuilder();
        // aapt's R.txt lines have the form "int attr name 0x7f010000" or "int[] styleable Name {
        // ... }"; splitting into at most four words keeps the whole brace list as the value.
        for (String line : Files.readAllLines(aaptGen.resolve("R.txt"))) {
            if (typeMap != null) line = remapText(line, typeMap);
            all.append(line).append('\n');
            String[] w = line.split(" ", 4);
            // The key is "class name", e.g. "attr colorAccent"; lines with fewer than four words
            // are kept in R.txt but give no symbol.
            if (w.length == 4) symbols.put(w[1] + " " + w[2], w[3]);
        }
        Files.writeString(target.resolve("R.txt"), all);
        // aapt's own R.java in aapt-gen is discarded; only the R classes written below remain.
        deleteTree(aaptGen);

        // an R class for each library package, with that library's own symbols (its R.txt) and final ids;
        // the app's R has every symbol (its ids pinned to the first commit's R.java through public.xml)
        Map<String, Set<String>> byPackage = new TreeMap<>();
        // TreeMap and TreeSet keep packages, classes and fields sorted, so the generated sources
        // come out the same from one run to the next.
        byPackage.put(opt("package"), new TreeSet<>(symbols.keySet()));
        for (Path lib : libs) {
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            // A library sharing the app's package is skipped so its narrower symbol set never
            // replaces the app's full R.
            if (pkg == null || pkg.equals(opt("package"))) continue;
            Set<String> names = byPackage.computeIfAbsent(pkg, k -> new TreeSet<>());
            Path rtxt = lib.resolve("R.txt");
            if (Files.exists(rtxt)) {
                for (String line : Files.readAllLines(rtxt)) {
                    String[] w = line.split(" ", 4);
                    // Library R.txt lines give only type and name here; the value is always taken
                    // from aapt's symbols, so ids come from this build, not from the library.
                    if (w.length >= 3) names.add(w[1] + " " + w[2]);
                }
            } else if (hasFiles(lib.resolve("res"))) {
                names.addAll(symbols.keySet());                 // no R.txt: everything
            }
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            Map<String, StringBuilder> rClasses = new TreeMap<>();
            for (String key : e.getValue()) {
                // Names in a library's R.txt that aapt did not produce are dropped rather than
                // emitted without a value.
                String value = symbols.get(key);
                if (value == null) continue;                    // e.g. a macro: not a resource in aapt 1
                String cls = key.substring(0, key.indexOf(' ')), name = key.substring(key.indexOf(' ') + 1);
                // Styleable arrays become int[] fields with aapt's brace list as the initializer,
                // e.g. "{ 0x7f010000, 0x7f010001 }".
                boolean array = value.startsWith("{");
                rClasses.computeIfAbsent(cls, k -> new StringBuilder())
                        .append("        public static final int").append(array ? "[] " : " ").append(name).append(" = ")
                        .append(value).append(";\n");
            }
            // Every generated field is public static final, and R and its nested classes get
            // private constructors.
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, StringBuilder> c : rClasses.entrySet())
                src.append("    public static final class ").append(c.getKey()).append(" {\n        private ").append(c.getKey())
                        .append("() {}\n").append(c.getValue()).append("    }\n");
            src.append("}\n");
            Path f = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, src);
        }

        // Robolectric's build-system API
        Files.createDirectories(cfg.getParent());
        // Three keys: manifest, resource apk and package, all taken from the same options aapt was
        // given.
        Files.writeString(cfg, "android_merged_manifest=" + opt("manifest") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + opt("package") + "\n");
        // Written last, after every output exists; see the check near the top of main.
        Files.writeString(stamp, fingerprint);
    }

    /** Options, this program, the manifest and every file under res with its size and time. */
    static String fingerprint() throws IOException {
        // Any change to any option, even one aapt does not use, changes the fingerprint and reruns
        // everything.
        StringBuilder f = new StringBuilder(opt.toString()).append('\n');
        List<Path> inputs = new ArrayList<>(List.of(Paths.get(opt("manifest"))));
        try (Stream<Path> s = Files.walk(Paths.get(opt("res")))) { s.filter(Files::isRegularFile).sorted().forEach(inputs::add); }
        if (opt.containsKey("self")) inputs.add(Paths.get(opt("self")));
        if (opt.containsKey("rJava")) inputs.add(Paths.get(opt("rJava")));
        if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt("assets"))))
            try (Stream<Path> s = Files.walk(Paths.get(opt("assets")))) { s.filter(Files::isRegularFile).sorted().forEach(inputs::add); }
        // Each input contributes its path, size and modification time; file contents are not read.
        for (Path p : inputs) f.append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
        return f.toString();
    }

    /**
     * Rewrites the type byte of every 0x7f id in a line through map, keeping the entry bits; with
     * attr at 4, map[1] is 4, so "0x7f010002" becomes "0x7f040002". Only lowercase hex digits, as
     * aapt writes them, are matched.
     */
    static String remapText(String s, int[] map) {
        return Pattern.compile("0x7f([0-9a-f]{2})([0-9a-f]{4})").matcher(s).replaceAll(r ->
                String.format("0x7f%02x%s", map[Integer.parseInt(r.group(1), 16)], r.group(2)));
    }

    static boolean hasFiles(Path dir) throws IOException {
        // A missing directory counts as having no files.
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static List<Path> paths(String s) {
        // An empty or blank option yields an empty list, so absent aars or testAars mean no
        // unpacking.
        return Arrays.stream(s.split(File.pathSeparator)).filter(x -> !x.isBlank()).map(Paths::get).collect(Collectors.toList());
    }

    /** .../group/path/artifactId/version/artifactId-version.aar -> out/group.path-artifactId-version */
    static Path unpack(Path repo, Path aar, Path out, Path classesDir) throws IOException {
        Path abs = aar.toAbsolutePath().normalize();
        int n = abs.getNameCount();
        String dirName = abs.getName(n - 3) + "-" + abs.getName(n - 2);
        Path root = repo == null ? null : repo.toAbsolutePath().normalize();
        // Worked example: repo/org/x/lib/v/lib-v.aar with repo= set gives "org.x-lib-v"; n counts
        // the names of the absolute path, so n-3 minus the repo's own depth leaves just the group
        // directories.
        if (root != null && abs.startsWith(root))
            dirName = root.relativize(abs).subpath(0, n - 3 - root.getNameCount()).toString().replace(File.separatorChar, '.') + "-" + dirName;
        else
            dirName = dirName + "-" + Integer.toHexString(abs.getParent().toString().hashCode());
        Path dir = out.resolve(dirName);
        Path stamp = dir.resolve(".unpacked");
        // The .unpacked file is written only after a complete unpack; a newer AAR or a missing
        // stamp redoes the whole directory.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) return dir;
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String name = e.getName();
                // && binds tighter than ||, so the condition keeps classes.jar, jars under libs/,
                // res/ entries, the manifest and R.txt, and skips everything else.
                if (e.isDirectory() || !(name.equals("classes.jar") || name.startsWith("libs/") && name.endsWith(".jar")
                        || name.startsWith("res/") || name.equals("AndroidManifest.xml") || name.equals("R.txt"))) continue;
                Path f = dir.resolve(name).normalize();
                // Entries whose normalized path lands outside dir, e.g. through "..", are not
                // written.
                if (!f.startsWith(dir)) continue;
                Files.createDirectories(f.getParent());
                try (InputStream in = z.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
                // Jar contents go into classesDir as each jar is written; a class present in
                // several jars ends up as the copy extracted last.
                if (name.endsWith(".jar")) extractJar(f, classesDir);
            }
        }
        Files.writeString(stamp, "");
        return dir;
    }

    static void extractJar(Path jar, Path dest) throws IOException {
        Files.createDirectories(dest);
        try (ZipFile z = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String name = e.getName();
                // Manifests and signature files are skipped because classesDir merges many jars;
                // module-info.class is skipped at any depth.
                if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                        || name.endsWith("module-info.class")) continue;
                Path f = dest.resolve(name).normalize();
                if (!f.startsWith(dest)) continue;
                Files.createDirectories(f.getParent());
                try (InputStream in = z.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }

    // ---- 3. AAPT2-only constructs -> aapt 1 ----------------------------------------------------------
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches a dimen whose value ends in '%', such as "50%"; pass 1 turns it into an item of type
     * dimen.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([^<]*%)\\s*</dimen>");
    /**
     * DOTALL with a lazy body lets a macro span lines while stopping at its own closing tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * The leading \s* is part of the match, so a dropped duplicate takes its indentation with it;
     * the alternation covers both self-closing attrs and attrs with a body such as enum or flag
     * children.
     */
    static final Pattern ATTR = Pattern.compile("\\s*<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

    /**
     * Rewrites the unpacked library files in place; the macros map is shared by all libraries, so
     * a macro defined in one library is expanded in another.
     */
    static void fixResources(List<Path> libs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls = new ArrayList<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
        }
        // pass 1: values files: <id name=/>, <macro>, duplicate attrs in a declare-styleable
        for (Path f : xmls) {
            // Only files whose directory starts with "values" (values, values-v21, ...) are
            // rewritten in this pass.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
            // E.g. <id name="x"/> or <id name="x"></id> becomes <item type="id" name="x"/>.
            s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
            s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
            Matcher m = MACRO.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // Definitions are removed once collected, so aapt never sees a <macro> element.
            s = MACRO.matcher(s).replaceAll("");
            s = dedupeStyleables(s);
            if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
        }
        // pass 1b: layouts etc.: AAPT2 accepts "@id/x" before the "@+id/x" that makes x; aapt 1 does not
        for (Path f : xmls) {
            if (f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
            // Only quoted values that begin with "@id/ are touched, turning every such reference
            // into one that also creates the id.
            s = s.replace("\"@id/", "\"@+id/");
            if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
        }
        // pass 2: expand @macro/name everywhere (macros are compile-time aliases in AAPT2)
        if (!macros.isEmpty()) {
            Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
            for (Path f : xmls) {
                String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
                // Up to five rounds, so a macro whose body names another macro resolves through a
                // chain up to five deep; an unknown name is left as written.
                for (int i = 0; i < 5 && s.contains("@macro/"); i++)
                    s = ref.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
                if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Rebuilds each declare-styleable keeping the first attr of every name and dropping later
     * ones; text outside styleables is copied unchanged through appendReplacement and appendTail.
     */
    static String dedupeStyleables(String s) {
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                String name = a.group(1);
                // a framework attr is only referenced here: a format on it makes aapt 1 "define" it again
                String keep = name.startsWith("android:") ? a.group().replaceFirst("<attr\\b[^>]*?/>", "<attr name=\"" + name + "\"/>") : a.group();
                // seen.add is false for a repeated name, and the empty replacement removes that
                // attr.
                a.appendReplacement(body, seen.add(name) ? Matcher.quoteReplacement(keep) : "");
            }
            a.appendTail(body);
            // Quoting is needed because attr text may contain '$' or '\'.
            m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(out);
        return out.toString();
    }

    // ---- 4. framework resources newer than framework-res.apk (API 29) ---------------------------------
    // Values of the public resources of android.R in android-all (the API Robolectric runs) that API 29's
    // framework-res.apk lacks (android:attr/lStar, android:color/system_neutral1_600, ...), declared with
    // their real ids in a tiny "android" package that aapt gets as a second -I. aapt only needs their
    // names, ids and the public flag; at run time Robolectric's own framework resources answer.
    static final Map<String, String> VALUE = Map.of("color", "#00000000", "dimen", "0dp", "string", "",
            "integer", "0", "bool", "false", "drawable", "#00000000", "id", "");

    /**
     * Returns null without androidAll; otherwise the apk name hashes androidAll and frameworkRes
     * together, so an apk already built for the same pair is reused without running aapt.
     */
    static Path supplement(Path target) throws Exception {
        String androidAll = opt.getOrDefault("androidAll", "");
        if (androidAll.isEmpty()) return null;
        Path dir = target.resolve("android-supplement");
        Path apk = target.resolve("android-supplement-" + Integer.toHexString((androidAll + opt("frameworkRes")).hashCode()) + ".apk");
        if (Files.exists(apk)) return apk;
        // what API 29 already has public
        Path dump = target.resolve("framework-res-dump.txt");
        // The dump text is scanned for framework-res resources flagged public; each hit is
        // recorded as "type/name".
        run(List.of(opt("aapt"), "dump", "resources", opt("frameworkRes")), dump);
        Set<String> old = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/\\w+): flags=0x4").matcher(Files.readString(dump));
        while (m.find()) old.add(m.group(1));
        Files.delete(dump);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int n = 0;
        // A null parent keeps classes from this program's class path out, so android.R$<type>
        // comes from androidAll's jar.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "string", "integer", "bool", "drawable", "id")) {
                List<java.lang.reflect.Field> fields = new ArrayList<>();
                // Only int fields are taken, which leaves out int[] fields.
                for (java.lang.reflect.Field f : cl.loadClass("android.R$" + type).getFields()) if (f.getType() == int.class) fields.add(f);
                // the type's usual type byte (flagged/staged APIs of API 34+ use other ones: left out)
                Map<Integer, Integer> byType = new HashMap<>();
                for (java.lang.reflect.Field f : fields) byType.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                // The most frequent type byte among the fields; ids with any other type byte are
                // skipped below.
                int main = Collections.max(byType.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (java.lang.reflect.Field f : fields) {
                    // A resource already public in framework-res, or with an uncommon type byte,
                    // is not declared again.
                    if (old.contains(type + "/" + f.getName()) || ((f.getInt(null) >> 16) & 0xff) != main) continue;
                    String name = f.getName(), id = "0x" + Integer.toHexString(f.getInt(null));
                    // attrs are declared without a format and ids as bare items; other types get
                    // the placeholder from VALUE, since only name, id and the public flag matter.
                    if (type.equals("attr")) x.append("  <attr name=\"").append(name).append("\"/>\n");
                    else x.append("  <item type=\"").append(type).append("\" name=\"").append(name).append("\"")
                            .append(type.equals("id") ? "/>\n" : ">" + VALUE.get(type) + "</item>\n");
                    // The public tag carries android.R's own id, so references compile to the same
                    // number the runtime framework uses.
                    x.append("  <public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(id).append("\"/>\n");
                    n++;
                }
            }
        }
        x.append("</resources>\n");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), x);
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // A failure throws from run, with aapt's output left in aapt-supplement.log.
        run(List.of(opt("aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), target.resolve("aapt-supplement.log"));
        System.out.println("android supplement: " + n + " resources newer than API 29");
        return apk;
    }

    // ---- fixed ids: public.xml with attr not at type 0x01 --------------------------------------------
    static final Pattern PUBLIC = Pattern.compile("(<public\\b[^>]*?\\bid\\s*=\\s*\"0x7f)([0-9a-fA-F]{2})([0-9a-fA-F]{4}\")");
    /**
     * The two alternatives cover type before id and id before type; group 1 or group 2 holds the
     * hex type byte, e.g. "04" from id="0x7f040000".
     */
    static final Pattern PUBLIC_ATTR = Pattern.compile("<public\\b[^>]*?\\btype\\s*=\\s*\"attr\"[^>]*?\\bid\\s*=\\s*\"0x7f([0-9a-fA-F]{2})|<public\\b[^>]*?\\bid\\s*=\\s*\"0x7f([0-9a-fA-F]{2})[^>]*?\\btype\\s*=\\s*\"attr\"");

    /**
     * Copies the app's res to out; with rJava= (the app's hand-written R.java) adds a public.xml that pins
     * every R field that names a resource of the app or of a library, and an ids.xml for its ids. Returns
     * the aapt-type -> final-type map when attr's type had to be swapped, else null.
     */
    static int[] copyAppRes(Path res, Path out, List<Path> libs) throws IOException {
        // out is rebuilt from scratch, so files removed from res do not linger in app-res.
        deleteTree(out);
        List<Path> files = new ArrayList<>();
        if (Files.isDirectory(res))
            try (Stream<Path> s = Files.walk(res)) { s.filter(Files::isRegularFile).forEach(files::add); }
        for (Path f : files) {
            Path t = out.resolve(res.relativize(f).toString());
            Files.createDirectories(t.getParent());
            Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        }
        // The generated files go into out/values, so the scan below sees them together with the
        // app's own values.
        if (opt.containsKey("rJava")) publicFromR(Paths.get(opt("rJava")), out, libs);

        List<Path> values = new ArrayList<>();
        try (Stream<Path> s = Files.walk(out)) {
            s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).forEach(values::add);
        }
        // Defaults to 1; each file with a public attr sets it, and when several files do, the last
        // one walked wins.
        int attrType = 1;
        for (Path f : values) {
            Matcher m = PUBLIC_ATTR.matcher(Files.readString(f));
            if (m.find()) attrType = Integer.parseInt(m.group(1) != null ? m.group(1) : m.group(2), 16);
        }
        if (attrType == 1) return null;
        // Identity except for swapping 1 and attrType; the map is its own inverse, so the same
        // array serves on the way in here and on the way out in remapApk and remapText.
        int[] map = new int[256];
        for (int i = 0; i < 256; i++) map[i] = i;
        map[1] = attrType;
        map[attrType] = 1;
        for (Path f : values) {
            String s = Files.readString(f), o = s;
            // With attrType 4, 0x7f04... becomes 0x7f01... and 0x7f01... becomes 0x7f04..., so
            // aapt sees attr at type 0x01.
            s = PUBLIC.matcher(s).replaceAll(r -> Matcher.quoteReplacement(r.group(1)
                    + String.format("%02x", map[Integer.parseInt(r.group(2), 16)]) + r.group(3)));
            if (!s.equals(o)) Files.writeString(f, s);
        }
        return map;
    }

    /**
     * Class headers land in group 1, int fields with a hex or signed decimal value in groups 2 and
     * 3; int[] fields do not match, since "int" must be followed by whitespace.
     */
    static final Pattern R_CLASS = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{|\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+)\\s*;");
    /**
     * Tag names that define a values resource; the tag's attributes land in group 2 for NAME and
     * TYPE.
     */
    static final Pattern DEFINED = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|bool|integer|fraction|plurals|array|attr|drawable|id|item)\\b([^>]*)>");
    static final Pattern NAME = Pattern.compile("\\bname\\s*=\\s*\"([^\"]+)\"");
    static final Pattern TYPE = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    static void publicFromR(Path rJava, Path appRes, List<Path> libs) throws IOException {
        // R.java class names that differ from resource types are mapped through aliases;
        // rClassAlias takes "Class:type" pairs separated by commas.
        Map<String, String> alias = new HashMap<>(Map.of("ViewId", "id"));
        for (String a : opt.getOrDefault("rClassAlias", "").split(",")) if (a.contains(":")) alias.put(a.split(":")[0], a.split(":")[1]);
        // resources that exist: type -> (name with '.' as '_') -> name
        Map<String, Map<String, String>> defined = new HashMap<>();
        Set<String> appValueIds = new HashSet<>();
        Set<String> pinned = new HashSet<>();
        List<Path> roots = new ArrayList<>(List.of(appRes));
        for (Path lib : libs) roots.add(lib.resolve("res"));
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            List<Path> fs;
            try (Stream<Path> s = Files.walk(root)) { fs = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : fs) {
                // The type is the directory name up to its first '-', so drawable-hdpi gives
                // drawable and values-v21 gives values.
                String dir = f.getParent().getFileName().toString(), type = dir.split("-")[0], file = f.getFileName().toString();
                if (type.equals("values")) {
                    String x = Files.readString(f, StandardCharsets.UTF_8);
                    Matcher m = DEFINED.matcher(x);
                    while (m.find()) {
                        Matcher n = NAME.matcher(m.group(2));
                        // Names containing ':' refer to another package, such as android:, and
                        // define nothing here.
                        if (!n.find() || n.group(1).contains(":")) continue;
                        String t = m.group(1);
                        if (t.equals("item")) {
                            Matcher tt = TYPE.matcher(m.group(2));
                            if (!tt.find()) continue;                     // an <item> of a <style>
                            t = tt.group(1);
                        }
                        // string-array and integer-array resources share the array type.
                        if (t.endsWith("-array")) t = "array";
                        // Keyed by the name with '.' turned to '_', the spelling R fields use,
                        // e.g. Theme.App under Theme_App; putIfAbsent lets the app, walked first,
                        // win.
                        defined.computeIfAbsent(t, k -> new HashMap<>()).putIfAbsent(n.group(1).replace('.', '_'), n.group(1));
                        // Ids the app declares in values; those get no extra ids.xml entry below.
                        if (root == appRes && t.equals("id")) appValueIds.add(n.group(1));
                    }
                    // Resources the app pins itself are recorded so the generated file does not
                    // declare them a second time.
                    if (root == appRes) {
                        Matcher pm = Pattern.compile("<public\\b[^>]*>").matcher(x);
                        while (pm.find()) {
                            Matcher n = NAME.matcher(pm.group()), tt = TYPE.matcher(pm.group());
                            if (n.find() && tt.find()) pinned.add(tt.group(1) + "/" + n.group(1));
                        }
                    }
                } else {
                    // File resources are named up to the first dot, so icon.9.png gives icon.
                    String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
                    defined.computeIfAbsent(type, k -> new HashMap<>()).putIfAbsent(name, name);
                }
                if (file.endsWith(".xml") && !type.equals("values")) {
                    // Ids created with @+id in layouts and other XML files count as defined.
                    Matcher m = NEW_ID.matcher(Files.readString(f, StandardCharsets.UTF_8));
                    while (m.find()) defined.computeIfAbsent("id", k -> new HashMap<>()).putIfAbsent(m.group(1).replace('.', '_'), m.group(1));
                }
            }
        }
        StringBuilder pub = new StringBuilder(), ids = new StringBuilder();
        List<String> missing = new ArrayList<>();
        int n = 0;
        String cls = null;
        Matcher m = R_CLASS.matcher(Files.readString(rJava));
        while (m.find()) {
            // A class header sets the current type for the fields that follow it, through the
            // alias map.
            if (m.group(1) != null) { cls = alias.getOrDefault(m.group(1), m.group(1)); continue; }
            // Fields before any class header, styleable fields and fields of a class named R are
            // skipped.
            if (cls == null || cls.equals("styleable") || cls.equals("R")) continue;
            String field = m.group(2);
            // Long.decode reads both hex and signed decimal values.
            long v = Long.decode(m.group(3));
            String name = defined.getOrDefault(cls, Map.of()).get(field);
            // An id not found anywhere is still pinned, with ids.xml declaring it.
            if (name == null && cls.equals("id")) name = field;               // an id needs no definition
            if (name == null) { missing.add(cls + "/" + field); continue; }
            if (pinned.contains(cls + "/" + name)) continue;
            // Declares the id so aapt has a resource for the public tag, unless the app's values
            // already do.
            if (cls.equals("id") && !appValueIds.contains(name)) ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            // Masking with 0xffffffffL prints a negative int as its eight hex digits, e.g. -1 as
            // ffffffff.
            pub.append("  <public type=\"").append(cls).append("\" name=\"").append(name).append("\" id=\"0x")
                    .append(String.format("%08x", v & 0xffffffffL)).append("\"/>\n");
            n++;
        }
        Path values = appRes.resolve("values");
        Files.createDirectories(values);
        String head = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from " + rJava.getFileName() + " -->\n<resources>\n";
        Files.writeString(values.resolve("public_from_r.xml"), head + pub + "</resources>\n");
        Files.writeString(values.resolve("ids_from_r.xml"), head + ids + "</resources>\n");
        Path target = Paths.get(opt("target"));
        // Written even when empty, so the file always reflects the last run.
        Files.writeString(target.resolve("r-missing.txt"), String.join("\n", missing) + (missing.isEmpty() ? "" : "\n"));
        System.out.println("R.java: " + n + " ids pinned, " + missing.size() + " fields name no resource (target/r-missing.txt)");
    }

    /** Applies the type map to resources.arsc and to every compiled XML in the apk. */
    static void remapApk(Path apk, int[] map) throws IOException {
        // The rewritten apk goes to a sibling .tmp and replaces the original only after every
        // entry is written.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] b;
                try (InputStream is = in.getInputStream(e)) { b = is.readAllBytes(); }
                java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) remapTable(bb, map);
                else if (e.getName().endsWith(".xml") && b.length > 8 && bb.getShort(0) == 0x0003) remapXml(bb, map);
                ZipEntry o = new ZipEntry(e.getName());
                // ZipOutputStream needs size and CRC before a STORED entry is written, so they are
                // computed from the patched bytes; other entries are compressed again with the
                // stream's defaults.
                if (e.getMethod() == ZipEntry.STORED) {
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(b.length);
                    CRC32 crc = new CRC32();
                    crc.update(b);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(b);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static int remapId(int id, int[] map) {
        // Ids outside package 0x7f, such as framework ones, pass through unchanged.
        if ((id >>> 24) != 0x7f) return id;
        // Keeps the package and entry bits and swaps only the type byte; with map[1]=4, 0x7f010005
        // becomes 0x7f040005.
        return (id & 0xff00ffff) | (map[(id >>> 16) & 0xff] << 16);
    }

    /** Res_value at off: size(2) res0(1) dataType(1) data(4) */
    static void remapValue(java.nio.ByteBuffer b, int off, int[] map) {
        // Only these data types have their data treated as a resource id; all others keep their
        // data.
        int type = b.get(off + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(off + 4, remapId(b.getInt(off + 4), map));
    }

    static void remapTable(java.nio.ByteBuffer b, int[] map) {
        int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
        // Top-level chunks are walked by their own size fields, from the end of the table header
        // up to the table size.
        for (int c = headerSize; c < size; c += b.getInt(c + 4)) {
            if (b.getShort(c) != 0x0200) continue;                 // RES_TABLE_PACKAGE_TYPE
            int pkgHeader = b.getShort(c + 2) & 0xffff, pkgEnd = c + b.getInt(c + 4);
            if (b.getInt(c + 8) != 0x7f) continue;
            // The package header holds the type string pool offset after header(8), id(4) and a
            // 256-byte name; the offset is relative to the package chunk.
            int typeStrings = c + b.getInt(c + 8 + 4 + 256);
            // Type names are indexed by type id minus one, so the pool is reordered to match the
            // new ids.
            reorderPool(b, typeStrings, map);
            for (int k = c + pkgHeader; k < pkgEnd; k += b.getInt(k + 4)) {
                int t = b.getShort(k) & 0xffff;
                if (t == 0x0202) {                                   // RES_TABLE_TYPE_SPEC_TYPE
                    // Byte 8 of a type spec or type chunk is its type id.
                    b.put(k + 8, (byte) map[b.get(k + 8) & 0xff]);
                } else if (t == 0x0201) {                            // RES_TABLE_TYPE_TYPE
                    b.put(k + 8, (byte) map[b.get(k + 8) & 0xff]);
                    // Sparse tables list pairs of entry index and offset in 4-byte units; dense
                    // tables list one 32-bit offset per entry, -1 for none.
                    boolean sparse = (b.get(k + 9) & 0x01) != 0;
                    int hs = b.getShort(k + 2) & 0xffff, count = b.getInt(k + 12), start = b.getInt(k + 16);
                    for (int i = 0; i < count; i++) {
                        int off = sparse ? (b.getShort(k + hs + i * 4 + 2) & 0xffff) * 4 : b.getInt(k + hs + i * 4);
                        if (!sparse && off == -1) continue;
                        // Offsets are relative to the chunk's entries start; esize is the entry
                        // header size, after which either the map items or a single Res_value
                        // follows.
                        int e = k + start + off, flags = b.getShort(e + 2) & 0xffff, esize = b.getShort(e) & 0xffff;
                        if ((flags & 0x0001) != 0) {                 // FLAG_COMPLEX: ResTable_map_entry
                            // The map entry's parent reference is at e+8 and its item count at
                            // e+12.
                            b.putInt(e + 8, remapId(b.getInt(e + 8), map));
                            int n = b.getInt(e + 12);
                            // Each map item is 12 bytes: a 4-byte name id, then an 8-byte
                            // Res_value.
                            for (int j = 0, m = e + esize; j < n; j++, m += 12) {
                                b.putInt(m, remapId(b.getInt(m), map));
                                remapValue(b, m + 4, map);
                            }
                        } else {
                            remapValue(b, e + esize, map);
                        }
                    }
                }
            }
        }
    }

    /** Rewrites a string pool so that string i moves to map[i+1]-1 (same strings, same size). */
    static void reorderPool(java.nio.ByteBuffer b, int p, int[] map) {
        // The string count is at +8, flags at +16 and the strings' start at +20; the offset array
        // follows the pool header.
        int hs = b.getShort(p + 2) & 0xffff, n = b.getInt(p + 8), flags = b.getInt(p + 16), strStart = b.getInt(p + 20);
        boolean utf8 = (flags & 0x100) != 0;
        byte[][] raw = new byte[n][];
        for (int i = 0; i < n; i++) {
            int s = p + strStart + b.getInt(p + hs + i * 4), e = s;
            if (utf8) {
                // A UTF-8 string starts with its UTF-16 length (1 or 2 bytes), then its byte
                // length (1 or 2 bytes), the bytes and a terminating zero.
                e += (b.get(e) & 0x80) != 0 ? 2 : 1;                  // utf16 length
                int len = b.get(e) & 0xff;
                if ((len & 0x80) != 0) { len = ((len & 0x7f) << 8) | (b.get(e + 1) & 0xff); e += 2; } else e += 1;
                e += len + 1;
            } else {
                int len = b.getShort(e) & 0xffff;
                // A UTF-16 string has a 2- or 4-byte length in chars, then the chars and a 2-byte
                // terminator.
                if ((len & 0x8000) != 0) { len = ((len & 0x7fff) << 16) | (b.getShort(e + 2) & 0xffff); e += 4; } else e += 2;
                e += len * 2 + 2;
            }
            raw[i] = new byte[e - s];
            // duplicate() reads at an absolute position without moving b's own position.
            b.duplicate().position(s).get(raw[i]);
        }
        byte[][] moved = new byte[n][];
        for (int i = 0; i < n; i++) {
            // Type id i+1 has name i; with map[1]=4 and map[4]=1, string 0 moves to 3 and string 3
            // to 0.
            int to = map[i + 1] - 1;
            if (to >= n) throw new IllegalStateException("type id " + (to + 1) + " beyond the " + n + " types aapt made");
            moved[to] = raw[i];
        }
        // aapt shares the bytes of equal strings ("<empty>" placeholders): write each distinct one once
        int end = p + b.getInt(p + 4), off = 0;
        Map<String, Integer> at = new HashMap<>();
        for (int i = 0; i < n; i++) {
            // Base64 of the raw bytes serves as a map key for byte equality.
            String key = Base64.getEncoder().encodeToString(moved[i]);
            Integer o = at.get(key);
            if (o == null) {
                at.put(key, o = off);
                b.duplicate().position(p + strStart + off).put(moved[i]);
                off += moved[i].length;
            }
            b.putInt(p + hs + i * 4, o);
        }
        // Zeroes the bytes left over after the written strings, up to the pool's end.
        for (int i = p + strStart + off; i < end; i++) b.put(i, (byte) 0);
    }

    static void remapXml(java.nio.ByteBuffer b, int[] map) {
        int size = b.getInt(4);
        // Walks chunks after the XML header by their size fields.
        for (int c = b.getShort(2) & 0xffff; c < size; c += b.getInt(c + 4)) {
            int t = b.getShort(c) & 0xffff, hs = b.getShort(c + 2) & 0xffff, cs = b.getInt(c + 4);
            if (t == 0x0180) {                                       // RES_XML_RESOURCE_MAP_TYPE
                // The resource map holds one 32-bit attr id per attribute name string.
                for (int i = c + hs; i < c + cs; i += 4) b.putInt(i, remapId(b.getInt(i), map));
            } else if (t == 0x0102) {                                // RES_XML_START_ELEMENT_TYPE
                int ext = c + hs;                                    // ResXMLTree_attrExt
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, count = b.getShort(ext + 12) & 0xffff;
                // Each attribute is ns(4), name(4), raw value(4), then its typed Res_value at
                // offset 12.
                for (int i = 0; i < count; i++) remapValue(b, ext + attrStart + i * attrSize + 12, map);
            }
        }
    }

    // ---- helpers --------------------------------------------------------------------------------------
    static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    /**
     * Reads package from the first <manifest tag as text; DOTALL lets its attributes run over
     * lines; null when the manifest or the attribute is absent.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = PKG.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    static void run(List<String> cmd, Path log) throws Exception {
        // stdout and stderr both go to the log, which is overwritten on each call.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = p.waitFor();
        if (rc != 0) {
            // On failure the log is echoed without lines containing "ResourceType W", then the
            // exception names the log.
            List<String> lines = Files.readAllLines(log).stream().filter(l -> !l.contains("ResourceType W")).collect(Collectors.toList());
            lines.forEach(System.err::println);
            throw new IllegalStateException(cmd.get(0) + " failed (" + rc + "), see " + log);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // A missing directory is no error.
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits children before their parents, so each directory is empty when
            // it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
