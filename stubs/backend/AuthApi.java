/** Stand-in for the app's backend: OAuth tokens, users, SMS codes, company (dept) and staff. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AuthApi {

    /** TokenHead.AUTHORIZATION: the app's client credentials driver:driver. */
    static final String CLIENT_BASIC = "Basic ZHJpdmVyOmRyaXZlcg==";
    /** Key and IV of the login password (AESUtil.Encrypt in PLogin). */
    static final String AES_KEY = "KEY_PLACEHOLDER_";

    private AuthApi() {
    }

    static void routes(Router r) {
        r.open("POST", "auth/oauth/token", AuthApi::token);
        r.delete("auth/token/logout", AuthApi::logout);
        r.open("POST", "mini/user/sendVerifyCode", AuthApi::sendVerifyCode);
        r.open("POST", "admin/user/registered", AuthApi::registered);
        r.open("POST", "admin/user/findPassword", AuthApi::findPassword);
        r.get("admin/user/driverInfo", AuthApi::driverInfo);
        r.post("admin/user/password", AuthApi::changePwd);
        r.get("admin/user/needChangePwd", q -> Reply.ok(Json.has(q.user, "firstLogin") && q.user.get("firstLogin").getAsBoolean()));
        r.post("admin/user/logoff", AuthApi::logoff);
        r.post("admin/user/updateUniquePhone", AuthApi::updateUniquePhone);
        r.post("admin/user/updateWorkerPhone", AuthApi::updateWorkerPhone);
        r.post("admin/user/updateHead", AuthApi::updateHead);
        r.get("admin/user/getIsReceiveByUserId", q -> Reply.ok(Json.i0(q.user, "isReceive")));
        r.post("admin/user/updateIsReceiveByUserId", AuthApi::updateIsReceive);
        r.post("admin/user/updateDeviceId", AuthApi::updateDeviceId);
        r.get("admin/user/getUserByStation", AuthApi::usersByStation);
        r.get("admin/user/getWorkerList", AuthApi::workerList);
        r.post("admin/user/agree", AuthApi::agree);
        r.post("admin/user/deleteWorker", AuthApi::deleteWorker);
        r.post("admin/user/joinCompany", AuthApi::joinCompany);
        r.post("admin/user/addWorker", AuthApi::addWorker);
        r.get("admin/dept/{id}", AuthApi::getDept);
        r.post("admin/dept/saveZfb", AuthApi::saveZfb);
        r.get("admin/dept/searchByKeyword/{keyWord}", AuthApi::searchDept);
        r.post("admin/deptuserrelation/joinDept", AuthApi::joinDept);
    }

    // ---- tokens ----

    /** The user behind a valid "Authorization: Bearer <token>" header (any of its values), or null. */
    static JsonObject caller(Req r) {
        for (String v : r.headers("Authorization")) {
            if (!v.regionMatches(true, 0, "Bearer ", 0, 7)) {
                continue;
            }
            Store.Token t = r.store.accessTokens.get(v.substring(7).trim());
            if (t != null && t.accessExpiresAt > System.currentTimeMillis()) {
                JsonObject u = r.store.users.get(t.userId);
                if (u != null && !"1".equals(Json.s(u, "delFlag"))) {
                    return u;
                }
            }
        }
        return null;
    }

    private static Reply token(Req r) {
        if (!r.headers("Authorization").contains(CLIENT_BASIC)) {
            return Reply.error(401, "客户端认证失败");
        }
        String grant = r.q("grant_type");
        Store st = r.store;
        if ("password".equals(grant)) {
            JsonObject u = findLogin(st, r.q("username"));
            String pw = decrypt(r.q("password"));
            if (u == null || pw == null || !pw.equals(Json.s(u, "password"))) {
                return Reply.error(400, "用户名或密码错误");
            }
            if ("9".equals(Json.s(u, "lockFlag"))) {
                return Reply.error(400, "用户已被锁定");
            }
            List<String> tenants = r.headers("TENANT-ID");
            if (!tenants.isEmpty() && !tenants.contains(String.valueOf(Json.l(u, "tenantId")))) {
                return Reply.error(400, "租户不存在");
            }
            return Reply.json(200, issue(st, u));
        }
        if ("refresh_token".equals(grant)) {
            String refresh = r.q("refresh_token");
            Store.Token old = refresh == null ? null : st.refreshTokens.remove(refresh);
            if (old == null || old.refreshExpiresAt <= System.currentTimeMillis()) {
                return Reply.error(401, "refresh_token 无效或已过期");
            }
            st.accessTokens.remove(old.access);
            JsonObject u = st.users.get(old.userId);
            if (u == null || "1".equals(Json.s(u, "delFlag"))) {
                return Reply.error(401, "用户不存在");
            }
            return Reply.json(200, issue(st, u));
        }
        return Reply.error(400, "不支持的授权类型");
    }

    private static JsonObject issue(Store st, JsonObject u) {
        long now = System.currentTimeMillis();
        long ttl = BackendServer.accessTokenSeconds();
        Store.Token t = new Store.Token(Json.l(u, "userId"), UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), now + ttl * 1000, now + BackendServer.refreshTokenSeconds() * 1000);
        st.accessTokens.put(t.access, t);
        st.refreshTokens.put(t.refresh, t);
        Long dept = Json.l(u, "deptId");
        return Json.obj("access_token", t.access, "token_type", "bearer", "refresh_token", t.refresh,
                "expires_in", ttl, "scope", "server", "user_id", t.userId, "tenant_id", Json.l(u, "tenantId"),
                "dept_id", dept == null ? 0 : dept, "username", Json.s(u, "username"));
    }

    static String decrypt(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] key = AES_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Reply logout(Req r) {
        for (String v : r.headers("Authorization")) {
            if (v.regionMatches(true, 0, "Bearer ", 0, 7)) {
                Store.Token t = r.store.accessTokens.remove(v.substring(7).trim());
                if (t != null) {
                    r.store.refreshTokens.remove(t.refresh);
                }
            }
        }
        return Reply.ok(true, "退出成功");
    }

    // ---- users ----

    private static JsonObject findLogin(Store st, String name) {
        if (Json.blank(name)) {
            return null;
        }
        for (JsonObject u : st.users.values()) {
            if ("1".equals(Json.s(u, "delFlag"))) {
                continue;
            }
            if (name.equals(Json.s(u, "username")) || name.equals(Json.s(u, "phone"))
                    || name.equals(Json.s(u, "uniquePhone"))) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject byPhone(Store st, String phone) {
        for (JsonObject u : st.users.values()) {
            if (!"1".equals(Json.s(u, "delFlag"))
                    && (phone.equals(Json.s(u, "phone")) || phone.equals(Json.s(u, "uniquePhone")))) {
                return u;
            }
        }
        return null;
    }

    /** UserVO / StaffVO of a user: its record without the password, with its dept name and order counts. */
    static JsonObject userView(Store st, JsonObject u) {
        JsonObject v = Json.copy(u);
        v.remove("password");
        JsonObject dept = st.depts.get(Json.l(u, "deptId"));
        v.addProperty("deptName", dept == null ? null : Json.s(dept, "name"));
        v.addProperty("deptType", dept == null ? null : Json.i(dept, "deptType"));
        long uid = Json.l(u, "userId");
        String month = Store.now().substring(0, 7);
        long done = 0, doneMonth = 0, grab = 0, grabMonth = 0;
        for (JsonObject o : st.orders.values()) {
            String fin = Json.s(o, "finishTime");
            if (Json.eq(Json.l(o, "driverId"), uid) && OrderApi.isDone(o)) {
                done++;
                if (fin != null && fin.startsWith(month)) {
                    doneMonth++;
                }
            }
            if (Json.eq(Json.l(o, "grabbedBy"), uid)) {
                grab++;
                String t = Json.s(o, "receiveTime");
                if (t != null && t.startsWith(month)) {
                    grabMonth++;
                }
            }
        }
        v.addProperty("totalExecutedOrderNum", done);
        v.addProperty("monthExecutedOrderNum", doneMonth);
        v.addProperty("totalGrabOrderNum", grab);
        v.addProperty("monthGrabOrderNum", grabMonth);
        return v;
    }

    private static Reply driverInfo(Req r) {
        Store st = r.store;
        JsonObject my = new JsonObject();
        JsonObject truck = TruckApi.currentTruck(st, r.user);
        long doing = 0;
        for (JsonObject o : st.orders.values()) {
            if (Json.eq(Json.l(o, "driverId"), r.uid()) && OrderApi.isDoing(o)) {
                doing++;
            }
        }
        my.addProperty("orderDoNum", doing);
        if (truck != null) {
            my.add("truckId", truck.get("id"));
            my.add("truckNo", truck.get("truckNo"));
            my.add("positionType", truck.get("positionType"));
            my.add("driveDistance", truck.get("driveDistance"));
            my.add("positionAddress", truck.get("currentAreaFullName"));
            my.add("positionTime", truck.get("positionTime"));
        }
        return Reply.ok(Json.obj("userVO", userView(st, r.user), "driverMyVO", my));
    }

    private static Reply changePwd(Req r) {
        String old = r.q("originalPassword");
        String neu = r.q("newPassword");
        if (old == null || !old.equals(Json.s(r.user, "password"))) {
            return Reply.fail("原密码错误");
        }
        if (Json.blank(neu) || neu.length() < 6) {
            return Reply.fail("新密码不能少于6位");
        }
        r.user.addProperty("password", neu);
        r.user.addProperty("firstLogin", false);
        return Reply.ok(true, "修改成功");
    }

    private static Reply logoff(Req r) {
        for (JsonObject o : r.store.orders.values()) {
            if (Json.eq(Json.l(o, "driverId"), r.uid()) && OrderApi.isDoing(o)) {
                return Reply.fail("您还有进行中的订单,不能注销账户");
            }
        }
        r.user.addProperty("delFlag", "1");
        TruckApi.releaseTruck(r.store, r.user);
        r.store.accessTokens.values().removeIf(t -> t.userId == r.uid());
        r.store.refreshTokens.values().removeIf(t -> t.userId == r.uid());
        return Reply.ok(true, "注销成功");
    }

    private static Reply sendVerifyCode(Req r) {
        String phone = r.q("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        String code = String.format("%06d", Store.randomInt(1000000));
        r.store.smsCodes.put(phone, code);
        return Reply.ok(null, "发送成功");
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    private static boolean takeCode(Store st, String phone, String code) {
        String sent = phone == null ? null : st.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        st.smsCodes.remove(phone);
        return true;
    }

    private static Reply registered(Req r) {
        Store st = r.store;
        JsonObject dto = r.json();
        String phone = Json.s(dto, "phone");
        String name = Json.s(dto, "name");
        String password = Json.s(dto, "password");
        if (Json.blank(name) || Json.blank(password) || phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail("注册信息不完整");
        }
        if (findLogin(st, name) != null) {
            return Reply.fail("用户名已存在");
        }
        if (byPhone(st, phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!takeCode(st, phone, Json.s(dto, "code"))) {
            return Reply.fail("验证码错误");
        }
        long id = st.nextId();
        st.users.put(id, Json.obj("userId", id, "username", name, "password", password, "phone", phone,
                "uniquePhone", phone, "realname", name, "tenantId", 1, "deptId", null, "isReceive", 1,
                "isManager", 0, "isAppDispatch", 0, "isAccess", 0, "isCertification", 0, "station", null,
                "joinStatus", null, "firstLogin", false, "lockFlag", "0", "delFlag", "0", "createTime", Store.now()));
        return Reply.ok(true, "注册成功");
    }

    private static Reply findPassword(Req r) {
        String phone = r.q("phone");
        String password = r.q("password");
        JsonObject u = phone == null ? null : byPhone(r.store, phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (Json.blank(password)) {
            return Reply.fail("密码不能为空");
        }
        if (!takeCode(r.store, phone, r.q("code"))) {
            return Reply.fail("验证码错误");
        }
        u.addProperty("password", password);
        return Reply.ok(true, "找回成功");
    }

    private static Reply updateUniquePhone(Req r) {
        String phone = r.q("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        JsonObject other = byPhone(r.store, phone);
        if (other != null && other != r.user) {
            return Reply.fail("该手机号已被使用");
        }
        if (!takeCode(r.store, phone, r.q("code"))) {
            return Reply.fail("验证码错误");
        }
        r.user.addProperty("uniquePhone", phone);
        return Reply.ok(true, "修改成功");
    }

    private static Reply updateWorkerPhone(Req r) {
        String phone = r.q("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        r.user.addProperty("phone", phone);
        return Reply.ok(true, "修改成功");
    }

    private static Reply updateHead(Req r) {
        Req.Part file = r.part("file");
        if (file == null || file.data.length == 0) {
            return Reply.fail("请选择头像文件");
        }
        String key = "avatar-" + r.uid() + "-" + Store.randomHex(4) + FileApi.extension(file.filename, ".jpg");
        r.store.files.put(key, file.data);
        r.user.addProperty("avatar", key);
        return Reply.ok(true, "上传成功");
    }

    private static Reply updateIsReceive(Req r) {
        Integer v = r.qi("isRecive");
        if (v == null || (v != 0 && v != 1)) {
            return Reply.fail("参数错误");
        }
        r.user.addProperty("isReceive", v);
        return Reply.ok(true, v == 1 ? "已切换为接单状态" : "已切换为休息状态");
    }

    private static Reply updateDeviceId(Req r) {
        String id = r.q("deviceId");
        if (Json.blank(id)) {
            return Reply.fail("设备号为空");
        }
        r.store.deviceIds.put(r.uid(), id);
        return Reply.ok(true);
    }

    private static Reply usersByStation(Req r) {
        Integer station = r.qi("station");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : r.store.users.values()) {
            if ("1".equals(Json.s(u, "delFlag")) || !Json.eq(Json.l(u, "deptId"), Json.l(r.user, "deptId"))) {
                continue;
            }
            if (station == null || station.equals(Json.i(u, "station"))) {
                out.add(Json.pick(u, "userId", "username", "realname", "phone"));
            }
        }
        return Reply.ok(out);
    }

    // ---- staff (manager only) ----

    private static long managerDept(Req r) {
        Long dept = Json.l(r.user, "deptId");
        if (Json.i0(r.user, "isManager") != 1 || dept == null) {
            throw Reply.refuse("您没有管理权限");
        }
        return dept;
    }

    private static JsonObject staffOf(Req r, Long userId, long dept) {
        JsonObject u = userId == null ? null : r.store.users.get(userId);
        if (u == null || "1".equals(Json.s(u, "delFlag")) || !Json.eq(Json.l(u, "deptId"), dept)) {
            throw Reply.refuse("员工不存在");
        }
        return u;
    }

    private static Reply workerList(Req r) {
        long dept = managerDept(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : r.store.users.values()) {
            if (!"1".equals(Json.s(u, "delFlag")) && Json.eq(Json.l(u, "deptId"), dept)) {
                rows.add(userView(r.store, u));
            }
        }
        return Reply.ok(Reply.page(rows, r.qi("current"), r.qi("size")));
    }

    private static Reply agree(Req r) {
        long dept = managerDept(r);
        JsonObject u = staffOf(r, r.ql("userId"), dept);
        Integer type = r.qi("type");
        if (type != null && type == 1) {
            u.addProperty("joinStatus", 1);
            return Reply.ok(true, "已同意");
        }
        u.addProperty("joinStatus", 2);
        u.add("deptId", null);
        return Reply.ok(true, "已拒绝");
    }

    private static Reply deleteWorker(Req r) {
        long dept = managerDept(r);
        JsonObject u = staffOf(r, r.ql("userId"), dept);
        if (u == r.user) {
            return Reply.fail("不能删除自己");
        }
        u.add("deptId", null);
        u.add("joinStatus", null);
        TruckApi.releaseTruck(r.store, u);
        return Reply.ok(true, "删除成功");
    }

    private static Reply joinCompany(Req r) {
        long dept = managerDept(r);
        String phone = r.q("phone");
        JsonObject u = phone == null ? null : byPhone(r.store, phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        Long had = Json.l(u, "deptId");
        if (had != null && had != dept && Json.i0(u, "joinStatus") == 1) {
            return Reply.fail("该用户已加入其他公司");
        }
        u.addProperty("deptId", dept);
        u.addProperty("joinStatus", 1);
        return Reply.ok(true, "添加成功");
    }

    private static Reply addWorker(Req r) {
        long dept = managerDept(r);
        Store st = r.store;
        JsonObject dto = r.json();
        Long userId = Json.l(dto, "userId");
        String name = Json.s(dto, "name");
        String phone = Json.s(dto, "phone");
        JsonObject u;
        if (userId != null) {
            u = staffOf(r, userId, dept);
        } else {
            if (Json.blank(name) || Json.blank(Json.s(dto, "password")) || phone == null) {
                return Reply.fail("请填写完整的员工信息");
            }
            if (findLogin(st, name) != null) {
                return Reply.fail("用户名已存在");
            }
            long id = st.nextId();
            u = Json.obj("userId", id, "tenantId", Json.l(r.user, "tenantId"), "deptId", dept, "joinStatus", 1,
                    "isReceive", 1, "isAccess", 0, "isCertification", 0, "firstLogin", true, "lockFlag", "0",
                    "delFlag", "0", "createTime", Store.now());
            st.users.put(id, u);
        }
        if (phone != null) {
            JsonObject other = byPhone(st, phone);
            if (other != null && other != u) {
                return Reply.fail("该手机号已被使用");
            }
            u.addProperty("phone", phone);
        }
        if (!Json.blank(name)) {
            u.addProperty("username", name);
            if (userId == null) {
                u.addProperty("realname", name);
            }
        }
        if (!Json.blank(Json.s(dto, "password"))) {
            u.addProperty("password", Json.s(dto, "password"));
        }
        u.addProperty("isManager", Json.i0(dto, "isManager"));
        u.addProperty("isAppDispatch", Json.i0(dto, "isAppDispatch"));
        return Reply.ok(userView(st, u), "保存成功");
    }

    // ---- company ----

    private static Reply getDept(Req r) {
        JsonObject d = r.store.depts.get(r.varLong("id"));
        return d == null ? Reply.fail("公司不存在") : Reply.ok(d);
    }

    private static Reply saveZfb(Req r) {
        JsonObject dto = r.json();
        Long deptId = Json.l(dto, "deptId");
        JsonObject d = deptId == null ? null : r.store.depts.get(deptId);
        if (d == null) {
            return Reply.fail("公司不存在");
        }
        if (!Json.eq(Json.l(r.user, "deptId"), deptId)) {
            return Reply.fail("不能修改其他公司的收款信息");
        }
        if (Json.blank(Json.s(dto, "zfbAccount")) || Json.blank(Json.s(dto, "zfbRealName"))) {
            return Reply.fail("请填写支付宝账户和真实姓名");
        }
        d.add("zfbAccount", dto.get("zfbAccount"));
        d.add("zfbRealName", dto.get("zfbRealName"));
        return Reply.ok(true, "保存成功");
    }

    private static Reply searchDept(Req r) {
        String kw = r.var("keyWord");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : r.store.depts.values()) {
            String name = Json.s(d, "name");
            if (name != null && name.contains(kw)) {
                out.add(Json.obj("id", d.get("deptId"), "title", name, "key", d.get("deptId"), "value",
                        d.get("deptId"), "parentId", d.get("parentId"), "children", new JsonArray()));
            }
        }
        return Reply.ok(out);
    }

    private static Reply joinDept(Req r) {
        JsonObject dto = r.json();
        Long deptId = Json.l(dto, "deptId");
        if (deptId == null || !r.store.depts.containsKey(deptId)) {
            return Reply.fail("公司不存在");
        }
        if (Json.eq(Json.l(r.user, "deptId"), deptId) && Json.i0(r.user, "joinStatus") == 1) {
            return Reply.fail("您已加入该公司");
        }
        r.user.addProperty("deptId", deptId);
        r.user.addProperty("joinStatus", 0);
        r.user.add("joinReason", dto.get("joinReason"));
        return Reply.ok(true, "加入成功,等待企业审核");
    }
}
