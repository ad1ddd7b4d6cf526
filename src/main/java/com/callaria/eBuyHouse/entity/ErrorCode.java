/*
 * Fixed table of server error codes and their messages, looked up by code string. Instances are
 * built only inside the table, since the constructor and factory are private, and search scans it
 * in order. The last entry, "99999", is the answer for any code not found, so it has to stay last.
 */
package com.callaria.eBuyHouse.entity;

/**全局错误码定义
 * */
public class ErrorCode {
	/**
	 * Codes must be unique, since search returns the first match; new entries belong before the
	 * "99999" entry.
	 */
	private static ErrorCode[] ALL_ERROR_CODES = {
		ErrorCode.create("-1", "系统错误"),
		ErrorCode.create("0", "请求成功"),
		ErrorCode.create("10001", "枚举值传入错误"),
		ErrorCode.create("10002", "省份编号不能为空"),
		ErrorCode.create("10003", "城市编号不能为空"),
		ErrorCode.create("10004", "留言失败"),
		ErrorCode.create("10005", "banner_code错误，找不到对应的Banner"),
		ErrorCode.create("10006", "会员id不能为空"),
		ErrorCode.create("10007", "没有此会员"),
		ErrorCode.create("10008", "帐号不能为空"),
		ErrorCode.create("10009", "密码不能为空"),
		ErrorCode.create("10010", "登录失败，没有此会员"),
		ErrorCode.create("10011", "帐号重复，已有此会员"),
		ErrorCode.create("10012", "手机号不能为空"),
		ErrorCode.create("10013", "手机号重复"),
		ErrorCode.create("10014", "登陆密码错误"),
		ErrorCode.create("10015", "两次输入密码不一致"),
		ErrorCode.create("10016", "短息发送失败"),
		ErrorCode.create("10017", "该会员没有宝贝信息"),
		ErrorCode.create("10018", "登录密码，新密码，确认密码不能为空"),
		ErrorCode.create("10019", "收货人姓名不能为空"),
		ErrorCode.create("10020", "最多有十个收货地址"),
		ErrorCode.create("10021", "收货地址编号不能为空"),
		ErrorCode.create("10022", "收货地址为空"),
		ErrorCode.create("10023", "商品id不能为空"),
		ErrorCode.create("10024", "没有此商品"),
		ErrorCode.create("10025", "商品id和货号同时为空"),
		ErrorCode.create("10026", "货号错误，没有此货品"),
		ErrorCode.create("10027", "此商品已关注过"),
		ErrorCode.create("10028", "关注id不能为空"),
		ErrorCode.create("10029", "商品分类id不能为空"),
		ErrorCode.create("10030", "评价id不能为空"),
		ErrorCode.create("10031", "没有此评论"),
		ErrorCode.create("10032", "内容不能为空，并且长度只能在5~200之间"),
		ErrorCode.create("10033", "购物车中商品数量不能大于99999"),
		ErrorCode.create("10034", "无效的优惠券卡号"),
		ErrorCode.create("10035", "卡号/密码不能为空"),
		ErrorCode.create("10036", "你没有该优惠券"),
		ErrorCode.create("10037", "订单id不能为空"),
		ErrorCode.create("10038", "订单编号不能为空"),
		ErrorCode.create("10039", "没有查到此订单"),
		ErrorCode.create("10040", "没有查询到订单相关信息"),
		ErrorCode.create("10041", "订单详情id不能为空"),
		ErrorCode.create("10042", "该订单未完成"),
		ErrorCode.create("99999","No such error code")
	};
	
	private String code;
	private String message;
	
	/**
	 * Used only while the static table is being built; nothing else can create an ErrorCode.
	 */
	private static final ErrorCode create(String code,String msg) {
		return new ErrorCode(code,msg);
	}
	
	private ErrorCode(String code,String msg) {
		this.code = code;
		this.message = msg;
	}
	
	/**
	 * Example: search("10014") returns the wrong-login-password entry, while search("123") or
	 * search(null) matches nothing, because equals(null) is false, and returns the "99999" entry.
	 */
	public static ErrorCode search(String code) {
		for (ErrorCode mCode : ALL_ERROR_CODES) {
			if (mCode.code.equals(code)) {
				return mCode;
			}
		}
		// Never returns null; an unknown code always yields the last entry.
		return ALL_ERROR_CODES[ALL_ERROR_CODES.length-1];
	}
	
	public String getMessage() {
		return this.message;
	}
}
