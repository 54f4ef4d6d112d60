/*
 * Static helpers that keep small pieces of app state in one private SharedPreferences file and
 * build server URLs for images, crops and QR codes. Each preference setter writes through
 * commit(), so the value is on disk before it returns, and the matching getter rereads the file
 * with a fixed default. The mute list is kept as a JSON array string that is parsed and rewritten
 * on every change. Several getters feed others: banner crops reuse the banner URL, and the notice
 * image URL reuses the stored notice JSON plus getImgUrl.
 */
package com.elvorio.wsy;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import org.selrivo.ConfigInfo;
import org.selrivo.MyUtil;

public class UtilsMe {
	/**
	 * mkdir makes only the last directory level, so each directory's parent must already exist; a
	 * false result from mkdir is not checked.
	 */
	public static void initStorage() {
		File fl = new File(GlobalConst.CACHE_DIR);
		if (!fl.exists()) {
			fl.mkdir();
		}
		fl = new File(GlobalConst.DIR_TEMP);
		if (!fl.exists()) {
			fl.mkdir();
		}
	}

	/**
	 * Width and height are separate keys in the shared preference file; a getter returns 0 until
	 * its setter has run once.
	 */
	public static void setScreenW(Context context,int nW) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("my_screen_w_", nW);
		editor.commit();
	}

	public static int getScreenW(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getInt("my_screen_w_", 0);
	}

	public static void setScreenH(Context context,int nH) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("my_screen_h_", nH);
		editor.commit();
	}

	public static int getScreenH(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getInt("my_screen_h_", 0);
	}

	/**
	 * Only 0 and 1 map to string resources; any other value, such as -1, yields an empty string
	 * rather than a label.
	 */
	public static String getSex(Context context,int nType) {
		if (nType == 0) {
			return context.getResources().getString(R.string.label_nv);
		} else if (nType == 1) {
			return context.getResources().getString(R.string.label_nan);
		} else {
			return "";
		}
	}

	/**
	 * Any value outside 0 to 2, for example 5, falls through to the same label as 0.
	 */
	public static String getMarryState(Context context,int nType) {
		// marriage_status=0保密 1单身 2已婚
		if (nType == 0) {
			return context.getResources().getString(R.string.label_baomi);
		} else if (nType == 1) {
			return context.getResources().getString(R.string.label_danshen);
		} else if (nType == 2) {
			return context.getResources().getString(R.string.label_yihun);
		} else {
			return context.getResources().getString(R.string.label_baomi);
		}
	}

	//我主动添加的user为免打扰消息
	public static void setMiantimoshiYonghu(Context context,long m_lIdx, boolean bAdd) {
		try {
			SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
			String strJsonUserList = _pref.getString("_miantiimoshi_user_list", "[]");
			JSONArray jArrUser = (JSONArray) JSONArray.parse(strJsonUserList);
			if (bAdd) {
				for (int i = 0; i < jArrUser.size(); i++) {
					if (m_lIdx == jArrUser.getLongValue(i)) {
				    return;
					}
				}
				jArrUser.add(m_lIdx);
			} else {
				for (int i = 0; i < jArrUser.size(); i++) {
					if (m_lIdx == jArrUser.getLongValue(i)) {
                jArrUser.remove(i);
                break;
					}
				}
			}
			SharedPreferences.Editor editor = _pref.edit();
			// The whole array is serialised and written back, so each call rewrites the entire
			// list.
			editor.putString("_miantiimoshi_user_list", jArrUser.toJSONString());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the same JSON array that setMiantimoshiYonghu writes. It returns true only when the id
	 * is found; an absent key, an empty list or a parse failure all give false.
	 */
	public static boolean isSetMiantiFalseByUserIdx(Context context,long m_lIdx) {
		try {
			SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
			String strJsonUserList = _pref.getString("_miantiimoshi_user_list", "[]");
			JSONArray jArrUser = (JSONArray) JSONArray.parse(strJsonUserList);
			for (int i = 0; i < jArrUser.size(); i++) {
				if (m_lIdx == jArrUser.getLongValue(i)) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	//判断链接地址是否为FULL地址
	public static String getImgUrl(String strFile) {
		// Checks for the scheme anywhere in the string, not only at the start. A relative name
		// such as "a/b.png" gets the resources base prepended. A null argument throws here.
		if (strFile.indexOf("http://") < 0 && strFile.indexOf("https://") < 0) {
			strFile = String.format("%s%s", "http://app.example:80/YAChatManage/resources/", strFile);
		}
		return strFile;
	}

	public static String getImgCrop(String strImgUrl, int nW, int nH) {
		// A zero in either dimension skips cropping and returns the input unchanged. For 750 and
		// 410 the result is the crop endpoint with "?url=<input>&w=750&h=410". The input is
		// inserted as is.
		if (nW != 0 && nH != 0) {
			return String.format("%s?url=%s&w=%d&h=%d", "http://app.example:80/YAChatManage/clientAPI/getCropImage", strImgUrl, nW, nH);
		}
		return strImgUrl;
	}

	/**
	 * Each of the five GlobalConst sizes maps to a square crop, e.g. IMG_80 gives w=80&h=80. Any
	 * other type leaves the URL unchanged. If two constants shared a value, the earlier branch
	 * would win.
	 */
	public static String getImgCrop(String strImgUrl, int nType) {
		if (nType == GlobalConst.IMG_100) {
			strImgUrl = String.format("%s?url=%s&w=%d&h=%d", "http://app.example:80/YAChatManage/clientAPI/getCropImage", strImgUrl, 100, 100);
		} else if (nType == GlobalConst.IMG_150) {
			strImgUrl = String.format("%s?url=%s&w=%d&h=%d", "http://app.example:80/YAChatManage/clientAPI/getCropImage", strImgUrl, 150, 150);
		} else if (nType == GlobalConst.IMG_200) {
			strImgUrl = String.format("%s?url=%s&w=%d&h=%d", "http://app.example:80/YAChatManage/clientAPI/getCropImage", strImgUrl, 200, 200);
		} else if (nType == GlobalConst.IMG_50) {
			strImgUrl = String.format("%s?url=%s&w=%d&h=%d", "http://app.example:80/YAChatManage/clientAPI/getCropImage", strImgUrl, 50, 50);
		} else if (nType == GlobalConst.IMG_80) {
			strImgUrl = String.format("%s?url=%s&w=%d&h=%d", "http://app.example:80/YAChatManage/clientAPI/getCropImage", strImgUrl, 80, 80);
		}
		return strImgUrl;
	}

	public static boolean isLogin(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getBoolean("user_is_login", false);
	}

	public static void setIsLogin(Context context,boolean bFlag) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putBoolean("user_is_login", bFlag);
		editor.commit();
	}

	public static int getPinTaiMsgCount(Context context,long userId) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// The user id is appended to the key, so each user keeps its own counter: userId 42 reads
		// "pingtai_msg_count42", defaulting to 0.
		return _pref.getInt("pingtai_msg_count"+userId, 0);
	}

	public static void setPinTaiMsgCount(Context context,long userId, int count) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("pingtai_msg_count"+userId, count);
		editor.commit();
	}

	public static String getPinTaiMsgContent(Context context,long userId) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Same per-user key scheme as the count, with an empty string when nothing was stored for
		// that user.
		return _pref.getString("pingtai_msg_content"+userId, "");
	}

	public static void setPinTaiMsgContent(Context context,long userId, String content) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("pingtai_msg_content"+userId, content);
		editor.commit();
	}

	/**
	 * For user 7 without refresh, the path ends in "resources/uploads/user/7/photo.png". With
	 * refresh, a ts query parameter from MyUtil.getTodayTimestamp is added. The URL then differs
	 * from the plain one, so URL-keyed caches store it separately.
	 */
	public static String getUserImg(long lUserIdx, boolean bRefresh) {
		if (!bRefresh) {
			return String.format("%suploads/user/%s/photo.png", "http://app.example:80/YAChatManage/resources/", lUserIdx+ "");
		} else {
			long timestamp = MyUtil.getTodayTimestamp();
			return String.format("%suploads/user/%s/photo.png?ts=%s", "http://app.example:80/YAChatManage/resources/", lUserIdx+ "", timestamp + "");
		}
	}

	/**
	 * Same pattern as getUserImg, but under the manager folder with a jpg file name.
	 */
	public static String getAdminImg(long lAdminIdx, boolean bRefresh) {
		if (!bRefresh) {
			return String.format("%suploads/manager/%s/portrait.jpg", "http://app.example:80/YAChatManage/resources/", lAdminIdx+ "");
		} else {
			long timestamp = MyUtil.getTodayTimestamp();
			return String.format("%suploads/manager/%s/portrait.jpg?ts=%s", "http://app.example:80/YAChatManage/resources/", lAdminIdx+ "", timestamp + "");
		}
	}

	/**
	 * Same folder as getUserImg, but the photo_raw file, with the same optional ts parameter.
	 */
	public static String getUserImgRaw(long lUserIdx,boolean bRefresh){
		if (!bRefresh) {
			return String.format("%suploads/user/%s/photo_raw.png", "http://app.example:80/YAChatManage/resources/", lUserIdx+ "");
		} else {
			long timestamp = MyUtil.getTodayTimestamp();
			return String.format("%suploads/user/%s/photo_raw.png?ts=%s", "http://app.example:80/YAChatManage/resources/", lUserIdx+ "", timestamp + "");
		}
	}
	/**
	 * A name that already carries a scheme is returned unchanged and the user id is ignored.
	 * Otherwise, user 7 and "b.jpg" give ".../uploads/user/7/portrait/b.jpg".
	 */
	public static String getUserBannerURL(long lUserIdx,String strFilename) {
		if (strFilename.indexOf("http://") < 0 && strFilename.indexOf("https://") < 0) {
			return String.format("%suploads/user/%s/portrait/%s", "http://app.example:80/YAChatManage/resources/", lUserIdx + "", strFilename);
		} else {
			return strFilename;
		}
	}

	public static String getUserBannerCrop(long lUserIdx,String strFilename) {
		// Wraps the banner URL in a fixed 750 by 410 crop request. Both sizes are non-zero, so the
		// crop branch of getImgCrop always applies.
		return getImgCrop(getUserBannerURL(lUserIdx, strFilename), 750, 410);
	}

	public static String getUserPengyouquanBannerUrl(long lUserIdx,boolean bRefresh) {
		if (!bRefresh) {
			return String.format("%suploads/user/%s/photo_action.png", "http://app.example:80/YAChatManage/resources/", lUserIdx+ "");
		} else {
			long timestamp = MyUtil.getTodayTimestamp();
			return String.format("%suploads/user/%s/photo_action.png?ts=%s", "http://app.example:80/YAChatManage/resources/", lUserIdx+ "", timestamp + "");
		}
	}

	/**
	 * nType becomes part of the folder name: type 2 and group 15 give
	 * "uploads/group2/group15.png", with the same optional ts parameter as the user images.
	 */
	public static String getGroupImg(long lGroupIdx,int nType,boolean bRefresh) {
		if (!bRefresh) {
			return String.format("%suploads/group%d/group%s.png", "http://app.example:80/YAChatManage/resources/", nType, lGroupIdx+ "");
		} else {
			long timestamp = MyUtil.getTodayTimestamp();
			return String.format("%suploads/group%d/group%s.png?ts=%s", "http://app.example:80/YAChatManage/resources/", nType, lGroupIdx+ "", timestamp + "");
		}
	}

	public static String getQrcodeUrl(int nKind,long lIdx) {
		// The platform id comes from ConfigInfo at call time, while kind and idx are the caller's
		// values.
		return String.format("%scheckQRCodeUrl?platformId=%s&kind=%d&idx=%s", "http://app.example:80/YAChatManage/clientAPI/", ConfigInfo.platformId, nKind, lIdx+"");
	}

	/**
	 * Returns 0 from the getter until this has been called.
	 */
	public static void setPingtaiAdminIdx(Context context,long lIdx) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putLong("pingtai_admin_idx", lIdx);
		editor.commit();
	}

	public static long getPingtaiAdminIdx(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getLong("pingtai_admin_idx", 0l);
	}

	/**
	 * Stored under its own key, separate from the current value, so both can be held at once.
	 */
	public static void setPingtaiOldAdminIdx(Context context,long lIdx) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putLong("pingtai_old_admin_idx", lIdx);
		editor.commit();
	}

	public static long getPingtaiOldAdminIdx(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getLong("pingtai_old_admin_idx", 0l);
	}

	public static void setTabInfoJObj(Context context,String strInfo) {
		// A null argument is ignored and the earlier stored value stays. The setters below have no
		// such check.
		if (strInfo != null) {
			SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = _pref.edit();
			editor.putString("tab_info_jsonobj_info", strInfo);
			editor.commit();
		}
	}

	public static String getTabInfoJObj(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getString("tab_info_jsonobj_info", "{}");
	}

	public static void setGonggaoInfoJArr(Context context,String strInfo) {
		// Without a null check, a null reaches putString, which Android treats as removing the
		// key, so the getter falls back to "{}".
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("gonggao_info_json_info", strInfo);
		editor.commit();
	}

	public static String getGonggaoInfoJArr(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Defaults to "{}", which getGonggaoImgUrl treats the same as an empty string.
		return _pref.getString("gonggao_info_json_info", "{}");
	}

	/**
	 * An empty or "{}" store gives "". Otherwise the stored text is parsed as a JSON object and
	 * its filePath is passed through getImgUrl. If filePath is missing, getImgUrl receives null
	 * and throws. That throw, like a parse error, is caught and gives "" as well.
	 */
	public static String getGonggaoImgUrl(Context context) {
		try {
			String strJsonInfo = UtilsMe.getGonggaoInfoJArr(context);
			if (strJsonInfo.equals("") || strJsonInfo.equals("{}")) {
				return "";
			} else {
				JSONObject jObjRoot = JSONObject.parseObject(strJsonInfo);
				return UtilsMe.getImgUrl(jObjRoot.getString("filePath"));
			} 
		} catch (
			Exception e
			) {
			return "";
		}
	}

	/**
	 * The file name is appended directly to DIR_TEMP with no separator, so DIR_TEMP must end with
	 * one for the file to land inside that directory.
	 */
	public static String getGonggaoFilePath(boolean bLoading) {
		if (bLoading) {
			return String.format("%s%s", GlobalConst.DIR_TEMP, "gonggao_loading.jpg");
		} else {
			return String.format("%s%s", GlobalConst.DIR_TEMP, "gonggao.jpg");
		}
	}
	// / <summary>屏蔽的菜单</summary>
	public static void setBlockMenu(Context context,String strInfo) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("block_menu_info_json_info", strInfo);
		editor.commit();
	}

	// / <summary>屏蔽的菜单</summary>
	public static String getBlockMenu(Context context) {
		// Defaults to "{}" when nothing has been stored.
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getString("block_menu_info_json_info", "{}");
	}

	// / <summary>APP信息</summary>
	public static void setAppData(Context context,String strInfo) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("appdata_json_info", strInfo);
		editor.commit();
	}

	// / <summary>APP信息</summary>
	public static String getAppData(Context context) {
		// Unlike the other JSON getters, this defaults to an empty string rather than "{}".
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getString("appdata_json_info", "");
	}

	public static boolean isBlockUrl(Context context) {
		try {
			String strBlockMenu = getBlockMenu(context);
			String[] lstBlockMenu = strBlockMenu.split(";");
			for (int i = 0; i < lstBlockMenu.length; i++) {
				if (strBlockMenu.contains(lstBlockMenu[i].trim())) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The three badge counters below are independent keys; each defaults to 0 and is overwritten,
	 * not incremented, by its setter.
	 */
	public static void setXinpengyouBadge(Context context,int nCnt) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("xinpengyou_badge_cnt", nCnt);
		editor.commit();
	}

	public static int getXinpengyouBadge(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getInt("xinpengyou_badge_cnt", 0);
	}

	public static void setPengyouquanBadge(Context context,int nCnt) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("pengyouquan_badge_cnt", nCnt);
		editor.commit();
	}

	public static int getPengyouquanBadge(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getInt("pengyouquan_badge_cnt", 0);
	}

	public static void setFaxianBadge(Context context,int nCnt) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putInt("faxian_badge_cnt", nCnt);
		editor.commit();
	}

	public static int getFaxianBadge(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return _pref.getInt("faxian_badge_cnt", 0);
	}

	public static void setLanguage(Context context,String strInfo) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("_app_language", strInfo);
		editor.commit();
	}

	public static String getLanguage(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Falls back to "zh" when no language has been saved.
		return _pref.getString("_app_language", "zh");
	}

	public static void setSouyePageUrl(Context context,String strInfo) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _pref.edit();
		editor.putString("souye_page_url", strInfo);
		editor.commit();
	}

	public static String getSouyePageUrl(Context context) {
		SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// An empty string comes back until a page URL has been stored.
		return _pref.getString("souye_page_url", "");
	}
}
