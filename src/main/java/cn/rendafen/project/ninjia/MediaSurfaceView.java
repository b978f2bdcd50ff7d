/*
 * A SurfaceView that registers itself as its holder's callback, requests push buffers and keeps
 * the screen on while it is shown. Its three surface callbacks do nothing.
 */
package cn.rendafen.project.ninjia;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MediaSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
	private static final String TAG = "MediaSurfaceView";
	
    public MediaSurfaceView(Context context)
    {
        super(context);
        SurfaceHolder holder = getHolder();  
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setKeepScreenOn(true);
        holder.addCallback(this);
    }
    
    /**
     * Created, changed and destroyed events reach these methods but cause no drawing and no change
     * of state.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }    

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
    
}
