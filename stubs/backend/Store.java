// Stand-in for the app's backend server, which cannot be had here: its stored state.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state, in memory: one JSON object per area ("users", "app", "newInstall", ...),
 * seeded from the class-path resource /backend/seed.json, plus the uploaded files.
 * Backend runs every handler while holding this object's lock; code on other threads (tests)
 * goes through the synchronized methods.
 */
public class Store {

    private JSONObject data;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<String>> fileOwners = new LinkedHashMap<>();
    private int fileCount;

    public Store() {
        reset();
    }

    /**
     * Back to the seed: drops every write and every uploaded file.
     */
    public synchronized void reset() {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("/backend/seed.json is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            data = JSON.parseObject(new String(out.toByteArray(), "UTF-8"), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.clear();
        fileOwners.clear();
        fileCount = 0;
    }

    /**
     * The live object of one area; an area the seed lacks starts empty.
     */
    public synchronized JSONObject section(String name) {
        JSONObject section = data.getJSONObject(name);
        if (section == null) {
            section = new JSONObject(true);
            data.put(name, section);
        }
        return section;
    }

    // ---- users (installers), keyed by their server id LoginID

    public synchronized JSONObject userById(String loginId) {
        return loginId == null ? null : section("users").getJSONObject(loginId);
    }

    public synchronized JSONObject userByPhone(String phone) {
        for (String id : section("users").keySet()) {
            JSONObject user = section("users").getJSONObject(id);
            if (user.getString("UserPhone").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Copies of the installers, in seed order.
     */
    public synchronized List<JSONObject> users() {
        List<JSONObject> list = new ArrayList<>();
        for (String id : section("users").keySet()) {
            list.add((JSONObject) JSON.parse(section("users").getJSONObject(id).toJSONString(), Feature.OrderedField));
        }
        return list;
    }

    // ---- app versions, per PhoneType and AppType

    public synchronized JSONObject appVersion(String phoneType, String appType) {
        JSONObject phone = section("app").getJSONObject(phoneType);
        return phone == null || appType == null ? null : phone.getJSONObject(appType);
    }

    public synchronized void setAppVersion(String phoneType, String appType, int versionCode, String versionName) {
        JSONObject phone = section("app").getJSONObject(phoneType);
        if (phone == null) {
            phone = new JSONObject(true);
            section("app").put(phoneType, phone);
        }
        JSONObject app = phone.getJSONObject(appType);
        if (app == null) {
            app = new JSONObject(true);
            phone.put(appType, app);
        }
        app.put("VersionCode", versionCode);
        app.put("VersionName", versionName);
    }

    // ---- uploaded files, each kept under the id it was uploaded for (a household, a well lid...)

    /**
     * Keeps the bytes and returns the new file's name, under which Backend serves it at files/NAME.
     */
    public synchronized String saveFile(String owner, byte[] bytes, String extension) {
        fileCount++;
        String name = "f" + fileCount + "." + extension;
        files.put(name, bytes);
        List<String> names = fileOwners.get(owner);
        if (names == null) {
            names = new ArrayList<>();
            fileOwners.put(owner, names);
        }
        names.add(name);
        return name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /**
     * The names of an owner's files, oldest first.
     */
    public synchronized List<String> files(String owner) {
        List<String> names = fileOwners.get(owner);
        return names == null ? new ArrayList<String>() : new ArrayList<>(names);
    }

    public synchronized boolean removeFile(String owner, String name) {
        List<String> names = fileOwners.get(owner);
        if (names == null || !names.remove(name)) {
            return false;
        }
        files.remove(name);
        return true;
    }
}
