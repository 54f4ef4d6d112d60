/*
 * Checks NetConfiguration's static URL builders against strings on the app.shop.example host, with
 * no Android runtime involved.
 */
package org.selrivo.net;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;

public class NetConfigurationTest {
	private static final String RES = "http://app.shop.example:80/YAChatManage/resources/";

	@Test
	public void portraitUrlsOfUsersAndGroups() {
		// Local midnight today in milliseconds. With refresh true it follows ts=, and with refresh
		// false ts= is left empty.
		long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		assertEquals(RES + "uploads/user/3/photo.png?ts=" + today, NetConfiguration.getPortraitURL(3, 0, true, 0, 0));
		assertEquals(RES + "uploads/user/3/photo.png?ts=", NetConfiguration.getPortraitURL(3, 0, false, 0, 0));
		// Kind 1 selects a group: id 12345 goes under group345, which is its last three digits. A
		// group's large URL is the same file, while a user's large portrait is photo_raw.png.
		assertEquals(RES + "uploads/group345/group12345.png?ts=", NetConfiguration.getPortraitURL(12345, 1, false, 0, 0));
		assertEquals(RES + "uploads/user/3/photo_raw.png?ts=" + today, NetConfiguration.getLargePortraitURL(3, 0, true, 0, 0));
		assertEquals(RES + "uploads/group345/group12345.png?ts=" + today, NetConfiguration.getLargePortraitURL(12345, 1, true, 0, 0));
	}

	@Test
	public void imagePhotoAndMediaUrls() {
		assertEquals(RES + "a/photo.png", NetConfiguration.getImageURL("a/photo.png"));
		// Zero width and height ask for the raw file, inserting _raw before the extension; a real
		// size keeps the plain name.
		assertEquals(RES + "a/photo_raw.png", NetConfiguration.getPhotoURL("a/photo.png", 0, 0));
		assertEquals(RES + "a/photo.png", NetConfiguration.getPhotoURL("a/photo.png", 100, 100));
		assertEquals(RES + "m/v.mp4", NetConfiguration.getMediaURL("m/v.mp4"));
	}

	@Test
	public void rawImagePathNeedsANameBeforeTheDot() {
		// getRawImagePath returns empty when there is no dot, when nothing comes before the dot,
		// or for a single space.
		assertEquals("", NetConfiguration.getRawImagePath("a/photo"));
		assertEquals("", NetConfiguration.getRawImagePath(".png"));
		assertEquals("", NetConfiguration.getRawImagePath(" "));
	}

	@Test
	public void videoThumbnailsOnServerAndDevice() {
		// The extension is swapped for .jpg and RES is prefixed as is, so a leading slash gives a
		// double slash. A path without an extension gives empty.
		assertEquals(RES + "/media/videos_20140723/3_2014072250639.jpg", NetConfiguration.getVideoThumbnailURL("/media/videos_20140723/3_2014072250639.3gp", 0, 0));
		assertEquals("", NetConfiguration.getVideoThumbnailURL("/media/videos_20140723/3_2014072250639", 0, 0));
		// Device thumbnails replace only the final extension and leave the dots in ../ alone; null
		// gives empty.
		assertEquals("../abc.jpg", NetConfiguration.getLocalVideoThumbnail("../abc.3gp"));
		assertEquals("", NetConfiguration.getLocalVideoThumbnail(null));
	}

	@Test
	public void onlyServerApiOneHasAnAbsoluteUrl() {
		// Server 1 maps to the clientAPI URL, while server 2 gives an empty string.
		assertEquals("http://app.shop.example:80/YAChatManage/clientAPI/getTabMenuInfo", NetConfiguration.getAbsoluteUrl(1, "getTabMenuInfo"));
		assertEquals("", NetConfiguration.getAbsoluteUrl(2, "getTabMenuInfo"));
	}
}
