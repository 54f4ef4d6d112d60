package com.elvorio.wsy;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's example: a caller's part under Robolectric, Android's host here. Run it with
 * "mvn -q test -Dtest=UtilsMeExample"; the normal test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsMeExample {
	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();

		UtilsMe.initStorage();
		System.out.println("announcement image: " + UtilsMe.getGonggaoFilePath(false));

		UtilsMe.setScreenW(context, 1080);
		System.out.println("screen width: " + UtilsMe.getScreenW(context));

		System.out.println("sex 0: " + UtilsMe.getSex(context, 0) + ", marry state 2: " + UtilsMe.getMarryState(context, 2));

		System.out.println("portrait: " + UtilsMe.getUserImg(3, true));

		UtilsMe.setMiantimoshiYonghu(context, 11, true);
		System.out.println("user 11 muted: " + UtilsMe.isSetMiantiFalseByUserIdx(context, 11));
		UtilsMe.setMiantimoshiYonghu(context, 11, false);
		System.out.println("user 11 muted after removal: " + UtilsMe.isSetMiantiFalseByUserIdx(context, 11));
	}
}
