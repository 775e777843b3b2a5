package com.alredor.kgengine.timers;

import org.lwjgl.glfw.GLFW;

/**
 * Timer used for performing events after a predetermined amount of time.
 */
public class Timer
{
	private TimerListener listener;
	/**
	 * Absolute fire time in GLFW seconds, not a duration.
	 */
	private double time;
	/**
	 * Duration in seconds, used to reschedule looping timers.
	 */
	private double period;
	
	/** Defined once a timer has either expired (if looping=false), or if it has reached its termination point */
	private boolean finished;
	/** Set false if you want only one loop */
	private boolean looping;
	
	private KGTimerID ID;
	
	public KGTimerID getID() { return ID; }
	
	public void setID(KGTimerID iD) { ID = iD; }

	/**
	 * Set the time of the timer
	 * 
	 * @param time This should be a time value in seconds, as provided by GLFW.glfwGetTime() !
	 */
	public void setTime(double time)
	{
		this.time = time;
	}
	
	public Timer(TimerListener listener, double time, KGTimerID ID, boolean looping)
	{
		this.period = time;
		this.listener = listener;
		// A 2-second timer created at GLFW time 10.0 fires at 12.0.
		this.time = time + GLFW.glfwGetTime();
		this.ID = ID;
		this.finished = false;
		// Overwritten on the next line, so the looping argument is what takes effect.
		this.setLooping(false);
		this.looping = looping;
	}
	
	/** Returns the time at which the timer fires. */
	public double getTime()
	{
		return time;
	}
	
	public TimerListener getListener()
	{
		return listener;
	}
	
	/** 
	 * Marks this timer as having reached its termination state.
	 * See finished, above, for more info.
	 */
	public void setFinished(boolean finished)
	{
		this.finished = finished;
	}
	
    /**
     * @return True if the Timer has been expired (should be removed from the Timer list)
     */
    public boolean isFinished() { return finished; }

	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}
	
	/** Updates the timer with a new time value based on the original period value. */
	public void updateTime()
	{
		// Reschedules from now rather than from the previous fire time, so any lateness
		// accumulates across loops.
		this.time = period + GLFW.glfwGetTime();
	}
}
