package teco.meterintall.utils;

import com.google.gson.Gson;

import java.util.List;

/**
 * JSON helpers for request parameters.
 */
public class JsonUtil {

    /**
     * The list as a JSON array, each bean an object keyed by its field names.
     */
    public static String toJson(List<?> list) {
        return new Gson().toJson(list);
    }
}
