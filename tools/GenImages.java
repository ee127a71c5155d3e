// Writes the placeholder image stacks the game loads with ImageProcess.LoadImgStack /
// LoadImgStackPlusGray into res/raw. Run: java tools/GenImages.java src/main/res/raw
//
// File layout (little-endian, ImageProcess.java:125-216):
//   int width, height (the atlas PNG's size, a power of two), int count,
//   count x {int 0, x, y, wid, hei, cx, cy, rx, ry, colsiz, byte[colsiz] mask}, then the PNG.
// Every sub-image is one flat rect or oval with a darker border (none on translucent overlays);
// its colour tells its kind.
// Buttons carry a word; digit strips carry their digit. Placeholders only, no art.
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Builds each image stack described by TABLE. main parses a line into a list of Sub records and
 * anchor sets each record's reference point. render packs the records into one power-of-two atlas
 * through pack and fits, then draws a coloured shape and label for each. encode writes the header,
 * the per-record fields and any all-solid mask bytes ahead of that PNG. The x and y of each Sub
 * are shared state written by fits and read by render and encode, so packing must finish before
 * drawing or encoding. One table line may name a numbered range of stacks, and each of them gets
 * the same bytes.
 */
public class GenImages {
    /**
     * Suffix appended to every output name, so "logo" is written as logo.dat in the output folder.
     */
    static final String EXT = ".dat";

    // kind letter -> fill colour (RGBA). Kinds in OVAL are drawn as ovals, the rest as rects.
    static final Map<Character, Color> KIND = new HashMap<>();
    /**
     * shape draws an oval only when the kind letter appears in this string and both sides are at
     * least 6 px; every other kind is drawn as a rectangle.
     */
    static final String OVAL = "EMSF";
    static {
        KIND.put('P', new Color(60, 110, 220));       // player parts
        KIND.put('M', new Color(200, 50, 50));        // mobs
        KIND.put('W', new Color(120, 125, 135));      // weapons / guns
        KIND.put('V', new Color(140, 70, 180));       // vehicles
        KIND.put('E', new Color(250, 200, 40));       // effects
        KIND.put('F', new Color(255, 255, 255, 60));  // translucent overlays (fog, rain, light)
        KIND.put('O', new Color(0, 0, 0, 140));       // translucent dark overlay
        KIND.put('K', new Color(12, 12, 16));         // opaque black (screen wipes)
        KIND.put('B', new Color(70, 130, 90));        // backgrounds / scenery layers
        KIND.put('S', new Color(120, 170, 80));       // scattered scenery objects
        KIND.put('G', new Color(120, 90, 60));        // ground
        KIND.put('A', new Color(40, 100, 180));       // water
        KIND.put('N', new Color(190, 160, 110));      // panels
        KIND.put('U', new Color(30, 140, 200));       // buttons
        // render also uses this colour for the right-hand part of a split "A|B" label, whatever
        // the record's own kind is.
        KIND.put('D', new Color(235, 120, 30));       // pressed / selected / "on" state
        KIND.put('X', new Color(140, 140, 140));      // disabled / not reached
        KIND.put('T', new Color(235, 235, 215));      // text panels
        KIND.put('I', new Color(80, 190, 170));       // items / icons
        KIND.put('H', new Color(70, 200, 70));        // gauges
        KIND.put('#', new Color(245, 245, 245));      // digits
    }

    // name count WxH kind anchor ; overrides "idx|a-b [WxH] [kind[!]] [anchor] [:label]" ; ...
    // anchor: tl (cx=cy=0), c (centre), bc (bottom centre), @cx,cy. kind! = solid collision mask.
    // label ":0-9" puts digit (i - a) on each; "A|B" splits off the right 150 px as a second button.
    static final String TABLE = """
        logo 7 64x64 T tl ; 0-2 400x200 :Logo ; 6 200x60
        title0 12 64x64 N tl ; 0 960x640 B ; 1 404x60 T :Tap to start ; 2-4 300x110 U ; 2 :Start ; 3 :Options ; 4 :Help ; 5 342x40 T ; 6 365x49 U ; 7 178x64 U :Close ; 9 320x56 U ; 10 130x70 U :No ; 11 130x70 U :Yes
        title1 14 8x8 N tl ; 0 780x300 T :TITLE ; 1-2 490x300 N :Help ; 3 80x100 U :Prev ; 4 80x100 U :Next ; 13 150x60 U :Terms
        award 22 64x64 N tl ; 0 220x60 T :Awards ; 1 200x32 T ; 2 64x64 U :X ; 3 9x64 ; 4 768x16 ; 5 32x16 ; 6 32x128 D ; 7 450x60 N ; 8 450x60 X ; 9 64x64 B ; 10 140x90 U :Awards ; 11 90x90 U :Awards ; 12 64x64 U :Gold ; 13 120x66 D :Cash ; 14 120x66 U :Cash ; 15 120x66 D :Gold ; 16 120x66 U :Gold ; 17 64x64 U :Free ; 18 260x60 ; 19-21 717x200
        award01 8 64x64 N tl ; 0 500x70 T :Award ; 5 252x70 ; 6 355x74 T :Boss! ; 7 40x40 I
        ida_switch 5 60x153 K tl ; 2 96x64 ; 3 16x100 ; 4 16x220
        ida_class 21 240x60 T c ; 20 30x30 I tl
        addimg 1 960x640 B tl
        scene00-07 1 1024x384 N tl :Scene
        mapetc 126 32x32 N tl ; 0 76x76 ; 1-2 46x46 I ; 3 170x81 ; 4 112x81 ; 5 80x80 ; 6 190x72 U :Missions ; 7 225x81 ; 8 40x81 ; 9 110x72 ; 10 160x72 U :Shop ; 11 105x40 ; 12 560x320 ; 13 300x36 T ; 14 480x44 ; 15 480x44 D ; 16 40x40 I ; 17-18 100x100 ; 19 100x100 D ; 20 120x66 U ; 21 220x24 ; 22 20x20 X ; 23 20x20 D ; 24 300x100 ; 25 30x30 I ; 26 40x40 X ; 27 40x28 ; 28 56x56 I ; 29-33 112x40 U ; 29 :Head ; 30 :Body ; 31 :Gun ; 32 :Car ; 34-38 94x18 T ; 34 :Head ; 35 :Body ; 36 :Gun ; 37 :Bomb ; 38 :Car ; 39 300x100 ; 40 220x100 ; 41 230x50 ; 42-43 24x24 I ; 47-56 22x28 # :0-9 ; 57-66 20x26 # :0-9 ; 67 130x70 U :No ; 68 130x70 U :Yes ; 69 199x380 ; 70 200x40 T ; 71 120x68 D ; 72-73 40x100 F ; 74-78 112x40 D ; 74 :Head ; 75 :Body ; 76 :Gun ; 77 :Car ; 79 64x64 F ; 80 12x12 E ; 81 160x160 ; 82 160x72 U :Go ; 83 190x72 U :Back ; 84-85 160x32 T ; 86 120x60 U :Swap ; 87-89 140x40 T ; 90-107 56x56 I ; 108 60x30 D :New ; 109 185x70 U :Title ; 110 300x56 U :Ranking ; 111 300x60 ; 112-113 30x30 I ; 114 140x100 ; 115-124 14x18 # :0-9 ; 125 40x18 T :MAX
        equip_item 54 100x100 I tl
        equip_item1 5 100x100 I tl
        post 81 64x64 N tl ; 0-6 240x180 U :Stage ; 8 60x20 T ; 13-22 24x32 # :0-9 ; 23-32 24x32 # :0-9 ; 33-53 40x40 M ; 54-60 100x80 ; 61-64 80x80 S ; 65 60x60 D ; 66-69 40x40 T ; 70-79 20x28 # :0-9 ; 80 60x40 T
        ranking 7 64x64 N tl ; 0 960x600 B ; 1 960x60 ; 2 290x73 D :Players ; 3 200x73 D :Nations ; 4 40x300 ; 5 24x60 D ; 6 224x121 D :Realtime
        cashgun 4 600x110 U tl :Shop|Close
        cashgun1 4 600x110 U tl :Shop|Close
        score 63 64x64 N tl ; 0 932x560 ; 1-4 100x100 T ; 5 80x40 T ; 6 215x54 ; 7 215x54 D ; 8 40x40 I ; 9 70x36 T ; 10-19 70x90 # :0-9 ; 20-29 24x32 # :0-9 ; 30 250x60 T :Clear ; 31 250x60 T :Dead ; 32 250x60 T :Give up ; 33 116x60 U :OK ; 34 60x28 T ; 35-44 20x28 # :0-9 ; 45 116x60 U :Spin ; 46 116x60 U :Take ; 47 436x330 ; 48-57 18x24 # :0-9 ; 58-59 20x24 T ; 60 120x120 I ; 61 100x100 T ; 62 20x20 D
        pad 106 64x64 N tl ; 0 180x180 N ; 1 80x80 U :Move ; 2 80x80 U :Fire ; 3 80x80 U :Drive ; 8-9 440x90 ; 10-11 440x90 D ; 12 200x14 H ; 13 200x10 H ; 14 220x50 ; 15 30x30 I ; 16 460x190 ; 17 20x20 D ; 18-27 22x30 # :0-9 ; 28-37 20x28 # :0-9 ; 38 200x14 D ; 39 200x10 D ; 40-43 80x80 T ; 44-53 30x40 # :0-9 ; 59-68 120x120 T ; 69 400x120 T :Clear! ; 70 440x90 X ; 71-72 20x60 ; 73-74 100x40 T ; 75 100x100 I ; 81 120x100 U :Bomb ; 82-91 20x28 # :0-9 ; 92 60x40 T ; 93-102 20x28 # :0-9 ; 103 180x40 T ; 104 16x60 ; 105 60x60 D
        pause 69 32x32 N tl ; 0 960x110 N :Resume ; 1-3 64x54 D :Off ; 4 240x160 ; 5 226x180 U :Give up ; 6 202x165 D :Confirm ; 7 240x60 ; 8 200x90 ; 9 200x120 ; 10 480x90 T ; 11 96x640 O ; 12 560x280 ; 13 340x40 T ; 14 500x50 ; 15 500x50 D ; 16 40x40 I ; 17 320x190 U :Continue ; 18 300x120 U :Give up ; 19 240x90 T :Game over ; 20-32 60x60 I c ; 33-34 200x100 A! ; 35-37 30x20 E ; 38 240x50 T :Continue ; 39-48 24x32 # :0-9 ; 49 130x70 U :Cancel ; 50 130x70 U :Buy ; 51 326x60 T ; 52 200x60 ; 53 8x3 H ; 54-63 24x30 # :0-9 ; 64 16x100 ; 65 40x40 I ; 66 50x30 T :MAX ; 67 60x10 ; 68 56x6 H
        ef_etc 25 48x48 E c ; 16-17 200x60 T ; 18-24 120x120 M
        end 57 64x64 N tl ; 0 48x460 ; 2 48x460 ; 9 200x80 V ; 10 24x24 W ; 11-32 64x64 M ; 33-56 96x56 W
        drum 12 60x80 I c ; 10-11 60x40 X
        drum_ef 9 48x48 E c
        ef_boom 15 48x48 E c
        ef_boom01-03 15 48x48 E c
        ef_bomb 23 32x32 E c ; 19-22 40x40 W
        ef_rocket 14 32x32 E c
        ef_mon04 64 48x48 E c
        ef_mon05 32 48x48 E c
        stage00se 6 96x64 F tl ; 0 4x40 ; 1 4x30
        stage01se 6 32x32 F tl ; 0 96x64
        stage00 30 96x128 S tl ; 0-2 128x48 F ; 3-4 12x12 E ; 5-9 256x240 B ; 10-14 256x80 B ; 29 128x40 G
        stage01 28 96x128 S tl ; 0-2 128x48 F ; 3-4 12x12 E ; 5-7 256x240 B ; 8-9 256x120 B ; 11-15 256x80 B ; 27 128x40 G
        stage02 31 96x128 S tl ; 0-2 128x48 F ; 3-4 12x12 E ; 5-13 256x240 B ; 30 128x40 G
        stage03 25 96x128 S tl ; 0-2 128x48 F ; 3-4 12x12 E ; 5-7 256x240 B ; 8 256x100 B ; 24 128x40 G
        stage04 26 96x128 S tl ; 0-2 128x48 F ; 3-4 12x12 E ; 5 256x240 B ; 6-9 256x200 B ; 22-24 256x120 B ; 25 128x40 G
        stage05 24 96x128 S tl ; 0-2 128x48 F ; 3-4 12x12 E ; 5 256x240 B ; 11-13 256x100 B ; 23 128x40 G
        stage06 21 96x128 S tl ; 0-2 128x48 F ; 3-4 12x12 E ; 5-6 256x120 B ; 7 256x200 B ; 19 256x120 B ; 20 128x40 G
        mon00-21 10 56x72 M! tl ; 0 40x40 ; 9 24x24 c
        head00-11 4 44x44 P @22,104
        body00-11 13 44x60 P bc ; 5-12 16x44 @8,56
        gun00-23 29 32x32 E c ; 0-7 48x16 W @-10,50 ; 8-15 40x24 E @-60,54 ; 16-19 24x10 W c
        car00-04 24 48x48 V bc ; 0 220x90 ; 23 220x90 X
        """;

    /**
     * x and y are the atlas position set by fits, and cx and cy the reference point set by anchor.
     * label starts empty so render's split and shape's isEmpty test work on records without a
     * label. anchor must be set by some spec before anchor() runs.
     */
    static class Sub { int w, h, cx, cy, x, y; char kind; boolean mask; String label = "", anchor; }

    /**
     * The output folder comes from the first argument, with a default path when none is given; the
     * program prints a file and byte total at the end.
     */
    public static void main(String[] a) throws Exception {
        // Headless mode lets the Java2D drawing and the font metrics work without a display.
        System.setProperty("java.awt.headless", "true");
        Path out = Paths.get(a.length > 0 ? a[0] : "src/main/res/raw");
        Files.createDirectories(out);
        long total = 0; int files = 0;
        for (String line : TABLE.strip().split("\n")) {
            // Semicolons, with any spaces around them, separate the header from the override
            // parts.
            String[] parts = line.strip().split("\\s*;\\s*");
            // head[0] is the stack name, possibly a range like "mon00-21"; head[1] holds "count
            // WxH kind anchor [:label]".
            String[] head = parts[0].split(" ", 2);
            int count = Integer.parseInt(head[1].split(" ")[0]);
            Sub def = new Sub();
            // Everything after the count is the default spec, applied with offset 0. Each
            // sub-image starts as a copy of it, e.g. "scene00-07 1 1024x384 N tl :Scene" gives one
            // 1024x384 N record labelled Scene.
            apply(def, head[1].substring(head[1].indexOf(' ') + 1), 0);
            List<Sub> subs = new ArrayList<>();
            // copy carries size, kind, mask, label and anchor only; position and reference point
            // are computed afterwards.
            for (int i = 0; i < count; i++) { Sub s = copy(def); subs.add(s); }
            for (int p = 1; p < parts.length; p++) {
                String[] t = parts[p].split(" ", 2);
                // "47-56" gives lo 47 and hi 56, while a single "7" gives lo = hi = 7. Passing i -
                // lo as the offset makes ":0-9" label indices 47..56 with 0..9. An index at or
                // above count throws from subs.get.
                int lo = Integer.parseInt(t[0].split("-")[0]);
                int hi = t[0].contains("-") ? Integer.parseInt(t[0].split("-")[1]) : lo;
                // Parts apply in order, so a later part overrides only the tokens it names. In
                // "2-4 300x110 U ; 2 :Start", record 2 keeps its size and kind and gains the
                // label. A bare index with no spec changes nothing.
                for (int i = lo; i <= hi; i++) apply(subs.get(i), t.length > 1 ? t[1] : "", i - lo);
            }
            // Anchors are resolved only after all overrides, so "c" and "bc" use each record's
            // final size.
            for (Sub s : subs) anchor(s);
            // Rendered once per line; render also sets every record's x and y, which encode then
            // writes.
            byte[] png = render(subs);
            // A ranged name yields one file per number, all with the same records and PNG.
            for (String name : names(head[0])) {
                byte[] data = encode(subs, png);
                Files.write(out.resolve(name + EXT), data);
                total += data.length; files++;
            }
        }
        System.out.println(files + " files, " + total + " bytes in " + out);
    }

    static Sub copy(Sub d) {
        Sub s = new Sub(); s.w = d.w; s.h = d.h; s.kind = d.kind; s.mask = d.mask; s.label = d.label; s.anchor = d.anchor;
        return s;
    }

    // Parses "[WxH] [kind[!]] [anchor] [:label]"; digit labels ":0-9" become the offset's digit.
    static void apply(Sub s, String spec, int offset) {
        String lab = null;
        int colon = spec.indexOf(':');
        if (colon >= 0) { lab = spec.substring(colon + 1).strip(); spec = spec.substring(0, colon); }
        for (String tok : spec.strip().split("\\s+")) {
            if (tok.isEmpty()) continue;
            if (tok.matches("\\d+x\\d+")) { s.w = Integer.parseInt(tok.split("x")[0]); s.h = Integer.parseInt(tok.split("x")[1]); }
            else if (tok.equals("tl") || tok.equals("c") || tok.equals("bc") || tok.startsWith("@")) s.anchor = tok;
            else if (tok.length() <= 2 && KIND.containsKey(tok.charAt(0))) { s.kind = tok.charAt(0); s.mask = tok.endsWith("!"); }
            else throw new IllegalArgumentException("bad token " + tok);
        }
        if (lab != null) s.label = lab.equals("0-9") ? String.valueOf(offset % 10) : lab;
    }

    /**
     * Integer halves round down: "c" on a 45x45 record gives 22,22, and "bc" on 44x60 gives 22,60.
     * The "@" form may be negative, e.g. "@-10,50" gives cx -10, cy 50.
     */
    static void anchor(Sub s) {
        switch (s.anchor) {
            case "tl" -> { s.cx = 0; s.cy = 0; }
            case "c" -> { s.cx = s.w / 2; s.cy = s.h / 2; }
            case "bc" -> { s.cx = s.w / 2; s.cy = s.h; }
            default -> { String[] v = s.anchor.substring(1).split(","); s.cx = Integer.parseInt(v[0]); s.cy = Integer.parseInt(v[1]); }
        }
    }

    // "mon00-21" -> mon00..mon21 (keeps the digit width); plain names stay as they are.
    static List<String> names(String n) {
        // The lazy prefix lets the digits before the dash form group 2, so "ef_boom01-03" splits
        // into "ef_boom", "01" and "03".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.*?)(\\d+)-(\\d+)").matcher(n);
        if (!m.matches()) return List.of(n);
        List<String> r = new ArrayList<>();
        for (int i = Integer.parseInt(m.group(2)); i <= Integer.parseInt(m.group(3)); i++)
            r.add(m.group(1) + String.format("%0" + m.group(2).length() + "d", i));
        return r;
    }

    // Skyline bottom-left packing (1 px gaps) into the first power-of-two atlas, by smallest
    // longer side, then smallest area, that holds every sub-image in one of a few orders.
    static int[] pack(List<Sub> subs) {
        // The four orders are height then width descending, width then height descending, area
        // descending, and longer side descending.
        List<Comparator<Sub>> orders = List.of(Comparator.comparingInt((Sub s) -> -s.h).thenComparingInt(s -> -s.w),
            Comparator.comparingInt((Sub s) -> -s.w).thenComparingInt(s -> -s.h),
            Comparator.comparingInt((Sub s) -> -s.w * s.h), Comparator.comparingInt((Sub s) -> -Math.max(s.w, s.h)));
        List<int[]> sizes = new ArrayList<>();
        // Each side runs over 16, 32 up to 2048, giving 64 candidate sizes.
        for (int W = 16; W <= 2048; W *= 2) for (int H = 16; H <= 2048; H *= 2) sizes.add(new int[]{W, H});
        // Sorted by longer side, then area, then wider first, so 32x16 is tried before 16x32 and
        // both before any size with a 64 px side.
        sizes.sort(Comparator.<int[]>comparingInt(z -> Math.max(z[0], z[1])).thenComparingInt(z -> z[0] * z[1]).thenComparingInt(z -> -z[0]));
        for (int[] z : sizes)
            for (Comparator<Sub> c : orders) {
                List<Sub> order = new ArrayList<>(subs);
                order.sort(c);
                if (fits(order, z[0], z[1])) return z;
            }
        throw new IllegalStateException("atlas too big");
    }

    static boolean fits(List<Sub> order, int W, int H) {
        // sky[k] is the lowest free y in column k; it starts at 0 everywhere.
        int[] sky = new int[W];
        for (Sub s : order) {
            int bx = -1, by = Integer.MAX_VALUE;
            // Every x where the record fits horizontally is tried. A record wider than W never
            // enters the loop, so bx stays -1 and the size is rejected.
            for (int x = 0; x + s.w <= W; x++) {
                int y = 0;
                // A record rests on the highest sky value under its span, e.g. columns at 0, 12
                // and 5 give y 12.
                for (int k = x; k < x + s.w; k++) y = Math.max(y, sky[k]);
                if (y < by) { by = y; bx = x; }   // lowest resting place, leftmost on ties
            }
            if (bx < 0 || by + s.h > H) return false;
            s.x = bx; s.y = by;
            // Adding 1 below the record leaves a 1 px gap above anything placed later in these
            // columns.
            Arrays.fill(sky, bx, bx + s.w, by + s.h + 1);
            // Raising the column just to the right keeps a 1 px gap beside the record; max keeps a
            // higher column from being lowered.
            if (bx + s.w < W) sky[bx + s.w] = Math.max(sky[bx + s.w], by + s.h + 1);
        }
        return true;
    }

    /**
     * The ARGB atlas starts fully transparent, so the packing gaps and unused space stay clear,
     * and the F and O fills keep their alpha.
     */
    static byte[] render(List<Sub> subs) throws IOException {
        int[] size = pack(subs);
        BufferedImage img = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        for (Sub s : subs) {
            Color c = KIND.get(s.kind);
            String[] labels = s.label.split("\\|");
            // For a 600x110 "Shop|Close" record, the left 450 px draw "Shop" in the record's kind
            // and the right 150 px draw "Close" in kind D. At 300 px or narrower the whole label,
            // bar included, goes on one shape.
            if (labels.length > 1 && s.w > 300) {   // left part one button, right 150 px another
                shape(g, s.x, s.y, s.w - 150, s.h, c, s.kind, labels[0]);
                shape(g, s.x + s.w - 150, s.y, 150, s.h, KIND.get('D'), 'D', labels[1]);
            } else shape(g, s.x, s.y, s.w, s.h, c, s.kind, s.label);
        }
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    static void shape(Graphics2D g, int x, int y, int w, int h, Color c, char kind, String label) {
        boolean oval = OVAL.indexOf(kind) >= 0 && w >= 6 && h >= 6;
        // Border width is 2 px when both sides are at least 16, 1 px when both are at least 4,
        // otherwise none.
        int b = (w >= 16 && h >= 16) ? 2 : (w >= 4 && h >= 4 ? 1 : 0);
        if (kind == 'F' || kind == 'O') b = 0;   // stretched overlays: a border would show as bands
        // The border keeps 60 % of each channel and adds 40 to alpha, capped at 255: button colour
        // (30,140,200) gives (18,84,120,255).
        Color dark = new Color(c.getRed() * 6 / 10, c.getGreen() * 6 / 10, c.getBlue() * 6 / 10, Math.min(255, c.getAlpha() + 40));
        g.setColor(b > 0 ? dark : c);
        // With a border the whole shape is first filled dark, then the inset below repaints its
        // interior, leaving a b-px dark rim.
        if (oval) g.fill(new Ellipse2D.Float(x, y, w, h)); else g.fillRect(x, y, w, h);
        if (b > 0) {
            g.setComposite(AlphaComposite.Src);   // replace, so translucent fills stay translucent
            g.setColor(c);
            if (oval) g.fill(new Ellipse2D.Float(x + b, y + b, w - 2 * b, h - 2 * b)); else g.fillRect(x + b, y + b, w - 2 * b, h - 2 * b);
            g.setComposite(AlphaComposite.SrcOver);
        }
        if (label.isEmpty() || h < 8) return;
        // Weighted luminance picks the text colour: button colour (30,140,200) scores 113, so text
        // is white, while digit colour 245 scores over 150 and gets dark text.
        boolean light = (c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114) / 1000 > 150;
        g.setColor(light ? new Color(30, 30, 30) : Color.WHITE);
        // Font size is 60 % of the height, capped at 40: h 28 gives 16.8, h 110 gives 40.
        float fs = Math.min(h * 0.6f, 40f);
        Font f = new Font("DejaVu Sans", Font.BOLD, 10).deriveFont(fs);
        FontMetrics fm = g.getFontMetrics(f);
        // Text wider than w - 4 is scaled down in proportion so it fits with 2 px on each side.
        if (fm.stringWidth(label) > w - 4) f = f.deriveFont(fs * (w - 4) / fm.stringWidth(label));
        g.setFont(f);
        // Metrics are fetched again for the font actually set, since the size may have changed.
        fm = g.getFontMetrics();
        Shape clip = g.getClip();
        // Clipping to the shape keeps text from spilling onto neighbouring sub-images; the old
        // clip is restored after drawing.
        g.clipRect(x, y, w, h);
        // Centres the text box, then adds the ascent because drawString places the baseline, not
        // the top.
        g.drawString(label, x + (w - fm.stringWidth(label)) / 2f, y + (h - fm.getHeight()) / 2f + fm.getAscent());
        g.setClip(clip);
    }

    static byte[] encode(List<Sub> subs, byte[] png) throws IOException {
        // Decoding the PNG again yields the atlas size that pack chose.
        BufferedImage im = ImageIO.read(new ByteArrayInputStream(png));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ByteBuffer hb = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        hb.putInt(im.getWidth()).putInt(im.getHeight()).putInt(subs.size());
        bo.write(hb.array());
        for (Sub s : subs) {
            // One bit per pixel, rounded up: a 56x72 mob gives 4032 bits, i.e. 504 bytes. Records
            // without "!" write colsiz 0 and no mask bytes.
            int colsiz = s.mask ? (s.w * s.h + 7) / 8 : 0;
            ByteBuffer r = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN);
            r.putInt(0).putInt(s.x).putInt(s.y).putInt(s.w).putInt(s.h).putInt(s.cx).putInt(s.cy)
             .putInt(s.w / 2).putInt(s.h / 2).putInt(colsiz);
            bo.write(r.array());
            // Every mask byte is 0xFF, so every bit of a masked record is set.
            for (int i = 0; i < colsiz; i++) bo.write(0xFF);
        }
        // The PNG follows the last record directly, after 12 header bytes and 40 bytes plus mask
        // per record.
        bo.write(png);
        return bo.toByteArray();
    }
}
