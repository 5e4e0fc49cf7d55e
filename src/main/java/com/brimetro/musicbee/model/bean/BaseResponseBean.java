package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.model.api.ResponseCode;

import java.io.Serializable;

/**
 * The envelope of every answer of this version's API: a result code ("000" is success, see
 * ResponseCode), the server's message under "msg" and, from some services, "message", and the
 * payload under "data". Gson needs the concrete T, which the Retrofit service signature gives.
 */
public class BaseResponseBean<T> implements Serializable {
    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return ResponseCode.isRequestSuccess(code);
    }

    public boolean isInValidToken() {
        return ResponseCode.isInValidToken(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
