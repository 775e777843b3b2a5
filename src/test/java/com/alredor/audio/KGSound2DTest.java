/*
 * Creates three sounds from wav and ogg files, checks their OpenAL buffer and source state on a
 * timer, then switches to Next, which quits, so the sources can be checked afterwards. A name
 * without an extension is expected to give null, and creating the sounds must raise no OpenAL
 * error.
 */
package com.alredor.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alredor.EngineScene;
import com.alredor.kgengine.KGE;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.openal.AL10;

public class KGSound2DTest extends EngineScene {

	static KGSound2D wav, ogg, mono, noEnding;
	static int errorAfterCreating;
	static List<Object> seen = new ArrayList<>();

	@Test
	void wavAndOggSoundsPlayAndAreReleasedOnASceneSwitch() {
		KGE.addScene(Next.class);
		run(KGSound2DTest.class);
		assertNull(noEnding);
		assertEquals(AL10.AL_NO_ERROR, errorAfterCreating);
		// each file is 0.5 s of 16 bit sound at 22050 Hz: tone.* stereo, mono.ogg mono
		List<Object> state = List.of(0.5f, AL10.AL_PLAYING, AL10.AL_TRUE, AL10.AL_PAUSED, AL10.AL_STOPPED, 0.25f);
		assertEquals(List.of(state, state, state), seen);
		// Checked after run returns, once the switch to Next has released the sources.
		assertFalse(AL10.alIsSource(wav.source) || AL10.alIsSource(ogg.source));
	}

	@Override
	public void init() {
		noEnding = KGE.createSound("tone");
		wav = KGE.createSound("tone.wav");
		ogg = KGE.createSound("tone.ogg");
		mono = KGE.createSound("mono.ogg");
		// alGetError returns and clears the first error since it was last read, so this covers all
		// four createSound calls.
		errorAfterCreating = AL10.alGetError();
		step(0.1, () -> {
			check(wav);
			check(ogg);
			check(mono);
			KGE.setScene(Next.class);
		});
	}

	static void check(KGSound2D sound) {
		List<Object> state = new ArrayList<>();
		int bytes = AL10.alGetBufferi(sound.buffer, AL10.AL_SIZE);
		// Seconds are bytes over 2 per 16-bit sample, then channels, then frequency: 44100 stereo
		// bytes at 22050 Hz give 44100 / 2 / 2 / 22050 = 0.5.
		state.add((float) bytes / 2 / AL10.alGetBufferi(sound.buffer, AL10.AL_CHANNELS) / AL10.alGetBufferi(sound.buffer, AL10.AL_FREQUENCY));
		sound.play();
		state.add(AL10.alGetSourcei(sound.source, AL10.AL_SOURCE_STATE));
		sound.loop();
		state.add(AL10.alGetSourcei(sound.source, AL10.AL_LOOPING));
		sound.pause();
		state.add(AL10.alGetSourcei(sound.source, AL10.AL_SOURCE_STATE));
		sound.stop();
		state.add(AL10.alGetSourcei(sound.source, AL10.AL_SOURCE_STATE));
		sound.setGain(0.25f);
		state.add(AL10.alGetSourcef(sound.source, AL10.AL_GAIN));
		seen.add(state);
	}

	@Override
	public void update() {
	}

	public static class Next extends EngineScene {

		@Override
		public void init() {
			KGE.quit();
		}

		@Override
		public void update() {
		}
	}
}
