/*
 * Contract for turning one JSON element into an array of parsed objects.
 */
package com.shopping.mall.kuayu.http.helper;

import com.google.gson.JsonElement;

public interface ParseHelper {
    Object [] parse(JsonElement result);
}
