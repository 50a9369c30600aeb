/*
 * Tests that MATManager reads an advertiser id and conversion key from the application meta-data,
 * measures a session when the activity is created and resumed, and forwards install referrals.
 * Each check reads the log lines written under the "MobileAppTracker" tag. setUp clears
 * MATManager's static state by reflection and installs an empty Bundle as the package's meta-data,
 * which each test fills before calling MATManager.
 */
package com.sysafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MATManagerTest {
	private Activity activity;
	private Bundle metaData;

	@Before
	public void setUp() throws Exception {
		// MATManager reads its configuration once per process; start each test as a new one.
		for (String name : new String[] {"m_initialized", "m_ready", "m_mobileAppTracker"}) {
			Field field = MATManager.class.getDeclaredField(name);
			field.setAccessible(true);
			// The tracker reference goes back to null and both flags to false, so each test starts
			// uninitialized.
			field.set(null, name.equals("m_mobileAppTracker") ? null : false);
		}
		activity = Robolectric.setupActivity(Activity.class);
		metaData = new Bundle();
		// This one Bundle is the package's meta-data, so later puts into metaData are what
		// MATManager sees.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
	}

	private static List<ShadowLog.LogItem> trackerLogs() {
		return ShadowLog.getLogsForTag("MobileAppTracker");
	}

	private void createAndResume() {
		MATManager.onCreate(activity);
		MATManager.onResume(activity);
	}

	@Test
	public void sessionIsMeasuredForAnIntegerAdvertiserId() {
		metaData.putInt("fgl.mat.advertiser_id", 1234);
		metaData.putString("fgl.mat.conversion_key", "key");
		createAndResume();
		// The last log line is checked: "session 1" means exactly one session was counted for this
		// tracker.
		assertTrue(trackerLogs().get(trackerLogs().size() - 1).msg.startsWith("session 1 advertiser 1234 "));
	}

	@Test
	public void sessionIsMeasuredForAStringAdvertiserId() {
		metaData.putString("fgl.mat.advertiser_id", "adv-7");
		metaData.putString("fgl.mat.conversion_key", "key");
		createAndResume();
		assertTrue(trackerLogs().get(trackerLogs().size() - 1).msg.startsWith("session 1 advertiser adv-7 "));
	}

	@Test
	public void nothingIsMeasuredWithoutAConversionKey() {
		metaData.putInt("fgl.mat.advertiser_id", 1234);
		createAndResume();
		// An empty log means not even the init line was written.
		assertTrue(trackerLogs().isEmpty());
	}

	@Test
	public void referralIsTrackedOnlyForAnIntegerAdvertiserId() {
		Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friends");
		metaData.putString("fgl.mat.advertiser_id", "adv-7");
		MATManager.onReceiveReferral(activity, intent);
		assertTrue(trackerLogs().isEmpty());

		// putInt replaces the string stored under the same key.
		metaData.putInt("fgl.mat.advertiser_id", 1234);
		MATManager.onReceiveReferral(activity, intent);
		// Exactly one line: the referral logs without any init line.
		assertEquals(1, trackerLogs().size());
		assertTrue(trackerLogs().get(0).msg.startsWith("install referrer utm_source=friends"));
	}
}
