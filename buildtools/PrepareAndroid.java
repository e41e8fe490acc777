/*
 * Turns the AARs collected by the build into class files and one resource build. main walks
 * target/aars/main and then target/aars/test in sorted order. It unpacks each AAR under
 * target/aar, extracts its class files twice, and gathers the res directories and manifest
 * packages of main AARs. writeIds then scans those res directories and src/main/res for @+id
 * names, and a single aapt call reads all of them. With --r-only nothing is unpacked: the run
 * reads what an earlier full run left under target/aar, and AARs missing there add no resources or
 * packages.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android side of the Maven build (run by exec-maven-plugin at generate-sources).
 *
 * Maven resolves AARs but puts none on a class path, so this program:
 * 1. unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}, and copies
 *    the classes of its classes.jar and libs/*.jar into target/classes (test AARs into
 *    target/test-classes);
 * 2. rewrites what Debian's aapt (aapt1) rejects in resources built by aapt2;
 * 3. runs aapt once over the app's resources and every AAR's, which writes R for the app and each
 *    library package, and the resource package that Robolectric loads;
 * 4. writes Robolectric's test_config.properties.
 *
 * Usage: java PrepareAndroid.java BASEDIR FRAMEWORK_RES_APK [--r-only OUTDIR]
 * With --r-only it only runs aapt (step 3) into OUTDIR, for the whole-tree compile.
 */
public class PrepareAndroid {
    /**
     * Passed to aapt as --custom-package and written to the test config. A library manifest
     * declaring this same package is kept out of --extra-packages.
     */
    static final String APP_PACKAGE = "com.briveren.it3.ralvaza";

    /**
     * At least two arguments are required, or args[0] or args[1] throws. --r-only is honoured only
     * when OUTDIR follows it: with exactly three arguments the flag is ignored and a full run
     * happens.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path framework = Path.of(args[1]);
        Path target = base.resolve("target");
        boolean rOnly = args.length > 3 && args[2].equals("--r-only");
        // out receives ids.xml, the R sources and resources.ap_; in a full run it is target
        // itself.
        Path out = rOnly ? Path.of(args[3]).toAbsolutePath() : target;

        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        Path unpacked = target.resolve("aar");
        // Both kinds get their classes extracted, but only main AARs add to resDirs and packages.
        for (String kind : new String[] {"main", "test"}) {
            Path dir = target.resolve("aars").resolve(kind);
            if (!Files.isDirectory(dir)) {
                continue;
            }
            Path classes = target.resolve(kind.equals("main") ? "classes" : "test-classes");
            // The same classes once more, apart from the project's own, for the whole-tree compile.
            Path apart = target.resolve("aar-classes").resolve(kind);
            // Sorting keeps the order of the -S directories and of --extra-packages the same
            // between runs.
            try (Stream<Path> aars = Files.list(dir).sorted()) {
                for (Path aar : (Iterable<Path>) aars::iterator) {
                    // Only a trailing .aar is stripped, so foo-1.2.aar unpacks into
                    // target/aar/foo-1.2.
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    Path into = unpacked.resolve(name);
                    if (!rOnly) {
                        // Deleting first removes files an earlier run left that the archive no
                        // longer contains.
                        deleteTree(into);
                        unzip(aar, into);
                        // This runs before aapt, which reads the rewritten values files.
                        fixResources(into.resolve("res"));
                        Path jar = into.resolve("classes.jar");
                        if (Files.exists(jar)) {
                            // Each jar goes both into the compile output and into aar-classes. A
                            // later jar overwrites an earlier class of the same name.
                            unzipClasses(jar, classes);
                            unzipClasses(jar, apart);
                        }
                        Path libs = into.resolve("libs");
                        if (Files.isDirectory(libs)) {
                            try (Stream<Path> jars = Files.list(libs)) {
                                for (Path lib : (Iterable<Path>) jars::iterator) {
                                    if (lib.toString().endsWith(".jar")) {
                                        unzipClasses(lib, classes);
                                        unzipClasses(lib, apart);
                                    }
                                }
                            }
                        }
                    }
                    // Collection runs even with --r-only, reading the tree from an earlier full
                    // run.
                    if (kind.equals("main")) {
                        Path res = into.resolve("res");
                        // A res tree holding only empty directories is skipped, because hasFiles
                        // needs a regular file.
                        if (Files.isDirectory(res) && hasFiles(res)) {
                            resDirs.add(res);
                        }
                        Path manifest = into.resolve("AndroidManifest.xml");
                        if (Files.exists(manifest)) {
                            // Only the first package attribute in the manifest text counts. A
                            // package already seen, or equal to APP_PACKAGE, is not added again.
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                            if (m.find() && !packages.contains(m.group(1)) && !m.group(1).equals(APP_PACKAGE)) {
                                packages.add(m.group(1));
                            }
                        }
                    }
                }
            }
        }

        Path appRes = base.resolve("src/main/res");
        Path idsRes = out.resolve("aapt-ids/res");
        // ids.xml gets its own resource directory, passed with -S after the app's res, so forward
        // @id references resolve.
        writeIds(appRes, resDirs, idsRes.resolve("values/ids.xml"));

        // Wiping the R directory each time drops R classes of AARs no longer in the build.
        Path gen = out.resolve(rOnly ? "r" : "generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m creates package directories under gen, and -f overwrites an existing resources.ap_.
        // --auto-add-overlay lets later -S directories add resources the first one lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework.toString(),
                "-J", gen.toString(),
                "-F", out.resolve("resources.ap_").toString(),
                "--custom-package", APP_PACKAGE));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // For example, packages [a.b, c.d] becomes a.b:c.d, so aapt also writes an R class for
            // each library package.
            cmd.add(String.join(":", packages));
        }
        // When the app has no res directory, the ids directory is the first -S.
        if (Files.isDirectory(appRes)) {
            cmd.add("-S");
            cmd.add(appRes.toString());
        }
        cmd.add("-S");
        cmd.add(idsRes.toString());
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // aapt's output goes straight to this console. A nonzero exit ends with status 1 before
        // any config is written.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            System.err.println("aapt failed");
            System.exit(1);
        }

        if (!rOnly) {
            // The file is placed under test-classes so tests find it on their class path. Its
            // paths point at the outputs of the full run in target.
            Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
            Files.createDirectories(config.getParent());
            Files.writeString(config,
                    "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                            + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                            + "android_custom_package=" + APP_PACKAGE + "\n");
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        // The walk stops at the first regular file and is closed by try-with-resources.
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /** Declares every @+id name as an id resource, so that forward @id references resolve in aapt1. */
    static void writeIds(Path appRes, List<Path> resDirs, Path file) throws IOException {
        // TreeSet drops duplicates and sorts, so an id used in several layouts is declared once
        // and the same input gives the same file.
        TreeSet<String> ids = new TreeSet<>();
        // android:id="@+id/btn_ok" yields btn_ok. Names with characters outside letters, digits,
        // underscore and dot are not picked up.
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        List<Path> all = new ArrayList<>(resDirs);
        if (Files.isDirectory(appRes)) {
            all.add(appRes);
        }
        for (Path res : all) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    // values folders are skipped; the scan covers layouts and other XML that use
                    // @+id.
                    if (f.toString().endsWith(".xml") && !f.getParent().getFileName().toString().startsWith("values")) {
                        Matcher m = plusId.matcher(Files.readString(f, StandardCharsets.UTF_8));
                        while (m.find()) {
                            ids.add(m.group(1));
                        }
                    }
                }
            }
        }
        // With no ids found, an empty resources element is still written.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) {
            sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        sb.append("</resources>\n");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    /** Rewrites the aapt2-only forms in an AAR's values files into what aapt1 reads. */
    static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        // idTag and idPair turn both <id name="x"/> and <id name="x"></id> into an item of type
        // id.
        Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
        Pattern idPair = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
        // The attr patterns drop format from android: attr declarations, whichever side of name it
        // sits on; <attr name="android:text" format="string"/> becomes <attr
        // name="android:text"/>.
        Pattern androidAttrFormat = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
        Pattern formatBeforeAndroidAttr = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                // Only xml files directly inside a values* folder are rewritten.
                if (!f.toString().endsWith(".xml") || !f.getParent().getFileName().toString().startsWith("values")) {
                    continue;
                }
                String text = Files.readString(f, StandardCharsets.UTF_8);
                String fixed = idTag.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                fixed = idPair.matcher(fixed).replaceAll("<item type=\"id\" name=\"$1\"/>");
                fixed = androidAttrFormat.matcher(fixed).replaceAll("$1");
                fixed = formatBeforeAndroidAttr.matcher(fixed).replaceAll("<attr $1");
                // A file is written only when some pattern changed it.
                if (!fixed.equals(text)) {
                    Files.writeString(f, fixed, StandardCharsets.UTF_8);
                }
            }
        }
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path leaves into, such as ../x, are skipped, as are
                // directory entries; parents are created per file.
                Path dest = into.resolve(e.getName()).normalize();
                if (!dest.startsWith(into) || e.isDirectory()) {
                    continue;
                }
                Files.createDirectories(dest.getParent());
                // Files.copy reads only the current entry; the next getNextEntry moves past it.
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (InputStream raw = Files.newInputStream(jar); ZipInputStream in = new ZipInputStream(raw)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // META-INF entries and module-info.class are never copied into the class
                // directories; otherwise this works like unzip.
                if (e.isDirectory() || name.startsWith("META-INF/") || name.endsWith("module-info.class")) {
                    continue;
                }
                Path dest = classes.resolve(name).normalize();
                if (!dest.startsWith(classes)) {
                    continue;
                }
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorting by descending name count deletes children before their parent directories.
            // An IOException inside the lambda is rethrown unchecked.
            s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).forEach(p -> {
                try {
                    Files.delete(p);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }
}
