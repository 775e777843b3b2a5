/*
 * Checks three timers by counts that are read after run returns: a one-shot, a one-shot that sets
 * itself again from its own event, and a looping timer that stops itself.
 */
package com.alredor.kgengine.timers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alredor.EngineScene;
import com.alredor.kgengine.KGE;

import org.junit.jupiter.api.Test;

public class TimerTest extends EngineScene {

	static int oneShotEvents, loopingEvents, rearmedEvents;
	static KGTimerID looping;
	// a one-shot that sets itself again from its own event
	static TimerListener rearm = id -> {
		// The count goes to 1 and then 2, each time setting a new timer, then to 3 without one:
		// three events in all.
		if (++rearmedEvents < 3) {
			KGE.setTimer(TimerTest.rearm, 0.05);
		}
	};

	@Test
	void oneShotFiresOnceAndLoopingFiresUntilStopped() {
		run(TimerTest.class);
		assertEquals(1, oneShotEvents);
		assertEquals(3, loopingEvents);
		assertEquals(3, rearmedEvents);
	}

	@Override
	public void init() {
		KGE.setTimer(id -> oneShotEvents++, 0.05);
		KGE.setTimer(rearm, 0.05);
		looping = KGE.setTimer(id -> {
			// The looping timer is stopped from inside its own third event.
			if (++loopingEvents == 3) {
				KGE.stopTimer(looping);
			}
		}, 0.05, true);
		// Quitting at 0.6 s leaves ample time after the events due by 0.15 s, so any extra event
		// would raise a count.
		KGE.setTimer(id -> KGE.quit(), 0.6);
	}

	@Override
	public void update() {
	}
}
