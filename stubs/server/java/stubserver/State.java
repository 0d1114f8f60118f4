// Stand-in for the app's work-order API server (WorkIpiService): the in-memory state and its rules.
// Seeded from stubs/server/seed.json; every record is kept as JSON in the shape the app parses
// (WorkOrderVo, User.UserBean, VehicleVo, station Vos), so answers are these records, filtered and
// changed by the requests. Tests read it through orders(), order(id), employees(), employee(id),
// vehicles().
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class State {

    // WorkOrderVo.DutyStatue codes
    static final int WAIT_HANDLE = 1, CANCEL = 2, IS_HANDLING = 3, HANDLED = 4;
    // User.UserBean.RoleId codes
    static final int GROUP_MEMBER = 1;
    // WorkOrderVo.OrderType codes
    static final int OTHER = 1, ROUTE = 2, FIX = 3, MAINTAIN = 4, CHARGE = 5, REFUEL = 6, MOVE_CAR = 7, RESCUE = 8, CLEAN = 9;

    /** A request the rules refuse; the router answers it with the error envelope. */
    static final class Refusal extends RuntimeException {
        final String errcode;

        Refusal(String errcode, String errmsg) {
            super(errmsg);
            this.errcode = errcode;
        }
    }

    private final JsonObject seed;
    private final List<JsonObject> employees, vehicles, orders;
    private final Map<String, Long> tokens = new HashMap<>();

    State(String seedPath) throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        employees = list("employees");
        vehicles = list("vehicles");
        orders = list("orders");
        for (JsonObject o : orders) if (num(o, "workOrderTypeId") == ROUTE) o.add("patrolItems", seed.get("patrolItems"));
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized JsonObject order(long id) {
        return find(orders, id);
    }

    public synchronized List<JsonObject> employees() {
        return new ArrayList<>(employees);
    }

    public synchronized JsonObject employee(long id) {
        return find(employees, id);
    }

    public synchronized List<JsonObject> vehicles() {
        return new ArrayList<>(vehicles);
    }

    // ---------------------------------------------------------------- users

    /** The employee a token was issued to. */
    JsonObject caller(String token) {
        Long id = token == null ? null : tokens.get(token);
        if (id == null) throw new Refusal("401", "登录已过期，请重新登录");
        return find(employees, id);
    }

    /** Ends the session of a token: later requests with it are refused as unknown. */
    void logout(String token) {
        caller(token);
        tokens.remove(token);
    }

    JsonObject login(String phone, String password) {
        JsonObject e = first(employees, "phone", phone);
        if (e == null) throw new Refusal("promptMessage", "该手机号未注册");
        if (!str(e, "password").equals(password)) throw new Refusal("promptMessage", "密码错误，请重新输入");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(e, "id"));
        return user(token, e);
    }

    /** The User shape: {token, user: UserBean}; the password never leaves the server. */
    JsonObject user(String token, JsonObject employee) {
        JsonObject bean = employee.deepCopy();
        bean.remove("password");
        JsonObject u = new JsonObject();
        u.addProperty("token", token);
        u.add("user", bean);
        return u;
    }

    JsonObject employeeOrRefuse(long id) {
        JsonObject e = find(employees, id);
        if (e == null) throw new Refusal("404", "员工不存在");
        return e;
    }

    void changePassword(JsonObject me, String phone, String original, String password, String confirm) {
        if (!str(me, "phone").equals(phone)) throw new Refusal("403", "只能修改本人的密码");
        if (!str(me, "password").equals(original)) throw new Refusal("promptMessage", "原密码错误");
        if (password == null || password.length() < 6) throw new Refusal("promptMessage", "新密码至少6位");
        if (!password.equals(confirm)) throw new Refusal("promptMessage", "两次输入的密码不一致");
        me.addProperty("password", password);
    }

    void changePhoto(JsonObject me, String phone, String headerUrl) {
        if (!str(me, "phone").equals(phone)) throw new Refusal("403", "只能修改本人的头像");
        me.addProperty("headerUrl", headerUrl);
    }

    /** Employees who may handle every one of the types (comma list), with their open-order count. */
    List<JsonObject> employeesFor(String name, long orgId, String types) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : employees) {
            if (!str(e, "name").contains(name) || (orgId != 0 && num(e, "orgId") != orgId)) continue;
            boolean all = true;
            for (String t : split(types)) all &= canHandle(e, Long.parseLong(t));
            if (!all) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"id", "name", "phone", "orgId", "orgName", "roleId"}) r.add(k, e.get(k));
            int open = 0;
            for (JsonObject o : orders) {
                if (num(o, "dutyId") == num(e, "id") && (duty(o) == WAIT_HANDLE || duty(o) == IS_HANDLING)) open++;
            }
            r.addProperty("workOrderCount", open);
            out.add(r);
        }
        return out;
    }

    // ---------------------------------------------------------------- order lists

    /**
     * List status as the app sends it (WorkOrderVo.OrderStatue ordinal): 0 waiting to be
     * dispatched, 1 dispatched and waiting, 2 being handled, 3 closed (finished or cancelled),
     * 4 or absent all.
     */
    static boolean inListStatus(JsonObject o, String appStatus) {
        int duty = duty(o);
        switch (appStatus == null ? "4" : appStatus) {
            case "0": return num(o, "distributeStatus") == 0 && duty == WAIT_HANDLE;
            case "1": return num(o, "distributeStatus") == 1 && duty == WAIT_HANDLE;
            case "2": return duty == IS_HANDLING;
            case "3": return closed(o);
            default: return true;
        }
    }

    static boolean closed(JsonObject o) {
        return duty(o) == CANCEL || duty(o) >= HANDLED;
    }

    /** A group member sees his own orders and the undispatched ones he may take; leaders see all. */
    boolean visible(JsonObject me, JsonObject o) {
        if (num(me, "roleId") != GROUP_MEMBER) return true;
        return num(o, "dutyId") == num(me, "id")
                || (num(o, "distributeStatus") == 0 && duty(o) == WAIT_HANDLE && canHandle(me, num(o, "workOrderTypeId")));
    }

    /** Visible orders matching the carplate (part) and type (comma list) filters, newest first. */
    List<JsonObject> search(JsonObject me, String carplate, String types, String dateField) {
        List<String> typeList = split(types);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (!visible(me, o)) continue;
            if (carplate != null && !str(o, "carplate").contains(carplate)) continue;
            if (!typeList.isEmpty() && !typeList.contains(String.valueOf(num(o, "workOrderTypeId")))) continue;
            out.add(o);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> time(str(o, dateField))).reversed());
        return out;
    }

    /** Home list: a member's orders in hand; for leaders and dispatchers the ones to dispatch. */
    public List<JsonObject> homeOrders(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : search(me, null, null, "createDate")) {
            boolean mine = num(me, "roleId") == GROUP_MEMBER
                    ? num(o, "dutyId") == num(me, "id") && duty(o) == IS_HANDLING
                    : inListStatus(o, "0");
            if (mine) out.add(o);
        }
        return out;
    }

    /** An order as the detail screen asks for it: by id, or else the open order of a carplate. */
    JsonObject orderFor(String id, String carplate) {
        if (id != null) return orderOrRefuse(Long.parseLong(id));
        JsonObject best = null;
        for (JsonObject o : orders) {
            if (!str(o, "carplate").equals(carplate) || closed(o)) continue;
            if (best == null || duty(o) == IS_HANDLING) best = o;
        }
        if (best == null) throw new Refusal("404", "该车辆没有进行中的工单");
        return best;
    }

    /** The order's vehicle as the map gives it (mapVehicle), with its last work-order times. */
    JsonObject vehicleOfOrder(long orderId) {
        String carplate = str(orderOrRefuse(orderId), "carplate");
        JsonObject v = first(vehicles, "carplate", carplate);
        if (v == null) throw new Refusal("404", "未找到车辆信息");
        v = mapVehicle(v);
        long lastWork = 0, lastPatrol = 0;
        for (JsonObject o : orders) {
            if (!str(o, "carplate").equals(carplate) || duty(o) < HANDLED) continue;
            lastWork = Math.max(lastWork, time(str(o, "endTime")));
            if (num(o, "workOrderTypeId") == ROUTE) lastPatrol = Math.max(lastPatrol, time(str(o, "endTime")));
        }
        if (lastWork > 0) v.addProperty("lastWorkOrderTime", format(new Date(lastWork)));
        if (lastPatrol > 0) v.addProperty("lastPatrolTime", format(new Date(lastPatrol)));
        // The detail screens read the same times, in millis, from vehicleWorkOrderStatus.
        JsonObject status = new JsonObject();
        status.addProperty("lastWorkOrderTime", lastWork);
        status.addProperty("lastPatrolTime", lastPatrol);
        v.add("vehicleWorkOrderStatus", status);
        return v;
    }

    // ---------------------------------------------------------------- order actions

    /** 接单: someone takes an undispatched order for himself. */
    void receive(JsonObject me, long id) {
        JsonObject o = orderOrRefuse(id);
        if (!inListStatus(o, "0")) throw new Refusal("409", "该工单已被派发或已关闭，无法接单");
        if (!canHandle(me, num(o, "workOrderTypeId"))) throw new Refusal("403", "您不能处理该类型的工单");
        assign(o, me, me);
    }

    /** 派单: a group leader or dispatcher hands orders to an employee. */
    void distribute(JsonObject me, List<Long> ids, long dutyId) {
        if (num(me, "roleId") == GROUP_MEMBER) throw new Refusal("403", "您没有派单权限");
        JsonObject duty = find(employees, dutyId);
        if (duty == null) throw new Refusal("404", "责任人不存在");
        if (ids == null || ids.isEmpty()) throw new Refusal("400", "请选择要派发的工单");
        List<JsonObject> list = new ArrayList<>();
        for (long id : ids) {
            JsonObject o = orderOrRefuse(id);
            if (duty(o) != WAIT_HANDLE) throw new Refusal("409", "工单" + str(o, "no") + "已开始或已关闭，不能派发");
            if (!canHandle(duty, num(o, "workOrderTypeId"))) throw new Refusal("403", str(duty, "name") + "不能处理工单" + str(o, "no") + "的类型");
            list.add(o);
        }
        for (JsonObject o : list) assign(o, duty, me);
    }

    /** 开始执行: the responsible employee starts a dispatched order. */
    void start(JsonObject me, long id) {
        JsonObject o = ownOrder(me, id);
        if (duty(o) != WAIT_HANDLE || num(o, "distributeStatus") != 1) throw new Refusal("409", "工单不是待处理状态，无法开始");
        o.addProperty("dutyStatus", IS_HANDLING);
        o.addProperty("startTime", format(new Date()));
    }

    /** 退回: the responsible employee gives a not yet started order back for dispatching. */
    void giveBack(JsonObject me, long id, String reason) {
        JsonObject o = ownOrder(me, id);
        if (duty(o) != WAIT_HANDLE) throw new Refusal("409", "工单已开始或已关闭，不能退回");
        if (reason == null || reason.trim().isEmpty()) throw new Refusal("400", "请填写退回原因");
        o.addProperty("distributeStatus", 0);
        o.addProperty("dutyId", 0);
        for (String k : new String[]{"dutyName", "dutyPhone", "distributeId", "distributeName", "distributeTime"}) o.remove(k);
        o.addProperty("returnReason", reason);
    }

    /** 取消: permission "5"; a group member may cancel only orders he created. */
    void cancel(JsonObject me, long id, String reason) {
        JsonObject o = orderOrRefuse(id);
        boolean allowed = permissions(me).contains("5")
                && (num(me, "roleId") != GROUP_MEMBER || num(o, "createId") == num(me, "id"));
        if (!allowed) throw new Refusal("403", "您没有取消该工单的权限");
        if (duty(o) != WAIT_HANDLE) throw new Refusal("409", "工单已开始或已关闭，不能取消");
        if (reason == null || reason.trim().isEmpty()) throw new Refusal("400", "请填写取消原因");
        o.addProperty("dutyStatus", CANCEL);
        o.addProperty("cancelReason", reason);
        o.addProperty("endTime", format(new Date()));
    }

    /**
     * 完成 (finishFlag 0) or abnormal end (1, 2): closes an order in hand with code 4 + finishFlag.
     * A normal finish needs the order's form filled in first, except for charging orders.
     */
    void finish(JsonObject me, long id, int finishFlag, String pics, String rmk) {
        JsonObject o = ownOrder(me, id);
        if (duty(o) != IS_HANDLING) throw new Refusal("409", "工单不在处理中，无法结束");
        if (finishFlag < 0 || finishFlag > 2) throw new Refusal("400", "结束类型不正确");
        if (finishFlag == 0 && num(o, "workOrderTypeId") != CHARGE && num(o, "isMessageFinish") != 1) {
            throw new Refusal("409", "请先完善工单信息");
        }
        o.addProperty("dutyStatus", HANDLED + finishFlag);
        o.addProperty("endTime", format(new Date()));
        if (pics != null) o.addProperty("pics", pics);
        if (rmk != null) o.addProperty("rmk", rmk);
    }

    /**
     * A type's handling form: copies the request's fields onto the order (renamed where the order
     * names them differently) and marks the form complete when its last step is sent
     * (lastStep 0: the form has a single step).
     */
    void updateForm(JsonObject me, JsonObject body, int type, int lastStep, String... fields) {
        JsonObject o = ownOrder(me, num(body, "workOrderId"));
        if (num(o, "workOrderTypeId") != type) throw new Refusal("400", "工单类型不符");
        if (duty(o) != IS_HANDLING) throw new Refusal("409", "工单不在处理中，无法提交");
        for (String field : fields) {
            String[] names = field.split(">");
            JsonElement value = body.get(names[0]);
            if (value != null && !value.isJsonNull()) o.add(names[names.length - 1], value);
        }
        if (lastStep == 0 || num(body, "step") == lastStep) o.addProperty("isMessageFinish", 1);
    }

    /** The charging state the app keeps on a charging order (null before charging). */
    JsonElement chargeStatus(long orderId) {
        return orderOrRefuse(orderId).get("chargeStatus");
    }

    // ---------------------------------------------------------------- stations

    /** Seed records of one kind whose field contains the text, within km of a point when given. */
    List<JsonObject> places(String kind, String field, String text, double lat, double lng, double km) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list(kind)) {
            if (text != null && !str(s, field).contains(text)) continue;
            if (km > 0) {
                double d = meters(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
                if (d > km * 1000) continue;
                s.addProperty("distance", d);
            }
            out.add(s);
        }
        if (km > 0) out.sort(Comparator.comparingDouble((JsonObject s) -> s.get("distance").getAsDouble()));
        return out;
    }

    /**
     * Charging stations (queryStationInfo): within scope km of the station point, by address or
     * name text, area, operator, base type, free piles (isUse "1") and pile kind (equipmentType
     * "1" fast, "2" slow); sortType 1 nearest to the user first, otherwise most free piles first.
     */
    List<JsonObject> electricStations(JsonObject req) {
        double lat = req.get("stationLat").getAsDouble(), lng = req.get("stationLng").getAsDouble();
        double userLat = req.get("userLat").getAsDouble(), userLng = req.get("userLng").getAsDouble();
        String text = str(req, "address"), area = str(req, "areaCode"), kind = str(req, "equipmentType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list("electricStations")) {
            double sLat = s.get("stationLat").getAsDouble(), sLng = s.get("stationLng").getAsDouble();
            if (num(req, "scope") > 0 && meters(lat, lng, sLat, sLng) > num(req, "scope") * 1000) continue;
            if (!str(s, "address").contains(text) && !str(s, "stationName").contains(text)) continue;
            if (!area.isEmpty() && !str(s, "areaCode").equals(area)) continue;
            if (num(req, "operator") > 0 && num(s, "operatorId") != num(req, "operator")) continue;
            if (num(req, "stationBase") > 0 && num(s, "stationBase") != num(req, "stationBase")) continue;
            if ("1".equals(str(req, "isUse")) && num(s, "equipmentUse") >= num(s, "equipmentNum")) continue;
            if (("1".equals(kind) && num(s, "fastNum") == 0) || ("2".equals(kind) && num(s, "slowNum") == 0)) continue;
            s.addProperty("distance", meters(userLat, userLng, sLat, sLng));
            out.add(s);
        }
        out.sort(num(req, "sortType") == 1
                ? Comparator.comparingDouble((JsonObject s) -> s.get("distance").getAsDouble())
                : Comparator.comparingLong((JsonObject s) -> num(s, "equipmentUse") - num(s, "equipmentNum")));
        return out;
    }

    JsonArray operators() {
        return seed.getAsJsonArray("operators").deepCopy();
    }

    String serviceTel() {
        return str(seed, "serviceTel");
    }

    // ---------------------------------------------------------------- helpers

    private void assign(JsonObject o, JsonObject duty, JsonObject by) {
        o.addProperty("distributeStatus", 1);
        o.addProperty("dutyId", num(duty, "id"));
        o.addProperty("dutyName", str(duty, "name"));
        o.addProperty("dutyPhone", str(duty, "phone"));
        o.addProperty("distributeId", num(by, "id"));
        o.addProperty("distributeName", str(by, "name"));
        o.addProperty("distributeTime", format(new Date()));
    }

    private JsonObject ownOrder(JsonObject me, long id) {
        JsonObject o = orderOrRefuse(id);
        if (num(o, "dutyId") != num(me, "id")) throw new Refusal("403", "只有工单负责人可以处理该工单");
        return o;
    }

    private JsonObject orderOrRefuse(long id) {
        JsonObject o = find(orders, id);
        if (o == null) throw new Refusal("404", "工单不存在");
        return o;
    }

    private static boolean canHandle(JsonObject employee, long type) {
        return split(str(employee, "workTypeId")).contains(String.valueOf(type));
    }

    private static List<String> permissions(JsonObject employee) {
        List<String> out = new ArrayList<>();
        for (JsonElement p : employee.getAsJsonArray("permissionDetials")) out.add(p.getAsString());
        return out;
    }

    private static int duty(JsonObject o) {
        return (int) num(o, "dutyStatus");
    }

    private List<JsonObject> list(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(kind)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private static JsonObject find(List<JsonObject> records, long id) {
        for (JsonObject r : records) if (num(r, "id") == id) return r;
        return null;
    }

    private static JsonObject first(List<JsonObject> records, String field, String value) {
        for (JsonObject r : records) if (str(r, field).equals(value)) return r;
        return null;
    }

    static long num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> split(String commaList) {
        List<String> out = new ArrayList<>();
        if (commaList != null) for (String s : commaList.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** ISO 8601, which the app's default Gson reads into java.util.Date. */
    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(date);
    }

    /** For the times the app reads into a String: as it shows the seed's times. */
    static String plain(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** Millis of a time as the seed, this server or the app's date filters write it; 0 if none. */
    static long time(String text) {
        if (text == null || text.isEmpty()) return 0;
        if (text.matches("\\d{10,}")) return Long.parseLong(text);
        for (String pattern : Arrays.asList("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw new Refusal("400", "时间格式不正确: " + text);
    }

    // ---- lists

    // ---- detail

    // ---- handling

    private final Map<String, JsonObject> cosKeys = new HashMap<>();
    private final Map<String, byte[]> cosObjects = new HashMap<>();

    /** Temporary COS credentials (QloudCredentialResponse) for a logged-in employee, valid 30 minutes. */
    JsonObject cosCredential(JsonObject me) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject keys = new JsonObject();
        keys.addProperty("tmpSecretId", "AKID" + UUID.randomUUID().toString().replace("-", ""));
        keys.addProperty("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
        keys.addProperty("sessionToken", UUID.randomUUID().toString().replace("-", ""));
        JsonObject c = new JsonObject();
        c.add("credentials", keys);
        c.addProperty("startTime", now);
        c.addProperty("expiredTime", now + 1800);
        cosKeys.put(str(keys, "tmpSecretId"), c);
        return c;
    }

    /**
     * PUT Object: the Authorization header must carry a key issued by cosCredential, its key time,
     * session token and COS's HMAC-SHA1 signature of "put\n<path>\n\n\n" (path: /cos/bucket/key).
     */
    void cosPut(String path, byte[] content, String authorization, String sessionToken) {
        Map<String, String> auth = new HashMap<>();
        if (authorization != null) {
            for (String pair : authorization.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) auth.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        JsonObject c = cosKeys.get(auth.get("q-ak"));
        if (c == null) throw new Refusal("InvalidAccessKeyId", "The access key Id format you provided is invalid.");
        JsonObject keys = c.getAsJsonObject("credentials");
        if (!str(keys, "sessionToken").equals(sessionToken)) throw new Refusal("InvalidToken", "The provided token is invalid.");
        String keyTime = num(c, "startTime") + ";" + num(c, "expiredTime");
        if (System.currentTimeMillis() / 1000 >= num(c, "expiredTime")) throw new Refusal("RequestIsExpired", "Request has expired");
        String signKey = hmacSha1(str(keys, "tmpSecretKey"), keyTime);
        String expected = hmacSha1(signKey, "sha1\n" + keyTime + "\n" + sha1("put\n" + path + "\n\n\n") + "\n");
        if (!keyTime.equals(auth.get("q-key-time")) || !expected.equals(auth.get("q-signature"))) {
            throw new Refusal("SignatureDoesNotMatch", "The calculated signature does not match the provided one.");
        }
        cosObjects.put(path, content);
    }

    /** GET Object. */
    byte[] cosObject(String path) {
        byte[] content = cosObjects.get(path);
        if (content == null) throw new Refusal("NoSuchKey", "The specified key does not exist.");
        return content;
    }

    /** The stored file of an object URL the COS stand-in answered, or null. */
    public synchronized byte[] cosFile(String url) {
        return url.contains("/cos/") ? cosObjects.get(url.substring(url.indexOf("/cos/"))) : null;
    }

    private static String hmacSha1(String key, String data) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1(String data) {
        try {
            return hex(java.security.MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) out.append(String.format("%02x", b));
        return out.toString();
    }

    // ---- create

    /** Rescue types (saveDetails: id, saveItem) or other-order contents (otherContentDetails: id, content). */
    public synchronized List<JsonObject> details(String kind) {
        return list(kind);
    }

    /**
     * 新建工单 (permission "1"): a known car, a type with its second-level choice (move reason,
     * rescue type or content), a level 0-2; with a responsible employee who can handle the type
     * (a group member only himself) the order is dispatched to him at once. A patrol order gets the
     * seed's patrol items, the one list every patrol order starts with. Answers the order's no.
     */
    String create(JsonObject me, JsonObject b) {
        if (!permissions(me).contains("1")) throw new Refusal("403", "您没有新建工单的权限");
        String carplate = str(b, "carplate");
        if (first(vehicles, "carplate", carplate) == null) throw new Refusal("404", "未找到车辆信息");
        long type = num(b, "workOrderTypeId"), level = num(b, "level");
        if (type < OTHER || type > CLEAN) throw new Refusal("400", "请选择工单类型");
        if (level < 0 || level > 2) throw new Refusal("400", "紧急程度不正确");
        boolean reasonOk = type == MOVE_CAR ? num(b, "moveType") > 0 && !str(b, "moveItem").isEmpty()
                : type == RESCUE ? find(list("saveDetails"), num(b, "saveType")) != null
                : type != OTHER || find(list("otherContentDetails"), num(b, "contentId")) != null;
        if (!reasonOk) throw new Refusal("400", "请选择工单类型原因");
        JsonObject duty = null;
        if (num(b, "dutyId") != 0) {
            duty = find(employees, num(b, "dutyId"));
            if (duty == null) throw new Refusal("404", "责任人不存在");
            if (num(me, "roleId") == GROUP_MEMBER && num(duty, "id") != num(me, "id")) throw new Refusal("403", "组员只能指派给自己");
            if (!canHandle(duty, type)) throw new Refusal("403", str(duty, "name") + "不能处理该类型的工单");
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd").format(now);
        long id = 0, seq = 1;
        for (JsonObject o : orders) {
            id = Math.max(id, num(o, "id"));
            if (str(o, "no").startsWith("WO" + day)) seq++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id + 1);
        o.addProperty("no", String.format("WO%s%03d", day, seq));
        o.addProperty("workOrderTypeId", type);
        o.addProperty("dutyStatus", WAIT_HANDLE);
        o.addProperty("distributeStatus", 0);
        o.addProperty("level", level);
        o.addProperty("carplate", carplate);
        o.addProperty("source", 2);
        o.addProperty("createDate", format(now));
        o.addProperty("createId", num(me, "id"));
        o.addProperty("createBy", str(me, "name"));
        for (String k : new String[]{"rmk", "moveType", "moveItem", "saveType", "saveItem", "contentId", "content"}) {
            if (b.has(k) && !b.get(k).isJsonNull() && !str(b, k).isEmpty()) o.add(k, b.get(k));
        }
        o.addProperty("isMessageFinish", 0);
        o.addProperty("isCost", 0);
        if (type == ROUTE) o.add("patrolItems", seed.get("patrolItems"));
        if (duty != null) assign(o, duty, me);
        orders.add(o);
        return str(o, "no");
    }

    // ---- maps

    /** Each employee's saved vehicle-map filters, newest first. */
    private final Map<Long, List<JsonObject>> vehicleSearches = new HashMap<>();

    /**
     * The vehicle map (searchVehicleList): network stations and vehicles within radius km of the
     * point. The filters sent narrow the vehicles: use and online status (code lists), remaining
     * mileage at most surplusMileMax, days without a finished cleaning (noneClean) or without a
     * new order (noneWorkOrder), and with (workOrderStatus 1) or without (0) open orders; with
     * open orders, one of them must match the type, state, dispatch state and level lists sent.
     * Vehicles parked at a station are listed under it; workOrderFlag adds the order figures. A
     * request with conditionSaveFlag becomes the caller's newest saved search.
     */
    JsonObject mapVehicles(JsonObject me, JsonObject req) {
        if (!has(req, "latitude") || !has(req, "longitude") || !has(req, "radius")) throw new Refusal("400", "缺少位置或范围");
        double lat = req.get("latitude").getAsDouble(), lng = req.get("longitude").getAsDouble();
        double range = req.get("radius").getAsDouble() * 1000;
        boolean figures = req.has("workOrderFlag") && req.get("workOrderFlag").getAsBoolean();
        List<JsonObject> loose = new ArrayList<>();
        for (JsonObject v : vehicles) {
            if (meters(lat, lng, v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble()) <= range && mapFilters(v, req)) {
                loose.add(figures ? mapVehicle(v) : v.deepCopy());
            }
        }
        JsonArray stations = new JsonArray();
        for (JsonObject s : list("stations")) {
            if (meters(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble()) > range) continue;
            JsonArray parked = new JsonArray();
            long open = 0;
            for (JsonObject v : new ArrayList<>(loose)) {
                if (!s.getAsJsonArray("vehicleIds").contains(v.get("id"))) continue;
                parked.add(v);
                loose.remove(v);
                open += num(v, "notDoneTotal");
            }
            s.remove("vehicleIds");
            s.add("vehicles", parked);
            s.addProperty("totalVehicle", parked.size());
            s.addProperty("totalWorkOrder", open);
            stations.add(s);
        }
        if (req.has("conditionSaveFlag") && req.get("conditionSaveFlag").getAsBoolean()) {
            JsonObject saved = new JsonObject();
            for (String field : new String[]{"radius", "statusUse>status", "vehicleResourceStatus>onlineStatus", "latitude",
                    "longitude", "noneClean", "noneWorkOrder", "surplusMileMax", "workOrderStatus", "workOrderType",
                    "workOrderDutyStatus", "workOrderLevel", "workOrderSendStatus"}) {
                String[] names = field.split(">");
                if (has(req, names[0])) saved.add(names[names.length - 1], req.get(names[0]));
            }
            vehicleSearches.computeIfAbsent(num(me, "id"), k -> new ArrayList<>()).add(0, saved);
        }
        JsonObject out = new JsonObject();
        out.add("locationList", stations);
        JsonArray list = new JsonArray();
        for (JsonObject v : loose) list.add(v);
        out.add("vehicleList", list);
        return out;
    }

    private boolean mapFilters(JsonObject v, JsonObject req) {
        if (!split(str(req, "statusUse")).isEmpty() && !split(str(req, "statusUse")).contains(str(v, "statusUse"))) return false;
        if (!split(str(req, "vehicleResourceStatus")).isEmpty()
                && !split(str(req, "vehicleResourceStatus")).contains(str(v, "vehicleResourceStatus"))) return false;
        if (has(req, "surplusMileMax") && v.get("surplusMileage").getAsDouble() > num(req, "surplusMileMax")) return false;
        long now = System.currentTimeMillis(), day = 24L * 3600 * 1000;
        boolean open = false, matching = false;
        for (JsonObject o : orders) {
            if (!str(o, "carplate").equals(str(v, "carplate"))) continue;
            if (has(req, "noneClean") && num(o, "workOrderTypeId") == CLEAN && duty(o) >= HANDLED
                    && time(str(o, "endTime")) > now - num(req, "noneClean") * day) return false;
            if (has(req, "noneWorkOrder") && time(str(o, "createDate")) > now - num(req, "noneWorkOrder") * day) return false;
            if (closed(o)) continue;
            open = true;
            matching |= listed(req, "workOrderType", o, "workOrderTypeId") && listed(req, "workOrderDutyStatus", o, "dutyStatus")
                    && listed(req, "workOrderSendStatus", o, "distributeStatus") && listed(req, "workOrderLevel", o, "level");
        }
        if (!has(req, "workOrderStatus")) return true;
        return num(req, "workOrderStatus") == 1 ? matching : !open;
    }

    private static boolean listed(JsonObject req, String list, JsonObject o, String field) {
        return split(str(req, list)).isEmpty() || split(str(req, list)).contains(String.valueOf(num(o, field)));
    }

    private static boolean has(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull();
    }

    /** A vehicle with its open-order figures and power type (electric when it reports a charge level). */
    private JsonObject mapVehicle(JsonObject record) {
        JsonObject v = record.deepCopy();
        if (!v.has("dynamicModel")) v.addProperty("dynamicModel", v.has("electric") ? "1" : "0");
        int open = 0;
        for (JsonObject o : orders) {
            if (!str(o, "carplate").equals(str(v, "carplate")) || closed(o)) continue;
            open++;
            if (duty(o) == IS_HANDLING) {
                v.addProperty("doingWorkOrder", String.valueOf(num(o, "id")));
                v.addProperty("workOrderType", num(o, "workOrderTypeId"));
            }
        }
        v.addProperty("notDoneTotal", open);
        return v;
    }

    List<JsonObject> vehicleSearches(JsonObject me) {
        return new ArrayList<>(vehicleSearches.getOrDefault(num(me, "id"), new ArrayList<>()));
    }

    JsonObject vehicleByVin(String vin) {
        JsonObject v = first(vehicles, "vin", vin);
        if (v == null) throw new Refusal("404", "未找到车辆信息");
        return mapVehicle(v);
    }

    /** The vehicles parked at a network station (queryStationVehicle). */
    List<JsonObject> stationVehicles(String no) {
        JsonObject station = first(list("stations"), "no", no);
        if (station == null) throw new Refusal("404", "网点不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : vehicles) if (station.getAsJsonArray("vehicleIds").contains(v.get("id"))) out.add(mapVehicle(v));
        return out;
    }

    /** Network stations whose name or address contains the text, as StationNearly (position {lat,lng}). */
    List<JsonObject> networkStations(String text) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list("stations")) {
            if (text != null && !str(s, "name").contains(text) && !str(s, "address").contains(text)) continue;
            JsonObject n = new JsonObject();
            for (String k : new String[]{"no", "name", "address"}) n.add(k, s.get(k));
            JsonObject position = new JsonObject();
            position.add("lat", s.get("latitude"));
            position.add("lng", s.get("longitude"));
            n.add("position", position);
            out.add(n);
        }
        return out;
    }

    /** Vehicles whose plate contains the text (letters in either case), as SearchCarResponse. */
    List<JsonObject> vehiclesByPlate(String text) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : vehicles) {
            if (!str(v, "carplate").toUpperCase().contains(text.trim().toUpperCase())) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"carplate", "vin", "latitude", "longitude"}) r.add(k, v.get(k));
            out.add(r);
        }
        return out;
    }

    /** The electronic fences (points): operating area, province border and no-go zones. */
    JsonObject fences() {
        return seed.getAsJsonObject("fences").deepCopy();
    }

    // ---- vehicles and charging

    /** Battery size (kWh) the charging figures assume for every electric vehicle. */
    static final double BATTERY_KWH = 50;

    private List<JsonObject> offlineRecords, hitchDetails, chargeSessions;

    public synchronized List<JsonObject> offlineRecords() {
        return new ArrayList<>(offlineRecords == null ? offlineRecords = list("offlineRecords") : offlineRecords);
    }

    public synchronized List<JsonObject> hitchDetails() {
        return new ArrayList<>(hitchDetails == null ? hitchDetails = list("hitchDetails") : hitchDetails);
    }

    /** The charging session of a work order, with its figures as of now; null before charging. */
    public synchronized JsonObject chargeSession(long orderId) {
        JsonObject s = session(orderId);
        return s == null ? null : chargeFigures(s);
    }

    JsonObject vehicleOrRefuse(String field, String value) {
        JsonObject v = first(vehicles, field, value);
        if (v == null) throw new Refusal("404", "未找到车辆信息");
        return v;
    }

    /** Vehicles whose plate contains the text, as SearchCarResponse. */
    List<JsonObject> vehiclesLike(String plate) {
        if (plate == null || plate.trim().isEmpty()) throw new Refusal("400", "请输入车牌号");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : vehicles) {
            if (!str(v, "carplate").contains(plate.trim())) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"carplate", "vin", "latitude", "longitude"}) r.add(k, v.get(k));
            out.add(r);
        }
        return out;
    }

    /** The reasons this employee gave before for taking vehicles offline, newest first. */
    List<JsonObject> offlineReasons(String userId, String carplate) {
        vehicleOrRefuse("carplate", carplate);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : offlineRecords()) if (str(r, "userId").equals(userId)) out.add(0, r);
        return out;
    }

    /** vehicleOffline (status 0): an online vehicle goes offline, with the reason and pictures recorded. */
    void takeOffline(JsonObject me, String userId, String carplate, String status, String reason, String pictures) {
        if (!str(me, "aid").equals(userId)) throw new Refusal("403", "只能以本人身份操作车辆");
        JsonObject v = vehicleOrRefuse("carplate", carplate);
        if (!"0".equals(status)) throw new Refusal("400", "状态不正确");
        if (reason == null || reason.trim().isEmpty()) throw new Refusal("400", "请填写车辆下线原因");
        if (num(v, "vehicleResourceStatus") != 1) throw new Refusal("409", "车辆不在上线状态，无法下线");
        v.addProperty("vehicleResourceStatus", 0);
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("carplate", carplate);
        r.addProperty("status", 0);
        r.addProperty("reason", reason);
        r.addProperty("picture", pictures == null ? "" : pictures);
        r.addProperty("time", format(new Date()));
        offlineRecords();
        offlineRecords.add(r);
    }

    /** Outlets (网点) with their distance to the given place, nearest first. */
    List<JsonObject> outletsNear(double lat, double lng) {
        List<JsonObject> out = list("outlets");
        for (JsonObject s : out) {
            JsonObject p = s.getAsJsonObject("position");
            s.addProperty("distance", meters(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble()));
        }
        out.sort(Comparator.comparingDouble((JsonObject s) -> s.get("distance").getAsDouble()));
        return out;
    }

    /**
     * vehicleOnline: an offline vehicle goes online at an outlet (placed there); the work order it
     * came from, when named, records the outlet as its online store.
     */
    void bringOnline(JsonObject me, String aid, String orderNo, String carplate, String dot, String dotNo) {
        if (!str(me, "aid").equals(aid)) throw new Refusal("403", "只能以本人身份操作车辆");
        JsonObject v = vehicleOrRefuse("carplate", carplate);
        if (num(v, "vehicleResourceStatus") == 1) throw new Refusal("409", "车辆已是上线状态");
        JsonObject outlet = dotNo == null ? null : first(list("outlets"), "no", dotNo);
        if (outlet == null || !str(outlet, "name").equals(dot)) throw new Refusal("400", "请选择上线网点");
        JsonObject order = orderNo == null || orderNo.isEmpty() ? null : first(orders, "no", orderNo);
        if (orderNo != null && !orderNo.isEmpty() && (order == null || !str(order, "carplate").equals(carplate))) {
            throw new Refusal("404", "工单不存在");
        }
        v.addProperty("vehicleResourceStatus", 1);
        v.addProperty("latitude", outlet.getAsJsonObject("position").get("lat").getAsDouble());
        v.addProperty("longitude", outlet.getAsJsonObject("position").get("lng").getAsDouble());
        if (order != null) order.addProperty("onlineStore", dot);
    }

    /** searchVehicleHitchDetailList: a vehicle's fault records, of one position when a type is given. */
    List<JsonObject> hitches(String carplate, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : hitchDetails()) {
            if (!str(h, "carplate").equals(carplate)) continue;
            if (type != null && !type.isEmpty() && !str(h, "hitchPosition").equals(type)) continue;
            out.add(h);
        }
        return out;
    }

    /**
     * submitVehicleHitchDetail: the screen sends the vehicle's whole fault list (the ones it loaded
     * plus the edits), so it replaces the vehicle's records; each needs a description and a picture.
     */
    void submitHitches(JsonObject me, String sourceOrderId, String carplate, JsonArray faults) {
        vehicleOrRefuse("carplate", carplate);
        JsonObject order = first(orders, "no", sourceOrderId);
        if (order == null || !str(order, "carplate").equals(carplate)) throw new Refusal("404", "工单不存在");
        if (num(order, "dutyId") != num(me, "id")) throw new Refusal("403", "只有工单负责人可以上报故障");
        if (faults == null || faults.size() == 0) throw new Refusal("400", "请添加故障项信息");
        List<JsonObject> added = new ArrayList<>();
        long id = 0;
        for (JsonObject h : hitchDetails()) id = Math.max(id, num(h, "id"));
        for (JsonElement e : faults) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            if (str(f, "hitchDescription").isEmpty() || str(f, "hitchPic").isEmpty()) {
                throw new Refusal("400", "请填写故障描述并上传故障图片");
            }
            f.addProperty("id", ++id);
            f.addProperty("carplate", carplate);
            f.addProperty("sourceOrderId", sourceOrderId);
            added.add(f);
        }
        hitchDetails.removeIf(h -> str(h, "carplate").equals(carplate));
        hitchDetails.addAll(added);
    }

    JsonArray interiorItems() {
        return seed.getAsJsonArray("interiorItems").deepCopy();
    }

    // -- charging: a charger (seed "chargers") is named by the QR code hlht://<equipmentId>.<operatorId>/

    private JsonObject charger(String operatorId, String equipmentId) {
        for (JsonObject c : list("chargers")) {
            if (str(c, "equipmentId").equals(equipmentId) && str(c, "operatorId").equals(operatorId)) return c;
        }
        return null;
    }

    private JsonObject chargerOfQr(String qrCode) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("hlht://([^./]+)\\.([^./]+)/?").matcher(qrCode == null ? "" : qrCode);
        return m.matches() ? charger(m.group(2), m.group(1)) : null;
    }

    /** checkConnectorInfo: the charger of a QR code, or of an operator's equipment id; checkStatus "1" if none. */
    JsonObject checkConnector(JsonObject req) {
        JsonObject c = req.has("qrCode") ? chargerOfQr(str(req, "qrCode")) : charger(str(req, "operatorId"), str(req, "equipmentId"));
        JsonObject data = new JsonObject();
        data.addProperty("checkStatus", c == null ? "1" : "0");
        if (c != null) {
            data.addProperty("operatorId", str(c, "operatorId"));
            JsonArray ids = new JsonArray();
            ids.add(str(c, "equipmentId"));
            data.add("equipmentIds", ids);
        }
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    /** queryEquipmentById: the charger with its station's park fee and whether it is in use now. */
    JsonObject equipment(JsonObject req) {
        JsonObject c = charger(str(req, "operatorId"), str(req, "equipmentId"));
        if (c == null || (req.has("qrCode") && chargerOfQr(str(req, "qrCode")) == null)) throw new Refusal("404", "设备不存在");
        JsonObject station = first(list("electricStations"), "stationId", str(c, "stationId"));
        c.addProperty("parkFee", str(station, "parkFee"));
        c.addProperty("equipmentStatus", busy(str(c, "equipmentId")) == null ? "空闲" : "充电中");
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", "查询成功");
        r.add("data", c);
        return r;
    }

    private List<JsonObject> sessions() {
        return chargeSessions == null ? chargeSessions = new ArrayList<>() : chargeSessions;
    }

    private JsonObject session(long orderId) {
        for (JsonObject s : sessions()) if (num(s, "workOrderId") == orderId) return s;
        return null;
    }

    private JsonObject busy(String equipmentId) {
        for (JsonObject s : sessions()) {
            if (str(s, "equipmentId").equals(equipmentId) && "1".equals(str(chargeFigures(s), "chargingStatus"))) return s;
        }
        return null;
    }

    /** queryStartCharge: the handler of a charging order in hand starts the charger of the QR code. */
    JsonObject startCharge(JsonObject me, JsonObject req) {
        JsonObject o = ownOrder(me, num(req, "workOrderId"));
        if (num(o, "workOrderTypeId") != CHARGE) throw new Refusal("400", "不是充电工单");
        if (duty(o) != IS_HANDLING) throw new Refusal("409", "工单不在处理中，无法充电");
        if (session(num(o, "id")) != null) throw new Refusal("409", "该工单已充过电");
        JsonObject c = chargerOfQr(str(req, "qrCode"));
        if (c == null) throw new Refusal("404", "设备不存在");
        if (busy(str(c, "equipmentId")) != null) throw new Refusal("409", "充电桩正在使用中");
        JsonObject v = vehicleOrRefuse("carplate", str(o, "carplate"));
        JsonObject station = first(list("electricStations"), "stationId", str(c, "stationId"));
        JsonObject s = new JsonObject();
        s.addProperty("workOrderId", num(o, "id"));
        s.addProperty("startChargeSeq", str(c, "operatorId") + System.currentTimeMillis());
        s.addProperty("carplate", str(o, "carplate"));
        s.addProperty("vinNo", str(req, "vinNo"));
        s.addProperty("mobileNo", str(req, "mobileNo"));
        s.addProperty("operatorId", str(c, "operatorId"));
        s.addProperty("equipmentId", str(c, "equipmentId"));
        s.addProperty("stationId", str(c, "stationId"));
        s.addProperty("stationName", str(station, "stationName"));
        s.addProperty("power", num(c, "power"));
        s.addProperty("elecPrice", c.get("elecPrice").getAsDouble());
        s.addProperty("servicePrice", c.get("servicePrice").getAsDouble());
        s.addProperty("beginPower", num(v, "surplusElectric"));
        s.addProperty("startMillis", System.currentTimeMillis());
        s.addProperty("isAutoOnline", 0);
        s.addProperty("onlineNum", 0);
        s.addProperty("isAutoStopCharge", 0);
        s.addProperty("stopChargeNum", 80);
        sessions().add(s);
        o.addProperty("chargeStatus", "CHARGING");
        JsonObject r = new JsonObject();
        r.addProperty("workOrderId", num(o, "id"));
        r.addProperty("no", str(o, "no"));
        r.addProperty("carplate", str(o, "carplate"));
        r.addProperty("dutyName", str(o, "dutyName"));
        r.addProperty("dutyStatus", duty(o));
        r.addProperty("startChargeSeq", str(s, "startChargeSeq"));
        r.addProperty("chargePile", str(c, "equipmentId"));
        r.addProperty("chargeStore", str(station, "stationName"));
        r.addProperty("chargePosition", str(station, "address"));
        r.addProperty("startCharge", plain(new Date(s.get("startMillis").getAsLong())));
        return r;
    }

    private JsonObject ownSession(JsonObject me, long orderId) {
        ownOrder(me, orderId);
        JsonObject s = session(orderId);
        if (s == null) throw new Refusal("404", "该工单没有充电记录");
        return s;
    }

    /**
     * The session as the charger reports it now: the energy the pile's power gave since the start
     * raises the battery from its start level; a session stops by itself at the auto-stop level
     * when that is on (the vehicle then goes online when auto-online is on and its level reached).
     */
    private JsonObject chargeFigures(JsonObject s) {
        long end = s.has("endMillis") ? s.get("endMillis").getAsLong() : System.currentTimeMillis();
        long start = s.get("startMillis").getAsLong();
        double kwhPerMs = num(s, "power") / 3600000.0;
        double level = Math.min(100, num(s, "beginPower") + (end - start) * kwhPerMs / BATTERY_KWH * 100);
        if (!s.has("endMillis") && num(s, "isAutoStopCharge") == 1 && level >= num(s, "stopChargeNum")) {
            end = start + (long) ((num(s, "stopChargeNum") - num(s, "beginPower")) / 100.0 * BATTERY_KWH / kwhPerMs);
            stopSession(s, Math.max(start, end));
            return chargeFigures(s);
        }
        double kwh = (end - start) * kwhPerMs;
        double elec = kwh * s.get("elecPrice").getAsDouble(), service = kwh * s.get("servicePrice").getAsDouble();
        JsonObject d = s.deepCopy();
        d.addProperty("chargingTime", (end - start) / 60000);
        d.addProperty("totalPower", String.format("%.2f", kwh));
        d.addProperty("elecMoney", String.format("%.2f", elec));
        d.addProperty("seviceMoney", String.format("%.2f", service));
        d.addProperty("totalMoney", String.format("%.2f", elec + service));
        d.addProperty("currentPower", String.valueOf((int) level));
        d.addProperty("chargingPw", String.valueOf(num(s, "power")));
        d.addProperty("chargingStatus", s.has("endMillis") ? "0" : "1");
        d.addProperty("connectorStatus", s.has("endMillis") ? "3" : "1");
        d.addProperty("startTime", plain(new Date(start)));
        if (s.has("endMillis")) d.addProperty("endTime", plain(new Date(end)));
        return d;
    }

    private void stopSession(JsonObject s, long endMillis) {
        s.addProperty("endMillis", endMillis);
        JsonObject o = find(orders, num(s, "workOrderId"));
        o.addProperty("chargeStatus", "CHARGING_OVER");
        JsonObject v = first(vehicles, "carplate", str(s, "carplate"));
        int level = (int) Math.min(100, num(s, "beginPower") + (endMillis - s.get("startMillis").getAsLong()) * num(s, "power") / 3600000.0 / BATTERY_KWH * 100);
        v.addProperty("surplusElectric", String.valueOf(level));
        v.addProperty("electric", String.valueOf(level));
        if (num(s, "isAutoOnline") == 1 && level >= num(s, "onlineNum")) v.addProperty("vehicleResourceStatus", 1);
    }

    /** queryChargeInfoById */
    JsonObject chargeInfo(JsonObject me, long orderId) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", "查询成功");
        r.addProperty("success", true);
        r.add("data", chargeFigures(ownSession(me, orderId)));
        return r;
    }

    /** queryStopCharge: a charging session is stopped by hand. */
    void stopCharge(JsonObject me, long orderId) {
        JsonObject s = ownSession(me, orderId);
        if (!"1".equals(str(chargeFigures(s), "chargingStatus"))) throw new Refusal("409", "充电已结束");
        stopSession(s, System.currentTimeMillis());
    }

    /**
     * automaticOnline / automaticStopCharge: each call switches the setting over (on with the given
     * level, or off) while charging; the online level may not be above the stop level when both are
     * on. Answers the new setting, 1 on or 0 off.
     */
    int toggleAuto(JsonObject me, long orderId, String flag, String levelField, int level) {
        JsonObject s = ownSession(me, orderId);
        if (!"1".equals(str(chargeFigures(s), "chargingStatus"))) throw new Refusal("409", "充电已结束，无法设置");
        if (level < 0 || level > 100) throw new Refusal("400", "电量不正确");
        int on = num(s, flag) == 1 ? 0 : 1;
        if (on == 1) {
            int online = "onlineNum".equals(levelField) ? level : (int) num(s, "onlineNum");
            int stop = "stopChargeNum".equals(levelField) ? level : (int) num(s, "stopChargeNum");
            boolean both = "onlineNum".equals(levelField) ? num(s, "isAutoStopCharge") == 1 : num(s, "isAutoOnline") == 1;
            if (both && online > stop) throw new Refusal("400", "设置失败,上线电量不能高于结束电量");
            s.addProperty(levelField, level);
        }
        s.addProperty(flag, on);
        return on;
    }

    // ---- user and attendance

    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JsonObject> punches = new ArrayList<>();
    private List<JsonObject> spareMissing;
    private long lastSpareMissingId = 1000;

    /** The code last texted to a phone and not yet used, as its owner reads it; null if none. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** SendSms: a new 6-digit code for an 11-digit phone, kept until it is used. */
    void sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Refusal("promptMessage", "手机号格式不正确");
        smsCodes.put(phone, String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000)));
    }

    private void useSmsCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Refusal("promptMessage", "验证码错误");
        smsCodes.remove(phone);
    }

    /** Forgotten password (changPassword): the code texted to the employee's phone sets a new one. */
    void resetPassword(String phone, String code, String password, String confirm) {
        JsonObject e = first(employees, "phone", phone);
        if (e == null) throw new Refusal("promptMessage", "该手机号未注册");
        if (password.length() < 6) throw new Refusal("promptMessage", "新密码至少6位");
        if (!password.equals(confirm)) throw new Refusal("promptMessage", "两次输入的密码不一致");
        useSmsCode(phone, code);
        e.addProperty("password", password);
    }

    /** updateEmployee: one's own phone, with one's password and the code texted to the new phone. */
    void changePhone(JsonObject me, long id, String phone, String password, String code) {
        if (num(me, "id") != id) throw new Refusal("403", "只能修改本人的手机号");
        if (!str(me, "password").equals(password)) throw new Refusal("promptMessage", "密码错误");
        if (first(employees, "phone", phone) != null) throw new Refusal("promptMessage", "该手机号已被使用");
        useSmsCode(phone, code);
        me.addProperty("phone", phone);
    }

    /** addWorkAttendance: one's own punch at a place; "1" starts work (online), "0" ends it. */
    void punch(JsonObject me, long empId, String status, String place) {
        if (num(me, "id") != empId) throw new Refusal("403", "只能本人打卡");
        if (!"1".equals(status) && !"0".equals(status)) throw new Refusal("400", "打卡类型错误");
        if (place.isEmpty()) throw new Refusal("promptMessage", "未获取到打卡地点");
        JsonObject p = new JsonObject();
        p.addProperty("id", punches.size() + 1);
        p.addProperty("empId", empId);
        p.addProperty("status", status);
        p.addProperty("clockPoint", place);
        p.addProperty("clockTime", format(new Date()));
        punches.add(p);
        me.addProperty("isOnline", Integer.parseInt(status));
    }

    public synchronized List<JsonObject> punches() {
        return new ArrayList<>(punches);
    }

    /** spareItemList: the enabled parts of the spare-parts library. */
    List<JsonObject> spares() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list("spares")) if ("1".equals(str(s, "status"))) out.add(s);
        return out;
    }

    /** searchSpareMissingDetailList: the missing parts reported for a car. */
    public synchronized List<JsonObject> spareMissing(String carplate) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : missing()) if (str(r, "carplate").equals(carplate)) out.add(r);
        return out;
    }

    /**
     * submitSpareMissingDetail: the handler of an order reports the car's missing parts, each with
     * its photo; the report replaces the car's earlier one (a part left out is no longer missing).
     */
    void submitSpareMissing(JsonObject me, String orderNo, String carplate, JsonArray items) {
        JsonObject o = first(orders, "no", orderNo);
        if (o == null || !str(o, "carplate").equals(carplate)) throw new Refusal("404", "工单不存在");
        if (num(o, "dutyId") != num(me, "id")) throw new Refusal("403", "只有工单负责人可以上报");
        List<JsonObject> report = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "spareType").isEmpty() || str(r, "sparePic").isEmpty()) throw new Refusal("promptMessage", "请上传缺失的备品照片");
            r.addProperty("carplate", carplate);
            r.addProperty("sourceOrderId", orderNo);
            r.addProperty("createBy", str(me, "name"));
            report.add(r);
        }
        missing().removeIf(r -> str(r, "carplate").equals(carplate));
        for (JsonObject r : report) {
            r.addProperty("id", ++lastSpareMissingId);
            missing().add(r);
        }
    }

    private List<JsonObject> missing() {
        if (spareMissing == null) spareMissing = list("spareMissing");
        return spareMissing;
    }

    // ---- car control

    // The car-SDK's server (RL_AllService, see StubServer.handleInterfaces). Each form is signed
    // as RL_SubApp.getSignCheckContentV1 does: lower-case hex MD5 of "/interfaces/NAME", the other
    // fields sorted by name as name=value joined by "&", then the library's key. Each car's
    // record (car(vin)) holds what its T-box reports: lock, engine, doors, windows, lights and
    // position, the commands it has carried out, and the returns made with it.

    static final String LEGWORK_KEY = "legwork-sign-key";

    private final Map<String, JsonObject> cars = new HashMap<>();
    private final List<String> legworkLogs = new ArrayList<>();

    /** The car with this VIN as its T-box reports it (created from the vehicle: locked, engine off, all shut). */
    public synchronized JsonObject car(String vin) {
        JsonObject car = cars.get(vin);
        if (car == null) {
            JsonObject vehicle = first(vehicles, "vin", vin);
            if (vehicle == null) throw new Refusal("404", "车辆不存在");
            car = new JsonObject();
            car.addProperty("vin", vin);
            car.addProperty("carplate", str(vehicle, "carplate"));
            car.addProperty("bleName", "VSX" + vin.substring(vin.length() - 6));
            car.addProperty("blePass", md5(vin + LEGWORK_KEY).substring(0, 8));
            car.addProperty("locked", true);
            car.addProperty("engineOn", false);
            car.addProperty("doorsOpen", false);
            car.addProperty("windowsOpen", false);
            car.addProperty("lightsOn", false);
            car.add("latitude", vehicle.get("latitude"));
            car.add("longitude", vehicle.get("longitude"));
            car.add("commands", new JsonArray());
            car.add("returns", new JsonArray());
            car.addProperty("returnCheck", false);
            cars.put(vin, car);
        }
        return car;
    }

    /** The car carries out a ControlType command (1 flash, 2 whistle, 3 start, 4 stop, 5 lock, 6 unlock). */
    public synchronized void carCommand(String vin, int type, String channel) {
        JsonObject car = car(vin);
        String[] names = {"", "flash", "whistle", "start", "stop", "lock", "unlock"};
        if (type < 1 || type > 6) throw new Refusal("400", "未知的控车指令");
        if (type == 3 || type == 4) car.addProperty("engineOn", type == 3);
        if (type == 5 || type == 6) car.addProperty("locked", type == 5);
        car.getAsJsonArray("commands").add(channel + ":" + names[type]);
    }

    /** The logs the library has uploaded. */
    public synchronized List<String> legworkLogs() {
        return new ArrayList<>(legworkLogs);
    }

    JsonObject authKey(JsonObject form) {
        signed("getAuthKey", form);
        if (handlingOrder(str(form, "aid"), str(form, "vin")) == null) return failed("no auth");
        JsonObject car = car(str(form, "vin"));
        JsonObject ticket = new JsonObject();
        ticket.addProperty("vin", str(form, "vin"));
        ticket.addProperty("aid", str(form, "aid"));
        ticket.addProperty("ble_ssid", str(car, "bleName"));
        ticket.addProperty("ble_pass", str(car, "blePass"));
        return succeed(java.util.Base64.getEncoder().encodeToString(ticket.toString().getBytes(StandardCharsets.UTF_8)));
    }

    JsonObject drivingData(JsonObject form) {
        signed("drivingData", form);
        if (handlingOrder(str(form, "aid"), str(form, "vin")) == null) return failed("无控车权限");
        JsonObject car = car(str(form, "vin")), position = new JsonObject();
        position.add("longitude", car.get("longitude"));
        position.add("latitude", car.get("latitude"));
        return succeed(position.toString());
    }

    JsonObject controlCar(JsonObject form) {
        signed("controlCar", form);
        JsonObject order = handlingOrder(str(form, "userid"), str(form, "vin"));
        if (order == null || !str(order, "no").equals(str(form, "orderNumbers"))) return failed("无控车权限");
        carCommand(str(form, "vin"), Integer.parseInt(str(form, "type")), "net");
        return succeed("指令已下发");
    }

    JsonObject printLog(JsonObject form) {
        legworkLogs.add(str(form, "log"));
        return succeed("");
    }

    /** Whether the position sent (or, without one, the car's own) lies in a return area (seed "returnDots"). */
    JsonObject checkDot(JsonObject form) {
        signed("checkDot", form);
        JsonObject car = car(str(form, "vin"));
        boolean sent = !str(form, "latitude").isEmpty() && !str(form, "longitude").isEmpty();
        double lat = Double.parseDouble(sent ? str(form, "latitude") : str(car, "latitude"));
        double lng = Double.parseDouble(sent ? str(form, "longitude") : str(car, "longitude"));
        JsonObject answer = succeed("false");
        for (JsonObject dot : list("returnDots")) {
            if (meters(lat, lng, dot.get("latitude").getAsDouble(), dot.get("longitude").getAsDouble()) <= num(dot, "radius")) {
                answer.addProperty("result", "true");
                answer.addProperty("dotName", str(dot, "name"));
                return answer;
            }
        }
        answer.addProperty("message", "当前位置不在还车网点内，请到可还区域进行还车操作");
        return answer;
    }

    /** Sends the return command to the car: from now on getCheckCarCode reports its state. */
    JsonObject checkCar(JsonObject form) {
        signed("checkCar", form);
        JsonObject car = returnable(str(form, "aid"), str(form, "vin"), str(form, "orderNumber"));
        if (returned(car, str(form, "orderNumber"))) return status("order");
        car.addProperty("returnCheck", true);
        return succeed("还车指令已下发");
    }

    JsonObject checkCarCode(JsonObject form) {
        signed("getCheckCarCode", form);
        JsonObject car = car(str(form, "vin"));
        if (!car.get("returnCheck").getAsBoolean()) return failed("未下发还车指令");
        String locks = car.get("locked").getAsBoolean() ? "0" : "1", doors = car.get("doorsOpen").getAsBoolean() ? "1" : "0";
        JsonObject parts = new JsonObject();
        for (String lock : new String[]{"leftFrontDoor", "leftBackDoor", "rightFrontDoor", "rightBackDoor"}) parts.addProperty(lock, locks);
        for (String door : new String[]{"leftFrontDoorState", "leftBackDoorState", "rightFrontDoorState", "rightBackDoorState"}) parts.addProperty(door, doors);
        for (String window : new String[]{"leftFrontWindow", "leftBackWindow", "rightFrontWindow", "rightBackWindow"}) {
            parts.addProperty(window, car.get("windowsOpen").getAsBoolean() ? "1" : "0");
        }
        for (String light : new String[]{"nearlight", "farlight", "widelight"}) parts.addProperty(light, car.get("lightsOn").getAsBoolean() ? "1" : "0");
        parts.addProperty("powerUp", car.get("engineOn").getAsBoolean() ? "1" : "0");
        parts.addProperty("latitude", str(car, "latitude"));
        parts.addProperty("longitude", str(car, "longitude"));
        return checkResult(parts);
    }

    /** The return check on the state the phone read from the car over Bluetooth. */
    JsonObject checkCarBluetooth(JsonObject form) {
        signed("checkCarBluetooth", form);
        JsonObject car = returnable(str(form, "aid"), str(form, "vin"), str(form, "orderNumber"));
        if (returned(car, str(form, "orderNumber"))) return status("order");
        return checkResult(form);
    }

    /** Ends the order on the car's side: records the return with its finishFlag (code "0"). */
    JsonObject reckonCostFinishOrder(JsonObject form) {
        JsonObject answer = new JsonObject();
        try {
            signed("reckonCostFinishOrder", form);
            JsonObject car = returnable(str(form, "aid"), str(form, "vin"), str(form, "orderNumbe"));
            if (returned(car, str(form, "orderNumbe"))) throw new Refusal("409", "该工单已还车");
            JsonObject record = new JsonObject();
            record.addProperty("orderNumber", str(form, "orderNumbe"));
            record.addProperty("aid", str(form, "aid"));
            record.addProperty("finishFlag", str(form, "finishFlag"));
            record.addProperty("time", format(new Date()));
            car.getAsJsonArray("returns").add(record);
            car.addProperty("returnCheck", false);
            answer.addProperty("code", "0");
            answer.addProperty("msg", "还车成功");
        } catch (Refusal refusal) {
            answer.addProperty("code", refusal.errcode);
            answer.addProperty("msg", refusal.getMessage());
        }
        return answer;
    }

    /**
     * Result of a return check on these part readings ("1" open or on): resultCode "1" passes;
     * "0" lists what fails in noPassCode: 01 lights on, 02 a door open or unlocked, 03 engine on,
     * 04 a window open.
     */
    private static JsonObject checkResult(JsonObject parts) {
        JsonObject answer = status("SUCCEED");
        JsonArray noPass = new JsonArray();
        String[][] groups = {
                {"01", "nearlight", "farlight", "widelight"},
                {"02", "leftFrontDoor", "leftBackDoor", "rightFrontDoor", "rightBackDoor",
                        "leftFrontDoorState", "leftBackDoorState", "rightFrontDoorState", "rightBackDoorState"},
                {"03", "powerUp"},
                {"04", "leftFrontWindow", "leftBackWindow", "rightFrontWindow", "rightBackWindow"}};
        for (String[] group : groups) {
            boolean fails = false;
            for (int i = 1; i < group.length; i++) {
                String value = "1".equals(str(parts, group[i])) ? "1" : "0";
                fails |= value.equals("1");
                if (!group[i].equals("powerUp")) answer.addProperty(group[i], value);
            }
            if (fails) noPass.add(group[0]);
        }
        answer.addProperty("resultCode", noPass.size() == 0 ? "1" : "0");
        answer.add("noPassCode", noPass);
        answer.addProperty("latitude", str(parts, "latitude"));
        answer.addProperty("longitude", str(parts, "longitude"));
        return answer;
    }

    /** The order being handled on the car with this VIN by the employee with this aid, or null. */
    private JsonObject handlingOrder(String aid, String vin) {
        JsonObject employee = first(employees, "aid", aid), vehicle = first(vehicles, "vin", vin);
        if (employee == null || vehicle == null) return null;
        for (JsonObject o : orders) {
            if (num(o, "dutyId") == num(employee, "id") && str(o, "carplate").equals(str(vehicle, "carplate"))
                    && duty(o) == IS_HANDLING) return o;
        }
        return null;
    }

    /** The car of an order of this employee (by number) on this car; refused otherwise. */
    private JsonObject returnable(String aid, String vin, String orderNumber) {
        JsonObject employee = first(employees, "aid", aid), vehicle = first(vehicles, "vin", vin), order = first(orders, "no", orderNumber);
        if (employee == null || vehicle == null || order == null || num(order, "dutyId") != num(employee, "id")
                || !str(order, "carplate").equals(str(vehicle, "carplate"))) {
            throw new Refusal("403", "工单与车辆或还车人不符");
        }
        return car(vin);
    }

    private static boolean returned(JsonObject car, String orderNumber) {
        for (JsonElement r : car.getAsJsonArray("returns")) {
            if (str(r.getAsJsonObject(), "orderNumber").equals(orderNumber)) return true;
        }
        return false;
    }

    private static void signed(String name, JsonObject form) {
        java.util.TreeMap<String, String> sorted = new java.util.TreeMap<>();
        for (Map.Entry<String, JsonElement> field : form.entrySet()) {
            if (!field.getKey().equals("sign")) sorted.put(field.getKey(), field.getValue().getAsString());
        }
        StringBuilder content = new StringBuilder("/interfaces/" + name);
        String separator = "";
        for (Map.Entry<String, String> field : sorted.entrySet()) {
            content.append(separator).append(field.getKey()).append('=').append(field.getValue());
            separator = "&";
        }
        if (!md5(content + LEGWORK_KEY).equals(str(form, "sign"))) throw new Refusal("401", "签名错误");
    }

    private static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject succeed(String result) {
        JsonObject answer = status("SUCCEED");
        answer.addProperty("result", result);
        return answer;
    }

    private static JsonObject failed(String message) {
        JsonObject answer = status("FAILED");
        answer.addProperty("message", message);
        return answer;
    }

}
