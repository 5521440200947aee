/*
 * Wraps a TextureView so that callers can hand it a SurfaceTexture from any thread.
 * setSurfaceTexture posts to the activity's UI thread. There the texture is stored in
 * mSurfaceTexture and attached to the view, and then the view's own listener is called directly
 * with the attached texture and the view's current size.
 */
package com.bralalin;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.grand.ui.BindingMarker;

import com.nvidia.devtech.NvUtil;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class TextureViewWrapper {
    public TextureView mTextureView;
    public SurfaceTexture mSurfaceTexture;

    public TextureViewWrapper(TextureView textureView){
        mTextureView = textureView;
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if(mSurfaceTexture != null) {
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself once it is
                // destroyed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    @BindingMarker
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        NvUtil.getInstance().getActivity().runOnUiThread(() -> setSurfaceTextureOnUi(surfaceTexture));
    }

    private void setSurfaceTextureOnUi(SurfaceTexture surfaceTexture) {
        // Stored before the listener runs, so the listener sees a non-null mSurfaceTexture.
        mSurfaceTexture = surfaceTexture;
        mTextureView.setSurfaceTexture(surfaceTexture);
        // Called directly with getWidth and getHeight, which are 0 if the view has not been laid
        // out yet.
        mTextureView.getSurfaceTextureListener().onSurfaceTextureAvailable(
                mTextureView.getSurfaceTexture(),
                mTextureView.getWidth(),
                mTextureView.getHeight()
        );
    }
}
