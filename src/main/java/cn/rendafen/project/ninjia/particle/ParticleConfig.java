/*
 * Mode codes that Particle and ParticleSystem switch on to pick each effect's setup.
 */
package cn.rendafen.project.ninjia.particle;

public interface ParticleConfig {
    static final int PM_BGSTAR = 0;
    static final int PM_LUNCHRINGSTAR = 1;
    static final int PM_FOUNTAIN = 2;
    static final int PM_VRILLE = 3;
    static final int PM_FIRE = 4;
}
