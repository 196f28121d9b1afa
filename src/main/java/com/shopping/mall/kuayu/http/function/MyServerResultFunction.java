/*
 * Checks each BaseModel in an RxJava mapping step. It logs the model, throws ServerException with
 * the model's code and message on failure, and otherwise passes on getMsg serialized to JSON text.
 */
package com.shopping.mall.kuayu.http.function;

import com.google.gson.Gson;
import com.shopping.mall.kuayu.http.APIUtils.BaseModel;
import com.shopping.mall.kuayu.http.LogUtils;
import com.shopping.mall.kuayu.http.exception.ServerException;

import io.reactivex.functions.Function;

public class MyServerResultFunction implements Function<BaseModel, Object> {
    @Override
    public Object apply(BaseModel model) throws Exception {
        //model为服务器返回的数据
        LogUtils.e(model.toString());
        if (!model.isSuccess()) {
            //这里自己自行定义一个运行时异常
            throw new ServerException(model.getCode(), model.getMsg());
        }
        //返回的数据是json格式
        return new Gson().toJson(model.getMsg());
    }
}
