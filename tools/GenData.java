import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the placeholder data and sounds of res/raw: actiondat0.dat, actiondat1.dat, map.dat,
 * dual40.wav .. dual88.wav (49 effects) and menu.wav, menu1.wav .. menu4.wav (5 music tracks).
 * Usage: java tools/GenData.java src/main/res/raw   (JDK 17). All values are little-endian.
 *
 * actiondat (ActionController.LoadAction): int N; N x {int offset, int 0} with offsets counted from
 * byte N*8+4; each action: int framecount; per frame: int partcount; per part 7 floats
 * {x, y, sx, sy, angle, scalex, scaley}. x,y is where the part's (cx,cy) point goes, relative to
 * the actor's anchor (feet); sx,sy is the rotation pivot (used only when angle != 0).
 * Actions 0-44 go to actiondat0, 45-107 to actiondat1 (index n-45).
 */
public class GenData {

	// ---------------------------------------------------------------- actions

	/** One part: x, y, angle; pivot 0,0 and scale 1. */
	static float[] part(double x, double y, double angle) {
		return new float[] {(float) x, (float) y, 0, 0, (float) angle, 1, 1};
	}

	/** Rotates (x, y) about the anchor by deg (screen space, y down: positive turns clockwise). */
	static float[] turned(double x, double y, double deg) {
		double r = Math.toRadians(deg), c = Math.cos(r), s = Math.sin(r);
		return part(x * c - y * s, x * s + y * c, deg);
	}

	interface Frame { float[][] at(int f, int frames); }

	record Action(int frames, Frame fn) {}

	/** Mob parts: 0 shadow, 1 head, 2-3 legs (water splash), 4 torso, 5-6 arms, 7-8 weapon/extra. */
	static final double[][] MOB = {{0, 0}, {0, -80}, {-7, -20}, {7, -20}, {0, -52}, {-16, -54}, {16, -54}, {24, -46}, {30, -62}};

	/** Walk cycle: legs swing, arms counter-swing, upper body bobs. recoil > 0 pushes parts 5-8 back and forth. */
	static Frame mobWalk(double recoil) {
		return (f, n) -> {
			double ph = 2 * Math.PI * f / n, sw = Math.sin(ph), bob = -2 * Math.abs(sw);
			double rc = recoil * Math.sin(Math.PI * f / n);
			float[][] p = new float[MOB.length][];
			for (int i = 0; i < MOB.length; i++) {
				double x = MOB[i][0], y = MOB[i][1];
				if (i == 2) x += 6 * sw;
				else if (i == 3) x -= 6 * sw;
				else if (i == 5) x -= 3 * sw;
				else if (i == 6) x += 3 * sw;
				if (i >= 5) x -= rc;
				if (i != 0 && i != 2 && i != 3) y += bob;
				p[i] = part(x, y, 0);
			}
			return p;
		};
	}

	/** Deaths: 0 falls backward, 1 falls forward, 2 collapses; the pose is reached at frame 12 and kept. */
	static Frame mobDeath(int kind) {
		return (f, n) -> {
			double t = Math.min(1, f / 12.0);
			float[][] p = new float[MOB.length][];
			p[0] = part(0, 0, 0);
			for (int i = 1; i < MOB.length; i++) {
				double x = MOB[i][0], y = MOB[i][1];
				p[i] = kind == 2 ? part(x * (1 + 0.8 * t), y * (1 - 0.7 * t), 0) : turned(x, y, (kind == 0 ? -90 : 90) * t);
			}
			return p;
		};
	}

	/** Player parts 0-4 (body stack 0-4): shadow, legs (water splash), hips, torso; heads 5-8 at the neck. */
	static final double[][] BODY = {{0, 0}, {-6, -18}, {6, -18}, {0, -36}, {0, -54}, {0, -80}};
	static final double SHX = 4, SHY = -60; // shoulder

	/** Arm (r 10), gun (r 24) or muzzle flash (r 48) of sector s (aim angle s*45, 0 = up, 90 = right). */
	static double[] alongArm(int s, double r) {
		double a = Math.toRadians(s * 45);
		return new double[] {SHX + r * Math.sin(a), SHY - r * Math.cos(a)};
	}

	/** Player part i (0-32) at rest. */
	static double[] player(int i) {
		if (i < 5) return BODY[i];
		if (i < 9) return BODY[5];
		return alongArm((i - 9) % 8, i < 17 ? 10 : i < 25 ? 24 : 48);
	}

	/** 107 ActRun: 33 parts x 30 frames (0-4 body, 5-8 head, 9-16 arm, 17-24 gun, 25-32 fire), angle 0 so arms turn with RotateAngle. */
	static final Frame RUN = (f, n) -> {
		double ph = 2 * Math.PI * f / n, sw = Math.sin(ph), bob = -2 * Math.abs(sw);
		float[][] p = new float[33][];
		for (int i = 0; i < 33; i++) {
			double[] q = player(i);
			double x = q[0], y = q[1];
			if (i == 1) x += 7 * sw;
			else if (i == 2) x -= 7 * sw;
			if (i >= 3) y += bob;
			p[i] = part(x, y, 0);
		}
		return p;
	};

	/** 15 ActDie: 25 parts x 30 frames; falls backward over frames 0-14 and lies still (head swap at 26 is the code's). */
	static final Frame DIE = (f, n) -> {
		double t = Math.min(1, f / 14.0), deg = -90 * t * t;
		float[][] p = new float[25][];
		p[0] = part(0, 0, 0);
		for (int i = 1; i < 25; i++) {
			double[] q = player(i);
			p[i] = turned(q[0], q[1], deg);
		}
		return p;
	};

	/** Car parts: 0 shadow, 1 body, 2-3 front tyre (two looks), 4-5 rear tyre, 6 cabin / fire, 7-22 bumpers. */
	static double[] car(int i) {
		switch (i) {
			case 0: return new double[] {0, 0};
			case 1: return new double[] {0, -40};
			case 2: case 3: return new double[] {45, -12};
			case 4: case 5: return new double[] {-45, -12};
			case 6: return new double[] {0, -75};
			default: int k = i - 7; return new double[] {k % 2 == 0 ? 70 : -70, -70 + 8 * (k / 2)};
		}
	}

	/** Cars (carnum*3 + mode): 23 parts x 10 frames. Mode 0 runs (bob), 1 collides (shake), 2 dies (sinks and tilts). */
	static Frame carAct(int mode) {
		return (f, n) -> {
			float[][] p = new float[23][];
			for (int i = 0; i < 23; i++) {
				double[] q = car(i);
				double x = q[0], y = q[1];
				if (i == 0) { p[i] = part(x, y, 0); continue; }
				if (mode == 0) p[i] = part(x, y + (i >= 2 && i <= 5 ? 0 : (f % 2 == 0 ? -1 : 1)), 0);
				else if (mode == 1) p[i] = part(x + 8 * Math.sin(f * 2.4) * (n - 1 - f) / (n - 1), y, 0);
				else { float[] r = turned(x, y, -12.0 * f / (n - 1)); r[1] += 2 * f; p[i] = r; }
			}
			return p;
		};
	}

	/**
	 * 106 ActRetry, screen coordinates of the top-left corners (pause 17/18 are anchored tl): part 0
	 * give-up (pause 18) in its touch area x 639-959, y 502-639, part 1 continue (pause 17) on its
	 * touch area (639, 312, 320x190) (PlayGame.TouchCheck); they slide in from the right.
	 */
	static final Frame RETRY = (f, n) -> {
		double t0 = Math.min(1, f / 9.0), t1 = Math.max(0, Math.min(1, (f - 6) / 9.0));
		return new float[][] {part(649 + 321 * (1 - t0), 511, 0), part(639 + 321 * (1 - t1), 312, 0)};
	};

	static final int[] MOB_START = {16, 20, 24, 28, 32, 34, 39, 43, 47, 52, 56, 60, 65, 69, 73, 78, 82, 86, 90, 94, 100, 104};

	/** All 108 actions (0-107). */
	static Action[] actions() {
		Action[] a = new Action[108];
		for (int c = 0; c < 5; c++)
			for (int m = 0; m < 3; m++) a[c * 3 + m] = new Action(10, carAct(m));
		a[15] = new Action(30, DIE);
		for (int img = 0; img < MOB_START.length; img++) {
			int s = MOB_START[img], e = img + 1 < MOB_START.length ? MOB_START[img + 1] : 106;
			a[s] = new Action(32, mobWalk(0));
			for (int k = s + 1, d = 0; k < e; k++) a[k] = new Action(32, mobDeath(d++ % 3));
		}
		// Second actions (not deaths; MobDie skips them): fire turns end when the action loops to frame 0.
		a[35] = new Action(40, mobWalk(8));  // kind 11 strike: lunges on frames 14-38; < 42 frames keeps ef_mon05 (drawn from 41) out
		a[48] = new Action(50, mobWalk(6));  // kind 10 bazooka: missile on frame 44
		a[61] = new Action(32, mobWalk(0));  // kind 8 second walk
		a[74] = new Action(50, mobWalk(6));  // kind 7 launcher: missile on frame 44
		a[95] = new Action(32, mobWalk(0));  // kind 20 second walk
		a[96] = new Action(56, mobWalk(6));  // kind 20 fire: drops a mob on frame 50
		a[106] = new Action(30, RETRY);
		a[107] = new Action(30, RUN);
		return a;
	}

	static byte[] actionFile(Action[] all, int from, int to) {
		int n = to - from;
		List<byte[]> bodies = new ArrayList<>();
		for (int k = from; k < to; k++) {
			Action act = all[k];
			List<float[][]> frames = new ArrayList<>();
			int size = 4;
			for (int f = 0; f < act.frames(); f++) {
				float[][] parts = act.fn().at(f, act.frames());
				frames.add(parts);
				size += 4 + 28 * parts.length;
			}
			ByteBuffer b = le(size).putInt(frames.size());
			for (float[][] parts : frames) {
				b.putInt(parts.length);
				for (float[] q : parts) for (float v : q) b.putFloat(v);
			}
			bodies.add(b.array());
		}
		int total = 4 + 8 * n;
		for (byte[] x : bodies) total += x.length;
		ByteBuffer out = le(total).putInt(n);
		int off = 0;
		for (byte[] x : bodies) { out.putInt(off).putInt(0); off += x.length; }
		for (byte[] x : bodies) out.put(x);
		return out.array();
	}

	// ---------------------------------------------------------------- map

	/** Per chapter: ordinary kinds (weak first) and the chapter boss (PlayGame.InsertMob: 5, 7, 11, 14, 17, 19, 20). */
	static final int[][] POOL = {
		{0, 1, 2, 3, 4, 6}, {1, 2, 6, 3, 4, 9}, {3, 4, 9, 8, 10, 12}, {9, 8, 10, 12, 13, 15},
		{10, 12, 13, 15, 18, 16}, {12, 13, 15, 18, 16, 7}, {13, 15, 18, 16, 7, 11}};
	static final int[] BOSS = {5, 7, 11, 14, 17, 19, 20};
	static final int[] EFFECT = {0, 1, 2, 0, 3, 0, 2}; // 0 none, 1 rain, 2 water, 3 fog

	static byte[] mapFile() {
		List<Integer> w = new ArrayList<>();
		w.add(7);
		int chTable = w.size();
		for (int c = 0; c < 7; c++) w.add(0);
		for (int c = 0; c < 7; c++) {
			w.set(chTable + c, w.size() * 4);
			w.add(7);
			int stTable = w.size();
			for (int s = 0; s < 7; s++) w.add(0);
			for (int s = 0; s < 7; s++) {
				w.set(stTable + s, w.size() * 4);
				int back = (c + s) % 7, effect = EFFECT[(s + c) % 7];
				if (back == 1 && effect == 2) effect = 1; // water on back 1 needs a short water image; keep it off
				// Each stage brings its chapter's weakest kinds, more of them later on. Chapter 0's first three stages
				// are short and bring only two: a new player clears them in a row. The others give three to five fuel
				// items (one at a time, 2048-6143 px ahead, none in the last 3000 px) room to fill the car's gauge
				// (150 + 40 per car).
				boolean first = c == 0 && s < 3;
				int total = first ? 4000 + 300 * s : 12000 + 1000 * s + 1000 * c;
				List<Integer> mobs = new ArrayList<>();
				for (int j = 0; j < (first ? 2 : 2 + s / 2); j++) mobs.add(POOL[c][j]);
				if (s >= 4) mobs.add(BOSS[c]);
				int patterns = 3 + (s + c) % 5;
				// MaxMob is only the rank base (RankData = MaxMob +20/50/80 %): one per 800 px, so a player who shoots
				// most mobs (about 4 kills per 1000 px) reaches rank 2 (and the thief) near the stage's middle
				w.addAll(List.of(total / 800, back, effect, total, total, patterns, mobs.size()));
				w.addAll(mobs);
				int pTable = w.size();
				for (int p = 0; p < patterns; p++) w.add(0);
				for (int p = 0; p < patterns; p++) {
					w.set(pTable + p, w.size() * 4);
					List<Integer> pairs = new ArrayList<>();
					int ordinary = mobs.size() - (s >= 4 ? 1 : 0);
					int kinds = 1 + (p + s) % Math.min(3, ordinary);
					for (int j = 0; j < kinds; j++) pairs.addAll(List.of(mobs.get((p + j) % ordinary), 2 + (p + 2 * j + c) % 5));
					if (s >= 4 && p == patterns - 1) pairs.addAll(List.of(BOSS[c], 1)); // the boss closes the cycle
					w.add(pairs.size() / 2);
					w.add(40 + 20 * ((p + s) % 4)); // frames before this pattern starts
					w.addAll(pairs);
				}
			}
		}
		ByteBuffer b = le(w.size() * 4);
		for (int v : w) b.putInt(v);
		return b.array();
	}

	// ---------------------------------------------------------------- sounds

	/** 8 kHz mono 16-bit PCM .wav: a sine of freq Hz with a short attack and a decay (or flat for music). */
	static byte[] wav(double freq, double seconds, boolean decay) {
		int rate = 8000, n = (int) (rate * seconds);
		ByteBuffer b = le(44 + 2 * n);
		b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVE".getBytes());
		b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
			.putShort((short) 2).putShort((short) 16);
		b.put("data".getBytes()).putInt(2 * n);
		int edge = rate / 100; // 10 ms fades, no clicks
		for (int i = 0; i < n; i++) {
			double env = Math.min(1, Math.min(i, n - 1 - i) / (double) edge);
			if (decay) env *= 1 - 0.8 * i / n;
			b.putShort((short) Math.round(12000 * env * Math.sin(2 * Math.PI * freq * i / rate)));
		}
		return b.array();
	}

	// ---------------------------------------------------------------- main

	static ByteBuffer le(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	public static void main(String[] args) throws Exception {
		Path dir = Path.of(args.length > 0 ? args[0] : "src/main/res/raw");
		Files.createDirectories(dir);
		Action[] all = actions();
		byte[] a0 = actionFile(all, 0, 45), a1 = actionFile(all, 45, 108);
		if (a0.length > 508 * 1024 || a1.length > 583 * 1024) throw new IllegalStateException("action buffer overflow");
		Files.write(dir.resolve("actiondat0.dat"), a0);
		Files.write(dir.resolve("actiondat1.dat"), a1);
		Files.write(dir.resolve("map.dat"), mapFile());
		// R.raw.dual40 + i needs consecutive ids: aapt orders by name, and dual40 .. dual88 sort together.
		for (int i = 0; i < 49; i++)
			Files.write(dir.resolve("dual" + (40 + i) + ".wav"), wav(200 * Math.pow(2, i / 16.0), 0.1 + 0.1 * (i % 3), true));
		// R.raw.menu + n: menu, menu1 .. menu4 (0 title, 1 map, 2-4 stages).
		for (int n = 0; n < 5; n++)
			Files.write(dir.resolve(n == 0 ? "menu.wav" : "menu" + n + ".wav"), wav(220 * Math.pow(2, n * 3 / 12.0), 1.0, false));
		System.out.println("wrote actiondat0 " + a0.length + ", actiondat1 " + a1.length + " bytes, map, 54 wav to " + dir);
	}
}
