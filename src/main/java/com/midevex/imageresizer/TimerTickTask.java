/*
 * Runs on the Timer's own thread: it counts a tick, then posts TimerTickRunnable to MainActivity's
 * handler so the UI work happens on the main thread.
 */
package com.midevex.imageresizer;

import java.util.TimerTask;

final class TimerTickTask extends TimerTask{
	 final MainActivity activity;
	 
	 TimerTickTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() { 
	 activity.timerTicks++;
	activity.handler.post(new TimerTickRunnable(this));
}
	
	
 }
