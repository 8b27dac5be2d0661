/*
 * Keeps app settings in a private SharedPreferences store: folder paths, a download URL and flag,
 * an uninstall password, the measured screen size and a first-launch flag. Each getter reads one
 * key and falls back to a fixed default when that key was never saved. Each setter writes the same
 * key through one shared editor and commits at once.
 */
package com.VELNOREL.pdfreaderP2;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPreferences
{
	/**
	 * The getters fall back to these defaults, and the getDEF_ methods return them no matter what
	 * is stored.
	 */
	protected final String DEF_INTERNAL = "/sdcard/OBECPDFP2/";
	protected final String DEF_SOURCE = "/mnt/external_sd/OBECPDFP2/";
	protected final String DEF_URL = "http://www.pdfreader.example/download/";
	protected final String DEF_PASSWORD = "0000";
	protected final Boolean DEF_checkDownload = false;
	protected SharedPreferences pref;
	/**
	 * One editor made in the constructor serves every setter, and each setter commits right after
	 * its put, so no edit stays pending between calls.
	 */
	protected SharedPreferences.Editor editor;
	
	public AppSharedPreferences(Context ApplicationContext)
	{
		pref = ApplicationContext.getSharedPreferences("appref.xml", Context.MODE_PRIVATE);
		editor = pref.edit();
	}
	
	public String getDEF_INTERNAL()
	{
		return DEF_INTERNAL;
	}
	
	public String getDEF_SOURCE()
	{
		return DEF_SOURCE;
	}
	
	public String getDEF_URL()
	{
		return DEF_URL;
	}
	
	public Boolean getDEF_checkDownload()
	{
		return DEF_checkDownload;
	}
	
	public String getDEF_PASSWORD()
	{
		return DEF_PASSWORD;
	}
	
	public boolean isFirstTimeOpen()
	{
		return pref.getBoolean("isFirstTimeOpen", true);
	}
	
	public float getScreenWidth()
	{
		// These 1024 x 600 defaults equal MainActivity's DEFAULT_WIDTH and DEFAULT_HEIGHT, so its
		// margin scale stays 1 until a real size is saved.
		return pref.getFloat("screenWidth", 1024);
	}
	
	public float getScreenHeight()
	{
		return pref.getFloat("screenHeight", 600);
	}
	
	public String getModInternal()
	{
		return pref.getString("MOD_INTERNAL", DEF_INTERNAL);
	}
	
	public String getModSource()
	{
		return pref.getString("MOD_SOURCE", DEF_SOURCE);
	}
	
	/**
	 * The key is the lowercase checkdownload, and setCheckDownload must spell it the same way or
	 * this keeps returning the false default.
	 */
	public boolean checkDownload()
	{
		return pref.getBoolean("checkdownload", DEF_checkDownload);
	}
	
	public String getMODURL()
	{
		return pref.getString("MOD_URL", DEF_URL);
	}
	
	public String getUninstallPassword()
	{
		return pref.getString("uninstall_password", DEF_PASSWORD);
	}
	
	public void setFirstTimeOpenFalse()
	{
		editor.putBoolean("isFirstTimeOpen", false);
		editor.commit();
	}
	
	public void saveScreenWidth(float width)
	{
		editor.putFloat("screenWidth", width);
		editor.commit();
	}
	
	public void saveScreenHeight(float height)
	{
		editor.putFloat("screenHeight", height);
		editor.commit();
	}
	
	public void saveMODInternal(String MOD_INTERNAL)
	{
		editor.putString("MOD_INTERNAL", MOD_INTERNAL);
		editor.commit();
	}
	
	public void saveMODSource(String MOD_SOURCE)
	{
		editor.putString("MOD_SOURCE", MOD_SOURCE);
		editor.commit();
	}

	public void setCheckDownload(boolean b)
	{
		editor.putBoolean("checkdownload", b);
		editor.commit();
	}
	
	public void saveMODURL(String MOD_URL)
	{
		editor.putString("MOD_URL", MOD_URL);
		editor.commit();
	}
	
	public void saveNewUninstallPassword(String password)
	{
		editor.putString("uninstall_password", password);
		editor.commit();
	}
	
}
