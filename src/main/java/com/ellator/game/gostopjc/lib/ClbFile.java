package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the game's data files from the APK assets, and tells whether a save record exists.
 */
public class ClbFile {

	/**
	 * The whole asset at path (asset-relative, e.g. "data/f_res_img_2.bin"), or null when it is
	 * missing or unreadable.
	 */
	public static byte[] Read(String path) {
		// A null path or an unset context gives null, the same answer as a missing asset.
		if (path == null || Applet.context == null)
			return null;
		InputStream in = null;
		try {
			in = Applet.context.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// The loop runs until read returns -1 at the end of the stream.
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				// A failed close is ignored; bytes already read are still returned.
				try { in.close(); } catch (Exception e) { }
			}
		}
	}

	/**
	 * Whether a ClbRms record of this name has been saved.
	 */
	public static boolean Exist(String name) {
		// Needs Applet.context to be set, because RecordFile dereferences it without a null check,
		// unlike Read.
		return ClbRms.RecordFile(name).exists();
	}
}
