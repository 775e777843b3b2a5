package com.alredor.audio;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL10;
import org.lwjgl.stb.STBVorbisInfo;

/**
 * One OpenAL buffer and one source per instance; both are released only by cleanUp.
 */
public class KGSound2D {

	private int alFormat;
	private ByteBuffer audioBuffer;

	AudioFormat format;

	int source;
	int buffer;



	/**
	 * Loads an uncompressed WAV from GameData/Audio; on failure it prints the trace and leaves
	 * source and buffer at 0.
	 */
	public KGSound2D(String fileName) {
		//initializes the audiostream
		ClassLoader classloader = Thread.currentThread().getContextClassLoader();
		// the resource is closed however the load ends
		try (InputStream is = classloader.getResourceAsStream("GameData/Audio/" + fileName)) {

			// Get an audio stream from the resource
			AudioInputStream stream;
			stream = AudioSystem.getAudioInputStream(new BufferedInputStream(is));

			//gets the sound format from the audiostream
			format = stream.getFormat();

			//figure out what openal format we're reading from the WAV file
			alFormat = -1;
			// Only mono or stereo with 8 or 16 bits per sample maps to an OpenAL format; anything
			// else is rejected below.
			if (format.getChannels() == 1) {
				if (format.getSampleSizeInBits() == 8) {
					alFormat = AL10.AL_FORMAT_MONO8;
				} else if (format.getSampleSizeInBits() == 16) {
					alFormat = AL10.AL_FORMAT_MONO16;
				}
			} else if (format.getChannels() == 2) {
				if (format.getSampleSizeInBits() == 8) {
					alFormat = AL10.AL_FORMAT_STEREO8;
				} else if (format.getSampleSizeInBits() == 16) {
					alFormat = AL10.AL_FORMAT_STEREO16;
				}
			}

			// openal doesn't deal with -1, so throw exception there
			if (alFormat == -1) {
				throw new RuntimeException("can't handle format");
			}

			//read our WAV file into a byte buffer, to its end
			byte[] byteArray = stream.readAllBytes();

			audioBuffer = BufferUtils.createByteBuffer(byteArray.length);
			audioBuffer.put(byteArray);
			byteArray = null;

			// close our file
			stream.close();
			// Sets the limit to the bytes written and the position to 0, so OpenAL reads the whole
			// buffer.
			audioBuffer.flip();

			//create our openal buffer
			buffer = AL10.alGenBuffers();

			//send data to openal
			AL10.alBufferData(buffer, alFormat, audioBuffer, (int)format.getSampleRate());

			// create our openal source
			source = AL10.alGenSources();
			// assign our buffer to our source
			AL10.alSourcei(source, AL10.AL_BUFFER, buffer);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The flag is not read; this overload always decodes Ogg Vorbis.
	 */
	public KGSound2D(String fileName, boolean ogg) {
		// info is freed however the load ends
		try (STBVorbisInfo info = STBVorbisInfo.malloc()) {

			// The second argument is passed as the buffer size to readVorbis.
			ShortBuffer pcm = ALCDemo.readVorbis("GameData/Audio/" + fileName, 32 * 1024, info);
			
			//Setup a buffer for our sound
            buffer = AL10.alGenBuffers();
            //Fill the buffer with our sound data, mono or stereo as the file is
            AL10.alBufferData(buffer, info.channels() == 1 ? AL10.AL_FORMAT_MONO16 : AL10.AL_FORMAT_STEREO16, pcm, info.sample_rate());
            
			source = AL10.alGenSources();
			// assign our buffer to our source
			AL10.alSourcei(source, AL10.AL_BUFFER, buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays your WAV
	 */
	public void play() {
		AL10.alSourcePlay(source);
	}

	/**
	 * Looping stays set on the source for every later play call.
	 */
	public void loop() {
		//make the source repeat
		AL10.alSourcei(source,
				AL10.AL_LOOPING, AL10.AL_TRUE);


		AL10.alSourcePlay(source);
	}
	
	public void setGain(float gain) {
		AL10.alSourcef(source, AL10.AL_GAIN, gain);
	}
	
	public void stop() {
		AL10.alSourceStop(source);
	}
	
	public void pause() {
		AL10.alSourcePause(source);
	}
	/**
	 * Kills our source and buffer
	 */
	public void cleanUp() {
		//kill our source and buffer
		AL10.alDeleteSources(source);
		AL10.alDeleteBuffers(buffer);
	}
}
