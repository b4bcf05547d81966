/*
 * Builds, for a plain Maven JVM build, the Android pieces that Robolectric tests need: the app's
 * Kotlin and Java sources, the AAR classes, a compiled resources.apk, and R classes for the app
 * and every library. main runs the steps in a fixed order and skips the expensive part when a
 * SHA-256 fingerprint of all inputs matches the stamp from the last complete run. The aapt step is
 * a retry loop: each attempt rebuilds filtered copies of every res directory through copyRes, runs
 * aapt package, and learns more attribute names to strip from aapt's errors. copyRes fills the
 * static NAVIGATION, STRIPPED_STYLEABLE_ATTRS and MACROS while rewriting files. addNavigationClass
 * and restoreStyleableAttrs read them afterwards to patch R.txt, so both must run after the last,
 * successful attempt. Every R class is then generated from that patched app R.txt, so library R
 * fields carry the app's final ids.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android build step for a Maven (jar packaging) build, run by exec-maven-plugin as a JDK
 * single-file program (java tools/AndroidPrep.java BASEDIR TARGETDIR APP_PACKAGE).
 * Needs only the JDK and Debian's aapt + android-framework-res (API 29).
 *
 * Inputs: target/aars.txt (written by `dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename`),
 *         src/main/AndroidManifest.xml, src/main/res, src/main/assets; -Dandroid.all=<android-all jar>.
 * Does:   1. classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test-only AARs -> target/test-classes
 *         2. res of app + AARs -> filtered copies (API > 29 qualifiers dropped, attributes unknown to the
 *            API 29 framework stripped and, inside declare-styleable, re-added to R with android-all's ids),
 *            AAPT2-only syntax rewritten for aapt v1 (<macro>, <id/>, 30% dimens, format= on android: attrs,
 *            forward @id refs, res/navigation -> res/xml + R.navigation), data-binding layouts (<layout> root)
 *            turned into plain layouts with the tags the data binding runtime expects
 *         3. aapt package -> target/android/resources.apk + app R.java + R.txt
 *         4. R classes for every AAR package (from the AAR's R.txt, values from the app R.txt), javac'd
 *            together with the app R into target/classes
 *         5. target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
 *         0. (first) src/main/java and stubs/ less the files named in build-excludes.txt -> target/app-src,
 *            the source root of kotlinc and javac
 */
public class AndroidPrep {
    /**
     * Passed to aapt with -I, so the ids of all android: attributes come from this apk;
     * -Dandroid.framework overrides the path. Its existence is only checked after aapt has been
     * started.
     */
    static final String FRAMEWORK = System.getProperty("android.framework",
            "/usr/share/android-framework-res/framework-res.apk");
    /**
     * Found on PATH unless -Daapt names the executable.
     */
    static final String AAPT = System.getProperty("aapt", "aapt");
    /**
     * copyRes skips every resource directory whose -vN qualifier is above this value.
     */
    static final int MAX_API = 29; // what framework-res.apk knows
    /**
     * Matches -vN only when it ends the name or is followed by another qualifier. For example,
     * "values-night-v31" gives 31 and is dropped, while "values-v29" is kept.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");
    /**
     * Parsed from a failed aapt run; group 1 is the attribute name that the next attempt strips.
     */
    static final Pattern UNKNOWN_ATTR = Pattern.compile(
            "No resource identifier found for attribute '([^']+)' in package 'android'");

    /**
     * Set once at the start of main and read by the helpers; work is target/android, which holds
     * every generated file except the class directories.
     */
    static Path base, target, work;
    /**
     * Graph names from res/navigation*; the TreeSet keeps the order stable. It is cleared at each
     * aapt attempt because copyRes refills it.
     */
    static final Set<String> NAVIGATION = new TreeSet<>();
    /**
     * From args[2]; it fixes where the app R.java lives, the up-to-date check, and Robolectric's
     * custom package.
     */
    static String appPkg;

    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        appPkg = args[2];
        work = target.resolve("android");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        // Runs before the up-to-date check, so target/app-src is rebuilt on every run.
        copySources();

        // AARs as listed by `dependency:list` (g:a:aar:v:scope:/abs/path.aar), unpacked to target/aars/g/a/v
        List<Path> mainDirs = new ArrayList<>(), testDirs = new ArrayList<>();
        List<Path> aarFiles = new ArrayList<>();
        // aars.txt must exist, or readAllLines throws NoSuchFileException.
        for (String line : Files.readAllLines(target.resolve("aars.txt"))) {
            line = line.trim();
            // ":/" separates the coordinates from the absolute path. For example,
            // "g:a:aar:1.0:compile:/x/a.aar" gives "g:a:aar:1.0:compile". Header lines and jar
            // lines fail one of the two tests and are skipped.
            int slash = line.indexOf(':' + "/");
            if (!line.contains(":aar:") || slash < 0) continue;
            String[] c = line.substring(0, slash).split(":");  // g a aar v scope
            // Drops the " -- module ..." suffix that dependency:list can append after the path.
            Path aar = Paths.get(line.substring(slash + 1).replaceFirst(" -- module .*$", "").trim());
            // One directory per group/artifact/version, so two versions of one artifact never
            // share files.
            Path dir = target.resolve("aars").resolve(c[0]).resolve(c[1]).resolve(c[3]);
            aarFiles.add(aar);
            // The unpacked directory goes to the test list only when the scope field is exactly
            // "test"; every other scope counts as main.
            unpackAar(aar, dir);
            (c[4].equals("test") ? testDirs : mainDirs).add(dir);
        }
        // Covers the AAR files, the manifest, res, assets and this program itself, so editing
        // AndroidPrep.java also forces a full run.
        String fp = fingerprint(aarFiles, manifest, appRes, assets, base.resolve("tools/AndroidPrep.java"));
        Path appAssets = assets;
        // From here on, assets names the merged directory, and that is also what writeTestConfig
        // receives on the up-to-date path.
        assets = work.resolve("assets"); // the app's assets plus each main AAR's (e.g. threetenabp's TZDB.dat)
        Path stamp = work.resolve("stamp");
        // A matching stamp is not enough: resources.apk and the app's R package directory in
        // target/classes must also exist, so a class directory emptied on its own still forces a
        // full run.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fp)
                && Files.exists(work.resolve("resources.apk")) && Files.isDirectory(classes.resolve(appPkg.replace('.', '/')))) {
            System.out.println("[android-prep] up to date");
            // test_config.properties is still rewritten before returning, so test-classes gets it
            // even when nothing else is rebuilt.
            writeTestConfig(manifest, assets, testClasses);
            return;
        }
        // Deleting work also removes the stamp. The stamp is written again only at the very end,
        // so a run that fails midway is redone in full next time.
        deleteTree(work);
        Files.createDirectories(work);
        // The app's assets are copied first and existing files are never overwritten. An app asset
        // therefore wins over an AAR asset with the same path, and an earlier AAR in aars.txt wins
        // over a later one.
        for (Path src : Stream.concat(Stream.of(appAssets), mainDirs.stream().map(d -> d.resolve("assets"))).collect(Collectors.toList())) {
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> s = Files.walk(src)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path dst = assets.resolve(src.relativize(f).toString());
                    Files.createDirectories(dst.getParent());
                    if (!Files.exists(dst)) Files.copy(f, dst);
                }
            }
        }

        // 1. classes
        for (Path d : mainDirs) extractJars(d, classes);
        for (Path d : testDirs) extractJars(d, testClasses);
        System.out.println("[android-prep] AAR classes: " + mainDirs.size() + " main, " + testDirs.size() + " test-only");

        // 2.+3. resources, with retries that strip attributes unknown to the API 29 framework
        Set<String> stripAttrs = new TreeSet<>(List.of("lStar"));
        Path gen = work.resolve("gen"), apk = work.resolve("resources.apk");
        List<String[]> libs = new ArrayList<>(); // {package, R.txt path}
        // Stripping happens while copying, so each attempt rebuilds all res copies from scratch
        // with the grown stripAttrs. At most 6 attempts are made.
        for (int attempt = 1; ; attempt++) {
            Path resRoot = work.resolve("res");
            NAVIGATION.clear();
            STRIPPED_STYLEABLE_ATTRS.clear();
            // MACROS is never cleared, so macros are collected once, from the app's res and the
            // main AARs' res only.
            if (MACROS.isEmpty()) { collectMacros(appRes); for (Path d : mainDirs) collectMacros(d.resolve("res")); }
            deleteTree(resRoot);
            deleteTree(gen);
            Files.createDirectories(gen);
            // -m writes R.java under gen in package directories, and --output-text-symbols writes
            // R.txt into gen. --auto-add-overlay lets later -S directories add resources that
            // earlier ones lack.
            List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                    "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK,
                    "-J", gen.toString(), "--output-text-symbols", gen.toString(), "-F", apk.toString()));
            if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
            if (Files.isDirectory(appRes)) {
                // The "000-app" name and the %03d prefixes keep the -S order visible in work/res.
                // aapt gives precedence to the first -S directory, so app resources override
                // library ones.
                Path out = resRoot.resolve("000-app");
                // app=true turns on the data-binding layout rewrite, which is applied only to the
                // app's own layouts.
                copyRes(appRes, out, stripAttrs, true);
                cmd.add("-S"); cmd.add(out.toString());
            }
            // Rebuilt on each attempt, so the list left after the loop matches the successful run.
            libs.clear();
            int i = 1;
            for (Path d : mainDirs) {
                // Throws when an AAR manifest has no package attribute, and throws
                // NoSuchFileException when the AAR has no manifest at all.
                String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
                if (Files.exists(d.resolve("R.txt"))) libs.add(new String[]{pkg, d.resolve("R.txt").toString()});
                if (Files.isDirectory(d.resolve("res"))) {
                    // Yields names such as "001-androidx.core". i grows only for AARs that have
                    // res, so the numbers stay contiguous.
                    Path out = resRoot.resolve(String.format("%03d-%s", i++, pkg));
                    copyRes(d.resolve("res"), out, stripAttrs, false);
                    cmd.add("-S"); cmd.add(out.toString());
                }
            }
            Process p;
            try {
                p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            } catch (IOException e) {
                throw new IllegalStateException("cannot run aapt: apt-get install -y aapt android-framework-res", e);
            }
            if (!Files.exists(Paths.get(FRAMEWORK))) throw new IllegalStateException("missing " + FRAMEWORK + ": apt-get install -y android-framework-res");
            // All of aapt's merged output is read before waitFor, so aapt cannot block on a full
            // pipe.
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int rc = p.waitFor();
            if (rc == 0) break;
            Matcher m = UNKNOWN_ATTR.matcher(out);
            Set<String> more = new TreeSet<>();
            while (m.find()) more.add(m.group(1));
            // Only attribute names not stripped yet count. If a failure brings no new name, or the
            // 6th attempt fails, the output is printed and the build stops.
            more.removeAll(stripAttrs);
            if (more.isEmpty() || attempt >= 6) {
                System.out.println(out);
                throw new IllegalStateException("aapt failed (rc=" + rc + ")");
            }
            System.out.println("[android-prep] stripping attributes unknown to API " + MAX_API + ": " + more);
            stripAttrs.addAll(more);
        }
        System.out.println("[android-prep] aapt ok, stripped android:" + stripAttrs + " -> " + target.relativize(apk));

        // Appends "navigation" lines to R.txt and a navigation class to aapt's R.java. Only the
        // R.txt lines survive, because that R.java is deleted below and every R is rebuilt from
        // R.txt.
        addNavigationClass(gen);
        // Needs -Dandroid.all only when some declare-styleable lost an attribute; otherwise it
        // returns at once.
        restoreStyleableAttrs(gen.resolve("R.txt"), System.getProperty("android.all"));

        // 4. R classes: every R (app + libraries) is written from the (patched) app R.txt
        deleteTree(gen.resolve(appPkg.split("\\.")[0]));  // aapt's own R.java is superseded
        // Maps "type name" to the full app R.txt line, so each library R takes the app's final ids
        // instead of the ids in its own R.txt.
        Map<String, String> symbols = readSymbols(gen.resolve("R.txt"));
        writeLibraryR(appPkg, gen.resolve("R.txt"), symbols, gen);
        // Holds the packages already written, so a package named twice (extra packages, an AAR
        // sharing the app's package, two versions of one AAR) gets only the first R.
        Set<String> done = new HashSet<>(Set.of(appPkg));
        // the app's own modules whose code names their own R (-Dandroid.extraPackages=a,b): all app symbols
        for (String extra : System.getProperty("android.extraPackages", "").split(",")) {
            // Extra packages get every app symbol, because the app's own R.txt is passed as their
            // symbol list.
            if (!extra.isBlank() && done.add(extra.trim())) writeLibraryR(extra.trim(), gen.resolve("R.txt"), symbols, gen);
        }
        for (String[] lib : libs) {
            if (!done.add(lib[0])) continue;
            writeLibraryR(lib[0], Paths.get(lib[1]), symbols, gen);
        }
        List<File> sources;
        try (Stream<Path> s = Files.walk(gen)) {
            // Collects every generated R.java: the app's, the extra packages' and the libraries'.
            sources = s.filter(f -> f.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            Files.createDirectories(classes);
            // -implicit:none keeps javac from writing classes for other sources it resolves; only
            // the R classes land in target/classes.
            boolean ok = javac.getTask(null, fm, null,
                    List.of("-d", classes.toString(), "--release", "17", "-nowarn", "-implicit:none", "-encoding", "UTF-8"),
                    null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("javac of R classes failed");
        }
        System.out.println("[android-prep] compiled " + sources.size() + " R classes");

        // 5. Robolectric config
        writeTestConfig(manifest, assets, testClasses);
        // Written only after every step has succeeded; the next run compares against it.
        Files.writeString(stamp, fp);
        System.out.println("[android-prep] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- sources

    /** Copies src/main/java and stubs/ into target/app-src, leaving out each file that build-excludes.txt names. */
    static void copySources() throws IOException {
        // Entry format: one path per line, relative to the base directory. Only the first
        // whitespace-separated token counts, and blank lines and lines starting with # are
        // skipped. For example, "stubs/a/B.kt reason" excludes stubs/a/B.kt.
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("build-excludes.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                excluded.add(line.split("\\s+")[0]);
            }
        }
        Path out = target.resolve("app-src");
        // target/app-src is deleted first, so files dropped from either root also vanish from the
        // copy.
        deleteTree(out);
        int copied = 0;
        for (String root : List.of("src/main/java", "stubs")) {
            Path src = base.resolve(root);
            if (!Files.isDirectory(src)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                // Uses forward slashes so that excludes written with "/" also match Windows paths.
                String rel = base.relativize(f).toString().replace('\\', '/');
                if (excluded.contains(rel) || !(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
                // The path is taken relative to its own root, so both roots merge into one package
                // tree. A file present under both roots makes Files.copy throw, since
                // REPLACE_EXISTING is not passed.
                Path dst = out.resolve(src.relativize(f).toString());
                Files.createDirectories(dst.getParent());
                Files.copy(f, dst);
                copied++;
            }
        }
        System.out.println("[android-prep] sources: " + copied + " files, " + excluded.size() + " kept out (build-excludes.txt)");
    }

    // ---------------------------------------------------------------- AAR classes
    static List<Path> aarDirs(Path root) throws IOException {
        if (!Files.isDirectory(root)) return List.of();
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(p -> p.getFileName().toString().equals("AndroidManifest.xml"))
                    .map(Path::getParent).sorted().collect(Collectors.toList());
        }
    }

    static void unpackAar(Path aar, Path dir) throws IOException {
        Path done = dir.resolve(".unpacked");
        if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) >= 0) return;
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (!(n.equals("classes.jar") || n.equals("R.txt") || n.equals("AndroidManifest.xml")
                        || (n.startsWith("libs/") && n.endsWith(".jar")) || n.startsWith("res/") || n.startsWith("assets/"))) continue;
                Path out = dir.resolve(n).normalize();
                // Skips any entry whose normalized path leaves the target directory (e.g. "../x").
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The marker is written only after every entry is copied, so an interrupted unpack is
        // redone next time.
        Files.writeString(done, aar.toString());
    }

    static void extractJars(Path aarDir, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs")))
            try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars) {
            try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // Skips the jar manifest and the .SF/.RSA/.DSA signature files, because many
                    // jars are merged into one directory.
                    if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                    Path out = dest.resolve(n).normalize();
                    if (!out.startsWith(dest)) continue;
                    Files.createDirectories(out.getParent());
                    Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // ---------------------------------------------------------------- resources
    static void copyRes(Path src, Path dst, Set<String> stripAttrs, boolean app) throws Exception {
        // Names are joined into the pattern unquoted. The pattern removes, for example, '
        // android:lStar="?attr/x"' from any element. stripAttrs always holds at least lStar, so
        // the group is never empty.
        Pattern strip = Pattern.compile("\\s+android:(" + String.join("|", stripAttrs) + ")\\s*=\\s*\"[^\"]*\"");
        // Removes style items such as <item name="android:lStar">0.5</item>, but only when the
        // item's body is plain text.
        Pattern stripItem = Pattern.compile("<item\\s+name=\"android:(" + String.join("|", stripAttrs) + ")\"[^>]*>[^<]*</item>");
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(src)) {
            for (Path dir : dirs) {
                if (!Files.isDirectory(dir)) continue;
                String name = dir.getFileName().toString();
                Matcher vm = VERSION_QUALIFIER.matcher(name);
                // Directories without a -vN qualifier are always kept.
                if (vm.find() && Integer.parseInt(vm.group(1)) > MAX_API) continue; // resources for newer platforms
                String outName = name;
                if (name.equals("navigation") || name.startsWith("navigation-")) {
                    // aapt v1 does not know the "navigation" resource type (AAPT2-only): compile graphs as
                    // xml resources and expose them as R.navigation.* too (see addNavigationClass)
                    outName = "xml" + name.substring("navigation".length());
                    try (DirectoryStream<Path> fs = Files.newDirectoryStream(dir, "*.xml")) {
                        // Graph names from every qualified navigation directory go into the one
                        // set.
                        for (Path f : fs) NAVIGATION.add(f.getFileName().toString().replaceFirst("\\.xml$", ""));
                    }
                }
                Path outDir = dst.resolve(outName);
                Files.createDirectories(outDir);
                try (DirectoryStream<Path> files = Files.newDirectoryStream(dir)) {
                    for (Path f : files) {
                        Path out = outDir.resolve(f.getFileName().toString());
                        if (f.toString().endsWith(".xml")) {
                            String xml = Files.readString(f);
                            if (app && name.startsWith("layout") && isDataBindingLayout(xml)) {
                                xml = dataBindingLayout(xml, f.getFileName().toString().replaceFirst("\\.xml$", ""));
                            }
                            xml = xml.replace("@navigation/", "@xml/");
                            // Values files get the AAPT2 rewrites. All other XML files have "@id/
                            // turned into "@+id/, so an id used before it is declared defines it
                            // instead of failing.
                            if (name.startsWith("values")) xml = aapt2ValuesToAapt1(xml);
                            else xml = xml.replace("\"@id/", "\"@+id/"); // aapt v1: no forward references to ids
                            // Runs after aapt2ValuesToAapt1 has removed the <macro> definitions,
                            // and uses the MACROS map collected beforehand.
                            if (xml.contains("@macro/")) xml = expandMacros(xml);
                            // Must run before the generic strip, because it both removes and
                            // records the styleable entries that restoreStyleableAttrs puts back.
                            // The generic attribute pattern does not match <attr
                            // name="android:x"/>.
                            if (name.startsWith("values")) xml = stripStyleableAttrs(xml, stripAttrs);
                            xml = strip.matcher(xml).replaceAll("");
                            xml = stripItem.matcher(xml).replaceAll("");
                            Files.writeString(out, xml);
                        } else {
                            // Non-XML files such as images are copied unchanged.
                            Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    // ---- AAPT2-only values syntax found in current AARs, rewritten for aapt v1
    static final Map<String, String> MACROS = new HashMap<>();
    /**
     * Only macros whose body is plain text are matched.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Matches dimen values such as "30%" or "50%p".
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%p?)\\s*</dimen>");
    static final Pattern SHORT_ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * Accepts both attribute orders: format before name, or name before format.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile(
            "<attr\\s+(?:format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"|name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\")");

    /** Pre-pass: collect every <macro> (AAPT2 inlines @macro/x references at compile time). */
    static void collectMacros(Path resDir) throws IOException {
        if (!Files.isDirectory(resDir)) return;
        try (Stream<Path> s = Files.walk(resDir, 2)) {
            for (Path f : s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) MACROS.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String expandMacros(String xml) {
        // Up to 5 passes, so a macro whose value names another macro still resolves. Unknown names
        // are left as they are, and quoteReplacement keeps $ and \ in values literal.
        for (int i = 0; i < 5 && xml.contains("@macro/"); i++) {
            xml = MACRO_REF.matcher(xml).replaceAll(mr -> Matcher.quoteReplacement(MACROS.getOrDefault(mr.group(1), mr.group())));
        }
        return xml;
    }

    static String aapt2ValuesToAapt1(String xml) {
        xml = MACRO.matcher(xml).replaceAll("");                                   // <macro> elements
        // For example, <dimen name="h">50%</dimen> becomes <item name="h" type="dimen"
        // format="fraction">50%</item>.
        xml = FRACTION_DIMEN.matcher(xml).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>"); // 30% dimens
        xml = SHORT_ID.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");   // <id name=".."/>
        // format= on a framework attribute inside declare-styleable ("already defined" in aapt v1)
        xml = ANDROID_ATTR_FORMAT.matcher(xml).replaceAll(mr -> "<attr name=\"" + (mr.group(1) != null ? mr.group(1) : mr.group(2)) + "\"");
        return xml;
    }

    /** styleable -> framework attrs removed from it (re-added to R with their real ids from android-all). */
    static final Map<String, Set<String>> STRIPPED_STYLEABLE_ATTRS = new TreeMap<>();
    /**
     * DOTALL and the lazy body make each declare-styleable match separately, even across lines.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"\\s*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);

    static String stripStyleableAttrs(String xml, Set<String> stripAttrs) {
        // Only self-closing <attr .../> entries match. For example, <attr name="android:lStar"/>
        // inside declare-styleable Foo records Foo -> {lStar} and removes the entry.
        Pattern attr = Pattern.compile("<attr\\s+name=\"android:(" + String.join("|", stripAttrs) + ")\"[^>]*/>");
        return STYLEABLE.matcher(xml).replaceAll(m -> {
            Matcher a = attr.matcher(m.group(3));
            while (a.find()) STRIPPED_STYLEABLE_ATTRS.computeIfAbsent(m.group(2), k -> new TreeSet<>()).add(a.group(1));
            return Matcher.quoteReplacement(m.group(1) + attr.matcher(m.group(3)).replaceAll("") + m.group(4));
        });
    }

    /** Put the stripped framework attributes back into the styleable arrays of R.txt (sorted, re-indexed). */
    static void restoreStyleableAttrs(Path rtxt, String androidAll) throws Exception {
        if (STRIPPED_STYLEABLE_ATTRS.isEmpty()) return;
        Class<?> attrClass;
        // The null parent makes android.R$attr load from the android-all jar alone, so the ids are
        // android-all's.
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            attrClass = Class.forName("android.R$attr", true, cl);
            List<String> lines = Files.readAllLines(rtxt);
            List<String> out = new ArrayList<>();
            for (String l : lines) {
                String[] p = l.split(" ", 4);
                if (p.length == 4 && p[0].equals("int") && p[1].equals("styleable")) {
                    String st = p[2].contains("_") ? null : null; // index lines are regenerated below
                    boolean isIndex = false;
                    // The index lines of affected styleables are dropped here, because they are
                    // regenerated below with new positions.
                    for (String sName : STRIPPED_STYLEABLE_ATTRS.keySet()) if (p[2].startsWith(sName + "_")) isIndex = true;
                    // The owner is the longest matching styleable name, so Foo_Bar_x is dropped
                    // only if Foo_Bar itself (not just Foo) lost attributes.
                    if (isIndex && STRIPPED_STYLEABLE_ATTRS.containsKey(styleableOf(p[2], lines))) continue;
                }
                out.add(l);
            }
            // regenerate arrays + index lines for affected styleables
            for (Map.Entry<String, Set<String>> e : STRIPPED_STYLEABLE_ATTRS.entrySet()) {
                String sName = e.getKey();
                int arrayLine = -1;
                // Keeps the last line that declares this styleable's array; the styleable is
                // skipped if there is none.
                for (int i = 0; i < out.size(); i++) if (out.get(i).startsWith("int[] styleable " + sName + " ")) arrayLine = i;
                if (arrayLine < 0) continue;
                String arr = out.get(arrayLine);
                String body = arr.substring(arr.indexOf('{') + 1, arr.lastIndexOf('}')).trim();
                List<String> ids = body.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(body.split("\\s*,\\s*")));
                // old index -> name from the original lines
                Map<Integer, String> names = new TreeMap<>();
                for (String l : lines) {
                    String[] p = l.split(" ", 4);
                    if (p.length == 4 && p[0].equals("int") && p[1].equals("styleable") && p[2].startsWith(sName + "_")
                            && styleableOf(p[2], lines).equals(sName)) names.put(Integer.decode(p[3].trim()), p[2].substring(sName.length() + 1));
                }
                List<long[]> entries = new ArrayList<>(); List<String> entryNames = new ArrayList<>();
                // Each entry stores its id and its original position, so the names can still be
                // found after sorting.
                for (int i = 0; i < ids.size(); i++) { entries.add(new long[]{Long.decode(ids.get(i)), entries.size()}); entryNames.add(names.get(i)); }
                for (String a : e.getValue()) {
                    // Throws NoSuchFieldException when android-all has no attribute of that name.
                    int id = attrClass.getField(a).getInt(null);
                    entries.add(new long[]{id, entries.size()}); entryNames.add("android_" + a);
                }
                // Styleable arrays are sorted by id, and the index constants point into them.
                // Framework ids (0x01xxxxxx) are below app ids (0x7f...), so re-added attributes
                // move to the front. For example, Foo {0x7f010003} with Foo_color=0 becomes
                // {0x01xxxxxx, 0x7f010003} with Foo_android_lStar=0 and Foo_color=1.
                entries.sort(Comparator.comparingLong(x -> x[0]));
                StringBuilder sb = new StringBuilder("int[] styleable " + sName + " { ");
                List<String> idx = new ArrayList<>();
                for (int i = 0; i < entries.size(); i++) {
                    sb.append(i > 0 ? ", " : "").append(String.format("0x%08x", entries.get(i)[0]));
                    String n = entryNames.get((int) entries.get(i)[1]);
                    // Array positions that had no index name get no index line.
                    if (n != null) idx.add("int styleable " + sName + "_" + n + " " + i);
                }
                out.set(arrayLine, sb.append(" }").toString());
                // The new index lines go directly after their array line.
                out.addAll(arrayLine + 1, idx);
            }
            Files.write(rtxt, out);
        }
    }

    /** Which styleable an index symbol (Styleable_attr) belongs to: the longest styleable-array prefix. */
    static String styleableOf(String indexName, List<String> lines) {
        // Returns "" when no styleable name is a prefix of indexName.
        String best = "";
        for (String sName : STYLEABLE_NAMES(lines)) if (indexName.startsWith(sName + "_") && sName.length() > best.length()) best = sName;
        return best;
    }
    static Set<String> styleableNames;
    static Set<String> STYLEABLE_NAMES(List<String> lines) {
        // Computed once from the lines passed on the first call and reused for every later call in
        // this JVM.
        if (styleableNames == null) {
            styleableNames = new HashSet<>();
            for (String l : lines) if (l.startsWith("int[] styleable ")) styleableNames.add(l.split(" ")[2]);
        }
        return styleableNames;
    }

    static boolean isDataBindingLayout(String xml) {
        // Finds "<layout" followed by whitespace or ">", anywhere in the text.
        return Pattern.compile("<layout[\\s>]").matcher(xml).find();
    }

    /**
     * What the data binding layout processor does: drop <layout>/<data>, move the namespace declarations to
     * the real root, tag the root "layout/NAME_0" and every view that carries a binding expression
     * "binding_N" (N = 1.. in document order), and remove the @{...} attributes.
     */
    static String dataBindingLayout(String xml, String layoutName) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Not namespace-aware, so "android:tag" and the xmlns attributes are handled as plain
        // attribute names.
        f.setNamespaceAware(false);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        Element layout = doc.getDocumentElement();
        Element root = null;
        for (Node n = layout.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && !((Element) n).getTagName().equals("data")) { root = (Element) n; break; }
        if (root == null) throw new IllegalStateException("no view in data binding layout " + layoutName);
        NamedNodeMap la = layout.getAttributes();
        for (int i = 0; i < la.getLength(); i++) {
            Attr a = (Attr) la.item(i);
            // Declarations already on the root are kept; the others are copied from <layout>.
            if (a.getName().startsWith("xmlns") && !root.hasAttribute(a.getName())) root.setAttribute(a.getName(), a.getValue());
        }
        removeExpressions(root);
        // Set after removeExpressions, so the root is always tagged "layout/NAME_0", even when it
        // had bindings. For example, main.xml gives "layout/main_0".
        root.setAttribute("android:tag", "layout/" + layoutName + "_0");
        int[] next = {1};
        // For example, a LinearLayout root whose first TextView has text="@{vm.x}", followed by a
        // plain TextView and then a Button with onClick="@{...}", tags that TextView "binding_1"
        // and the Button "binding_2". An existing android:tag on a bound view is replaced.
        tagBoundViews(root, next);
        Document out = f.newDocumentBuilder().newDocument();
        // Only the root is imported into the new document, so <layout> and <data> are dropped.
        out.appendChild(out.importNode(root, true));
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(out), new StreamResult(w));
        return w.toString();
    }

    static boolean removeExpressions(Element e) {
        boolean had = false;
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removeAttribute shrinks the live NamedNodeMap.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            String v = a.getValue().trim();
            // Both one-way "@{" and two-way "@={" expressions count.
            if (v.startsWith("@{") || v.startsWith("@={")) { e.removeAttribute(a.getName()); had = true; }
        }
        return had;
    }

    /**
     * Visits in depth-first document order, and next is shared through recursion so the numbers
     * keep rising across subtrees.
     */
    static void tagBoundViews(Element parent, int[] next) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            if (removeExpressions(e)) e.setAttribute("android:tag", "binding_" + next[0]++);
            tagBoundViews(e, next);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." found anywhere in the manifest text.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    // ---------------------------------------------------------------- R classes
    /** R.txt lines: "int type name value" or "int[] styleable name { ... }"; key "type name". */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            // Lines with fewer than four fields are skipped. For int[] lines, the whole "{ ... }"
            // body lands in the fourth field, and a later line with the same key replaces an
            // earlier one.
            if (p.length == 4) map.put(p[1] + " " + p[2], line);
        }
        return map;
    }

    /**
     * Writes one R class per library: each symbol named in the library's R.txt gets the type, name
     * and value of the matching app line. The TreeMap orders the nested classes by resource type.
     */
    static void writeLibraryR(String pkg, Path libRtxt, Map<String, String> symbols, Path gen) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (String line : Files.readAllLines(libRtxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String appLine = symbols.get(p[1] + " " + p[2]);
            // Symbols missing from the app R.txt are left out of the library R.
            if (appLine == null) continue; // e.g. only defined under a dropped -v3x qualifier
            String[] a = appLine.split(" ", 4);
            byType.computeIfAbsent(a[1], k -> new ArrayList<>()).add(
                    "    public static final " + a[0] + " " + a[2] + " = " + a[3] + ";");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String l : e.getValue()) sb.append(l).append('\n');
            sb.append("  }\n");
        }
        sb.append("}\n");
        // For example, androidx.core becomes gen/androidx/core/R.java.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    static void addNavigationClass(Path gen) throws IOException {
        if (NAVIGATION.isEmpty()) return;
        Path rtxt = gen.resolve("R.txt");
        List<String> lines = new ArrayList<>(Files.readAllLines(rtxt));
        StringBuilder cls = new StringBuilder("  public static final class navigation {\n");
        for (String l : Files.readAllLines(rtxt)) {
            String[] p = l.split(" ", 4);
            // Each xml symbol whose name is a navigation graph gets a navigation twin with the
            // same id, so R.navigation.x equals R.xml.x.
            if (p.length == 4 && p[1].equals("xml") && NAVIGATION.contains(p[2])) {
                lines.add("int navigation " + p[2] + " " + p[3]);
                cls.append("    public static final int ").append(p[2]).append(" = ").append(p[3]).append(";\n");
            }
        }
        cls.append("  }\n");
        Files.write(rtxt, lines);
        Path rjava = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String r = Files.readString(rjava);
        // Inserts the class right after the first "{" that follows "public final class R".
        int i = r.indexOf('{', r.indexOf("public final class R")) + 1;
        Files.writeString(rjava, r.substring(0, i) + "\n" + cls + r.substring(i));
    }

    // ---------------------------------------------------------------- Robolectric
    static void writeTestConfig(Path manifest, Path assets, Path testClasses) throws IOException {
        // When no asset was merged, an empty work/empty-assets directory is created, so the
        // property always names an existing directory.
        Path assetsDir = Files.isDirectory(assets) ? assets : work.resolve("empty-assets");
        Files.createDirectories(assetsDir);
        // Written at this path on the test classpath, where Robolectric looks for it.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        // Points at the source manifest, not a merged one.
        p.setProperty("android_merged_manifest", manifest.toString());
        p.setProperty("android_merged_assets", assetsDir.toString());
        p.setProperty("android_resource_apk", work.resolve("resources.apk").toString());
        p.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "generated by tools/AndroidPrep.java"); }
    }

    // ---------------------------------------------------------------- util
    static String fingerprint(List<Path> aars, Path... inputs) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // AARs count by path, modification time and size only, not by content; the "A" prefix
        // keeps their records apart from those of the input files.
        for (Path p : aars) md.update(("A" + p + ":" + Files.getLastModifiedTime(p).toMillis() + ":" + Files.size(p)).getBytes());
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                // Sorted so the hash does not depend on walk order. Missing inputs are skipped,
                // and every regular file adds its path, modification time and size.
                for (Path f : s.sorted().collect(Collectors.toList()))
                    if (Files.isRegularFile(f)) md.update((f + ":" + Files.getLastModifiedTime(f).toMillis() + ":" + Files.size(f)).getBytes());
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static void deleteTree(Path p) throws IOException {
        // A path that does not exist is a no-op.
        if (!Files.exists(p)) return;
        // Deletes the files first and each directory after its contents. walkFileTree does not
        // follow symbolic links, so a link is deleted as an entry and its target is left alone.
        Files.walkFileTree(p, new SimpleFileVisitor<>() {
            @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            @Override public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException { Files.delete(d); return FileVisitResult.CONTINUE; }
        });
    }
}
