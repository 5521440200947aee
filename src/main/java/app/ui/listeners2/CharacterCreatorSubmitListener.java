package app.ui.listeners2;

import android.util.Pair;
import android.view.View;

import app.api.requests.RegisterCharacterRequest;
import app.ui.util.GrandWorkUtils;
import com.telvinia.launcher.activities.CharacterCreatorMenuActivity;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import java.util.regex.Pattern;

public final class CharacterCreatorSubmitListener implements View.OnClickListener {
    public final CharacterCreatorMenuActivity activity;
    public CharacterCreatorSubmitListener(CharacterCreatorMenuActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own message; nothing is
     * sent until all pass.
     */
    @Override
    public final void onClick(View view) {
        CharacterCreatorMenuActivity activity = this.activity;
        String firstname = "";
        String lastname = "";
        if (activity.characterFirstnameEdit.getText() != null) {
            firstname = activity.characterFirstnameEdit.getText().toString();
        }
        if (activity.characterLastnameEdit.getText() != null) {
            lastname = activity.characterLastnameEdit.getText().toString();
        }
        if (firstname.isEmpty()) {
            k.a.a.e.c(activity, "Вы не ввели имя персонажа", 1).show();
            return;
        }
        if (lastname.isEmpty()) {
            k.a.a.e.c(activity, "Вы не ввели фамилию персонажа", 1).show();
            return;
        }
        if (firstname.length() < 2) {
            k.a.a.e.c(activity, "Длина имени должна быть не меньше двух символов", 1).show();
            return;
        }
        if (lastname.length() < 2) {
            k.a.a.e.c(activity, "Длина фамилии должна быть не меньше двух символов", 1).show();
            return;
        }
        // Example: "Ivan" and "Petrov" give "Ivan_Petrov", 11 chars. The limit of 23 is 22 letters
        // plus the underscore.
        String line = firstname + "_" + lastname;
        if (line.length() > 23) {
            k.a.a.e.c(activity, "Длина имени и фамилии должна быть не больше 22 символов", 1).show();
            return;
        }
        // Each side needs one capital then lowercase ASCII letters, so "ivan_petrov" and
        // "Ivan_McDonald" are rejected; [a-z]+ also implies the two-character minimum.
        Pattern pattern = Pattern.compile("^[A-Z][a-z]+_[A-Z][a-z]+$");
        if (pattern.matcher(line).find()) {
            // autoCapitalize false is sent as sex 1, true as 0.
            int serverId = GameServerManager.servers.get(SessionManager.getInstance().selectedServer).server;
            GrandWorkUtils.createPacket(RegisterCharacterRequest.class).executeWithPairs(new CharacterCreateCallback(activity, serverId),
                    new Pair<>("sex", !activity.autoCapitalize ? 1 : 0), new Pair<>("name", line), new Pair<>("server", serverId));
        } else {
            k.a.a.e.c(activity,  "Недопустимые символы в имени или фамилии персонажа", 1).show();
        }
    }
}
