/*
 * Result callback fixed to a JSON array, used by array requests.
 */
package app.network.request;

import org.json.JSONArray;

public abstract class ArrayCallback implements ResultCallback<JSONArray> {
}
