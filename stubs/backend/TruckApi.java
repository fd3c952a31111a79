/** Stand-in for the app's backend: trucks (current truck, binding, phone GPS), fuel reports, return trips, truck applications. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TruckApi {

    private TruckApi() {
    }

    static void routes(Router r) {
        r.get("truck/truckAPI/getDrivingTruck", TruckApi::drivingTruck);
        r.get("truck/truckAPI/{userId}", TruckApi::userTrucks);
        r.put("truck/truckAPI/{userId}/{truckId}", TruckApi::changeTruck);
        r.post("truckdevice/gpsinfo/phone", TruckApi::phoneGps);
        r.get("truck/truckfuel/driver/page", TruckApi::fuelPage);
        r.post("truck/truckfuel", q -> saveFuel(q, false));
        r.put("truck/truckfuel", q -> saveFuel(q, true));
        r.get("truck/truckroad/road", TruckApi::road);
        r.post("truck/truckroad", q -> saveRoad(q, false));
        r.put("truck/truckroad", q -> saveRoad(q, true));
        r.put("truck/truckroad/endRoad", TruckApi::endRoad);
        r.post("truck/truckapply/submit", TruckApi::submitApply);
        r.get("truck/truckapply/getManagerPage", TruckApi::applyPage);
        r.post("truck/truckapply/confirm/{id}", q -> decide(q, true));
        r.post("truck/truckapply/refuse/{id}", q -> decide(q, false));
        r.get("truck/truckdetail/search", TruckApi::search);
        r.get("truck/truckdetail/getTrucksByDept", TruckApi::trucksByDept);
        r.delete("truck/truckdetail/deleteTruckById", TruckApi::deleteTruck);
        r.get("truck/truckdriverrelation/getTruckByUserId", TruckApi::trucksOfUser);
        r.post("truck/truckdriverrelation/bingTruck", TruckApi::bind);
        r.delete("truck/truckdriverrelation/deleteBind", TruckApi::unbind);
    }

    /** Great-circle distance in meters, or -1 when a coordinate is missing. */
    static double meters(Double lat1, Double lng1, Double lat2, Double lng2) {
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) {
            return -1;
        }
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JsonObject currentTruck(Store st, JsonObject user) {
        Long id = Json.l(user, "truckId");
        return id == null ? null : st.trucks.get(id);
    }

    /** Takes the user off their current truck. */
    static void releaseTruck(Store st, JsonObject user) {
        JsonObject t = currentTruck(st, user);
        if (t != null && Json.eq(Json.l(t, "currentDriver"), Json.l(user, "userId"))) {
            t.add("currentDriver", null);
            t.add("currentDriverName", null);
            t.add("phone", null);
        }
        user.add("truckId", null);
    }

    static String workStatus(Store st, JsonObject truck) {
        for (JsonObject o : st.orders.values()) {
            if (Json.eq(Json.l(o, "truckId"), Json.l(truck, "id")) && OrderApi.isDoing(o)) {
                return "执单中";
            }
        }
        return "空闲";
    }

    /** UserTruckVO's code of what the truck is doing: 0 空闲, 1 未发车, 2 作业发车, 3 未开工. */
    static String workCode(Store st, JsonObject truck) {
        for (JsonObject o : st.orders.values()) {
            if (Json.eq(Json.l(o, "truckId"), Json.l(truck, "id")) && OrderApi.isDoing(o)) {
                int s = OrderApi.status(o);
                return s < OrderApi.SETOUT ? "1" : s == OrderApi.REACH_WORK ? "3" : "2";
            }
        }
        return "0";
    }

    private static boolean bound(Store st, long driverId, long truckId) {
        for (JsonObject rel : st.truckDrivers) {
            if (Json.eq(Json.l(rel, "driverId"), driverId) && Json.eq(Json.l(rel, "truckId"), truckId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject detail(Store st, JsonObject t) {
        JsonObject v = Json.copy(t);
        v.addProperty("workStatus", workStatus(st, t));
        if (!Json.has(v, "services")) {
            v.add("services", new JsonArray());
        }
        return v;
    }

    private static Reply drivingTruck(Req r) {
        JsonObject t = currentTruck(r.store, r.user);
        return t == null ? Reply.fail("当前没有使用中的车辆,请先选择车辆") : Reply.ok(detail(r.store, t));
    }

    private static Reply userTrucks(Req r) {
        long uid = r.varLong("userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rel : r.store.truckDrivers) {
            JsonObject t = Json.eq(Json.l(rel, "driverId"), uid) ? r.store.trucks.get(Json.l(rel, "truckId")) : null;
            if (t != null) {
                JsonObject v = Json.pick(t, "id", "truckNo", "truckType", "plateColor", "isCertification");
                v.addProperty("workStatus", workCode(r.store, t));
                out.add(v);
            }
        }
        return Reply.ok(out);
    }

    private static Reply changeTruck(Req r) {
        long uid = r.varLong("userId");
        long truckId = r.varLong("truckId");
        if (uid != r.uid()) {
            return Reply.fail("只能为自己换车");
        }
        JsonObject t = r.store.trucks.get(truckId);
        if (t == null || !bound(r.store, uid, truckId)) {
            return Reply.fail("您未绑定该车辆");
        }
        Long other = Json.l(t, "currentDriver");
        if (other != null && other != uid) {
            return Reply.fail("该车辆正在被其他司机使用");
        }
        for (JsonObject o : r.store.orders.values()) {
            if (Json.eq(Json.l(o, "driverId"), uid) && OrderApi.isDoing(o) && !Json.eq(Json.l(o, "truckId"), truckId)) {
                return Reply.fail("您还有进行中的订单,不能换车");
            }
        }
        releaseTruck(r.store, r.user);
        r.user.addProperty("truckId", truckId);
        t.addProperty("currentDriver", uid);
        t.add("currentDriverName", r.user.get("realname"));
        t.add("phone", r.user.get("phone"));
        return Reply.ok(detail(r.store, t), "换车成功");
    }

    private static Reply phoneGps(Req r) {
        JsonObject dto = r.json();
        JsonObject t = currentTruck(r.store, r.user);
        if (t == null) {
            return Reply.fail("当前没有使用中的车辆");
        }
        if (Json.d(dto, "latitude") == null || Json.d(dto, "longitude") == null) {
            return Reply.fail("坐标为空");
        }
        t.add("currentLat", dto.get("latitude"));
        t.add("currentLng", dto.get("longitude"));
        OrderApi.copy(dto, t, "direction");
        if (Json.has(dto, "velocity")) {
            t.add("currentSpeed", dto.get("velocity"));
        }
        if (Json.has(dto, "location")) {
            t.add("currentAreaFullName", dto.get("location"));
        }
        if (Json.has(dto, "mileage")) {
            t.add("driveDistance", dto.get("mileage"));
        }
        t.addProperty("positionTime", Json.blank(Json.s(dto, "sendtime")) ? Store.now() : Json.s(dto, "sendtime"));
        JsonObject row = Json.copy(dto);
        row.addProperty("userId", r.uid());
        row.add("truckId", t.get("id"));
        r.store.gpsReports.add(row);
        return Reply.ok(true);
    }

    // ---- fuel reports ----

    private static Reply fuelPage(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : r.store.fuels) {
            if (Json.eq(Json.l(f, "driverId"), r.uid())) {
                rows.add(f);
            }
        }
        rows.sort(Comparator.comparing((JsonObject f) -> String.valueOf(Json.s(f, "month"))).reversed());
        return Reply.ok(Reply.page(rows, r.qi("current"), r.qi("size")));
    }

    private static Reply saveFuel(Req r, boolean update) {
        JsonObject dto = r.json();
        Long truckId = Json.l(dto, "truckId");
        JsonObject t = truckId == null ? null : r.store.trucks.get(truckId);
        if (t == null || !bound(r.store, r.uid(), truckId)) {
            return Reply.fail("请选择车辆");
        }
        if (!String.valueOf(Json.s(dto, "month")).matches("\\d{4}-\\d{2}")) {
            return Reply.fail("请选择月份");
        }
        if (Json.blank(Json.s(dto, "boardPic"))) {
            return Reply.fail("请上传图片");
        }
        FileApi.requireUploaded(r.store, Json.s(dto, "boardPic"));
        JsonObject row = null;
        for (JsonObject f : r.store.fuels) {
            if (update && Json.eq(Json.l(f, "id"), Json.l(dto, "id"))) {
                row = f;
            } else if (Json.eq(Json.l(f, "truckId"), truckId) && Json.s(dto, "month").equals(Json.s(f, "month"))) {
                return Reply.fail("该车辆本月燃油月报已提交");
            }
        }
        if (update && (row == null || !Json.eq(Json.l(row, "driverId"), r.uid()))) {
            return Reply.fail("燃油月报不存在");
        }
        if (row == null) {
            row = Json.obj("id", r.store.nextId(), "driverId", r.uid(), "createdTime", Store.now());
            r.store.fuels.add(row);
        }
        OrderApi.copy(dto, row, "month", "truckId", "boardPic", "board", "monthMileage");
        JsonObject dept = r.store.depts.get(Json.l(r.user, "deptId"));
        row.add("truckNo", t.get("truckNo"));
        row.add("deptId", r.user.get("deptId"));
        row.add("deptName", dept == null ? null : dept.get("name"));
        row.add("driverName", r.user.get("realname"));
        row.add("phone", r.user.get("phone"));
        return Reply.ok("燃油月报保存成功");
    }

    // ---- return trip (顺路车) ----

    static JsonObject roadOf(Store st, long uid) {
        for (JsonObject road : st.roads) {
            if (Json.eq(Json.l(road, "userId"), uid)) {
                return road;
            }
        }
        return null;
    }

    private static Reply road(Req r) {
        JsonObject road = roadOf(r.store, r.uid());
        if (road == null) {
            return Reply.fail("尚未设置回城点");
        }
        JsonObject v = Json.copy(road);
        JsonObject t = currentTruck(r.store, r.user);
        if (t != null) {
            v.add("currentAreaFullName", t.get("currentAreaFullName"));
            double m = meters(Json.d(t, "currentLat"), Json.d(t, "currentLng"), Json.d(road, "trunLat"),
                    Json.d(road, "trunLng"));
            v.addProperty("distince", m < 0 ? 0 : Math.round(m));
        }
        return Reply.ok(v);
    }

    private static Reply saveRoad(Req r, boolean update) {
        JsonObject dto = r.json();
        if (Json.blank(Json.s(dto, "address")) || Json.d(dto, "trunLat") == null || Json.d(dto, "trunLng") == null) {
            return Reply.fail("尚未设置地址");
        }
        JsonObject road = roadOf(r.store, r.uid());
        if (update && (road == null || !Json.eq(Json.l(road, "id"), Json.l(dto, "id")))) {
            return Reply.fail("回程设置不存在");
        }
        if (road == null) {
            road = Json.obj("id", r.store.nextId(), "userId", r.uid());
            r.store.roads.add(road);
        }
        OrderApi.copy(dto, road, "address", "trunLng", "trunLat");
        road.addProperty("status", Json.blank(Json.s(dto, "status")) ? "1" : Json.s(dto, "status"));
        return Reply.ok(true, "设置成功");
    }

    private static Reply endRoad(Req r) {
        JsonObject road = roadOf(r.store, r.uid());
        if (road == null || !"1".equals(Json.s(road, "status"))) {
            return Reply.fail("当前没有进行中的回程");
        }
        road.addProperty("status", "0");
        return Reply.ok(true, "结束回程");
    }

    // ---- truck applications ----

    private static Reply submitApply(Req r) {
        JsonObject dto = r.json();
        JsonObject t = r.store.trucks.get(Json.l(dto, "truckId"));
        JsonObject manager = r.store.users.get(Json.l(dto, "managerId"));
        if (t == null) {
            return Reply.fail("请先选择车辆");
        }
        if (manager == null) {
            return Reply.fail("请选择车队长");
        }
        for (JsonObject a : r.store.applies) {
            if (Json.eq(Json.l(a, "driverId"), r.uid()) && Json.eq(Json.l(a, "truckId"), Json.l(t, "id"))
                    && Json.i0(a, "applyStatus") == 0) {
                return Reply.fail("已提交过该车辆的申请,请等待审核");
            }
        }
        JsonObject dept = r.store.depts.get(Json.l(r.user, "deptId"));
        r.store.applies.add(Json.obj("id", r.store.nextId(), "truckId", t.get("id"), "truckNo", t.get("truckNo"),
                "driverId", r.uid(), "driverName", r.user.get("realname"), "driverDeptId", r.user.get("deptId"),
                "driverDeptName", dept == null ? null : dept.get("name"), "managerId", manager.get("userId"),
                "managerName", manager.get("realname"), "applyStatus", 0, "createdTime", Store.now()));
        return Reply.ok(true, "提交成功,等待审核");
    }

    private static Reply applyPage(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.store.applies) {
            if (Json.eq(Json.l(a, "managerId"), r.uid())) {
                rows.add(a);
            }
        }
        rows.sort(Comparator.comparing((JsonObject a) -> String.valueOf(Json.s(a, "createdTime"))).reversed());
        return Reply.ok(Reply.page(rows, r.qi("current"), r.qi("size")));
    }

    private static Reply decide(Req r, boolean confirm) {
        long id = r.varLong("id");
        for (JsonObject a : r.store.applies) {
            if (!Json.eq(Json.l(a, "id"), id) || !Json.eq(Json.l(a, "managerId"), r.uid())) {
                continue;
            }
            if (Json.i0(a, "applyStatus") != 0) {
                return Reply.fail("该申请已处理");
            }
            a.addProperty("applyStatus", confirm ? 1 : 2);
            long driver = Json.l(a, "driverId");
            long truck = Json.l(a, "truckId");
            if (confirm && !bound(r.store, driver, truck)) {
                r.store.truckDrivers.add(Json.obj("driverId", driver, "truckId", truck));
            }
            return Reply.ok(true, confirm ? "审核通过" : "拒绝申请成功");
        }
        return Reply.fail("申请不存在");
    }

    // ---- company trucks and bindings ----

    private static long managerDept(Req r) {
        Long dept = Json.l(r.user, "deptId");
        if (Json.i0(r.user, "isManager") != 1 || dept == null) {
            throw Reply.refuse("您没有管理权限");
        }
        return dept;
    }

    private static Reply trucksByDept(Req r) {
        Long dept = r.ql("deptId") != null ? r.ql("deptId") : Json.l(r.user, "deptId");
        String kw = r.q("keyWords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : r.store.trucks.values()) {
            if (Json.eq(Json.l(t, "ownDeptId"), dept) && (kw == null || String.valueOf(Json.s(t, "truckNo")).contains(kw))) {
                rows.add(detail(r.store, t));
            }
        }
        return Reply.ok(Reply.page(rows, r.qi("current"), r.qi("size")));
    }

    /** Trucks of any company whose plate holds the keyword (a driver applies to use one of them). */
    private static Reply search(Req r) {
        String kw = r.q("keyWord");
        if (Json.blank(kw)) {
            return Reply.fail("请输入车牌号");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : r.store.trucks.values()) {
            if (String.valueOf(Json.s(t, "truckNo")).contains(kw.trim())) {
                rows.add(detail(r.store, t));
            }
        }
        return Reply.ok(rows);
    }

    private static Reply deleteTruck(Req r) {
        long dept = managerDept(r);
        Long id = r.ql("truckId");
        JsonObject t = id == null ? null : r.store.trucks.get(id);
        if (t == null || !Json.eq(Json.l(t, "ownDeptId"), dept)) {
            return Reply.fail("车辆不存在");
        }
        if ("执单中".equals(workStatus(r.store, t))) {
            return Reply.fail("车辆正在执行订单,不能删除");
        }
        r.store.trucks.remove(id);
        r.store.truckDrivers.removeIf(rel -> Json.eq(Json.l(rel, "truckId"), id));
        for (JsonObject u : r.store.users.values()) {
            if (Json.eq(Json.l(u, "truckId"), id)) {
                u.add("truckId", null);
            }
        }
        return Reply.ok(true, "删除成功");
    }

    private static Reply trucksOfUser(Req r) {
        Long uid = r.ql("userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rel : r.store.truckDrivers) {
            JsonObject t = Json.eq(Json.l(rel, "driverId"), uid) ? r.store.trucks.get(Json.l(rel, "truckId")) : null;
            if (t != null) {
                rows.add(detail(r.store, t));
            }
        }
        return Reply.ok(Reply.page(rows, r.qi("current"), r.qi("size")));
    }

    private static Reply bind(Req r) {
        long dept = managerDept(r);
        JsonObject dto = r.json();
        JsonObject driver = r.store.users.get(Json.l(dto, "driverId"));
        JsonObject t = r.store.trucks.get(Json.l(dto, "truckId"));
        if (driver == null || !Json.eq(Json.l(driver, "deptId"), dept)) {
            return Reply.fail("员工不存在");
        }
        if (t == null || !Json.eq(Json.l(t, "ownDeptId"), dept)) {
            return Reply.fail("车辆不存在");
        }
        if (bound(r.store, Json.l(driver, "userId"), Json.l(t, "id"))) {
            return Reply.fail("该车辆已绑定");
        }
        r.store.truckDrivers.add(Json.obj("driverId", driver.get("userId"), "truckId", t.get("id")));
        return Reply.ok(true, "绑定成功");
    }

    private static Reply unbind(Req r) {
        managerDept(r);
        Long driverId = r.ql("driverId");
        Long truckId = r.ql("truckId");
        boolean removed = r.store.truckDrivers.removeIf(rel -> Json.eq(Json.l(rel, "driverId"), driverId)
                && Json.eq(Json.l(rel, "truckId"), truckId));
        if (!removed) {
            return Reply.fail("绑定关系不存在");
        }
        JsonObject driver = r.store.users.get(driverId);
        if (driver != null && Json.eq(Json.l(driver, "truckId"), truckId)) {
            releaseTruck(r.store, driver);
        }
        return Reply.ok(true, "删除成功");
    }
}
