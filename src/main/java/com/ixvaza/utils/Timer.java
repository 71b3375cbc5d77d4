/*
 * Measures elapsed time in whole milliseconds with System.nanoTime. Calls to startTimer and
 * stopTimer must alternate, and each throws when called in the wrong state. lastMeasure is
 * readable only while the timer is stopped.
 */
package com.ixvaza.utils;

public class Timer {

	private Boolean running;
	private long startNanos;
	private long lastElapsed;

	public Timer() {

		running = false;
		lastElapsed = 0L;
		startNanos = 0L;

	}

	public Boolean isRunning() {

		return running;

	}

	public long currentMeasure() {
		long currentTime = System.nanoTime();
		// Returns 0 only before the first start; after a stop it still measures from the last
		// start.
		if (startNanos == 0L) {
			return 0L;
		}
		// Nanoseconds divided by 1e6 and truncated: 2,999,999 ns gives 2 ms.
		return (long) ((currentTime - startNanos) / Math.pow(10D, 6D));
	}

	public void startTimer() throws Exception {

		if (running) {

			throw new Exception("can't start timer, it's already running");

		} else {

			running = true;
			startNanos = System.nanoTime();

		}

	}

	public void stopTimer() throws Exception {

		if (!running) {

			throw new Exception("can't stop timer, it's not running");

		} else {
			
			long endnanos = System.nanoTime();
			lastElapsed = (long) ((endnanos - startNanos) / Math.pow(10D, 6D));						
			running = false;

		}

	}
	
	public long lastMeasure() throws Exception {

		if (running) {

			throw new Exception("timer is running");

		} else {

			return lastElapsed;

		}

	}


}
