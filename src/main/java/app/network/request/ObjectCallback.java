/*
 * Result callback fixed to a JSON object, used by object requests.
 */
package app.network.request;

import org.json.JSONObject;

public abstract class ObjectCallback implements ResultCallback<JSONObject> {
}
