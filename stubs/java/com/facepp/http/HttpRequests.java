/*
 * Stand-in for the Face++ SDK (com.facepp.http.HttpRequests). No network and no face model:
 * detectionDetect reads the JPEG's size from its frame header and answers, like the service's
 * detection/detect, with one face centred in the frame (face_id and img_id are the MD5 of the
 * image bytes). Bytes that are not a JPEG with a size throw FaceppParseException, as a rejected
 * image would.
 */
package com.facepp.http;

import com.facepp.error.FaceppParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;

public class HttpRequests {

    /**
     * No network, so the key, the secret and the server choice go unused.
     *
     * @param isCN    use the China server
     * @param isDebug log requests
     */
    public HttpRequests(String apiKey, String apiSecret, boolean isCN, boolean isDebug) {
    }

    public JSONObject detectionDetect(PostParameters params) throws FaceppParseException {
        byte[] img = params.getImg();
        int[] size = img == null ? null : jpegSize(img);
        if (size == null) {
            throw new FaceppParseException("IMAGE_ERROR_UNSUPPORTED_FORMAT");
        }
        try {
            String imgId = md5(img);
            JSONObject center = new JSONObject().put("x", 50.0).put("y", 50.0);
            JSONObject position = new JSONObject().put("center", center).put("width", 50.0).put("height", 50.0);
            JSONObject face = new JSONObject().put("face_id", imgId).put("position", position);
            return new JSONObject()
                    .put("face", new JSONArray().put(face))
                    .put("img_id", imgId)
                    .put("img_width", size[0])
                    .put("img_height", size[1]);
        } catch (JSONException e) {
            throw new FaceppParseException(e.getMessage());
        }
    }

    /** Width and height from the first SOF marker, or null when the bytes are not such a JPEG. */
    private static int[] jpegSize(byte[] b) {
        if (b.length < 4 || (b[0] & 0xff) != 0xFF || (b[1] & 0xff) != 0xD8) {
            return null;
        }
        int i = 2;
        while (i + 3 < b.length) {
            if ((b[i] & 0xff) != 0xFF) {
                return null;
            }
            int marker = b[i + 1] & 0xff;
            int length = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
            boolean sof = marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC;
            if (sof && i + 8 < b.length) {
                int height = ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff);
                int width = ((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff);
                return width > 0 && height > 0 ? new int[]{width, height} : null;
            }
            i += 2 + length;
        }
        return null;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
