/*
 * Minimal GL renderer that reads the device's GPU renderer string once the surface is created,
 * starts the download on a new thread with it, and then only clears each frame to grey. The
 * holder's listener has to be a DownloadMenuListener.
 */
package app.launcher.tasks;

import android.opengl.GLSurfaceView;

import app.ui.listeners2.DownloadMenuListener;
import app.ui.listeners2.DownloadStarter;

import com.telvinia.launcher.activities.DownloadMenuActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRendererHolder {
    public interface RendererListener {
    }

    public RendererListener listener;

    /**
     * It is an inner class, so it reads the enclosing holder's listener field when the surface is
     * created.
     */
    public class GlRenderer implements GLSurfaceView.Renderer {

        public GlRenderer() {
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glClearColor(0.5f, 0.5f, 0.5f, 1f);
            // The string is lower-cased and has its whitespace removed; "Foo Bar 3" becomes
            // "foobar3".
            String renderInfo = gl.glGetString(GL10.GL_RENDERER).toLowerCase().replaceAll("\\s+", "");
            if (listener == null) return;
            DownloadMenuActivity activity = ((DownloadMenuListener) listener).activity;
            // Runs on a new thread, off the GL thread. onSurfaceCreated runs again whenever the GL
            // context is recreated, and each run starts another DownloadStarter.
            new Thread(new DownloadStarter(activity, renderInfo)).start();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {

        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Each frame only clears to the grey set in onSurfaceCreated.
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        }
    }
}
