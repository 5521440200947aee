package app.hud.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.education.overlay.EduOverlayState;
import app.education.overlay.tutorial.GpsEducationEndOverlay;
import app.ui.util2.HudUtils;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.telvinia.cr.util.helpers.LinearLayoutManagerWrapper;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the game's dialogs and sends the player's response back to the game.
 *
 * <h3>Dialog styles</h3>
 * <p>The dialog style is selected by an integer id parsed from the incoming
 * JSON payload:</p>
 *
 * <hr>
 * <table>
 * <thead><tr><th>Style id</th><th>Style Description</th></tr></thead>
 * <tbody>
 * <tr><td>0</td><td>Text only</td></tr>
 * <tr><td>1</td><td>Text with input field</td></tr>
 * <tr><td>2</td><td>List, one cell per row; the only style shown during the education</td></tr>
 * <tr><td>3</td><td>Text with input field</td></tr>
 * <tr><td>4</td><td>Table-like style, which displays a column for each "\t"-separated string part.</td></tr>
 * <tr><td>5</td><td>Same as 4, but the first line fills the header row.</td></tr>
 * </tbody>
 * </table>
 *
 * <h3>State machine</h3>
 * <p><i>show</i> builds the GUI and puts it on the screen. Then the user may interact with
 * the GUI and generate events:</p>
 * <ul>
 *     <li>Tap positive button</li>
 *     <li>Tap negative button</li>
 * </ul>
 */
public class DialogController implements Dismissable
{

    public ConstraintLayout dialogLayout;

    public AppCompatTextView messageView;
    public AppCompatEditText inputField;
    public View backgroundView = null;

    // Active dialog view, created in {@link #show}.
    public View dialogRoot = null;

    /**
     * List styles replace this with the padded list, which the adapter also holds, so clearing it
     * in dismiss empties the adapter's rows too.
     */
    public ArrayList<String> rows;
    /**
     * Style 5 header cells, collected again on every show. The adapter receives this same list, so
     * dismiss also empties the adapter's header list.
     */
    public final ArrayList<AppCompatTextView> tabCells;
    public final Activity activity;

    /**
     * dismiss resets neither id nor style, so if parsing fails in show the previous dialog's
     * values stay. -1 matches no style case.
     */
    public int dialogId = -1;
    public int style = -1;

    /** Currently selected row in the list-style dialog, -1 = none. */
    public int selectedRow = -1;

    /** True while a dialog view is on screen. */
    public boolean showing = false;

    public DialogController(Activity activity)
    {
        // Registered once per controller; close() is the hook and only dismisses.
        PendingQueue.getInstance().pending.add(this);
        this.activity = activity;
        this.rows = new ArrayList<>();
        this.tabCells = new ArrayList<>();
    }

    /** Sends a response to the game */
    public void sendResponse(int buttonId)
    {
        // During the education a response is sent only for a selected row containing one of the
        // two marker words. For the second word the end overlay must exist and is cancelled first.
        // Otherwise nothing is sent and the dialog stays open.
        if (GrandHud.instance.educationStarted) {
            if (selectedRow == -1)
                return;
            String focusedRowStr = rows.get(selectedRow);
            if (focusedRowStr.contains("Ближайшие") || focusedRowStr.contains("Банкомат"))
            {
                if (focusedRowStr.contains("Банкомат"))
                {
                    GpsEducationEndOverlay overlay = EduOverlayState.gpsEndOverlay;
                    if (overlay == null) return;
                    if (overlay.overlay == null) return;
                    overlay.overlay.finish();
                }
            }
            else {
                return;
            }
        }
        try {
            // Input styles (1 and 3) send the typed text, encoded as windows-1251
            // with a null terminator.
            byte[] rowBytes = new byte[1];
            // Other styles send a single zero byte. Example: input "ab" becomes {97, 98, 0}.
            if (style == 1 || style == 3) {
                // A null text throws here, and the catch below then skips both sending and
                // dismissing.
                String str = Objects.requireNonNull(this.inputField.getText()).toString();
                byte[] inputBytes = str.getBytes("windows-1251");
                rowBytes = new byte[inputBytes.length + 1];
                System.arraycopy(inputBytes, 0, rowBytes, 0, inputBytes.length);
                rowBytes[rowBytes.length - 1] = 0;
            }
            // remove the touch event listener from the background
            backgroundView.setOnTouchListener(null);
            // send the response to the game
            NvEventQueueActivity.sendDialogResponse(this.dialogId, buttonId, this.selectedRow, rowBytes);
            // act as if the dialog was dismissed by the user
            this.dismiss();
        } catch (Exception e) {
            // swallow errors which happen during dialog sending
            e.printStackTrace();
        }
    }

    /** Show the dialog */
    public void show(JSONObject data)
    {
        // Stays empty if contentText is missing, so list styles get a single empty row.
        String dialogText = "";
        // During the education only dialogs with style == 2 are shown.
        try {
            // Returns before dismiss, so a non-list dialog arriving during the education leaves
            // the current one on screen. A parse error here falls through and the dialog is shown.
            if ((GrandHud.instance.educationStarted) && (data.getInt("style") != 2)) return;
        } catch (JSONException e) { e.printStackTrace(); }

        // dismiss previously shown dialog
        this.dismiss();
        // Must follow dismiss, which resets showing to false. Anti-pause below is re-enabled for
        // the same reason.
        this.showing = true;

        try {dialogText = data.getString("contentText");}
        catch (JSONException e) {e.printStackTrace();}

        // the wrapper dialog layout contains the elements for all styles, which
        // are shown depending on the dialog style.
        this.dialogRoot = HudUtils.addHudView(R.layout.grand_dialog);
        this.dialogLayout = this.dialogRoot.findViewById(R.id.dialog);
        // used by various styles
        ViewGroup posBtn = (ConstraintLayout) activity.findViewById(R.id.btn_positive);
        ViewGroup negBtn = (ConstraintLayout) activity.findViewById(R.id.btn_negative);
        // used by styles 0, 1 and 3
        ScrollView textField = activity.findViewById(R.id.dialog_text_layout);
        // used by styles 2, 4 and 5
        RecyclerView listRecycler = activity.findViewById(R.id.dialog_list_recycler);

        // anti-pause stays on while the dialog is shown
        NvEventQueueActivity.setAntiPause(true);

        // While the education runs but its GPS end step does not, an open GPS step overlay is
        // cancelled.
        if (GrandHud.instance.educationStarted)
            if (!GpsEducationEndOverlay.educationRunning)
                if ((EduOverlayState.gpsStepOverlay != null) && (EduOverlayState.gpsStepOverlay.overlay != null))
                    EduOverlayState.gpsStepOverlay.overlay.finish();

        this.backgroundView = activity.findViewById(R.id.dialog_bg);
        // Touches on the background are consumed until sendResponse detaches this listener.
        this.backgroundView.setOnTouchListener(TouchBlocker.instance);

        this.inputField = activity.findViewById(R.id.dialog_input);
        this.messageView = activity.findViewById(R.id.dialog_text);
        posBtn.setOnClickListener(new PositiveClickListener(this));
        negBtn.setOnClickListener(new NegativeClickListener(this));

        ViewGroup tabList = (ConstraintLayout) activity.findViewById(R.id.dialog_tablist_row);
        // dismiss cleared tabCells, so each show collects the header cells afresh instead of
        // appending duplicates.
        for (int i = 0; i < tabList.getChildCount(); ++i)
            this.tabCells.add((AppCompatTextView) tabList.getChildAt(i));

        // read the dialog id and style
        try {
            this.dialogId = data.getInt("id");
            this.style = data.getInt("style");
        } catch (JSONException e) {e.printStackTrace();}

        // assign correct dialog elements to styles
        switch (this.style) {
            // styles with an input field
            case 3:
            case 1:
                this.inputField.setVisibility(View.VISIBLE);
                textField.setVisibility(View.VISIBLE);
                break;
            case 0:
                textField.setVisibility(View.VISIBLE);
                break;
            // list styles; styles 4 and 5 are table dialog styles which expect data to be delimited by "\t" in each row.
            case 2:
            case 4:
            case 5:
                if (this.style == 5)
                    tabList.setVisibility(View.VISIBLE);
                listRecycler.setVisibility(View.VISIBLE);
                String[] lines = dialogText.split("\n");
                for (int index = 0; index < lines.length; ++index) {
                    // in style 5 the first line fills the header row
                    if (this.style == 5 && index == 0) {
                        // A header line with more parts than the tab row has children throws
                        // IndexOutOfBoundsException.
                        String[] headerCells = lines[index].split("\t");
                        for (int j = 0; j < headerCells.length; ++j) {
                            this.tabCells.get(j).setText(GrandWorkUtils.htmlWithColorTags(headerCells[j]));
                            this.tabCells.get(j).setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        this.rows.add(lines[index]);
                    }
                }
                // find the maximum column count
                ArrayList<String> newRows = new ArrayList<>();
                ArrayList<String> rows = this.rows;
                int maxLength = 0;
                // String.split drops trailing empty parts, so "a\tb\t" counts as 2. Example: rows
                // "a\tb" and "c" give maxLength 2.
                for (int i = 0; i < rows.size(); ++i) {
                    int splitLength = rows.get(i).split("\t").length;
                    if (splitLength > maxLength) {
                        maxLength = splitLength;
                    }
                }
                // pad shorter rows with placeholder cells
                for (int i = 0; i < rows.size(); ++i) {
                    String[] splitRow = rows.get(i).split("\t");
                    int splitRowLength = splitRow.length;
                    StringBuilder rowBuilder = new StringBuilder(rows.get(i));
                    while (splitRowLength != maxLength) {
                        rowBuilder.append("\t ");
                        ++splitRowLength;
                    }
                    newRows.add(rowBuilder.toString());
                }
                this.rows = newRows; // update the rows list
                // The adapter keeps newRows and tabCells by reference.
                DialogListAdapter recyclerAdapter = new DialogListAdapter(this.style, newRows, this.tabCells);
                // The adapter and RowClickListener cast these two to DialogRowSelector and
                // DialogResponder; any other types fail at bind or tap.
                recyclerAdapter.selectionListener = new DialogRowSelector(this);
                recyclerAdapter.tapCallback = new DialogResponder(this);
                listRecycler.setLayoutManager(new LinearLayoutManagerWrapper(activity));
                listRecycler.setAdapter(recyclerAdapter);
                // Queued rather than run now, because cells report width 0 until they have been
                // laid out.
                listRecycler.post(new ColumnWidthSyncer(recyclerAdapter));
                break;
        }

        AppCompatTextView btnTextPositive = (AppCompatTextView) posBtn.getChildAt(0);
        AppCompatTextView btnTextNegative = (AppCompatTextView) negBtn.getChildAt(0);
        AppCompatTextView dialogCaption = activity.findViewById(R.id.dialog_caption);

        // finally assign text values from the JSON to the dialog elements. Color tags
        // are converted to html by GrandWorkUtils.htmlWithColorTags(...).
        try {
            dialogCaption.setText(GrandWorkUtils.htmlWithColorTags(data.getString("title")));
            AppCompatTextView contentText = this.messageView;
            contentText.setText(GrandWorkUtils.htmlWithColorTags(dialogText));
            btnTextPositive.setText(GrandWorkUtils.htmlWithColorTags(data
                    .getString("button1Text")));
            btnTextNegative.setText(GrandWorkUtils.htmlWithColorTags(data
                    .getString("button2Text")));
        }
        catch (JSONException e) {e.printStackTrace();}

        // if the negative text is empty, the button has also to be hidden.
        if (btnTextNegative.getText().toString().isEmpty())
            negBtn.setVisibility(View.GONE);
        else
            negBtn.setVisibility(View.VISIBLE);
    }

    /** Dismiss the dialog */
    public final void dismiss()
    {
        // show calls this first, so anti-pause briefly drops to false before show sets it again.
        NvEventQueueActivity.setAntiPause(false);

        this.rows.clear();
        this.tabCells.clear();
        this.showing = false;
        this.selectedRow = -1;
        // With no dialog on screen only flags and lists are reset. inputField is assigned in show
        // right after dialogRoot, so it is set here.
        if (this.dialogRoot != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
            HudUtils.removeViewFromParent(dialogRoot);
            dialogRoot = null;
        }
    }

    @Override
    public void close() {
        // Closing this way sends no response to the game.
        this.dismiss();
    }

}
