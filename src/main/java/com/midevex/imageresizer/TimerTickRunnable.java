/*
 * Main-thread half of the interstitial wait that MainActivity.startTimer sets up. On each tick it
 * shows the ad once it has loaded, or at 14 ticks stops waiting and builds the main screen itself.
 * Either way, the timer is cancelled and the progress dialog dismissed.
 */
package com.midevex.imageresizer;

final class TimerTickRunnable implements Runnable {
	final TimerTickTask timerTickTask ;
	TimerTickRunnable(TimerTickTask timerTickTask) {
		super();
		this.timerTickTask = timerTickTask;
	}

	@Override
	public final void run() {
		if (timerTickTask.activity.interstitialAd.isLoaded()) {
        timerTickTask.activity.interstitialAd.show();
        // A tick queued before cancellation finds timer null and skips cancelling and dismissing a
        // second time.
        if (timerTickTask.activity.timer != null) {
        timerTickTask.activity.timer.cancel();
        timerTickTask.activity.timer = null;
        timerTickTask.activity.progressDialog.dismiss();
        } 
       } 
       else if (timerTickTask.activity.timerTicks >= 14) { 
       // ad did not load in time: give up waiting and show the main screen
       if (timerTickTask.activity.timer != null) {
		                 timerTickTask.activity.timer.cancel();
		                
		                 }
            timerTickTask.activity.timer = null;
            timerTickTask.activity.progressDialog.dismiss();
             timerTickTask.activity.setContentView (R.layout.activity_main);
  		  timerTickTask.activity.initViews ();
            // Reset only after the fallback; the branch that shows the ad leaves the count as it
            // is.
            timerTickTask.activity.timerTicks = 0;
              
           }
		
	}
	
}
