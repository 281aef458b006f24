// Stand-in for OkGo 2.x (com.lzy.okgo): form values and files of a request.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /**
     * These are plain files, where OkGo keeps wrappers with a file name and content type. Here
     * PostRequest takes both from the file when it builds the body.
     */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /** A null value has no form representation and is left out. */
    public void put(String key, String value, boolean isReplace) {
        if (value == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null) urlParamsMap.put(key, values = new ArrayList<>());
        if (isReplace) values.clear();
        values.add(value);
    }

    public void putFileParams(String key, List<File> files) {
        List<File> list = fileParamsMap.get(key);
        if (list == null) fileParamsMap.put(key, list = new ArrayList<>());
        list.addAll(files);
    }

    public void put(HttpParams other) {
        for (String key : other.urlParamsMap.keySet()) {
            for (String value : other.urlParamsMap.get(key)) put(key, value, false);
        }
        for (String key : other.fileParamsMap.keySet()) putFileParams(key, other.fileParamsMap.get(key));
    }
}
