/*
 * Wraps one parsed reply: a code and message from the reply, a typed data value and the raw text.
 * When parsing fails, code keeps its default 0 and message and data stay null.
 */
package com.dravirix.supply.model;

/**
 * 接口返回：code = status（1 成功，-1 失败），message = msg，data = result，content = 原始报文
 */
public class Result<T> {
    private int code;
    private String message;
    private T data;
    private String content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Leaves out content, so logs show the parsed fields but not the raw reply.
        return "Result[code=" + code + ", message=" + message + ", data=" + data + "]";
    }
}
