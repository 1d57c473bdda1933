// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend: its data, in memory. It is seeded at start from seed.json (beside the
 * sources in stubs/server/); every collection there is a list of records keyed by the wire names. Uploaded
 * files and the generated seed images are kept here too. Handlers run one at a time (the server locks this).
 */
final class Store {
    /** Collections by name ("users", "moments", ...) plus "defaults" and "images". */
    final JSONObject db;
    /** Served files by relative path (uploads and generated seed images). */
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, byte[]> thumbs = new HashMap<>();
    /** access_token -> hyid; one live token per account, a new login replaces it. */
    final Map<String, String> tokens = new HashMap<>();
    /** "type:phone" -> {code, expiry millis}. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Run alone, the console stands for the phone: each text message sent is printed. */
    boolean log;

    Store(JSONObject seed) throws IOException {
        db = seed;
        for (JSONObject u : table("users")) {
            applyDefaults(u);
        }
        JSONObject images = db.getJSONObject("images");
        if (images != null) {
            for (String path : images.keySet()) {
                files.put(path, solidPng(Integer.parseInt(images.getString(path).substring(1), 16), 96));
            }
        }
    }

    /** Reads the seed: -Djiaoyou.seed=file, a class path resource seed.json, or stubs/server/seed.json above the working folder or the classes. */
    static Store load() throws IOException {
        String text = null;
        String prop = System.getProperty("jiaoyou.seed");
        if (prop != null) {
            text = new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8);
        }
        if (text == null) {
            try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                if (in != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    text = new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            }
        }
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working folder is enough
        }
        for (File dir : starts) {
            for (File d = dir; text == null && d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/server/seed.json");
                if (f.isFile()) {
                    text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                }
            }
        }
        if (text == null) {
            throw new IOException("seed.json not found (set -Djiaoyou.seed=path)");
        }
        return new Store(JSON.parseObject(text, Feature.OrderedField));
    }

    /** The named collection, created empty when missing. */
    @SuppressWarnings("unchecked")
    List<JSONObject> table(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return (List<JSONObject>) (List<?>) a;
    }

    List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    JSONObject find(String table, String key, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    /** The next free number for the key (max + 1). */
    long nextId(String table, String key) {
        long max = 0;
        for (JSONObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.getString(key)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not count
            }
        }
        return max + 1;
    }

    /** A live (not deleted) account. */
    JSONObject user(String hyid) {
        JSONObject u = find("users", "hyid", hyid);
        return u == null || "1".equals(u.getString("isdel")) ? null : u;
    }

    List<JSONObject> users() {
        return where("users", u -> !"1".equals(u.getString("isdel")));
    }

    JSONObject userBy(String key, String value) {
        for (JSONObject u : users()) {
            if (!value.isEmpty() && value.equals(u.getString(key))) {
                return u;
            }
        }
        return null;
    }

    void applyDefaults(JSONObject user) {
        JSONObject defaults = db.getJSONObject("defaults").getJSONObject("user");
        for (String k : defaults.keySet()) {
            if (!user.containsKey(k)) {
                user.put(k, defaults.get(k) instanceof JSONArray ? new JSONArray() : defaults.get(k));
            }
        }
    }

    /** The account as a UserBean: no password, with age and album count worked out. */
    JSONObject userView(JSONObject u) {
        JSONObject v = new JSONObject(true);
        v.putAll(u);
        v.remove("password");
        v.remove("photos");
        v.put("age", age(u.getString("csdate")));
        v.put("img", String.valueOf(u.getJSONArray("photos").size()));
        v.put("account_price", u.getIntValue("account_price"));
        return v;
    }

    static String age(String csdate) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(csdate));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            return String.valueOf(now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age);
        } catch (Exception e) {
            return "";
        }
    }

    /** Newest first by the time key (whole seconds), ties broken by id: the row added later first. */
    static Comparator<JSONObject> newestFirst(String time) {
        return Comparator.comparing((JSONObject m) -> m.getString(time)).thenComparing(m -> m.getLongValue("id")).reversed();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String issueToken(String hyid) {
        tokens.values().remove(hyid);
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, hyid);
        return token;
    }

    /** Makes up a 6-digit SMS code for this phone and purpose, valid 10 minutes; the text message goes to sms. */
    void newCode(String type, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 600_000L)});
        JSONObject sms = new JSONObject(true);
        sms.put("sjtel", phone);
        sms.put("code", code);
        table("sms").add(sms);
        if (log) {
            System.out.println("SMS to " + phone + ": " + code);
        }
    }

    /** Checks and uses up the code; refuses with a msg when it is wrong or expired. */
    void checkCode(String type, String phone, String code) {
        String[] sent = codes.get(type + ":" + phone);
        if (sent == null || code.isEmpty()) {
            throw Reply.refuse("请先获取验证码");
        }
        if (Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            codes.remove(type + ":" + phone);
            throw Reply.refuse("验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw Reply.refuse("验证码错误");
        }
        codes.remove(type + ":" + phone);
    }

    /** Keeps an uploaded file and returns its relative path, e.g. "20240520/20240520_1234567.jpg". */
    String saveFile(String filename, byte[] data) {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String ext = dot < 0 ? ".jpg" : filename.substring(dot).toLowerCase();
        String path;
        do {
            path = day + "/" + day + "_" + (1000000 + random.nextInt(9000000)) + ext;
        } while (files.containsKey(path));
        files.put(path, data);
        return path;
    }

    /** A thumbnail (at most 160 px) of an image file; other files are served as they are. */
    byte[] thumbnail(String path) throws IOException {
        byte[] data = files.get(path);
        if (data == null || thumbs.containsKey(path)) {
            return thumbs.getOrDefault(path, data);
        }
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
        byte[] small = data;
        if (img != null && Math.max(img.getWidth(), img.getHeight()) > 160) {
            double f = 160.0 / Math.max(img.getWidth(), img.getHeight());
            BufferedImage out = new BufferedImage(Math.max(1, (int) (img.getWidth() * f)), Math.max(1, (int) (img.getHeight() * f)),
                    BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < out.getHeight(); y++) {
                for (int x = 0; x < out.getWidth(); x++) {
                    out.setRGB(x, y, img.getRGB((int) (x / f), (int) (y / f)));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(out, "png", bytes);
            small = bytes.toByteArray();
        }
        thumbs.put(path, small);
        return small;
    }

    static byte[] solidPng(int rgb, int size) throws IOException {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
