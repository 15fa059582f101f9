/*
 * Holds the route names the client uses for connection tests, login, goods exchange, in-app
 * purchase and subscription requests, plus the prefixes that tell notify messages from response
 * messages and the names of server-pushed update notifications. Every value is a static final
 * String built by calling b2BXgCw_menzong.StringDecoder.decode when the class initialises, so the
 * first use of Routes runs all sixteen decode calls once. The results are then shared, unchanged,
 * by every caller.
 */
package BelsaLin;

/**
 * Only static constants; the class is never instantiated for its state and has no methods.
 */
public class Routes {

    // 测试连接
    public static final String CONN_HANDLER_TEST = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 登录连接
    public static final String CONN_HANDLER_LOGIN = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 获取可兑换的商品列表
    public static final String USER_HANDLER_GOODS_LIST = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 兑换商品
    public static final String USER_HANDLER_EXCHANGE_ORDER = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 获取兑换历史列表
    public static final String USER_HANDLER_EXCHANGE_LIST = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 内购: 生成订单
    public static final String USER_HANDLER_IAP_ORDER = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 内购: 购买回调
    public static final String USER_HANDLER_IAP_CALLBACK = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 内购通知确认
    public static final String USER_HANDLER_IAP_NOTIFY_ACK = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 生成订阅订单
    public static final String USER_HANDLER_SUBSCRIBE_ORDER = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 订阅回调
    public static final String USER_HANDLER_SUBSCRIBE_CALLBACK = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 通知消息的前缀
    public static final String NOTIFY_PREFIX = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 响应消息的前缀
    public static final String RESPONSE_PREFIX = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 更新用户信息（服务器 推送）
    public static final String NOTIFY_UPDATE_USER_INFO = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 更新兑换记录（服务器 推送）
    public static final String NOTIFY_UPDATE_USER_EXCHANGE = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 更新内购记录（服务器 推送）
    public static final String NOTIFY_UPDATE_USER_IAP = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    // 更新订阅记录（服务器 推送）
    public static final String NOTIFY_UPDATE_USER_SUBSCRIBE = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
}
