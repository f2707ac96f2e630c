// Stands in for the app's backend: the REST API under /api/ (request/ApiService), its file host under /files/,
// the SMS gateway (prints "SMS <phone> <code>") and the Qiniu form upload (multipart POST to "/").
package com.ixnomex.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final int PER_PAGE = 10;
    private static final long DAY = 24L * 3600 * 1000;
    private static final String SHIPPED = System.getProperty("stub.server.files", "stubs/com/ixnomex/stub/server/files");
    private static final String[] SHOP_TYPES = {"便利店", "超市", "五金建材", "服装鞋帽", "餐饮", "其他"};
    private static final String[] UNITS = {"箱", "瓶", "个", "件", "包", "袋", "盒", "支", "斤", "千克", "桶", "条"};
    private static final Object[][] PLANS = {{"1", "1个月", 1, "30.00"}, {"2", "3个月", 3, "80.00"}, {"3", "12个月", 12, "288.00"}};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final String version;
    private final int trialDays;
    private final File work;
    private HttpServer http;
    private long seq;

    private final Map<String, String> sms = new HashMap<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final List<Cate> cates = new ArrayList<>();
    private final List<Goods> goods = new ArrayList<>();
    private final List<Move> moves = new ArrayList<>();
    private final List<Object[]> docs = new ArrayList<>();
    private final List<Object[]> orders = new ArrayList<>();
    private final List<Object[]> advice = new ArrayList<>();
    private final Map<String, Long> upTokens = new HashMap<>();

    static class User { long uid, end; String phone, password, realname, cateId, equip, token; }
    static class Cate { long uid; int id, pid; String title; }
    static class Goods { long id, uid, stock, safe, basicnum, created; String title, brCode, cateId, zbasic, basic, price, logo, remark, supplier; }
    static class Move { long uid, goodsId, time, qty; int type; String title, remark; }

    public ApiServer(String currentVersion, int trialDays) throws IOException {
        this.version = currentVersion;
        this.trialDays = trialDays;
        work = Files.createTempDirectory("ixnomex-server").toFile();
        Files.write(new File(work, "ixnomex-" + currentVersion + ".apk").toPath(),
                ("ixnomex " + currentVersion).getBytes(StandardCharsets.UTF_8));
    }

    public static ApiServer start(int port, String currentVersion, int trialDays) throws IOException {
        ApiServer s = new ApiServer(currentVersion, trialDays);
        s.listen(port);
        return s;
    }

    /** Answers on this port: at start, and again after stop with the same state. */
    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String smsCode(String phone, int type) {
        return sms.get(phone + "#" + type);
    }

    public synchronized List<String> advice(String phone) {
        List<String> out = new ArrayList<>();
        for (Object[] a : advice) if (phone.equals(users.get((Long) a[0]).phone)) out.add((String) a[1]);
        return out;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port, args.length > 1 ? args[1] : "1.0.0", args.length > 2 ? Integer.parseInt(args[2]) : 7);
        System.out.println("ApiServer on http://localhost:" + port + "/api/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + http.getAddress().getPort());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.startsWith("/files/")) {
                File f = file(path.substring(7));
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type(f.getName()), Files.readAllBytes(f.toPath()));
            } else if (path.startsWith("/api/publics/")) {
                send(ex, 200, "text/html; charset=utf-8", page(path.substring(13)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                if (ctype == null || !ctype.startsWith("multipart/")) form(new String(body, StandardCharsets.UTF_8), p);
                Object answer;
                synchronized (this) {
                    answer = api(path.substring(5), p, base);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/") && "POST".equals(ex.getRequestMethod()) && ctype != null && ctype.startsWith("multipart/form-data")) {
                upload(ex, body, ctype);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object api(String p, Map<String, String> q, String base) throws IOException {
        User u = null;
        if (!p.startsWith("login/") && !p.equals("config/restart_page") && !p.equals("config/update_version")) {
            u = users.get(num(q.get("uid"), -1));
            if (u == null || u.token == null || !u.token.equals(q.get("token"))) return fail("4", "登录已失效");
            if ((p.startsWith("shop/") || p.startsWith("stock/") || p.startsWith("export/") || p.equals("my/shopping")
                    || p.equals("my/stocklist") || p.equals("index/banner")) && System.currentTimeMillis() >= u.end) {
                return fail("5", "会员已到期,请续费");
            }
        }
        String phone = q.get("telphone");
        switch (p) {
            case "login/send_sms": {
                int type = (int) num(q.get("type"), 0);
                if (phone == null || !phone.matches("1\\d{10}")) return fail("0", "请输入正确的手机号");
                if (type != 1 && type != 2) return fail("0", "类型错误");
                if (type == 1 && byPhone(phone) != null) return fail("0", "该手机号已注册");
                if (type == 2 && byPhone(phone) == null) return fail("0", "该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(phone + "#" + type, code);
                System.out.println("SMS " + phone + " " + code);
                return ok("");
            }
            case "login/businesstype": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < SHOP_TYPES.length; i++) list.add(m("id", i + 1, "cate_title", SHOP_TYPES[i]));
                return ok(list);
            }
            case "login/busregister": {
                if (phone == null || !phone.matches("1\\d{10}")) return fail("0", "请输入正确的手机号");
                if (byPhone(phone) != null) return fail("0", "该手机号已注册");
                if (empty(q.get("password"))) return fail("0", "请输入密码");
                if (empty(q.get("realname"))) return fail("0", "请输入店铺名称");
                if (num(q.get("cate_id"), 0) < 1 || num(q.get("cate_id"), 0) > SHOP_TYPES.length) return fail("0", "请选择商家类型");
                if (!checkSms(phone, 1, q.get("verify"))) return fail("0", "验证码错误");
                User n = new User();
                n.uid = users.size() + 1;
                n.phone = phone;
                n.password = q.get("password");
                n.realname = q.get("realname");
                n.cateId = q.get("cate_id");
                n.equip = q.get("equip_number");
                n.end = System.currentTimeMillis() + trialDays * DAY;
                users.put(n.uid, n);
                return ok(user(n));
            }
            case "login/businesslogin": {
                User n = byPhone(phone);
                if (n == null || !n.password.equals(q.get("password"))) return fail("0", "手机号或密码错误");
                n.token = hex(16);
                return ok(user(n));
            }
            case "login/forget_password": {
                User n = byPhone(phone);
                if (n == null) return fail("0", "该手机号未注册");
                if (empty(q.get("password"))) return fail("0", "请输入新密码");
                if (!checkSms(phone, 2, q.get("verify"))) return fail("0", "验证码错误");
                n.password = q.get("password");
                return ok("");
            }
            case "config/restart_page":
                return ok(base + "/files/splash.png");
            case "config/update_version": {
                boolean newer = compare(version, q.get("version_code")) > 0;
                return ok(m("is_update", newer ? 1 : 0, "is_force", 0, "update_content", newer ? "发现新版本 " + version : "已是最新版本",
                        "version_code", version, "status", 1, "download_url", base + "/files/ixnomex-" + version + ".apk"));
            }
            case "index/banner": {
                int low = 0, count = 0;
                for (Goods g : goods) if (g.uid == u.uid) { count++; if (g.stock < g.safe) low++; }
                return ok(m("banner", Arrays.asList(
                        m("file_1", base + "/files/banner1.png", "href", base + "/api/publics/agreement"),
                        m("file_1", base + "/files/banner2.png", "href", base + "/api/publics/policy")),
                        "message", Arrays.asList("会员到期时间: " + time(u.end), "共 " + count + " 种商品, " + low + " 种低于安全库存")));
            }
            case "my/profile":
                return ok(m("telphone", u.phone, "endtime", time(u.end)));
            case "config/units": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < UNITS.length; i++) list.add(m("id", i + 1, "unitname", UNITS[i]));
                return ok(list);
            }
            case "my/addshoptype": {
                int pid = (int) num(q.get("pid"), -1);
                if (empty(q.get("cate_title"))) return fail("0", "请输入分类名称");
                Cate parent = cate(u, String.valueOf(pid));
                if (pid != 0 && (parent == null || parent.pid != 0)) return fail("0", "上级分类不存在");
                Cate c = new Cate();
                c.uid = u.uid;
                c.id = (int) ++seq;
                c.pid = pid;
                c.title = q.get("cate_title").trim();
                cates.add(c);
                return ok("");
            }
            case "my/shoptypes": {
                List<Object> tree = new ArrayList<>();
                for (Cate c : cates) {
                    if (c.uid != u.uid || c.pid != 0) continue;
                    List<Object> kids = new ArrayList<>();
                    for (Cate k : cates) if (k.pid == c.id) kids.add(m("cate_id", k.id, "cate_title", k.title, "pid", k.pid));
                    tree.add(m("cate_id", c.id, "cate_title", c.title, "pid", 0, "childrens", kids));
                }
                return ok(tree);
            }
            case "my/del_shoptype": {
                Cate c = cate(u, q.get("cate_id"));
                if (c == null) return fail("0", "分类不存在");
                for (Goods g : goods) {
                    Cate gc = cate(u, g.cateId);
                    if (g.uid == u.uid && gc != null && (gc.id == c.id || gc.pid == c.id)) return fail("0", "该分类下有商品,不能删除");
                }
                cates.removeIf(k -> k.id == c.id || k.pid == c.id);
                return ok("");
            }
            case "shop/addshop":
                return addShop(u, q);
            case "my/shopping": {
                List<Object> list = new ArrayList<>();
                for (int i = goods.size() - 1; i >= 0; i--) {
                    Goods g = goods.get(i);
                    if (g.uid == u.uid) list.add(m("goodsId", g.id, "goods_title", g.title, "goods_logo", logo(g, base),
                            "package_stock", g.stock, "goods_basic", g.basic, "safe_stock", g.safe, "cate_id", g.cateId,
                            "qrcode", qrcode(g, base), "create_at", time(g.created), "buy_price", g.price, "goods_basicnum", String.valueOf(g.basicnum)));
                }
                return ok(page(list, q.get("page"), "goodsList"));
            }
            case "shop/get_shopdetailes": {
                Goods g = null;
                for (Goods x : goods) {
                    if (x.uid == u.uid && (String.valueOf(x.id).equals(q.get("goods_id")) || !empty(q.get("br_code")) && x.brCode.equals(q.get("br_code")))) g = x;
                }
                if (g == null) return fail("0", "商品不存在");
                Cate c = cate(u, g.cateId);
                return ok(m("goods_id", g.id, "cate_id", g.cateId, "cate_title", c != null ? c.title : "", "goods_title", g.title,
                        "goods_logo", logo(g, base), "package_stock", g.stock, "goods_basic", g.basic, "goods_zbasic", g.zbasic,
                        "goods_basicnum", g.basicnum, "buy_price", g.price, "br_code", g.brCode, "goods_code", g.brCode,
                        "safe_stock", g.safe, "supplider_name", g.supplier, "remark", g.remark, "qrcode", qrcode(g, base),
                        "create_at", time(g.created), "status", 1, "uid", u.uid));
            }
            case "shop/qrdetail": {
                Goods g = goods(u, q.get("goods_id"));
                if (g == null) return fail("0", "商品不存在");
                return ok(m("goods_id", g.id, "goods_title", g.title, "goods_basic", g.basic, "package_stock", g.stock));
            }
            case "shop/del_shop": {
                Goods g = goods(u, q.get("goods_id"));
                if (g == null) return fail("0", "商品不存在");
                goods.remove(g);
                return ok("");
            }
            case "stock/entering":
            case "stock/output": {
                int type = p.equals("stock/entering") ? 1 : 2;
                Goods g = goods(u, q.get("goods_id"));
                if (g == null) return fail("0", "请选择商品");
                long qty = num(q.get("goods_stock"), 0);
                if (qty <= 0) return fail("0", "请输入正确的数量");
                if (type == 2 && qty > g.stock) return fail("0", "库存不足,当前库存 " + g.stock);
                g.stock += type == 1 ? qty : -qty;
                Move mv = new Move();
                mv.uid = u.uid;
                mv.goodsId = g.id;
                mv.type = type;
                mv.qty = qty;
                mv.title = g.title;
                mv.remark = q.containsKey("stock_remark") ? q.get("stock_remark") : "";
                mv.time = System.currentTimeMillis();
                moves.add(mv);
                return ok("");
            }
            case "my/stocklist": {
                int type = (int) num(q.get("type"), 1);
                List<Object> list = new ArrayList<>();
                for (int i = moves.size() - 1; i >= 0; i--) {
                    Move mv = moves.get(i);
                    if (mv.uid == u.uid && mv.type == type) list.add(m("goods_id", mv.goodsId, "goods_title", mv.title,
                            "goods_stock", mv.qty, "stock_remark", mv.remark, "type", type, "create_at", time(mv.time)));
                }
                return ok(page(list, q.get("page"), "data"));
            }
            case "export/index": {
                Calendar now = Calendar.getInstance();
                return ok(page(report(u, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), q.get("page"), "exportList"));
            }
            case "export/down": {
                int year = (int) num(q.get("year"), 0), month = (int) num(q.get("month"), 0);
                if (year < 2000 || year > 2100 || month < 1 || month > 12) return fail("0", "日期错误");
                StringBuilder csv = new StringBuilder("货品名称,单位,单价,上期结余,本期入库,本期出库,本期结余,库存金额,备注\n");
                for (Object row : report(u, year, month)) {
                    Map<?, ?> r = (Map<?, ?>) row;
                    String sep = "";
                    for (String k : new String[]{"goods_title", "goods_basic", "buy_price", "sjy_count", "stock_counts", "outstock_counts", "jy_count", "total", "remark"}) {
                        String v = String.valueOf(r.get(k));
                        csv.append(sep).append(v.matches(".*[,\"\n].*") ? "\"" + v.replace("\"", "\"\"") + "\"" : v);
                        sep = ",";
                    }
                    csv.append('\n');
                }
                String name = String.format("report_%d_%d%02d_%d.csv", u.uid, year, month, ++seq);
                Files.write(new File(work, name).toPath(), csv.toString().getBytes(StandardCharsets.UTF_8));
                String url = base + "/files/" + name;
                docs.add(new Object[]{u.uid, url, System.currentTimeMillis()});
                return ok(url);
            }
            case "my/documents": {
                List<Object> list = new ArrayList<>();
                for (int i = docs.size() - 1; i >= 0; i--) {
                    if (docs.get(i)[0].equals(u.uid)) list.add(m("document_name", docs.get(i)[1], "create_at", time((Long) docs.get(i)[2])));
                }
                return ok(page(list, q.get("page"), "documentsList"));
            }
            case "config/qiniu": {
                long deadline = System.currentTimeMillis() / 1000 + 3600;
                String policy = Base64.getUrlEncoder().encodeToString(gson.toJson(m("scope", "ixnomex", "deadline", deadline)).getBytes(StandardCharsets.UTF_8));
                // Unlike a real Qiniu upload token, which joins an access key, an HMAC-SHA1
                // signature and the encoded put policy, the middle part here is random hex and
                // nothing is signed; the upload handler accepts only a token held in upTokens
                // whose deadline has not yet passed.
                String token = "ixnomex:" + hex(10) + ":" + policy;
                upTokens.put(token, deadline);
                return ok(m("token", token));
            }
            case "config/profile_pay": {
                List<Object> list = new ArrayList<>();
                for (Object[] plan : PLANS) list.add(m("id", plan[0], "title", plan[1], "duration", plan[2], "money", plan[3]));
                return ok(list);
            }
            case "order/GetPayid": {
                Object[] plan = null;
                for (Object[] x : PLANS) if (x[0].equals(q.get("id"))) plan = x;
                if (plan == null) return fail("0", "套餐不存在");
                String platform = q.get("platform");
                if (!"alipay".equals(platform) && !"wechat".equals(platform)) return fail("0", "不支持的支付方式");
                long now = System.currentTimeMillis();
                String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + u.uid + (++seq);
                orders.add(new Object[]{u.uid, no, plan[2], plan[3], now, platform});
                return ok("order_no=" + no + "&money=" + plan[3] + "&platform=" + platform);
            }
            case "my/order": {
                List<Object> list = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Object[] o = orders.get(i);
                    if (o[0].equals(u.uid)) list.add(m("order_no", o[1], "duration", o[2], "money", o[3], "create_at", time((Long) o[4]), "order_status", 1));
                }
                return ok(page(list, q.get("page"), "data"));
            }
            case "my/addadvise": {
                String content = q.get("content");
                if (empty(content)) return fail("0", "请输入内容");
                advice.add(new Object[]{u.uid, content.trim()});
                return ok("");
            }
            default:
                return fail("0", "接口不存在");
        }
    }

    private Object addShop(User u, Map<String, String> q) {
        Goods g;
        if (!empty(q.get("goods_id"))) {
            g = goods(u, q.get("goods_id"));
            if (g == null) return fail("0", "商品不存在");
        } else {
            g = new Goods();
        }
        String title = q.get("goods_title"), br = q.containsKey("br_code") ? q.get("br_code").trim() : "";
        if (empty(title)) return fail("0", "请填写商品名称");
        if (cate(u, q.get("cate_id")) == null) return fail("0", "请选择商品分类");
        if (empty(q.get("goods_zbasic")) || empty(q.get("goods_basic"))) return fail("0", "请选择单位");
        long basicnum = num(q.get("goods_basicnum"), 0), stock = num(q.get("package_stock"), -1);
        if (basicnum <= 0) return fail("0", "请填写正确的单位数量");
        if (stock < 0) return fail("0", "请填写正确的库存");
        BigDecimal price;
        try {
            price = new BigDecimal(q.get("buy_price").trim());
        } catch (RuntimeException e) {
            return fail("0", "请填写正确的进价");
        }
        if (price.signum() < 0) return fail("0", "请填写正确的进价");
        for (Goods x : goods) if (x != g && x.uid == u.uid && !br.isEmpty() && br.equals(x.brCode)) return fail("0", "该条码已存在");
        g.title = title.trim();
        g.brCode = br;
        g.cateId = q.get("cate_id");
        g.zbasic = q.get("goods_zbasic");
        g.basic = q.get("goods_basic");
        g.basicnum = basicnum;
        g.stock = stock;
        g.price = price.setScale(2, RoundingMode.HALF_UP).toPlainString();
        g.safe = Math.max(0, num(q.get("safe_stock"), 0));
        g.logo = q.containsKey("goods_logo") ? q.get("goods_logo") : "";
        g.remark = q.containsKey("remark") ? q.get("remark") : "";
        g.supplier = q.containsKey("supplider_name") ? q.get("supplider_name") : "";
        if (g.id == 0) {
            g.id = ++seq;
            g.uid = u.uid;
            g.created = System.currentTimeMillis();
            goods.add(g);
        }
        return ok("");
    }

    private List<Object> report(User u, int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        long from = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        long to = c.getTimeInMillis();
        List<Object> rows = new ArrayList<>();
        for (Goods g : goods) {
            if (g.uid != u.uid || g.created >= to) continue;
            long in = 0, out = 0, after = 0;
            for (Move mv : moves) {
                if (mv.goodsId != g.id) continue;
                long signed = mv.type == 1 ? mv.qty : -mv.qty;
                if (mv.time >= to) after += signed;
                else if (mv.time >= from) { if (mv.type == 1) in += mv.qty; else out += mv.qty; }
            }
            long jy = g.stock - after;
            String total = new BigDecimal(g.price).multiply(BigDecimal.valueOf(jy)).setScale(2, RoundingMode.HALF_UP).toPlainString();
            rows.add(m("goods_id", g.id, "uid", u.uid, "goods_title", g.title, "goods_basic", g.basic, "buy_price", g.price,
                    "sjy_count", jy - in + out, "stock_counts", in, "outstock_counts", out, "jy_count", jy, "total", total,
                    "remark", g.remark, "package_stock", g.stock));
        }
        return rows;
    }

    private void upload(HttpExchange ex, byte[] body, String ctype) throws IOException {
        Map<String, byte[]> parts = multipart(body, ctype.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        byte[] data = parts.get("file");
        String answer;
        int status = 200;
        synchronized (this) {
            Long deadline = upTokens.get(token);
            if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
                status = 401;
                answer = gson.toJson(m("error", "bad token"));
            } else if (data == null) {
                status = 400;
                answer = gson.toJson(m("error", "file is empty"));
            } else {
                String hash;
                try {
                    hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
                } catch (Exception e) {
                    throw new IOException(e);
                }
                String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
                // Real Qiniu takes object keys with characters such as slashes or non-ASCII text.
                // This stub answers 400 "invalid key" for any key outside letters, digits, dot,
                // underscore and hyphen, and for any key that starts with a dot. It writes the
                // file flat into its temp directory.
                if (!key.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*")) {
                    status = 400;
                    answer = gson.toJson(m("error", "invalid key"));
                } else {
                    Files.write(new File(work, key).toPath(), data);
                    answer = gson.toJson(m("key", key, "hash", hash));
                }
            }
        }
        ex.getResponseHeaders().set("X-Reqid", hex(8));
        send(ex, status, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] d = new byte[body.length + 2];
        d[0] = '\r';
        d[1] = '\n';
        System.arraycopy(body, 0, d, 2, body.length);
        byte[] sep = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        int pos = indexOf(d, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length, head = indexOf(d, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head < 0) break;
            int next = indexOf(d, sep, head + 4);
            if (next < 0) break;
            Matcher mt = name.matcher(new String(d, start, head - start, StandardCharsets.UTF_8));
            if (mt.find()) parts.put(mt.group(1), Arrays.copyOfRange(d, head + 4, next));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] d, byte[] pat, int from) {
        outer:
        for (int i = from; i <= d.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (d[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private Map<String, Object> page(List<Object> all, String pageParam, String key) {
        int total = all.size(), cur = (int) Math.max(1, num(pageParam, 1)), from = Math.min(total, (cur - 1) * PER_PAGE);
        return m(key, new ArrayList<>(all.subList(from, Math.min(total, from + PER_PAGE))), "pageInfo",
                m("current_page", cur, "last_page", Math.max(1, (total + PER_PAGE - 1) / PER_PAGE), "total", total, "per_page", PER_PAGE));
    }

    private Map<String, Object> user(User n) {
        return m("uid", String.valueOf(n.uid), "token", n.token, "telphone", n.phone, "endtime", time(n.end), "realname", n.realname, "cate_id", n.cateId);
    }

    private boolean checkSms(String phone, int type, String verify) {
        String code = sms.get(phone + "#" + type);
        if (code == null || !code.equals(verify)) return false;
        sms.remove(phone + "#" + type);
        return true;
    }

    private User byPhone(String phone) {
        for (User n : users.values()) if (n.phone.equals(phone)) return n;
        return null;
    }

    private Cate cate(User u, String id) {
        for (Cate c : cates) if (c.uid == u.uid && String.valueOf(c.id).equals(id)) return c;
        return null;
    }

    private Goods goods(User u, String id) {
        for (Goods g : goods) if (g.uid == u.uid && String.valueOf(g.id).equals(id)) return g;
        return null;
    }

    private static String logo(Goods g, String base) {
        return g.logo.isEmpty() ? "" : base + "/files/" + g.logo;
    }

    private static String qrcode(Goods g, String base) {
        return base + "/api/shop/qrdetail?goods_id=" + g.id;
    }

    private File file(String name) {
        if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*")) return null;
        File f = new File(work, name);
        if (!f.isFile()) f = new File(SHIPPED, name);
        return f.isFile() ? f : null;
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".csv")) return "text/csv; charset=utf-8";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static String page(String name) {
        String title = name.equals("agreement") ? "用户协议" : name.equals("policy") ? "隐私政策" : "页面不存在";
        String text = name.equals("agreement") ? "使用本应用即表示您同意按本协议使用云仓助手提供的商品与库存管理服务。"
                : name.equals("policy") ? "我们仅为提供服务保存您的手机号、店铺与商品库存数据，不会向第三方提供。" : "";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2><p>" + text + "</p></body></html>";
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = (i < x.length ? num(x[i], 0) : 0) - (i < y.length ? num(y[i], 0) : 0);
            if (d != 0) return d > 0 ? 1 : -1;
        }
        return 0;
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static long num(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(Object data) {
        return m("code", "1", "msg", "成功", "data", data);
    }

    private static Map<String, Object> fail(String code, String msg) {
        return m("code", code, "msg", msg);
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
