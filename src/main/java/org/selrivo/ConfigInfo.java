/*
 * Compile-time constants for the app name, platform and channel ids, and the base web and server
 * addresses that NetConfiguration derives its URLs from.
 */
package org.selrivo;

public final class ConfigInfo {

	public static final String APP_NAME = "汇乐购";

    public static final String platformId = "34";
    //渠道id
    public static final String YYB_CHANNELID = "";
    public static final String link_url = "https://admin.shop.example/weixinpl/mshop/", redirect_url = "https://admin.shop.example/weixinpl/common_shop/jiushop/forward.php?redirect_url=", SERVER_ADDR = "http://app.shop.example:80/";


}
