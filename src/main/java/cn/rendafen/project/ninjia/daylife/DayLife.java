/*
 * Tracks a capped count of lives that regain one life for every five minutes of real time while a
 * timer runs. reduceLife starts the timer when a life is spent from full. checkLifeRecovery
 * credits whole elapsed periods and keeps any partial period in startLifeTime. The add methods
 * stop the timer once the count reaches the cap. save and load keep count, start time and cap in
 * the same order.
 */
package cn.rendafen.project.ninjia.daylife;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GObjectData;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

import java.io.IOException;

public class DayLife extends GObjectData {
    public static final int BASE_MAX_COUNT = 5;
	/**
	 * Five minutes in milliseconds; LIFE_RECOVERY_SECOND is the same period in seconds, used for
	 * the countdown text.
	 */
	public static final long LIFE_RECOVERY_TIME = 60 * 1000 * 5l;
    public static final long LIFE_RECOVERY_SECOND = 60*5l;

    public int lifeCount = 0;
    public int maxLifeCount = BASE_MAX_COUNT;
    /**
     * True only while lives are recovering; when false, checkLifeRecovery returns at once.
     */
    public boolean timer  = false;
    public long startLifeTime = 0;
    
    String formatTime = "";
    /**
     * Elapsed second for which formatTime was last built; MIN_VALUE forces a build on the first
     * call.
     */
    int timeValue = Integer.MIN_VALUE;
    
    public void addLife(int count,boolean overflow){
        addLife(count,overflow,true);
    }

    /**
     * With overflow true the count may pass maxLifeCount, and in either case reaching the cap
     * stops the timer. isSave false lets checkLifeRecovery add several lives without saving after
     * each one.
     */
    public void addLife(int count,boolean overflow,boolean isSave){
    	lifeCount +=count;
    	if(lifeCount >= maxLifeCount){
    	    if(!overflow)
    	        lifeCount = maxLifeCount;
    		timer = false;
    	}
    	if(isSave)
    	    World.getWorldInstance().saveRecord();
    }
    
    public void addLife(boolean isSave){
        addLife(1, false, isSave);
    }
    public void checkLifeRecovery(){
    	if(timer==false){
		    return ;
		}
    	long nowTime  = System.currentTimeMillis();
       long deltaTime =nowTime - startLifeTime;
       // Example: with 2 of 5 lives and 12 minutes elapsed, two lives are added (4 lives, 2
       // minutes left over). The start time then moves back 2 minutes, so the next life comes 3
       // minutes later.
       if(deltaTime >= LIFE_RECOVERY_TIME){
	       do{
	           if(deltaTime<LIFE_RECOVERY_TIME){
	               // keep the unfinished part of the current recovery period
	               startLifeTime = System.currentTimeMillis() - deltaTime;
	               return;
	           }
	    	   addLife(false);
	    	   deltaTime -= LIFE_RECOVERY_TIME;
	       }while(lifeCount!=maxLifeCount);
	       //当性命达到上限时,需要恢复计时清零.
	       startLifeTime = System.currentTimeMillis();
	  }
    }
    public void expandLifeLimit(){
        // Doubles only from the base value, so 5 becomes 10 and later calls change nothing.
        if(this.maxLifeCount == BASE_MAX_COUNT)
            maxLifeCount *= 2;
    }

    public void fullfillLifes(){
        lifeCount = maxLifeCount;
        startLifeTime =System.currentTimeMillis();
        timer = false;
    }
    public String getFormatTime(){
        int time = getLifeLastingTime();
        if(time!=timeValue){
            timeValue = time;
            // Turns elapsed seconds into seconds left in the current period: 65 elapsed gives 235,
            // shown as " 03:55", and 0 elapsed gives " 05:00".
            time = (int)(LIFE_RECOVERY_SECOND-time%LIFE_RECOVERY_SECOND);
            StringBuffer sb  = new StringBuffer();
            sb.append(" ");
            int min = time/60;
            if(min<10)
                sb.append(0);
                sb.append(min);
                sb.append(":");
            int sec = time%60;
            if(sec<10)
                sb.append(0);
            sb.append(sec);
            formatTime =sb.toString();
        }
        return formatTime;
    }
    public int getLifeLastingTime(){
        return (int)(System.currentTimeMillis()-startLifeTime)/1000;
    }

    public void init(){
    	lifeCount = maxLifeCount;
    	startLifeTime = System.currentTimeMillis();
    }

	public void load(GDataInputStream stream) throws IOException {
		lifeCount = stream.readInt();
		startLifeTime = stream.readLong();
		maxLifeCount = stream.readInt();
		// Starts the timer when below the maximum so that time spent while saved is credited at
		// once; checkLifeRecovery stops it again if the lives fill up.
		timer = lifeCount < maxLifeCount;
		checkLifeRecovery();
	}
    public void recoveryPreReduce(){
        addLife(true);
    }
	public void reduceLife(){
		// Starting the timer only when leaving full keeps a period that is already running from
		// restarting.
		if(lifeCount == maxLifeCount){
            timer = true;
            startLifeTime =System.currentTimeMillis();
        }
        lifeCount--;
		World.getWorldInstance().saveRecord();
	}
	public void save(GDataOutputStream stream) throws IOException {
		stream.writeInt(lifeCount);
		stream.writeLong(startLifeTime);
		stream.writeInt(maxLifeCount);
	}
    public void updateMaxLifeCount(int value){
        maxLifeCount =value;
        World.getWorldInstance().saveRecord();
    }

}
