package com.alredor.kgengine.timers;

/**
 * Callback that receives the ID of the timer that fired, so one listener can handle several
 * timers.
 */
public interface TimerListener
{
	/**
	 * Called when the timer fires.
	 */
	public void OnTimerEvent(KGTimerID timerID);
}
