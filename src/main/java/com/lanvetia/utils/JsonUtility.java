/*
 * Converts between string maps and JSON text with org.json. listDateToJson turns each map entry
 * into a {"name","size"} object inside an array under one key. stringDateToJson builds a one-pair
 * object, and changeJsonToArray reads one string field back into a one-entry map. Errors are
 * printed and swallowed, so callers get null from listDateToJson, or an empty map from
 * changeJsonToArray, instead of an exception.
 */
package com.lanvetia.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json对象与数组的转换
 * Description:Json对象与数组的转换
 */

public class JsonUtility {

    /**
     * Array order follows the map's keySet iteration. For example, map {"a":"1"} with key "files"
     * gives {"files":[{"name":"a","size":"1"}]}.
     */
    public static String listDateToJson(Map<String,String> map,String key){
        String mjsonobject = null;
        try {
            //创建一个数组
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            Set mapList =  map.keySet();
            Iterator is = mapList.iterator();
            while(is.hasNext()){
                String mkey = (String) is.next();
                String mValues = map.get(mkey);
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("name", mkey);
                jsonobject.put("size", mValues);
                // 拼成数组
                jsonArray.put(jsonobject);
            }
            jsonObject.put(key,jsonArray);
            mjsonobject = jsonObject.toString();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return mjsonobject;
    }
    /**
     * 创建Json对象
     */
    public static String stringDateToJson(String key,String value){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key,value);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    /**
     * Json对象转换成数组
     * @param Json Json对象
     * @param key  key名称
     */
    public static Map<String,String> changeJsonToArray(String Json,String key){
        Map<String, String> mapArray = new HashMap<>();
        try {

            JSONObject jsonobject = new JSONObject(Json);

            // getString throws when the key is absent, so the catch below leaves the map empty.
            String str = jsonobject.getString(key);
            mapArray.put(key,str);
        }catch (Exception e){
            e.printStackTrace();
        }
        return mapArray;
    }
}
