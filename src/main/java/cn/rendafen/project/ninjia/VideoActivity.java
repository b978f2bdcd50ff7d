/*
 * Full-screen activity that shows a surface sized to the display and plays the film.3gp asset on
 * it ten seconds after creation. onCreate builds the layout, then the handler, then schedules
 * SendMessageTask. That task sends message 0, and the handler's LoadVideoCallback calls loadVideo.
 * The handler is created on the main thread, so loadVideo runs there, and playback starts from
 * onPrepared. onDestroy cancels any pending task and messages and releases the player.
 */
package cn.rendafen.project.ninjia;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoActivity extends Activity  implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,View.OnTouchListener {
    
    AbsoluteLayout main;
    MediaSurfaceView msv=null;
    MediaPlayer mPlayer;
    private int screenWidth, screenHeight;
    Handler handler;
    /**
     * Single-thread scheduler used only to delay the load message.
     */
    private ScheduledExecutorService executorService;
    
    private void initContent(){
        main=new AbsoluteLayout(this);
        msv=new MediaSurfaceView(this);
        msv.setOnTouchListener(this);
        main.addView(msv);
        
        // Must follow addView, because the cast in setLayoutParams relies on the AbsoluteLayout
        // having given the view its default AbsoluteLayout.LayoutParams.
        setLayoutParams(msv,0,0,screenWidth,screenHeight);
        
        
        setContentView(main);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        
        
        DisplayMetrics dm = new DisplayMetrics();  
        // The metrics object created above is replaced here, and the size is read once, so the
        // surface keeps these dimensions.
        dm = getApplicationContext().getResources().getDisplayMetrics();  
        screenWidth = dm.widthPixels;  
        screenHeight = dm.heightPixels;
        executorService = Executors.newScheduledThreadPool(1);

        initContent();
        
        
        
        
        // Created after initContent so that msv exists by the time loadVideo hands its holder to
        // the player.
        handler = new Handler(new LoadVideoCallback(this));

        // The delay is 10000 ms, so the video loads ten seconds after onCreate.
        executorService.schedule(new SendMessageTask(this), 10000, TimeUnit.MILLISECONDS);
    }
    

    
    final void loadVideo(String path) {
            try {
                    mPlayer = new MediaPlayer(); 
                    mPlayer.reset();
                   
                    AssetFileDescriptor fileDescriptor = this.getAssets().openFd(path);
                    try {
                        mPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    } finally {
                        // The player does not need the descriptor once setDataSource returns, and
                        // the finally block closes it even when that call throws.
                        fileDescriptor.close();
                    }
                    mPlayer.setDisplay(msv.getHolder()); 
                    mPlayer.setOnBufferingUpdateListener(this); 
                    mPlayer.setOnCompletionListener(this);
                    mPlayer.setOnPreparedListener(this);
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepare blocks the calling thread until the player is ready. Any failure
                    // along the way is printed and leaves the video unplayed.
                    mPlayer.prepare();
            } catch (Exception e) {
                    e.printStackTrace();
            }
    }
    
    public void onBufferingUpdate(MediaPlayer arg0, int percent) {
            
    }
    
    public void onCompletion(MediaPlayer arg0) {
           
    }
    
    public void onPrepared(MediaPlayer mediaplayer) {
            start();
    }
    public void	start(){
            // Assumes loadVideo has already assigned mPlayer.
            mPlayer.start(); 
    }
    
    //设置View的位置和大小
    private void setLayoutParams(View v, int left, int top, int w, int h){
        // Throws ClassCastException if the view's parent is not an AbsoluteLayout.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams)v.getLayoutParams();
        params.x=left;
        params.y=top;
        params.width=w;
        params.height=h;
        v.setLayoutParams(params);
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Returning false leaves every touch unconsumed.
        return false;
    }

    @Override
    protected void onDestroy() {
        // The scheduler is shut down before the handler is cleared, so no new message can arrive
        // after the clear.
        executorService.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }




}
