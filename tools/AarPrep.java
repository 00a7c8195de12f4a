/*
 * Prepares Android library archives for an aapt 1 build: it reads the main and test AAR lists,
 * unzips each AAR, copies its jars into the class output dirs, rewrites values XML that aapt 1
 * rejects, declares every @+id in a generated values dir, then runs aapt package to write R
 * sources and the resource package. main fills OPT from key=value arguments, and the later steps
 * read it. The order matters: the ids are gathered only after every res dir is known and
 * sanitized, and their dir goes last on the -S list.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/** java tools/AarPrep.java basedir=DIR androidJar=framework-res.apk aapt=aapt appPackages=a.b:c.d (see pom: exec-maven-plugin). */
public class AarPrep {
    /**
     * Each argument is split at its first '=', so "aapt=/usr/bin/aapt" gives key aapt; a repeated
     * key keeps its last value, and an argument without '=' throws
     * StringIndexOutOfBoundsException.
     */
    static final Map<String, String> OPT = new HashMap<>();
    /**
     * Only a double-quoted package attribute on the first manifest tag matches.
     */
    static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"");
    /**
     * Matches an id element whose first attribute is name, either self-closing or with an empty
     * body.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    /**
     * Captures everything between "<attr" and the first '>', including a trailing '/', so sanitize
     * can edit the attribute text and close the tag again.
     */
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b([^>]*)>");
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws Exception {
        for (String a : args) OPT.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        Path base = Paths.get(OPT.get("basedir")).toAbsolutePath().normalize(), target = base.resolve("target");
        Path work = target.resolve("aar"), gen = target.resolve("generated-sources/r"), ids = work.resolve("ids-res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), androidJar = Paths.get(OPT.get("androidJar"));
        if (!Files.isRegularFile(androidJar)) fail(2, androidJar + " missing: apt-get install -y aapt android-framework-res");
        // Clears earlier explodes so entries no longer in an AAR do not linger; class dirs are not
        // cleared.
        delete(work.resolve("exploded"));
        List<Path> main = aars(work.resolve("main-aars.txt")), test = aars(work.resolve("test-aars.txt"));
        // An AAR on both lists counts as main only.
        test.removeAll(main);
        String appPackage = packageOf(manifest);
        Map<String, String> owner = new HashMap<>();
        List<Path> res = new ArrayList<>(List.of(base.resolve("src/main/res")));
        Set<String> rPackages = new LinkedHashSet<>();
        // Splits on colons, commas or whitespace and skips empty pieces; the set keeps the given
        // order and drops duplicates.
        for (String p : OPT.getOrDefault("appPackages", "").split("[:,\\s]+")) if (!p.isEmpty()) rPackages.add(p);
        for (Path aar : main) {
            Path dir = explode(aar, work), r = dir.resolve("res"), rTxt = dir.resolve("R.txt");
            copyClasses(dir, target.resolve("classes"), owner, aar.getFileName().toString());
            if (!files(r, "").isEmpty()) { sanitize(r); res.add(r); }
            String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
            // An existing R.txt decides by its size; without one, any file under res means an R is
            // needed. A library sharing the app's package needs no extra R.
            boolean needsR = Files.isRegularFile(rTxt) ? Files.size(rTxt) > 0 : !files(r, "").isEmpty();
            if (needsR && pkg != null && !pkg.equals(appPackage)) rPackages.add(pkg);
        }
        // Test AARs share the owner map, so a class also found in a main AAR is warned about.
        for (Path aar : test) copyClasses(explode(aar, work), target.resolve("test-classes"), owner, aar.getFileName().toString());
        writeIds(ids, res);
        res.add(ids);
        delete(gen);
        Files.createDirectories(gen);
        // aapt 1: a resource defined in several -S dirs is taken from the FIRST one, so the app goes first
        List<String> cmd = new ArrayList<>(List.of(OPT.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "-M", manifest.toString(), "-I", androidJar.toString()));
        // Dirs that do not exist, such as an absent src/main/res, are skipped.
        for (Path r : res) if (Files.isDirectory(r)) cmd.addAll(List.of("-S", r.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // Makes aapt write an R class for each listed package as well as the app's.
        if (!rPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", rPackages)));
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        // Exits with aapt's own return code.
        if (rc != 0) fail(rc, "aapt failed: " + String.join(" ", cmd));
        // Subtracting 2 leaves out the app's res dir and the generated ids dir.
        System.out.printf("[aar] %d AARs (+%d test-only), %d res dirs, R for %s + %s%n", main.size(), test.size(),
                res.size() - 2, appPackage, rPackages);
    }

    static void fail(int rc, String msg) { System.err.println("[aar] " + msg); System.exit(rc); }

    static List<Path> aars(Path listFile) throws IOException {
        // The list file holds one line joined by the platform path separator; non-.aar entries are
        // dropped, and an empty file yields an empty list.
        return Arrays.stream(Files.readString(listFile).trim().split(java.io.File.pathSeparator))
                .filter(s -> s.endsWith(".aar")).map(Paths::get).collect(Collectors.toList());
    }

    static Path explode(Path aar, Path work) throws IOException {
        // Two AARs with the same file name would share one exploded dir.
        Path dir = work.resolve("exploded").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
        unzip(aar, dir, n -> n);
        return dir;
    }

    /** classes.jar + libs/*.jar into the class dir, without module-info and META-INF (but services) */
    static void copyClasses(Path dir, Path out, Map<String, String> owner, String aar) throws IOException {
        List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars) {
            if (!Files.isRegularFile(jar)) continue;
            unzip(jar, out, n -> {
                boolean service = n.startsWith("META-INF/services/");
                if (n.endsWith("module-info.class") || (n.startsWith("META-INF/") && !service)) return null;
                // Class entries are keyed by entry name, service files by output path. The first
                // jar of this run to bring a service file deletes any file left from before, so
                // later jars append onto a fresh one.
                String prev = owner.putIfAbsent(service ? out.resolve(n).toString() : n, aar);
                if (service && prev == null) Files.deleteIfExists(out.resolve(n)); // appended to by later jars
                // A class met twice within one AAR (classes.jar and libs) is not warned about.
                if (prev != null && !service && !prev.equals(aar)) System.out.println("[aar] WARNING: " + n + " in " + prev + " and " + aar);
                return n;
            });
        }
    }

    /**
     * Returns the output name for an entry, or null to skip it.
     */
    interface Filter { String map(String name) throws IOException; }

    static void unzip(Path zip, Path dir, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.isDirectory() ? null : filter.map(e.getName());
                if (n == null) continue;
                Path t = dir.resolve(n).normalize();
                // An entry whose normalized path leaves the target dir is refused rather than
                // written.
                if (!t.startsWith(dir)) throw new IOException("bad entry " + n + " in " + zip);
                Files.createDirectories(t.getParent());
                // Only service files are appended; every other entry overwrites.
                boolean append = n.startsWith("META-INF/services/") && Files.exists(t);
                Files.write(t, in.readAllBytes(), append ? new OpenOption[] {StandardOpenOption.APPEND} : new OpenOption[0]);
            }
        }
    }

    /** values: <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs (declare-styleable) */
    static void sanitize(Path res) throws IOException {
        String lib = res.getParent().getFileName().toString();
        for (Path f : files(res, ".xml")) {
            String text = Files.readString(f);
            if (text.contains("<aapt:attr")) System.out.println("[aar] WARNING: aapt 1 ignores <aapt:attr> in " + lib + "/res/" + res.relativize(f));
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            // Ids are rewritten first, then attrs: a captured text such as `
            // name="android:textColor" format="color"/` becomes `<attr
            // name="android:textColor"/>`, while attrs without the android: prefix keep their
            // format.
            String fixed = ATTR_TAG.matcher(ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>")).replaceAll(m ->
                    Matcher.quoteReplacement("<attr" + (m.group(1).contains("name=\"android:")
                            ? m.group(1).replaceAll("\\s+format=\"[^\"]*\"", "") : m.group(1)) + ">"));
            if (!fixed.equals(text)) { Files.writeString(f, fixed); System.out.println("[aar] rewrote " + lib + "/res/" + res.relativize(f)); }
        }
    }

    /** aapt 1 rejects @id/x before its @+id/x: declare every @+id as a values id */
    static void writeIds(Path idsRes, List<Path> resDirs) throws IOException {
        // A TreeSet sorts and dedupes the names; only non-values XML such as layouts is scanned.
        Set<String> ids = new TreeSet<>();
        for (Path r : resDirs)
            for (Path f : files(r, ".xml"))
                if (!f.getParent().getFileName().toString().startsWith("values"))
                    PLUS_ID.matcher(Files.readString(f)).results().forEach(m -> ids.add(m.group(1)));
        delete(idsRes);
        Files.createDirectories(idsRes.resolve("values"));
        Files.writeString(idsRes.resolve("values/ids.xml"), "<resources>\n" + ids.stream()
                .map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
    }

    static List<Path> files(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorting gives a stable order; an empty suffix accepts every regular file, and a
            // missing dir gives an empty list.
            return s.filter(f -> Files.isRegularFile(f) && f.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static String packageOf(Path manifest) throws IOException {
        // A missing manifest reads as empty text, giving null.
        Matcher m = PACKAGE.matcher(Files.isRegularFile(manifest) ? Files.readString(manifest) : "");
        return m.find() ? m.group(1) : null;
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their parent dirs.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
