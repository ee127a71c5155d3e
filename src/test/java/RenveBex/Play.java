package RenveBex;

import java.io.File;

/** Input sequences a player goes through, shared by the tests. */
class Play {
	/** Starts the flavour and runs the logos into the title. */
	static Device title(String flavour) throws Exception {
		Device d = new Device(flavour);
		d.frames(370);
		return d;
	}

	/** Skips the intro and slides the menu in (title frame 2). */
	static void menu(Device d) {
		d.tap(480, 320);
		d.frames(5);
		d.tap(480, 320);
		d.frames(80);
	}

	/** From the menu: start, into the map (the opening scene on a first run). */
	static void start(Device d) {
		d.tap(480, 100);
		d.frames(120);
	}

	/** A first run from the launcher to the map's overview, declining the tutorial. */
	static Device map(String flavour) throws Exception {
		Device d = title(flavour);
		menu(d);
		start(d);
		d.frames(340);
		d.tap(330, 440);
		d.frames(30);
		return d;
	}

	/** From the overview: zoom into the post-it of the first stage and go. */
	static void stage(Device d) {
		d.tap(130, 190);
		d.frames(40);
		d.tap(800, 560);
		d.frames(60);
	}

	static File file(Device d, String name) {
		return new File(d.activity.getFilesDir(), name);
	}
}
