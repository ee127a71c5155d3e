// Stand-in for the device: the host's part of running the game under Robolectric, which has no
// GL surface. It builds the chosen flavour's RenveBexActivity, hands GameMain a GL stand-in and
// drives its renderer frame by frame (unpaced, or at 60 a second), delivers touches (to a dialog
// when one is on screen), keys, pause and resume, the screen's lock, clicks on views and a restart
// of the app, runs the main looper (dialogs, posts) and lets a dialog's button be pressed. Nothing
// is drawn. The game talks to a GameServer stand-in on a loopback port.
package RenveBex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.daldavel.hub.api.CSHub;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {
	static final String ACTIVITY = "com.daldavel.renvebex.normal.freefull.%s.android.common.RenveBexActivity";

	public ActivityController<? extends Activity> controller;
	public Activity activity;
	public GameMain game;
	GL10 gl;
	final String flavour;
	/** The gesture under way began while a dialog was on screen: the dialog takes all of it. */
	boolean dialogTook;
	/** The game server stand-in, started once; every Device's game is pointed at it. */
	public static GameServer server;

	/** Starts the flavour "google" (google/global), "oz" (oz/kr) or "olleh" (olleh/kr). */
	public Device(String flavour) throws Exception {
		if(server == null) server = new GameServer(0);
		System.setProperty("renvebex.server.ip", "127.0.0.1");
		System.setProperty("renvebex.server.port", "" + server.port());
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		this.flavour = flavour;
		start();
	}

	/** Builds the flavour's activity, resumes it and hands its GameMain a surface. */
	void start() throws Exception {
		String store = flavour.equals("google") ? "google.global" : flavour + ".kr";
		Class<? extends Activity> cls = Class.forName(String.format(ACTIVITY, store)).asSubclass(Activity.class);
		controller = Robolectric.buildActivity(cls).create().start().resume().visible();
		activity = controller.get();
		game = (GameMain)get(activity, "gMain");
		gl = glStandIn();
		game.onSurfaceCreated(gl, null);
		game.onSurfaceChanged(gl, game.LCDWIDTH, game.LCDHEIGHT);
		idle();
	}

	/**
	 * The app is closed (paused, stopped, destroyed, its dialog gone with it; its process ends, so
	 * the hub forgets who is logged in) and the flavour started again. Files, preferences and the
	 * server stay.
	 */
	public void restart() throws Exception {
		if(dialog() != null) dialog().dismiss();
		controller.close();
		idle();
		CSHub.setCurrentUser(null);
		start();
	}

	/** A GL10/GL11/GL11ExtensionPack that draws nothing, returns defaults and hands out texture ids. */
	static GL10 glStandIn() {
		AtomicInteger ids = new AtomicInteger();
		return (GL10)Proxy.newProxyInstance(Device.class.getClassLoader(),
				new Class<?>[] {GL10.class, GL11.class, GL11ExtensionPack.class}, (p, m, args) -> {
			if(m.getName().equals("glGenTextures")) {
				int n = (Integer)args[0];
				for(int i = 0; i < n; i++) {
					if(args[1] instanceof int[]) ((int[])args[1])[(Integer)args[2] + i] = ids.incrementAndGet();
					else ((IntBuffer)args[1]).put(ids.incrementAndGet());
				}
			}
			Class<?> r = m.getReturnType();
			if(r == boolean.class) return false;
			if(r == int.class) return 0;
			if(r == float.class) return 0f;
			return null;
		});
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int n) {
		for(int i = 0; i < n; i++) {
			game.onDrawFrame(gl);
			idle();
		}
	}

	void touch(int action, float x, float y) {
		if(action == MotionEvent.ACTION_DOWN) dialogTook = dialog() != null;
		if(dialogTook) return;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * game.im.xScale, y * game.im.yScale, 0);
		game.onTouch(game, e);
		e.recycle();
	}

	/** Presses at (x, y) in 960x640 game space for n frames, then releases and runs one frame. */
	public void hold(float x, float y, int n) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void tap(float x, float y) {
		hold(x, y, 1);
	}

	/** Presses at (x1, y1), moves to (x2, y2) over n frames, releases there. */
	public void drag(float x1, float y1, float x2, float y2, int n) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for(int i = 1; i <= n; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / n, y1 + (y2 - y1) * i / n);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	public void pause() {
		controller.pause();
		idle();
	}

	public void resume() {
		controller.resume();
		idle();
	}

	/** Runs frames at a phone's pace, 60 a second, for ms milliseconds of wall time. */
	public void pace(int ms) throws InterruptedException {
		long start = System.nanoTime();
		for(int i = 1; System.nanoTime() - start < ms * 1000000L; i++) {
			frames(1);
			long ahead = start + i * 1000000000L / 60 - System.nanoTime();
			if(ahead > 0) Thread.sleep(ahead / 1000000, (int)(ahead % 1000000));
		}
	}

	KeyguardManager keyguard() {
		return (KeyguardManager)activity.getSystemService(Context.KEYGUARD_SERVICE);
	}

	/** The screen goes off (the activity pauses, if it is resumed) and locks: a resume stays behind the lock. */
	public void lock() {
		if(activity.isResumed()) pause();
		shadowOf(keyguard()).setinRestrictedInputMode(true);
	}

	/** The player unlocks the screen: the lock is off and USER_PRESENT is broadcast. */
	public void unlock() {
		shadowOf(keyguard()).setinRestrictedInputMode(false);
		activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle();
	}

	/** Clicks the view at a path from GameMain, as show takes it, if it is on screen; false if not. */
	public boolean click(String path) throws Exception {
		return press((View)show(path));
	}

	boolean press(View v) {
		if(v == null || !v.isShown()) return false;
		v.performClick();
		idle();
		return true;
	}

	/** The dialog on screen, or null. */
	public AlertDialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog && d.isShowing() ? (AlertDialog)d : null;
	}

	/** Presses "positive", "negative" or "neutral" on the dialog on screen, if it shows that button; false if not. */
	public boolean button(String which) {
		int b = which.equals("positive") ? AlertDialog.BUTTON_POSITIVE
				: which.equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
		AlertDialog d = dialog();
		return d != null && press(d.getButton(b));
	}

	/** The value at a path from GameMain such as pMap.MapState or pMap.myitem.GetItem[2][1]. */
	public Object show(String path) throws Exception {
		Object o = game;
		for(String part : path.split("\\.")) {
			String[] idx = part.split("\\[");
			o = get(o, idx[0]);
			for(int i = 1; i < idx.length; i++)
				o = Array.get(o, Integer.parseInt(idx[i].replace("]", "")));
		}
		return o;
	}

	static Object get(Object o, String name) throws Exception {
		for(Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch(NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	static String text(Object v) {
		if(v != null && v.getClass().isArray()) {
			StringBuilder sb = new StringBuilder("[");
			for(int i = 0; i < Array.getLength(v); i++) sb.append(i > 0 ? "," : "").append(text(Array.get(v, i)));
			return sb.append("]").toString();
		}
		return String.valueOf(v);
	}

	/**
	 * Runs one script line: frames N, wait MS, tap X Y, hold X Y N, drag X1 Y1 X2 Y2 N, back,
	 * pause, resume, lock, unlock, restart, button positive|negative|neutral, click FIELD.PATH,
	 * present ID COUNT, show FIELD.PATH ... (blank lines and # comments do nothing). Returns
	 * GameState, whether a dialog took a touch, and the fields asked for.
	 */
	public String run(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		StringBuilder out = new StringBuilder();
		switch(w[0]) {
		case "frames": frames(Integer.parseInt(w[1])); break;
		case "wait": pace(Integer.parseInt(w[1])); break;
		case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
		case "hold": hold(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Integer.parseInt(w[3])); break;
		case "drag": drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
				Float.parseFloat(w[4]), Integer.parseInt(w[5])); break;
		case "back": back(); break;
		case "pause": pause(); break;
		case "resume": resume(); break;
		case "lock": lock(); break;
		case "unlock": unlock(); break;
		case "restart": restart(); break;
		case "button": if(!button(w[1])) out.append(" (not on screen)"); break;
		case "click": if(!click(w[1])) out.append(" (not on screen)"); break;
		case "present": server.present(game.gDEVICE_ID, Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
		case "show":
			for(int i = 1; i < w.length; i++) out.append(' ').append(w[i]).append('=').append(text(show(w[i])));
			break;
		case "": break;
		default:
			if(!w[0].startsWith("#")) throw new IllegalArgumentException("unknown line: " + line);
		}
		if(dialogTook && w[0].matches("tap|hold|drag")) out.append(" (a dialog took it)");
		return "GameState=" + game.GameState + out;
	}
}
