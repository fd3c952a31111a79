/** Stand-in for the app's backend: the dispatch board (派单, 改派, 调度完成), nearby trucks and the order heat map. */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class DispatchApi {

    private DispatchApi() {
    }

    static void routes(Router r) {
        r.get("order/orderdriver/dispatchPage", DispatchApi::dispatchPage);
        r.get("truck/truckAPI/nearTruck/{dataScope}", DispatchApi::nearTruck);
        r.put("order/orderdriver/ordersendbyman", Router.text(DispatchApi::sendByMan));
        r.post("order/orderdriver/redispatch", Router.text(DispatchApi::redispatch));
        r.post("order/orderdriver/dispatchFinish", DispatchApi::dispatchFinish);
        r.get("order/orderdetailforeign/{orderId}", DispatchApi::foreignDetail);
        r.get("order/orderdetailforeign/list", DispatchApi::foreignList);
        r.get("statistics/index/hot", DispatchApi::heatmap);
    }

    static boolean isDispatcher(Req r) {
        return Json.i0(r.user, "isAppDispatch") == 1 && Json.l(r.user, "deptId") != null;
    }

    static boolean isDispatcherOf(Req r, JsonObject order) {
        return isDispatcher(r) && Json.eq(Json.l(order, "dispatchDeptId"), Json.l(r.user, "deptId"));
    }

    private static JsonObject ofMyDept(Req r, Long orderId) {
        if (!isDispatcher(r)) {
            throw Reply.refuse("您没有派遣权限");
        }
        JsonObject o = OrderApi.load(r, orderId);
        if (!isDispatcherOf(r, o)) {
            throw Reply.refuse("该订单不属于本公司调度");
        }
        return o;
    }

    private static int queryGroup(JsonObject o) {
        int s = OrderApi.status(o);
        if (s == OrderApi.FOR_DISPATCH || s == OrderApi.DISPATCHED_OUTER || s == OrderApi.OUTER_DISPATCHED) {
            return 1;
        }
        if (s == OrderApi.DISPATCHING || (s >= OrderApi.DISPATCHED && s < OrderApi.START_WORK)) {
            return 2;
        }
        return 0;
    }

    private static boolean unUploaded(JsonObject o) {
        int s = OrderApi.status(o);
        return s >= OrderApi.START_WORK && s < OrderApi.CHECKED_PRICE && s != OrderApi.CANCELED
                && Json.i0(o, "uploadStatus") == 0;
    }

    private static Reply dispatchPage(Req r) {
        if (!isDispatcher(r)) {
            return Reply.fail("您没有调度权限");
        }
        Integer query = r.qi("queryStatus");
        String begin = r.q("beginTime");
        String end = r.q("endTime");
        int unDispatch = 0, dispatching = 0, unUpload = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.store.orders.values()) {
            String created = String.valueOf(Json.s(o, "createdTime"));
            if (!isDispatcherOf(r, o) || (begin != null && created.compareTo(begin) < 0)
                    || (end != null && created.compareTo(end) > 0)) {
                continue;
            }
            int group = queryGroup(o);
            unDispatch += group == 1 ? 1 : 0;
            dispatching += group == 2 ? 1 : 0;
            unUpload += unUploaded(o) ? 1 : 0;
            boolean match = query == null || query == 0 || (query == 3 ? unUploaded(o) : query == group);
            if (match) {
                rows.add(OrderApi.pageView(r.store, o));
            }
        }
        rows.sort(Comparator.comparing((JsonObject v) -> String.valueOf(Json.s(v, "createdTime"))).reversed());
        JsonObject counts = Json.obj("unDispatch", unDispatch, "dispatching", dispatching, "unUpload", unUpload);
        return Reply.ok(Json.obj("pageVoIPage", Reply.page(rows, r.qi("current"), r.qi("size")),
                "orderCountResult", counts));
    }

    /** Trucks of the caller's company (dataScope 1) or of every company, nearest first. */
    private static Reply nearTruck(Req r) {
        Double lat = r.qd("orderLat");
        Double lng = r.qd("orderLng");
        boolean own = "1".equals(r.var("dataScope"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.store.trucks.values()) {
            if (own && !Json.eq(Json.l(t, "ownDeptId"), Json.l(r.user, "deptId"))) {
                continue;
            }
            JsonObject v = Json.pick(t, "id", "truckNo", "truckType", "truckTypeId", "direction", "plateColor",
                    "positionType", "positionTime", "ownDeptId", "ownDeptName", "currentSpeed", "currentDriver",
                    "currentDriverName", "phone", "currentAreaFullName", "currentLng", "currentLat", "signOn",
                    "returnLng", "returnLat", "deptType", "driveDistance", "stationLevelId");
            double m = TruckApi.meters(lat, lng, Json.d(t, "currentLat"), Json.d(t, "currentLng"));
            v.addProperty("currentDistance", m < 0 ? 0 : Math.round(m));
            v.addProperty("orderDistance", m < 0 ? 0 : Math.round(m));
            v.addProperty("workStatus", TruckApi.workCode(r.store, t));
            out.add(v);
        }
        out.sort(Comparator.comparingDouble(v -> Json.d(v, "currentDistance")));
        return Reply.ok(out);
    }

    private static JsonObject truckWithDriver(Req r, Long truckId) {
        JsonObject t = truckId == null ? null : r.store.trucks.get(truckId);
        if (t == null) {
            throw Reply.refuse("车辆不存在");
        }
        if (Json.l(t, "currentDriver") == null) {
            throw Reply.refuse("该车辆没有当班司机");
        }
        return t;
    }

    /** Hands the order to the truck's driver on duty; the log reads action and the truck's number. */
    private static void assign(Req r, JsonObject o, Long truckId, String action) {
        JsonObject truck = truckWithDriver(r, truckId);
        o.add("truckId", truck.get("id"));
        o.add("driverId", truck.get("currentDriver"));
        o.addProperty("dispatchTime", Store.now());
        o.addProperty("dispatcherId", r.uid());
        o.addProperty("isSelf", 0);
        o.add("receiveTime", null);
        OrderApi.setStatus(r, o, OrderApi.DISPATCHED, action + Json.s(truck, "truckNo"));
    }

    private static Reply sendByMan(Req r) {
        JsonObject dto = r.json();
        JsonObject o = ofMyDept(r, Json.l(dto, "orderId"));
        int s = OrderApi.status(o);
        // A dispatched order sent to a truck again (the board's 改派, with its reason) is a redispatch.
        if (s == OrderApi.DISPATCHED || (s >= OrderApi.RECEIVED && s < OrderApi.START_WORK)) {
            return redispatch(r);
        }
        OrderApi.need(o, "派单", OrderApi.FOR_DISPATCH, OrderApi.DISPATCHING, OrderApi.DISPATCHED_OUTER,
                OrderApi.OUTER_DISPATCHED);
        assign(r, o, Json.l(dto, "truckId"), "派遣给");
        return Reply.ok("派单成功");
    }

    private static Reply redispatch(Req r) {
        JsonObject dto = r.json();
        JsonObject o = ofMyDept(r, Json.l(dto, "orderId"));
        int s = OrderApi.status(o);
        if (s < OrderApi.DISPATCHED || s >= OrderApi.START_WORK) {
            OrderApi.need(o, "改派");
        }
        if (Json.blank(Json.s(dto, "redispatchReason"))) {
            return Reply.fail("请选择改派原因");
        }
        o.add("redispatchReason", dto.get("redispatchReason"));
        o.add("redispatchRemark", dto.get("redispatchRemark"));
        o.addProperty("isRedispatch", 1);
        if (Json.l(dto, "truckId") == null) {
            o.add("truckId", null);
            o.add("driverId", null);
            OrderApi.setStatus(r, o, OrderApi.FOR_DISPATCH, "改派:退回待派遣");
            return Reply.ok("改派成功,订单已退回待派遣");
        }
        assign(r, o, Json.l(dto, "truckId"), "改派给");
        return Reply.ok("改派成功");
    }

    private static Reply dispatchFinish(Req r) {
        JsonObject dto = r.json();
        JsonObject o = ofMyDept(r, Json.l(dto, "orderId"));
        OrderApi.need(o, "调度完成", OrderApi.START_WORK, OrderApi.REACH_TARGET);
        if (Json.blank(Json.s(dto, "carNo")) && Json.blank(Json.s(dto, "vinNo"))) {
            return Reply.fail("车牌号车架号必填其一");
        }
        OrderApi.copy(dto, o, "workOrderNo", "carNo", "vinNo", "trainId", "remark");
        JsonObject vo = OrderApi.price(r.store, o, Json.dec(dto, "reachDistance"), Json.dec(dto, "trailDistance"),
                Json.dec(o, "backPassAmount"), Json.dec(o, "emptyPassAmount"), 0, BigDecimal.ZERO);
        for (String k : new String[]{"reachDistance", "trailDistance", "totalDistance", "overDistance",
                "overDistanceAmount", "orderPrice"}) {
            o.add(k, vo.get(k));
        }
        o.addProperty("ownerPayPrice", Json.s(vo, "ownerPayPrice"));
        if (!Json.has(o, "ownerPayedPrice")) {
            o.addProperty("ownerPayedPrice", "0.00");
        }
        o.addProperty("finishTime", Store.now());
        o.addProperty("evaluateStatus", 1);
        OrderApi.setStatus(r, o, OrderApi.FINISH_WORK, "调度完成");
        return Reply.ok(true, "完成成功");
    }

    private static Reply foreignDetail(Req r) {
        JsonObject o = r.store.orders.get(r.varLong("orderId"));
        return o == null ? Reply.fail("订单不存在") : Reply.ok(OrderApi.detailView(r.store, o));
    }

    /** Orders handed to the caller's company as service provider. */
    private static Reply foreignList(Req r) {
        Double lat = r.qd("lat");
        Double lng = r.qd("lng");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.store.orders.values()) {
            if (OrderApi.status(o) == OrderApi.DISPATCHED_OUTER && isDispatcherOf(r, o)) {
                out.add(OrderApi.driverView(r.store, o, lat, lng));
            }
        }
        return Reply.ok(out);
    }

    private static Reply heatmap(Req r) {
        String begin = r.q("beginTime");
        String end = r.q("endTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.store.orders.values()) {
            String created = String.valueOf(Json.s(o, "createdTime"));
            if ((begin == null || created.compareTo(begin) >= 0) && (end == null || created.compareTo(end) <= 0)
                    && Json.has(o, "workLat") && Json.has(o, "workLng")) {
                out.add(Json.pick(o, "workLng", "workLat"));
            }
        }
        return Reply.ok(out);
    }
}
