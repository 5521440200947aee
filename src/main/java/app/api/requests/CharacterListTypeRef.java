/*
 * Jackson type token for a list of CharacterManager.CharacterInfo. The constructor takes an
 * ArrayCallback and does not keep it.
 */
package app.api.requests;

import app.network.request.ArrayCallback;
import com.fasterxml.jackson.core.type.TypeReference;
import com.telvinia.launcher.utils.CharacterManager;

import java.util.List;

// List<CharacterInfo>
public class CharacterListTypeRef extends TypeReference<List<CharacterManager.CharacterInfo>> {
    public CharacterListTypeRef(ArrayCallback callback) {
    }
}
