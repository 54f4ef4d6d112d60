/*
 * Turns short resource paths and ids into full resource, photo, thumbnail, portrait and client API
 * URLs. Every URL prefix chains from ConfigInfo's server address through server_base_url. All
 * members are static. The class also holds result codes, a timeout, key names and UI message
 * codes.
 */
package org.selrivo.net;

import org.selrivo.ConfigInfo;
import org.selrivo.MyUtil;

public class NetConfiguration {
	/**
	 * server_resource equals server_resource_url, and server_api_baseurl equals server_api_url;
	 * all four sit under server_base_url.
	 */
	public static final String link_url = ConfigInfo.link_url, redirect_url = ConfigInfo.redirect_url, server_url = ConfigInfo.SERVER_ADDR, server_base_url = ConfigInfo.SERVER_ADDR + "YAChatManage/", server_resource = server_base_url + "resources/", server_resource_url = server_base_url + "resources/", server_api_baseurl = server_base_url + "clientAPI/", server_api_url = server_base_url + "clientAPI/";
	public static final long TIMEOUT = 20000;

	public static final int NET_RESULT_OK = 0;
	public static final int NET_RESULT_ERROR_SERVER = 1;
	public static final int NET_RESULT_ERROR_CONTENT = 2;

	public static boolean DEBUGLOG = true;

	public static final String VERSION_NAME = "version";
	public static int VERSION_VALUE = 0;

	public final static String YA_LOCK_KEY = "ya_lock_key";
	public final static String YA_SIGN = "ya_sign";

	public final static String EMOJI_PATH = "images/large/";
	/**
	 * First three codes are 500, 501, 502; upload codes are 600, 601, 602, kept distinct from them.
	 */
	public final static int PasteRefresh = 500, ShowActionMenu = PasteRefresh + 1, CloseChatWindow = ShowActionMenu + 1, UploadChatVideo = 14, UploadChatVideoStart = 600, UploadChatVideoProgress = UploadChatVideoStart + 1, UploadChatVideoCancel = UploadChatVideoProgress + 1;

	public static String getPortraitURL(final long target_idx, final int targetType, final boolean refresh, final int width, final int height) {
		final long timestamp = MyUtil.getTodayTimestamp();
		// Type 0 maps to a per-user folder. Any other type maps to a group folder bucketed by
		// target_idx % 1000, e.g. 12345 gives uploads/group345/group12345.png. Without refresh, ts
		// is left empty.
		return targetType == 0 ? server_resource_url + "uploads/user/" + target_idx + "/photo.png?ts=" + (refresh ? timestamp : "") : server_resource_url + "uploads/group" + (target_idx % 1000) + "/group" + target_idx + ".png?ts=" + (refresh ? timestamp : "");
	}

	public static String getImageURL(final String shortURL) {
		return server_resource_url + shortURL;
	}

	public static String getPhotoURL(final String shortURL, final int width, final int height) {
		// Only when both sizes are zero is the _raw variant used; if getRawImagePath returns
		// empty, only the prefix remains.
		return (width == 0 && height == 0) ? (server_resource_url + getRawImagePath(shortURL)) : (server_resource_url + shortURL);
	}

	public static String getRawImagePath(final String shortURL) {
		if (shortURL == null || shortURL.trim().length() == 0)
			return "";

		final int iDot = shortURL.lastIndexOf(".");
		// A missing dot or a leading dot such as ".png" yields an empty path; otherwise a/b.png
		// becomes a/b_raw.png.
		if (iDot < 1) {
			return "";
		}
		return shortURL.substring(0, iDot) + "_raw" + shortURL.substring(iDot);
	}

	public static String getMediaURL(final String shortURL) {
		return server_resource_url + shortURL;
	}

	public static String getVideoThumbnailURL(final String url, final int width, final int height) {
		//compatible with: /media/videos_20140723/3_2014072250639.3gp
		if (url == null || url.trim().length() == 0)
			return "";
		final int iDot = url.lastIndexOf(".");
		if (iDot < 1) {//no extension, e.g. /media/videos_20140723/3_2014072250639
			return "";
		}
		// For example, x/3_1.3gp becomes x/3_1.jpg before the resource prefix is added.
		final String videoThumbnailURL = url.substring(0, iDot) + ".jpg";
		return server_resource_url + videoThumbnailURL;
	}

	public static String getLocalVideoThumbnail(final String url) {
		//compatible with: /media/videos_20140723/3_2014072250639.3gp , or ../abc.3gp
		if (url == null || url.trim().length() == 0)
			return "";
		final int iDot = url.lastIndexOf(".");
		if (iDot < 1) {//no extension, e.g. /media/videos_20140723/3_2014072250639
			return "";
		}
		// Same extension swap as the remote thumbnail, but with no server prefix.
		return url.substring(0, iDot) + ".jpg";
	}

	public static String getAbsoluteUrl(final int serverApi, final String subUrl) {
		String full_url = "";
		// Only serverApi 1 is mapped; any other value returns an empty string.
		switch (serverApi) {
			case 1:
				full_url = server_api_url + subUrl;
				break;
		}
		return full_url;
	}

	public static String getLargePortraitURL(final long target_idx, final int targetType, final boolean refresh, final int width, final int height) {
		final long timestamp = MyUtil.getTodayTimestamp();
		// Users get photo_raw.png instead of photo.png; groups get the same URL as getPortraitURL.
		return targetType == 0 ? server_resource_url + "uploads/user/" + target_idx + "/photo_raw.png?ts=" + (refresh ? timestamp : "") : server_resource_url + "uploads/group" + (target_idx % 1000) + "/group" + target_idx + ".png?ts=" + (refresh ? timestamp : "");
	}
}
