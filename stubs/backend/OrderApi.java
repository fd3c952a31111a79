/** Stand-in for the app's backend: rescue orders for drivers (lists, detail, status steps, files, work order, signatures, price). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {

    // Order status values (OrderStatusEnum; the outer codes 32/33 and CASE_BACK as in OrderActionEnum).
    static final int FOR_DISPATCH = 10, DISPATCHING = 20, DISPATCHED = 30, DISPATCHED_OUTER = 31,
            OUTER_DISPATCHED = 33, RECEIVED = 40, OUTER_RECEIVED = 41, SETOUT = 50, REACH_WORK = 51,
            START_WORK = 52, REACH_TARGET = 53, CASE_BACK = 57, FINISH_WORK = 60, CANCELED = 61,
            EMPTY_DRIVE = 62, CHECKED_INFO = 80, CHECKED_PRICE = 90;

    /** Road (顺路) orders have this orderSource. */
    static final int SOURCE_ROAD = 8;

    private static final Map<Integer, String> STATUS_TEXT = new LinkedHashMap<>();

    static {
        String[] texts = {"10待派遣", "20派遣中", "30已派遣", "31已派遣给服务商", "32服务商已接收", "33服务商已派遣",
                "40已接单", "41服务商司机已接单", "50已出发", "51抵达作业地", "52开始作业", "53抵达目的地", "57已完成(待回单)",
                "60已完成", "61作废", "62空驶", "70已评价", "80已核单", "90已核价", "95现金入账", "96挂账入账", "97全部入账"};
        for (String t : texts) {
            STATUS_TEXT.put(Integer.valueOf(t.substring(0, 2)), t.substring(2));
        }
    }

    private OrderApi() {
    }

    static void routes(Router r) {
        r.get("order/orderdriver/nearByDriver", OrderApi::nearByDriver);
        r.get("order/orderdriver/doOrder", OrderApi::doOrder);
        r.get("order/orderdriver/doneOrder", OrderApi::doneOrder);
        r.get("order/orderdriver/roadOrder", OrderApi::roadOrder);
        r.get("order/orderdriver/pushList", OrderApi::pushList);
        r.get("order/orderdetail/{orderId}", OrderApi::orderInfo);
        r.get("order/orderdetail/getSettlementVo/{orderId}", OrderApi::settlement);
        r.get("order/orderdetail/backRemark/{orderId}", OrderApi::backRemark);
        r.put("order/orderdriver/driverRob/v1/{orderId}", Router.text(OrderApi::rob));
        r.put("order/orderdriver/driverAccept/v1/{orderId}", OrderApi::accept);
        r.put("order/orderdriver/connectOwner/{orderId}", OrderApi::connectOwner);
        r.put("order/orderdriver/driverStart/{orderId}", q -> start(q, mine(q, q.varLong("orderId")), null));
        r.put("order/orderdriver/driverStartWithDistance", q -> start(q, mine(q, Json.l(q.json(), "orderId")),
                q.json().get("startOdometer")));
        r.put("order/orderdriver/arrivedWork/{orderId}", Router.text(OrderApi::arrivedWork));
        r.put("order/orderdriver/beginWork/{orderId}", Router.text(q -> beginWork(q, mine(q, q.varLong("orderId")), null)));
        r.put("order/orderdriver/beginWorkV1", Router.text(q -> beginWork(q, mine(q, Json.l(q.json(), "orderId")), q.json())));
        r.get("order/orderdriver/checkTarget/{orderId}", OrderApi::checkTarget);
        r.put("order/orderdriver/arrivedTarget/{orderId}", Router.text(q -> arrivedTarget(q, false)));
        r.put("order/orderdriver/arrivedTargetV1/{orderId}", Router.text(q -> arrivedTarget(q, true)));
        r.put("order/orderdriver/doneOrder", OrderApi::doneOrderSave);
        r.put("order/orderdriver/empty", OrderApi::empty);
        r.post("order/orderdriver/backDone/{orderId}", OrderApi::backDone);
        r.put("order/orderdriver/codeUrlChange/{orderId}", Router.text(OrderApi::codeUrlChange));
        r.get("order/orderdriver/imageTemplate/{orderId}", OrderApi::imageTemplates);
        r.get("order/orderdriver/selectFile/{orderId}/{fileType}", OrderApi::selectFile);
        r.put("order/orderdriver/uploadFile/{orderId}", OrderApi::uploadFile);
        r.delete("order/orderdriver/deleteFile/{orderId}/{fileId}", OrderApi::deleteFile);
        r.get("order/orderdriver/checkUploadV1/{orderId}", OrderApi::checkUpload);
        r.post("order/orderdriver/reportFile", OrderApi::reportFile);
        r.post("order/orderdriver/recognizeCarNo", OrderApi::recognizeCarNo);
        r.post("order/orderdriver/reportCarNo", OrderApi::reportCarNo);
        r.get("order/orderdriver/workdriverinfo/{orderId}", OrderApi::workDriverInfo);
        r.get("order/orderdriver/selectWorkFile/{orderId}/{fileType}", OrderApi::selectWorkFile);
        r.get("order/orderdriver/workReceiveApp/{orderId}", OrderApi::workReceiveApp);
        r.put("order/orderdriver/custSign", OrderApi::custSign);
        r.put("order/orderdriver/workdriversign", OrderApi::workDriverSign);
        r.post("order/orderdriver/receiverSign", OrderApi::receiverSign);
        r.put("order/orderdriver/confirmCar", OrderApi::confirmCar);
        r.get("order/orderdriver/orderAuto/{orderId}", OrderApi::orderAuto);
        r.post("order/orderdriver/selectPrice", OrderApi::queryPrice);
    }

    // ---- status helpers ----

    static int status(JsonObject o) {
        return Json.i0(o, "orderStatus");
    }

    static boolean isDoing(JsonObject o) {
        int s = status(o);
        return s == DISPATCHED || s == OUTER_DISPATCHED || s == RECEIVED || s == OUTER_RECEIVED
                || (s >= SETOUT && s <= REACH_TARGET) || s == CASE_BACK;
    }

    static boolean isDone(JsonObject o) {
        return status(o) >= FINISH_WORK;
    }

    static boolean isTow(JsonObject o) {
        int t = Json.i0(o, "serviceType");
        return t == 2 || t == 6;
    }

    static String text(int status) {
        String t = STATUS_TEXT.get(status);
        return t == null ? String.valueOf(status) : t;
    }

    /** Refuses unless the order's status is one of the given ones. */
    static void need(JsonObject o, String action, int... allowed) {
        int s = status(o);
        for (int a : allowed) {
            if (a == s) {
                return;
            }
        }
        throw Reply.refuse("订单当前状态为" + text(s) + ",不能" + action);
    }

    static void setStatus(Req r, JsonObject o, int status, String remark) {
        o.addProperty("orderStatus", status);
        o.addProperty("updatedTime", Store.now());
        log(r, o, status, remark);
    }

    static void log(Req r, JsonObject o, int type, String remark) {
        Json.array(o, "logs").add(Json.obj("id", r.store.nextId(), "orderId", o.get("orderId"), "orderNo",
                o.get("orderNo"), "operatorId", r.user.get("userId"), "operatorName", r.user.get("username"),
                "type", type, "logTime", Store.now(), "remark", remark));
    }

    static JsonObject load(Req r, Long orderId) {
        JsonObject o = orderId == null ? null : r.store.orders.get(orderId);
        if (o == null) {
            throw Reply.refuse("订单不存在");
        }
        return o;
    }

    /** The order, if the caller is its driver (or a dispatcher of its company). */
    static JsonObject mine(Req r, Long orderId) {
        JsonObject o = load(r, orderId);
        if (!Json.eq(Json.l(o, "driverId"), r.uid()) && !DispatchApi.isDispatcherOf(r, o)) {
            throw Reply.refuse("该订单已派遣给其他人!");
        }
        return o;
    }

    // ---- views ----

    /** OrderDetailVO with its nested parts. */
    static JsonObject detailView(Store st, JsonObject o) {
        JsonObject v = Json.copy(o);
        for (String k : Arrays.asList("work", "logs", "payCode", "grabbedBy")) {
            v.remove(k);
        }
        JsonObject calc = Json.pick(o, "orderId", "orderNo", "payType", "calculateType", "depositPrice",
                "backPassAmount", "emptyPassAmount", "backPassPayType", "emptyPassPayType", "passSettlementType",
                "overDistanceAmount", "otherAmount", "orderPrice", "ownerPayPrice", "ownerPayedPrice", "basicDistance",
                "freeTrailDistance", "reachDistance", "trailDistance", "totalDistance", "overDistance", "isEmpty",
                "emptyDistance", "emptyPrice", "emptyReason", "emptyReasonRemark", "emptyImage", "isSelf");
        calc.addProperty("ownerPayPrice", Json.money(Json.dec(o, "ownerPayPrice")).toPlainString());
        calc.addProperty("ownerPayedPrice", Json.money(Json.dec(o, "ownerPayedPrice")).toPlainString());
        calc.addProperty("isEmpty", Json.i0(o, "isEmpty"));
        calc.add("carerPrice", st.priceRule.get("overPricePerKm"));
        // Orders are priced as 一口价 (calculateType 1) at the base price.
        calc.add("fixedPrice", st.priceRule.get("basePrice"));
        v.add("orderCalculateInfoVO", calc);
        v.add("orderCustomerInfoVO", customerInfo(st, o));
        JsonObject driver = st.users.get(Json.l(o, "driverId"));
        JsonObject truck = st.trucks.get(Json.l(o, "truckId"));
        JsonObject dept = st.depts.get(Json.l(o, "dispatchDeptId"));
        JsonObject td = Json.pick(o, "orderId", "orderNo", "workOrderNo", "driverId", "truckId", "dispatchTime",
                "startTime", "receiveTime", "arrivedWorkTime", "arrivedTargetTime", "contactTime", "isDriverContact",
                "isSelf", "checkFailRemark", "startOdometer");
        td.add("driverName", driver == null ? null : driver.get("realname"));
        td.add("driverPhone", driver == null ? null : driver.get("phone"));
        td.add("truckNo", truck == null ? null : truck.get("truckNo"));
        td.add("truckDeptId", truck == null ? null : truck.get("ownDeptId"));
        td.add("truckDeptName", truck == null ? null : truck.get("ownDeptName"));
        v.add("orderTruckDriverVO", td);
        JsonObject proc = Json.pick(o, "orderId", "orderNo", "dispatchDeptId", "dispatchTime", "finishTime",
                "isRedispatch", "evaluateStatus", "uploadStatus");
        proc.add("generateTime", o.get("createdTime"));
        proc.add("dispatchDeptName", dept == null ? null : dept.get("name"));
        proc.addProperty("evaluateStatus", Json.i0(o, "evaluateStatus"));
        v.add("orderProcedureVO", proc);
        v.add("orderCheckInfoVO", Json.pick(o, "orderId", "orderNo", "orderIsExactly", "priceIsExactly", "checkRemark"));
        v.getAsJsonObject("orderCheckInfoVO").add("remark", o.get("checkRemark"));
        // The work order opens when the driver reaches the site; its checks read it from then on.
        JsonObject w = Json.has(o, "work") || status(o) >= REACH_WORK ? workView(o) : null;
        if (w != null) {
            JsonObject wo = Json.copy(w);
            wo.remove("files");
            wo.remove("damages");
            wo.remove("receiverFiles");
            wo.add("orderId", o.get("orderId"));
            wo.add("orderNo", o.get("orderNo"));
            wo.add("workOrderNo", o.get("workOrderNo"));
            v.add("workOrderVO", wo);
        } else {
            v.add("workOrderVO", null);
        }
        v.add("orderLogVOList", Json.has(o, "logs") ? o.get("logs") : new JsonArray());
        v.add("driverCallLogVOList", new JsonArray());
        v.add("orderRemarkLogVOList", new JsonArray());
        return v;
    }

    static JsonObject customerInfo(Store st, JsonObject o) {
        JsonObject c = st.customers.get(Json.l(o, "customerId"));
        JsonObject ci = Json.pick(o, "orderId", "orderNo", "customerId", "isCodeUrl", "codeUrl");
        ci.add("customerName", c == null ? null : c.get("customerName"));
        ci.add("customerType", c == null ? null : c.get("customerType"));
        ci.add("customerLinkmanName", c == null ? null : c.get("linkman"));
        ci.add("customerLinkmanPhone", c == null ? null : c.get("phone"));
        ci.add("customerAgreetment", c == null ? null : c.get("agreement"));
        return ci;
    }

    /** OrderDetailDriverVO: the row of the driver's lists, with the distance from the given point. */
    static JsonObject driverView(Store st, JsonObject o, Double lat, Double lng) {
        JsonObject v = Json.pick(o, "orderId", "orderNo", "caseId", "caseNo", "ownerId", "ownerName", "ownerPhone",
                "carNo", "vinNo", "trainId", "trainName", "isValuable", "carType", "handbrakeStatus", "isNeutral",
                "isUnderground", "workProvinceName", "workCityName", "workDistrictName", "workAreaFullName",
                "workAddress", "workLng", "workLat", "targetProvinceName", "targetCityName", "targetDistrictName",
                "targetAreaFullName", "targetAddress", "targetLinkman", "targetPhone", "targetLng", "targetLat",
                "serviceId", "serviceType", "serviceName", "remark", "orderStatus", "createdTime", "isCodeUrl",
                "codeUrl", "isPaic", "paicArriveStatus", "paicFinishStatus", "orderSource", "closed");
        v.addProperty("evaluateStatus", Json.i0(o, "evaluateStatus"));
        v.addProperty("isPaic", Json.i0(o, "isPaic"));
        v.add("orderCustomerInfoVO", customerInfo(st, o));
        boolean toTarget = status(o) >= START_WORK && isTow(o);
        double m = TruckApi.meters(lat, lng, Json.d(o, toTarget ? "targetLat" : "workLat"),
                Json.d(o, toTarget ? "targetLng" : "workLng"));
        v.addProperty("currentDistance", m < 0 ? 0 : toTarget ? Math.round(m / 10) / 100.0 : Math.round(m));
        return v;
    }

    /** OrderDetailPageVo: a row of the dispatch board. */
    static JsonObject pageView(Store st, JsonObject o) {
        JsonObject v = Json.pick(o, "orderId", "orderNo", "caseNo", "caseId", "ownerId", "ownerName", "ownerPhone",
                "carNo", "vinNo", "workAddress", "targetAddress", "serviceId", "serviceType", "serviceName",
                "driverId", "truckId", "uploadStatus", "evaluateStatus", "isDriverContact", "orderStatus", "remark",
                "orderPrice", "payType", "createdTime", "updatedTime", "dispatchTime", "isAppoint", "appointTime",
                "isSelf", "dispatchDeptId", "workLng", "workLat", "isEmpty", "isPaic", "orderSource", "closed");
        JsonObject c = st.customers.get(Json.l(o, "customerId"));
        v.add("customerName", c == null ? null : c.get("customerName"));
        JsonObject driver = st.users.get(Json.l(o, "driverId"));
        v.add("driverName", driver == null ? null : driver.get("realname"));
        v.add("driverPhone", driver == null ? null : driver.get("phone"));
        JsonObject truck = st.trucks.get(Json.l(o, "truckId"));
        v.add("truckNo", truck == null ? null : truck.get("truckNo"));
        JsonObject dept = st.depts.get(Json.l(o, "dispatchDeptId"));
        v.add("dispatchDeptName", dept == null ? null : dept.get("name"));
        v.addProperty("uploadStatus", Json.i0(o, "uploadStatus"));
        return v;
    }

    // ---- lists ----

    private static JsonObject lists(Req r, String listField, List<JsonObject> rows, JsonElement page) {
        Store st = r.store;
        int near = 0, doing = 0;
        for (JsonObject o : st.orders.values()) {
            if (status(o) == DISPATCHING && Json.i0(o, "closed") != 1) {
                near++;
            }
            if (Json.eq(Json.l(o, "driverId"), r.uid()) && isDoing(o)) {
                doing++;
            }
        }
        JsonObject vo = Json.obj("nearOrderNum", near, "doOrderNum", doing);
        if (listField != null) {
            vo.add(listField, Json.arr(rows));
        }
        if (page != null) {
            vo.add("orderDetailDriverVoIPage", page);
        }
        return vo;
    }

    private static List<JsonObject> rows(Req r, List<JsonObject> orders) {
        JsonObject truck = TruckApi.currentTruck(r.store, r.user);
        Double lat = truck == null ? null : Json.d(truck, "currentLat");
        Double lng = truck == null ? null : Json.d(truck, "currentLng");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            out.add(driverView(r.store, o, lat, lng));
        }
        return out;
    }

    private static Reply nearByDriver(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : r.store.orders.values()) {
            if (status(o) == DISPATCHING && Json.i0(o, "closed") != 1) {
                found.add(o);
            }
        }
        List<JsonObject> rows = rows(r, found);
        rows.sort(Comparator.comparingDouble(v -> Json.d(v, "currentDistance")));
        return Reply.ok(lists(r, "orderDetailDriverVOList", rows, null));
    }

    private static Reply doOrder(Req r) {
        boolean dispatcher = Json.i0(r.user, "isAppDispatch") == 1;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : r.store.orders.values()) {
            boolean own = Json.eq(Json.l(o, "driverId"), r.uid()) && isDoing(o);
            boolean outer = dispatcher && status(o) == DISPATCHED_OUTER
                    && Json.eq(Json.l(o, "dispatchDeptId"), Json.l(r.user, "deptId"));
            if (own || outer) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Json.s(o, "dispatchTime"))).reversed());
        return Reply.ok(lists(r, "orderDetailDriverVOList", rows(r, found), null));
    }

    private static Reply doneOrder(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : r.store.orders.values()) {
            if (Json.eq(Json.l(o, "driverId"), r.uid()) && isDone(o)) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Json.s(o, "finishTime"))).reversed());
        JsonObject page = Reply.page(rows(r, found), r.qi("current"), r.qi("size"));
        return Reply.ok(lists(r, null, null, page));
    }

    /** Orders open for grabbing whose destination lies near the driver's return point while a return trip runs. */
    private static Reply roadOrder(Req r) {
        JsonObject road = TruckApi.roadOf(r.store, r.uid());
        List<JsonObject> found = new ArrayList<>();
        if (road != null && "1".equals(Json.s(road, "status"))) {
            double radius = Json.dec(r.store.priceRule, "roadRadiusMeters").doubleValue();
            for (JsonObject o : r.store.orders.values()) {
                if (status(o) != FOR_DISPATCH || Json.i0(o, "orderSource") != SOURCE_ROAD) {
                    continue;
                }
                double m = TruckApi.meters(Json.d(road, "trunLat"), Json.d(road, "trunLng"),
                        Json.d(o, "targetLat"), Json.d(o, "targetLng"));
                if (m >= 0 && m <= radius) {
                    found.add(o);
                }
            }
        }
        JsonObject page = Reply.page(rows(r, found), r.qi("current"), r.qi("size"));
        return Reply.ok(lists(r, "orderDetailDriverVos", Json.list(page.get("records")), null));
    }

    private static Reply pushList(Req r) {
        Integer ps = r.qi("pushStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.store.pushes) {
            if (Json.eq(Json.l(p, "driverId"), r.uid()) && (ps == null || ps < 0 || ps.equals(Json.i(p, "pushStatus")))) {
                rows.add(p);
            }
        }
        rows.sort(Comparator.comparing((JsonObject p) -> String.valueOf(Json.s(p, "createdTime"))).reversed());
        return Reply.ok(Reply.page(rows, r.qi("current"), r.qi("size")));
    }

    private static Reply orderInfo(Req r) {
        JsonObject o = r.store.orders.get(r.varLong("orderId"));
        return o == null ? Reply.fail("订单不存在") : Reply.ok(detailView(r.store, o));
    }

    private static Reply settlement(Req r) {
        JsonObject o = load(r, r.varLong("orderId"));
        JsonObject dept = r.store.depts.get(Json.l(o, "dispatchDeptId"));
        JsonObject v = Json.pick(o, "orderId", "orderNo", "dispatchDeptId");
        if (dept != null) {
            v.add("dispatchDeptName", dept.get("name"));
            v.add("settlementType", dept.get("settlementType"));
            v.add("zfbAccount", dept.get("zfbAccount"));
            v.add("zfbRealName", dept.get("zfbRealName"));
        }
        return Reply.ok(v);
    }

    private static Reply backRemark(Req r) {
        JsonObject o = load(r, r.varLong("orderId"));
        String remark = Json.s(o, "backRemark");
        return Reply.ok(Json.blank(remark) ? "暂无回单备注" : remark);
    }

    // ---- steps ----

    private static Reply rob(Req r) {
        JsonObject o = load(r, r.varLong("orderId"));
        int s = status(o);
        boolean open = s == DISPATCHING || (s == FOR_DISPATCH && Json.i0(o, "orderSource") == SOURCE_ROAD);
        if (!open || Json.i0(o, "closed") == 1) {
            if (Json.l(o, "driverId") != null && !Json.eq(Json.l(o, "driverId"), r.uid())) {
                return Reply.fail("该订单已被其他司机抢走");
            }
            need(o, "抢单", DISPATCHING);
        }
        JsonObject truck = TruckApi.currentTruck(r.store, r.user);
        if (truck == null) {
            return Reply.fail("请先选择车辆再抢单");
        }
        o.addProperty("driverId", r.uid());
        o.add("truckId", truck.get("id"));
        o.addProperty("grabbedBy", r.uid());
        o.addProperty("receiveTime", Store.now());
        o.addProperty("dispatchTime", Store.now());
        o.addProperty("isSelf", 1);
        setStatus(r, o, RECEIVED, "司机抢单");
        for (JsonObject p : r.store.pushes) {
            if (Json.eq(Json.l(p, "orderId"), Json.l(o, "orderId")) && Json.eq(Json.l(p, "driverId"), r.uid())) {
                p.addProperty("pushStatus", 1);
            }
        }
        return Reply.ok("抢单成功");
    }

    private static Reply accept(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        need(o, "接单", DISPATCHED, OUTER_DISPATCHED);
        o.addProperty("receiveTime", Store.now());
        setStatus(r, o, status(o) == OUTER_DISPATCHED ? OUTER_RECEIVED : RECEIVED, "司机接单");
        return Reply.ok("接单成功");
    }

    private static Reply connectOwner(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        o.addProperty("isDriverContact", 1);
        o.addProperty("contactTime", Store.now());
        log(r, o, 43, "司机联系车主");
        return Reply.ok(true, "已记录联系车主");
    }

    private static Reply start(Req r, JsonObject o, JsonElement odometer) {
        need(o, "出发", RECEIVED, OUTER_RECEIVED);
        o.addProperty("startTime", Store.now());
        if (odometer != null && !odometer.isJsonNull()) {
            o.add("startOdometer", odometer);
        }
        setStatus(r, o, SETOUT, "司机出发");
        return Reply.ok("出发成功");
    }

    private static Reply arrivedWork(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        need(o, "抵达作业地", SETOUT);
        String paic = r.q("paicArriveStatus");
        if (Json.i0(o, "isPaic") == 1 && Json.blank(paic)) {
            return Reply.fail("请选择平安案件状态");
        }
        o.addProperty("paicArriveStatus", paic);
        o.addProperty("arrivedWorkTime", Store.now());
        JsonObject truck = r.store.trucks.get(Json.l(o, "truckId"));
        if (truck != null) {
            o.add("arrivedWorkOdometer", truck.get("driveDistance"));
        }
        setStatus(r, o, REACH_WORK, "抵达作业地");
        return Reply.ok("抵达成功");
    }

    private static Reply beginWork(Req r, JsonObject o, JsonObject dto) {
        need(o, "开始作业", REACH_WORK);
        if (dto != null) {
            if (Json.blank(Json.s(workView(o), "custSignPic"))) {
                return Reply.fail("客户尚未签字确认");
            }
            if (Json.i0(dto, "isBreakdown") == 1 && Json.l(dto, "breakdownId") == null) {
                return Reply.fail("请选择故障类型");
            }
            for (String k : Arrays.asList("workOdometer", "isBreakdown", "breakdownId", "breakdownName")) {
                if (dto.has(k)) {
                    o.add(k, dto.get(k));
                }
            }
        }
        o.addProperty("workTime", Store.now());
        setStatus(r, o, START_WORK, "开始作业");
        return Reply.ok("开始作业成功");
    }

    private static Reply checkTarget(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        need(o, "抵达目的地", START_WORK);
        JsonObject truck = r.store.trucks.get(Json.l(o, "truckId"));
        double m = truck == null ? -1 : TruckApi.meters(Json.d(truck, "currentLat"), Json.d(truck, "currentLng"),
                Json.d(o, "targetLat"), Json.d(o, "targetLng"));
        int allow = Json.i0(r.store.confAll, "allowReachDistance");
        if (m < 0 || m <= allow) {
            return Reply.ok(true, "确认已抵达目的地并卸车?");
        }
        return Reply.ok(false, "当前距离目的地" + Math.round(m) + "米,超过" + allow + "米,是否确认已抵达目的地?");
    }

    /** Refusals here come back as code 0 with the reason as data, the form the presenters read. */
    private static Reply arrivedTarget(Req r, boolean v1) {
        JsonObject o = mine(r, r.varLong("orderId"));
        if (status(o) != START_WORK) {
            return Reply.ok("该状态下无法操作出发动作(" + text(status(o)) + ")");
        }
        if (v1 && Json.blank(Json.s(workView(o), "driverSignPic"))) {
            return Reply.ok("尚未提交车况检查信息,请先完成车况检查");
        }
        if (v1) {
            o.addProperty("checkResult", r.q("checkResult"));
        }
        o.addProperty("arrivedTargetTime", Store.now());
        JsonObject truck = r.store.trucks.get(Json.l(o, "truckId"));
        if (truck != null) {
            o.add("arrivedTargetOdometer", truck.get("driveDistance"));
        }
        setStatus(r, o, REACH_TARGET, "抵达目的地");
        return Reply.ok("抵达目的地成功");
    }

    private static Reply doneOrderSave(Req r) {
        JsonObject dto = r.json();
        JsonObject o = mine(r, Json.l(dto, "orderId"));
        need(o, "完工", START_WORK, REACH_TARGET);
        if (Json.blank(Json.s(dto, "carNo")) && Json.blank(Json.s(dto, "vinNo"))) {
            return Reply.fail("车牌号车架号必填其一");
        }
        copy(dto, o, "workOrderNo", "carNo", "vinNo", "trainId", "remark", "paicFinishStatus");
        JsonObject vo = price(r.store, o, Json.dec(dto, "reachDistance"), Json.dec(dto, "trailDistance"),
                Json.dec(dto, "backPassAmount"), Json.dec(dto, "emptyPassAmount"), 0, Json.dec(dto, "otherAmount"));
        finish(r, o, vo, "完工");
        return Reply.ok(payVo(o), "完工成功");
    }

    private static Reply empty(Req r) {
        JsonObject dto = r.json();
        JsonObject o = mine(r, Json.l(dto, "orderId"));
        need(o, "空驶", RECEIVED, OUTER_RECEIVED, SETOUT, REACH_WORK, START_WORK, REACH_TARGET);
        if (Json.blank(Json.s(dto, "emptyReason"))) {
            return Reply.fail("请选择空驶原因");
        }
        if (Json.blank(Json.s(dto, "driverSignPic"))) {
            return Reply.fail("请签名后提交");
        }
        FileApi.requireUploaded(r.store, Json.s(dto, "emptyImage"), Json.s(dto, "driverSignPic"));
        copy(dto, o, "emptyDistance", "isArrivedEmpty", "emptyReason", "emptyReasonRemark", "emptyImage");
        BigDecimal emptyPrice = Json.dec(r.store.priceRule, "emptyPrice");
        if (Json.i0(dto, "isArrivedEmpty") != 1) {
            emptyPrice = emptyPrice.divide(BigDecimal.valueOf(2));
        }
        o.addProperty("isEmpty", 1);
        o.addProperty("emptyPrice", Json.money(emptyPrice));
        o.addProperty("orderPrice", Json.money(emptyPrice));
        o.addProperty("ownerPayPrice", "0.00");
        o.addProperty("ownerPayedPrice", "0.00");
        work(o).add("driverSignPic", dto.get("driverSignPic"));
        o.addProperty("finishTime", Store.now());
        setStatus(r, o, EMPTY_DRIVE, "空驶");
        return Reply.ok("空驶保存成功");
    }

    private static Reply backDone(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        need(o, "回单确认", CASE_BACK);
        o.addProperty("finishTime", Store.now());
        setStatus(r, o, FINISH_WORK, "回单确认");
        return Reply.ok("回单确认成功");
    }

    private static Reply codeUrlChange(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        o.addProperty("isCodeUrl", 0);
        return Reply.ok("定位回传已处理");
    }

    // ---- files ----

    /** The order's photo templates (ServiceImageVo). */
    static List<JsonObject> templates(Store st, JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject si : st.serviceImages) {
            Long cust = Json.l(si, "customerId");
            if (!Json.eq(Json.l(si, "serviceId"), Json.l(o, "serviceId"))
                    || (cust != null && !cust.equals(Json.l(o, "customerId")))) {
                continue;
            }
            JsonObject v = FileEntries.template(st, si);
            boolean reported = false;
            for (JsonObject rep : st.reports) {
                reported |= "file".equals(Json.s(rep, "kind")) && Json.eq(Json.l(rep, "orderId"), Json.l(o, "orderId"))
                        && Json.eq(Json.l(rep, "imageTemId"), Json.l(si, "templateId"));
            }
            v.addProperty("remarkStatus", reported ? 1 : 0);
            out.add(v);
        }
        out.sort(Comparator.comparingInt(v -> Json.i0(v, "sort")));
        return out;
    }

    private static Reply imageTemplates(Req r) {
        return Reply.ok(templates(r.store, load(r, r.varLong("orderId"))));
    }

    private static List<JsonObject> files(Store st, long orderId, Integer fileType) {
        return FileEntries.of(st.orderFiles, "orderId", orderId, fileType);
    }

    private static Reply selectFile(Req r) {
        JsonObject o = load(r, r.varLong("orderId"));
        return Reply.ok(files(r.store, Json.l(o, "orderId"), Integer.valueOf(r.var("fileType"))));
    }

    private static Reply uploadFile(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        if (status(o) >= CHECKED_INFO) {
            return Reply.fail("核单之后的订单不能上传文件");
        }
        JsonObject dto = r.json();
        int added = FileEntries.file(r, r.store.orderFiles, o, "orderId", "orderNo",
                Json.list(dto.get("orderFileItemDtoList")), Json.i0(dto, "fileType"), "createdBy", r.uid());
        if (!Json.blank(Json.s(dto, "ocrCarNo"))) {
            o.add("ocrCarNo", dto.get("ocrCarNo"));
        }
        if (uploadComplete(r.store, o)) {
            o.addProperty("uploadStatus", 1);
        }
        log(r, o, 54, "上传文件" + added + "个");
        return Reply.ok("上传成功", "上传成功");
    }

    private static Reply deleteFile(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        if (status(o) >= CHECKED_INFO) {
            return Reply.fail("核单之后的订单不能删除文件");
        }
        if (!FileEntries.remove(r.store.orderFiles, "orderId", o, r.varLong("fileId"))) {
            return Reply.fail("文件不存在");
        }
        if (!uploadComplete(r.store, o)) {
            o.addProperty("uploadStatus", 0);
        }
        return Reply.ok("删除成功", "删除成功");
    }

    /** Every template has at least its minimum of photos, or was reported as impossible. */
    static boolean uploadComplete(Store st, JsonObject o) {
        return FileEntries.complete(files(st, Json.l(o, "orderId"), 0), templates(st, o));
    }

    private static Reply checkUpload(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        return Reply.ok(Json.obj("isUpload", uploadComplete(r.store, o),
                "isCustSign", !Json.blank(Json.s(workView(o), "custSignPic"))));
    }

    private static Reply reportFile(Req r) {
        JsonObject dto = r.json();
        JsonObject o = mine(r, Json.l(dto, "orderId"));
        if (Json.l(dto, "reason") == null) {
            return Reply.fail("请选择报备原因");
        }
        JsonObject rep = Json.copy(dto);
        rep.addProperty("kind", "file");
        rep.addProperty("userId", r.uid());
        rep.addProperty("createdTime", Store.now());
        r.store.reports.add(rep);
        if (uploadComplete(r.store, o)) {
            o.addProperty("uploadStatus", 1);
        }
        return Reply.ok("报备成功", "报备成功");
    }

    private static Reply recognizeCarNo(Req r) {
        JsonObject dto = r.json();
        JsonObject o = mine(r, Json.l(dto, "orderId"));
        String plate = Json.s(dto, "ocrCarNo");
        if (Json.blank(plate)) {
            return Reply.fail("未识别到车牌号");
        }
        if (!Json.blank(Json.s(o, "carNo"))) {
            return Reply.fail("订单已有车牌号:" + Json.s(o, "carNo"));
        }
        o.addProperty("carNo", plate);
        o.addProperty("ocrCarNo", plate);
        return Reply.ok(plate, "车牌号已补全为" + plate);
    }

    private static Reply reportCarNo(Req r) {
        JsonObject dto = r.json();
        JsonObject o = mine(r, Json.l(dto, "orderId"));
        r.store.reports.add(Json.obj("kind", "carNo", "orderId", o.get("orderId"), "ocrCarNo", dto.get("ocrCarNo"),
                "carNo", o.get("carNo"), "userId", r.uid(), "createdTime", Store.now()));
        log(r, o, 13, "车牌识别不一致报备:" + Json.s(dto, "ocrCarNo"));
        return Reply.ok("报备成功", "已报备调度");
    }

    // ---- work order ----

    /** The order's work-order record, created on first write. */
    static JsonObject work(JsonObject o) {
        if (!Json.has(o, "work")) {
            o.add("work", workView(o));
        }
        return o.getAsJsonObject("work");
    }

    /** The work-order record to read: the stored one, or an empty one (not stored). */
    static JsonObject workView(JsonObject o) {
        if (Json.has(o, "work")) {
            return o.getAsJsonObject("work");
        }
        return Json.obj("isDamage", 0, "isWade", 0, "isEmpty", 0, "isCustConfirm", 0, "isReceive", 0,
                "isReceiverConfirm", 0, "isSame", null, "files", new JsonArray(), "damages", new JsonArray(),
                "receiverFiles", new JsonArray());
    }

    private static Reply workDriverInfo(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        JsonObject w = workView(o);
        JsonObject v = Json.pick(o, "orderId", "orderNo", "workOrderNo", "carNo", "vinNo", "trainName",
                "emptyPassPayType", "calculateType", "startOdometer", "arrivedWorkOdometer", "arrivedTargetOdometer");
        for (String k : Arrays.asList("voltage", "isDamage", "isWade", "isEmpty", "driverSignPic", "remark",
                "custSignPic", "receiverSignPic")) {
            v.add(k, w.has(k) ? w.get(k) : null);
        }
        v.addProperty("reachDistance", Json.s(o, "reachDistance"));
        v.addProperty("emptyPassAmount", Json.s(o, "emptyPassAmount"));
        v.add("workFileList", w.get("files"));
        v.add("workDamageList", w.get("damages"));
        return Reply.ok(v);
    }

    private static Reply selectWorkFile(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        Integer type = Integer.valueOf(r.var("fileType"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : Json.list(workView(o).get("files"))) {
            if (type.equals(Json.i(f, "type"))) {
                out.add(f);
            }
        }
        return Reply.ok(out);
    }

    private static Reply workReceiveApp(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        JsonObject w = workView(o);
        JsonObject v = Json.pick(o, "orderId", "orderNo", "dispatchTime", "workAddress", "targetAddress", "carNo",
                "serviceName");
        v.add("isDamage", w.get("isDamage"));
        v.add("workFileList", w.get("files"));
        v.add("workDamageList", w.get("damages"));
        return Reply.ok(v);
    }

    private static void signable(JsonObject o, String action) {
        int s = status(o);
        if (s < RECEIVED || s >= CHECKED_INFO || s == CANCELED) {
            throw Reply.refuse("订单当前状态为" + text(s) + ",不能" + action);
        }
    }

    /** The signature picture sent in field, which must have been uploaded. */
    private static String signature(Req r, JsonObject dto, String field) {
        String pic = Json.s(dto, field);
        if (Json.blank(pic)) {
            throw Reply.refuse("请签名后提交");
        }
        FileApi.requireUploaded(r.store, pic);
        return pic;
    }

    private static Reply custSign(Req r) {
        JsonObject dto = r.json();
        JsonObject o = mine(r, Json.l(dto, "orderId"));
        signable(o, "客户签字");
        String pic = signature(r, dto, "custSignPic");
        JsonObject w = work(o);
        w.addProperty("custSignPic", pic);
        w.addProperty("isCustConfirm", 1);
        w.addProperty("custConfirmTime", Store.now());
        log(r, o, 54, "客户签字确认");
        return Reply.ok(true, "客户确认成功");
    }

    private static Reply workDriverSign(Req r) {
        JsonObject dto = r.json();
        JsonObject o = mine(r, Json.l(dto, "orderId"));
        need(o, "提交车况检查", REACH_WORK, START_WORK, REACH_TARGET);
        String pic = Json.s(dto, "driverSignPic");
        if (Json.blank(pic)) {
            return Reply.fail("请签名后提交");
        }
        JsonObject w = work(o);
        JsonArray files = new JsonArray();
        for (JsonObject f : Json.list(dto.get("workFileDtoList"))) {
            FileApi.requireUploaded(r.store, Json.s(f, "qiniuUrl"));
            files.add(Json.obj("id", r.store.nextId(), "orderId", o.get("orderId"), "orderNo", o.get("orderNo"),
                    "workOrderNo", o.get("workOrderNo"), "qiniuUrl", f.get("qiniuUrl"), "qiniuKey", f.get("qiniuUrl"),
                    "type", f.get("type")));
        }
        if (Json.i0(dto, "isDamage") == 1 && Json.list(dto.get("workDamageDtoList")).isEmpty()) {
            return Reply.fail("请选择损伤部位和项目");
        }
        FileApi.requireUploaded(r.store, pic);
        JsonArray damages = new JsonArray();
        for (JsonObject d : Json.list(dto.get("workDamageDtoList"))) {
            JsonObject dm = Json.copy(d);
            dm.addProperty("id", r.store.nextId());
            damages.add(dm);
        }
        copy(dto, w, "voltage", "isDamage", "isWade", "isEmpty", "driverSignPic", "remark");
        w.add("files", files);
        w.add("damages", damages);
        w.addProperty("driverConfirmTime", Store.now());
        copy(dto, o, "carNo", "vinNo", "trainId", "trainName", "paicFinishStatus", "startOdometer", "arrivedWorkOdometer");
        JsonObject vo = price(r.store, o, Json.dec(dto, "reachDistance"), Json.dec(o, "trailDistance"),
                Json.dec(o, "backPassAmount"), Json.dec(dto, "emptyPassAmount"), 0, Json.dec(dto, "otherAmount"));
        if (isTow(o)) {
            applyPrice(o, vo);
            log(r, o, 54, "车况检查");
        } else {
            finish(r, o, vo, "车况检查并完工");
        }
        return Reply.ok(payVo(o), "提交成功");
    }

    private static Reply receiverSign(Req r) {
        JsonObject dto = r.json();
        JsonObject o = mine(r, Json.l(dto, "orderId"));
        signable(o, "收车方签字");
        signature(r, dto, "receiverSignPic");
        JsonArray files = new JsonArray();
        for (JsonElement e : dto.has("receiverFileList") && dto.get("receiverFileList").isJsonArray()
                ? dto.getAsJsonArray("receiverFileList") : new JsonArray()) {
            FileApi.requireUploaded(r.store, e.getAsString());
            files.add(e);
        }
        JsonObject w = work(o);
        copy(dto, w, "isSame", "receiverDamageDesc", "receiverSignPic", "repairShop");
        w.add("receiverFiles", files);
        w.addProperty("isReceiverConfirm", 1);
        w.addProperty("receiverConfirmTime", Store.now());
        log(r, o, 54, "收车方签字确认");
        return Reply.ok(true, "确认成功");
    }

    private static Reply confirmCar(Req r) {
        JsonObject dto = r.json();
        JsonObject o = mine(r, Json.l(dto, "orderId"));
        if (status(o) >= CHECKED_PRICE) {
            return Reply.fail("订单已核价");
        }
        need(o, "接车确认", START_WORK, REACH_TARGET);
        if (Json.blank(Json.s(dto, "carNo")) && Json.blank(Json.s(dto, "vinNo"))) {
            return Reply.fail("车牌号车架号两者必填一个");
        }
        copy(dto, o, "carNo", "vinNo", "remark", "paicFinishStatus");
        work(o).addProperty("isReceive", Json.i0(dto, "isReceive"));
        JsonObject vo = price(r.store, o, Json.dec(dto, "reachDistance"), Json.dec(dto, "trailDistance"),
                Json.dec(dto, "backPassAmount"), Json.dec(dto, "emptyPassAmount"), Json.i0(dto, "roundNum"),
                Json.dec(dto, "otherAmount"));
        finish(r, o, vo, "接车确认");
        return Reply.ok(payVo(o), "确认成功");
    }

    // ---- price ----

    /**
     * OrderWorkVo for the given distances (km) and amounts: base price, plus the tow distance beyond the free
     * distance at the per-km price, plus the pass fees, plus each auxiliary wheel; the owner pays the over-distance
     * amount and the wheels.
     */
    static JsonObject price(Store st, JsonObject o, BigDecimal reach, BigDecimal trail, BigDecimal backPass,
                            BigDecimal emptyPass, int wheels, BigDecimal other) {
        JsonObject rule = st.priceRule;
        BigDecimal free = Json.dec(rule, "freeTrailDistance");
        BigDecimal over = trail.subtract(free).max(BigDecimal.ZERO);
        BigDecimal overAmount = over.multiply(Json.dec(rule, "overPricePerKm"));
        BigDecimal wheelAmount = Json.dec(rule, "wheelPrice").multiply(BigDecimal.valueOf(wheels));
        BigDecimal base = Json.dec(rule, "basePrice");
        BigDecimal orderPrice = base.add(overAmount).add(backPass).add(emptyPass).add(wheelAmount).add(other);
        BigDecimal ownerPay = overAmount.add(wheelAmount);
        JsonObject vo = Json.pick(o, "orderId", "carNo", "vinNo", "trainId", "backPassPayType", "emptyPassPayType",
                "passSettlementType", "isOwnExpense", "serviceId", "serviceName", "serviceType", "startOdometer",
                "arrivedWorkOdometer", "arrivedTargetOdometer");
        vo.addProperty("calculateType", 1);
        vo.addProperty("depositPrice", Json.money(Json.dec(o, "depositPrice")));
        vo.addProperty("agreementPrice", Json.money(base));
        vo.addProperty("overDistanceAmount", Json.money(overAmount));
        vo.addProperty("orderPrice", Json.money(orderPrice));
        vo.addProperty("ownerPayPrice", Json.money(ownerPay));
        vo.addProperty("freeTrailDistance", free);
        vo.addProperty("reachDistance", reach);
        vo.addProperty("trailDistance", trail);
        vo.addProperty("totalDistance", reach.add(trail));
        vo.addProperty("overDistance", over);
        vo.addProperty("backPassAmount", Json.money(backPass));
        vo.addProperty("emptyPassAmount", Json.money(emptyPass));
        vo.addProperty("otherAmount", Json.money(other));
        return vo;
    }

    private static void applyPrice(JsonObject o, JsonObject vo) {
        for (String k : Arrays.asList("reachDistance", "trailDistance", "totalDistance", "overDistance",
                "freeTrailDistance", "overDistanceAmount", "orderPrice", "backPassAmount", "emptyPassAmount",
                "otherAmount", "calculateType")) {
            o.add(k, vo.get(k));
        }
        o.addProperty("ownerPayPrice", Json.s(vo, "ownerPayPrice"));
        if (!Json.has(o, "ownerPayedPrice")) {
            o.addProperty("ownerPayedPrice", "0.00");
        }
        o.addProperty("payType", Json.dec(vo, "ownerPayPrice").signum() > 0 ? 2 : 1);
    }

    private static void finish(Req r, JsonObject o, JsonObject vo, String remark) {
        applyPrice(o, vo);
        o.addProperty("finishTime", Store.now());
        o.addProperty("evaluateStatus", 1);
        setStatus(r, o, FINISH_WORK, remark);
    }

    /** OrderPayVo of a finished order. */
    static JsonObject payVo(JsonObject o) {
        BigDecimal owner = Json.dec(o, "ownerPayPrice");
        return Json.obj("orderId", o.get("orderId"), "depositPrice", Json.money(Json.dec(o, "depositPrice")),
                "overDistanceAmount", Json.money(Json.dec(o, "overDistanceAmount")),
                "orderPrice", Json.money(Json.dec(o, "orderPrice")), "ownerPayPrice", Json.money(owner),
                "passAmount", Json.money(Json.dec(o, "backPassAmount").add(Json.dec(o, "emptyPassAmount"))),
                "isOnlinePay", owner.signum() > 0 ? 1 : 0);
    }

    private static Reply orderAuto(Req r) {
        JsonObject o = mine(r, r.varLong("orderId"));
        return Reply.ok(price(r.store, o, Json.dec(o, "reachDistance"), Json.dec(o, "trailDistance"),
                Json.dec(o, "backPassAmount"), Json.dec(o, "emptyPassAmount"), 0, Json.dec(o, "otherAmount")));
    }

    private static Reply queryPrice(Req r) {
        JsonObject dto = r.json();
        JsonObject o = mine(r, Json.l(dto, "orderId"));
        return Reply.ok(price(r.store, o, Json.dec(dto, "reachDistance"), Json.dec(dto, "trailDistance"),
                Json.dec(dto, "backPassAmount"), Json.dec(dto, "emptyPassAmount"), Json.i0(dto, "wheelsNum"),
                BigDecimal.ZERO));
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (Json.has(from, k)) {
                to.add(k, from.get(k));
            }
        }
    }
}
