/** Stand-in for the app's backend: assessments (公估) for assessors with isAccess 1: lists, steps, files, work order. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AssessApi {

    // AssessStatusEnum values.
    static final int DISPATCHING = 20, DISPATCHED = 30, OUTER_DISPATCHED = 32, RECEIVED = 40, OUTER_RECEIVED = 41,
            SETOUT = 50, REACH_WORK = 51, START_WORK = 52, FINISH_WORK = 60, CHECKED_INFO = 80;

    private AssessApi() {
    }

    static void routes(Router r) {
        r.get("assess/assessdriver/nearByDriver", AssessApi::nearByDriver);
        r.get("assess/assessdriver/doAssess", AssessApi::doAssess);
        r.get("assess/assessdriver/doneAssess", AssessApi::doneAssess);
        r.get("assess/assessdetail/{assessId}", AssessApi::detail);
        r.get("assess/assessdriver/assessDetail/{assessId}", q -> Reply.ok(row(q, load(q, q.varLong("assessId")))));
        r.put("assess/assessdriver/driverRob/{assessId}", Router.text(AssessApi::rob));
        r.put("assess/assessdriver/driverAccept/{assessId}", q -> step(q, "assessId", "接单", RECEIVED, DISPATCHED, OUTER_DISPATCHED));
        r.put("assess/assessdriver/driverStart/{orderId}", q -> step(q, "orderId", "出发", SETOUT, RECEIVED, OUTER_RECEIVED));
        r.put("assess/assessdriver/arrivedWork/{assessId}", Router.text(q -> step(q, "assessId", "到达", REACH_WORK, SETOUT)));
        r.put("assess/assessdriver/beginWork/{assessId}", Router.text(q -> step(q, "assessId", "开始评估", START_WORK, REACH_WORK)));
        r.put("assess/assessdriver/connectOwner/{assessId}", AssessApi::connectOwner);
        r.put("assess/assessdriver/doneAssess", AssessApi::done);
        r.get("assess/assessdriver/selectFile/{assessId}/{fileType}", AssessApi::selectFile);
        r.put("assess/assessdriver/uploadFile/{assessId}", Router.text(AssessApi::uploadFile));
        r.delete("assess/assessdriver/deleteFile/{assessId}/{fileId}", Router.text(AssessApi::deleteFile));
        r.get("assess/assessdriver/checkUpload/{assessId}", q -> Reply.ok(complete(q.store, mine(q, q.varLong("assessId")))));
        r.get("conf/assessserviceimage/list/{serviceId}", q -> Reply.ok(templates(q.store, q.varLong("serviceId"))));
        r.get("conf/assessserviceitem/list", q -> Reply.ok(q.store.assessServiceItems));
    }

    private static int status(JsonObject a) {
        return Json.i0(a, "assessStatus");
    }

    private static boolean isDoing(JsonObject a) {
        int s = status(a);
        return s == DISPATCHED || s == OUTER_DISPATCHED || (s >= RECEIVED && s < FINISH_WORK);
    }

    private static JsonObject load(Req r, Long id) {
        JsonObject a = id == null ? null : r.store.assesses.get(id);
        if (a == null) {
            throw Reply.refuse("公估单不存在");
        }
        return a;
    }

    private static JsonObject mine(Req r, Long id) {
        JsonObject a = load(r, id);
        if (!Json.eq(Json.l(a, "driverId"), r.uid())) {
            throw Reply.refuse("该订单已派遣给其他人!");
        }
        return a;
    }

    private static void need(JsonObject a, String action, int... allowed) {
        for (int s : allowed) {
            if (s == status(a)) {
                return;
            }
        }
        throw Reply.refuse("公估单当前状态为" + OrderApi.text(status(a)) + ",不能" + action);
    }

    // ---- views ----

    private static JsonObject customerInfo(Store st, JsonObject a) {
        JsonObject c = st.customers.get(Json.l(a, "customerId"));
        JsonObject ci = Json.pick(a, "assessId", "assessNo", "customerId", "isCodeUrl", "codeUrl");
        ci.addProperty("isCodeUrl", Json.i0(a, "isCodeUrl"));
        ci.add("customerName", c == null ? null : c.get("customerName"));
        ci.add("customerType", c == null ? null : c.get("customerType"));
        ci.add("customerLinkmanName", c == null ? null : c.get("linkman"));
        ci.add("customerLinkmanPhone", c == null ? null : c.get("phone"));
        return ci;
    }

    /** AssessDetailDriverVO. */
    private static JsonObject row(Req r, JsonObject a) {
        JsonObject v = Json.pick(a, "assessId", "assessNo", "caseId", "caseNo", "ownerId", "ownerName", "ownerPhone",
                "carNo", "vinNo", "trainId", "trainName", "handbrakeStatus", "isNeutral", "isUnderground",
                "workProvinceName", "workCityName", "workDistrictName", "workAreaFullName", "workAddress", "workLng",
                "workLat", "serviceId", "serviceType", "serviceName", "remark", "assessStatus", "createdTime",
                "isCodeUrl", "codeUrl", "paicArriveStatus", "paicFinishStatus");
        v.addProperty("evaluateStatus", Json.i0(a, "evaluateStatus"));
        v.addProperty("isPaic", Json.i0(a, "isPaic"));
        v.add("assessCustomerInfoVO", customerInfo(r.store, a));
        JsonObject truck = TruckApi.currentTruck(r.store, r.user);
        double m = truck == null ? -1 : TruckApi.meters(Json.d(truck, "currentLat"), Json.d(truck, "currentLng"),
                Json.d(a, "workLat"), Json.d(a, "workLng"));
        v.addProperty("currentDistance", m < 0 ? 0 : Math.round(m));
        return v;
    }

    private static JsonObject lists(Req r, String field, List<JsonObject> rows, JsonObject page) {
        int near = 0, doing = 0;
        for (JsonObject a : r.store.assesses.values()) {
            near += status(a) == DISPATCHING ? 1 : 0;
            doing += Json.eq(Json.l(a, "driverId"), r.uid()) && isDoing(a) ? 1 : 0;
        }
        JsonObject vo = Json.obj("nearAssessNum", near, "doAssessNum", doing);
        if (field != null) {
            vo.add(field, Json.arr(rows));
        }
        if (page != null) {
            vo.add("assessDetailDriverVoIPage", page);
        }
        return vo;
    }

    private static Reply nearByDriver(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        if (Json.i0(r.user, "isAccess") == 1) {
            for (JsonObject a : r.store.assesses.values()) {
                if (status(a) == DISPATCHING) {
                    rows.add(row(r, a));
                }
            }
        }
        return Reply.ok(lists(r, "assessDetailDriverVOList", rows, null));
    }

    private static Reply doAssess(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.store.assesses.values()) {
            if (Json.eq(Json.l(a, "driverId"), r.uid()) && isDoing(a)) {
                rows.add(row(r, a));
            }
        }
        return Reply.ok(lists(r, "assessDetailDriverVOList", rows, null));
    }

    private static Reply doneAssess(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : r.store.assesses.values()) {
            if (Json.eq(Json.l(a, "driverId"), r.uid()) && status(a) >= FINISH_WORK) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> String.valueOf(Json.s(a, "finishTime"))).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : found) {
            rows.add(row(r, a));
        }
        return Reply.ok(lists(r, null, null, Reply.page(rows, r.qi("current"), r.qi("size"))));
    }

    /** AssessDetailVO with its nested parts. */
    private static Reply detail(Req r) {
        Store st = r.store;
        JsonObject a = load(r, r.varLong("assessId"));
        JsonObject v = Json.copy(a);
        v.remove("logs");
        JsonObject calc = Json.pick(a, "assessId", "assessNo", "payType", "calculateType", "assessPrice",
                "reachDistance", "estimateDistance", "emptyPassAmount", "otherAmount", "isSelf");
        calc.addProperty("isEmpty", Json.i0(a, "isEmpty"));
        v.add("assessCalculateInfoVO", calc);
        v.add("assessCustomerInfoVO", customerInfo(st, a));
        v.add("assessCheckInfoVO", Json.pick(a, "assessId", "assessNo"));
        JsonObject dept = st.depts.get(Json.l(a, "dispatchDeptId"));
        JsonObject proc = Json.pick(a, "assessId", "assessNo", "dispatchDeptId", "dispatchTime", "finishTime");
        proc.add("generateTime", a.get("createdTime"));
        proc.add("dispatchDeptName", dept == null ? null : dept.get("name"));
        proc.addProperty("evaluateStatus", Json.i0(a, "evaluateStatus"));
        proc.addProperty("uploadStatus", complete(st, a) ? 1 : 0);
        v.add("assessProcedureVO", proc);
        JsonObject files = Json.pick(a, "assessId", "assessNo");
        String[] names = {"assessImageVOS", "assessAudioVOS", "assessVideoVOS"};
        for (int type = 0; type < 3; type++) {
            JsonArray list = new JsonArray();
            for (JsonObject f : files(st, Json.l(a, "assessId"), type)) {
                list.add(Json.pick(f, "id", "imageTemId", "qiniuKey", "qiniuUrl"));
            }
            files.add(names[type], list);
        }
        v.add("assessFileMainVO", files);
        return Reply.ok(v);
    }

    // ---- steps ----

    private static Reply rob(Req r) {
        JsonObject a = load(r, r.varLong("assessId"));
        if (Json.i0(r.user, "isAccess") != 1) {
            return Reply.fail("您没有公估权限");
        }
        if (status(a) != DISPATCHING) {
            return Reply.fail(Json.l(a, "driverId") != null ? "该订单已被其他人抢走" : "该公估单当前不能抢单");
        }
        JsonObject truck = TruckApi.currentTruck(r.store, r.user);
        a.addProperty("driverId", r.uid());
        a.add("truckId", truck == null ? null : truck.get("id"));
        a.addProperty("dispatchTime", Store.now());
        a.addProperty("isSelf", 1);
        a.addProperty("assessStatus", RECEIVED);
        return Reply.ok("抢单成功");
    }

    private static Reply step(Req r, String var, String action, int to, int... from) {
        JsonObject a = mine(r, r.varLong(var));
        need(a, action, from);
        a.addProperty("assessStatus", to == RECEIVED && status(a) == OUTER_DISPATCHED ? OUTER_RECEIVED : to);
        a.addProperty("updatedTime", Store.now());
        return Reply.ok(action + "成功");
    }

    private static Reply connectOwner(Req r) {
        JsonObject a = mine(r, r.varLong("assessId"));
        a.addProperty("isDriverContact", 1);
        a.addProperty("contactTime", Store.now());
        return Reply.ok(true, "已记录联系车主");
    }

    private static Reply done(Req r) {
        JsonObject dto = r.json();
        JsonObject a = mine(r, Json.l(dto, "assessId"));
        need(a, "完工", START_WORK);
        if (Json.blank(Json.s(dto, "serviceIds"))) {
            return Reply.fail("服务项目不能为空");
        }
        if (Json.blank(Json.s(dto, "carNo")) && Json.blank(Json.s(dto, "vinNo"))) {
            return Reply.fail("车牌号车架号必填其一");
        }
        if (!complete(r.store, a)) {
            return Reply.fail("请先上传图片");
        }
        OrderApi.copy(dto, a, "workAssessNo", "carNo", "vinNo", "reachDistance", "emptyPassAmount", "otherAmount",
                "remark", "isAll", "serviceIds");
        JsonObject rule = r.store.priceRule;
        BigDecimal price = Json.dec(rule, "assessBasePrice")
                .add(Json.dec(dto, "reachDistance").multiply(Json.dec(rule, "assessPricePerKm")))
                .add(Json.dec(dto, "emptyPassAmount")).add(Json.dec(dto, "otherAmount"));
        a.addProperty("assessPrice", Json.money(price));
        a.addProperty("finishTime", Store.now());
        a.addProperty("assessStatus", FINISH_WORK);
        return Reply.ok(Json.obj("assessId", a.get("assessId"), "assessPrice", Json.money(price),
                "emptyPassAmount", Json.money(Json.dec(dto, "emptyPassAmount")), "isOnlinePay", 0), "完工成功");
    }

    // ---- files ----

    private static List<JsonObject> templates(Store st, Long serviceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject si : st.assessServiceImages) {
            if (!Json.eq(Json.l(si, "serviceId"), serviceId)) {
                continue;
            }
            out.add(FileEntries.template(st, si));
        }
        out.sort(Comparator.comparingInt(v -> Json.i0(v, "sort")));
        return out;
    }

    private static List<JsonObject> files(Store st, Long assessId, Integer fileType) {
        return FileEntries.of(st.assessFiles, "assessId", assessId, fileType);
    }

    private static boolean complete(Store st, JsonObject a) {
        return FileEntries.complete(files(st, Json.l(a, "assessId"), 0), templates(st, Json.l(a, "serviceId")));
    }

    private static Reply selectFile(Req r) {
        JsonObject a = load(r, r.varLong("assessId"));
        return Reply.ok(files(r.store, Json.l(a, "assessId"), Integer.valueOf(r.var("fileType"))));
    }

    private static Reply uploadFile(Req r) {
        JsonObject a = mine(r, r.varLong("assessId"));
        if (status(a) >= CHECKED_INFO) {
            return Reply.fail("核单之后的订单不能上传文件");
        }
        JsonObject dto = r.json();
        FileEntries.file(r, r.store.assessFiles, a, "assessId", "assessNo", Json.list(dto.get("assessFileItemDtoList")),
                Json.i0(dto, "fileType"));
        return Reply.ok("保存成功", "保存成功");
    }

    private static Reply deleteFile(Req r) {
        JsonObject a = mine(r, r.varLong("assessId"));
        if (status(a) >= CHECKED_INFO) {
            return Reply.fail("核单之后的订单不能删除文件");
        }
        boolean removed = FileEntries.remove(r.store.assessFiles, "assessId", a, r.varLong("fileId"));
        return removed ? Reply.ok("删除成功", "删除成功") : Reply.fail("文件不存在");
    }
}
