/*
 * Compiles a vertex and a fragment shader from resources, links them into one program and gives
 * subclasses helpers to bind attribute names and set uniforms. Subclasses fill in the two hooks
 * that the constructor calls around linking; uniform loads reach this program only between start
 * and stop, since glUniform acts on the program in use.
 */
package com.alredor.shaders;

import com.alredor.math.Matrix4f;
import com.alredor.math.Vector3f;

import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

/**
 * A vertex and a fragment shader loaded from the classpath and linked into one program.
 */
public abstract class ShaderProgram {

	private int programID;
	private int vertexShaderID;
	private int fragmentShaderID;

	/**
	 * Shared by all programs and overwritten by each loadMatrix, so it holds a matrix only until
	 * that upload.
	 */
	private static FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);

	/**
	 * Attributes are bound before linking, uniforms looked up after.
	 */
	public ShaderProgram(String vertexFile, String fragmentFile) {
		vertexShaderID = loadShader(vertexFile, GL20.GL_VERTEX_SHADER);
		fragmentShaderID = loadShader(fragmentFile, GL20.GL_FRAGMENT_SHADER);
		programID = GL20.glCreateProgram();
		GL20.glAttachShader(programID, vertexShaderID);
		GL20.glAttachShader(programID, fragmentShaderID);
		// Attribute locations take effect only when the program is linked, so they must be bound
		// before glLinkProgram.
		bindAttributes();
		GL20.glLinkProgram(programID);
		if (GL20.glGetProgrami(programID, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
			throw new IllegalStateException("Could not link " + vertexFile + " with " + fragmentFile + ": " + GL20.glGetProgramInfoLog(programID));
		}
		// Locations exist only in a linked program, so they are looked up after linking; a name
		// the program does not use gives -1.
		getAllUniformLocations();
	}

	protected abstract void getAllUniformLocations();

	protected abstract void bindAttributes();

	protected int getUniformLocation(String uniformName) {
		return GL20.glGetUniformLocation(programID, uniformName);
	}

	protected void bindAttribute(int attribute, String variableName) {
		GL20.glBindAttribLocation(programID, attribute, variableName);
	}

	protected void loadInt(int location, int value) {
		GL20.glUniform1i(location, value);
	}

	protected void loadFloat(int location, float value) {
		GL20.glUniform1f(location, value);
	}

	protected void loadVector(int location, Vector3f vector) {
		GL20.glUniform3f(location, vector.x, vector.y, vector.z);
	}

	protected void loadMatrix(int location, Matrix4f matrix) {
		// store writes the columns one after another, the order OpenGL reads, so transpose is
		// false; flip readies the buffer to be read from 0.
		matrix.store(matrixBuffer);
		matrixBuffer.flip();
		GL20.glUniformMatrix4fv(location, false, matrixBuffer);
	}

	public void start() {
		GL20.glUseProgram(programID);
	}

	public void stop() {
		GL20.glUseProgram(0);
	}

	public void cleanUp() {
		stop();
		GL20.glDetachShader(programID, vertexShaderID);
		GL20.glDetachShader(programID, fragmentShaderID);
		GL20.glDeleteShader(vertexShaderID);
		GL20.glDeleteShader(fragmentShaderID);
		GL20.glDeleteProgram(programID);
	}

	private static int loadShader(String file, int type) {
		String source;
		// Class.getResourceAsStream resolves a name without a leading slash against this package,
		// and one with a slash from the classpath root.
		try (InputStream in = ShaderProgram.class.getResourceAsStream(file)) {
			if (in == null) {
				throw new IllegalStateException("Shader not found: " + file);
			}
			source = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("Shader not read: " + file, e);
		}
		int shaderID = GL20.glCreateShader(type);
		GL20.glShaderSource(shaderID, source);
		GL20.glCompileShader(shaderID);
		if (GL20.glGetShaderi(shaderID, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
			throw new IllegalStateException("Could not compile " + file + ": " + GL20.glGetShaderInfoLog(shaderID));
		}
		return shaderID;
	}
}
