/*
 * Stand-in for the app's shop server: its state and the answer of each endpoint (see ShopServer). The catalogue is
 * seeded from the data file; users, verification codes, carts, orders, addresses, collects, comments, likes,
 * shares, reports and coupons are made by the calls. JSON keys are the field names of the app's result classes.
 * Every form key is optional; hash is not verified. All access goes through the synchronized answer().
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Shop {

    static final Gson GSON = new Gson();
    static final String PICTURE_BUCKET = "selronex-pictures";
    static final int IMAGE_WIDTH = 400, IMAGE_HEIGHT = 300;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long CODE_INTERVAL_MS = 60_000;

    private final JsonObject data;
    private final String base;
    private final Random random = new Random();
    private int nextId = 1000;

    private final Map<Integer, JsonObject> commodities = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> recipes = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> makers = new LinkedHashMap<>();
    private final Map<String, JsonObject> cities = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<Integer, Map<Integer, Integer>> carts = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> purchases = new HashMap<>();
    private final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> collects = new HashMap<>();
    private final List<JsonObject> recipeComments = new ArrayList<>();
    private final Map<Integer, JsonObject> shares = new LinkedHashMap<>();
    private final List<JsonObject> shareComments = new ArrayList<>();
    private final Set<String> likes = new HashSet<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<Integer, JsonObject> coupons = new LinkedHashMap<>();

    Shop(JsonObject data, String base) {
        this.data = data;
        this.base = base;
        for (JsonElement e : data.getAsJsonArray("commodities")) commodities.put(id(e, "id"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : data.getAsJsonArray("recipes")) recipes.put(id(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("makers")) makers.put(id(e, "makerId"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("cities")) cities.put(str(e.getAsJsonObject(), "name"), e.getAsJsonObject());
        for (JsonElement e : arr(data, "users")) {
            JsonObject u = e.getAsJsonObject();
            newUser(str(u, "mobilephone"), id(u, "userId")).addProperty("password", str(u, "password"));
            users.get(id(u, "userId")).addProperty("name", str(u, "name"));
        }
        for (JsonElement e : arr(data, "addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("mobilephone", str(a, "mobilePhone"));
            saveAddress(id(a, "userId"), 0, a);
        }
        for (JsonElement e : arr(data, "orders")) {
            JsonObject seed = e.getAsJsonObject();
            Map<Integer, Integer> items = new LinkedHashMap<>();
            for (JsonElement i : seed.getAsJsonArray("items")) items.put(id(i, "commodityId"), id(i, "count"));
            JsonObject order = newOrder(id(seed, "userId"), items);
            order.addProperty("time", str(seed, "time"));
            JsonObject a = addresses.get(defaultAddressId(id(seed, "userId")));
            order.addProperty("receiveAddressId", id(a, "id"));
            order.add("addressInfos", addressInfos(a));
            placeOrder(order);
            order.addProperty("status", id(seed, "status"));
            if (id(seed, "status") >= 50) ship(order, str(seed, "courier"));
        }
        for (JsonElement e : arr(data, "shares")) {
            JsonObject s = e.getAsJsonObject();
            addShare(id(s, "userId"), s.getAsJsonArray("images"), str(s, "content"), str(s, "address"), str(s, "time"));
        }
    }

    String startAdPicture() {
        return data.has("startAd") ? str(data.getAsJsonObject("startAd"), "picture") : null;
    }

    /** Test set-up of the stand-in's state: the app version offered as the latest. */
    synchronized void setLatestVersion(String version) {
        data.getAsJsonObject("version").addProperty("latestVersion", version);
    }

    /** Test set-up: the payment service's notice that this unpaid order is paid. */
    synchronized void paid(String orderNo) {
        if (id(orders.get(orderNo), "status") == 30) orders.get(orderNo).addProperty("status", 40);
    }

    synchronized String lastCode(String mobilephone) {
        return codes.get(mobilephone);
    }

    /** The answer to one request: a JsonElement, a String (an HTML page), or null for an unknown path. */
    synchronized Object answer(String path, Map<String, String> p) {
        if (path.startsWith("/banner/")) return bannerPage(path.substring(8));
        if (path.startsWith("/hb/")) return page("红包", "订单 " + path.substring(4) + " 的分享红包", "");
        if (path.startsWith("/download/")) return page("下载", "最新版本 " + str(data.getAsJsonObject("version"), "latestVersion"), "");
        switch (path) {
            // start-up
            case "/api/getSystemInfo": return systemInfo();
            case "/api/checkVersion": return checkVersion();
            case "/api/getStartAd": return startAd(p);
            // catalogue
            case "/api/getRecipeList": return recipeList(p);
            case "/api/v2/getImageList": return imageList();
            case "/api/getImageInfo": return imageInfo(p);
            case "/api/v2/getRecipeInfo":
            case "/api/v2/getSemiRecipeInfo": return recipeInfo(p);
            case "/api/getCommodityInfo": return commodityInfo(p);
            case "/api/collect": return collect(p, true);
            case "/api/cancelCollect": return collect(p, false);
            case "/api/getRecipeType": return recipeTypes();
            case "/api/getSemiRecipeList": return semiRecipeList(p);
            case "/api/search": return search(p);
            case "/api/getMakerInfo": return makerInfo(p);
            case "/api/getCommentList": return commentList(p);
            case "/api/comment": return comment(p);
            case "/api/getOpenupCity": return openupCity();
            case "/api/getMyRecipeList": return myRecipeList(p);
            // kitchen shares
            case "/api/getShareList": return shareList(p, 0);
            case "/api/getMyShareList":
            case "/api/getShareListByUser": return shareList(p, num(p, "userId", 0));
            case "/api/share": return share(p);
            case "/api/getShareInfo": return shareInfo(p);
            case "/api/getShareCommentList": return shareCommentList(p);
            case "/api/commentShare": return commentShare(p);
            case "/api/doLike": return doLike(p);
            case "/api/reportShare": return reportShare(p);
            // cart, orders, payment, coupons
            case "/api/v3/getCartList": return cartList(p);
            case "/api/addCart": return addCart(p);
            case "/api/modifyCartCommodity": return modifyCart(p, false);
            case "/api/deleteCartCommodity": return modifyCart(p, true);
            case "/api/purchase": return purchase(p);
            case "/api/settlementCart": return settlement(p);
            case "/api/v3/submitOrder": return submitOrder(p);
            case "/api/payOrder": return payOrder(p);
            case "/api/getOrderList": return orderList(p);
            case "/api/getOrderInfo": return orderInfo(p);
            case "/api/getOrderHb": return orderHb(p);
            case "/api/cancelOrder": return cancelOrder(p);
            case "/api/getLogisticInfo": return logisticInfo(p);
            case "/api/refund": return refund(p);
            case "/api/getRefundKind": return o("returnValue", 1, "result", data.get("refundKinds"));
            case "/api/getCashHbList": return couponList(p, false);
            case "/api/getCashHbUnexpiredList": return couponList(p, true);
            case "/api/v3/readHbList": return readCoupons(p, true);
            case "/api/v3/getUnreadHbCount": return readCoupons(p, false);
            // account
            case "/api/sendLoginVerificationCode": return sendCode(p, "SMS", 0);
            case "/api/sendLoginVerificationVoiceCode": return sendCode(p, "voice", 0);
            case "/api/sendRegisterVerificationCode": return sendCode(p, "SMS", 1);
            case "/api/sendFindPasswordVerificationCode": return sendCode(p, "SMS", 2);
            case "/api/login": return login(p);
            case "/api/register": return register(p);
            case "/api/findPassword": return findPassword(p);
            case "/api/getUserInfo": return userInfo(p);
            case "/api/modifyHeadPicture": return modifyUser(p, "headPicture");
            case "/api/modifyName": return modifyUser(p, "name");
            case "/api/modifyPassword": return modifyPassword(p);
            case "/api/setUmengToken": return setPushToken(p);
            case "/api/advice": return advice(p);
            case "/api/getServicePhone": return o("returnValue", 1, "servicePhone", data.get("servicePhone"), "phone", data.get("servicePhone"));
            // addresses
            case "/api/getReceiveAddressList": return addressList(p);
            case "/api/addReceiveAddress":
            case "/api/modifyReceiveAddress": return addAddress(p);
            case "/api/setDefaultReceiveAddress": return setDefaultAddress(p);
            case "/api/deleteReceiveAddress": return deleteAddress(p);
            // courier host
            case "/autonumber/auto": return courierOf(p);
            case "/api/getLogisticDetailInfo": return tracking(p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- start-up

    private JsonObject systemInfo() {
        JsonObject r = data.getAsJsonObject("system").deepCopy();
        r.addProperty("returnValue", "1");
        return r;
    }

    private JsonObject checkVersion() {
        JsonObject v = data.getAsJsonObject("version").deepCopy();
        v.addProperty("downloadUrl", url(str(v, "downloadUrl")));
        return o("returnValue", 4, "data", v);
    }

    private JsonObject startAd(Map<String, String> p) {
        JsonObject ad = data.getAsJsonObject("startAd");
        int version = id(ad, "version");
        // Only a newer ad than the one the app holds is handed out.
        String picture = num(p, "localVersion", 0) < version ? base + "/oss/" + PICTURE_BUCKET + "/" + str(ad, "picture") : null;
        return o("returnValue", 1, "pictureUrl", picture, "latestVersion", version);
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject recipeList(Map<String, String> p) {
        String city = p.get("city");
        JsonObject store = city == null || city.isEmpty() ? cities.values().iterator().next() : cities.get(city);
        List<JsonObject> rows = new ArrayList<>();
        if (store != null) {
            for (JsonObject r : recipes.values()) if (id(r, "type") == 1) rows.add(recipeRow(r, num(p, "userId", 0), false));
        }
        JsonObject result = o("returnValue", 0);
        result.add("data", o("recipes", page(rows, p, 20, result), "storeNo", store == null ? "" : str(store, "storeNo")));
        return result;
    }

    private JsonObject imageList() {
        JsonArray images = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            images.add(o("id", str(b, "id"), "objectName", img(str(b, "image")), "subject", str(b, "subject")));
        }
        return o("returnValue", 1, "images", images);
    }

    private JsonObject banner(String id) {
        for (JsonElement e : data.getAsJsonArray("banners")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject imageInfo(Map<String, String> p) {
        JsonObject b = banner(String.valueOf(p.get("id")));
        if (b == null) return o("returnValue", 4);
        return o("returnValue", 1, "subject", str(b, "subject"), "url", base + "/banner/" + str(b, "id"));
    }

    private String bannerPage(String id) {
        JsonObject b = banner(id);
        if (b == null) return page("活动", "活动不存在", "");
        JsonObject r = recipes.get(id(b, "recipeId"));
        String link = r == null ? "" : "<p><a href=\"com.dahiti.dahiti://recipe?recipeId=" + id(r, "id") + "\">去看看：" + str(r, "title") + "</a></p>";
        return page(str(b, "subject"), "<img src=\"" + img(str(b, "image")) + "\" width=\"100%\">", link);
    }

    private static String page(String title, String body, String more) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + more + "</body></html>";
    }

    /** A list row; the same object carries the keys of RecipeNewListInfo, RecipeListInfo and SemiRecipeListInfo. */
    private JsonObject recipeRow(JsonObject r, int userId, boolean semiSense) {
        int rid = id(r, "id");
        JsonObject c = commodities.get(id(r, "commodityId"));
        boolean onSale = c != null && id(c, "stock") > 0;
        JsonObject maker = makers.get(id(r, "makerId"));
        return o("id", rid, "recipeId", rid, "title", str(r, "title"), "introduction", str(r, "introduction"),
                "recipeImage", img(str(r, "image")), "objectName", img(str(r, "image")),
                "makerPhoto", maker == null ? "" : img(str(maker, "makerPhoto")),
                "imgHeight", IMAGE_HEIGHT, "imgWidth", IMAGE_WIDTH, "img_height", IMAGE_HEIGHT, "img_width", IMAGE_WIDTH,
                "isCollect", isCollected(userId, rid) ? 1 : 0,
                // Rows of the semi list read 0 as "can add"; the other lists read 1.
                "isCart", semiSense ? (onSale ? 0 : 1) : (onSale ? 1 : 0),
                "commodityId", id(r, "commodityId"), "cartCount", cartCount(userId),
                "collectCount", collectCount(rid), "type", id(r, "type"));
    }

    private JsonObject recipeInfo(Map<String, String> p) {
        JsonObject r = recipes.get(num(p, "recipeId", -1));
        if (r == null) return o("returnValue", 2);
        int userId = num(p, "userId", 0);
        JsonArray steps = new JsonArray();
        int n = 1;
        for (JsonElement e : r.getAsJsonArray("steps")) {
            JsonObject s = e.getAsJsonObject();
            steps.add(o("step", n++, "words", str(s, "words"), "imageUrl", img(str(s, "image")),
                    "audio", s.has("audio") ? base + "/audio/" + str(s, "audio") + ".wav" : null, "countdown", id(s, "countdown")));
        }
        JsonObject m = makers.get(id(r, "makerId"));
        JsonObject maker = m == null ? o("makerId", 0) : o("makerId", id(m, "makerId"), "makerName", str(m, "makerName"),
                "makerPhoto", img(str(m, "makerPhoto")), "makerResume", str(m, "makerResume"));
        JsonArray comments = new JsonArray();
        for (JsonObject c : commentsOf(id(r, "id"))) {
            comments.add(o("username", str(c, "name"), "userHeadPicture", str(c, "headPictureUrl"), "content", str(c, "content"), "time", str(c, "time")));
        }
        JsonObject c = commodities.get(id(r, "commodityId"));
        return o("returnValue", 1, "name", str(r, "title"), "introduction", str(r, "introduction"),
                "difficultyLevel", str(r, "difficultyLevel"), "timeIntroduction", str(r, "timeIntroduction"),
                "introductionImage", img(str(r, "image")), "steps", steps, "maker", maker,
                "sIntroduction", r.has("sIntroduction") ? r.get("sIntroduction") : new JsonArray(), "advice", str(r, "advice"),
                "h5Name", str(r, "title"), "isCart", c != null && id(c, "stock") > 0 ? "0" : "1", "commodityId", id(r, "commodityId"),
                "isCollect", isCollected(userId, id(r, "id")) ? 1 : 0, "comment", comments, "cartCount", cartCount(userId));
    }

    private JsonObject commodityInfo(Map<String, String> p) {
        JsonObject c = commodities.get(num(p, "commodityId", -1));
        if (c == null) return o("returnValue", 2);
        JsonArray images = new JsonArray(), ads = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("images")) images.add(img(e.getAsString()));
        for (JsonElement e : c.getAsJsonArray("adImages")) ads.add(o("imageUrl", img(e.getAsString())));
        return o("returnValue", 1, "commodityId", id(c, "id"), "commodityName", str(c, "name"), "commodityImages", images,
                "ingredients", c.get("ingredients"), "commodityPrice", String.valueOf(id(c, "price")),
                "explain", str(c, "explain"), "adImages", ads);
    }

    private JsonObject collect(Map<String, String> p, boolean on) {
        int userId = num(p, "userId", 0), recipeId = num(p, "recipeId", 0);
        if (userId == 0 || recipeId == 0) return o("returnValue", 2);
        if (!users.containsKey(userId) || !recipes.containsKey(recipeId)) return o("returnValue", 4);
        Set<Integer> set = collects.computeIfAbsent(userId, k -> new HashSet<>());
        if (on) set.add(recipeId); else set.remove(recipeId);
        return o("returnValue", 1);
    }

    private boolean isCollected(int userId, int recipeId) {
        return collects.getOrDefault(userId, Collections.emptySet()).contains(recipeId);
    }

    private int collectCount(int recipeId) {
        int n = 0;
        for (Set<Integer> s : collects.values()) if (s.contains(recipeId)) n++;
        return n;
    }

    private JsonObject recipeTypes() {
        JsonArray types = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("recipeTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            for (JsonElement s : t.getAsJsonArray("subtypes")) s.getAsJsonObject().addProperty("isSelected", false);
            types.add(t);
        }
        return o("returnValue", 1, "types", types);
    }

    private JsonObject semiRecipeList(Map<String, String> p) {
        // Chosen filters arrive as JSON array text of subtype ids; an "全部" subtype filters nothing.
        Set<Integer> all = new HashSet<>();
        for (JsonElement t : data.getAsJsonArray("recipeTypes")) {
            for (JsonElement s : t.getAsJsonObject().getAsJsonArray("subtypes")) if ("全部".equals(str(s.getAsJsonObject(), "name"))) all.add(id(s, "id"));
        }
        List<Integer> wanted = numbers(p.get("subType"));
        wanted.removeAll(all);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : recipes.values()) {
            List<Integer> has = new ArrayList<>();
            for (JsonElement e : arr(r, "subtypes")) has.add(e.getAsInt());
            if (id(r, "type") == 2 && has.containsAll(wanted)) rows.add(recipeRow(r, num(p, "userId", 0), true));
        }
        JsonObject result = o("returnValue", 1);
        JsonArray pageRows = page(rows, p, 10, result);
        if (pageRows.size() == 0 && num(p, "pageIndex", 1) > 1) result.addProperty("returnValue", 5);
        result.add("recipes", pageRows);
        return result;
    }

    private JsonObject search(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "").trim();
        if (keyword.isEmpty()) return o("returnValue", 2);
        int type = num(p, "type", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : recipes.values()) {
            if ((type == 1 || type == 2) && id(r, "type") != type) continue;
            if (str(r, "title").contains(keyword) || str(r, "introduction").contains(keyword)) rows.add(recipeRow(r, num(p, "userId", 0), false));
        }
        JsonObject result = o("returnValue", 1);
        result.add("recipes", page(rows, p, 20, result));
        return result;
    }

    private JsonObject makerInfo(Map<String, String> p) {
        JsonObject m = makers.get(num(p, "makerId", -1));
        if (m == null) return o("returnValue", 4, "recipes", new JsonArray(), "isLastPage", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : recipes.values()) if (id(r, "makerId") == id(m, "makerId")) rows.add(recipeRow(r, num(p, "userId", 0), false));
        JsonObject result = o("returnValue", 1, "makerName", str(m, "makerName"), "makerResume", str(m, "makerResume"), "makerPhoto", img(str(m, "makerPhoto")));
        result.add("recipes", page(rows, p, 20, result));
        return result;
    }

    private List<JsonObject> commentsOf(int recipeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : recipeComments) if (id(c, "recipeId") == recipeId) list.add(0, c);
        return list;
    }

    private JsonObject commentList(Map<String, String> p) {
        int recipeId = num(p, "recipeId", 0);
        if (!recipes.containsKey(recipeId)) return o("returnValue", 4);
        List<JsonObject> list = commentsOf(recipeId);
        JsonObject result = o("returnValue", 1, "commentCount", list.size());
        result.add("comments", page(list, p, 20, result));
        return result;
    }

    private JsonObject comment(Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        int recipeId = num(p, "recipeId", 0);
        JsonObject u = users.get(num(p, "userId", 0));
        if (content.isEmpty()) return o("returnValue", 2);
        if (u == null || !recipes.containsKey(recipeId)) return o("returnValue", 4);
        recipeComments.add(commentOf(u, content, "recipeId", recipeId));
        return o("returnValue", 1);
    }

    private JsonObject commentOf(JsonObject user, String content, String key, int id) {
        return o(key, id, "userId", id(user, "userId"), "name", str(user, "name"), "headPictureUrl", str(user, "headPicture"),
                "content", content, "time", now());
    }

    private JsonObject openupCity() {
        JsonArray list = new JsonArray();
        for (String name : cities.keySet()) list.add(o("name", name));
        return o("errno", 0, "cityList", list);
    }

    private JsonObject myRecipeList(Map<String, String> p) {
        int userId = num(p, "userId", 0);
        if (userId == 0) return o("returnValue", 2);
        if (!users.containsKey(userId)) return o("returnValue", 4);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : recipes.values()) if (isCollected(userId, id(r, "id"))) rows.add(recipeRow(r, userId, false));
        JsonObject result = o("returnValue", 1);
        result.add("recipes", page(rows, p, 20, result));
        return result;
    }

    // ---------------------------------------------------------------- kitchen shares

    private JsonObject addShare(int userId, JsonArray names, String content, String address, String time) {
        JsonArray images = new JsonArray();
        for (JsonElement e : names) {
            String name = e.getAsString();
            images.add(name.startsWith("http") ? name : name.contains(".") ? base + "/oss/" + PICTURE_BUCKET + "/" + name : img(name));
        }
        int id = ++nextId;
        JsonObject s = o("shareId", id, "userId", userId, "content", content, "images", images,
                "address", address == null || address.isEmpty() ? null : address, "time", time);
        shares.put(id, s);
        return s;
    }

    private JsonObject shareEntity(JsonObject s, int viewer) {
        JsonObject u = users.get(id(s, "userId"));
        int sid = id(s, "shareId");
        return o("shareId", sid, "userId", id(s, "userId"), "name", str(u, "name"), "userHeadPicture", str(u, "headPicture"),
                "content", str(s, "content"), "iamges", s.get("images"), "time", str(s, "time"), "address", s.get("address"),
                "likeCount", likers(sid).size(), "commentCount", String.valueOf(commentsOfShare(sid).size()),
                "isLike", likes.contains(viewer + ":" + sid) ? 1 : 0);
    }

    private List<String> likers(int shareId) {
        List<String> names = new ArrayList<>();
        for (JsonObject u : users.values()) if (likes.contains(id(u, "userId") + ":" + shareId)) names.add(str(u, "name"));
        return names;
    }

    private List<JsonObject> commentsOfShare(int shareId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : shareComments) if (id(c, "shareId") == shareId) list.add(0, c);
        return list;
    }

    /** All shares (owner 0) or one user's, newest first. */
    private JsonObject shareList(Map<String, String> p, int owner) {
        int viewer = num(p, "userId", 0);
        if (owner != 0 && !users.containsKey(owner)) return o("returnValue", 4);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : shares.values()) if (owner == 0 || id(s, "userId") == owner) rows.add(0, shareEntity(s, viewer));
        JsonObject result = o("returnValue", 1);
        result.add("shares", page(rows, p, 20, result));
        return result;
    }

    private JsonObject share(Map<String, String> p) {
        int userId = num(p, "userId", 0);
        if (userId == 0) return o("returnValue", 2);
        if (!users.containsKey(userId)) return o("returnValue", 4);
        JsonArray names = new JsonArray();
        String images = p.getOrDefault("images", "").trim();
        if (images.startsWith("[")) names = com.google.gson.JsonParser.parseString(images).getAsJsonArray();
        else for (String name : images.split(",")) if (!name.trim().isEmpty()) names.add(name.trim());
        String content = p.getOrDefault("content", "");
        if (content.trim().isEmpty() && names.size() == 0) return o("returnValue", 2);
        JsonObject s = addShare(userId, names, content, p.get("address"), now());
        return o("returnValue", 1, "shareId", id(s, "shareId"));
    }

    private JsonObject shareInfo(Map<String, String> p) {
        JsonObject s = shares.get(num(p, "shareId", 0));
        if (s == null) return o("returnValue", 4);
        JsonObject u = users.get(id(s, "userId"));
        return o("returnValue", 1, "shareId", id(s, "shareId"), "userId", id(s, "userId"), "name", str(u, "name"),
                "userHeadPicture", str(u, "headPicture"), "content", str(s, "content"), "images", s.get("images"),
                "time", str(s, "time"), "address", s.get("address"), "likesName", likers(id(s, "shareId")),
                "comments", commentsOfShare(id(s, "shareId")));
    }

    private JsonObject shareCommentList(Map<String, String> p) {
        int shareId = num(p, "shareId", 0);
        if (!shares.containsKey(shareId)) return o("returnValue", 4);
        List<JsonObject> list = commentsOfShare(shareId);
        JsonObject result = o("returnValue", 1, "commentCount", list.size());
        result.add("comments", page(list, p, 20, result));
        return result;
    }

    private JsonObject commentShare(Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        int shareId = num(p, "shareId", 0);
        JsonObject u = users.get(num(p, "userId", 0));
        if (content.isEmpty()) return o("returnValue", 2);
        if (u == null || !shares.containsKey(shareId)) return o("returnValue", 4);
        shareComments.add(commentOf(u, content, "shareId", shareId));
        return o("returnValue", 1);
    }

    private JsonObject doLike(Map<String, String> p) {
        int userId = num(p, "userId", 0), shareId = num(p, "shareId", 0);
        if (!users.containsKey(userId) || !shares.containsKey(shareId)) return o("returnValue", 4);
        String key = userId + ":" + shareId;
        if (!likes.remove(key)) likes.add(key);
        return o("returnValue", 1, "isLike", likes.contains(key) ? 1 : 0, "likeCount", likers(shareId).size());
    }

    private JsonObject reportShare(Map<String, String> p) {
        int shareId = num(p, "shareId", 0);
        if (!shares.containsKey(shareId)) return o("returnValue", 4);
        reports.add(o("shareId", shareId, "time", now()));
        ShopServer.log("share " + shareId + " reported (" + reports.size() + " reports)");
        return o("returnValue", 1);
    }

    // ---------------------------------------------------------------- cart, orders, coupons

    private Map<Integer, Integer> cart(int userId) {
        return carts.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private int cartCount(int userId) {
        int n = 0;
        for (int count : cart(userId).values()) n += count;
        return n;
    }

    private JsonObject commodityEntity(int commodityId, int count) {
        JsonObject c = commodities.get(commodityId);
        return o("id", commodityId, "name", str(c, "name"), "price", id(c, "price"), "count", count, "image", img(str(c, "image")),
                "type", id(c, "type"), "commodityStatus", id(c, "stock") > 0 ? 0 : 1, "total", id(c, "price") * count, "isChoosed", false);
    }

    private JsonObject cartList(Map<String, String> p) {
        int userId = num(p, "userId", 0);
        if (userId == 0) return o("errno", 1, "errmsg", "缺少用户");
        if (!users.containsKey(userId)) return o("errno", 4, "errmsg", "用户不存在");
        JsonArray items = new JsonArray();
        int total = 0;
        for (Map.Entry<Integer, Integer> e : cart(userId).entrySet()) {
            JsonObject item = commodityEntity(e.getKey(), e.getValue());
            items.add(item);
            total += id(item, "total");
        }
        return o("errno", 0, "data", o("data", items, "total", total));
    }

    private JsonObject addCart(Map<String, String> p) {
        int userId = num(p, "userId", 0), commodityId = num(p, "id", 0), count = num(p, "count", 1);
        if (userId == 0 || commodityId == 0 || count <= 0) return o("returnValue", 1, "errmsg", "参数错误");
        if (!users.containsKey(userId)) return o("returnValue", 3, "errmsg", "用户不存在");
        JsonObject c = commodities.get(commodityId);
        if (c == null) return o("returnValue", 4, "errmsg", "商品不存在");
        int wanted = cart(userId).getOrDefault(commodityId, 0) + count;
        if (wanted > id(c, "stock")) return o("returnValue", 7, "errmsg", "库存不足，最多可购买" + id(c, "stock") + "件");
        cart(userId).put(commodityId, wanted);
        return o("returnValue", 0, "cartCount", cartCount(userId));
    }

    private JsonObject modifyCart(Map<String, String> p, boolean delete) {
        int userId = num(p, "userId", 0), commodityId = num(p, "id", 0), count = num(p, "count", -1);
        if (userId == 0 || commodityId == 0 || (!delete && count < 0)) return o("errno", 1, "errmsg", "参数错误");
        if (!users.containsKey(userId)) return o("errno", 4, "errmsg", "用户不存在");
        if (!cart(userId).containsKey(commodityId)) return o("errno", 4, "errmsg", "购物车中没有该商品");
        if (delete || count == 0) {
            cart(userId).remove(commodityId);
        } else {
            int stock = id(commodities.get(commodityId), "stock");
            if (count > stock) return o("errno", 7, "errmsg", "库存不足，最多可购买" + stock + "件");
            cart(userId).put(commodityId, count);
        }
        return o("errno", 0);
    }

    /** The commodities of a foodlist text ([{"food_id":..,"count":..}]), or the whole cart when it is empty. */
    private Map<Integer, Integer> foodlist(int userId, String text) {
        Map<Integer, Integer> items = new LinkedHashMap<>();
        if (text == null || text.trim().isEmpty() || "[]".equals(text.trim())) {
            items.putAll(cart(userId));
        } else {
            for (JsonElement e : com.google.gson.JsonParser.parseString(text).getAsJsonArray()) {
                items.merge(id(e, "food_id"), id(e, "count"), Integer::sum);
            }
        }
        return items;
    }

    /** Null when the items can be sold, else the errno answer. */
    private JsonObject checkItems(Map<Integer, Integer> items) {
        if (items.isEmpty()) return o("errno", 1, "errmsg", "没有要结算的商品");
        for (Map.Entry<Integer, Integer> e : items.entrySet()) {
            JsonObject c = commodities.get(e.getKey());
            if (c == null) return o("errno", 4, "errmsg", "商品不存在");
            if (e.getValue() <= 0) return o("errno", 1, "errmsg", "数量错误");
            if (e.getValue() > id(c, "stock")) return o("errno", 7, "errmsg", str(c, "name") + " 库存不足，最多可购买" + id(c, "stock") + "件");
        }
        return null;
    }

    private int fee(int goods) {
        JsonObject s = data.getAsJsonObject("system");
        return goods >= Integer.parseInt(str(s, "freeDistributionFeeAmount")) ? 0 : Integer.parseInt(str(s, "distributionFee"));
    }

    /** An order draft for these items; not in the order list until placeOrder. */
    private JsonObject newOrder(int userId, Map<Integer, Integer> items) {
        JsonArray lines = new JsonArray();
        int goods = 0;
        for (Map.Entry<Integer, Integer> e : items.entrySet()) {
            int price = id(commodities.get(e.getKey()), "price");
            lines.add(o("commodityId", e.getKey(), "count", e.getValue(), "price", price, "status", 0));
            goods += price * e.getValue();
        }
        String id = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + (++nextId);
        return o("id", id, "userId", userId, "status", 30, "items", lines, "goods", goods, "distributionFee", fee(goods),
                "freeDistributionFeeAmount", Integer.parseInt(str(data.getAsJsonObject("system"), "freeDistributionFeeAmount")),
                "discount", 0, "total", goods + fee(goods), "hbId", 0, "receiveAddressId", 0, "time", now(), "channel", 0);
    }

    private void placeOrder(JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject c = commodities.get(id(e, "commodityId"));
            c.addProperty("stock", id(c, "stock") - id(e, "count"));
        }
        orders.put(str(order, "id"), order);
    }

    private JsonObject addressInfo(int addressId) {
        JsonObject a = addresses.get(addressId);
        if (a == null) return o("id", 0);
        return o("id", addressId, "name", str(a, "name"), "mobilePhone", str(a, "mobilePhone"), "province", str(a, "province"),
                "city", str(a, "city"), "area", str(a, "area"), "street", str(a, "street"), "address", str(a, "address"),
                "houseNumber", str(a, "houseNumber"));
    }

    private String fullAddress(JsonObject a) {
        return str(a, "province") + str(a, "city") + str(a, "area") + str(a, "street") + str(a, "address") + str(a, "houseNumber");
    }

    private JsonObject addressInfos(JsonObject a) {
        return o("name", str(a, "name"), "mobilephone", str(a, "mobilePhone"), "detailAddress", fullAddress(a));
    }

    private JsonObject settlement(Map<String, String> p) {
        int userId = num(p, "userId", 0);
        if (userId == 0) return o("errno", 1, "errmsg", "缺少用户");
        if (!users.containsKey(userId)) return o("errno", 4, "errmsg", "用户不存在");
        Map<Integer, Integer> items = foodlist(userId, p.get("foodlist"));
        JsonObject bad = checkItems(items);
        if (bad != null) return bad;
        JsonArray lines = new JsonArray();
        int goods = 0;
        for (Map.Entry<Integer, Integer> e : items.entrySet()) {
            JsonObject line = commodityEntity(e.getKey(), e.getValue());
            lines.add(line);
            goods += id(line, "total");
        }
        JsonObject d = o("total", goods + fee(goods), "addressInfo", addressInfo(defaultAddressId(userId)), "commoditys", lines,
                "distributionFee", fee(goods), "freeDistributionFeeAmount", Integer.parseInt(str(data.getAsJsonObject("system"), "freeDistributionFeeAmount")));
        return o("errno", 0, "data", d);
    }

    private JsonObject purchase(Map<String, String> p) {
        int userId = num(p, "userId", 0), commodityId = num(p, "commodityId", 0), count = num(p, "count", 1);
        if (userId == 0 || commodityId == 0 || count <= 0) return o("returnValue", 2);
        if (!users.containsKey(userId)) return o("returnValue", 4);
        JsonObject c = commodities.get(commodityId);
        if (c == null) return o("returnValue", 5);
        if (count > id(c, "stock")) return o("returnValue", 7, "goodsNumber", id(c, "stock"));
        Map<Integer, Integer> items = new LinkedHashMap<>();
        items.put(commodityId, count);
        JsonObject order = newOrder(userId, items);
        purchases.put(userId, order);
        JsonObject a = addresses.get(defaultAddressId(userId));
        return o("returnValue", 1, "orderId", str(order, "id"), "total", id(order, "total"),
                "receiveAddressId", a == null ? 0 : id(a, "id"), "receiveName", a == null ? "" : str(a, "name"),
                "receiveAddress", a == null ? "" : fullAddress(a), "mobilePhone", a == null ? "" : str(a, "mobilePhone"),
                "commodity", commodityEntity(commodityId, count));
    }

    private JsonObject submitOrder(Map<String, String> p) {
        int userId = num(p, "userId", 0);
        if (userId == 0) return o("errno", 1, "errmsg", "缺少用户");
        if (!users.containsKey(userId)) return o("errno", 4, "errmsg", "用户不存在");
        JsonObject a = addresses.get(num(p, "receiveAddressId", 0));
        if (a == null || id(a, "userId") != userId) return o("errno", 4, "errmsg", "请选择收货地址");
        if (!cities.containsKey(str(a, "city"))) return o("errno", 7, "errmsg", "该地址不在配送范围内");
        String foodlist = p.get("foodlist");
        boolean buyNow = (foodlist == null || foodlist.trim().isEmpty()) && purchases.containsKey(userId);
        JsonObject order;
        if (buyNow) {
            order = purchases.get(userId);
            Map<Integer, Integer> items = new LinkedHashMap<>();
            for (JsonElement e : order.getAsJsonArray("items")) items.put(id(e, "commodityId"), id(e, "count"));
            JsonObject bad = checkItems(items);
            if (bad != null) return bad;
        } else {
            Map<Integer, Integer> items = foodlist(userId, foodlist);
            JsonObject bad = checkItems(items);
            if (bad != null) return bad;
            order = newOrder(userId, items);
        }
        int hbId = num(p, "hbId", 0);
        if (hbId != 0) {
            JsonObject hb = coupons.get(hbId);
            if (hb == null || id(hb, "userId") != userId || hb.get("used").getAsBoolean() || expired(hb)) return o("errno", 7, "errmsg", "红包不可用");
            if (id(order, "goods") < id(hb, "condition_money")) return o("errno", 7, "errmsg", "未达到红包使用条件");
            hb.addProperty("used", true);
            order.addProperty("hbId", hbId);
            order.addProperty("discount", id(hb, "amount"));
            order.addProperty("total", Math.max(0, id(order, "total") - id(hb, "amount")));
        }
        order.addProperty("receiveAddressId", id(a, "id"));
        order.add("addressInfos", addressInfos(a));
        for (String key : new String[]{"expectDate", "expectTime", "remark"}) order.addProperty(key, p.getOrDefault(key, ""));
        placeOrder(order);
        if (buyNow) purchases.remove(userId);
        else for (JsonElement e : order.getAsJsonArray("items")) cart(userId).remove(id(e, "commodityId"));
        return o("errno", 0, "data", o("orderNo", str(order, "id"), "total", id(order, "total")));
    }

    private JsonObject payOrder(Map<String, String> p) {
        int userId = num(p, "userId", 0);
        JsonObject order = orders.get(p.get("orderNo"));
        if (userId == 0 || order == null) return o("errno", 1, "errmsg", "参数错误");
        if (id(order, "userId") != userId) return o("errno", 4, "errmsg", "订单不存在");
        if (id(order, "status") != 30) return o("errno", 7, "errmsg", "订单状态不可支付");
        int channel = num(p, "channel", 10);
        order.addProperty("channel", channel);
        // The charge goes to the payment service; the order stays unpaid until that service reports otherwise.
        JsonObject charge = o("id", "ch_" + str(order, "id"), "object", "charge", "orderNo", str(order, "id"),
                "amount", id(order, "total"), "channel", channel == 20 ? "upacp" : channel == 30 ? "wx" : "alipay",
                "currency", "cny", "paid", false, "livemode", false);
        return o("errno", 0, "data", o("charge", charge));
    }

    private JsonArray orderLines(JsonObject order, boolean old) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject c = commodityEntity(id(i, "commodityId"), id(i, "count"));
            c.addProperty("price", id(i, "price"));
            c.addProperty("total", id(i, "price") * id(i, "count"));
            c.addProperty("commodityStatus", id(i, "status"));
            if (i.has("refundImages")) c.add("refundImages", i.get("refundImages"));
            lines.add(!old ? c : o("commodityId", id(c, "id"), "commodityName", str(c, "name"), "commodityPrice", id(c, "price"),
                    "commodityCount", id(c, "count"), "commodityImage", str(c, "image"), "commodityStatus", id(i, "status"),
                    "type", id(c, "type"), "total", id(c, "total"), "isChoosed", false));
        }
        return lines;
    }

    private JsonObject orderList(Map<String, String> p) {
        int userId = num(p, "userId", 0), status = num(p, "status", 99);
        if (userId == 0) return o("errno", 1, "errmsg", "缺少用户");
        if (!users.containsKey(userId)) return o("errno", 3, "errmsg", "用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (id(order, "userId") != userId || (status != 99 && id(order, "status") != status)) continue;
            JsonObject row = o("id", str(order, "id"), "status", id(order, "status"), "commoditys", orderLines(order, false));
            for (String key : new String[]{"total", "distributionFee", "freeDistributionFeeAmount", "receiveAddressId", "hbId", "discount", "expectDate", "expectTime", "remark"}) {
                row.add(key, order.get(key));
            }
            rows.add(0, row);
        }
        int index = Math.max(1, num(p, "pageIndex", 1)), count = Math.max(1, num(p, "countPerPage", 20));
        JsonArray pageRows = page(rows, p, 20, new JsonObject());
        return o("errno", 0, "data", o("orders", pageRows, "currentPage", index, "totalPages", Math.max(1, (rows.size() + count - 1) / count)));
    }

    private JsonObject orderInfo(Map<String, String> p) {
        JsonObject order = orders.get(p.get("orderId"));
        if (order == null) return o("returnValue", 2);
        JsonObject r = o("returnValue", 1, "orderId", str(order, "id"), "commoditys", orderLines(order, true),
                "hbFlag", id(order, "status") >= 40 && data.has("orderHb") ? 1 : 0, "addressInfos", order.get("addressInfos"));
        for (String key : new String[]{"status", "channel", "total", "discount", "distributionFee", "freeDistributionFeeAmount", "time",
                "hbId", "receiveAddressId", "expectDate", "expectTime", "remark"}) {
            r.add(key, order.get(key));
        }
        return r;
    }

    private JsonObject orderHb(Map<String, String> p) {
        JsonObject order = orders.get(p.get("orderId"));
        if (order == null) return o("returnValue", 7);
        if (id(order, "userId") != num(p, "userId", 0)) return o("returnValue", 4);
        if (!data.has("orderHb")) return o("returnValue", 4);
        if (id(order, "status") < 40) return o("returnValue", 5);
        JsonObject hb = data.getAsJsonObject("orderHb");
        return o("returnValue", 1, "hb", o("cashHbId", "hb" + str(order, "id"), "cashHbUrl", base + "/hb/" + str(order, "id"),
                "cashHbTitle", str(hb, "cashHbTitle"), "cashHbDescription", str(hb, "cashHbDescription"),
                "cashHbImageUrl", img(str(hb, "cashHbImageUrl"))));
    }

    private JsonObject cancelOrder(Map<String, String> p) {
        int userId = num(p, "userId", 0);
        JsonObject order = orders.get(p.get("orderId"));
        if (userId == 0 || p.get("orderId") == null) return o("returnValue", 2);
        if (order == null || id(order, "userId") != userId) return o("returnValue", 4);
        if (id(order, "status") != 30) return o("returnValue", 5);
        order.addProperty("status", 10);
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject c = commodities.get(id(e, "commodityId"));
            c.addProperty("stock", id(c, "stock") + id(e, "count"));
        }
        JsonObject hb = coupons.get(id(order, "hbId"));
        if (hb != null) hb.addProperty("used", false);
        return o("returnValue", 1);
    }

    private void ship(JsonObject order, String comCode) {
        for (JsonElement e : data.getAsJsonArray("couriers")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "comCode").equals(comCode)) {
                order.addProperty("courier", comCode);
                order.addProperty("company", str(c, "name"));
                // The tracking number is made here rather than issued by a courier. It is the
                // courier's prefix followed by the absolute hash of the order id, padded to ten
                // digits. courierOf later hands the first two characters of this number back as
                // noPre.
                order.addProperty("number", str(c, "prefix") + String.format("%010d", Math.abs(str(order, "id").hashCode())));
            }
        }
    }

    private JsonObject logisticInfo(Map<String, String> p) {
        JsonObject order = orders.get(p.get("orderId"));
        if (order == null || !order.has("number")) return o("returnValue", 2);
        return o("returnValue", 1, "company", str(order, "company"), "number", str(order, "number"));
    }

    private JsonObject orderByNumber(String number) {
        for (JsonObject order : orders.values()) if (number != null && number.equals(str(order, "number"))) return order;
        return null;
    }

    private JsonArray courierOf(Map<String, String> p) {
        JsonArray list = new JsonArray();
        JsonObject order = orderByNumber(p.get("num"));
        if (order != null) list.add(o("comCode", str(order, "courier"), "noPre", str(order, "number").substring(0, 2)));
        return list;
    }

    /** The courier's record of a shipped order: its steps from the shipping time up to now, newest first. */
    private JsonObject tracking(Map<String, String> p) {
        JsonObject order = orderByNumber(p.get("postid"));
        if (order == null || !str(order, "courier").equals(p.get("type"))) return o("message", "查询无结果，请检查单号和快递公司", "data", new JsonArray());
        // No courier service stands behind this record. It is built from this fixed table of hour
        // offsets after the order's time, and each step is shown once its hour has passed. For an
        // order placed 21 hours ago, the steps at 0, 3 and 20 hours appear, newest first, and
        // state ends as "5".
        String[][] steps = {{"0", "1", "【杭州市】快件已揽收"}, {"3", "0", "快件已到达【杭州转运中心】"}, {"20", "5", "快件正在派送中"}, {"24", "3", "已签收，签收人：本人"}};
        LocalDateTime shipped = LocalDateTime.parse(str(order, "time"), TIME), now = LocalDateTime.now();
        JsonArray list = new JsonArray();
        String state = "0";
        for (String[] s : steps) {
            LocalDateTime t = shipped.plusHours(Integer.parseInt(s[0]));
            if (t.isAfter(now)) break;
            list.add(o("time", t.format(TIME), "context", s[2]));
            state = s[1];
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
        return o("message", "ok", "nu", p.get("postid"), "com", p.get("type"), "state", state, "data", newestFirst);
    }

    private JsonObject refund(Map<String, String> p) {
        int userId = num(p, "userId", 0), commodityId = num(p, "commodityId", 0);
        JsonObject order = orders.get(p.get("orderId"));
        if (userId == 0 || commodityId == 0 || p.get("orderId") == null) return o("returnValue", 2);
        if (order == null || id(order, "userId") != userId) return o("returnValue", 4);
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            if (id(line, "commodityId") != commodityId) continue;
            if (id(order, "status") < 40 || id(line, "status") != 0) return o("returnValue", 5);
            line.addProperty("status", 1);
            line.addProperty("refundKind", num(p, "kindId", 0));
            line.addProperty("refundRemark", p.getOrDefault("remark", ""));
            line.addProperty("refundImages", p.getOrDefault("images", "[]"));
            line.addProperty("refundMoney", num(p, "money", id(line, "price") * id(line, "count")));
            return o("returnValue", 1);
        }
        return o("returnValue", 4);
    }

    private void giveCoupons(int userId) {
        for (JsonElement e : arr(data, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            LocalDateTime t = LocalDateTime.now();
            int id = ++nextId;
            coupons.put(id, o("subCashHbId", id, "userId", userId, "amount", id(c, "amount"), "condition_money", id(c, "condition_money"),
                    "snatchingTime", t.format(TIME), "expiryTime", t.plusDays(id(c, "days")).format(TIME), "used", false, "read", false));
        }
    }

    private boolean expired(JsonObject hb) {
        return LocalDateTime.parse(str(hb, "expiryTime"), TIME).isBefore(LocalDateTime.now());
    }

    private JsonObject couponList(Map<String, String> p, boolean usableOnly) {
        int userId = num(p, "userId", 0);
        if (userId == 0) return o("returnValue", 2);
        if (!users.containsKey(userId)) return o("returnValue", 4, "subHbs", new JsonArray());
        JsonArray list = new JsonArray();
        for (JsonObject hb : coupons.values()) {
            if (id(hb, "userId") != userId) continue;
            boolean used = hb.get("used").getAsBoolean();
            if (usableOnly && (used || expired(hb))) continue;
            long days = Math.max(0, java.time.Duration.between(LocalDateTime.now(), LocalDateTime.parse(str(hb, "expiryTime"), TIME)).toDays());
            list.add(o("subCashHbId", id(hb, "subCashHbId"), "amount", id(hb, "amount"), "condition_money", id(hb, "condition_money"),
                    "isExpiry", expired(hb), "isPay", used, "snatchingTime", str(hb, "snatchingTime"), "expiryTime", str(hb, "expiryTime"),
                    "days", String.valueOf(days), "isSelected", false));
        }
        return o("returnValue", usableOnly && list.size() == 0 ? 4 : 1, "subHbs", list);
    }

    private JsonObject readCoupons(Map<String, String> p, boolean markRead) {
        JsonObject u = userByPhone(p.get("mobilephone"));
        if (u == null) return o("errno", 4, "returnValue", 4, "errmsg", "用户不存在");
        int unread = 0;
        for (JsonObject hb : coupons.values()) {
            if (id(hb, "userId") != id(u, "userId")) continue;
            if (markRead) hb.addProperty("read", true);
            else if (!hb.get("read").getAsBoolean()) unread++;
        }
        return o("errno", 0, "returnValue", 1, "count", unread, "unreadCount", unread);
    }

    // ---------------------------------------------------------------- account

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (str(u, "mobilephone").equals(phone)) return u;
        return null;
    }

    private JsonObject newUser(String phone, int userId) {
        int id = userId != 0 ? userId : ++nextId;
        nextId = Math.max(nextId, id);
        JsonObject u = o("userId", id, "mobilephone", phone, "name", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "headPicture", img("avatar-" + id), "password", "");
        users.put(id, u);
        giveCoupons(id);
        return u;
    }

    /** purpose 0 login, 1 register, 2 find password. */
    private JsonObject sendCode(Map<String, String> p, String how, int purpose) {
        String phone = p.getOrDefault("mobilephone", "").trim();
        String status = purpose == 1 ? "errno" : "returnValue";
        if (!phone.matches("1\\d{10}")) return o(status, 2, "errmsg", "手机号码错误");
        JsonObject u = userByPhone(phone);
        if (purpose == 1 && u != null && !str(u, "password").isEmpty()) return o(status, 4, "errmsg", "该手机号已注册");
        if (purpose == 2 && u == null) return o(status, 4, "errmsg", "用户不存在");
        long now = System.currentTimeMillis();
        if (purpose != 0 && now - codeTimes.getOrDefault(phone, 0L) < CODE_INTERVAL_MS) return o(status, 7, "errmsg", "发送过于频繁");
        int length = 4 + random.nextInt(3);
        String code = String.format("%0" + length + "d", random.nextInt((int) Math.pow(10, length)));
        codes.put(phone, code);
        codeTimes.put(phone, now);
        ShopServer.log(how + " to " + phone + ": 验证码 " + code);
        return o(status, 1, "errno", 1);
    }

    private JsonObject login(Map<String, String> p) {
        String phone = p.getOrDefault("mobilephone", "").trim(), code = p.getOrDefault("code", "").trim();
        if (phone.isEmpty() || code.isEmpty()) return o("errno", 1, "errmsg", "参数错误");
        JsonObject u = userByPhone(phone);
        boolean byCode = code.equals(codes.get(phone));
        boolean byPassword = u != null && !str(u, "password").isEmpty() && code.equals(str(u, "password"));
        if (!byCode && !byPassword) {
            return codes.containsKey(phone) || u == null ? o("errno", 3, "errmsg", "验证码错误") : o("errno", 4, "errmsg", "密码错误");
        }
        if (u == null) u = newUser(phone, 0);
        return o("errno", 0, "data", o("userId", id(u, "userId"), "mobilephone", phone, "name", str(u, "name")));
    }

    private JsonObject register(Map<String, String> p) {
        String phone = p.getOrDefault("mobilephone", "").trim(), password = p.getOrDefault("password", ""), code = p.getOrDefault("code", "").trim();
        if (phone.isEmpty() || password.isEmpty() || code.isEmpty()) return o("returnValue", 2);
        if (!code.equals(codes.get(phone))) return o("returnValue", 4);
        JsonObject u = userByPhone(phone);
        if (u != null && !str(u, "password").isEmpty()) return o("returnValue", 5);
        if (u == null) u = newUser(phone, 0);
        u.addProperty("password", password);
        codes.remove(phone);
        return o("returnValue", 1, "userId", id(u, "userId"));
    }

    private JsonObject findPassword(Map<String, String> p) {
        String phone = p.getOrDefault("mobilephone", "").trim(), password = p.getOrDefault("newPassword", ""), code = p.getOrDefault("code", "").trim();
        if (phone.isEmpty() || password.isEmpty() || code.isEmpty()) return o("returnValue", 2);
        JsonObject u = userByPhone(phone);
        if (u == null || !code.equals(codes.get(phone))) return o("returnValue", 4);
        u.addProperty("password", password);
        codes.remove(phone);
        return o("returnValue", 1);
    }

    private JsonObject userInfo(Map<String, String> p) {
        int userId = num(p, "userId", 0);
        if (userId == 0) return o("returnValue", 2);
        JsonObject u = users.get(userId);
        if (u == null) return o("returnValue", 4);
        // "Guess you like": recipes this user has not collected yet.
        JsonArray interest = new JsonArray();
        for (JsonObject r : recipes.values()) {
            if (interest.size() < 4 && !isCollected(userId, id(r, "id"))) {
                interest.add(o("imageUrl", img(str(r, "image")), "title", str(r, "title"), "recipeId", id(r, "id"), "type", id(r, "type")));
            }
        }
        int usable = 0;
        for (JsonObject hb : coupons.values()) if (id(hb, "userId") == userId && !hb.get("used").getAsBoolean() && !expired(hb)) usable++;
        return o("returnValue", 1, "userId", userId, "name", str(u, "name"), "headPicture", str(u, "headPicture"),
                "mobilephone", str(u, "mobilephone"), "hbNumber", usable, "couponNumber", usable, "interestContent", interest);
    }

    private JsonObject modifyUser(Map<String, String> p, String key) {
        String value = p.getOrDefault(key, "").trim();
        if (num(p, "userId", 0) == 0 || value.isEmpty()) return o("returnValue", 2);
        JsonObject u = users.get(num(p, "userId", 0));
        if (u == null) return o("returnValue", 4);
        u.addProperty(key, value);
        return o("returnValue", 1);
    }

    private JsonObject modifyPassword(Map<String, String> p) {
        String newPassword = p.getOrDefault("newPassword", "");
        if (num(p, "userId", 0) == 0 || newPassword.isEmpty()) return o("returnValue", 2);
        JsonObject u = users.get(num(p, "userId", 0));
        if (u == null) return o("returnValue", 5);
        if (!str(u, "password").equals(p.getOrDefault("oldPassword", ""))) return o("returnValue", 4);
        u.addProperty("password", newPassword);
        return o("returnValue", 1);
    }

    private JsonObject setPushToken(Map<String, String> p) {
        if (userByPhone(p.get("mobilephone")) == null || p.get("token") == null) return o("returnValue", 4, "errno", 4);
        return o("returnValue", 1, "errno", 0);
    }

    private JsonObject advice(Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) return o("returnValue", 2);
        if (!users.containsKey(num(p, "userId", 0))) return o("returnValue", 4);
        ShopServer.log("advice from user " + num(p, "userId", 0) + ": " + content);
        return o("returnValue", 1);
    }

    // ---------------------------------------------------------------- addresses

    private int defaultAddressId(int userId) {
        int first = 0;
        for (JsonObject a : addresses.values()) {
            if (id(a, "userId") != userId) continue;
            if (id(a, "isDefault") == 1) return id(a, "id");
            if (first == 0) first = id(a, "id");
        }
        return first;
    }

    private JsonObject saveAddress(int userId, int id, Map<String, String> p) {
        JsonObject a = id == 0 ? o("id", ++nextId, "userId", userId, "isDefault", defaultAddressId(userId) == 0 ? 1 : 0) : addresses.get(id);
        String[][] keys = {{"name", "name"}, {"mobilephone", "mobilePhone"}, {"province", "province"}, {"city", "city"}, {"area", "area"},
                {"street", "street"}, {"address", "address"}, {"houseNumber", "houseNumber"}, {"zipCode", "zipCode"}};
        for (String[] k : keys) {
            String v = p.get(k[0]);
            if (v != null || !a.has(k[1])) a.addProperty(k[1], v == null ? "" : v);
        }
        for (String k : new String[]{"lng", "lat"}) {
            try {
                if (p.get(k) != null || !a.has(k)) a.addProperty(k, p.get(k) == null ? 0 : Double.parseDouble(p.get(k)));
            } catch (NumberFormatException e) {
                a.addProperty(k, 0);
            }
        }
        JsonObject city = cities.get(str(a, "city"));
        a.addProperty("storeNo", city == null ? "" : str(city, "storeNo"));
        addresses.put(id(a, "id"), a);
        return a;
    }

    private JsonObject saveAddress(int userId, int id, JsonObject values) {
        Map<String, String> p = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : values.entrySet()) if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
        return saveAddress(userId, id, p);
    }

    private JsonObject addressList(Map<String, String> p) {
        int userId = num(p, "userId", 0);
        if (userId == 0) return o("returnValue", 1);
        if (!users.containsKey(userId)) return o("returnValue", 4);
        String storeNo = p.getOrDefault("storeNo", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : addresses.values()) {
            if (id(a, "userId") != userId) continue;
            JsonObject row = a.deepCopy();
            boolean ships = !str(a, "storeNo").isEmpty() && (storeNo.isEmpty() || storeNo.equals(str(a, "storeNo")));
            row.addProperty("canShipping", ships ? 1 : 0);
            if (id(a, "isDefault") == 1) list.add(0, row); else list.add(row);
        }
        return o("returnValue", 0, "data", o("addresses", list));
    }

    private JsonObject addAddress(Map<String, String> p) {
        int userId = num(p, "userId", 0), id = num(p, "id", 0);
        if (userId == 0 || p.getOrDefault("name", "").trim().isEmpty() || p.getOrDefault("mobilephone", "").trim().isEmpty()) return o("returnValue", 1);
        if (!users.containsKey(userId)) return o("returnValue", 3);
        if (id != 0 && (!addresses.containsKey(id) || id(addresses.get(id), "userId") != userId)) return o("returnValue", 4);
        JsonObject a = saveAddress(userId, id, p);
        return o("returnValue", 0, "data", o("receiveAddressId", id(a, "id")));
    }

    private JsonObject setDefaultAddress(Map<String, String> p) {
        int userId = num(p, "userId", 0);
        JsonObject a = addresses.get(num(p, "id", 0));
        if (userId == 0 || num(p, "id", 0) == 0) return o("returnValue", 2);
        if (!users.containsKey(userId)) return o("returnValue", 5);
        if (a == null || id(a, "userId") != userId) return o("returnValue", 4);
        for (JsonObject other : addresses.values()) if (id(other, "userId") == userId) other.addProperty("isDefault", 0);
        a.addProperty("isDefault", 1);
        return o("returnValue", 1);
    }

    private JsonObject deleteAddress(Map<String, String> p) {
        int userId = num(p, "userId", 0), id = num(p, "receiveAddressId", 0);
        if (userId == 0 || id == 0) return o("returnValue", 2);
        if (!users.containsKey(userId)) return o("returnValue", 5);
        JsonObject a = addresses.get(id);
        if (a == null || id(a, "userId") != userId) return o("returnValue", 4);
        addresses.remove(id);
        int next = defaultAddressId(userId);
        if (id(a, "isDefault") == 1 && next != 0) addresses.get(next).addProperty("isDefault", 1);
        return o("returnValue", 1);
    }

    // ---------------------------------------------------------------- helpers

    /** Rows of the asked page (pageIndex from 1, countPerPage or def); sets isLastPage on the result. */
    private static JsonArray page(List<JsonObject> rows, Map<String, String> p, int def, JsonObject result) {
        int index = Math.max(1, num(p, "pageIndex", 1)), count = num(p, "countPerPage", def);
        if (count <= 0) count = def;
        JsonArray out = new JsonArray();
        int from = (index - 1) * count;
        for (int i = from; i < Math.min(rows.size(), from + count); i++) out.add(rows.get(i));
        result.addProperty("isLastPage", from + count >= rows.size() ? 1 : 0);
        return out;
    }

    private String img(String name) {
        if (name == null || name.isEmpty()) return "";
        return name.startsWith("http") ? name : base + "/img/" + name + ".png";
    }

    private String url(String path) {
        return path.startsWith("http") ? path : base + path;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static int num(Map<String, String> p, String key, int def) {
        try {
            String v = p.get(key);
            return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<Integer> numbers(String text) {
        List<Integer> list = new ArrayList<>();
        if (text == null) return list;
        Matcher m = Pattern.compile("\\d+").matcher(text);
        while (m.find()) list.add(Integer.parseInt(m.group()));
        return list;
    }

    private static int id(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A JSON object from key, value pairs; values become JSON through Gson, null values are left out. */
    static JsonObject o(Object... keyValues) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v != null) j.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return j;
    }
}
