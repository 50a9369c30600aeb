/*
 * Wires MobileAppTracker into static app lifecycle hooks. onCreate reads an advertiser id and a
 * conversion key from the app's manifest meta-data and initializes the tracker once per process.
 * onResume then records referral sources and measures a session. onReceiveReferral hands a
 * referral intent to a Tracker. All state is held in static fields, so onResume does nothing until
 * onCreate has succeeded, and exceptions are caught and logged or ignored.
 */
package com.sysafen.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mobileapptracker.MobileAppTracker;
import com.mobileapptracker.Tracker;

public class MATManager {

	private static final String			TAG	= "GameSDK::MATManager";

	/**
	 * Set before any lookup, so a failed initialization is not retried on later onCreate calls.
	 */
	private static boolean				m_initialized	= false;
	/**
	 * True only once MobileAppTracker.init has returned without throwing; onResume checks it.
	 */
	private static boolean				m_ready	= false;
	private static MobileAppTracker		m_mobileAppTracker = null; 

	public static void onCreate(Context context)
	{
		if (!m_initialized)
		{
			m_initialized = true;

			Log.d(TAG,"onCreate");

			String advertiser_id = null;
			String conversion_key = null;

			// the advertiser id may be stored either as an integer or as a string in the manifest meta-data
			try {
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
				int id = ai.metaData.getInt("fgl.mat.advertiser_id", 0);
				// Zero is the getInt default, so an id of 0 counts as absent and falls through to
				// the string lookup.
				if (id != 0)
					advertiser_id = Integer.toString(id);
			}
			catch (Exception e) { }

			// Reached when the integer lookup found nothing or threw, for example when metaData is
			// null.
			if (advertiser_id == null)
			{
				try {
					ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
					advertiser_id = ai.metaData.getString("fgl.mat.advertiser_id");
				}
				catch (Exception e) { }
			}

			try {
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
				conversion_key = ai.metaData.getString("fgl.mat.conversion_key");
			}
			catch (Exception e) { }

			// Both values are required; if either is missing, the tracker stays null and m_ready
			// stays false.
			if (advertiser_id != null && conversion_key != null)
			{
				Log.d(TAG,"initialize");
				try 
				{
					m_mobileAppTracker = MobileAppTracker.init(context.getApplicationContext(), advertiser_id, conversion_key);

					m_ready = true;
					Log.d(TAG,"ready");
				}
				catch(Exception e)
				{
					Log.d(TAG, "exception in onCreate: " + e.toString());
					e.printStackTrace();
				}				
			}
		}
	}

	public static void onResume(Activity activity)
	{
		if (m_ready && m_mobileAppTracker != null)
		{
			try {
				Log.d(TAG,"resume");
		        m_mobileAppTracker.setReferralSources(activity);
		        m_mobileAppTracker.measureSession();

			}
			catch(Exception e)
			{
				Log.d(TAG, "exception in onResume: " + e.toString());
				e.printStackTrace();
			}
		}
	}
	
	public static void onReceiveReferral(Context context, Intent intent)
	{
		String advertiser_id = null;

		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
			int id = ai.metaData.getInt("fgl.mat.advertiser_id", 0);
			if (id != 0)
				advertiser_id = Integer.toString(id);
		}
		catch (Exception e) { }

		// Only the integer form of the id is checked here, so a string-valued id means the
		// referral is not forwarded.
		if (advertiser_id != null)
		{
			try
			{
				Log.d(TAG, "track install");

				// A new Tracker is made for each referral and does not depend on onCreate having
				// run.
				Tracker tracker = new Tracker();
				tracker.onReceive(context, intent);
			}
			catch(Exception e)
			{
				Log.d(TAG, "exception in onResume: " + e.toString());
				e.printStackTrace();
			}
		}
	}
}
