/*
 * Abstract holder for a particle emitter's settings, from particle counts and emission rate to
 * start and end values for color, size, spin and radius, many of them paired with a Var field.
 * Subclasses supply createParticle and dispose. Particles read the four active bounds through
 * their particleSystem reference to decide when to recycle.
 */
package cn.zx.android.client.engine.partical;

import cn.zx.android.client.engine.GObject;
import cn.zx.android.client.engine.base.GColor;
import cn.zx.android.client.engine.base.GPoint;

public abstract class GParticleSystem extends GObject {

	/**
	 * DURATION_INFINITY
	 */
	public static final int PARTICLE_DURATION_INFINITY = -1;
	/**
	 * START_SIZE_EQUAL_TO_END_SIZE
	 */
	public static final int PARTICLE_START_SIZE_EQUAL_TO_END_SIZE = -1;
	/**
	 * START_RADIUS_EQUAL_TO_END_RADIUS
	 */
	public static final int PARTICLE_START_RADIUS_EQUAL_TO_END_RADIUS = -1;

	public static enum Mode {
		GRAVITY, RADIUS
	}

	public static enum PositionType {
		FREE,
		GROUPED
	}

	protected float mLife;

	private float mElapsed;

	private boolean mActive;

	// Emitter
	public int posX = 0;
	public int posY = 0;
	protected GPoint mGravity;
	protected int mMaxParticles; // Max. Particles
	protected int mParticleCount;

	protected GPoint mCenterOfGravity; // Particle center of gravity
	protected GPoint mCenterOfGravityVar;

	protected float mAngle; // Particle angle
	protected float mAngleVar;

	protected float mSpeed; // Particle speed
	protected float mSpeedVar;

	protected float mTangentialAccel; // Tangential acceleration
	protected float mTangentialAccelVar;

	protected float mRadialAccel; // Radial acceleration
	protected float mRadialAccelVar;

	protected GColor mStartColor; // Start color
	protected GColor mStartColorVar;
	protected GColor mEndColor;
	protected GColor mEndColorVar;

	protected float mEmissionRate;

	// Particle
	protected float mLifeVar;
	protected float mStartSpin; // Start spin
	protected float mStartSpinVar;
	protected float mEndSpin;
	protected float mEndSpinVar;
	protected float mStartSize; // Start size
	protected float mStartSizeVar;
	protected float mEndSize;
	protected float mEndSizeVar;

	protected float mStartRadius;
	protected float mStartRadiusVar;
	protected float mEndRadius;
	protected float mEndRadiusVar;

	protected GParticleSystem.Mode mEmitterMode;
	protected GParticleSystem.PositionType mPositionType;

	protected float mDuration;
	public float mRotationDegree;
	public float mRotationDegreeVar;

	protected boolean mAutoRemoveOnFinish;
	private boolean mPendingPosition;
	private float mPendingX;
	private float mPendingY;
	private boolean mUpdating;
	protected int mParticleIdx;
	protected float mEmitCounter;

	/**
	 * Screen rectangle read by GParticle.updateLogic: LINE_MOVE particles check all four edges,
	 * LINE_Y_SIN_MOVE particles only top and bottom. These must be set before such particles move.
	 */
	public int activeTop;
	public int activeBottom;
	public int activeLeft;
	public int activeRight;

	public abstract void createParticle(Object[] param);
	
	public abstract void dispose();

}
