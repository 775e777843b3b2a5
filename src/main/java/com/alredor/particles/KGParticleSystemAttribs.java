/*
 * Declares a class for particle system settings with no fields.
 */
package com.alredor.particles;

public class KGParticleSystemAttribs
{
}
