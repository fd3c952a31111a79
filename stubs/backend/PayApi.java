/** Stand-in for the app's backend: owner payments. The payment service itself is not rebuilt: codes are made, nothing gets paid here. */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class PayApi {

    private PayApi() {
    }

    static void routes(Router r) {
        r.get("servicepay/orders/payCash", PayApi::payCash);
        r.post("servicepay/micro-order/check-order", PayApi::checkPay);
        r.post("servicepay/micro-order/pay-order", PayApi::payOrder);
    }

    private static boolean paid(JsonObject o) {
        return Json.i0(o, "paid") == 1;
    }

    /** The amount still owed by the car owner. */
    private static BigDecimal due(JsonObject o) {
        return Json.dec(o, "ownerPayPrice").subtract(Json.dec(o, "ownerPayedPrice"));
    }

    /** WxPayUnifiedOrderResult whose codeURL (shown as a QR code) carries the order and the amount due. */
    private static Reply payCash(Req r) {
        JsonObject o = OrderApi.load(r, r.ql("orderId"));
        BigDecimal due = due(o);
        if (paid(o) || due.signum() <= 0) {
            return Reply.fail("支付金额为空或已支付");
        }
        String prepayId = "wx" + Store.randomHex(12);
        o.addProperty("payCode", prepayId);
        String code = r.store.baseUrl + "servicepay/code/" + prepayId + "?orderNo=" + Json.s(o, "orderNo")
                + "&amount=" + Json.money(due).toPlainString();
        return Reply.ok(Json.obj("prepayId", prepayId, "tradeType", "NATIVE", "mwebUrl", null, "codeURL", code));
    }

    private static Reply checkPay(Req r) {
        JsonObject o = OrderApi.load(r, r.ql("orderId"));
        return paid(o) ? Reply.ok("支付成功", "支付成功") : Reply.fail("订单未支付,待付金额" + Json.money(due(o)) + "元");
    }

    /** Scanning the customer's pay code: recorded, and left pending until the payment is confirmed. */
    private static Reply payOrder(Req r) {
        JsonObject o = OrderApi.load(r, r.ql("orderId"));
        if (paid(o)) {
            return Reply.ok(null, "支付成功");
        }
        if (due(o).signum() <= 0) {
            return Reply.fail("支付金额为空或已支付");
        }
        String authCode = r.q("authCode");
        if (Json.blank(authCode)) {
            return Reply.fail("付款码为空");
        }
        o.addProperty("payAuthCode", authCode);
        return Reply.fail("支付处理中,请稍后查询收款结果");
    }
}
