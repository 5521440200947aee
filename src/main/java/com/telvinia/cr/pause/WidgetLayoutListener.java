/*
 * Runs once after the next global layout of a widget and checks where it was placed. It first
 * removes itself from the observer. If bounds intersects any of the editor's black-area views, it
 * tints the widget red and sets its tag to FALSE, which lets GrandGuiEditor's drag handler move it
 * out across those areas.
 */
package com.telvinia.cr.pause;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

public class WidgetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final AppCompatImageView view;
	public final Rect bounds;
	public final GrandGuiEditor editor;
	
	public WidgetLayoutListener(GrandGuiEditor editor, AppCompatImageView view, Rect bounds) {
		this.editor = editor;
		this.view = view;
		this.bounds = bounds;
	}
	
	@Override
	public void onGlobalLayout() {
		ViewTreeObserver obs = view.getViewTreeObserver();
		obs.removeOnGlobalLayoutListener(this);
		for(View blackView : editor.blackAreaViews) {
			Rect blackViewPos = editor.getViewPositionInRect(blackView);
			if(Rect.intersects(bounds, blackViewPos)) {
				view.setColorFilter(Color.parseColor("#ff0000"));
				view.setTag(Boolean.FALSE);
			}
		}
	}
}
