/*
 * Sets up one particle of an effect from a shared parameter array, choosing by mode among star,
 * fountain, spiral and fire setups. Each setup reads its values from params at the index constants
 * below, so each mode has its own array layout. For the four modes that ParticleSystem sizes from
 * params, index 0 holds the particle count. Spiral and fire setups read and advance the static
 * s_angle and s_delayTime, which ParticleSystem resets before building a batch.
 */
package cn.rendafen.project.ninjia.particle;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.partical.GParticle;

public class Particle extends GParticle implements ParticleConfig{
	/**
	 * Indices into the params array. Constants with the same value name the same slot in different
	 * modes' layouts; for example, slot 3 is the fountain's top speed but the spiral's start
	 * angle.
	 */
	public static final int FOUNTAIN_COUNT = 0;
    public static final int STAR_COUNT = 0;
    public static final int VRILLE_COUNT = 0;    
    public static final int FIRE_COUNT = 0;
	
    public static final int VRILLE_ACTOR_ID = 1;
    public static final int STAR_ACTOR_ID = 1;
    public static final int FOUNTAIN_ACTOR_ID = 1;
    public static final int FIRE_IMAGE_ID = 1;
    
    public static final int FOUNTAIN_MIN_VELOCITY = 2;
    public static final int STAR_TIMETOLIVE = 2;
    public static final int VRILLE_VELOCITY = 2;
    public static final int FIRE_VY = 2;
    
    public static final int FOUNTAIN_MAX_VELOCITY = 3;
    public static final int STAR_MIN_VELOCITY = 3;
    public static final int VRILLE_STARTANGLE = 3;
    public static final int FIRE_STARTANGLE = 3;
    
    public static final int FOUNTAIN_GRAVITYACC = 4;
    public static final int STAR_MAX_VELOCITY = 4;
    public static final int VRILLE_DELTAANGLE = 4;
    public static final int FIER_DELTAANGLE = 4;
    
    public static final int FOUNTAIN_TIMETOLIVE = 5;
    public static final int STAR_DELAYSTART = 5;
    public static final int VRILLE_DELTADELAYSTART = 5;
    public static final int FIRE_DELTADELAYSTART = 5;
    
    public static final int FOUNTAIN_MIN_DELAYSTART = 6;
    public static final int STAR_POSX = 6;
    public static final int VRILLE_POSX = 6;
    public static final int FIRE_POSX = 6;
    
    public static final int FOUNTAIN_MAX_DELAYSTART = 7;
    public static final int STAR_POSY = 7;
    public static final int VRILLE_POSY = 7;
    public static final int FIRE_POSY = 7;
    
    public static final int FOUNTAIN_POSX = 8;   
    /**
     * Fire reads slot 8 into radius.
     */
    public static final int FIRE_LENX = 8;
    
    public static final int FOUNTAIN_POSY = 9;
    /**
     * Shared by all particles so each one built after another gets a later start or a turned
     * angle. ParticleSystem resets s_delayTime for fire and vrille and sets s_angle only for vrille.
     */
    public static int s_delayTime = 0;
    public static int s_angle = 0;
    
    
    /**
     * Picks the setup branch in initParam; PM_BGSTAR has no branch there, so initParam leaves such
     * particles unchanged.
     */
    int mode = PM_BGSTAR;//粒子效果模式
    public Particle(int mode){
        this.mode = mode;
    }
	private void initFire() {
		renderType = RenderType.IMAGE;
		img = World.getImg((Integer)params[FIRE_IMAGE_ID]);
        moveMode = MoveMode.LINE_Y_SIN_MOVE;
        vY = (Integer)params[FIRE_VY];
        vX = 0;
        // The start x comes from GTools.random bounded by params[FIRE_POSX], while every fire
        // particle starts at the same y.
        posX = startPosX = GTools.random((Integer)params[FIRE_POSX]);
        posY = startPosY = (Integer)params[FIRE_POSY];
        angle = GTools.random(359);//度数
        deltaAngle = (Integer)params[FIER_DELTAANGLE];
        // Adding before reading gives the first fire particle a delay of one step: with a step of
        // 2, delays run 2, 4, 6.
        Particle.s_delayTime += (Integer)params[FIRE_DELTADELAYSTART];
        delayStart = Particle.s_delayTime;
        radius = (Integer)params[FIRE_LENX];
	}
	private void initFountain(){
		renderType = RenderType.ANIM;
		actor = new GActor((String)params[FOUNTAIN_ACTOR_ID]);
		actor.enabled = true;
		actor.setVisible(true);
		actor.actionCycle = true;
        actor.setAction(0,true);
        moveMode = MoveMode.LINEWITHGRAVITYACC_MOVE;
        velocity = GTools.random((Integer)params[FOUNTAIN_MIN_VELOCITY],(Integer)params[FOUNTAIN_MAX_VELOCITY]);
        // Angles from 225 to 315 degrees have a negative sine, so for a positive speed vY is
        // negative. The int casts truncate toward zero; for example, speed 3 at 270 degrees gives
        // vX 0 and vY -3.
        angle = GTools.random(225,315);
        vX = (int)(velocity*Math.cos(angle*Math.PI/180));
        vY = (int)(velocity*Math.sin(angle*Math.PI/180));
        delayStart = GTools.random((Integer)params[FOUNTAIN_MIN_DELAYSTART],(Integer)params[FOUNTAIN_MAX_DELAYSTART]);
        timeToLive = (Integer)params[FOUNTAIN_TIMETOLIVE]; 
        posX = startPosX = (Integer)params[FOUNTAIN_POSX];
        posY = startPosY = (Integer)params[FOUNTAIN_POSY];
        gravityAcc = (Integer)params[FOUNTAIN_GRAVITYACC];
	}
	private void initStar(){
        renderType = RenderType.ANIM;
        actor = new GActor((String)params[STAR_ACTOR_ID]);
        actor.enabled = true;
        actor.setVisible(true);
        actor.actionCycle = true;
        actor.setAction(0,true);
        moveMode = MoveMode.RINGLUNCH_MOVE;
        velocity = GTools.random((Integer)params[STAR_MIN_VELOCITY],(Integer)params[STAR_MAX_VELOCITY]);
        angle = GTools.random(359);
        delayStart = (Integer)params[STAR_DELAYSTART];
        timeToLive = (Integer)params[STAR_TIMETOLIVE]; 
        posX = startPosX = (Integer)params[STAR_POSX];
        posY = startPosY = (Integer)params[STAR_POSY];
	}
	private void initVrille(){
        renderType = RenderType.ANIM;
        actor = new GActor((String)params[VRILLE_ACTOR_ID]);
        actor.enabled = true;
        actor.setVisible(true);
        actor.actionCycle = true;
        actor.setAction(0,true);
        moveMode = MoveMode.LINE_MOVE;
        velocity = (Integer)params[VRILLE_VELOCITY];
        // Each spiral particle takes the current shared angle reduced modulo 360, then advances it
        // by deltaAngle for the next particle.
        angle = Particle.s_angle;
        angle = angle%360;
        vX = (float)(velocity*Math.cos(angle*Math.PI/180));
        vY = (float)(velocity*Math.sin(angle*Math.PI/180));
        deltaAngle = (Integer)params[VRILLE_DELTAANGLE];
        Particle.s_angle+=deltaAngle;
        // Reading before adding gives the first spiral particle no delay: with a step of 2, delays
        // run 0, 2, 4.
        delayStart = Particle.s_delayTime;
        Particle.s_delayTime += (Integer)params[VRILLE_DELTADELAYSTART];
        posX = startPosX = (Integer)params[VRILLE_POSX];
        posY = startPosY = (Integer)params[VRILLE_POSY];		
	}
	public void initParam(Object[] params) {
		switch(mode){
		    case PM_LUNCHRINGSTAR:
		        this.initStar();
		        break;
		    case PM_FOUNTAIN:
		        this.initFountain();
		        break;
		    case PM_VRILLE:
		        this.initVrille();
		        break;
		    case PM_FIRE:
		        this.initFire();
		    default:break;
		        
		}
	}
}
