/*
 * Stand-in host: does what the game does to load a mod. Reads mod_info.json and
 * data/config/settings.json from the mod folder (system property ryaz.modDir, else the working
 * folder), sets Global's settings, and creates the mod plugin that mod_info.json names.
 */
package com.fs.starfarer.host;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SettingsAPI;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class GameHost {

    public static File modDir = new File(System.getProperty("ryaz.modDir", "."));
    /** The loaded mods' plugins, asked in turn as the game asks every mod plugin. */
    public static final List<BaseModPlugin> plugins = new ArrayList<>();

    public static String read(String path) {
        try {
            return Files.readString(new File(modDir, path).toPath());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    public static JSONObject readJson(String path) {
        return new JSONObject(read(path));
    }

    /** Reads a CSV file of the mod into rows keyed by the header's column names. */
    public static List<Map<String, String>> readCsv(String path) {
        List<Map<String, String>> rows = new ArrayList<>();
        List<String> header = null;
        for (String line : read(path).split("\r?\n")) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            List<String> cells = new ArrayList<>();
            StringBuilder cell = new StringBuilder();
            boolean quoted = false;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (c == '"' && quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    cell.append('"');
                    i++;
                } else if (c == '"') {
                    quoted = !quoted;
                } else if (c == ',' && !quoted) {
                    cells.add(cell.toString());
                    cell.setLength(0);
                } else {
                    cell.append(c);
                }
            }
            cells.add(cell.toString());
            if (header == null) {
                header = cells;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.size(); i++) {
                row.put(header.get(i), i < cells.size() ? cells.get(i) : "");
            }
            rows.add(row);
        }
        return rows;
    }

    /** Reads the settings and creates the plugin of the mod, without starting it. */
    public static BaseModPlugin loadMod() throws ReflectiveOperationException {
        Global.settings = new SettingsAPI(readJson("data/config/settings.json"));
        ShipFactory.loadHullMods();
        JSONObject info = readJson("mod_info.json");
        BaseModPlugin plugin = (BaseModPlugin) Global.settings.getScriptClassLoader()
                .loadClass(info.getString("modPlugin")).getDeclaredConstructor().newInstance();
        plugins.clear();
        plugins.add(plugin);
        return plugin;
    }
}
