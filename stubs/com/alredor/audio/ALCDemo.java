package com.alredor.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.stb.STBVorbis;
import org.lwjgl.stb.STBVorbisInfo;
import org.lwjgl.system.MemoryUtil;

/**
 * Stand-in for the ALCDemo class of LWJGL's demos, which no registry serves: only readVorbis, the
 * one member KGSound2D calls, written from that call and decoding with lwjgl-stb's STBVorbis.
 */
public class ALCDemo {

	/**
	 * Decodes a whole Ogg Vorbis resource from the classpath, fills info with its channels and
	 * rate, and returns its samples, 16 bits each, the channels interleaved. bufferSize is the
	 * size that reading the file starts with.
	 */
	public static ShortBuffer readVorbis(String resource, int bufferSize, STBVorbisInfo info) {
		ByteBuffer vorbis;
		try (InputStream in = ALCDemo.class.getClassLoader().getResourceAsStream(resource)) {
			if (in == null) {
				throw new RuntimeException("Sound not found: " + resource);
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(bufferSize);
			in.transferTo(bytes);
			vorbis = BufferUtils.createByteBuffer(bytes.size()).put(bytes.toByteArray()).flip();
		} catch (IOException e) {
			throw new RuntimeException("Sound not read: " + resource, e);
		}
		IntBuffer error = BufferUtils.createIntBuffer(1);
		long decoder = STBVorbis.stb_vorbis_open_memory(vorbis, error, null);
		if (decoder == MemoryUtil.NULL) {
			throw new RuntimeException("Sound not decoded: " + resource + ", error " + error.get(0));
		}
		STBVorbis.stb_vorbis_get_info(decoder, info);
		ShortBuffer pcm = BufferUtils.createShortBuffer(STBVorbis.stb_vorbis_stream_length_in_samples(decoder) * info.channels());
		STBVorbis.stb_vorbis_get_samples_short_interleaved(decoder, info.channels(), pcm);
		STBVorbis.stb_vorbis_close(decoder);
		return pcm;
	}
}
