// Stand-in for the Cocos2d-x engine's activity: no renderer, no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;
    private SurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        mGLSurfaceView = new SurfaceView(this);
        mFrameLayout.addView(mGLSurfaceView);
        setContentView(mFrameLayout);
    }

    public SurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    /** No GL thread runs here, so the task runs on the main thread. */
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
