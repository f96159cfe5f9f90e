/*
 * Holds four strings fixed by the constructor and read back through getters; nothing in the class
 * changes them afterwards.
 */
package com.payu.phonepe.network;

/**
 * One request for ServerRequestTask: where it goes, how, and the body it sends.
 */
public class RequestParams {
    private String url;
    private String httpMethod;
    private String contentType;
    private String postData;

    /**
     * Values are stored as given, null included; the method and content type are not checked here.
     */
    public RequestParams(String url, String httpMethod, String contentType, String postData) {
        this.url = url;
        this.httpMethod = httpMethod;
        this.contentType = contentType;
        this.postData = postData;
    }

    public String getUrl() {
        return url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPostData() {
        return postData;
    }
}
