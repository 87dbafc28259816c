/*
 * Reads CPU details from Linux proc and sysfs files. All three frequencies come from cpu0 and are
 * returned as 0 when the file is missing, empty or not a number. getCpuName scans /proc/cpuinfo
 * for a Hardware line and falls back to the first model name line.
 */
package com.tj.union.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU frequencies in kHz from cpu0's cpufreq files, and the CPU name from /proc/cpuinfo.
 */
public class CPUHelper {
	private static final String CPUFREQ = "/sys/devices/system/cpu/cpu0/cpufreq/";

	public static int getMaxCpuFreq() {
		return readFreq(CPUFREQ + "cpuinfo_max_freq");
	}

	public static int getMinCpuFreq() {
		return readFreq(CPUFREQ + "cpuinfo_min_freq");
	}

	public static int getCurCpuFreq() {
		return readFreq(CPUFREQ + "scaling_cur_freq");
	}

	/** The "Hardware" line of /proc/cpuinfo, else its "model name", else "". */
	public static String getCpuName() {
		String modelName = "";
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				int colon = line.indexOf(':');
				if (colon < 0) {
					continue;
				}
				String key = line.substring(0, colon).trim();
				// A Hardware line wins even if a model name came earlier, so the scan keeps going
				// after finding a model name.
				if (key.equals("Hardware")) {
					return line.substring(colon + 1).trim();
				}
				if (key.equals("model name") && modelName.isEmpty()) {
					modelName = line.substring(colon + 1).trim();
				}
			}
		} catch (IOException e) {
			return "";
		}
		return modelName;
	}

	private static int readFreq(String path) {
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			// An empty file makes readLine return null, and the resulting NullPointerException is
			// caught as a RuntimeException and gives 0.
			return Integer.parseInt(reader.readLine().trim());
		} catch (IOException | RuntimeException e) {
			return 0;
		}
	}
}
