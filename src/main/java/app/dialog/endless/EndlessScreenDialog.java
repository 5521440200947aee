package app.dialog.endless;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import h.m.d.l_2;

/**
 * Dialog that only suggests re-entering the game; it changes no setting itself.
 */
public class EndlessScreenDialog extends l_2 {

    @Override
    public Dialog A0(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(h());
        AlertDialog.Builder alertDialogBuilder = builder
                .setMessage("Для применения безграничности экрана советуем перезайти Вам в игру")
                .setPositiveButton("Закрыть", new DialogInterface.OnClickListener() {
                    // AlertDialog dismisses itself after a button click, so this empty listener is
                    // enough.
                    public void onClick(DialogInterface dialog, int id) {
                        // Кнопка только закрывает диалог
                    }
                });

        // Создаем диалог
        return alertDialogBuilder.create();
    }
}
