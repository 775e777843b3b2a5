/*
 * Sets out what a concrete matrix type must provide: identity, zero, inversion, negation,
 * transposition and a determinant, plus loading from and storing to a FloatBuffer in either normal
 * or transposed order.
 */
package com.alredor.math;

import java.io.Serializable;
import java.nio.FloatBuffer;

public abstract class Matrix implements Serializable{

	protected Matrix(){
		
	}
	public abstract Matrix setIdentity();
	
	public abstract Matrix invert();

	public abstract Matrix load(FloatBuffer m);
	public abstract Matrix loadTranspose(FloatBuffer m);
	public abstract Matrix negate();
	public abstract Matrix store(FloatBuffer m);
	public abstract Matrix storeTranspose(FloatBuffer m);
	public abstract Matrix transpose();
	public abstract Matrix setZero();
	public abstract float determinant();
	private static final long serialVersionUID = -3667903603600648934L;
}
