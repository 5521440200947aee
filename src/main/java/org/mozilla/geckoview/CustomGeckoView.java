package org.mozilla.geckoview;

import android.content.Context;
import android.view.TextureView;

import com.bralalin.BrowserManager;
import com.bralalin.TextureViewWrapper;

/**
 * A browser view the engine addresses by its id. It keeps the size the engine gives it, wherever its
 * parent places it.
 * Its page is drawn on a TextureView of its own, whose texture the engine hands to textureViewWrapper.
 */
public class CustomGeckoView extends GeckoView {
    public final int browserId;
    public final TextureViewWrapper textureViewWrapper;
    public int width;
    public int height;

    public CustomGeckoView(Context context, int id) {
        super(context);
        this.browserId = id;
        TextureView textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureViewWrapper = new TextureViewWrapper(textureView);
        // Posted, so the engine hears of it once this view is in the layout and after
        // markBrowserAsInitialized, when getGeckoViewObject(id) finds it.
        post(() -> BrowserManager.markSurfaceTextureAsInitialized(browserId));
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
