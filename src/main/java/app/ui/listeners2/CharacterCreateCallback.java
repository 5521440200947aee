/*
 * Runs after the character-creation request succeeds. It logs a create_character analytics event
 * with the server id and the gender name, then requests the fresh character list.
 * CharacterListCallback receives the CharacterManager instance and a CharacterCreatedCallback,
 * which moves the user on to character selection.
 */
package app.ui.listeners2;

import app.api.requests.CharactersListRequest;
import app.launcher.tasks.CharacterListCallback;
import app.network.request.ResponseCallback;
import app.ui.util.GrandWorkUtils;
import com.telvinia.launcher.activities.CharacterCreatorMenuActivity;
import com.telvinia.launcher.utils.CharacterManager;
import solver.SolverEnums;

import java.util.HashMap;

public final class CharacterCreateCallback implements ResponseCallback {
   public final CharacterCreatorMenuActivity activity;
   /**
    * Server the new character was created on; in this class it only goes into the analytics event.
    */
   public final int serverId;

   @Override
   public final void onResponse(Object response) {
      CharacterCreatorMenuActivity activity = this.activity;
      int serverId = this.serverId;
      // Male maps to 1 and female to 2; the logged value is getGenderName of that number.
      int gender = activity.autoCapitalize ? 1 : 2;
      HashMap<String, Object> params = new HashMap<>();
      params.put("server_id", serverId);
      params.put("gender", SolverEnums.getGenderName(gender));
      GrandWorkUtils.reportEvent("create_character", params);
      CharacterManager manager = CharacterManager.getInstance();
      CharacterCreatedCallback callback = new CharacterCreatedCallback(activity);
      // The creation response itself is not read. The activity leaves once the list request
      // completes, because CharacterCreatedCallback finishes it.
      GrandWorkUtils.createPacket(CharactersListRequest.class).execute(new CharacterListCallback(manager, callback));
   }

   public CharacterCreateCallback(CharacterCreatorMenuActivity activity, int serverId) {
      this.activity = activity;
      this.serverId = serverId;
   }
}
