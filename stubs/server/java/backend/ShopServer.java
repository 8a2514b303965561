/*
 * Stand-in for the shop API the oldest generation's find-equipment screens call (":8083/interface/goods/"),
 * mounted under /interface/goods/ by BackendServer:
 *   set_list  (GET)        the category tree: {errcode, category[{cat_name, chlid[{cat_id, cat_name}]}]}
 *   get_list  (GET, POST)  goods filtered by shop_id, cat_id and goods_name: {errcode, product{list[Goods]}}
 *   info      (POST)       one goods item with its shop: {errcode, detail{...}}
 *   img/<goods_id>/<n>     the goods' pictures (n = 0 the main one, 1.. the detail pictures): a PNG in its colour
 * Tables (seeded from backend-data.json): shop_shops, shop_categories (parent_id 0 = top level), shop_goods.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import backend.BackendServer.Req;

import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

class ShopServer implements HttpHandler {

    static final String PATH = "/interface/goods/";

    private final Store st;

    ShopServer(Store st) {
        this.st = st;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = BackendServer.parse(ex);
            String method = r.path.substring(PATH.length());
            if (method.startsWith("img/")) {
                String[] part = method.split("/");
                JsonObject goods;
                synchronized (st) {
                    goods = part.length == 3 ? st.find("shop_goods", "goods_id", Integer.parseInt(part[1])) : null;
                }
                int n = part.length == 3 ? Integer.parseInt(part[2]) : -1;
                if (goods == null || n < 0 || n > i(goods, "art_count")) {
                    BackendServer.send(ex, 404, "text/plain;charset=UTF-8", "图片不存在");
                    return;
                }
                BackendServer.send(ex, 200, "image/png", picture(s(goods, "color"), n));
                return;
            }
            JsonObject answer;
            synchronized (st) {
                if (method.equals("set_list")) answer = categories();
                else if (method.equals("get_list")) answer = goodsList(r);
                else if (method.equals("info")) answer = info(r);
                else answer = obj("errcode", 404, "err_info", "接口不存在: " + method);
            }
            BackendServer.send(ex, 200, "application/json;charset=UTF-8", BackendServer.GSON.toJson(answer));
        } catch (NumberFormatException e) {
            BackendServer.send(ex, 200, "application/json;charset=UTF-8", BackendServer.GSON.toJson(obj("errcode", 1, "err_info", "参数格式错误")));
        } catch (Exception e) {
            e.printStackTrace();
            BackendServer.send(ex, 500, "application/json;charset=UTF-8", BackendServer.GSON.toJson(obj("errcode", 500, "err_info", "服务器错误: " + e)));
        }
    }

    private JsonObject categories() {
        JsonArray tree = new JsonArray();
        for (JsonObject top : st.t("shop_categories")) {
            if (i(top, "parent_id") != 0) continue;
            JsonArray children = new JsonArray();
            for (JsonObject c : st.t("shop_categories"))
                if (i(c, "parent_id") == i(top, "cat_id")) children.add(obj("cat_id", String.valueOf(i(c, "cat_id")), "cat_name", s(c, "cat_name")));
            tree.add(obj("cat_id", String.valueOf(i(top, "cat_id")), "cat_name", s(top, "cat_name"), "chlid", children));
        }
        return obj("errcode", 0, "err_info", "成功", "category", tree);
    }

    /** A category matches itself and, for a top-level one, its children. */
    private boolean inCategory(JsonObject goods, int catId) {
        if (i(goods, "cat_id") == catId) return true;
        JsonObject c = st.find("shop_categories", "cat_id", i(goods, "cat_id"));
        return c != null && i(c, "parent_id") == catId;
    }

    private JsonObject goodsList(Req r) {
        String name = r.s("goods_name") == null ? null : r.s("goods_name").trim();
        JsonArray list = new JsonArray();
        for (JsonObject g : st.t("shop_goods")) {
            if (r.s("shop_id") != null && i(g, "shop_id") != Integer.parseInt(r.s("shop_id").trim())) continue;
            if (r.s("cat_id") != null && !inCategory(g, Integer.parseInt(r.s("cat_id").trim()))) continue;
            if (name != null && !name.isEmpty() && !(s(g, "goods_name") + " " + s(g, "goods_desc")).contains(name)) continue;
            list.add(obj("goods_id", String.valueOf(i(g, "goods_id")), "goods_name", s(g, "goods_name"), "goods_desc", s(g, "goods_desc"),
                    "original_img", img(g, 0), "shop_price", s(g, "shop_price")));
        }
        return obj("errcode", 0, "err_info", "成功", "product", obj("list", list));
    }

    private JsonObject info(Req r) {
        JsonObject g = r.s("goods_id") == null ? null : st.find("shop_goods", "goods_id", Integer.parseInt(r.s("goods_id").trim()));
        if (g == null) return obj("errcode", 1, "err_info", "商品不存在");
        JsonObject shop = st.find("shop_shops", "shop_id", i(g, "shop_id"));
        JsonArray art = new JsonArray();
        for (int n = 1; n <= i(g, "art_count"); n++) art.add(img(g, n));
        return obj("errcode", 0, "err_info", "成功", "detail", obj("shop_id", String.valueOf(i(g, "shop_id")), "shop_name", s(shop, "shop_name"),
                "shop_phone", s(shop, "shop_phone"), "shop_price", s(g, "shop_price"), "goods_desc", s(g, "goods_desc") == null ? "" : s(g, "goods_desc"),
                "original_img", img(g, 0), "art_img", art));
    }

    private String img(JsonObject goods, int n) {
        return st.base + PATH + "img/" + i(goods, "goods_id") + "/" + n;
    }

    /** A plain placeholder: the goods' colour, a darker square on the detail pictures. */
    private static byte[] picture(String color, int n) throws IOException {
        Color c = color == null ? new Color(0x888888) : Color.decode(color);
        BufferedImage pic = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = pic.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 240, 240);
        if (n > 0) {
            g.setColor(c.darker());
            g.fillRect(60, 60, 120, 120);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(pic, "png", out);
        return out.toByteArray();
    }
}
