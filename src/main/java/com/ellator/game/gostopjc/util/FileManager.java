/*
 * Saves and loads serialized objects and PNG bitmaps as files named by a key inside one private
 * app directory, and makes subfolders there. Initialize must run first, since every other method
 * builds its path from dirPath. A null key or one shorter than two characters is rejected before
 * any file is touched. Bitmap keys get a .png suffix unless they already contain .png, so a save
 * and a load with the same key reach the same file.
 */
package com.ellator.game.gostopjc.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ellator.game.gostopjc.Applet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileManager {

	/**
	 * Set by Initialize and read by every other method.
	 */
	public static File dirPath;

	public static void Initialize() {
		Activity activity = Applet.mainApp;
		// getDir with MODE_PRIVATE creates the directory if it is missing, in the app's own data
		// area, named after the package.
		dirPath = activity.getDir(activity.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
	}

	public static boolean ObjectFileSave(Object _val, String _key) {
		if (_val == null) {
			return false;
		}
		if (_key == null || _key.length() < 2) {
			return false;
		}
		File file = new File(dirPath + "/" + _key);
		ObjectOutputStream os = null;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// The buffered bytes reach the file only when os is closed, which flushes it, so os is
			// closed before fos.
			os = new ObjectOutputStream(new BufferedOutputStream(fos));
			os.writeObject(_val);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	public static Object ObjectFileLoad(String _key) {
		if (_key == null || _key.length() < 2) {
			return false;
		}
		File file = new File(dirPath + "/" + _key);
		// A missing or unreadable file gives null without any exception.
		if (!file.canRead()) {
			return null;
		}

		FileInputStream fis = null;
		ObjectInputStream is = null;
		Object rData = null;
		try {
			fis = new FileInputStream(file);
			is = new ObjectInputStream(fis);
			// Any read or class-resolution failure is printed and leaves rData null.
			rData = is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rData;
	}

	public static boolean BitmapFileSave(Bitmap _val, String _key, boolean keepExisting) {
		if (_val == null) {
			return false;
		}
		if (_key == null || _key.length() < 2) {
			return false;
		}
		File file;
		// Example: key "avatar" maps to "avatar.png", while "avatar.png" or "a.png.bak" is used as
		// given.
		if (_key.indexOf(".png") < 0) {
			file = new File(dirPath + "/" + _key + ".png");
		} else {
			file = new File(dirPath + "/" + _key);
		}
		// With keepExisting set, an existing file is kept and false is returned.
		if (keepExisting == true) {
			if (file.exists()) {
				return false;
			}
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect.
			_val.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} catch (Exception e) {
			e.toString();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return true;
	}

	public static Bitmap BitmapFileLoad(String _key) {
		if (_key == null || _key.length() < 2) {
			return null;
		}
		File file;
		if (_key.indexOf(".png") < 0) {
			file = new File(dirPath + "/" + _key + ".png");
		} else {
			file = new File(dirPath + "/" + _key);
		}
		if (!file.canRead()) {
			return null;
		}
		Bitmap rData = null;
		try {
			// decodeFile returns null when the file can't be decoded as an image.
			rData = BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
		}
		return rData;
	}

	public static boolean CheckAndMakeFolder(String foldername) {
		File f = new File(dirPath, foldername);
		if (!f.exists()) {
			// mkdir makes only the last path level, so foldername must be one level under dirPath
			// or have existing parents; the result comes from exists() rather than mkdir's return
			// value.
			f.mkdir();
			return f.exists();
		}
		return true;
	}
}
