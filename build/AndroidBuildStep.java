// The Android part of the Maven build, run by exec-maven-plugin at generate-sources (java's single-file launcher):
// 1. copies src/main/java to target/app-src, leaving out the files the pom names (kotlinc has no excludes);
// 2. unpacks every AAR that dependency:build-classpath listed and copies its classes.jar and libs/*.jar entries
//    into target/classes (test AARs into target/test-classes), since Maven puts no AAR on a class path;
// 3. rewrites the app's and the AARs' res/ into forms that Debian's aapt 1 reads, builds a small extra "android"
//    package with the SDK-35 attrs and colours that API 29's framework-res lacks, and runs aapt package;
// 4. writes R.java for the app package (every symbol) and for each library package (its own R.txt symbols);
// 5. writes com/android/tools/test_config.properties, which Robolectric reads to find the manifest and resources.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuildStep {
    /**
     * Set once at the start of main. Every other method resolves its paths against them, so main
     * must assign both before calling anything else.
     */
    static Path base, target;
    /**
     * Used by aapt both as an include (-I) for packaging and as the input of the resource dump
     * that decides which SDK attrs and colours already exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Arguments, in order: the project folder, the build output folder, a comma-separated list of
     * excluded paths relative to src/main/java, and the android-all jar whose android.R supplies
     * the SDK ids. Resources are packaged only after both AAR passes, because packaging reads the
     * unpacked library folders.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        // Whitespace around commas is dropped, so "a/B.kt , c/D.kt" gives "a/B.kt" and "c/D.kt",
        // which are later compared against forward-slash relative paths.
        Set<String> excluded = new HashSet<>(Arrays.asList(args[2].split("\\s*,\\s*")));
        Path androidAll = Paths.get(args[3]);
        copySources(base.resolve("src/main/java"), target.resolve("app-src"), excluded);
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        // An AAR on both lists is unpacked only into target/classes, not a second time into
        // test-classes.
        testAars.removeAll(mainAars);
        List<Path> unpacked = new ArrayList<>();
        // Only the main AARs' folders are kept; test AARs contribute classes but no resources or R
        // classes.
        for (Path aar : mainAars) unpacked.add(unpack(aar, target.resolve("classes")));
        for (Path aar : testAars) unpack(aar, target.resolve("test-classes"));
        packageResources(unpacked, androidAll);
        writeTestConfig();
    }

    static List<Path> readList(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        String s = Files.readString(file).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static void copySources(Path from, Path to, Set<String> excluded) throws IOException {
        // Cleared first so a file deleted from the sources, or newly excluded, does not survive
        // from an earlier run.
        deleteTree(to);
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Separators become '/' so the exclusion entries also match on Windows.
                String rel = from.relativize(f).toString().replace(File.separatorChar, '/');
                if (excluded.contains(rel)) continue;
                Path dest = to.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every entry of a folder before the folder itself, so each folder
            // is already empty when it is deleted.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }

    /** Unzips an AAR once under target/aars and copies its jars' entries into classesDir. */
    static Path unpack(Path aar, Path classesDir) throws IOException {
        // Only a trailing .aar is stripped, so "lib.aar" unpacks to target/aars/lib.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aars").resolve(name);
        // The marker is per destination (.done-classes or .done-test-classes), so an AAR done for
        // one folder is still copied into the other. It is created only at the end, so a run that
        // fails midway redoes the whole AAR next time.
        Path done = dir.resolve(".done-" + classesDir.getFileName());
        // The folder is returned even when the work is skipped, because packageResources needs its
        // res, R.txt and manifest.
        if (Files.exists(done)) return dir;
        Files.createDirectories(dir);
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Normalising and checking the prefix drops any entry whose name would land
                // outside the folder, such as one starting with ../. Directory entries are skipped
                // because parents are created per file.
                if (!out.startsWith(dir) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        // classes.jar is copied before the libs jars, so on a name clash a libs entry overwrites
        // it. The order among the libs jars follows Files.list and is not defined.
        for (Path jar : jars) {
            try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // Jar manifests and signature files are left out because entries of many jars
                    // land in one folder, where those files would overwrite each other and would
                    // no longer describe the classes beside them.
                    if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                    Path out = classesDir.resolve(n).normalize();
                    if (!out.startsWith(classesDir)) continue;
                    Files.createDirectories(out.getParent());
                    Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Files.createFile(done);
        return dir;
    }

    // ---------------------------------------------------------------- resources

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void packageResources(List<Path> aars, Path androidAll) throws Exception {
        Path work = target.resolve("aapt");
        // Rebuilt from scratch each run, so stale rewritten resources never reach aapt.
        deleteTree(work);
        Files.createDirectories(work);
        // Macros of every library, applied everywhere.
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        // The app's res comes first and becomes res0. Each library with a res folder follows in
        // AAR order, which is also the order of the -S arguments.
        resDirs.add(base.resolve("src/main/res"));
        for (Path aar : aars) if (Files.isDirectory(aar.resolve("res"))) resDirs.add(aar.resolve("res"));
        // All macros go into one map keyed by name, so a later folder's definition of a name
        // replaces an earlier one. Only files directly inside values* folders are searched.
        for (Path res : resDirs) forEachFile(res, f -> {
            if (f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        });
        List<String> sArgs = new ArrayList<>();
        for (int i = 0; i < resDirs.size(); i++) {
            Path out = work.resolve("res" + i);
            // Each folder is rewritten into its own copy (work/res0, res1 and so on), and only the
            // copies are given to aapt.
            rewriteRes(resDirs.get(i), out, macros);
            sArgs.add("-S");
            sArgs.add(out.toString());
        }
        Path extra = buildExtraAndroidPackage(work, resDirs, androidAll);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path symbols = work.resolve("symbols");
        Path scratch = work.resolve("scratch");
        Files.createDirectories(symbols);
        Files.createDirectories(scratch);
        // The R classes here are written from the R.txt that --output-text-symbols produces, not
        // from the Java that -m puts in scratch. --auto-add-overlay lets a later -S folder add
        // resources, not only override them.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-I", extra.toString()));
        cmd.addAll(sArgs);
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // resources.ap_ is the packaged resource file that writeTestConfig points to.
        cmd.addAll(List.of("-J", scratch.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        run(cmd);
        writeRClasses(symbols.resolve("R.txt"), aars);
    }

    interface FileAction { void apply(Path f) throws IOException; }

    static void forEachFile(Path dir, FileAction action) throws IOException {
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) action.apply(f);
        }
    }

    /** Copies one res/ folder, rewriting what aapt 1 doesn't read. */
    static void rewriteRes(Path res, Path out, Map<String, String> macros) throws IOException {
        // Navigation alias items from every file in this folder are gathered here and written as
        // one values file after the walk.
        StringBuilder navItems = new StringBuilder();
        forEachFile(res, f -> {
            String folder = f.getParent().getFileName().toString();
            String file = f.getFileName().toString();
            Path dest = out.resolve(folder).resolve(file);
            if (!file.endsWith(".xml")) {
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                return;
            }
            String text = Files.readString(f);
            // A reference is replaced only when a quote (attribute value) or '<' (element text)
            // follows it. With macro m defined as @string/x, "@macro/m" becomes "@string/x". A
            // macro whose name starts another's is not mistaken for it, because the character
            // after the name must be one of those two.
            for (Map.Entry<String, String> m : macros.entrySet())
                text = text.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"")
                        .replace("@macro/" + m.getKey() + "<", m.getValue() + "<");
            if (folder.startsWith("values")) {
                text = MACRO.matcher(text).replaceAll("");
                // Both <id name="x"/> and the empty <id name="x"></id> become <item type="id"
                // name="x"/>.
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A dimen whose text ends in %, such as <dimen name="w">50%</dimen>, becomes a
                // fraction item with the same text.
                text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>",
                        "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                // The format is dropped from android: attrs in either attribute order, so the
                // declaration names the attr defined by the included android packages without
                // giving it a format.
                text = text.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
            } else {
                // Outside values folders every @id/ reference becomes @+id/, so aapt creates the
                // id even where no file it reads declares it.
                text = text.replace("\"@id/", "\"@+id/");
            }
            if (folder.startsWith("navigation")) {
                // navigation/main.xml goes to xml/navigation__main.xml, with item main pointing at
                // @xml/navigation__main. A qualifier carries over, so navigation-v21 maps to
                // xml-v21, while the alias always goes to the unqualified values folder.
                String name = file.substring(0, file.length() - 4);
                String qual = folder.substring("navigation".length());
                dest = out.resolve("xml" + qual).resolve("navigation__" + file);
                navItems.append("  <item type=\"navigation\" name=\"").append(name).append("\">@xml/navigation__")
                        .append(name).append("</item>\n");
            }
            Files.createDirectories(dest.getParent());
            Files.writeString(dest, text);
        });
        if (navItems.length() > 0) {
            Path values = out.resolve("values/navigation_aliases.xml");
            Files.createDirectories(values.getParent());
            Files.writeString(values, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + navItems + "</resources>\n");
        }
    }

    /** A package named android with the SDK-35 attrs and colours that the res/ folders name and framework-res lacks. */
    static Path buildExtraAndroidPackage(Path work, List<Path> resDirs, Path androidAll) throws Exception {
        Set<String> have = new HashSet<>();
        // The dump lists each framework resource as android:type/name:, which is collected here as
        // a "type/name" key for skipping below.
        Matcher dm = Pattern.compile("resource 0x[0-9a-f]+ android:(\\w+)/(\\S+?):").matcher(run(List.of("aapt", "dump", "resources", FRAMEWORK)));
        while (dm.find()) have.add(dm.group(1) + "/" + dm.group(2));
        StringBuilder used = new StringBuilder();
        // The original XML, not the rewritten copies, is searched for names, with the text of all
        // files joined into one string.
        for (Path res : resDirs) forEachFile(res, f -> { if (f.toString().endsWith(".xml")) used.append(Files.readString(f)); });
        String all = used.toString();
        StringBuilder values = new StringBuilder(), pub = new StringBuilder();
        // A null parent keeps the android.R lookups inside the android-all jar instead of the
        // running JVM's class path; the loader is closed after use.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color")) {
                // Every public field of android.R.attr and android.R.color is a candidate; only
                // those missing from framework-res and named in the XML are added.
                for (Field field : cl.loadClass("android.R$" + type).getFields()) {
                    String name = field.getName();
                    if (have.contains(type + "/" + name)) continue;
                    // An attr counts when it is used as an attribute (android:name=), quoted whole
                    // (as in name="android:name") or referenced from a theme as
                    // ?android:attr/name; a colour counts only as @android:color/name.
                    boolean named = type.equals("attr")
                            ? all.contains("android:" + name + "=") || all.contains("\"android:" + name + "\"") || all.contains("?android:attr/" + name)
                            : all.contains("@android:color/" + name);
                    if (!named) continue;
                    values.append(type.equals("attr") ? "  <attr name=\"" + name + "\"/>\n" : "  <color name=\"" + name + "\">#ff808080</color>\n");
                    // Each public id copies the field's value, so the extra package hands out the
                    // same ids as the SDK's android.R.
                    pub.append("  <public type=\"").append(type).append("\" name=\"").append(name)
                            .append("\" id=\"0x").append(Integer.toHexString(field.getInt(null))).append("\"/>\n");
                }
            }
        }
        Path dir = work.resolve("extra-android");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), "<resources>\n" + values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + "</resources>\n");
        Path apk = dir.resolve("extra-android.apk");
        // -x makes aapt assign framework-style (non-application) ids, which the 0x01-prefixed ids
        // copied into public.xml need.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    static String run(List<String> cmd) throws IOException, InterruptedException {
        // Standard error is merged into the output, and the output is read fully before waitFor,
        // so the process cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            // The message names at most the first three words, e.g. "failed: aapt package -f"; the
            // full output is printed to stderr just above.
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, Math.min(3, cmd.size()))));
        }
        return out;
    }

    // ---------------------------------------------------------------- R classes

    record Symbol(String javaType, String type, String name, String value) {}

    static Map<String, Symbol> readSymbols(Path rTxt) throws IOException {
        Map<String, Symbol> map = new LinkedHashMap<>();
        if (!Files.exists(rTxt)) return map;
        for (String line : Files.readAllLines(rTxt)) {
            // A limit of 4 keeps a styleable's whole brace list, spaces included, in value: "int[]
            // styleable A { 0x1, 0x2 }" gives int[], styleable, A and "{ 0x1, 0x2 }". Shorter
            // lines are skipped, and a repeated type/name keeps its first position with the last
            // value.
            String[] parts = line.trim().split(" ", 4);
            if (parts.length < 4) continue;
            map.put(parts[1] + "/" + parts[2], new Symbol(parts[0], parts[1], parts[2], parts[3]));
        }
        return map;
    }

    static void writeRClasses(Path merged, List<Path> aars) throws IOException {
        Map<String, Symbol> all = readSymbols(merged);
        Path out = target.resolve("generated-sources/r");
        deleteTree(out);
        writeR(out, "com.dalrovan.c", all.values());
        // Keyed by each AAR manifest's package, in name order; AARs that share a package merge
        // their symbol keys.
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path aar : aars) {
            Path manifest = aar.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find()) continue;
            byPackage.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>()).addAll(readSymbols(aar.resolve("R.txt")).keySet());
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            // Only keys from the library's own R.txt are kept, but each value comes from the
            // merged table, so a library's R carries the ids of this aapt run. Keys missing from
            // the merge are dropped.
            List<Symbol> own = e.getValue().stream().map(all::get).filter(Objects::nonNull).collect(Collectors.toList());
            // The app package is skipped because its R was already written with every symbol.
            if (!own.isEmpty() && !e.getKey().equals("com.dalrovan.c")) writeR(out, e.getKey(), own);
        }
    }

    static void writeR(Path out, String pkg, Collection<Symbol> symbols) throws IOException {
        // Nested classes come out in type name order; within a type, symbols keep their input
        // order.
        Map<String, List<Symbol>> byType = new TreeMap<>();
        for (Symbol s : symbols) byType.computeIfAbsent(s.type(), k -> new ArrayList<>()).add(s);
        StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, List<Symbol>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (Symbol s : e.getValue()) {
                if (s.javaType().equals("int[]")) {
                    // Braces and whitespace are removed, so "{ 0x1, 0x2 }" becomes "0x1,0x2" and
                    // "{ }" becomes empty, which R.a turns into an empty array.
                    String hex = s.value().replaceAll("[{}\\s]", "");
                    sb.append("    public static final int[] ").append(s.name()).append(" = R.a(\"").append(hex).append("\");\n");
                } else {
                    sb.append("    public static final int ").append(s.name()).append(" = ").append(s.value()).append(";\n");
                }
            }
            sb.append("  }\n");
        }
        // The generated helper splits on commas and parses each part with Integer.decode, which
        // reads the 0x prefix. It runs when the class is initialised.
        sb.append("  static int[] a(String s) {\n    if (s.isEmpty()) return new int[0];\n    String[] p = s.split(\",\");\n")
          .append("    int[] r = new int[p.length];\n    for (int i = 0; i < p.length; i++) r[i] = Integer.decode(p[i]);\n    return r;\n  }\n}\n");
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    static void writeTestConfig() throws IOException {
        // Placed under test-classes so it is on the test class path as a resource.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        p.setProperty("android_custom_package", "com.dalrovan.c");
        // Properties.store escapes backslashes, so Windows paths read back unchanged.
        try (Writer w = Files.newBufferedWriter(f)) { p.store(w, "written by build/AndroidBuildStep.java"); }
    }
}
