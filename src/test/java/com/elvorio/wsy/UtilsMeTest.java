/*
 * Checks UtilsMe under Robolectric, whose application context supplies the shared preferences that
 * most setters and getters here round-trip through. Each test either writes with setters and reads
 * back with getters, or compares built URLs with strings assembled from the RES and CROP prefixes.
 * A change to a key name, a default or a URL layout therefore shows up as a failed equality. The
 * portrait test rebuilds today's start-of-day stamp itself, so it expects the same local-midnight
 * value that MyUtil.getTodayTimestamp returns.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsMeTest {
	/**
	 * Expected prefixes for resource files and the crop endpoint; they must match the host, port
	 * and path that UtilsMe builds, so changing one side means changing the other.
	 */
	private static final String RES = "http://app.example:80/YAChatManage/resources/";
	private static final String CROP = "http://app.example:80/YAChatManage/clientAPI/getCropImage";

	/**
	 * Robolectric gives each test a fresh application, so preferences written in one test are not
	 * seen by another; unsetValuesReadAsTheirDefaults relies on that.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void initStorageMakesCacheFoldersForTheAnnouncementImage() {
		// initStorage must run first: it creates both CACHE_DIR and DIR_TEMP. The boolean then
		// picks the file name directly under DIR_TEMP, where true gives gonggao_loading.jpg and
		// false gives gonggao.jpg.
		UtilsMe.initStorage();
		assertTrue(new File(GlobalConst.CACHE_DIR).isDirectory());
		assertTrue(new File(GlobalConst.DIR_TEMP).isDirectory());
		assertEquals(GlobalConst.DIR_TEMP + "gonggao_loading.jpg", UtilsMe.getGonggaoFilePath(true));
		assertEquals(GlobalConst.DIR_TEMP + "gonggao.jpg", UtilsMe.getGonggaoFilePath(false));
	}

	@Test
	public void unsetValuesReadAsTheirDefaults() {
		// Defaults when nothing was stored: numbers read 0, strings read empty, the JSON caches
		// read "{}", and the language reads "zh".
		assertEquals(0, UtilsMe.getScreenW(context));
		assertFalse(UtilsMe.isLogin(context));
		assertEquals(0, UtilsMe.getPinTaiMsgCount(context, 42));
		assertEquals("", UtilsMe.getPinTaiMsgContent(context, 42));
		assertEquals(0L, UtilsMe.getPingtaiAdminIdx(context));
		assertEquals("{}", UtilsMe.getTabInfoJObj(context));
		assertEquals("{}", UtilsMe.getBlockMenu(context));
		assertEquals("", UtilsMe.getAppData(context));
		assertEquals(0, UtilsMe.getFaxianBadge(context));
		assertEquals("zh", UtilsMe.getLanguage(context));
		assertEquals("", UtilsMe.getSouyePageUrl(context));
	}

	@Test
	public void storedValuesAreReadBack() {
		UtilsMe.setScreenW(context, 1080);
		UtilsMe.setScreenH(context, 1920);
		UtilsMe.setIsLogin(context, true);
		UtilsMe.setPingtaiAdminIdx(context, 5);
		UtilsMe.setPingtaiOldAdminIdx(context, 4);
		UtilsMe.setXinpengyouBadge(context, 1);
		UtilsMe.setPengyouquanBadge(context, 2);
		UtilsMe.setFaxianBadge(context, 3);
		UtilsMe.setLanguage(context, "en");
		UtilsMe.setSouyePageUrl(context, "http://home");
		assertEquals(1080, UtilsMe.getScreenW(context));
		assertEquals(1920, UtilsMe.getScreenH(context));
		assertTrue(UtilsMe.isLogin(context));
		assertEquals(5L, UtilsMe.getPingtaiAdminIdx(context));
		assertEquals(4L, UtilsMe.getPingtaiOldAdminIdx(context));
		assertEquals(1, UtilsMe.getXinpengyouBadge(context));
		assertEquals(2, UtilsMe.getPengyouquanBadge(context));
		assertEquals(3, UtilsMe.getFaxianBadge(context));
		assertEquals("en", UtilsMe.getLanguage(context));
		assertEquals("http://home", UtilsMe.getSouyePageUrl(context));
	}

	@Test
	public void platformMessagesAreKeptPerUser() {
		// Count and content are keyed by the user index, so 42 and 43 stay separate, and the
		// untouched 43 falls back to 0 and an empty string.
		UtilsMe.setPinTaiMsgCount(context, 42, 7);
		UtilsMe.setPinTaiMsgContent(context, 42, "hello");
		assertEquals(7, UtilsMe.getPinTaiMsgCount(context, 42));
		assertEquals("hello", UtilsMe.getPinTaiMsgContent(context, 42));
		assertEquals(0, UtilsMe.getPinTaiMsgCount(context, 43));
		assertEquals("", UtilsMe.getPinTaiMsgContent(context, 43));
	}

	@Test
	public void sexAndMarryStateLabels() {
		// Only sex codes 0 and 1 have labels, and 2 gives an empty string; marry state 0 and an
		// unknown code such as 9 both give 保密.
		assertEquals("女", UtilsMe.getSex(context, 0));
		assertEquals("男", UtilsMe.getSex(context, 1));
		assertEquals("", UtilsMe.getSex(context, 2));
		assertEquals("保密", UtilsMe.getMarryState(context, 0));
		assertEquals("单身", UtilsMe.getMarryState(context, 1));
		assertEquals("已婚", UtilsMe.getMarryState(context, 2));
		assertEquals("保密", UtilsMe.getMarryState(context, 9));
	}

	@Test
	public void doNotDisturbListAddsOnceAndRemoves() {
		// Adding 11 twice must not leave a stale entry behind. After one removal, 11 reads as not
		// set while 12 stays set.
		UtilsMe.setMiantimoshiYonghu(context, 11, true);
		UtilsMe.setMiantimoshiYonghu(context, 11, true);
		UtilsMe.setMiantimoshiYonghu(context, 12, true);
		assertTrue(UtilsMe.isSetMiantiFalseByUserIdx(context, 11));
		UtilsMe.setMiantimoshiYonghu(context, 11, false);
		assertFalse(UtilsMe.isSetMiantiFalseByUserIdx(context, 11));
		assertTrue(UtilsMe.isSetMiantiFalseByUserIdx(context, 12));
	}

	@Test
	public void doNotDisturbListThatIsNotJsonCountsAsNotSet() {
		// Writes a non-JSON value straight into the preference file and key that the
		// do-not-disturb list uses. Adding 11 afterwards still leaves it reading as not set.
		context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE).edit().putString("_miantiimoshi_user_list", "broken").commit();
		UtilsMe.setMiantimoshiYonghu(context, 11, true);
		assertFalse(UtilsMe.isSetMiantiFalseByUserIdx(context, 11));
	}

	@Test
	public void imageAndCropUrls() {
		// getImgUrl puts RES in front of relative paths only; a full https URL passes through
		// unchanged.
		assertEquals(RES + "a/b.png", UtilsMe.getImgUrl("a/b.png"));
		assertEquals("https://x/b.png", UtilsMe.getImgUrl("https://x/b.png"));
		// A zero height skips cropping and returns the URL as given. The IMG_80 preset yields
		// w=80&h=80, while IMG_USER_BANNER returns the URL unchanged.
		assertEquals(CROP + "?url=u&w=750&h=410", UtilsMe.getImgCrop("u", 750, 410));
		assertEquals("u", UtilsMe.getImgCrop("u", 750, 0));
		assertEquals(CROP + "?url=u&w=80&h=80", UtilsMe.getImgCrop("u", GlobalConst.IMG_80));
		assertEquals("u", UtilsMe.getImgCrop("u", GlobalConst.IMG_USER_BANNER));
		// Banner file names go under uploads/user/<id>/portrait/, and absolute URLs pass through.
		// The crop variant embeds the full banner URL unescaped, with the 750 by 410 size.
		assertEquals(RES + "uploads/user/3/portrait/b.jpg", UtilsMe.getUserBannerURL(3, "b.jpg"));
		assertEquals("http://x/b.jpg", UtilsMe.getUserBannerURL(3, "http://x/b.jpg"));
		assertEquals(CROP + "?url=" + RES + "uploads/user/3/portrait/b.jpg&w=750&h=410", UtilsMe.getUserBannerCrop(3, "b.jpg"));
	}

	@Test
	public void portraitUrlsCarryTodaysStampOnRefresh() {
		// Local midnight today in epoch milliseconds. It stays the same all day, so two calls on
		// one day give equal URLs, as checked below.
		String ts = "?ts=" + LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		// With refresh false, getUserImg leaves out the ts query entirely.
		assertEquals(RES + "uploads/user/3/photo.png", UtilsMe.getUserImg(3, false));
		assertEquals(RES + "uploads/user/3/photo.png" + ts, UtilsMe.getUserImg(3, true));
		assertEquals(UtilsMe.getUserImg(3, true), UtilsMe.getUserImg(3, true));
		assertEquals(RES + "uploads/manager/4/portrait.jpg" + ts, UtilsMe.getAdminImg(4, true));
		assertEquals(RES + "uploads/user/3/photo_raw.png" + ts, UtilsMe.getUserImgRaw(3, true));
		assertEquals(RES + "uploads/user/3/photo_action.png", UtilsMe.getUserPengyouquanBannerUrl(3, false));
		// Group images sit under uploads/group<second argument>/group<first argument>.png, so (7,
		// 2) gives uploads/group2/group7.png.
		assertEquals(RES + "uploads/group2/group7.png", UtilsMe.getGroupImg(7, 2, false));
		assertEquals(RES + "uploads/group2/group7.png" + ts, UtilsMe.getGroupImg(7, 2, true));
		// The QR check URL carries a fixed platformId=34, followed by the kind and index arguments
		// in that order.
		assertEquals("http://app.example:80/YAChatManage/clientAPI/checkQRCodeUrl?platformId=34&kind=1&idx=9", UtilsMe.getQrcodeUrl(1, 9));
	}

	@Test
	public void cachedServerData() {
		UtilsMe.setTabInfoJObj(context, "{\"tab\":1}");
		// A null tab info is ignored, and the earlier JSON stays.
		UtilsMe.setTabInfoJObj(context, null);
		assertEquals("{\"tab\":1}", UtilsMe.getTabInfoJObj(context));
		UtilsMe.setAppData(context, "{\"v\":2}");
		assertEquals("{\"v\":2}", UtilsMe.getAppData(context));
		UtilsMe.setBlockMenu(context, "a;b");
		assertEquals("a;b", UtilsMe.getBlockMenu(context));
		// With the block menu "a;b" stored, isBlockUrl reports true.
		assertTrue(UtilsMe.isBlockUrl(context));
		// The announcement image URL is empty until info with a filePath is stored. That path is
		// then resolved against RES, and info without filePath gives an empty URL again.
		assertEquals("", UtilsMe.getGonggaoImgUrl(context));
		UtilsMe.setGonggaoInfoJArr(context, "{\"filePath\":\"uploads/g.jpg\"}");
		assertEquals("{\"filePath\":\"uploads/g.jpg\"}", UtilsMe.getGonggaoInfoJArr(context));
		assertEquals(RES + "uploads/g.jpg", UtilsMe.getGonggaoImgUrl(context));
		UtilsMe.setGonggaoInfoJArr(context, "{\"title\":\"t\"}");
		assertEquals("", UtilsMe.getGonggaoImgUrl(context));
		// Unlike setTabInfoJObj, storing null here makes the getter return the "{}" default.
		UtilsMe.setGonggaoInfoJArr(context, null);
		assertEquals("{}", UtilsMe.getGonggaoInfoJArr(context));
	}
}
