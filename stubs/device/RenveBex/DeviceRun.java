// Stand-in for the device, part two: starts the flavour named by -Dflavour (google, oz, olleh)
// under Robolectric and plays the script named by -Dscript one line at a time, printing each line
// and the state after it. See the README for the command.
package RenveBex;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceRun {
	@Test
	public void run() throws Exception {
		Device d = new Device(System.getProperty("flavour", "google"));
		for(String line : Files.readAllLines(Paths.get(System.getProperty("script", "stubs/device/example.txt"))))
			System.out.println("> " + line + "\n" + d.run(line));
	}
}
