/*
 * Dialog fragment that shows one message advising the player to rejoin the game so the
 * borderless-screen setting takes effect, with a single close button.
 */
package app.dialog.endless;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class EndlessScreenDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog.Builder alertDialogBuilder = builder
                .setMessage("Для применения безграничности экрана советуем перезайти Вам в игру")
                .setPositiveButton("Закрыть", new DialogInterface.OnClickListener() {
                    // The body is empty because an AlertDialog button dismisses the dialog on its
                    // own after the click.
                    public void onClick(DialogInterface dialog, int id) {
                        // Кнопка только закрывает диалог
                    }
                });

        // Создаем диалог
        return alertDialogBuilder.create();
    }
}
