package com.ellator.game.gostopjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command with a command file: after the terms, the back key at the age notice (1)
 * opens the exit dialog, which the shot shows over the dimmed game and whose cancel button is
 * pressed by its id; a restart opens on the age notice again, the terms being accepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGameTest {

	static Bitmap png(String file) throws Exception {
		byte[] b = Files.readAllBytes(new File(file).toPath());
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	@Test
	public void exitDialogIsPressedAndRestartSkipsTheTerms() throws Exception {
		File dir = Files.createTempDirectory("startgame").toFile();
		File commands = new File(dir, "play.txt");
		// The two taps at 520,1210 accept the terms: the first checks the boxes and the second
		// accepts.
		Files.write(commands.toPath(), Arrays.asList("wait 20", "tap 520 1210", "wait 8", "tap 520 1210", "wait 40",
				"back", "wait 5", "shot " + dir + "/dialog.png", "press exit_btn_no", "wait 5", "shot " + dir + "/closed.png",
				"restart", "wait 20", "shot " + dir + "/again.png", "quit"));
		// the terms flag is a static that an earlier test of this process may have left set
		Applet.SetCDataIndex(15, 0);
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setProperty("commands", commands.getPath());
		// Captures the printed lines, with autoflush so none are lost before the checks.
		System.setOut(new PrintStream(out, true));
		try {
			new StartGame().run();
		} finally {
			System.setOut(console);
			System.clearProperty("commands");
		}
		String printed = out.toString();
		// Screen 1 at both shots: the dialog sits over the age notice, and the restart reopens on
		// it because the terms are accepted.
		assertTrue(printed, printed.contains("screen 1 saved to " + dir + "/dialog.png"));
		assertTrue(printed.contains("screen 1 saved to " + dir + "/again.png"));
		// the age notice is white; the dialog's window dims it
		Bitmap dialog = png(dir + "/dialog.png");
		// Pixel 360,100 lies outside the dialog, so under the dim its red falls below 200.
		assertTrue(Color.red(dialog.getPixel(360, 100)) < 200);
		// closed, the dialog leaves the plain notice, which may be fading on to the logo
		Bitmap closed = png(dir + "/closed.png");
		// The dialog covers the centre, so the centre differs from the dimmed top.
		assertTrue(dialog.getPixel(360, 640) != dialog.getPixel(360, 100));
		assertEquals(closed.getPixel(360, 100), closed.getPixel(360, 640));
	}
}
