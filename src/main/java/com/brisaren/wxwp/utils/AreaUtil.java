package com.brisaren.wxwp.utils;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 行政区划编码与名称互查，数据与城市选择框相同（assets/city_data.json，节点含 name、href、children）
 */
public class AreaUtil {
    private Map<String, String> codeToName = new HashMap<>();
    private Map<String, String> nameToCode = new HashMap<>();

    public AreaUtil(Context context) {
        JsonReader reader = new JsonReader(new StringReader(JsonFileReader.getJson(context, "city_data.json")));
        reader.setLenient(true);
        JsonElement root = new JsonParser().parse(reader);
        if (root.isJsonObject()) {
            addNode(root.getAsJsonObject());
        }
    }

    private void addNode(JsonObject node) {
        if (node.has("href") && node.has("name") && !node.get("href").isJsonNull()) {
            String code = node.get("href").getAsString();
            String name = node.get("name").getAsString();
            codeToName.put(code, name);
            if (!nameToCode.containsKey(name)) {
                nameToCode.put(name, code);
            }
        }
        if (node.has("children") && node.get("children").isJsonArray()) {
            JsonArray children = node.getAsJsonArray("children");
            for (JsonElement child : children) {
                if (child.isJsonObject()) {
                    addNode(child.getAsJsonObject());
                }
            }
        }
    }

    /**
     * 编码对应的名称，未知编码返回 ""
     */
    public String getArea(String code) {
        String name = codeToName.get(code);
        return name == null ? "" : name;
    }

    /**
     * 名称对应的编码，未知名称返回 ""
     */
    public String getAreaCode(String name) {
        String code = nameToCode.get(name);
        return code == null ? "" : code;
    }
}
