/*
 * Keeps a static registry of live particle systems that are updated and drawn together, and builds
 * each system's particles from a parameter array. Additions and removals go to pending lists and
 * are applied only after every live system has been updated, so the live list is never changed
 * while it is walked. A system marks itself for removal once none of its particles is active, and
 * removed systems are disposed.
 */
package cn.rendafen.project.ninjia.particle;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.partical.GParticleSystem;

import java.util.Vector;

public class ParticleSystem extends GParticleSystem implements ParticleConfig{
    private static Vector addList = new Vector(),removeList = new Vector();
    private static Vector particleSystemList = new Vector();
    public boolean needRemove = false;
    /**
     * Queued; the system joins the live list at the end of the next updateParticleSystemList call
     * and is first updated on the call after that.
     */
    public static void addParticleSystem(ParticleSystem particle){
        addList.add(particle);
    }
    /**
     * Disposes and drops only live systems; pending additions and removals stay queued.
     */
    public static void  clearParticleSystemList(){
        for(int i = 0;i<particleSystemList.size();i++){
            ((ParticleSystem)particleSystemList.elementAt(i)).dispose();
        }
        particleSystemList.clear();
    }
    public static void drawParticleList(GGraphics g){
        for(int i = 0;i<particleSystemList.size();i++){
           ((ParticleSystem)particleSystemList.elementAt(i)).draw(g);
        }
    }
    public static void removeParticleSystem(ParticleSystem particle){
        removeList.add(particle);
    }
    /**
     * Order: update every live system and queue those with needRemove set, then append queued
     * additions, then drop and dispose queued removals.
     */
    public static void updateParticleSystemList(){
        for(int i = 0;i<particleSystemList.size();i++){
            ParticleSystem particle = ((ParticleSystem)particleSystemList.elementAt(i));
            particle.update();
            if(particle.needRemove)
                removeList.add(particle);
        }
        for(int i = 0;i<addList.size();i++){
            particleSystemList.add((ParticleSystem)addList.elementAt(i));
        }
        addList.clear();
        for(int i = 0;i<removeList.size();i++){
            particleSystemList.remove((ParticleSystem)removeList.elementAt(i));
            ((ParticleSystem)removeList.elementAt(i)).dispose();
        }
        removeList.clear();
    }
    int mode = PM_BGSTAR;
    Particle[] particle = new Particle[0];
    
    public ParticleSystem(int mode){
        this.mode = mode;
    }

   
    /**
     * initParam runs first because it sizes the array and resets the shared Particle angle and
     * delay before any particle reads them. Each particle then gets this mode and the same
     * parameters, and becomes a child of this system.
     */
    public void createParticle(Object[] parameters){
        this.initParam(mode,parameters);
        for(int i  = 0;i<particle.length;i++){
            particle[i] =  new Particle(mode);
            particle[i].particleSystem = this;
            particle[i].init(parameters);
            addChild(particle[i]);
        }
   }
   public void dispose(){
       for(Particle p : particle){
           p.dispose();
       }
       // After this the array is null, so the system must not be drawn, updated or disposed again.
       this.particle = null;
   }
   public void draw(GGraphics g,int offx,int offy){
       for(Particle p : particle){
           if(p.active){
              // Only active particles take the new offsets; inactive ones keep their old ones.
              p.offx = offx;
              p.offy = offy;
           }
       }
       super.draw(g);
   }
    private void initParam(int mode, Object[] params) {
        switch(mode){
            case PM_BGSTAR:
                // The background star effect ignores params: it uses five particles and sets the
                // active bounds to the screen size.
                particle = new Particle[5];
                this.activeLeft = 0;
                this.activeTop = 0;
                this.activeRight = World.getWorldInstance().screenSize.width;
                this.activeBottom = World.getWorldInstance().screenSize.height;
                break;
            case PM_LUNCHRINGSTAR:
                particle = new Particle[(Integer)params[Particle.STAR_COUNT]];
                break;
            case PM_FOUNTAIN:
                particle = new Particle[(Integer)params[Particle.FOUNTAIN_COUNT]];
                break;
            case PM_VRILLE:
                particle = new Particle[(Integer)params[Particle.VRILLE_COUNT]];
                Particle.s_delayTime = 0;
                // Slot 3 is VRILLE_STARTANGLE, the angle the first spiral particle takes.
                Particle.s_angle = (Integer)params[3];
                this.activeLeft = 0;
                this.activeTop = 0;
                this.activeRight = World.getWorldInstance().screenSize.width;
                this.activeBottom = World.getWorldInstance().screenSize.height;                
                break;
            case PM_FIRE:
            	Particle.s_delayTime = 0;
            	particle = new Particle[(Integer)params[Particle.FIRE_COUNT]];
            	
            	break;
            default:break;
        }
    }
	public void updateMe() {
        // An empty particle array leaves needRemove true, so such a system is removed on the next
        // list update.
        this.needRemove = true;
        for(Particle p : particle){
            if(p.active){
                this.needRemove = false;
                break;
            }
        }
    }
}
