/*
 * Stand-in for the app's REST backend ("yb-api-user/V3.0.0"): start-up, account and identity calls.
 * system/search/datas, message/smslogs, user/users (register, change password), user/login,
 * professions (register, list, switch default, verification), resource/images, system/versions,
 * feedbacks.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer.ApiError;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;
import backend.BackendServer.Upload;

import static backend.Store.b;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

class AccountRoutes {

    static void register(BackendServer srv) {
        final Store st = srv.store;

        srv.on("GET", "system/search/datas", r -> {
            JsonObject d = new JsonObject();
            for (Map.Entry<String, JsonElement> e : st.tags.entrySet()) {
                JsonArray list = new JsonArray();
                for (JsonElement t : e.getValue().getAsJsonArray()) {
                    int id = i(t.getAsJsonObject(), "id");
                    // a poster template is an image: the app shows its name as the picture and sends its id as imageUrlId
                    list.add(obj("id", id, "name", e.getKey().equals("posterTemplates") ? st.imageUrl(id) : s(t.getAsJsonObject(), "name")));
                }
                // Each group becomes one array of plain id/name objects. Under posterTemplates the
                // name is swapped for the image URL of the same id. sampleVideos is added as
                // stored, after the loop, so it wins over a tag group of that name.
                d.add(e.getKey(), list);
            }
            d.add("sampleVideos", st.sampleVideos);
            return d;
        });

        // With isRegister 1 the mobile must not be registered yet; any other value, 0 by default,
        // requires an existing user, as a password reset does. Nothing here sends an SMS: the code
        // comes back in the answer and is also logged in smslogs.
        srv.on("POST", "message/smslogs", r -> {
            String mobile = mobile(r);
            boolean registering = r.i("isRegister", 0) == 1;
            JsonObject user = st.userByMobile(mobile);
            if (registering && user != null) throw new ApiError("1001", "该手机号已注册");
            if (!registering && user == null) throw new ApiError("1001", "该手机号未注册");
            // %06d keeps the code at six digits even when the random value is small, e.g. 4521
            // becomes 004521.
            String code = String.format("%06d", st.random.nextInt(1000000));
            // A later request for the same mobile overwrites this code, so only the newest code
            // passes checkCaptcha.
            st.captchas.put(mobile, code);
            JsonObject log = obj("mobile", mobile, "captcha", code, "isRegister", registering, "createDate", Store.today());
            st.insert("smslogs", "id", log);
            return obj("mobile", mobile, "captcha", code);
        });

        srv.on("POST", "user/users", r -> {
            String mobile = mobile(r);
            // The duplicate check runs before the captcha check. The code is removed only after
            // the insert, so a request that fails earlier leaves the code usable for a retry.
            if (st.userByMobile(mobile) != null) throw new ApiError("1001", "该手机号已注册");
            checkCaptcha(st, mobile, r.need("captcha", "请输入验证码"));
            JsonObject user = obj("mobile", mobile, "password", r.need("password", "请输入密码"),
                    "recommended", r.s("recommended"), "createDate", Store.today());
            st.insert("users", "userId", user);
            st.captchas.remove(mobile);
            return obj("userId", i(user, "userId"), "mobile", mobile);
        });

        // There are two ways to change a password. With a captcha, as for a forgotten password,
        // the code is checked and then used up. Without one, the old password must match. A
        // captcha that is sent but wrong fails with 1003 in checkCaptcha, and the old password is
        // never tried.
        srv.on("PATCH", "user/users", r -> {
            String mobile = mobile(r);
            JsonObject user = st.userByMobile(mobile);
            if (user == null) throw new ApiError("1001", "该手机号未注册");
            String newPassword = r.need("newPassword", "请输入新密码");
            if (r.s("captcha") != null) {
                checkCaptcha(st, mobile, r.s("captcha"));
                st.captchas.remove(mobile);
            } else if (!r.need("password", "请输入原密码").equals(s(user, "password"))) {
                throw new ApiError("1002", "原密码错误");
            }
            user.addProperty("password", newPassword);
            return obj("userId", i(user, "userId"));
        });

        // An unknown mobile and a wrong password give the same 1002 error. The mobile here is not
        // passed through mobile(r), so it is matched as sent, untrimmed.
        srv.on("POST", "user/login", r -> {
            JsonObject user = st.userByMobile(r.need("mobile", "请输入手机号"));
            String password = r.need("password", "请输入密码");
            if (user == null || !password.equals(s(user, "password"))) throw new ApiError("1002", "手机号或密码错误");
            return st.loginData(user);
        });

        // Answers with the same loginData as user/login, for the user named in the path, and needs
        // no password.
        srv.on("GET", "user/users/{userId}/professions", r -> st.loginData(user(st, r)));

        // Only types 2 to 4 are accepted, and a user may hold one undeleted profession of each
        // type. Type 2 is the only type that needs no professionName. Every profession of the
        // user, deleted ones included, is set non-default before the new one is inserted with
        // isDefault true, so afterwards exactly one is default. A new profession starts at status
        // 3, and verification moves it to 4.
        srv.on("POST", "user/users/{userId}/professions", r -> {
            JsonObject user = user(st, r);
            int typeId = r.i("professionTypeId");
            if (typeId < 2 || typeId > 4) throw new ApiError("1001", "身份类型错误");
            for (JsonObject p : st.t("professions"))
                if (i(p, "userId") == i(user, "userId") && i(p, "professionTypeId") == typeId && !b(p, "isDeleted"))
                    throw new ApiError("1001", "已存在该身份");
            int imageId = r.i("imageId");
            // An imageId of 0 or below means no cover. A positive id must name a stored image.
            if (imageId > 0 && st.find("images", "id", imageId) == null) throw new ApiError("1004", "图片不存在");
            if (typeId != 2 && r.s("professionName") == null) throw new ApiError("1001", "请填写名称");
            for (JsonObject p : st.t("professions")) if (i(p, "userId") == i(user, "userId")) p.addProperty("isDefault", false);
            JsonObject p = obj("userId", i(user, "userId"), "professionTypeId", typeId, "isDefault", true,
                    "professionName", r.s("professionName"), "gender", r.i("gender"), "coverId", imageId,
                    "mobile", s(user, "mobile"), "company", r.s("company"), "professionStatusId", 3,
                    "isOpen", false, "isScheduled", true, "agentId", 0, "faceImageId", 0, "createDate", Store.today());
            st.insert("professions", "professionId", p);
            return obj("professionId", i(p, "professionId"), "professionTypeId", typeId);
        });

        srv.on("PATCH", "user/users/{userId}/professions/type/{professionsTypeId}", r -> {
            JsonObject user = user(st, r);
            int typeId = r.i("professionsTypeId");
            JsonObject chosen = null;
            // If several undeleted professions have this type, the last one in table order is
            // chosen. The identity test p == chosen then leaves isDefault true on that one alone.
            for (JsonObject p : st.t("professions"))
                if (i(p, "userId") == i(user, "userId") && i(p, "professionTypeId") == typeId && !b(p, "isDeleted")) chosen = p;
            if (chosen == null) throw new ApiError("1004", "尚未注册该身份");
            for (JsonObject p : st.t("professions")) if (i(p, "userId") == i(user, "userId")) p.addProperty("isDefault", p == chosen);
            return st.loginData(user);
        });

        srv.on("POST", "user/users/professions/{professionId}/verification", r -> {
            JsonObject p = st.prof(r.i("professionId"), 0);
            JsonObject user = st.user(i(p, "userId"));
            if (user == null) throw new ApiError("1004", "用户不存在");
            // Sending either realName or idcard requires both, and they are kept on the user.
            // Later verifications of the user's other professions may omit both and reuse the
            // stored pair. Without either, the user must already have an idcard.
            if (r.s("realName") != null || r.s("idcard") != null) {
                user.addProperty("realName", r.need("realName", "请填写真实姓名"));
                user.addProperty("idcard", r.need("idcard", "请填写身份证号"));
            } else if (s(user, "idcard") == null) {
                throw new ApiError("1001", "请先填写实名信息");
            }
            if (i(p, "professionStatusId") == 5) throw new ApiError("1001", "已通过认证");
            JsonObject v = obj("professionId", i(p, "professionId"), "realName", s(user, "realName"), "idcard", s(user, "idcard"), "createDate", Store.today());
            // Each uploaded part is stored as an image. Its new id is put into the verification
            // under the part's form name.
            for (Map.Entry<String, Upload> f : r.files.entrySet()) v.addProperty(f.getKey(), storeImage(st, f.getValue(), f.getKey()));
            st.insert("verifications", "verificationId", v);
            p.addProperty("professionStatusId", 4);
            return obj("professionId", i(p, "professionId"), "professionStatusId", 4);
        });

        srv.on("POST", "resource/images", r -> {
            Upload file = r.files.get("file");
            // If there is no part named file, one of the other uploaded parts is used instead. A
            // part with zero bytes counts as no image.
            if (file == null && !r.files.isEmpty()) file = r.files.values().iterator().next();
            if (file == null || file.bytes.length == 0) throw new ApiError("1001", "请选择图片");
            int id = storeImage(st, file, file.fileName);
            return obj("id", id, "url", st.imageUrl(id));
        });

        // A path id that is not a number makes parseInt throw NumberFormatException instead of an
        // ApiError.
        srv.on("GET", "resource/images/{id}", r -> image(st, Integer.parseInt(r.p.get("id"))));

        srv.on("GET", "system/versions", r -> {
            int typeId = r.i("versionTypeId", 2);
            JsonObject v = null;
            // versionTypeId defaults to 2. When several rows share the type, the last one wins.
            for (JsonObject o : st.t("versions")) if (i(o, "versionTypeId") == typeId) v = o;
            if (v == null) throw new ApiError("1004", "版本信息不存在");
            // A missing version header becomes "". That compares as 0 and so is older than any
            // version with a nonzero part.
            String client = r.header("version") == null ? "" : r.header("version").replaceFirst("^[vV]", "");
            // Only a client older than the stored version gets the row's updateStatus; an equal or
            // newer client gets 3. For example, header v1.2 against 1.10 gives 2 < 10, so the
            // client is older. The download URL points at the package route below.
            boolean older = compareVersions(client, s(v, "version")) < 0;
            return obj("version", s(v, "version"), "newVersionInfo", s(v, "newVersionInfo"), "status", older ? i(v, "updateStatus") : 3,
                    "newDownloadUrl", st.base + BackendServer.PREFIX + "system/versions/" + typeId + "/package");
        });

        srv.on("GET", "system/versions/{versionTypeId}/package", r -> {
            // A row is served only when its packagePath names an existing regular file, which is
            // read whole into memory. Otherwise the answer is 404 with 1004.
            for (JsonObject v : st.t("versions"))
                if (i(v, "versionTypeId") == r.i("versionTypeId") && s(v, "packagePath") != null
                        && java.nio.file.Files.isRegularFile(java.nio.file.Paths.get(s(v, "packagePath"))))
                    return new Raw("application/vnd.android.package-archive", java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(s(v, "packagePath"))));
            throw new ApiError(404, "1004", "安装包不存在");
        });

        srv.on("POST", "user/users/professions/{professionId}/feedbacks", r -> {
            st.prof(r.i("professionId"), 0);
            // tagId 0 means no report type, and then content is required. A positive tagId must
            // name a known tag. Nothing is stored until both checks pass.
            int tagId = r.i("tagId");
            if (tagId > 0 && st.tagName(tagId) == null) throw new ApiError("1001", "举报类型不存在");
            JsonObject f = obj("professionId", r.i("professionId"), "tagId", tagId, "content", r.s("content"),
                    "categoryId", r.i("categoryId"), "identifier", r.i("identifier"), "createDate", Store.today());
            if (tagId == 0 && r.s("content") == null) throw new ApiError("1001", "请填写反馈内容");
            st.insert("feedbacks", "feedbackId", f);
            return obj("feedbackId", i(f, "feedbackId"));
        });
    }

    /**
     * The value is trimmed first, then must be 11 digits starting with 1. For example, "
     * 10000000000 " passes as 10000000000, while a "+86" prefix fails.
     */
    static String mobile(Req r) {
        String mobile = r.need("mobile", "请输入手机号").trim();
        if (!mobile.matches("1\\d{10}")) throw new ApiError("1001", "手机号格式不正确");
        return mobile;
    }

    /**
     * Fails with 1003 when no code is held for this mobile, or when the given code, trimmed,
     * differs. It never removes the code; callers do that after they succeed.
     */
    static void checkCaptcha(Store st, String mobile, String captcha) {
        String sent = st.captchas.get(mobile);
        if (sent == null || !sent.equals(captcha.trim())) throw new ApiError("1003", "验证码错误");
    }

    /**
     * The user is looked up by the path's userId, and a missing user becomes 1004.
     */
    static JsonObject user(Store st, Req r) {
        JsonObject user = st.user(r.i("userId"));
        if (user == null) throw new ApiError("1004", "用户不存在");
        return user;
    }

    /**
     * The image row keeps only asset (a file name, or the form field's name) and a date. The bytes
     * are kept in st.imageBytes under the new id, which image() checks first.
     */
    static int storeImage(Store st, Upload file, String asset) {
        JsonObject img = st.insert("images", "id", obj("asset", asset, "createDate", Store.today()));
        st.imageBytes.put(i(img, "id"), file);
        return i(img, "id");
    }

    /** The uploaded bytes, or for a seeded image a PNG in its colour. */
    static Raw image(Store st, int id) throws IOException {
        JsonObject img = st.find("images", "id", id);
        if (img == null) throw new ApiError("1004", "图片不存在");
        Upload up = st.imageBytes.get(id);
        // An uploaded type that does not start with image/ is served as image/jpeg.
        if (up != null) return new Raw(up.type.startsWith("image/") ? up.type : "image/jpeg", up.bytes);
        // A seeded row with no upload is drawn as a 240x320 picture. It is filled with its color,
        // parsed by Color.decode (e.g. #336699), or grey 0x888888 when it has none, with a darker
        // 100-pixel circle at 70,60.
        BufferedImage pic = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Color c = s(img, "color") == null ? new Color(0x888888) : Color.decode(s(img, "color"));
        java.awt.Graphics2D g = pic.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 240, 320);
        g.setColor(c.darker());
        g.fillOval(70, 60, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(pic, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    /**
     * Dot-separated parts are compared as numbers, and missing parts count as 0. So 1.2 equals
     * 1.2.0, and 1.10 is newer than 1.9. A null b is treated as "", but a must not be null.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /**
     * Every non-digit is dropped, so "3beta" gives 3 and "rc" gives 0. A digit run beyond int
     * range makes parseInt throw.
     */
    private static int num(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(body) + "</p></body></html>";
        return new Raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        // & is replaced first, so the & in the later &lt; and &gt; is not escaped again. Quotes
        // are left as they are, and null gives "".
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
