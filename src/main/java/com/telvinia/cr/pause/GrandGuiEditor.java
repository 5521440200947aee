/*
 * Runs an on-screen editor where the player drags control widgets to new positions over a preview
 * of the HUD, with a sample chat filled in. Opening adds image widgets whose starting rectangles
 * come from saved preferences or the game's defaults. The drag handler keeps them on screen and
 * out of the HUD views listed in blackAreaViewsIds, saving each accepted position as JSON under
 * widget_pos_<id>. A widget's tag records whether it sits clear of those views, and
 * WidgetLayoutListener sets it false and tints the widget red on overlap. Closing removes the
 * widgets and hides the root; reset deletes the saved positions.
 */
package com.telvinia.cr.pause;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.launcher.tasks.PrefsStore;
import app.pause.listeners.GuiEditorCloseListener;
import app.pause.listeners.GuiEditorLayoutTask;
import app.ui.util2.HudUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.HashMap;
import java.util.Map;

import es.dmoral.toasty.Toasty;

import org.json.JSONObject;

import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

public class GrandGuiEditor {
	public void reset() {
		// Only ids 0 to 189 are scanned, matching initWidgetPositions; apply writes
		// asynchronously, and widgets already on screen keep their current place.
		for(int i = 0; i < 190; i++) {
			if(PrefsStore.getInstance().getString("widget_pos_" + i) != null) {
				PrefsStore store = PrefsStore.getInstance();
				String key = "widget_pos_" + i;
				SharedPreferences.Editor editor = store.prefs.edit();
				editor.remove(key);
				editor.apply();
			}
		}
		// With the cache empty, the next addGtaWidget falls back to the game's default rectangle
		// for every id.
		widgetPositions.clear();
		Toasty.success(NvUtil.getInstance().getActivity(), "Настройки управления сброшены!").show();
	}
	
	/**
	 * HUD views that widgets may not overlap; their on-screen rectangles are recomputed on every
	 * check, so a change in their layout is picked up.
	 */
	private final int blackAreaViewsIds[] = {
		R.id.hud_radar,				R.id.hud_money_info,	R.id.hud_stats,		R.id.hud_button_menu,
		R.id.hud_weapon_layout,		R.id.hud_weapon_icon,	R.id.weapon_patrons_layout,		R.id.hud_button_voice,
		R.id.scroll_chat,			R.id.hud_bottom_menu,	R.id.sp_toggle_buttons,
		R.id.sp_light_icon,			R.id.sp_lock_icon,		R.id.sp_engine_icon
	};
	private final ViewGroup rootView;
	@BindView(R.id.grand_chat)
	public View grandChat;
	
	/**
	 * Filled in the constructor in the same order as the ids; package-private so
	 * WidgetLayoutListener can test against it.
	 */
	final View blackAreaViews[] = new View[blackAreaViewsIds.length];
	/**
	 * guiWidgets and guiWidgetsIds map in both directions between a widget id and its view; the
	 * touch handler needs the reverse map to know which id to save, and clearWidgets empties both
	 * together.
	 */
	private final Map<Integer, AppCompatImageView> guiWidgets = new HashMap<>();
	private final Map<AppCompatImageView, Integer> guiWidgetsIds = new HashMap<>();
	private final ViewBinder binding;
	/**
	 * In-memory copy of saved positions keyed by widget id, filled from preferences at
	 * construction and updated on each accepted drag.
	 */
	private final Map<Integer, Rect> widgetPositions = new HashMap<>();
	
	public GrandGuiEditor(ViewGroup rootView) {
		this.rootView = rootView;
		ViewBinder b = new ViewBinder();
		// Binding must run first, since grandChat is only assigned by it and addMessage uses it
		// right after.
		b.bind(NvUtil.getInstance().getActivity(), this, rootView);
		binding = b;
		initBlackAreaViews();
		initWidgetPositions();
		
		// Eight placeholder messages show the chat's size and placement while the controls are
		// being arranged.
		addMessage("Сообщение в чате #1");
		addMessage("Сообщение в чате #2");
		addMessage("Сообщение в чате #3");
		addMessage("Сообщение в чате #4");
		addMessage("Сообщение в чате #5");
		addMessage("Сообщение в чате #6");
		addMessage("Сообщение в чате #7");
		addMessage("Сообщение в чате #8");
		
		{// Hiding elements
			grandChat.findViewById(R.id.hud_chat_select_layout).setVisibility(View.GONE);
		}
		
		{// Handlers
			rootView.findViewById(R.id.touch_back).setOnClickListener(new GuiEditorCloseListener(this));
		}
	}
	
	private void addMessage(String text) {
		// 95% of the _7sdp size, truncated to whole pixels; for 20 px that gives 19 px.
		int textSize = (int) (HudUtils.getDimenPixelSize(R.dimen._7sdp) * 0.95f);
				
		ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View v = HudUtils.inflateView(R.layout.grand_chat_message);
        AppCompatTextView textBg = v.findViewById(R.id.message_text_bg);
        AppCompatTextView text2 = v.findViewById(R.id.message_text);
        
        // textBg draws the text as a 2 dp black stroke while message_text draws the fill; both get
        // the same text and size so the outline lines up with the letters.
        textBg.getPaint().setStrokeWidth(HudUtils.dpToPx(2.0f));
        textBg.getPaint().setStrokeJoin(Paint.Join.BEVEL);
        textBg.getPaint().setStyle(Paint.Style.STROKE);
        textBg.setText(text);
        textBg.setTextColor(Color.BLACK);
        textBg.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        text2.setText(text);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LinearLayout linearLayout = grandChat.findViewById(R.id.chat_layout);
		linearLayout.addView(v, lp);
	}
	
	private void clearWidgets() {
		for(Map.Entry<Integer, AppCompatImageView> entry : guiWidgets.entrySet()) {
			rootView.removeView(entry.getValue());
		}
		guiWidgetsIds.clear();
		guiWidgets.clear();
	}
	
	final Rect getViewPositionInRect(View view) {
		Rect r = new Rect();
		// Starts from the view's own drawing rectangle and offsets it into rootView coordinates,
		// so rectangles from different views can be compared with Rect.intersects.
		view.getDrawingRect(r);
		this.rootView.offsetDescendantRectToMyCoords(view, r);
		return r;
	}
	
	private void initBlackAreaViews() {
		for(int i = 0; i < blackAreaViewsIds.length; i++) {
			blackAreaViews[i] = this.rootView.findViewById(blackAreaViewsIds[i]);
		}
	}
	
	private void initWidgetPositions() {
		for(int i = 0; i < 190; i++) {
			String info = PrefsStore.getInstance().getString("widget_pos_" + i);
			if(info != null) {
				// Malformed JSON or a missing key is logged, and that id simply keeps no saved
				// position.
				try {
					JSONObject json = new JSONObject(info);
					Rect rect = new Rect();
					
					rect.left = json.getInt("left");
					rect.right = json.getInt("right");
					rect.top = json.getInt("top");
					rect.bottom = json.getInt("bottom");
					
					widgetPositions.put(i, rect);
					
					Activity a = NvUtil.getInstance().getActivity();
					Display display = a.getWindowManager().getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);
					
					int width = rect.width();
					int height = rect.height();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void addLayoutListener(AppCompatImageView view, Rect f) {
		WidgetLayoutListener listener = new WidgetLayoutListener(this, view, f);
		ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(listener);
	}
	
	private void onTouchBackClicked(View v) {
		close();
	}
	
	private void saveWidgetPosition(int id, Rect position) {
		widgetPositions.put(id, position);
		JSONObject json = new JSONObject();
		try {
			json.put("left", position.left);
			json.put("right", position.right);
			json.put("top", position.top);
			json.put("bottom", position.bottom);
			String j = json.toString();
			PrefsStore.getInstance().putString("widget_pos_" + id, j);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	public void addGtaWidget(String name, int id) {
		// A saved rectangle wins over the game's default; its size sets the layout params and its
		// left and top are applied at once through a zero-length animation.
		AppCompatImageView image = new AppCompatImageView(rootView.getContext());
		Rect rect;
		if(widgetPositions.containsKey(id)) {
			rect = widgetPositions.get(id);
		} else {
			rect = NvEventQueueActivity.getGameWidgetRect(id);
		}
		
		ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(rect.width(), rect.height());
		image.animate()
			.x(rect.left)
			.y(rect.top)
			.setDuration(0)
			.start();
		
		Bitmap b = HudUtils.loadAssetBitmap("widgets/" + name + ".png");
		image.setImageBitmap(b);
		// TRUE means the widget is clear of every black-area view; WidgetLayoutListener may switch
		// it to FALSE.
		image.setTag(Boolean.TRUE);
		image.setOnTouchListener(new View.OnTouchListener() {
			public int offsetX;
			public int offsetY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// The offset between the view's position and the finger is kept so the
						// view moves with its grab point: a view at x 100 touched at raw x 130
						// gives offsetX -30, and a finger at 180 then puts x at 150.
						offsetX = (int) (v.getX() - event.getRawX());
						offsetY = (int) (v.getY() - event.getRawY());
						
						int width = v.getMeasuredWidth();
						int height = v.getMeasuredHeight();
						break;
					case MotionEvent.ACTION_MOVE:
						float x = event.getRawX() + offsetX;
						float y = event.getRawY() + offsetY;
						
						// Checking screen border collisions
						Activity activity = NvUtil.getInstance().getActivity();
						Display display = activity.getWindowManager().getDefaultDisplay();
						Point size = new Point();
						display.getSize(size);
						
						// The candidate rectangle is the view's root-relative rectangle shifted by
						// x and y, and this rectangle is both tested and saved.
						Rect viewPos = getViewPositionInRect(v);
						viewPos.left += x;
						viewPos.right += x;
						viewPos.top += y;
						viewPos.bottom += y;
						
						// A widget placed outside the forbidden areas may not be moved into them
						boolean collides = false;
						// Black areas block the move here only for a widget flagged TRUE; a widget
						// flagged FALSE may keep moving across them.
						if((Boolean) v.getTag()) {
							for(View blackView : blackAreaViews) {
								Rect blackViewPos = getViewPositionInRect(blackView);
								if(Rect.intersects(viewPos, blackViewPos)) {
									collides = true;
								}
							}
						}
						
						// Leaving the display on any side blocks the move whatever the flag.
						boolean outOfBounds = false;
						if(viewPos.right > size.x) {
							outOfBounds = true;
						}
						if(viewPos.bottom > size.y) {
							outOfBounds = true;
						}
						if(viewPos.left < 0) {
							outOfBounds = true;
						}
						if(viewPos.top < 0) {
							outOfBounds = true;
						}
						if(outOfBounds) {
							collides = true;
						}
						
						if(!collides) {
							collides = false;
							// All black areas are checked again, now also for FALSE widgets;
							// finding none clears the red tint and sets TRUE, so black areas block
							// later moves. The move is saved and applied even when this check
							// finds an overlap.
							for(View blackView : blackAreaViews) {
								Rect blackViewPos = getViewPositionInRect(blackView);
								if(Rect.intersects(viewPos, blackViewPos)) {
									collides = true;
								}
							}
							
							if(!collides) {
								((AppCompatImageView)v).clearColorFilter();
								v.setTag(Boolean.TRUE);
							}
							int widgetId = guiWidgetsIds.get((AppCompatImageView) v);
							saveWidgetPosition(widgetId, viewPos);
							
							v.animate()
								.x(x)
								.y(y)
								.setDuration(0)
								.start();
						}
						break;
					default:
						// Other actions are not consumed, so UP and CANCEL pass on to other
						// handlers.
						return false;
				}
				return true;
			}
		});
		// Posted before addView, so the task runs once the view is attached.
		image.post(new GuiEditorLayoutTask(this, image, rect));
		rootView.addView(image, lp);
		
		guiWidgets.put(id, image);
		guiWidgetsIds.put(image, id);
	}
	
	public void close() {
		// Widgets are discarded on close and rebuilt by the next open, which rereads
		// widgetPositions.
		clearWidgets();
		rootView.setVisibility(View.GONE);
	}
	
	public void open(boolean services) {
		rootView.setVisibility(View.VISIBLE);
		
		// Without services no widgets are added and only the HUD preview shows.
		if(services) {
			addGtaWidget("punch", 1);
			addGtaWidget("hud_car", 0);
			addGtaWidget("sprint", 31);
			
			addGtaWidget("leftshoot", 21);
			addGtaWidget("leftshoot", 22);
		}
	}
}
