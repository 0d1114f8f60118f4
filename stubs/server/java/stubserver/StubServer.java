// Stand-in for the app's work-order API server (WorkIpiService, Retrofit domain "work"): a plain
// HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) answering only the endpoints the app
// calls, each answer computed from the request and the in-memory State (see State.java).
// Envelope: {"status":"SUCCESS","data":...,"errors":[]} or {"status":"ERROR","data":null,
// "errors":[{"errcode":...,"errmsg":...}]}. Requests after login carry the header "token".
// Paths are served both below the app's base path (tsl/api/work-order-plus/) and from the root.
// The car-SDK's server (RL_AllService) is served here too, under /interfaces/ (handleInterfaces).
// Use: StubServer server = StubServer.start(); point KEY_HTTP_DOMAIN_RCS at server.url(); stop().
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    private static final String BASE_PATH = "/tsl/api/work-order-plus";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state;
    private final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    private StubServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    /** Starts on a free port of 127.0.0.1, seeded from stubs/server/seed.json (working directory). */
    public static StubServer start() {
        return start("stubs/server/seed.json");
    }

    public static StubServer start(String seedPath) {
        try {
            State state = new State(seedPath);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            StubServer server = new StubServer(http, state);
            http.createContext("/", server::handle);
            http.createContext("/interfaces/", server::handleInterfaces);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public State state() {
        return state;
    }

    /** "METHOD path" of each request received, in order. */
    public List<String> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith(BASE_PATH + "/")) path = path.substring(BASE_PATH.length());
        if (path.startsWith("/cos/")) {
            requests.add(exchange.getRequestMethod() + " " + path);
            cos(exchange, path);
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject body = body(exchange.getRequestBody());
        String token = exchange.getRequestHeaders().getFirst("token");
        requests.add(exchange.getRequestMethod() + " " + path);
        JsonObject envelope = new JsonObject();
        JsonArray errors = new JsonArray();
        try {
            Object data;
            synchronized (state) {
                data = route(exchange.getRequestMethod(), path, query, body, token);
            }
            envelope.addProperty("status", "SUCCESS");
            envelope.add("data", GSON.toJsonTree(data));
        } catch (State.Refusal refusal) {
            JsonObject error = new JsonObject();
            error.addProperty("errcode", refusal.errcode);
            error.addProperty("errmsg", refusal.getMessage());
            errors.add(error);
            envelope.addProperty("status", "ERROR");
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("errcode", "400");
            error.addProperty("errmsg", "请求参数错误: " + e);
            errors.add(error);
            envelope.addProperty("status", "ERROR");
            envelope.add("data", JsonNull.INSTANCE);
        }
        envelope.add("errors", errors);
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The car-SDK's server (RL_AllService): form POSTs to /interfaces/NAME, answered with the
     * library's own JSON (status "SUCCEED" ...) rather than the work-order envelope; a refusal
     * answers {"status":"FAILED","message":...}.
     */
    private void handleInterfaces(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) raw.write(buffer, 0, n);
        JsonObject form = new JsonObject();
        for (Map.Entry<String, String> field : query(raw.toString("UTF-8")).entrySet()) form.addProperty(field.getKey(), field.getValue());
        requests.add(exchange.getRequestMethod() + " " + path);
        JsonElement answer;
        try {
            synchronized (state) {
                answer = GSON.toJsonTree(route(exchange.getRequestMethod(), path, new HashMap<>(), form, null));
            }
        } catch (RuntimeException e) {
            JsonObject failed = new JsonObject();
            failed.addProperty("status", "FAILED");
            failed.addProperty("message", e instanceof State.Refusal ? e.getMessage() : "请求参数错误: " + e);
            answer = failed;
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String path, Map<String, String> q, JsonObject b, String token) {
        switch (method + " " + path) {
            // ---- employee (UserModelImpl, HomeModelImpl, CreateOrderModelImpl)
            case "POST /workorder/employee/app/login":
                return state.login(State.str(b, "username"), State.str(b, "password"));
            case "POST /workorder/employee/app/searchEmployeeOne":
                state.caller(token);
                return state.user(token, state.employeeOrRefuse(State.num(b, "id")));
            case "GET /m/enrollees/loginOut":
                state.logout(token);
                return "退出成功";
            case "POST /workorder/employee/app/updatePassword":
                state.changePassword(state.caller(token), State.str(b, "phone"), State.str(b, "originalpassword"),
                        State.str(b, "password"), State.str(b, "confirmPassword"));
                return "密码修改成功";
            case "POST /workorder/employee/app/changePhoto":
                state.changePhoto(state.caller(token), State.str(b, "phone"), State.str(b, "headerUrl"));
                return State.str(b, "headerUrl");
            case "POST /workorder/employee/app/getEmpByWorkOrderTypes":
                state.caller(token);
                return page(state.employeesFor(State.str(b, "name"), State.num(b, "orgId"), State.str(b, "workTypeId")),
                        b.has("number") ? State.str(b, "number") : null, b.has("size") ? State.str(b, "size") : null);

            // ---- work order lists (HomeModelImpl, WorkListImpl)
            case "GET /workorder/workOrder/m/appIndex":
                return page(state.homeOrders(state.caller(token)), q.get("number"), q.get("size"));
            case "GET /workorder/workOrder/m/searchMobileWorkOrderListPage": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : state.search(state.caller(token), q.get("carplate"), q.get("workOrderTypeIds"), "createDate")) {
                    if (State.inListStatus(o, q.get("appStatus"))) found.add(o);
                }
                return page(found, q.get("number"), q.get("size"));
            }
            case "GET /workorder/workOrder/m/findPendingWorkOrderByCarplate": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : state.search(state.caller(token), q.get("carplate"), q.get("workOrderTypeIds"), "createDate")) {
                    if (State.num(o, "dutyStatus") == State.WAIT_HANDLE) found.add(o);
                }
                return page(found, q.get("number"), q.get("size"));
            }
            case "GET /workorder/workOrder/m/searchVehicleHistoryWorkOrderListPage": {
                long from = State.time(q.get("endTimeStart"));
                long to = q.containsKey("endTimeEnd") ? State.time(q.get("endTimeEnd")) : Long.MAX_VALUE;
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : state.search(state.caller(token), q.get("carplate"), q.get("workOrderTypeIds"), "endTime")) {
                    long end = State.time(State.str(o, "endTime"));
                    if (State.closed(o) && end >= from && end <= to) found.add(o);
                }
                return page(found, q.get("number"), q.get("size"));
            }

            // ---- work order detail and actions (WorkDetailImpl, WorkListImpl)
            case "GET /workorder/workOrder/m/searchMobileWorkOrderOne":
                state.caller(token);
                return state.orderFor(q.get("id"), q.get("carplate"));
            case "POST /workorder/workOrder/m/receiveWorkOrder":
                state.receive(state.caller(token), State.num(b, "id"));
                return "接单成功";
            case "POST /workorder/workOrder/m/distributeWorkOrder": {
                List<Long> ids = new ArrayList<>();
                for (JsonElement id : b.getAsJsonArray("ids")) ids.add(id.getAsLong());
                state.distribute(state.caller(token), ids, State.num(b, "dutyId"));
                return "派发工单成功";
            }
            case "POST /workorder/workOrder/m/startWorkOrder":
                state.start(state.caller(token), State.num(b, "id"));
                return "开始执行";
            case "POST /workorder/workOrder/m/returnWorkOrder":
                state.giveBack(state.caller(token), State.num(b, "id"), State.str(b, "returnReason"));
                return "退回工单成功";
            case "POST /workorder/workOrder/m/cancelWorkOrder":
                state.cancel(state.caller(token), State.num(b, "id"), State.str(b, "cancelReason"));
                return "取消工单成功";
            case "POST /workorder/workOrder/m/finishWorkOrder":
                state.finish(state.caller(token), State.num(b, "id"), (int) State.num(b, "finishFlag"),
                        b.has("pics") ? State.str(b, "pics") : null, b.has("rmk") ? State.str(b, "rmk") : null);
                return "工单已完成";
            case "POST /workorder/vehicle/m/searchVehicleByWorkOrderId":
                state.caller(token);
                return state.vehicleOfOrder(State.num(b, "id"));
            case "POST /workorder/workOrderClean/m/updateWorkOrderClean":
                state.updateForm(state.caller(token), b, State.CLEAN, 2, "cleanId", "startCleanPics", "endCleanPics",
                        "cleanFee", "cleanType", "cleanTypeItem", "cleanName", "cleanPosition");
                return "提交成功";
            case "POST /workorder/workOrderMove/m/updateWorkOrderMove":
                state.updateForm(state.caller(token), b, State.MOVE_CAR, 2, "startMovePics", "endMovePics");
                return "提交成功";
            case "POST /workorder/workOrderGas/m/updateWorkOrderGas":
                state.updateForm(state.caller(token), b, State.REFUEL, 2, "gasId", "gasPics", "startGas", "gasNum",
                        "totalGas", "totalPrice>totalGasPrice", "gasName", "gasAddress");
                return "提交成功";
            case "POST /workorder/workOrderRepair/m/updateWorkOrderRepair":
                state.updateForm(state.caller(token), b, State.FIX, 0, "startRepairPics", "endRepairPics", "repairFee",
                        "reimbursementType", "insuranceCompany", "dealerId>repairDealerId", "dealerName>repairDealerName",
                        "phone", "repairPosition", "repairBillPics", "invoicePics");
                return "提交成功";
            case "POST /workorder/workOrderMaintain/m/updateWorkOrderMaintain":
                state.updateForm(state.caller(token), b, State.MAINTAIN, 0, "dealerId>maintenanDealerId",
                        "dealerName>maintenanDealerName", "maintenanceMileage", "statementPics", "proxyPics");
                return "提交成功";
            case "POST /workorder/workOrderSave/m/updateWorkOrderSave":
                state.updateForm(state.caller(token), b, State.RESCUE, 0, "saveType", "saveItem", "rmk>saveRmk", "savePics");
                return "提交成功";
            case "POST /workorder/workOrderOther/m/updateWorkOrderOther":
                state.updateForm(state.caller(token), b, State.OTHER, 0, "contentId", "content", "rmk>otherRmk", "pics>otherPics");
                return "提交成功";
            case "POST /workorder/workOrderPatrol/m/updateWorkOrderPatrol":
                state.updateForm(state.caller(token), b, State.ROUTE, 0, "patrolItems");
                return "提交成功";
            case "POST /workorder/chargeStation/m/chargeStatus":
                state.caller(token);
                if (!q.containsKey("workOrderId")) throw new State.Refusal("400", "缺少工单id");
                return state.chargeStatus(Long.parseLong(q.get("workOrderId")));

            // ---- stations (WorkDetailImpl, HomeModelImpl)
            case "GET /workorder/gasStation/m/searchMobileGasStationList": {
                state.caller(token);
                double km = q.containsKey("distance") ? Double.parseDouble(q.get("distance")) : 0;
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject s : state.places("gasStations", "stationName", q.get("stationName"),
                        km > 0 ? Double.parseDouble(q.get("latitude")) : 0, km > 0 ? Double.parseDouble(q.get("longitude")) : 0, km)) {
                    if (!q.containsKey("brand") || State.str(s, "brand").equals(q.get("brand"))) found.add(s);
                }
                return found;
            }
            case "GET /workorder/carWash/m/searchMobileCarWashList":
                state.caller(token);
                return state.places("washStations", "carWashName", q.get("carWashName"), 0, 0, 0);
            case "GET /workorder/dealer/m/searchMobileDealerList":
                state.caller(token);
                return state.places("dealers", "dealerName", q.get("dealerName"), 0, 0, 0);
            case "POST /workorder/chargeStation/m/queryStationInfo": {
                state.caller(token);
                List<JsonObject> found = state.electricStations(b);
                JsonObject general = new JsonObject();
                general.addProperty("serviceTel", state.serviceTel());
                general.addProperty("scope", State.num(b, "scope"));
                general.addProperty("stationNum", found.size());
                general.add("stationInfos", GSON.toJsonTree(found));
                JsonObject data = new JsonObject();
                data.add("data", general);
                return data;
            }
            case "POST /workorder/chargeStation/m/queryOperator": {
                state.caller(token);
                JsonObject list = new JsonObject();
                list.add("operatorInfos", state.operators());
                JsonObject data = new JsonObject();
                data.addProperty("message", "查询成功");
                data.addProperty("status", 0);
                data.addProperty("success", true);
                data.add("data", list);
                return data;
            }
            // ---- lists

            // ---- detail

            // ---- handling
            case "POST /workorder/fileApi/getCredential":
                return state.cosCredential(state.caller(token));

            // ---- create
            case "POST /workorder/workOrder/m/createWorkOrder":
                return state.create(state.caller(token), b);
            case "GET /workorder/saveDetail/m/searchMobileDropDownBoxSaveDetailList":
                state.caller(token);
                return state.details("saveDetails");
            case "GET /workorder/otherContentDetail/m/searchMobileDropDownBoxOtherContentDetailList":
                state.caller(token);
                return state.details("otherContentDetails");

            // ---- maps
            case "POST /workorder/vehicle/m/searchVehicleList":
                return state.mapVehicles(state.caller(token), b);
            case "POST /workorder/vehicleSearch/m/searchVehicleSearchList":
                return state.vehicleSearches(state.caller(token));
            case "POST /workorder/vehicle/m/searchVehicleOne":
                state.caller(token);
                return state.vehicleByVin(State.str(b, "vin"));
            case "POST /workorder/vehicle/m/queryStationVehicle":
                state.caller(token);
                return state.stationVehicles(q.get("no"));
            case "POST /workorder/vehicle/m/queryStations":
                state.caller(token);
                return state.networkStations(q.get("stationName"));
            case "POST /workorder/vehicle/m/searchByCarPlateLike":
                state.caller(token);
                return state.vehiclesByPlate(State.str(b, "plateLicenseNo"));
            case "GET /workorder/vehicle/m/points":
                state.caller(token);
                return state.fences();

            // ---- vehicles and charging
            case "POST /workorder/vehicle/m/vehicleOfflineReport":
                state.caller(token);
                return state.offlineReasons(q.get("userId"), q.get("carplate"));
            case "POST /workorder/vehicle/m/vehicleOffline":
                state.takeOffline(state.caller(token), q.get("userId"), q.get("carplate"), q.get("status"), q.get("reason"), q.get("picture"));
                return "车辆下线成功";
            case "POST /workorder/vehicle/m/listNearlyStations":
                state.caller(token);
                return state.outletsNear(Double.parseDouble(q.get("latitude")), Double.parseDouble(q.get("longitude")));
            case "POST /workorder/vehicle/m/vehicleOnline":
                state.bringOnline(state.caller(token), q.get("aid"), q.get("workorderNumbers"), q.get("carplate"), q.get("dot"), q.get("dotNo"));
                return "车辆上线成功";
            case "POST /workorder/vehicleHitchDetail/m/searchVehicleHitchDetailList":
                state.caller(token);
                return state.hitches(State.str(b, "carplate"), State.str(b, "type"));
            case "POST /workorder/vehicleHitchDetail/m/submitVehicleHitchDetail":
                state.submitHitches(state.caller(token), q.get("sourceOrderId"), q.get("carplate"), b.getAsJsonArray("list"));
                return "提交成功";
            case "POST /workorder/vehicleHitchDetail/m/interiorItemList":
                state.caller(token);
                return state.interiorItems();
            case "POST /workorder/chargeStation/m/checkConnectorInfo":
                state.caller(token);
                return state.checkConnector(b);
            case "POST /workorder/chargeStation/m/queryEquipmentById":
                state.caller(token);
                return state.equipment(b);
            case "POST /workorder/chargeStation/m/queryStartCharge":
                return state.startCharge(state.caller(token), b);
            case "POST /workorder/chargeStation/m/queryChargeInfoById":
                return state.chargeInfo(state.caller(token), Long.parseLong(q.get("workOrderId")));
            case "POST /workorder/chargeStation/m/queryStopCharge":
                state.stopCharge(state.caller(token), Long.parseLong(q.get("workOrderId")));
                return "充电已停止";
            case "POST /workorder/chargeStation/m/automaticOnline":
                return state.toggleAuto(state.caller(token), Long.parseLong(q.get("workOrderId")), "isAutoOnline", "onlineNum",
                        Integer.parseInt(q.get("num")));
            case "POST /workorder/chargeStation/m/automaticStopCharge":
                return state.toggleAuto(state.caller(token), Long.parseLong(q.get("workOrderId")), "isAutoStopCharge", "stopChargeNum",
                        Integer.parseInt(q.get("num")));

            // ---- user and attendance
            case "POST /workorder/employee/app/SendSms":
                state.sendSms(State.str(b, "phone"));
                return "验证码已发送";
            case "POST /workorder/employee/app/changPassword":
                state.resetPassword(State.str(b, "phone"), State.str(b, "code"), State.str(b, "password"),
                        State.str(b, "confirmPassword"));
                return "密码修改成功";
            case "POST /workorder/employee/app/updateEmployee":
                state.changePhone(state.caller(token), State.num(b, "id"), State.str(b, "phone"),
                        State.str(b, "originalpassword"), State.str(b, "code"));
                return "手机号修改成功";
            case "POST /workorder/workAttendance/app/addWorkAttendance":
                state.punch(state.caller(token), State.num(b, "empId"), State.str(b, "status"), State.str(b, "clockPoint"));
                return "打卡成功";
            case "POST /workorder/spareMissingDetail/m/spareItemList":
                state.caller(token);
                return state.spares();
            case "POST /workorder/spareMissingDetail/m/searchSpareMissingDetailList":
                state.caller(token);
                return state.spareMissing(State.str(b, "carplate"));
            case "POST /workorder/spareMissingDetail/m/submitSpareMissingDetail":
                state.submitSpareMissing(state.caller(token), q.get("sourceOrderId"), q.get("carplate"), b.getAsJsonArray("list"));
                return "提交成功";

            // ---- car control
            case "POST /interfaces/getAuthKey":
                return state.authKey(b);
            case "POST /interfaces/drivingData":
                return state.drivingData(b);
            case "POST /interfaces/controlCar":
                return state.controlCar(b);
            case "POST /interfaces/printLogBluetooth":
                return state.printLog(b);
            case "POST /interfaces/checkDot":
                return state.checkDot(b);
            case "POST /interfaces/checkCar":
                return state.checkCar(b);
            case "POST /interfaces/getCheckCarCode":
                return state.checkCarCode(b);
            case "POST /interfaces/checkCarBluetooth":
                return state.checkCarBluetooth(b);
            case "POST /interfaces/reckonCostFinishOrder":
                return state.reckonCostFinishOrder(b);

            default:
                throw new State.Refusal("404", "接口不存在: " + method + " " + path);
        }
    }

    /**
     * Tencent COS stand-in under /cos/<bucket>/<key> (the COS replacement's "cos.endpoint"): PUT
     * stores the object when signed with credentials from getCredential; GET answers it (the
     * bucket is public-read: the app shows the URLs as they are). Errors are COS's XML.
     */
    private void cos(HttpExchange exchange, String path) throws IOException {
        int code = 200;
        byte[] bytes;
        String type = "application/xml";
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) in.write(buffer, 0, n);
        try {
            synchronized (state) {
                // Only PUT is told apart here: every other method, HEAD and DELETE included, falls
                // to this branch and answers the stored bytes, whereas COS serves HEAD Object as
                // metadata only and DELETE Object as a removal.
                if ("PUT".equals(exchange.getRequestMethod())) {
                    state.cosPut(path, in.toByteArray(), exchange.getRequestHeaders().getFirst("Authorization"),
                            exchange.getRequestHeaders().getFirst("x-cos-security-token"));
                    bytes = new byte[0];
                } else {
                    bytes = state.cosObject(path);
                    // Every object comes back as image/jpeg whatever was uploaded, while COS
                    // answers with the Content-Type stored with the object at upload.
                    type = "image/jpeg";
                }
            }
        } catch (State.Refusal refusal) {
            // Only the NoSuchKey refusal becomes 404 and any other errcode becomes 403, while COS
            // uses other statuses for some errors too, such as 404 for NoSuchBucket.
            code = "NoSuchKey".equals(refusal.errcode) ? 404 : 403;
            // The error body holds only Code and Message, while COS error XML also carries fields
            // such as Resource and RequestId.
            bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + refusal.errcode + "</Code><Message>"
                    + refusal.getMessage() + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // A successful PUT gets an empty body and no ETag header, while COS answers PUT Object
        // with the object's ETag header.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Page number (from 1) of the given size; all of it when no size is sent. */
    private static List<JsonObject> page(List<JsonObject> all, String number, String size) {
        if (size == null) return all;
        int n = number == null ? 1 : Integer.parseInt(number), s = Integer.parseInt(size);
        int from = Math.min(all.size(), Math.max(0, (n - 1) * s));
        return all.subList(from, Math.min(all.size(), from + s));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static JsonObject body(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        String text = bytes.toString("UTF-8").trim();
        if (text.startsWith("[")) {
            // a JSON array body (submitSpareMissingDetail) comes to the route under "list"
            JsonObject wrapped = new JsonObject();
            wrapped.add("list", new JsonParser().parse(text));
            return wrapped;
        }
        return text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
    }
}
