/*
 * Keeps the gateway's user-facing texts as public static strings named by number, so callers read
 * each text by its field name. The language tools in the same package can work with these texts.
 */
package com.brivavex.gamegateway.language;

/**
 * 网关使用的文字（简体中文）
 */
public class translate {

	/**
	 * The fields are not final, so any code can reassign a text at runtime, and later readers then
	 * see the new value.
	 */
	public static String text_128 = "测试服务器";
	public static String text_1164 = "网络游戏";
	public static String text_1166 = "小提示：保管好账号和密码，不要告诉他人。";
	public static String text_1167 = "小提示：注册时设置密码保护，可以找回密码。";
	public static String text_1168 = "小提示：网络不好时，请稍后重新连接。";
	public static String text_1169 = "小提示：游戏资源正在加载，请耐心等待。";
	public static String text_1170 = "用户注册";
	public static String text_1171 = "暂不开放注册";
	public static String text_1172 = "用户名已存在";
	public static String text_1173 = "注册失败，未知错误";
	public static String text_1174 = "修改密码";
	public static String text_1175 = "账号处于锁定状态，无法修改密码";
	public static String text_1176 = "用户名不存在";
	public static String text_1177 = "原密码不正确";
	public static String text_1178 = "修改密码失败，未知错误";
	public static String text_1179 = "用户登录";
	public static String text_1180 = "欢迎进入游戏";
	/**
	 * Holds the same text as text_1176, but as a separate field, so changing one leaves the other
	 * as it was.
	 */
	public static String text_1181 = "用户名不存在";
	public static String text_1182 = "密码错误";
	public static String text_1183 = "此用户已经在线";
	public static String text_1184 = "连接超时，请稍后再试";
	public static String text_1185 = "更新用户信息";
	public static String text_1186 = "账号处于锁定状态，无法更新信息";
	public static String text_1187 = "获取服务器列表";
	public static String text_1188 = "测试服";
	public static String text_1189 = "(新)";
	public static String text_1190 = "检查版本";
	public static String text_1191 = "资源对应的数据不存在";
	public static String text_1192 = "资源已经是最新的版本";
	public static String text_1193 = "下载资源：";
	public static String text_1194 = "断开连接";
	public static String text_1196 = "您的账号";
	public static String text_1206 = "已绑定手机(";
	public static String text_1207 = "查询绑定手机失败";
	public static String text_1208 = "找回密码失败";
	public static String text_1209 = "获取密码保护信息失败";
	public static String text_1210 = "设置密码保护信息失败";
	/**
	 * The only text named by a word rather than a number.
	 */
	public static String text_failed = "失败";
}
