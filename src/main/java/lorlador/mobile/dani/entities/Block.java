package lorlador.mobile.dani.entities;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A library category, block or collection. JSON keys: id, text, hasBlocks, checked, imageUrl,
 * type (0 = simple row, else a tile of up to three images), imageList (array of image URLs) and
 * blocks (array of Block; when absent, blocks stays null and is fetched by id).
 */
public class Block {
    public int id;
    public String text;
    public boolean hasBlocks;
    public boolean checked;
    public String imageUrl;
    public int type;
    /**
     * Always three slots; a missing image is null.
     */
    public String[] imageList = new String[3];
    public ArrayList<Block> blocks;

    public Block(JSONObject json) {
        id = json.optInt("id");
        text = json.optString("text");
        hasBlocks = json.optBoolean("hasBlocks");
        checked = json.optBoolean("checked");
        imageUrl = json.optString("imageUrl");
        type = json.optInt("type");
        JSONArray images = json.optJSONArray("imageList");
        for (int i = 0; images != null && i < images.length() && i < imageList.length; i++) {
            String url = images.optString(i, null);
            imageList[i] = url == null || url.isEmpty() || url.equals("null") ? null : url;
        }
        JSONArray array = json.optJSONArray("blocks");
        if (array != null) {
            blocks = new ArrayList<>();
            for (int i = 0; i < array.length(); i++)
                blocks.add(new Block(array.optJSONObject(i)));
        }
    }
}
