package com.pelvelio.common.model.order;

import lombok.Data;

/**
 * @Description 微信统一下单返回的结果
 */
@Data
public class WxPayUnifiedOrderResult {

	// 微信生成的预支付会话标识，用于后续接口调用中使用
	private String prepayId;

	// JSAPI--公众号支付、NATIVE--原生扫码支付、APP--app支付
	private String tradeType;

	// 这是微信提供的跳转页面，支持微信环境中H5支付
	private String mwebUrl;

	// 这是URL 二维码链接
	private String codeURL;

}
