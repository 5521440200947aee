/*
 * Validates the first and last name typed in the character creator, and if both pass, sends a
 * character registration request for the selected server. Checks run in a fixed order, and the
 * first failure shows an error toast and stops: empty first name, empty last name, either part
 * shorter than two characters, combined name too long, then a character-pattern check. The request
 * carries the sex, the joined name and the server id, and its result goes to
 * CharacterCreateCallback.
 */
package app.ui.listeners2;

import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import app.api.requests.RegisterCharacterRequest;
import app.ui.util.GrandWorkUtils;
import com.telvinia.launcher.activities.CharacterCreatorMenuActivity;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;
import es.dmoral.toasty.Toasty;

import java.util.regex.Pattern;

public final class CharacterCreatorSubmitListener implements View.OnClickListener {
    public final CharacterCreatorMenuActivity activity;
    public CharacterCreatorSubmitListener(CharacterCreatorMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CharacterCreatorMenuActivity activity = this.activity;
        // With empty defaults, a null field text falls into the missing-name checks below instead
        // of failing later.
        String firstname = "";
        String lastname = "";
        if (activity.characterFirstnameEdit.getText() != null) {
            firstname = activity.characterFirstnameEdit.getText().toString();
        }
        if (activity.characterLastnameEdit.getText() != null) {
            lastname = activity.characterLastnameEdit.getText().toString();
        }
        if (firstname.isEmpty()) {
            Toasty.error(activity, "Вы не ввели имя персонажа", Toast.LENGTH_LONG).show();
            return;
        }
        if (lastname.isEmpty()) {
            Toasty.error(activity, "Вы не ввели фамилию персонажа", Toast.LENGTH_LONG).show();
            return;
        }
        // Length checks count characters, so "Al" passes and "A" fails.
        if (firstname.length() < 2) {
            Toasty.error(activity, "Длина имени должна быть не меньше двух символов", Toast.LENGTH_LONG).show();
            return;
        }
        if (lastname.length() < 2) {
            Toasty.error(activity, "Длина фамилии должна быть не меньше двух символов", Toast.LENGTH_LONG).show();
            return;
        }
        // Example: "Ivan" and "Petrov" give "Ivan_Petrov", 11 characters including the underscore;
        // anything over 23 is rejected.
        String line = firstname + "_" + lastname;
        if (line.length() > 23) {
            Toasty.error(activity, "Длина имени и фамилии должна быть не больше 22 символов", Toast.LENGTH_LONG).show();
            return;
        }
        // Each part must be one uppercase ASCII letter followed by one or more lowercase ASCII
        // letters, so "Ivan_Petrov" passes while "ivan_Petrov", "IVan_Petrov" and "Ivan_Pe-trov"
        // fail; the anchors make find() act as a full match.
        Pattern pattern = Pattern.compile("^[A-Z][a-z]+_[A-Z][a-z]+$");
        if (pattern.matcher(line).find()) {
            // The server id is taken from GameServerManager.servers, looked up by the session's
            // selectedServer.
            int serverId = GameServerManager.servers.get(SessionManager.getInstance().selectedServer).server;
            // sex is sent as 1 when autoCapitalize is false and 0 when it is true; name is the
            // joined, validated string.
            GrandWorkUtils.createPacket(RegisterCharacterRequest.class).executeWithPairs(new CharacterCreateCallback(activity, serverId),
                    new Pair<>("sex", !activity.autoCapitalize ? 1 : 0), new Pair<>("name", line), new Pair<>("server", serverId));
        } else {
            Toasty.error(activity,  "Недопустимые символы в имени или фамилии персонажа", Toast.LENGTH_LONG).show();
        }
    }
}
