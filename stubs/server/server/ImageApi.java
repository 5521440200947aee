/* Stand-in of the image host the screenshots go to (an Imgur-style 3/upload): it keeps each uploaded
 * PNG and serves it back at the link it answers (i/{name}). */
package server;

import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

final class ImageApi extends Handler {

    @Override
    Object answer(Request request) throws ApiError, JSONException {
        if (request.path.startsWith("i/")) return GameServers.images.get(request.path.substring(2));
        if (!request.path.equals("3/upload")) return null;
        if (!request.body.getString("type").equals("base64")) throw new ApiError("type");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(request.body.getString("image"));
        } catch (IllegalArgumentException e) {
            throw new ApiError("image");
        }
        // Only PNGs: the signature's first four bytes
        if (image.length < 8 || image[0] != (byte) 0x89 || image[1] != 'P' || image[2] != 'N' || image[3] != 'G')
            throw new ApiError("image");
        String name = GameServers.nextId++ + ".png";
        GameServers.images.put(name, image);
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("link", request.base + "/i/" + name).put("title", request.body.optString("title")));
    }

    @Override
    boolean limited() {
        return false;
    }
}
