/*
 * Keeps the tunnel client's ini file in memory as ordered sections of key/value pairs. Only the
 * constructor reads the file, set and remove change just the maps, and save rewrites the whole
 * file from them.
 */
package com.cm.engineer51.knife_net;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tunnel client's config.ini: one [section] per tunnel with key = value lines. The file is read
 * when the object is made; changes are written back by save().
 */
public class IniFile {
    private File file;
    /**
     * Insertion order is kept, so save writes sections back in the order they were read, with new
     * ones last.
     */
    private Map<String, Map<String, String>> sections = new LinkedHashMap<>();

    public IniFile(File file) {
        this.file = file;
        if (file.exists()) {
            load();
        }
    }

    private void load() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            Map<String, String> current = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Comment lines are skipped, so they are lost on the next save.
                if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                    continue;
                }
                // "[a]" becomes section "a". A repeated name replaces the earlier section, and key
                // lines before the first section are dropped.
                if (line.startsWith("[") && line.endsWith("]")) {
                    current = new LinkedHashMap<>();
                    sections.put(line.substring(1, line.length() - 1).trim(), current);
                } else if (current != null && line.contains("=")) {
                    // The line is split at its first '=', so "k = a=b" gives key "k" and value
                    // "a=b".
                    int index = line.indexOf('=');
                    current.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isexists() {
        return file.exists();
    }

    public void set(String section, String key, String value) {
        Map<String, String> values = sections.get(section);
        if (values == null) {
            values = new LinkedHashMap<>();
            sections.put(section, values);
        }
        values.put(key, value);
    }

    public void remove(String section) {
        sections.remove(section);
    }

    public void save() {
        try {
            // The file is rewritten, not appended to, and every pair comes out as "key = value".
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
                writer.write("[" + section.getKey() + "]\n");
                for (Map.Entry<String, String> entry : section.getValue().entrySet()) {
                    writer.write(entry.getKey() + " = " + entry.getValue() + "\n");
                }
                writer.write("\n");
            }
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
