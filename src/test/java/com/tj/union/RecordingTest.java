/*
 * Drives the activity's video recording steps and checks the "code,detail" events it sends to
 * Unity as OnVedioEvent, including the saved path and upload progress.
 */
package com.tj.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest extends BridgeTestBase {

	@Test
	public void recordingStepsReachUnityInOrder() {
		start();
		activity.AddVedioEventListener();
		activity.pauseRecord();
		// Pausing before any start is refused with code -1 and the two state names.
		assertEquals(Arrays.asList("-1,cannot go from IDLE to PAUSED"), sent("OnVedioEvent"));

		activity.configVedioSettings("true", "true", "720", "false");
		activity.startRecord();
		activity.pauseRecord();
		activity.resumeRecord();
		activity.stopRecord();
		List<String> events = sent("OnVedioEvent");
		// Entries 2 to 4 are the recording, paused and recording states from start, pause and
		// resume; entry 1 is not checked.
		assertEquals(Arrays.asList("1,recording", "2,paused", "3,recording"), events.subList(2, 5));
		// Stop reports code 4 followed by the saved file's path, which must exist.
		String path = events.get(5).substring("4,".length());
		assertTrue(events.get(5).startsWith("4,") && new File(path).isFile());
		assertTrue(sdkLog().contains("invoke configVedioSettings {openAudio=true, landScape=true, resolution=720, watermark=false}"));

		activity.chooseVedioPath();
		activity.uploadVedio("tag7", path, "1", "alice", "5");
		activity.uploadVedio("tag8", path + ".missing", "1", "alice", "5");
		events = sent("OnVedioEvent");
		// Choosing a path echoes it with code 5; uploading the existing file reports progress 50
		// and 100 and then code 9, while a missing file gives code 10 with its path.
		assertEquals(Arrays.asList("5," + path, "8,tag7,50", "8,tag7,100", "9,tag7", "10,tag8,no file " + path + ".missing"),
				events.subList(6, 11));
	}
}
