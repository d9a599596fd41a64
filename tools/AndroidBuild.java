/*
 * Turns AAR dependencies and the app's res tree into compiled classes, a resource package and R
 * sources by running aapt 1. main picks the step from its first argument. resources reads
 * AAR_DIR/unpacked and the res rewritten there, so unpack must run first. resources calls aapt
 * twice: the first pass reports which names exist so the generated public.xml pins only those, and
 * the second builds the package. Since aapt puts attr and anim at each other's type ids, swap,
 * swapApk and swapHexText exchange types 1 and 3 in binary resources and R text.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The Android part of the Maven build, run as a single-file program (plain JDK).
 *
 * unpack AAR_DIR CLASSES TEST_CLASSES
 *   Unzips every AAR of AAR_DIR/main and AAR_DIR/test, puts the classes of its jars into CLASSES
 *   (test AARs into TEST_CLASSES) and rewrites the aapt2-only forms in its res/ for aapt 1.
 * resources SRC_MAIN AAR_DIR FRAMEWORK_APK TARGET
 *   Builds TARGET/resources.ap_ and the libraries' R classes with Debian's aapt. Every resource
 *   named in the committed R classes keeps its id. aapt 1 needs attr as type 1, where the committed
 *   R has anim, so aapt runs with the two exchanged and they are exchanged back afterwards.
 */
public class AndroidBuild {

    /**
     * Read relative to SRC_MAIN; the R.java that aapt generates for these same two packages is
     * deleted after the second pass.
     */
    static final String[] COMMITTED_R = {
        "java/com/ralnetia/srisrinews/R.java", "java/androidx/recyclerview/R.java"};

    /**
     * Any first argument other than unpack runs the resources step, which needs four more
     * arguments.
     */
    public static void main(String[] args) throws Exception {
        if (args[0].equals("unpack")) {
            unpack(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
        } else {
            resources(Paths.get(args[1]), Paths.get(args[2]), args[3], Paths.get(args[4]));
        }
    }

    // ---------------------------------------------------------------- unpack

    static void unpack(Path aarDir, Path classes, Path testClasses) throws IOException {
        for (String kind : new String[] {"main", "test"}) {
            Path dir = aarDir.resolve(kind);
            if (!Files.isDirectory(dir)) continue;
            for (Path aar : list(dir)) {
                // Each AAR unpacks to its own folder, e.g. foo-1.2.aar to unpacked/foo-1.2.
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path out = aarDir.resolve("unpacked").resolve(name);
                unzip(Files.newInputStream(aar), out);
                Path target = kind.equals("main") ? classes : testClasses;
                List<Path> jars = new ArrayList<>();
                if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
                if (Files.isDirectory(out.resolve("libs"))) jars.addAll(list(out.resolve("libs")));
                // All jars of one kind merge into one directory, so a class found in two jars
                // keeps the copy unzipped last in sorted order.
                for (Path jar : jars) unzip(Files.newInputStream(jar), target);
                // The rewrite edits the unpacked copy, which is the res that resources later
                // passes to aapt.
                if (Files.isDirectory(out.resolve("res"))) rewriteRes(out.resolve("res"));
            }
        }
    }

    /**
     * Sorted so every run handles entries in the same order.
     */
    static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    /**
     * Closing the ZipInputStream also closes the stream passed in. Directory entries need no copy
     * since createDirectories makes each parent; manifests and module-info files are left out of
     * the merged output.
     */
    static void unzip(InputStream in, Path out) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")
                        || e.getName().endsWith("module-info.class")) continue;
                Path p = out.resolve(e.getName()).normalize();
                Files.createDirectories(p.getParent());
                Files.copy(zip, p, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The three aapt2 forms that aapt 1 refuses. */
    static void rewriteRes(Path res) throws IOException {
        for (Path dir : list(res)) {
            boolean values = dir.getFileName().toString().startsWith("values");
            for (Path f : list(dir)) {
                if (!f.toString().endsWith(".xml")) continue;
                String s = Files.readString(f);
                // In values folders, <id name="x"/> becomes an item of type id and format is
                // removed from attr declarations of android: attributes in either attribute order;
                // elsewhere @id/title becomes @+id/title, so aapt 1 creates the id where it is
                // referenced.
                String t = values
                        ? s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                            .replaceAll("<attr format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:")
                        : s.replaceAll("=\"@id/", "=\"@+id/");
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
    }

    // ---------------------------------------------------------------- resources

    static void resources(Path srcMain, Path aarDir, String framework, Path target) throws Exception {
        Path stage = target.resolve("res-app");
        // Rebuilt each run because copyTree does not overwrite, and public.xml goes into this
        // copy, never into SRC_MAIN.
        deleteTree(stage);
        copyTree(srcMain.resolve("res"), stage);
        List<String> resDirs = new ArrayList<>(List.of(stage.toString()));
        List<String> packages = new ArrayList<>();
        Path unpacked = aarDir.resolve("unpacked");
        for (Path lib : list(unpacked)) {
            if (!Files.exists(lib.resolve("AndroidManifest.xml"))) continue; // a test AAR
            if (Files.isDirectory(lib.resolve("res"))) resDirs.add(lib.resolve("res").toString());
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            // A package gets an R class once, only if its classes.jar names its own R$ classes,
            // and never for androidx.recyclerview, whose R is committed.
            if (!pkg.equals("androidx.recyclerview") && !packages.contains(pkg)
                    && refersToR(lib.resolve("classes.jar"), pkg)) packages.add(pkg);
        }
        String manifest = srcMain.resolve("AndroidManifest.xml").toString();
        Path assets = target.resolve("assets");
        Files.createDirectories(assets);

        // First pass: which resources exist.
        Path first = target.resolve("aapt-first");
        Files.createDirectories(first);
        // Without -F this pass writes no package, only sources and the R.txt read below.
        aapt(manifest, framework, resDirs, List.of("-J", first.toString(),
                "--output-text-symbols", first.toString()));
        Set<String> existing = readSymbols(first.resolve("R.txt")).keySet();

        // public.xml pins every committed id that exists, anim and attr exchanged.
        Map<String, Integer> committed = new LinkedHashMap<>();
        for (String r : COMMITTED_R) committed.putAll(readCommittedR(srcMain.resolve(r)));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Map<String, Integer> pinned = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : committed.entrySet()) {
            if (!existing.contains(e.getKey())) continue;
            String[] tn = e.getKey().split("/");
            pinned.put(e.getKey(), e.getValue());
            if (tn[0].equals("id")) xml.append("  <item type=\"id\" name=\"").append(tn[1]).append("\"/>\n");
            // Ids also get an item line. The id goes through swap first: a committed attr
            // 0x7f030004 is pinned as 0x7f010004, the type aapt 1 gives attr.
            xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n",
                    tn[0], tn[1], swap(e.getValue())));
        }
        xml.append("</resources>\n");
        Files.createDirectories(stage.resolve("values"));
        Files.writeString(stage.resolve("values/public.xml"), xml);

        // Second pass: the package and the libraries' R classes.
        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path second = target.resolve("aapt-second");
        Files.createDirectories(second);
        Path raw = target.resolve("resources-raw.ap_");
        // -m creates package folders under rDir, --non-constant-id drops final from R fields, and
        // --extra-packages adds an R class per collected package; the R.txt here keeps aapt's own
        // numbering.
        aapt(manifest, framework, resDirs, List.of("-F", raw.toString(), "-m", "-J", rDir.toString(),
                "--non-constant-id", "--extra-packages", String.join(":", packages),
                "--output-text-symbols", second.toString()));

        Map<String, Integer> built = readSymbols(second.resolve("R.txt"));
        List<String> wrong = new ArrayList<>();
        // Each pinned name must come back with its committed id after the exchange; a missing name
        // shows as null, and any mismatch stops the step before resources.ap_ is written.
        for (Map.Entry<String, Integer> e : pinned.entrySet()) {
            Integer got = built.get(e.getKey());
            if (got == null || swap(got) != e.getValue()) wrong.add(e.getKey() + " " + got);
        }
        if (!wrong.isEmpty()) throw new IllegalStateException("ids not kept: " + wrong);

        swapApk(raw, target.resolve("resources.ap_"));
        // Files.delete throws if the app's R.java was not generated; the recyclerview one may be
        // absent.
        Files.delete(rDir.resolve("com/ralnetia/srisrinews/R.java"));
        Files.deleteIfExists(rDir.resolve("androidx/recyclerview/R.java"));
        try (Stream<Path> s = Files.walk(rDir)) {
            for (Path f : s.filter(p -> p.toString().endsWith("R.java")).collect(Collectors.toList())) {
                // The library R classes hold ids as hex literals, so a text exchange matches the
                // binary one.
                Files.writeString(f, swapHexText(Files.readString(f)));
            }
        }
        System.out.println("aapt: " + pinned.size() + " committed ids kept, R classes for " + packages);
    }

    static void aapt(String manifest, String framework, List<String> resDirs, List<String> extra)
            throws Exception {
        // Only extra differs between the two passes; -f lets aapt overwrite earlier output. aapt's
        // output goes to the build console, and a non-zero exit aborts the step.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-M", manifest, "-I", framework,
                "--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", "21"));
        for (String d : resDirs) {
            cmd.add("-S");
            cmd.add(d);
        }
        cmd.addAll(extra);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + p.exitValue());
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    static boolean refersToR(Path jar, String pkg) throws IOException {
        if (!Files.exists(jar)) return false;
        // Class files use internal names, so package a.b gives a/b/R$, matching R$id, R$string and
        // every other nested R class; ISO-8859-1 maps each ASCII character to one byte.
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.ISO_8859_1);
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                if (!e.getName().endsWith(".class")) continue;
                if (indexOf(zip.getInputStream(e).readAllBytes(), needle) >= 0) return true;
            }
        }
        return false;
    }

    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** "type/name" to id from aapt's R.txt. */
    static Map<String, Integer> readSymbols(Path rTxt) throws IOException {
        Map<String, Integer> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ");
            // A line int id title 0x7f0a0012 maps id/title to that id; int[] lines fail the first
            // test, styleable indexes the second, and parseUnsignedInt accepts ids with the top
            // bit set.
            if (f[0].equals("int") && !f[1].equals("styleable")) {
                map.put(f[1] + "/" + f[2], Integer.parseUnsignedInt(f[3].substring(2), 16));
            }
        }
        return map;
    }

    /** "type/name" to id from a committed R.java; styleable indexes are not ids. */
    static Map<String, Integer> readCommittedR(Path r) throws IOException {
        Map<String, Integer> map = new LinkedHashMap<>();
        Pattern cls = Pattern.compile("class (\\w+) \\{");
        // Matches non-final int fields in decimal: public static int fade = 2130771968; is
        // 0x7f010000. Each field takes the type of the latest class line above it.
        Pattern field = Pattern.compile("public static int (\\w+) = (-?\\d+);");
        String type = "";
        for (String line : Files.readAllLines(r)) {
            Matcher c = cls.matcher(line);
            if (c.find()) type = c.group(1);
            Matcher f = field.matcher(line);
            if (f.find() && !type.equals("styleable")) map.put(type + "/" + f.group(1), Integer.parseInt(f.group(2)));
        }
        return map;
    }

    // ---------------------------------------------------------------- anim <-> attr

    static int swap(int id) {
        // Only ids in the 0x7f package change; a framework id such as 0x01010000 is returned as
        // is.
        if ((id >>> 24) != 0x7f) return id;
        int type = (id >> 16) & 0xff;
        // The mask clears the type byte and the other type is set: 0x7f010002 becomes 0x7f030002
        // and back, so swap undoes itself.
        if (type == 1) return (id & 0xff00ffff) | 0x030000;
        if (type == 3) return (id & 0xff00ffff) | 0x010000;
        return id;
    }

    static String swapHexText(String s) {
        // The placeholder keeps the second replace from reverting the first: 0x7f010005 becomes
        // 0x7fXX0005, then 0x7f030005, while 0x7f030005 becomes 0x7f010005.
        return s.replace("0x7f01", "0x7fXX").replace("0x7f03", "0x7f01").replace("0x7fXX", "0x7f03");
    }

    static void swapApk(Path in, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(in.toFile());
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                byte[] data = zip.getInputStream(e).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // The buffer wraps data, so edits land in the bytes written below. Binary XML
                // starts with chunk type 0x0003; text files and other entries are copied
                // unchanged.
                if (e.getName().equals("resources.arsc")) swapTable(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // ZipOutputStream needs the size and CRC of a STORED entry before putNextEntry, so
                // they are computed from the possibly edited bytes.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zout.putNextEntry(n);
                zout.write(data);
                zout.closeEntry();
            }
        }
    }

    static void swapValue(ByteBuffer b, int at) {
        // Byte 3 of a Res_value is its data type and bytes 4 to 7 its data; only reference and
        // attribute types, plain or dynamic, hold ids, so strings, numbers and colors stay as they
        // are.
        int type = b.get(at + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(at + 4, swap(b.getInt(at + 4)));
    }

    static void swapTable(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0200 && b.getInt(pos + 8) == 0x7f) swapPackage(b, pos);
            pos += size;
        }
    }

    static void swapPackage(ByteBuffer b, int pkg) {
        int headerSize = b.getShort(pkg + 2) & 0xffff;
        int end = pkg + b.getInt(pkg + 4);
        // The type string offset follows the chunk header, the 4-byte package id and the 256-byte
        // name.
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
        // The type string pool names type N at index N-1: exchange the offsets of 0 and 2.
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 8));
        b.putInt(offsets + 8, first);
        for (int pos = pkg + headerSize; pos < end; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff;
            if (type != 0x0201 && type != 0x0202) continue;
            int id = b.get(pos + 8) & 0xff;
            // 4 - id turns 1 into 3 and 3 into 1 in typeSpec and type chunks; string pool chunks
            // were skipped above.
            if (id == 1 || id == 3) b.put(pos + 8, (byte) (4 - id));
            if (type == 0x0201) swapType(b, pos);
        }
    }

    static void swapType(ByteBuffer b, int chunk) {
        int headerSize = b.getShort(chunk + 2) & 0xffff;
        // The entry offset table follows the header, and -1 marks an entry absent from this
        // configuration.
        int count = b.getInt(chunk + 12);
        int entries = chunk + b.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            int off = b.getInt(chunk + headerSize + 4 * i);
            if (off == -1) continue;
            int entry = entries + off;
            int entrySize = b.getShort(entry) & 0xffff;
            int flags = b.getShort(entry + 2) & 0xffff;
            // A simple entry is followed by one Res_value; a complex one holds a parent at byte 8,
            // a count at byte 12 and that many 12-byte name and value maps.
            if ((flags & 0x0001) == 0) {
                swapValue(b, entry + entrySize);
                continue;
            }
            b.putInt(entry + 8, swap(b.getInt(entry + 8)));   // parent
            int maps = b.getInt(entry + 12);
            for (int m = 0, at = entry + entrySize; m < maps; m++, at += 12) {
                b.putInt(at, swap(b.getInt(at)));             // name
                swapValue(b, at + 4);
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        int end = b.getInt(4);
        for (int pos = b.getShort(2) & 0xffff; pos < end; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff;
            int headerSize = b.getShort(pos + 2) & 0xffff;
            int size = b.getInt(pos + 4);
            if (type == 0x0180) {
                // The resource map holds one 4-byte attribute id per entry.
                for (int at = pos + headerSize; at < pos + size; at += 4) b.putInt(at, swap(b.getInt(at)));
            } else if (type == 0x0102) {
                int ext = pos + headerSize;
                // Attributes start at attributeStart inside the element extension, each
                // attributeSize bytes long with its typed value at offset 12.
                int start = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(b, ext + start + i * attrSize + 12);
            } else if (type == 0x0104) {
                swapValue(b, pos + headerSize + 4);
            }
        }
    }

    // ---------------------------------------------------------------- files

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk yields a directory before its contents, so parents exist before files are
            // copied.
            for (Path p : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parent, so each directory is empty when it
            // is deleted.
            for (Path p : s.sorted((x, y) -> y.compareTo(x)).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
