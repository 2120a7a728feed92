// Stands in for the servers the app talks to and that can't be had here, for the tests and the start command:
// the shop's backend (every RequestCenter method), its Aliyun OSS bucket and WeChat's OAuth endpoints.
// HTTP on 127.0.0.1:80 (OSS by its bucket Host header) and HTTPS on 127.0.0.1:443 (WeChat by its Host header, else the
// shop API by path), reached through the JVM's hosts file stubs/server/hosts. Answers are worked out from
// shop-data.json and the requests.
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Emulates the shop backend, an OSS bucket and WeChat's OAuth endpoints in one process, with all
 * state kept in memory. That state is the parsed data file, which calls change in place, plus maps
 * of pending lives, uploaded objects and issued WeChat codes and tokens. start builds the
 * singleton and binds both listeners, and each exchange is routed by its Host header. Shop calls
 * are dispatched by URL path in shop, which returns a result or throws ShopError; answer wraps
 * either one in a code/message/result envelope. Tests read back the effects through requests,
 * member, order and ossObject, and they start the WeChat flow with issueWeChatCode. Every change
 * to shared state is made under the instance lock.
 */
public class ShopServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Must match the -storepass and -keypass given to keytool below, because the same file is
     * loaded as key store and trust store.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static ShopServer instance;

    /**
     * The data file as nested maps and lists. Shop calls change it in place (new members, tokens,
     * payment times), so state carries over between calls for the life of the JVM.
     */
    private final Map<String, Object> data;
    /**
     * Keyed by anchorId. createLivePre puts an entry and createLive removes it, so a second
     * pre-call replaces the first, and createLive without a pre-call fails.
     */
    private final Map<String, Map<String, Object>> pendingLives = new HashMap<>();
    /**
     * The key is the bucket name followed by the request path, e.g. bucket "b" and path
     * "/img/a.jpg" give "b/img/a.jpg".
     */
    private final Map<String, byte[]> ossObjects = new HashMap<>();
    /**
     * Maps a one-time code to its openid. The code is removed on its first exchange, so reusing it
     * gives errcode 40029.
     */
    private final Map<String, String> wxCodes = new HashMap<>();
    /**
     * Tokens are never removed, so one stays valid for the life of the JVM whatever expires_in
     * says.
     */
    private final Map<String, String> wxTokens = new HashMap<>();
    /**
     * Only shop calls are recorded, each as its parsed form parameters plus a "method" entry, in
     * arrival order.
     */
    private final List<Map<String, String>> requests = new ArrayList<>();
    /**
     * Shared by live ids and new member ids, so the two interleave: after live "1", the next new
     * member gets 2000 + 2 = "2002".
     */
    private int nextId = 1;

    private ShopServer() throws IOException {
        // The path is relative, so the JVM must run from the folder that holds stubs/.
        data = JSON.readValue(new File("stubs/server/shop-data.json"), Map.class);
    }

    /**
     * Starts both servers once per JVM and makes the JVM trust the certificate made for this run.
     */
    public static synchronized ShopServer start() throws Exception {
        // Later calls get the running server back, so all tests in one JVM share its state.
        if (instance != null) {
            return instance;
        }
        ShopServer server = new ShopServer();
        // A backlog of 0 asks for the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", server::handleHttp);
        // Requests run concurrently on pooled threads, which is why shared state is changed only
        // under the lock.
        http.setExecutor(Executors.newCachedThreadPool());
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        // sslContext also sets the JVM trust store properties. The default SSL context reads them
        // once, so this has to happen before the JVM makes its first HTTPS connection.
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", server::handleHttps);
        https.setExecutor(Executors.newCachedThreadPool());
        http.start();
        https.start();
        // Set last, so if a step above throws, instance stays null and a later call tries again.
        instance = server;
        return server;
    }

    private static SSLContext sslContext() throws Exception {
        File keyStore = new File("target/stub-servers.p12");
        // A keystore left by an earlier run is reused and no new one is generated.
        if (!keyStore.exists()) {
            // Uses the keytool of the running JDK to make a self-signed P-256 key valid for 30
            // days. The SAN lists the host names the app connects to, so one certificate serves
            // every HTTPS host.
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "servers", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=api.weixin.qq.com",
                    "-ext", "SAN=dns:api.weixin.qq.com,dns:ucenter.brandhome.example,dns:live.brandhome.example",
                    "-validity", "30", "-storetype", "PKCS12",
                    "-keystore", keyStore.getPath(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
            // A non-zero exit means no usable keystore, so startup stops here.
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        // The self-signed certificate becomes the JVM's only trust anchor, so HTTPS clients in
        // this JVM accept this server.
        System.setProperty("javax.net.ssl.trustStore", keyStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        // Null trust managers and random source select the defaults.
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /**
     * The parameters of each call of a shop method, oldest first.
     */
    public synchronized List<Map<String, String>> requests(String method) {
        // The list is new, but its maps are the recorded ones themselves.
        List<Map<String, String>> calls = new ArrayList<>();
        for (Map<String, String> request : requests) {
            if (method.equals(request.get("method"))) {
                calls.add(request);
            }
        }
        return calls;
    }

    /**
     * Gives the first member whose field equals value, or null when there is none or value is null
     * or empty.
     */
    public synchronized Map<String, Object> member(String key, String value) {
        return find("members", key, value);
    }

    public synchronized Map<String, Object> order(String paySn) {
        return find("orders", "paySn", paySn);
    }

    /**
     * The bytes of the last PUT to that key, or null.
     */
    public synchronized byte[] ossObject(String key) {
        return ossObjects.get(key);
    }

    /**
     * What WeChat hands the app when its user agrees to sign in: a one-time code for that user.
     */
    public synchronized String issueWeChatCode(String openid) {
        String code = UUID.randomUUID().toString();
        wxCodes.put(code, openid);
        return code;
    }

    private void handleHttp(HttpExchange exchange) throws IOException {
        // String.valueOf turns a missing Host into "null", so endsWith returns false instead of
        // throwing.
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        if (host.endsWith(".aliyuncs.com")) {
            // The bucket is the Host text before its first dot.
            oss(exchange, host.substring(0, host.indexOf('.')));
        } else {
            send(exchange, 403, "text/plain", "HTTPS only".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handleHttps(HttpExchange exchange) throws IOException {
        // startsWith still matches when the Host carries a port suffix.
        if (String.valueOf(exchange.getRequestHeaders().getFirst("Host")).startsWith("api.weixin.qq.com")) {
            handleWeChat(exchange);
            return;
        }
        // Shop parameters come only from the form-encoded body; the query string is ignored.
        Map<String, String> params = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        // Drops the leading slash, so path "/ucenter/paySuccess" becomes the case label
        // "ucenter/paySuccess".
        String method = exchange.getRequestURI().getPath().substring(1);
        Map<String, Object> body;
        // Recording, dispatch and every data change for a request happen as one step under the
        // lock, while sending happens outside it.
        synchronized (this) {
            params.put("method", method);
            requests.add(params);
            try {
                body = answer("200", "成功", shop(method, params));
            } catch (ShopError e) {
                // A failure still goes out with HTTP status 200, so the caller must read the
                // envelope's code.
                body = answer(e.code, e.getMessage(), null);
            }
        }
        send(exchange, 200, "application/json;charset=utf-8", JSON.writeValueAsBytes(body));
    }

    private Object shop(String method, Map<String, String> p) throws ShopError {
        switch (method) {
            case "homePage/v1/indexNewPropertiesResult":
                return map("searchPrompt", data.get("searchPrompt"), "modules", modules());
            case "homePage/homePageController/getRecommendGoods": {
                List<Map<String, Object>> goods = list("goods");
                // Both bounds are clamped to the list, e.g. 10 goods with start 8 and size 4 give
                // items 8 and 9 and hasNext "false". A start past the end gives an empty page.
                int start = Math.min(Integer.parseInt(p.get("start")), goods.size());
                int end = Math.min(start + Integer.parseInt(p.get("size")), goods.size());
                return map("recommendGoods", cards(goods.subList(start, end)), "hasNext", String.valueOf(end < goods.size()));
            }
            case "index/iosStartPicture":
                return map("pictureUrl", data.get("splashPicture"));
            case "search/searchController/searchKeyWord":
                return map("searchKeyWords", data.get("hotWords"));
            case "commodity/commodityListBySolr":
                return search(p);
            case "liveStar/getfirstClassification":
                return map("goodsClassResult", data.get("goodsClasses"));
            case "liveStar/createLivePre": {
                // find returns null for a missing or empty id, so an unknown or blank anchorId or
                // classId fails here with 400.
                require(find("anchors", "anchorId", p.get("anchorId")), "400", "主播不存在");
                require(find("goodsClasses", "gcId", p.get("classId")), "400", "请选择直播分类");
                if (p.get("imgUrl").isEmpty() || p.get("liveTitle").isEmpty()) {
                    throw new ShopError("400", "请上传封面并填写标题");
                }
                Map<String, Object> live = map("liveId", String.valueOf(nextId++), "classId", p.get("classId"),
                        "liveTitle", p.get("liveTitle"), "imgUrl", p.get("imgUrl"));
                pendingLives.put(p.get("anchorId"), live);
                return map("liveId", live.get("liveId"));
            }
            case "liveStar/createLive": {
                Map<String, Object> live = require(pendingLives.remove(p.get("anchorId")), "400", "请先创建直播");
                Map<String, Object> anchor = find("anchors", "anchorId", p.get("anchorId"));
                // Built from the anchor's pushHost and the live id, then encrypted with the data
                // file's desKey, as encryptDES describes.
                String rtmpUrl = "rtmp://" + anchor.get("pushHost") + "/live/" + live.get("liveId");
                return map("liveId", live.get("liveId"), "rtmpUrl", encryptDES(rtmpUrl, (String) data.get("desKey")));
            }
            case "ucenter/editPersonalData": {
                // An unknown or missing token gives 401.
                Map<String, Object> member = require(find("members", "token", p.get("token")), "401", "登录已失效，请重新登录");
                // All nine fields are overwritten, so one absent from the request becomes null
                // instead of keeping its old value.
                for (String key : new String[]{"memberAvatar", "memberTruename", "memberBirthday", "memberSex", "memberMobile",
                        "memberAreaid", "memberCityid", "memberProvinceid", "memberAreainfo"}) {
                    member.put(key, p.get(key));
                }
                return "1";
            }
            case "ucenter/thirdPartLogin":
                return thirdPartLogin(p);
            case "ucenter/paySuccess": {
                Map<String, Object> member = require(find("members", "token", p.get("token")), "401", "登录已失效，请重新登录");
                Map<String, Object> order = find("orders", "paySn", p.get("paySn"));
                // An unknown order and another member's order both give the same 404.
                if (order == null || !order.get("memberId").equals(member.get("memberId"))) {
                    throw new ShopError("404", "订单不存在");
                }
                // Marks the order paid at the server's local time. A repeated call overwrites that
                // time.
                order.put("gmtPayment", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return map("totalFee", order.get("totalFee"), "paysn", order.get("paySn"), "paymentCode", order.get("paymentCode"),
                        "tradeNo", order.get("tradeNo"), "gmtPayment", order.get("gmtPayment"));
            }
            case "ucenter/couponSplitOrder": {
                Map<String, Object> order = require(find("orders", "paySn", p.get("paySn")), "404", "订单不存在");
                // An empty gmtPayment counts as unpaid, and paySuccess fills it in.
                if (String.valueOf(order.get("gmtPayment")).isEmpty()) {
                    throw new ShopError("400", "订单未支付");
                }
                // Tests can read this flag back through order().
                order.put("split", "true");
                return "1";
            }
            default:
                // An unknown path gives a 404 inside the envelope.
                throw new ShopError("404", "接口不存在");
        }
    }

    /**
     * The modules from the data file; the goods modules are filled with the best-selling or the newest goods.
     */
    private List<Object> modules() {
        List<Object> modules = new ArrayList<>();
        for (Map<String, Object> module : list("modules")) {
            // Shallow copy, so filling the items leaves the data file's module unchanged.
            Map<String, Object> copy = new LinkedHashMap<>(module);
            Object items = module.get("items");
            if ("bestSelling".equals(items) || "newest".equals(items)) {
                List<Map<String, Object>> goods = new ArrayList<>(list("goods"));
                // Negating the key sorts in descending order, so the largest sellCount or the
                // latest addTime comes first.
                goods.sort(Comparator.comparing(g -> -((Number) g.get("bestSelling".equals(items) ? "sellCount" : "addTime")).longValue()));
                copy.put("items", cards(goods.subList(0, 4)));
            } else if ("3".equals(module.get("templateType"))) {
                List<Object> robs = new ArrayList<>();
                for (Map<String, Object> rob : (List<Map<String, Object>>) items) {
                    Map<String, Object> item = new LinkedHashMap<>(rob);
                    // Turns minutes left into an absolute epoch-millisecond string, e.g.
                    // minutesLeft 30 gives now + 1,800,000.
                    item.put("endTime", String.valueOf(System.currentTimeMillis() + ((Number) rob.get("minutesLeft")).longValue() * 60000));
                    robs.add(item);
                }
                copy.put("items", robs);
            }
            modules.add(copy);
        }
        return modules;
    }

    private List<Object> cards(List<Map<String, Object>> goods) {
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            // Cards carry only four fields, with the goods id renamed goodsCommonid.
            cards.add(map("goodsCommonid", g.get("id"), "goodsName", g.get("goodsName"), "goodsImage", g.get("goodsImage"),
                    "goodsPrice", g.get("goodsPrice")));
        }
        return cards;
    }

    /**
     * Goods whose name holds the keyword, sorted by the sort key, one page of pageSize.
     */
    private List<Object> search(Map<String, String> p) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> g : list("goods")) {
            // A case-sensitive substring match on the goods name.
            if (((String) g.get("goodsName")).contains(p.get("keyword"))) {
                found.add(g);
            }
        }
        // Any other sortField keeps the data file's order.
        switch (p.get("sortField")) {
            case "sellCount":
                found.sort(Comparator.comparing(g -> -((Number) g.get("sellCount")).intValue()));
                break;
            case "priceSort":
                // Compares as decimals, so "9.90" sorts before "10.00", which plain string order
                // would reverse.
                found.sort(Comparator.comparing(g -> new BigDecimal((String) g.get("goodsPrice"))));
                break;
            case "isNew":
                found.sort(Comparator.comparing(g -> -((Number) g.get("addTime")).longValue()));
                break;
        }
        // Jackson reads a small JSON integer as Integer, which is why the cast works here.
        int size = (Integer) data.get("pageSize");
        // pageNo starts at 1, e.g. pageSize 10 and pageNo 3 give start 20. The clamp makes a page
        // past the end empty.
        int start = Math.min((Integer.parseInt(p.get("pageNo")) - 1) * size, found.size());
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> g : found.subList(start, Math.min(start + size, found.size()))) {
            page.add(map("id", g.get("id"), "goodsName", g.get("goodsName"), "goodsImage", g.get("goodsImage"),
                    "goodsPrice", g.get("goodsPrice"), "goodsMarketprice", g.get("goodsMarketprice"),
                    "storeId", g.get("storeId"), "specValue", g.get("specValue")));
        }
        return page;
    }

    /**
     * Checks key = MD5(openId + timeStamp + md5Key), then signs in the member of that openId, made on the first visit.
     */
    private Object thirdPartLogin(Map<String, String> p) throws ShopError {
        if (!md5(p.get("openId") + p.get("timeStamp") + data.get("md5Key")).equals(p.get("key"))) {
            throw new ShopError("403", "签名错误");
        }
        Map<String, Object> member = find("members", "openId", p.get("openId"));
        if (member == null) {
            // New ids start above 2000, and memberSn is "M" followed by the id.
            String id = String.valueOf(2000 + nextId++);
            member = map("memberId", id, "memberName", p.get("nickName"), "memberMobile", "", "memberAvatar", p.get("avatar"),
                    "memberSex", p.get("sex"), "openId", p.get("openId"), "memberParentId", "0", "memberBalance", "0.00",
                    "memberLevel", "1", "memberSn", "M" + id, "loginSource", p.get("loginSource"), "memberType", "1");
            // Added to the data file's member list, so the next login with this openId finds this
            // member.
            list("members").add(member);
        }
        // Each login issues a fresh token and replaces the previous one, so the older token no
        // longer matches any member.
        member.put("token", UUID.randomUUID().toString());
        return member;
    }

    private void oss(HttpExchange exchange, String bucket) throws IOException {
        String key = bucket + exchange.getRequestURI().getPath();
        // The body is read whatever the HTTP method is.
        byte[] body = readAll(exchange.getRequestBody());
        if ("PUT".equals(exchange.getRequestMethod())) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            // Any Authorization header that starts with "OSS " is accepted.
            if (authorization == null || !authorization.startsWith("OSS ")) {
                send(exchange, 403, "application/xml", "<Error><Code>AccessDenied</Code><Message>no signature</Message></Error>"
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (this) {
                // A PUT to an existing key replaces its bytes.
                ossObjects.put(key, body);
            }
            send(exchange, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] object = ossObject(key);
        // Every method other than PUT is served as a read, always labelled image/jpeg.
        send(exchange, object == null ? 404 : 200, "image/jpeg", object == null ? new byte[0] : object);
    }

    private void handleWeChat(HttpExchange exchange) throws IOException {
        Map<String, String> q = parse(exchange.getRequestURI().getRawQuery());
        Map<String, Object> wechat = (Map<String, Object>) data.get("wechat");
        Map<String, Object> body;
        synchronized (this) {
            if (exchange.getRequestURI().getPath().equals("/sns/oauth2/access_token")) {
                // The code is removed before any check, so it is used up even when appid or secret
                // is wrong.
                String openid = wxCodes.remove(q.get("code"));
                // Checks run in order: appid and secret first (40125), then code and grant_type
                // (40029).
                if (!wechat.get("appid").equals(q.get("appid")) || !wechat.get("secret").equals(q.get("secret"))) {
                    body = map("errcode", 40125, "errmsg", "invalid appid or secret");
                } else if (openid == null || !"authorization_code".equals(q.get("grant_type"))) {
                    body = map("errcode", 40029, "errmsg", "invalid code");
                } else {
                    String token = UUID.randomUUID().toString();
                    wxTokens.put(token, openid);
                    body = map("access_token", token, "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo");
                }
            } else {
                String openid = wxTokens.get(q.get("access_token"));
                // The token must map to the openid given. The body is that user's entry from the
                // data file's WeChat users, or JSON null when none matches.
                body = openid != null && openid.equals(q.get("openid"))
                        ? find((List<Map<String, Object>>) wechat.get("users"), "openid", openid)
                        : map("errcode", 40001, "errmsg", "invalid access_token");
            }
        }
        send(exchange, 200, "application/json", JSON.writeValueAsBytes(body));
    }

    private List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.get(name);
    }

    private Map<String, Object> find(String listName, String key, String value) {
        return find(list(listName), key, value);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> item : list) {
            // A null or empty value never matches. equals compares against the raw item value, so
            // a number in the data file never equals a string parameter.
            if (value != null && !value.isEmpty() && value.equals(item.get(key))) {
                return item;
            }
        }
        return null;
    }

    private static <T> T require(T found, String code, String message) throws ShopError {
        if (found == null) {
            throw new ShopError(code, message);
        }
        return found;
    }

    private static Map<String, Object> answer(String code, String message, Object result) {
        return map("code", code, "message", message, "result", result);
    }

    /**
     * Takes alternating String keys and values and keeps their order, e.g. map("a", 1, "b", 2)
     * gives {a=1, b=2}.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                // Splits each pair at its first '='. URL decoding turns '+' into a space, and a
                // repeated name keeps its last value.
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /**
     * DES/CBC/PKCS5Padding with the key's first 8 bytes as key and IV, Base64: how the app's DES.decryptDES reads it.
     */
    public static String encryptDES(String text, String key) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // DESKeySpec takes the first 8 key bytes, and the IV is those same 8 bytes. A key
            // shorter than 8 bytes throws, which becomes IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                    new IvParameterSpec(keyBytes, 0, 8));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Masking gives 0..255, so each byte prints as two lowercase hex digits (e.g. -1
                // becomes "ff") and the digest is 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // Length -1 tells HttpExchange that there is no body; 0 would mean a chunked body of
        // unknown length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        // Closing the body stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class ShopError extends Exception {
        /**
         * Goes into the envelope's code field in place of "200".
         */
        final String code;

        ShopError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
