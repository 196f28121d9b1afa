package com.shopping.mall.kuayu.http.function;

import com.google.gson.Gson;
import com.shopping.mall.kuayu.http.LogUtils;
import com.shopping.mall.kuayu.http.exception.ServerException;
import com.shopping.mall.kuayu.http.retrofit.HttpResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 服务器返回数据的解析过程，可以在这里完成
 */

public class ServerResultFunction implements Function<HttpResponse, Object> {
    /**
     * Logs the response and turns its result back into a JSON string for downstream parsing. Gson
     * writes a null result as the text null. A failed response becomes a ServerException with its
     * code and message, which RxJava sends on as onError.
     */
    @Override
    public Object apply(@NonNull HttpResponse s) throws Exception {
        //s为服务器返回的数据
        LogUtils.e(s.toString());
        if (!s.isSuccess()) {
            throw new ServerException(s.getCode(), s.getMsg());
        }
        //返回的数据是json格式
        return new Gson().toJson(s.getResult());
    }
}
